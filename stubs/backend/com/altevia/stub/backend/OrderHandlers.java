/*
 * Serves the checkout, order, invoice, coupon, bank-card and payment endpoints from the in-memory
 * Store: register maps each path to a handler that reads the request through Req and rejects bad
 * input by throwing err. Prices are always recomputed by price from the request's lines, and an
 * order is saved only by create. Status moves lazily: order lookups and the order list call
 * refresh, so cancellation, review, shipping and completion take effect when an order is next
 * read, not on a timer.
 */
package com.altevia.stub.backend;

import com.altevia.stub.backend.BackendServer.Req;
import com.altevia.stub.backend.Store.Address;
import com.altevia.stub.backend.Store.Bank;
import com.altevia.stub.backend.Store.Card;
import com.altevia.stub.backend.Store.Coupon;
import com.altevia.stub.backend.Store.Line;
import com.altevia.stub.backend.Store.Order;
import com.altevia.stub.backend.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.altevia.stub.backend.BackendServer.err;
import static com.altevia.stub.backend.BackendServer.m;
import static com.altevia.stub.backend.BackendServer.num;
import static com.altevia.stub.backend.BackendServer.str;

/**
 * Stand-in for the app's backend, which can't be had: checkout, orders, invoices, coupons and
 * payments (in full by card or Alipay, by instalments with the credit line), with their SMS codes.
 *
 * Checkout calls (FillInOrderActivity). Request, the same for the four (JSON; numbers may be strings):
 *   { cartIds:[cartId..]  or  skuIds:[{productId (or skuId), num}..]  (SALE_CHECK also takes productIds:[..]),
 *     addressId, couponId (optional), isStage:"0" full / "1" instalments, period (optional, 3/6/9/12, default 12) }
 * ORDER_CREATE_PATH also reads the invoice: invoiceType, contentType, titleType ("1" personal, "2" company),
 *   title, ghfnsrsbh, email (none given: the one saved by INVOICE_SAVE_PATH, if any, is used once).
 * Replies (data):
 *   SALE_CHECK_PATH        [ SaleCheckBean{ isNotSale, bean:SkuIdsBean{ skuId, num, imagePath, weight, sale, title,
 *                           discribe, price (fen), cartId } } ]  (isNotSale: no stock for num, or not sold in the
 *                           address's province)
 *   CREDIT_BUDGET_PATH     CreditBudgetBean{ productAmount, postageAmount (800, free from 9900), orderAmount (products +
 *                           postage - coupon), payPrice (to pay now: orderAmount, or the down payment when isStage=1),
 *                           productCount, priceDisplayStyle (isStage), downPaymentFee, loanAmt, commissionChargeFee,
 *                           stagesProductAmount, monthAmt, period, temporaryUrgencyNotice, productLites:[ProductLitesBean],
 *                           stages:[StagesBean{ billCapital, monthBillAmt, thisBillAmt, repaymentDate, isOverDue }] }
 *   PRE_ORDER_COUPONS_PATH PreOrderCouponsBean{ availCouponsForFull, availCouponsForStages, invalidCouponsForFull,
 *                           invalidCouponsForStages : [CouponBean] }  (invalid ones carry disabledReason)
 *   ORDER_CREATE_PATH      OrderCreateBean{ orderId, orderNo, payPrice (to pay now), totalPrice (orderAmount),
 *                           usedPosition (quota this order uses), remnantPosition (quota left), collectionPass }
 *                           collectionPass=false: an instalment order made before the credit line is approved (order
 *                           status -1, "去认证"); the app then routes to the credit application.
 * Instalment payment: the default card (DEFAULT_CARD_PATH) is the card bound by tradeBandCard (CHECK_CARD code);
 * sign-status sends a SIGN code for an unsigned card, sign-confirm checks it and makes the card the repayment card;
 * ORDER_PAY_SMS and ORDER_PAY need that signed card, the code sent and the available quota (ORDER_PAY codes:
 * 1 order gone, 2 bad code, 3 over the quota).
 * Instalment rule: down payment 10% of the order amount rounded up to whole yuan, none (status -4, zero down
 * payment confirmed by SMS) when the amount is at most 1000 yuan; fee 0.5% of the loan per period; monthly amount
 * = (loan + fee) / period rounded up. Unpaid orders are cancelled after 2 hours; a paid order is reviewed for a
 * minute (status 2), then shipped (3), and done (4) 7 days later.
 */
final class OrderHandlers {

    static final long FREE_POSTAGE_FROM = 9900, POSTAGE = 800, ZERO_DOWN_UP_TO = 100000;

    private OrderHandlers() {
    }

    static long downPayment(long amount) {
        return amount <= ZERO_DOWN_UP_TO ? 0 : (amount / 10 + 99) / 100 * 100;
    }

    static long commission(long loan, int period) {
        return Math.round(loan * 0.005 * period);
    }

    static boolean hasOrdered(Store st, User u) {
        return st.orders.values().stream().anyMatch(o -> o.user == u && o.status != -3);
    }

    static void grantCoupons(Store st, User u, long now) {
        for (JsonElement e : st.couponTemplates) {
            JsonObject t = e.getAsJsonObject();
            Coupon c = new Coupon();
            c.id = st.nextId();
            c.name = str(t, "name");
            c.type = (int) num(t, "type");
            c.amount = num(t, "amount");
            c.limit = num(t, "limit");
            c.desc = str(t, "desc");
            c.remark = str(t, "remark");
            c.targets = str(t, "targets");
            c.start = now;
            c.end = now + num(t, "days") * Store.DAY;
            u.coupons.add(c);
        }
    }

    static void register(BackendServer s) {
        // ---- checkout ----
        s.on("/cust/order/saleCheck.json", r -> {
            List<Line> lines = r.has("productIds") ? productLines(r) : lines(r);
            Address a = r.has("addressId") ? ShopHandlers.findAddress(r, r.i("addressId", 0)) : ShopHandlers.defaultAddress(r.user());
            List<Object> out = new ArrayList<>();
            for (Line l : lines) {
                boolean notSale = l.p.stock < l.num || (a != null && l.p.noSaleProvinces.contains((long) a.province));
                out.add(m("isNotSale", notSale, "bean", m("skuId", l.p.id, "num", l.num,
                        "imagePath", r.server.imageUrl(l.p.img), "weight", l.p.weight, "sale", !notSale,
                        "title", l.p.name, "discribe", ShopHandlers.describe(l.p), "price", l.price,
                        "cartId", l.orderProductId)));
            }
            return out;
        });
        s.on("/cust/order/budget.json", r -> {
            Order o = price(r, lines(r));
            List<Object> lites = new ArrayList<>();
            int count = 0;
            for (Line l : o.lines) {
                count += l.num;
                long share = o.type == 2 ? downPayment(l.price * l.num) : 0;
                long loan = l.price * l.num - share;
                lites.add(m("name", l.p.name, "imagePath", r.server.imageUrl(l.p.img), "num", l.num,
                        "salePrice", l.price, "downPaymentFee", share,
                        "monthAmt", o.type == 2 ? (loan + commission(loan, o.period) + o.period - 1) / o.period : 0,
                        "period", o.type == 2 ? o.period : 0, "notSale", l.p.stock < l.num));
            }
            return m("productAmount", o.productAmount, "postageAmount", o.postage, "orderAmount", o.total,
                    "payPrice", o.payNow(), "productCount", count, "priceDisplayStyle", o.type == 2 ? 1 : 0,
                    "downPaymentFee", o.down, "loanAmt", o.loan, "commissionChargeFee", o.commission,
                    "stagesProductAmount", o.type == 2 ? o.productAmount : 0, "monthAmt", o.monthAmt,
                    "period", o.type == 2 ? o.period : 0, "couponSavePrice", o.couponSave,
                    "temporaryUrgencyNotice", "", "productLites", lites,
                    "stages", o.type == 2 ? CreditHandlers.plan(o.loan, o.commission, o.period, r.now) : List.of());
        });
        s.on("/cust/coupon/preOrder.json", r -> {
            Order o = price(r, lines(r));
            Map<String, Object> out = new LinkedHashMap<>();
            for (String kind : new String[]{"Full", "Stages"}) {
                List<Object> ok = new ArrayList<>(), bad = new ArrayList<>();
                for (Coupon c : r.u.coupons) {
                    if (c.orderId == null && c.end > r.now) {
                        String why = unusable(c, o.lines, o.productAmount, kind.equals("Stages"));
                        (why == null ? ok : bad).add(coupon(c, why == null ? "" : why));
                    }
                }
                out.put("availCouponsFor" + kind, ok);
                out.put("invalidCouponsFor" + kind, bad);
            }
            return out;
        });
        s.on("/cust/order/create.json", r -> {
            User u = r.user();
            List<Line> lines = lines(r);
            Order o = price(r, lines);
            if (o.address == null) {
                throw err("请选择收货地址");
            }
            for (Line l : lines) {
                if (l.p.stock < l.num || l.p.noSaleProvinces.contains((long) o.address.province)) {
                    throw err("部分商品无货或不支持配送，请修改");
                }
                if (l.p.limit > 0 && l.num > l.p.limit) {
                    throw err("超过限购数量");
                }
                if (l.p.newPerson && hasOrdered(r.st, u)) {
                    throw err("新人专享商品仅限首单购买");
                }
            }
            boolean approved = u.credit.result == 5;
            long available = CreditHandlers.available(u);
            if (o.type == 2 && approved && o.loan > available) {
                throw err("可用额度不足，请减少商品或选择全款支付");
            }
            o.id = r.st.nextId();
            o.no = "MF" + Store.fmt("yyyyMMdd", r.now) + o.id;
            o.user = u;
            o.created = r.now;
            o.status = o.type == 1 ? 1 : !approved ? -1 : o.down == 0 ? -4 : 1;
            o.invoice = r.has("invoiceType") ? invoice(r) : u.invoice;
            u.invoice = null;
            for (Line l : lines) {
                l.p.stock -= l.num;
                l.orderProductId = r.st.nextId();
            }
            if (o.coupon != null) {
                o.coupon.orderId = o.id;
            }
            List<Long> cartIds = r.ids("cartIds");
            u.cart.removeIf(c -> cartIds.contains((long) c.id));
            r.st.orders.put(o.id, o);
            return m("orderId", o.id, "orderNo", o.no, "payPrice", o.payNow(), "totalPrice", o.total,
                    "usedPosition", o.type == 2 ? o.loan : 0,
                    "remnantPosition", approved ? available - (o.type == 2 ? o.loan : 0) : 0,
                    "collectionPass", o.type == 1 || approved);
        });
        s.on("/invoice/save.json", r -> {
            r.user().invoice = invoice(r);
            return m("invoiceType", r.i("invoiceType", 1), "contentType", r.i("contentType", 1),
                    "titleType", r.i("titleType", 1), "title", r.s("title"), "ghfnsrsbh", r.s("ghfnsrsbh"),
                    "email", r.s("email"));
        });
        s.on("/invoice/additionalSave.json", r -> {
            Order o = order(r);
            if (o.invoice != null) {
                throw err("该订单已申请发票");
            }
            if (o.status == -3 || o.paidAt == 0) {
                throw err("订单未支付，不能申请发票");
            }
            o.invoice = invoice(r);
            return m();
        });

        // ---- orders ----
        s.on("/cust/order/page.json", r -> {
            User u = r.user();
            String st = r.s("status");
            List<Order> mine = new ArrayList<>();
            for (Order o : r.st.orders.values()) {
                if (o.user == u) {
                    refresh(r.st, o, r.now);
                    boolean in = st.isEmpty() || (st.equals("1") ? (o.status == 1 || o.status == -4 || o.status == -1)
                            : String.valueOf(o.status).equals(st));
                    if (in) {
                        mine.add(0, o);
                    }
                }
            }
            List<Object> list = new ArrayList<>();
            for (Order o : BackendServer.page(mine, r.i("pageNumber", 1), r.i("pageSize", 10))) {
                List<Object> lites = new ArrayList<>();
                for (Line l : o.lines) {
                    lites.add(m("orderProductId", String.valueOf(l.orderProductId), "productId", String.valueOf(l.p.id),
                            "name", l.p.name, "num", String.valueOf(l.num), "price", l.price,
                            "imagePath", r.server.imageUrl(l.p.img), "downPaymentFee", o.down,
                            "monthAmt", o.monthAmt, "period", o.period));
                }
                list.add(m("orderId", String.valueOf(o.id), "typeCode", o.type, "statusCode", o.status,
                        "statusValue", statusName(o.status), "createTime", Store.fmt(Store.TIME, o.created),
                        "newDate", r.now, "payPrice", String.valueOf(o.payNow()),
                        "priceDisplayStyle", o.type == 2 ? 1 : 0, "productLites", lites));
            }
            // the list's style is what the app applies: 1 shows an instalment order's price as down payment + monthly x periods
            return m("resultCount", String.valueOf(mine.size()), "priceDisplayStyle", 1, "orderList", list);
        });
        s.on("/cust/order/details.json", r -> {
            Order o = order(r);
            List<Object> products = new ArrayList<>();
            for (Line l : o.lines) {
                products.add(product(r, o, l));
            }
            Address a = o.address;
            return m("orderId", String.valueOf(o.id), "status", o.status, "statusName", statusName(o.status),
                    "name", a.recipient, "custMoblie", a.mobile, "address", a.link + " " + a.detail,
                    "priceDisplayStyle", o.type == 2 ? 1 : 0, "payPrice", o.payNow(), "monthAmt", o.monthAmt,
                    "period", o.period, "totalPrice", o.total, "productPrice", o.productAmount, "loanAmt", o.loan,
                    "downPaymentFee", o.down, "commissionChargeFee", o.commission, "transportationPrice", o.postage,
                    "couponSavePrice", o.couponSave, "createTime", o.created, "newDate", r.now,
                    "isInvoice", o.invoice == null ? 0 : 1,
                    "invoice", o.invoice == null ? null : m("type", text(INVOICE_TYPES, o.invoice.get("invoiceType")),
                            "raised", "2".equals(o.invoice.get("titleType")) ? o.invoice.get("title") : "个人",
                            "contentType", text(INVOICE_CONTENTS, o.invoice.get("contentType")), "email", o.invoice.get("email")),
                    "logisticsDescribe", o.shippedAt > 0 ? (o.status == 4 ? "已签收" : "商品已出库，运输中") : "",
                    "logisticsNewDate", o.shippedAt > 0 ? Store.fmt("yyyy-MM-dd HH:mm", o.shippedAt) : "",
                    "products", products, "stages", stagesOf(r, o));
        });
        s.on("/cust/order/cancel.json", r -> {
            Order o = order(r);
            // the app cancels when its 2-hour countdown ends, about when this side does: both give one result
            if (o.status == -3) {
                return m();
            }
            if (o.status != 1 && o.status != -4 && o.status != -1 && o.status != 2) {
                throw err("当前订单状态不能取消");
            }
            cancel(r.st, o);
            return m();
        });
        s.on("/cust/order/productList.json", r -> {
            List<Object> out = new ArrayList<>();
            for (Line l : order(r).lines) {
                out.add(m("imagePath", r.server.imageUrl(l.p.img)));
            }
            return out;
        });
        s.on("/cust/order/tracker.json", r -> {
            Order o = order(r);
            List<Object> trackers = new ArrayList<>();
            trackers.add(m("content", "您提交了订单，请等待系统确认", "msgTime", Store.fmt(Store.TIME, o.created)));
            if (o.paidAt > 0) {
                trackers.add(m("content", "订单已支付，等待审核", "msgTime", Store.fmt(Store.TIME, o.paidAt)));
            }
            if (o.shippedAt > 0) {
                trackers.add(m("content", "审核通过，商品已出库，快递单号" + o.logisticsNo, "msgTime", Store.fmt(Store.TIME, o.shippedAt)));
                if (r.now >= o.shippedAt + Store.HOUR) {
                    trackers.add(m("content", "快件已到达" + o.address.link.split("-")[0] + "转运中心",
                            "msgTime", Store.fmt(Store.TIME, o.shippedAt + Store.HOUR)));
                }
            }
            if (o.status == 4) {
                trackers.add(m("content", "已签收，感谢使用", "msgTime", Store.fmt(Store.TIME, o.shippedAt + 7 * Store.DAY)));
            }
            if (o.status == -3) {
                trackers.add(m("content", "订单已取消", "msgTime", Store.fmt(Store.TIME, r.now)));
            }
            List<Object> lites = new ArrayList<>();
            for (Line l : o.lines) {
                lites.add(m("name", l.p.name, "num", String.valueOf(l.num), "price", l.price,
                        "imagePath", r.server.imageUrl(l.p.img)));
            }
            return m("orderNo", o.no, "logisticsName", o.shippedAt > 0 ? "速达快递" : "",
                    "logisticsNo", o.logisticsNo == null ? "" : o.logisticsNo, "productLites", lites, "trackers", trackers);
        });
        s.on("/cust/order/list.json", r -> {
            List<Object> out = new ArrayList<>();
            r.st.orders.values().stream().filter(o -> o.user == r.user())
                    .forEach(o -> out.add(m("checkDlokStatus", o.status == 3 ? 1 : 0)));
            return out;
        });
        s.on("/cust/order/afterSale.json", r -> {
            r.user();
            return List.of();
        });

        // ---- coupons ----
        s.on("/cust/coupon/queryCouponCount.json", r -> {
            int[] n = new int[3];
            for (Coupon c : r.user().coupons) {
                n[couponState(c, r.now) - 1]++;
            }
            return m("unusedCount", String.valueOf(n[0]), "usedCount", String.valueOf(n[1]), "expiredCount", String.valueOf(n[2]));
        });
        s.on("/cust/coupon/loadCouponList.json", r -> {
            int state = r.i("queryStatus", 1);
            List<Coupon> match = new ArrayList<>(r.user().coupons);
            match.removeIf(c -> couponState(c, r.now) != state);
            List<Object> list = new ArrayList<>();
            for (Coupon c : BackendServer.page(match, r.i("pageNumber", 1), r.i("pageSize", 10))) {
                list.add(coupon(c, state == 3 ? "已过期" : state == 2 ? "已使用" : ""));
            }
            return m("totalCount", match.size(), "list", list);
        });

        // ---- full payment: bank card ----
        s.on("/cust/fullOrder/card/page.json", r -> {
            List<Object> cards = new ArrayList<>();
            for (Card c : r.user().cards) {
                cards.add(m("cardId", c.id, "bankCode", c.bank.code, "bankName", c.bank.name, "bankNo", c.no,
                        "singleQuota", c.bank.singleQuota, "dayQuota", c.bank.dayQuota));
            }
            return m("cards", cards);
        });
        s.on("/cust/fullOrder/card/check.json", r -> {
            r.user();
            Bank b = r.st.bankOfCard(r.s("cardNo"));
            if (b == null) {
                throw err("暂不支持该银行卡，请更换");
            }
            return m("cardId", "", "bankCode", b.code, "bankName", b.name, "bankNo", r.s("cardNo").replace(" ", ""),
                    "singleQuota", b.singleQuota, "dayQuota", b.dayQuota);
        });
        s.on("/cust/fullOrder/pay/sms.json", r -> {
            Order o = payable(r, 1);
            Card c = payCard(r);
            limits(r, c, o.payNow());
            r.st.issueCaptcha(c.mobile, "FULLPAY" + o.id, r.now);
            return m();
        });
        s.on("/cust/fullOrder/pay.json", r -> {
            Order o = payable(r, 1);
            Card c = payCard(r);
            limits(r, c, o.payNow());
            ShopHandlers.captcha(r, c.mobile, "FULLPAY" + o.id, r.s("verifyCode"));
            if (!r.u.cards.contains(c)) {
                r.u.cards.add(c);
            }
            paid(r, o, c.no);
            return paySuccess(r, o);
        });
        s.on("/pay/ali/app/trade.json", r -> {
            Order o = payable(r, 1);
            o.payNo = "ALI" + o.no + (r.now % 100000);
            // Unlike a real alipay.trade.app.pay order string, this one has a fixed app_id and no
            // sign, sign_type or version parameters, so Alipay's service would not accept it as a
            // signed payment request.
            return "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&timestamp="
                    + Store.fmt("yyyy-MM-dd HH:mm:ss", r.now)
                    + "&biz_content=" + BackendServer.GSON.toJson(m("out_trade_no", o.payNo,
                    "total_amount", String.format("%.2f", o.payNow() / 100.0), "subject", o.lines.get(0).p.name,
                    "product_code", "QUICK_MSECURITY_PAY"));
        });
        s.on("/pay/ali/query.json", r -> {
            User u = r.user();
            if (r.has("outTradeNo")) {
                for (Order o : r.st.orders.values()) {
                    if (o.user == u && r.s("outTradeNo").equals(o.payNo)) {
                        if (o.paidAt == 0) {
                            throw err("订单未支付");
                        }
                        return m();
                    }
                }
                return CreditHandlers.tickQuery(r);
            }
            if (order(r).paidAt == 0) {
                throw err("订单未支付");
            }
            return m();
        });
        s.on("/cust/order/pay/success/productInfo.json", r -> paySuccess(r, order(r)));

        // ---- instalment payment ----
        s.on("/card/default.json", r -> {
            Card c = r.user().tradeCard;
            return c == null ? null : m("bankCode", c.bank.code, "bankNo", c.no, "mobileNo", c.mobile, "name", c.name,
                    "idNo", c.idNo, "bankDisplayName", c.bank.name);
        });
        s.on("/card/sign-status.json", r -> {
            Card c = creditCard(r, r.s("bankCardNo"));
            if (!c.signed) {
                r.st.issueCaptcha(c.mobile, "SIGN", r.now);
            }
            return m("signedFlag", c.signed);
        });
        s.on("/card/resend-verification-code.json", r -> {
            Card c = creditCard(r, r.user().tradeCard == null ? "" : r.u.tradeCard.no);
            if (c.signed) {
                throw err("银行卡已签约");
            }
            r.st.issueCaptcha(c.mobile, "SIGN", r.now);
            return m();
        });
        s.on("/card/sign-confirm.json", r -> {
            Card c = creditCard(r, r.s("bankCardNo"));
            ShopHandlers.captcha(r, c.mobile, "SIGN", r.s("verificationCode"));
            // the signed card is set as the repayment card (the dialog says so)
            c.signed = true;
            r.u.creditCard = c;
            return m();
        });
        s.on("/credit/identity/tradeBandCard.json", r -> {
            User u = r.user();
            Card c = newCard(r, r.s("bankNo"), r.s("bankMobile"), r.s("name"), u.credit.idNo);
            if (u.credit.realName != null && !u.credit.realName.equals(c.name)) {
                throw err("持卡人须与实名认证本人一致");
            }
            ShopHandlers.captcha(r, c.mobile, "CHECK_CARD", r.s("smsCode"));
            u.tradeCard = c;
            return m();
        });
        s.on("/cust/order/pay/sms.json", r -> {
            Order o = payable(r, 2);
            Card c = signedCreditCard(r);
            limits(r, c, o.payNow());
            r.st.issueCaptcha(c.mobile, "ORDERPAY" + o.id, r.now);
            return m();
        });
        s.on("/cust/order/pay.json", r -> {
            Order o = r.st.orders.get(r.i("orderId", 0));
            if (o == null || o.user != r.user()) {
                throw err("1", "订单不存在");
            }
            refresh(r.st, o, r.now);
            if (o.type != 2 || o.status != 1) {
                throw err("1", "订单状态已变更，请刷新");
            }
            Card c = signedCreditCard(r);
            String bad = r.st.useCaptcha(c.mobile, "ORDERPAY" + o.id, r.s("verifyCode"), r.now);
            if (bad != null) {
                throw err("2", bad);
            }
            if (o.loan > CreditHandlers.available(r.u)) {
                throw err("3", "可用额度不足");
            }
            paid(r, o, c.no);
            CreditHandlers.lend(r.st, o, r.now);
            return paySuccess(r, o);
        });
        s.on("/cust/order/zeroDownPayment/sendSms.json", r -> {
            Order o = zeroDown(r);
            r.st.issueCaptcha(cardPhone(r), "ZERODOWN" + o.id, r.now);
            return m();
        });
        s.on("/cust/order/zeroDownPayment/confirmOrder.json", r -> {
            Order o = zeroDown(r);
            ShopHandlers.captcha(r, cardPhone(r), "ZERODOWN" + o.id, r.s("smsCode"));
            if (o.loan > CreditHandlers.available(r.u)) {
                throw err("可用额度不足");
            }
            paid(r, o, null);
            CreditHandlers.lend(r.st, o, r.now);
            return m();
        });
        s.on("/cust/order/budgetPay.json", r -> {
            Order o = order(r);
            return m("payPrice", o.total, "downPaymentFee", o.down, "comprehensiveFee", o.commission,
                    "isRepay", r.u.creditCard != null, "repaydate", Store.REPAY_DAY, "orderAmount", o.total,
                    "tranPrice", 0, "differenceFee", 0, "isDifference", false,
                    "quota", CreditHandlers.available(r.u) - o.loan);
        });
        s.on("/cust/order/repaymentDay.json", r -> {
            r.user();
            return m();
        });
        s.on("/cust/order/sign.json", r -> {
            order(r);
            r.u.credit.signImage = r.u.credit.signImage || r.has("signImage");
            return m();
        });
    }

    // ---- pricing ----

    /** the lines of a checkout request: cart items, or products with a number */
    static List<Line> lines(Req r) {
        User u = r.user();
        List<Line> out = new ArrayList<>();
        List<Long> cartIds = r.ids("cartIds");
        u.cart.stream().filter(c -> cartIds.contains((long) c.id))
                .forEach(c -> out.add(line(r, c.productId, c.num, c.id)));
        for (JsonElement e : r.a("skuIds")) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            long id = o.has("productId") ? num(o, "productId") : num(o, "skuId");
            out.add(line(r, (int) id, (int) Math.max(1, num(o, "num")), 0));
        }
        if (out.isEmpty()) {
            throw err("您还没选中任何商品哦");
        }
        return out;
    }

    private static List<Line> productLines(Req r) {
        r.user();
        List<Line> out = new ArrayList<>();
        for (long id : r.ids("productIds")) {
            out.add(line(r, (int) id, 1, 0));
        }
        return out;
    }

    private static Line line(Req r, int productId, int num, int cartId) {
        Line l = new Line();
        l.p = ShopHandlers.product(r, productId);
        l.num = num;
        l.price = l.p.nowPrice();
        l.orderProductId = cartId;
        return l;
    }

    /** an unsaved order priced from the request: totals, postage, coupon and instalments */
    static Order price(Req r, List<Line> lines) {
        Order o = new Order();
        o.lines.addAll(lines);
        o.type = "1".equals(r.s("isStage")) ? 2 : 1;
        o.period = o.type == 2 ? r.i("period", 12) : 0;
        if (o.type == 2 && o.period != 3 && o.period != 6 && o.period != 9 && o.period != 12) {
            throw err("分期期数只能是3、6、9、12期");
        }
        o.address = r.has("addressId") ? ShopHandlers.findAddress(r, r.i("addressId", 0)) : ShopHandlers.defaultAddress(r.user());
        for (Line l : lines) {
            o.productAmount += l.price * l.num;
        }
        o.postage = o.productAmount >= FREE_POSTAGE_FROM ? 0 : POSTAGE;
        if (r.l("couponId", 0) > 0) {
            for (Coupon c : r.u.coupons) {
                if (c.id == r.l("couponId", 0)) {
                    o.coupon = c;
                }
            }
            String why = o.coupon == null ? "优惠券不存在" : o.coupon.orderId != null ? "优惠券已使用"
                    : o.coupon.end < r.now ? "优惠券已过期" : unusable(o.coupon, lines, o.productAmount, o.type == 2);
            if (why != null) {
                throw err(why);
            }
            o.couponSave = Math.min(o.coupon.amount, o.productAmount);
        }
        o.total = o.productAmount + o.postage - o.couponSave;
        if (o.type == 2) {
            o.down = downPayment(o.total);
            o.loan = o.total - o.down;
            o.commission = commission(o.loan, o.period);
            o.monthAmt = (o.loan + o.commission + o.period - 1) / o.period;
        }
        return o;
    }

    /** why a coupon can't be used on these lines, or null */
    private static String unusable(Coupon c, List<Line> lines, long amount, boolean stages) {
        if (c.type == 2 && stages) {
            return "仅限全款支付使用";
        }
        if (c.type == 3 && !stages) {
            return "仅限分期支付使用";
        }
        long base = amount;
        if (c.targets != null && !c.targets.isEmpty()) {
            base = 0;
            for (Line l : lines) {
                if (("," + c.targets + ",").contains("," + l.p.id + ",")) {
                    base += l.price * l.num;
                }
            }
            if (base == 0) {
                return "所选商品不可使用该券";
            }
        }
        return base < c.limit ? "未满" + c.limit / 100 + "元" : null;
    }

    private static int couponState(Coupon c, long now) {
        return c.orderId != null ? 2 : c.end < now ? 3 : 1;
    }

    private static Map<String, Object> coupon(Coupon c, String why) {
        return m("id", c.id, "couponName", c.name, "couponType", c.type, "amount", c.amount,
                "applyPriceLimit", c.limit, "desc", c.desc, "remark", c.remark, "startTime", c.start,
                "endTime", c.end, "targetIdList", c.targets, "disabledReason", why);
    }

    /** the texts of the invoice codes the app sends: the invoice screen offers only 电子发票, of the goods' detail */
    private static final Map<String, String> INVOICE_TYPES = Map.of("1", "电子发票"), INVOICE_CONTENTS = Map.of("1", "商品明细");

    private static String text(Map<String, String> texts, String code) {
        return texts.getOrDefault(code, code);
    }

    /** the invoice fields of a request, checked */
    private static Map<String, String> invoice(Req r) {
        Map<String, String> inv = new LinkedHashMap<>();
        for (String k : new String[]{"invoiceType", "contentType", "titleType", "title", "ghfnsrsbh", "email"}) {
            inv.put(k, r.s(k));
        }
        String email = inv.get("email");
        if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw err("请输入正确邮箱地址");
        }
        if ("2".equals(inv.get("titleType"))) {
            int n = inv.get("ghfnsrsbh").length();
            if (inv.get("title").isEmpty()) {
                throw err("请输入发票抬头");
            }
            if (n != 15 && n != 17 && n != 18 && n != 20) {
                throw err("识别码有误，合法长度为15位、17位、18位、20位");
            }
        }
        return inv;
    }

    // ---- order state ----

    static String statusName(int status) {
        switch (status) {
            case 1: return "待付款";
            case -4: return "待确认";
            case -1: return "待认证";
            case 2: return "待审核";
            case 3: return "待收货";
            case 4: return "已完成";
            case -3: return "已取消";
            default: return "处理中";
        }
    }

    /** moves an order on by the clock and the credit line (see the comment at the top) */
    static void refresh(Store st, Order o, long now) {
        if (o.status == -1 && o.user.credit.result == 5 && o.loan <= CreditHandlers.available(o.user)) {
            o.status = o.down == 0 ? -4 : 1;
        }
        if ((o.status == 1 || o.status == -4 || o.status == -1) && now - o.created > 2 * Store.HOUR) {
            cancel(st, o);
        }
        if (o.status == 2 && now - o.paidAt >= Store.MINUTE) {
            o.status = 3;
            o.shippedAt = o.paidAt + Store.MINUTE;
            o.logisticsNo = "SD" + (o.no.hashCode() & 0x7fffffff);
        }
        if (o.status == 3 && now - o.shippedAt >= 7 * Store.DAY) {
            o.status = 4;
        }
    }

    private static void cancel(Store st, Order o) {
        o.status = -3;
        for (Line l : o.lines) {
            l.p.stock += l.num;
        }
        if (o.coupon != null) {
            o.coupon.orderId = null;
        }
        o.user.loans.removeIf(l -> l.order == o);
    }

    static Order order(Req r) {
        Order o = r.st.orders.get(r.i("orderId", 0));
        if (o == null || o.user != r.user()) {
            throw err("订单不存在");
        }
        refresh(r.st, o, r.now);
        return o;
    }

    private static Order payable(Req r, int type) {
        Order o = order(r);
        if (o.type != type || o.status != 1) {
            throw err(o.status == -3 ? "订单已取消" : "订单状态已变更，请刷新");
        }
        return o;
    }

    private static Order zeroDown(Req r) {
        Order o = order(r);
        if (o.status != -4) {
            throw err("订单状态已变更，请刷新");
        }
        return o;
    }

    /** the bound card's phone, where XiaMaiCreditDownPayment0Activity says the code goes */
    private static String cardPhone(Req r) {
        if (r.user().tradeCard == null) {
            throw err("请先绑定还款银行卡");
        }
        return r.u.tradeCard.mobile;
    }

    private static void paid(Req r, Order o, String cardNo) {
        o.status = 2;
        o.paidAt = r.now;
        o.payCard = cardNo;
        for (Line l : o.lines) {
            l.p.sales += l.num;
        }
    }

    // ---- cards ----

    private static Card payCard(Req r) {
        if (r.has("cardId")) {
            for (Card c : r.user().cards) {
                if (c.id.equals(r.s("cardId"))) {
                    return c;
                }
            }
            throw err("银行卡不存在");
        }
        if (!r.has("custName") || !r.has("custIdno")) {
            throw err("请填写完整信息");
        }
        for (Card c : r.user().cards) {
            if (c.no.equals(r.s("cardNo").replace(" ", ""))) {
                return c;
            }
        }
        Card c = newCard(r, r.s("cardNo"), r.s("custMoblie"), r.s("custName"), r.s("custIdno"));
        if (r.has("cardCode") && !r.s("cardCode").equals(c.bank.code)) {
            throw err("卡号与所选银行不符");
        }
        return c;
    }

    static Card newCard(Req r, String no, String mobile, String name, String idNo) {
        Bank b = r.st.bankOfCard(no);
        if (b == null) {
            throw err("请输入正确的银行卡号");
        }
        ShopHandlers.checkPhone(mobile);
        if (name.isEmpty()) {
            throw err("请填写完整信息");
        }
        Card c = new Card();
        c.id = "C" + r.st.nextId();
        c.bank = b;
        c.no = no.replace(" ", "");
        c.mobile = mobile;
        c.name = name;
        c.idNo = idNo == null ? "" : idNo;
        return c;
    }

    private static Card creditCard(Req r, String no) {
        Card c = r.user().tradeCard;
        if (c == null || !c.no.equals(no.replace(" ", ""))) {
            throw err("请先绑定还款银行卡");
        }
        return c;
    }

    private static Card signedCreditCard(Req r) {
        Card c = creditCard(r, r.s("cardNo"));
        if (!c.signed) {
            throw err("请先完成银行卡签约");
        }
        return c;
    }

    /** the bank's single-payment and daily limits */
    private static void limits(Req r, Card c, long amount) {
        if (amount > c.bank.singleQuota) {
            throw err("限额不足，单笔限额" + c.bank.singleQuota / 100 + "元");
        }
        long today = amount;
        for (Order o : r.st.orders.values()) {
            if (c.no.equals(o.payCard) && Store.date(o.paidAt).equals(Store.date(r.now))) {
                today += o.payNow();
            }
        }
        if (today > c.bank.dayQuota) {
            throw err("限额不足，单日限额" + c.bank.dayQuota / 100 + "元");
        }
    }

    private static Map<String, Object> product(Req r, Order o, Line l) {
        return m("productId", String.valueOf(l.p.id), "name", l.p.name, "imagePath", r.server.imageUrl(l.p.img),
                "number", l.num, "price", l.price, "salePrice", l.price,
                "downPaymentFee", o.type == 2 ? downPayment(l.price * l.num) : 0, "monthAmt", o.monthAmt,
                "period", o.period);
    }

    private static Map<String, Object> paySuccess(Req r, Order o) {
        List<Object> products = new ArrayList<>();
        for (Line l : o.lines) {
            products.add(product(r, o, l));
        }
        return m("name", o.address.recipient, "custMoblie", o.address.mobile,
                "address", o.address.link + " " + o.address.detail, "products", products);
    }

    private static List<Object> stagesOf(Req r, Order o) {
        for (Store.Loan l : o.user.loans) {
            if (l.order == o) {
                return CreditHandlers.stages(l, r.now);
            }
        }
        return o.type == 2 ? CreditHandlers.plan(o.loan, o.commission, o.period, r.now) : List.of();
    }
}
