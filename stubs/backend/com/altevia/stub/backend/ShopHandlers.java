/*
 * Registers JSON endpoint handlers on a BackendServer that imitate the app's shop backend. Each
 * lambda reads request fields from Req and either answers with maps built by m() or fails through
 * err() with a Chinese message. All state lives in the shared Store reached through r.st: users
 * keyed by phone, sessions keyed by token, and the products, categories, brands, regions and home
 * modules. Each user's cart and addresses are part of that state too, so handlers read and change
 * the same objects across calls. Sign-up and password change consume a captcha that the SMS
 * endpoint issued earlier for the same phone and purpose, and each successful login, sign-up or
 * password change ends in session(), which drops the user's earlier token before storing a new
 * one. The search handlers share the match() filter and the product-to-map helpers, and h5()
 * renders the pages that the product detail response links to.
 */
package com.altevia.stub.backend;

import com.altevia.stub.backend.BackendServer.Req;
import com.altevia.stub.backend.Store.Address;
import com.altevia.stub.backend.Store.Brand;
import com.altevia.stub.backend.Store.CartItem;
import com.altevia.stub.backend.Store.Category;
import com.altevia.stub.backend.Store.Product;
import com.altevia.stub.backend.Store.Region;
import com.altevia.stub.backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.altevia.stub.backend.BackendServer.err;
import static com.altevia.stub.backend.BackendServer.m;
import static com.altevia.stub.backend.BackendServer.num;
import static com.altevia.stub.backend.BackendServer.str;

/**
 * Stand-in for the app's backend, which can't be had: accounts, SMS captchas, home, categories,
 * search, product detail, cart and addresses.
 */
final class ShopHandlers {

    private ShopHandlers() {
    }

    static void register(BackendServer s) {
        // ---- accounts ----
        s.on("/sms/smscaptcha.json", r -> {
            String phone = r.s("targetMobile");
            String type = r.s("captchaType");
            checkPhone(phone);
            if ("CAPTCHA_SIGN_IN".equals(type) && r.st.users.containsKey(phone)) {
                throw err("该手机号已注册，请直接登录");
            }
            if ("CAPTCHA_CHANGE_PASSWORD".equals(type) && !r.st.users.containsKey(phone)) {
                throw err("该手机号未注册");
            }
            if (!type.equals("CAPTCHA_SIGN_IN") && !type.equals("CAPTCHA_CHANGE_PASSWORD") && !type.equals("CHECK_CARD")) {
                throw err("验证码类型错误");
            }
            r.st.issueCaptcha(phone, type, r.now);
            return m();
        });
        s.on("/cust/account/uncheck/signin.json", r -> {
            String phone = r.s("accountName");
            checkPhone(phone);
            checkPwd(r.s("pwd"));
            if (r.st.users.containsKey(phone)) {
                throw err("该手机号已注册，请直接登录");
            }
            captcha(r, phone, "CAPTCHA_SIGN_IN", r.s("captcha"));
            User u = new User();
            u.phone = phone;
            u.pwd = r.s("pwd").toLowerCase();
            u.registered = r.now;
            r.st.users.put(phone, u);
            OrderHandlers.grantCoupons(r.st, u, r.now);
            return session(r, u);
        });
        s.on("/cust/account/uncheck/login.json", r -> {
            String phone = r.has("accountName") ? r.s("accountName") : r.s("loginName");
            User u = r.st.users.get(phone);
            if (u == null) {
                throw err("该手机号未注册");
            }
            if ("3".equals(r.s("operationKind"))) {
                // auto-login: only from the device that logged in last
                if (!r.has("deviceId") || !r.s("deviceId").equals(u.device)) {
                    throw err("登录信息已过期，请重新登录");
                }
                return session(r, u);
            }
            if (u.lockedUntil > r.now) {
                throw err("尝试次数过多，请三分钟后再试");
            }
            if (!u.pwd.equalsIgnoreCase(r.s("pwd"))) {
                // the fifth wrong password in a row locks the account for three minutes
                if (++u.failedLogins >= 5) {
                    u.failedLogins = 0;
                    u.lockedUntil = r.now + 3 * Store.MINUTE;
                }
                throw err("账号或密码错误");
            }
            return session(r, u);
        });
        s.on("/cust/account/uncheck/updatepwd.json", r -> {
            String phone = r.s("accountName");
            User u = r.st.users.get(phone);
            if (u == null) {
                throw err("该手机号未注册");
            }
            checkPwd(r.s("pwd"));
            captcha(r, phone, "CAPTCHA_CHANGE_PASSWORD", r.s("captcha"));
            u.pwd = r.s("pwd").toLowerCase();
            u.lockedUntil = 0;
            return session(r, u);
        });
        s.on("/cust/account/addr-save.json", r -> m());
        s.on("/sensors/custInfo.json", r -> {
            User u = r.user();
            long first = 0, last = 0;
            for (Store.Order o : r.st.orders.values()) {
                if (o.user == u && o.paidAt > 0) {
                    first = first == 0 ? o.paidAt : Math.min(first, o.paidAt);
                    last = Math.max(last, o.paidAt);
                }
            }
            String id = u.credit.idNo == null ? "" : u.credit.idNo;
            long loans = 0;
            for (Store.Loan l : u.loans) {
                loans += l.capital;
            }
            return m("gender", id.length() == 18 ? ((id.charAt(16) - '0') % 2 == 1 ? "男" : "女") : "",
                    "yearOfBirth", id.length() == 18 ? Integer.parseInt(id.substring(6, 10)) : 0,
                    "birthday", id.length() == 18 ? id.substring(6, 14) : "", "accountType", "App",
                    "phoneNumber", u.phone, "registerTime", u.registered, "firstOrderTime", first,
                    "lastOrderTime", last, "bankName", u.creditCard == null ? "" : u.creditCard.bank.name,
                    "loanSuccess", !u.loans.isEmpty(), "loanAmount", loans,
                    "creditResult", CreditHandlers.creditText(u));
        });

        // ---- start, home ----
        s.on("/cust/order/server/date.json", r -> m("newDate", r.now, "supplementInfoCode", 0));
        // the app's start-up config: maintenance switch and the customer-service phone
        s.on("/sys/config/stopService.json", r -> m("isStop", false, "massage", "", "serviceTel", "400-820-8820"));
        s.on("/home/fixed/main/resource.json", r -> {
            int page = r.i("pageNumber", 1);
            List<Object> body = new ArrayList<>();
            for (JsonElement e : r.st.homeModules) {
                JsonObject mod = e.getAsJsonObject();
                if (num(mod, "page") == page) {
                    body.add(m("model", model(r, mod), "modelResource", resources(r, mod)));
                }
            }
            return m("serverTime", r.now, "body", body);
        });
        s.on("/home/rolling/second/resource.json", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (long id : r.ids("modelIds")) {
                JsonObject mod = module(r, id);
                if (mod != null) {
                    List<Object> rows = new ArrayList<>();
                    rows.add(resources(r, mod));
                    out.put(String.valueOf(id), rows);
                }
            }
            return out;
        });
        s.on("/home/fixed/column/brand.json", r -> {
            // the brands and sub-categories around one home tile (its resource id)
            Set<Long> cats = new LinkedHashSet<>(), brands = new LinkedHashSet<>();
            for (long id : r.ids("modelIds")) {
                JsonObject res = resource(r, id);
                if (res == null) {
                    continue;
                }
                for (Product p : r.st.products.values()) {
                    boolean in = num(res, "genre") == 1 ? r.st.categoryTree(num(res, "categoryId")).contains(p.cat)
                            : num(res, "genre") == 2 && p.brand == num(res, "brandId");
                    if (in) {
                        cats.add(p.cat);
                        brands.add(p.brand);
                    }
                }
            }
            List<Object> b = new ArrayList<>(), c = new ArrayList<>();
            brands.forEach(id -> b.add(m("id", id, "chName", r.st.brands.get(id).name)));
            cats.forEach(id -> c.add(m("id", id, "categoryName", r.st.categories.get(id).name)));
            return m("banners", b, "categorys", c);
        });
        s.on("/reveal/search.json", r -> {
            List<Object> words = new ArrayList<>();
            r.st.hotWords.forEach(w -> words.add(m("name", w)));
            return m("revealTemplates", List.of(m("template", "RMSS", "revealTemplateDetailsDto", words)));
        });
        // the old home page's calls
        s.on("/reveal/homepage.json", r -> {
            List<Object> banners = new ArrayList<>(), goods = new ArrayList<>();
            for (Product p : r.st.products.values()) {
                String img = r.server.imageUrl(p.img);
                if (p.favour > 0) {
                    banners.add(m("bannerImgerUrl", img, "bannerLinkUrl", "", "jumpAddress", "", "productId", "" + p.id));
                }
                goods.add(m("name", p.name, "imgerUrl", img, "productId", p.id, "brandId", p.brand, "categoryId", p.cat,
                        "description", describe(p), "jumpAddress", "", "salePrice", p.nowPrice(), "jdSalePrice", p.jdPrice,
                        "monthPayment", monthly(p.nowPrice()), "invalid", p.stock > 0 ? 0 : 1));
            }
            return m("bannerShows", List.of(m("position", 1, "revealBanner", banners)),
                    "revealTemplates", List.of(m("template", "RMSP", "revealTemplateDetailsDto", goods)));
        });
        s.on("/home/banner.json", r -> {
            List<Object> out = new ArrayList<>();
            r.st.products.values().stream().filter(p -> p.favour > 0).forEach(p ->
                    out.add(m("imgerUrl", r.server.imageUrl(p.img), "linkUrl", "", "productId", "" + p.id)));
            return out;
        });
        s.on("/home/category/all.json", r -> {
            List<Object> out = new ArrayList<>();
            r.st.categories.values().stream().filter(c -> c.parent == 0).forEach(c ->
                    out.add(m("type", "" + c.id, "name", c.name)));
            return out;
        });
        s.on("/home/main/category.json", r -> {
            List<Object> goods = new ArrayList<>();
            List<Long> tree = r.st.categoryTree(r.l("categoryId", 0));
            r.st.products.values().stream().filter(p -> tree.contains(p.cat)).forEach(p -> goods.add(m("productId", p.id,
                    "name", p.name, "imgerUrl", r.server.imageUrl(p.img), "jdPrice", "" + p.jdPrice, "salePrice", p.nowPrice())));
            return m("banner", m("imgerUrl", r.server.imageUrl("cat" + r.l("categoryId", 0)), "linkUrl", "", "productId", ""),
                    "products", goods);
        });
        for (String track : new String[]{"/minutes/synthesize.json", "/minutes/category.json",
                "/minutes/search/options.json", "/product/click.json"}) {
            s.on(track, r -> m());
        }

        // ---- categories, search ----
        s.on("/reveal/show/one.json", r -> {
            List<Object> out = new ArrayList<>();
            r.st.categories.values().stream().filter(c -> c.parent == 0)
                    .forEach(c -> out.add(m("categoryId", c.id, "categoryName", c.name, "jdCategoryIds", join(r.st.categoryTree(c.id)))));
            return out;
        });
        s.on("/reveal/show/two.json", r -> {
            long parent = r.l("categoryId", 0);
            List<Object> cats = new ArrayList<>();
            Set<Long> brandIds = new LinkedHashSet<>();
            for (Category c : r.st.categories.values()) {
                if (c.parent == parent) {
                    cats.add(m("id", c.id, "name", c.name, "categoryName", c.name,
                            "imgUrl", r.server.imageUrl(c.img), "jdCategoryIds", String.valueOf(c.id)));
                }
            }
            r.st.products.values().stream().filter(p -> r.st.categoryTree(parent).contains(p.cat))
                    .forEach(p -> brandIds.add(p.brand));
            List<Object> brands = new ArrayList<>();
            brandIds.forEach(id -> brands.add(brandDto(r, r.st.brands.get(id))));
            if (cats.isEmpty()) {
                return List.of();
            }
            return List.of(m("categoryName", r.st.categories.get(parent).name, "cats", cats, "brands", brands));
        });
        s.on("/product/screen.json", r -> {
            Set<Long> cats = new LinkedHashSet<>(), brands = new LinkedHashSet<>();
            for (Product p : match(r, false)) {
                cats.add(p.cat);
                brands.add(p.brand);
            }
            List<Object> b = new ArrayList<>(), c = new ArrayList<>();
            brands.forEach(id -> b.add(brandDto(r, r.st.brands.get(id))));
            cats.forEach(id -> c.add(m("id", id, "name", r.st.categories.get(id).name,
                    "categoryName", r.st.categories.get(id).name, "jdCategoryIds", String.valueOf(id))));
            return m("brandDtos", b, "categoryDtos", c, "algorithmType", r.has("keyWord") ? "1" : "0");
        });
        s.on("/product/retrieval.json", r -> {
            List<Product> found = match(r, true);
            String by = r.s("orderBy");
            Comparator<Product> cmp = "salePrice".equals(by) ? Comparator.comparingLong(Product::nowPrice)
                    : "salesVolume".equals(by) ? Comparator.comparingInt(p -> p.sales)
                    : Comparator.comparingInt(p -> p.sales + (p.stock > 0 ? 1000 : 0));
            if (!"asc".equalsIgnoreCase(r.s("orderType"))) {
                cmp = cmp.reversed();
            }
            found.sort(cmp);
            int size = Math.max(1, r.i("pageSize", 10));
            List<Object> lis = new ArrayList<>();
            BackendServer.page(found, r.i("pageIndex", 1), size).forEach(p -> lis.add(goods(r, p)));
            return m("pageCount", String.valueOf((found.size() + size - 1) / size),
                    "resultCount", String.valueOf(found.size()), "lis", lis);
        });

        // ---- product ----
        s.on("/product/detail.json", r -> {
            Product p = product(r, r.i("productId", 0));
            int month = r.i("month", 12) > 0 ? r.i("month", 12) : 12;
            long price = p.nowPrice();
            long down = OrderHandlers.downPayment(price);
            long commission = OrderHandlers.commission(price - down, month);
            List<Object> images = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                images.add(m("path", r.server.imageUrl(p.img + (i == 0 ? "" : "_" + i))));
            }
            long dayStart = Store.millis(Store.date(r.now));
            return m("productId", p.id, "name", p.name, "salePrice", p.price, "monthPayment",
                    (price - down + commission + month - 1) / month, "monthPaymentOnlyDisplay", monthly(price),
                    "downPaymentFee", down, "commissionChargeFee", commission,
                    "imagePath", r.server.imageUrl(p.img), "images", images,
                    "infoUrl", "http://127.0.0.1:" + r.server.port() + "/h5/info/" + p.id + ".html",
                    "paramUrl", "http://127.0.0.1:" + r.server.port() + "/h5/param/" + p.id + ".html",
                    "brandId", p.brand, "categoryId", p.cat, "categoryName", r.st.categories.get(p.cat).name,
                    "isSelfSupport", p.selfSupport, "is7ToReturn", 1, "check", m("is7ToReturn", 1),
                    "purchaseLimitNum", p.limit, "weight", p.weight, "currentTime", r.now,
                    "shareUrl", "http://127.0.0.1:" + r.server.port() + "/h5/info/" + p.id + ".html?productId=" + p.id,
                    "isShowShareUrl", 1, "supportPaymentType", "ALL",
                    "appHomeProductSalesVo", m("isSales", p.favour > 0, "type", p.saleType,
                            "favourPrice", p.nowPrice(), "preferential", p.price - p.nowPrice(),
                            "isActivities", p.favour > 0, "effectiveTime", dayStart,
                            "expiratoinTime", dayStart + Store.DAY, "singlePurchase", p.limit));
        });
        s.on("/product/edition.json", r -> {
            Product p = product(r, r.i("productId", 0));
            List<Object> groups = new ArrayList<>();
            if (p.specs.isEmpty()) {
                groups.add(m("saleName", "规格", "productSaleTypeLi",
                        List.of(m("saleValue", "标准版", "productIds", p.offShelf ? List.of() : List.of(p.id)))));
            }
            for (String key : p.specs.keySet()) {
                Map<String, List<Integer>> values = new LinkedHashMap<>();
                for (Product q : r.st.products.values()) {
                    if (q.group.equals(p.group) && q.specs.containsKey(key) && !q.offShelf) {
                        values.computeIfAbsent(q.specs.get(key), k -> new ArrayList<>()).add(q.id);
                    }
                }
                List<Object> li = new ArrayList<>();
                values.forEach((v, ids) -> li.add(m("saleValue", v, "productIds", ids)));
                groups.add(m("saleName", key, "productSaleTypeLi", li));
            }
            return m("productSimilarLis", groups);
        });
        s.on("/product/check.json", r -> {
            List<Object> out = new ArrayList<>();
            long province = r.o("city").has("province") ? num(r.o("city"), "province") : r.l("province", 0);
            for (long id : r.ids("productIds")) {
                out.add(check(product(r, (int) id), province));
            }
            return out;
        });

        // ---- cart ----
        s.on("/shopping/cart/num.json", r -> {
            int n = 0;
            for (CartItem c : r.user().cart) {
                n += c.num;
            }
            return m("cartProductNum", String.valueOf(n));
        });
        s.on("/shopping/cart/query.json", r -> {
            List<Object> list = new ArrayList<>();
            long province = r.user().addresses.isEmpty() ? 0 : defaultAddress(r.u).province;
            for (CartItem c : r.u.cart) {
                Product p = r.st.products.get(c.productId);
                Map<String, Object> chk = check(p, province);
                chk.put("state", c.selected && p.stock >= c.num ? 1 : 0);
                list.add(m("cartId", c.id, "productId", p.id, "name", p.name, "imagePath", r.server.imageUrl(p.img),
                        "number", c.num, "salePrice", p.nowPrice(), "limitQuantity", p.limit,
                        "isNewPerson", p.newPerson ? 1 : 0, "is7ToReturn", 1, "monthPaymentOnlyDisplay", monthly(p.nowPrice()),
                        "describe", describe(p), "weight", p.weight, "createdTime", Store.fmt(Store.TIME, c.created),
                        "lookedTime", Store.fmt(Store.TIME, c.looked), "shoppingCartDetails", chk));
            }
            return m("supportPaymentType", "ALL", "shoppingCartDetails", list);
        });
        s.on("/shopping/cart/save.json", r -> {
            User u = r.user();
            JsonArray items = r.a("shoppingCartDetils");
            if (items.size() == 0) {
                throw err("请先选择商品");
            }
            for (JsonElement e : items) {
                JsonObject o = e.getAsJsonObject();
                Product p = product(r, (int) num(o, "productId"));
                if (p.offShelf) {
                    throw err("商品已下架");
                }
                int add = (int) Math.max(1, num(o, "number"));
                CartItem c = cartItem(u, p.id);
                if (c == null) {
                    c = new CartItem();
                    c.id = r.st.nextId();
                    c.productId = p.id;
                    c.created = r.now;
                    u.cart.add(0, c);
                }
                int total = c.num + add;
                if (p.limit > 0 && total > p.limit) {
                    throw err("超过限购数量");
                }
                if (total > p.stock) {
                    throw err(p.stock == 0 ? "该商品暂时无货" : "库存不足，最多可购买" + p.stock + "件");
                }
                c.num = total;
                c.looked = r.now;
            }
            return m();
        });
        s.on("/shopping/cart/update.json", r -> {
            User u = r.user();
            for (JsonElement e : r.a("shoppingCartDetils")) {
                JsonObject o = e.getAsJsonObject();
                CartItem c = null;
                for (CartItem x : u.cart) {
                    if (x.id == num(o, "cartId")) {
                        c = x;
                    }
                }
                if (c == null) {
                    throw err("购物车商品不存在");
                }
                Product p = r.st.products.get(c.productId);
                int n = (int) num(o, "number");
                if (n < 1) {
                    throw err("商品数量不能少于1件");
                }
                if (p.limit > 0 && n > p.limit) {
                    throw err("超过限购数量");
                }
                if (n > p.stock) {
                    throw err("库存不足，最多可购买" + p.stock + "件");
                }
                c.num = n;
            }
            return m();
        });
        s.on("/shopping/cart/delete.json", r -> {
            List<Long> ids = r.ids("ids");
            if (ids.isEmpty()) {
                throw err("您还没选中任何商品哦");
            }
            r.user().cart.removeIf(c -> ids.contains((long) c.id));
            return m();
        });
        s.on("/shopping/cart/new/person/product.json", r -> {
            User u = r.user();
            for (long id : r.ids("productIds")) {
                Product p = product(r, (int) id);
                if (p.newPerson && OrderHandlers.hasOrdered(r.st, u)) {
                    throw err("新人专享商品仅限首单购买");
                }
            }
            return m();
        });

        // ---- addresses ----
        s.on("/cust/address/list.json", r -> {
            List<Object> out = new ArrayList<>();
            for (Address a : r.user().addresses) {
                out.add(address(a));
            }
            return out;
        });
        s.on("/cust/address/add.json", r -> {
            User u = r.user();
            Address a = new Address();
            a.id = r.st.nextId();
            fillAddress(r, a);
            u.addresses.add(a);
            setDefault(u, a, a.isDefault == 1 || u.addresses.size() == 1);
            return m("id", a.id);
        });
        s.on("/cust/address/update.json", r -> {
            Address a = findAddress(r, r.i("addressId", 0));
            fillAddress(r, a);
            setDefault(r.u, a, a.isDefault == 1);
            return m("id", a.id);
        });
        s.on("/cust/address/delete.json", r -> {
            Address a = findAddress(r, r.i("addressId", 0));
            r.u.addresses.remove(a);
            if (a.isDefault == 1 && !r.u.addresses.isEmpty()) {
                r.u.addresses.get(0).isDefault = 1;
            }
            return m();
        });
        s.on("/cust/address/area.json", r -> {
            List<Object> out = new ArrayList<>();
            int parent = r.i("parentId", 0);
            r.st.regions.values().stream().filter(g -> g.parent == parent)
                    .forEach(g -> out.add(m("id", g.id, "name", g.name)));
            return out;
        });
    }

    // ---- helpers ----

    static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw err("请输入正确的手机号");
        }
    }

    private static void checkPwd(String pwd) {
        if (!pwd.matches("[0-9a-fA-F]{32}")) {
            throw err("密码格式错误");
        }
    }

    static void captcha(Req r, String phone, String purpose, String code) {
        String bad = r.st.useCaptcha(phone, purpose, code, r.now);
        if (bad != null) {
            throw err(bad);
        }
    }

    /** a new token for the user; the one before it stops working */
    private static Object session(Req r, User u) {
        r.st.sessions.values().removeIf(x -> x == u);
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.failedLogins = 0;
        if (r.has("deviceId")) {
            u.device = r.s("deviceId");
        }
        r.st.sessions.put(u.token, u);
        Store.Credit c = u.credit;
        return m("mfAppToken", u.token, "accountName", u.phone, "displayInfo", "登录成功", "operationResult", true,
                "weChatFirst", false, "userInfo", m("creditStatus", String.valueOf(CreditHandlers.creditStatus(u)),
                        "headImageUrl", "", "loginName", u.phone, "mobileNo", u.phone,
                        "realName", c.realName == null ? "" : c.realName, "iDCard", c.idNo == null ? "" : c.idNo));
    }

    static Product product(Req r, int id) {
        Product p = r.st.products.get(id);
        if (p == null) {
            throw err("商品不存在");
        }
        return p;
    }

    /** monthly payment shown on tiles: the price over 12 periods with no down payment, fees included */
    static long monthly(long price) {
        return (price + OrderHandlers.commission(price, 12) + 11) / 12;
    }

    static String describe(Product p) {
        return String.join(" ", p.specs.values());
    }

    private static String join(List<Long> ids) {
        StringBuilder b = new StringBuilder();
        for (long id : ids) {
            b.append(b.length() == 0 ? "" : ",").append(id);
        }
        return b.toString();
    }

    private static Map<String, Object> brandDto(Req r, Brand b) {
        return m("id", b.id, "brandId", b.id, "brandName", b.name, "brandImagePath", r.server.imageUrl(b.img));
    }

    static Map<String, Object> goods(Req r, Product p) {
        return m("id", p.id, "name", p.name, "imagePath", r.server.imageUrl(p.img),
                // the lists show salePrice as the price paid and preferentialPrice as the cut ("直降")
                "salePrice", String.valueOf(p.nowPrice()), "preferentialPrice", p.price - p.nowPrice(), "activityType", p.saleType,
                "monthPaymentOnlyDisplay", String.valueOf(monthly(p.nowPrice())));
    }

    static Map<String, Object> check(Product p, long province) {
        boolean restricted = p.noSaleProvinces.contains(province);
        return m("productId", p.id, "state", 1, "isPurchase", p.stock > 0 && !restricted && !p.offShelf, "stock", p.stock,
                "isStock", p.stock > 0, "isAreaRestrict", restricted, "isCheck", true,
                "notStockProductIds", p.stock > 0 ? List.of() : List.of(p.id),
                "notSaleProductIds", restricted ? List.of(p.id) : List.of(), "notCheckProductIds", List.of());
    }

    /** products matching the search filters (keyWord, typeName, brands, categories, ids, price range) */
    private static List<Product> match(Req r, boolean withPrice) {
        String kw = r.has("keyWord") ? r.s("keyWord") : r.s("typeName");
        List<Long> brands = r.ids("brandIds"), cats = new ArrayList<>(), ids = r.ids("productIds");
        for (long c : r.ids("categoryIds")) {
            cats.addAll(r.st.categoryTree(c));
        }
        long min = r.l("minPrice", 0), max = r.l("maxPrice", Long.MAX_VALUE);
        List<Product> out = new ArrayList<>();
        for (Product p : r.st.products.values()) {
            String text = p.name + " " + describe(p) + " " + r.st.brands.get(p.brand).name + " "
                    + r.st.categories.get(p.cat).name + " " + r.st.categories.get(r.st.categories.get(p.cat).parent).name;
            boolean ok = !p.offShelf && (kw.isEmpty() || words(text, kw)) && (brands.isEmpty() || brands.contains(p.brand))
                    && (cats.isEmpty() || cats.contains(p.cat)) && (ids.isEmpty() || ids.contains((long) p.id))
                    && (!withPrice || (p.nowPrice() >= min && p.nowPrice() <= max));
            if (ok) {
                out.add(p);
            }
        }
        return out;
    }

    private static boolean words(String text, String kw) {
        for (String w : kw.toLowerCase().split("\\s+")) {
            if (!text.toLowerCase().contains(w)) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject module(Req r, long id) {
        for (JsonElement e : r.st.homeModules) {
            if (num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject resource(Req r, long id) {
        for (JsonElement e : r.st.homeModules) {
            for (JsonElement res : e.getAsJsonObject().getAsJsonArray("res")) {
                if (num(res.getAsJsonObject(), "id") == id) {
                    return res.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static Map<String, Object> model(Req r, JsonObject mod) {
        long start = 0, end = 0;
        if (mod.has("hours")) {
            // a flash sale runs from the start of the current hour for the given hours
            start = r.now - r.now % Store.HOUR;
            end = start + num(mod, "hours") * Store.HOUR;
        }
        return m("id", num(mod, "id"), "name", str(mod, "name"), "style", num(mod, "style"),
                "sort", num(mod, "sort"), "startTime", start, "endTime", end);
    }

    /** a module's resources, filled in from the catalogue */
    private static List<Object> resources(Req r, JsonObject mod) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : mod.getAsJsonArray("res")) {
            JsonObject o = e.getAsJsonObject();
            int genre = (int) num(o, "genre");
            Map<String, Object> res = m("id", num(o, "id"), "genre", genre, "type", num(o, "type"),
                    "name", str(o, "name"), "imgUrl", r.server.imageUrl("res" + num(o, "id")),
                    "linkUrl", str(o, "linkUrl"), "keyword", str(o, "keyword"),
                    "productId", num(o, "productId"), "categoryId", num(o, "categoryId"), "brandId", num(o, "brandId"));
            if (genre == 1) {
                Category c = r.st.categories.get(num(o, "categoryId"));
                res.put("name", c.name);
                res.put("imgUrl", r.server.imageUrl(c.img));
            } else if (genre == 2) {
                Brand b = r.st.brands.get(num(o, "brandId"));
                res.put("name", b.name);
                res.put("imgUrl", r.server.imageUrl(b.img));
            } else if (genre == 3) {
                Product p = r.st.products.get((int) num(o, "productId"));
                if (!o.has("name")) {
                    res.put("name", p.name);
                }
                res.put("imgUrl", r.server.imageUrl(p.img));
                res.put("salePrice", p.price);
                res.put("JDPrice", p.jdPrice);
                res.put("customOriginalPrice", p.jdPrice);
                res.put("favourPrice", p.nowPrice());
                res.put("preferential", p.price - p.nowPrice());
                res.put("preference", p.favour > 0 ? 1 : 0);
                res.put("monthPaymentOnlyDisplay", monthly(p.nowPrice()));
            }
            out.add(res);
        }
        return out;
    }

    private static CartItem cartItem(User u, int productId) {
        for (CartItem c : u.cart) {
            if (c.productId == productId) {
                return c;
            }
        }
        return null;
    }

    static Address defaultAddress(User u) {
        for (Address a : u.addresses) {
            if (a.isDefault == 1) {
                return a;
            }
        }
        return u.addresses.isEmpty() ? null : u.addresses.get(0);
    }

    static Address findAddress(Req r, int id) {
        for (Address a : r.user().addresses) {
            if (a.id == id) {
                return a;
            }
        }
        throw err("地址不存在");
    }

    static Map<String, Object> address(Address a) {
        return m("addressId", a.id, "recipient", a.recipient, "mobileNo", a.mobile, "province", a.province,
                "city", a.city, "county", a.county, "town", a.town, "detailAddress", a.detail,
                "linkAddress", a.link, "isDefault", a.isDefault);
    }

    private static void fillAddress(Req r, Address a) {
        if (!r.has("recipient") || !r.has("detailAddress") || r.i("province", 0) == 0 || r.i("city", 0) == 0
                || r.i("county", 0) == 0) {
            throw err("请输入完整信息");
        }
        if (!r.s("mobileNo").matches("1\\d{10}")) {
            throw err("请输入有效手机号码");
        }
        a.recipient = r.s("recipient");
        a.mobile = r.s("mobileNo");
        a.province = r.i("province", 0);
        a.city = r.i("city", 0);
        a.county = r.i("county", 0);
        a.town = r.i("town", 0);
        a.detail = r.s("detailAddress");
        a.isDefault = r.i("isDefault", 0);
        StringBuilder link = new StringBuilder();
        for (int id : new int[]{a.province, a.city, a.county, a.town}) {
            Region g = r.st.regions.get(id);
            if (g != null) {
                link.append(link.length() == 0 ? "" : "-").append(g.name);
            }
        }
        a.link = r.has("linkAddress") ? r.s("linkAddress") : link.toString();
    }

    private static void setDefault(User u, Address a, boolean makeDefault) {
        if (makeDefault) {
            u.addresses.forEach(x -> x.isDefault = 0);
            a.isDefault = 1;
        }
        if (u.addresses.stream().noneMatch(x -> x.isDefault == 1)) {
            u.addresses.get(0).isDefault = 1;
        }
    }

    /** the product pages the detail tabs open (infoUrl, paramUrl) */
    static String h5(Store st, String path) {
        String[] parts = path.split("/");
        Product p = parts.length > 3 ? st.products.get(Integer.parseInt(parts[3].replace(".html", "").replaceAll("\\D", "0"))) : null;
        if (p == null) {
            return null;
        }
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(p.name)
                .append("</title></head><body><h3>").append(p.name).append("</h3><table>");
        b.append("<tr><td>品牌</td><td>").append(st.brands.get(p.brand).name).append("</td></tr>");
        p.specs.forEach((k, v) -> b.append("<tr><td>").append(k).append("</td><td>").append(v).append("</td></tr>"));
        return b.append("<tr><td>重量</td><td>").append(p.weight).append("kg</td></tr></table></body></html>").toString();
    }
}
