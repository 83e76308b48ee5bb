package com.altevia.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's backend, which can't be had: its in-memory state. The catalogue, banks,
 * regions, home modules and coupon templates are read from seed.json beside this class; users,
 * carts, addresses, orders, cards, credit and loans are made by the requests. Money is in fen.
 */
final class Store {

    static final ZoneId ZONE = ZoneId.systemDefault();
    static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    static final long CAPTCHA_TTL = 5 * MINUTE;
    /** bill day and repayment day of the month of every credit line */
    static final int BILL_DAY = 5, REPAY_DAY = 15;

    // ---- catalogue (seed.json, read by Gson: the field names are its keys) ----
    static final class Category { long id, parent; String name, img; List<Category> children = new ArrayList<>(); }
    static final class Brand { long id; String name, img; }
    static final class Product {
        int id, stock, sales, limit, selfSupport = 1;
        long cat, brand, price, jdPrice, favour;
        String name, img, group, weight = "1.0", saleType = "";
        boolean newPerson;
        /** taken off the shelf: still has a page, but is no longer listed or sold */
        boolean offShelf;
        Map<String, String> specs = new LinkedHashMap<>();
        List<Long> noSaleProvinces = new ArrayList<>();
        /** the price a buyer pays now: the promotion price when there is one */
        long nowPrice() { return favour > 0 ? favour : price; }
    }
    static final class Bank { String code, name; List<String> bins = new ArrayList<>(); long singleQuota, dayQuota; }
    static final class Region { int id, parent; String name; List<Region> children = new ArrayList<>(); }
    static final class Seed {
        List<Category> categories;
        List<Brand> brands;
        List<Product> products;
        List<Bank> banks;
        List<Region> regions;
        JsonArray home, coupons;
        List<String> hotWords;
    }

    // ---- state ----
    static final class User {
        String phone, pwd, token, device = "";
        long registered;
        final List<CartItem> cart = new ArrayList<>();
        final List<Address> addresses = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        final List<Loan> loans = new ArrayList<>();
        final Credit credit = new Credit();
        /** creditCard: the repayment card (bound in the credit application, or the signed trade card);
         *  tradeCard: the default card of instalment payments, bound by tradeBandCard and signed by SMS */
        Card creditCard, tradeCard;
        Map<String, String> invoice;
        int failedLogins;
        long lockedUntil;
    }
    static final class CartItem { int id, productId, num; long created, looked; boolean selected = true; }
    static final class Address {
        int id, province, city, county, town, isDefault;
        String recipient, mobile, detail, link;
    }
    static final class Coupon {
        long id, amount, limit, start, end;
        int type;
        String name, desc, remark, targets;
        Integer orderId;
    }
    static final class Card {
        String id, no, mobile, name, idNo;
        Bank bank;
        boolean signed;
    }
    static final class Credit {
        String operatorToken, realName, idNo, idAddress;
        boolean phoneChecked, idFront, idBack, face, personal, signImage, contract, zhimaAgreed, zhima;
        /** 0 undecided, 5 approved, 4 refused */
        int result;
        long quota, decidedAt;
        boolean resultShown;
    }
    static final class Line { int orderProductId, num; Product p; long price; }
    static final class Order {
        int id, type, status, period;
        String no, payNo, payCard;
        User user;
        long created, paidAt, shippedAt;
        final List<Line> lines = new ArrayList<>();
        Address address;
        Coupon coupon;
        long productAmount, postage, couponSave, total, down, loan, commission, monthAmt;
        Map<String, String> invoice;
        String logisticsNo;
        /** amount still to pay now: the total for a full-pay order, the down payment otherwise */
        long payNow() { return type == 1 ? total : down; }
    }
    static final class Stage { int n; long capital, fee, due; boolean paid; }
    static final class Loan {
        String id;
        Order order;
        long capital, created;
        /** 1 repaying, 5 prepay processing, 6 prepaid, 2 repaid */
        int status = 1;
        final List<Stage> stages = new ArrayList<>();
    }
    static final class Captcha { String code; long expires; boolean used; }
    /** an SMS-confirmed action waiting for its code (payments, card signing) */
    static final class Pending { String phone, purpose; Map<String, String> data = new LinkedHashMap<>(); }

    final Map<Long, Category> categories = new LinkedHashMap<>();
    final Map<Long, Brand> brands = new LinkedHashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final List<Bank> banks = new ArrayList<>();
    final Map<Integer, Region> regions = new LinkedHashMap<>();
    final JsonArray homeModules, couponTemplates;
    final List<String> hotWords = new ArrayList<>();

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> sessions = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<String, Captcha> captchas = new LinkedHashMap<>();
    final Map<String, String> lastCode = new LinkedHashMap<>();
    final Map<String, Pending> pendings = new LinkedHashMap<>();
    final Random random = new Random();
    private int seq = 1000;

    Store() {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path");
        }
        Seed seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        for (Category c : seed.categories) {
            categories.put(c.id, c);
            for (Category ch : c.children) {
                ch.parent = c.id;
                categories.put(ch.id, ch);
            }
        }
        categories.values().forEach(c -> c.img = "cat" + c.id);
        seed.brands.forEach(b -> {
            b.img = "brand" + b.id;
            brands.put(b.id, b);
        });
        seed.products.forEach(p -> {
            p.img = "p" + p.id;
            p.jdPrice = p.jdPrice == 0 ? p.price : p.jdPrice;
            p.group = p.group == null ? "p" + p.id : p.group;
            products.put(p.id, p);
        });
        banks.addAll(seed.banks);
        addRegions(seed.regions, 0);
        homeModules = seed.home;
        couponTemplates = seed.coupons;
        hotWords.addAll(seed.hotWords);
    }

    private void addRegions(List<Region> list, int parent) {
        for (Region r : list) {
            r.parent = parent;
            regions.put(r.id, r);
            addRegions(r.children, r.id);
        }
    }

    int nextId() {
        return ++seq;
    }

    // ---- captchas: one per phone and purpose, printed to the log, one use, 5 minutes ----

    String issueCaptcha(String phone, String purpose, long now) {
        Captcha c = new Captcha();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.expires = now + CAPTCHA_TTL;
        captchas.put(phone + "|" + purpose, c);
        lastCode.put(phone, c.code);
        System.out.println("[backend] SMS to " + phone + " (" + purpose + "): " + c.code);
        return c.code;
    }

    /** Checks and uses up a captcha; the message of the failure, or null when it is good. */
    String useCaptcha(String phone, String purpose, String code, long now) {
        Captcha c = captchas.get(phone + "|" + purpose);
        if (c == null || c.used) {
            return "请先获取验证码";
        }
        if (now > c.expires) {
            return "验证码已过期，请重新获取";
        }
        if (!c.code.equals(code)) {
            return "验证码错误";
        }
        c.used = true;
        return null;
    }

    // ---- lookups ----

    Bank bankOfCard(String cardNo) {
        String no = cardNo == null ? "" : cardNo.replace(" ", "");
        for (Bank b : banks) {
            for (String bin : b.bins) {
                if (no.startsWith(bin) && no.length() >= 15 && no.length() <= 19) {
                    return b;
                }
            }
        }
        return null;
    }

    Bank bankByCode(String code) {
        for (Bank b : banks) {
            if (b.code.equals(code)) {
                return b;
            }
        }
        return null;
    }

    /** ids of a category and its sub-categories */
    List<Long> categoryTree(long id) {
        List<Long> ids = new ArrayList<>();
        ids.add(id);
        for (Category c : categories.values()) {
            if (c.parent == id) {
                ids.add(c.id);
            }
        }
        return ids;
    }

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static String fmt(String pattern, long ms) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(ms).atZone(ZONE));
    }

    static LocalDate date(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate();
    }

    static long millis(LocalDate d) {
        return d.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }
}
