package com.altevia.stub.backend;

import com.altevia.stub.backend.BackendServer.Req;
import com.altevia.stub.backend.Store.Card;
import com.altevia.stub.backend.Store.Credit;
import com.altevia.stub.backend.Store.Loan;
import com.altevia.stub.backend.Store.Order;
import com.altevia.stub.backend.Store.Pending;
import com.altevia.stub.backend.Store.Stage;
import com.altevia.stub.backend.Store.User;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.altevia.stub.backend.BackendServer.err;
import static com.altevia.stub.backend.BackendServer.m;
import static com.altevia.stub.backend.BackendServer.str;

/**
 * Stand-in for the app's backend, which can't be had: the credit application, bills and repayment.
 *
 * Route (PROCESS_ROUTE_PATH pageCode), from what the user has submitted, in this order:
 *   "2" phone-operator check (/credit/mobile/init, MOBILE_SMS_CAPTCHA, MOBILE_LOGIN with service password + SMS);
 *   "4" ID card front and back (SAVE_ID_IMG) and face (FACE_PAIR); init-beta answers "4" until done, then "8";
 *   "7" personal info and repayment card (personal-info-beta, with the CHECK_CARD SMS);
 *   "8" authorisation contract (contract-sign opsTyps "1" handwritten signature, then "2");
 *   "9" Zhima agreement (contract-sign opsTyps "3"); "E" Zhima authorisation (sesame-beta answers "2" and
 *   a BindUrl: opening it stands for authorising on the Zhima page, whose script then calls the app's
 *   zhimaAuthResult bridge; sesame-beta then answers "0");
 *   then the decision, and "5" (result page). Refused: "5" too (the result page shows the
 *   refusal) for 30 days, then "13" (apply again).
 * Quota rule: the age from the 18-digit ID number decides. Under 18 or over 55: refused. Otherwise
 * 5000 yuan plus 500 yuan per year of age over 18, at most 20000 yuan (in fen: 500000 + 50000 * (age - 18),
 * at most 2000000). The available quota is the quota less the unpaid capital of the loans.
 * Loans: an instalment order, once paid (down payment or zero-down confirmation), becomes a loan. It is
 * billed on the 5th after it was made and its stages fall due on the 15th of that month and the months after.
 * Bills: each loan is an instalment bill (see bill()); the loans made in the current cycle, before their bill
 * day, are also the uncounted consumption, which tick/init + kvop (card and SMS code) repays in full. Clearing
 * loans (vbs submit) or repaying the uncounted consumption marks their stages paid, which restores the quota.
 * Dates of loans and bills are the stand-in's own (today()): the system's, moved ahead by the setting mfshop.stub.days.
 */
final class CreditHandlers {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DOTS = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    private CreditHandlers() {
    }

    // ---- credit state ----

    static int creditStatus(User u) {
        Credit c = u.credit;
        if (c.result == 5) {
            return 3;
        }
        if (c.result == 4) {
            return 2;
        }
        return c.phoneChecked || c.idFront || c.personal ? 1 : 0;
    }

    static String creditText(User u) {
        return new String[]{"未申请", "审核中", "未通过", "已通过"}[creditStatus(u)];
    }

    static long available(User u) {
        if (u.credit.result != 5) {
            return 0;
        }
        long owed = 0;
        for (Loan l : u.loans) {
            for (Stage s : l.stages) {
                owed += s.paid ? 0 : s.capital;
            }
        }
        return Math.max(0, u.credit.quota - owed);
    }

    private static boolean refusedLong(Credit c, long now) {
        return c.result == 4 && now - c.decidedAt >= 30 * Store.DAY;
    }

    static String pageCode(Req r) {
        Credit c = r.user().credit;
        settle(c, r.now);
        if (c.result == 5) {
            return "5";
        }
        if (c.result == 4) {
            return refusedLong(c, r.now) ? "13" : "5";
        }
        if (!c.phoneChecked) {
            return "2";
        }
        if (!(c.idFront && c.idBack && c.face)) {
            return "4";
        }
        if (!c.personal) {
            return "7";
        }
        if (!c.contract) {
            return "8";
        }
        if (!c.zhimaAgreed) {
            return "9";
        }
        return c.zhima ? "5" : "E";
    }

    /** decides once every step is submitted */
    private static void settle(Credit c, long now) {
        if (c.result != 0 || !(c.phoneChecked && c.idFront && c.idBack && c.face && c.personal && c.contract && c.zhima)) {
            return;
        }
        int age = age(c.idNo, now);
        c.decidedAt = now;
        c.resultShown = false;
        if (age < 18 || age > 55) {
            c.result = 4;
            c.quota = 0;
        } else {
            c.result = 5;
            c.quota = Math.min(2000000, 500000 + 50000L * (age - 18));
        }
    }

    private static int age(String idNo, long now) {
        try {
            LocalDate birth = LocalDate.parse(idNo.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.until(Store.date(now)).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** an 18-digit ID number with a valid birth date and check digit */
    static boolean validId(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        try {
            LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // ---- loans and stages ----

    /** the stand-in's time for bills: the given time moved ahead by the setting mfshop.stub.days (days, default 0) */
    static long today(long now) {
        return now + Long.getLong("mfshop.stub.days", 0) * Store.DAY;
    }

    /** the first due date of a loan made at the given time: the 15th of the month it is billed in */
    private static LocalDate firstDue(long made) {
        LocalDate d = Store.date(made);
        LocalDate bill = d.getDayOfMonth() < Store.BILL_DAY ? d.withDayOfMonth(Store.BILL_DAY)
                : d.plusMonths(1).withDayOfMonth(Store.BILL_DAY);
        return bill.withDayOfMonth(Store.REPAY_DAY);
    }

    private static List<Stage> split(long loan, long fee, int period, long made) {
        List<Stage> out = new ArrayList<>();
        LocalDate due = firstDue(made);
        for (int i = 0; i < period; i++) {
            Stage s = new Stage();
            s.n = i + 1;
            s.capital = loan / period + (i == 0 ? loan % period : 0);
            s.fee = fee / period + (i == 0 ? fee % period : 0);
            s.due = Store.millis(due.plusMonths(i));
            out.add(s);
        }
        return out;
    }

    private static Map<String, Object> stage(Stage s, long now) {
        return m("billCapital", s.capital, "monthBillAmt", s.capital + s.fee, "thisBillAmt", s.paid ? 0 : s.capital + s.fee,
                "repaymentDate", s.due, "isOverDue", !s.paid && s.due + Store.DAY <= today(now) ? 1 : 0);
    }

    static List<Object> plan(long loan, long fee, int period, long now) {
        List<Object> out = new ArrayList<>();
        for (Stage s : split(loan, fee, period, today(now))) {
            out.add(stage(s, now));
        }
        return out;
    }

    static List<Object> stages(Loan l, long now) {
        List<Object> out = new ArrayList<>();
        for (Stage s : l.stages) {
            out.add(stage(s, now));
        }
        return out;
    }

    static void lend(Store st, Order o, long now) {
        Loan l = new Loan();
        l.id = "L" + st.nextId();
        l.order = o;
        l.capital = o.loan;
        l.created = today(now);
        l.stages.addAll(split(o.loan, o.commission, o.period, l.created));
        o.user.loans.add(l);
    }

    /**
     * An instalment bill: one per loan (its VBS order, vbsBillId = the business id). Status 1 repaying, 2 repaid,
     * 3 a deduction failed (a stage past its day: the stand-in's deductions, like its payments, answer unpaid),
     * 6 prepaid. thisBillAmt is what is due now: the overdue stages, else the next one.
     */
    private static Map<String, Object> bill(Loan l, long now) {
        long overdue = 0, next = 0, nextDue = 0;
        for (Stage s : l.stages) {
            if (!s.paid && s.due + Store.DAY <= today(now)) {
                overdue += s.capital + s.fee;
            } else if (!s.paid && nextDue == 0) {
                next = s.capital + s.fee;
                nextDue = s.due;
            }
        }
        int status = l.status != 1 ? l.status : overdue > 0 ? 3 : next == 0 ? 2 : 1;
        return m("vbsBillId", l.id, "billPeriod", String.valueOf(l.stages.size()),
                "billDate", Store.fmt("yyyy-MM", l.created), "isOverDue", overdue > 0, "vbsOrderStatus", status,
                "applyMoney", l.capital, "thisBillAmt", overdue > 0 ? overdue : next, "repaymentTime", nextDue);
    }

    private static Loan loanOf(Req r, String id) {
        for (Loan l : r.user().loans) {
            if (l.id.equals(id)) {
                return l;
            }
        }
        throw err("账单不存在");
    }

    /** loans not billed yet (the current cycle's consumption) */
    private static List<Loan> uncounted(User u, long now) {
        List<Loan> out = new ArrayList<>();
        for (Loan l : u.loans) {
            LocalDate billDay = firstDue(l.created).withDayOfMonth(Store.BILL_DAY);
            if (l.status == 1 && Store.date(today(now)).isBefore(billDay)) {
                out.add(l);
            }
        }
        return out;
    }

    private static long unpaidOf(Loan l) {
        long sum = 0;
        for (Stage s : l.stages) {
            sum += s.paid ? 0 : s.capital;
        }
        return sum;
    }

    private static void repay(Loan l, int status) {
        l.status = status;
        l.stages.forEach(s -> s.paid = true);
    }

    private static String[] cycle(long now) {
        LocalDate d = Store.date(now);
        LocalDate start = d.getDayOfMonth() < Store.BILL_DAY ? d.minusMonths(1).withDayOfMonth(Store.BILL_DAY)
                : d.withDayOfMonth(Store.BILL_DAY);
        return new String[]{start.format(DOTS), start.plusMonths(1).minusDays(1).format(DOTS)};
    }

    private static Map<String, Object> userBill(Req r) {
        User u = r.user();
        int pay = 0, audit = 0, accept = 0, coupons = 0;
        for (Order o : r.st.orders.values()) {
            if (o.user == u) {
                OrderHandlers.refresh(r.st, o, r.now);
                pay += o.status == 1 || o.status == -4 || o.status == -1 ? 1 : 0;
                audit += o.status == 2 ? 1 : 0;
                accept += o.status == 3 ? 1 : 0;
            }
        }
        for (Store.Coupon c : u.coupons) {
            coupons += c.orderId == null && c.end > r.now ? 1 : 0;
        }
        long credit = 0, installment = 0, repayTime = 0;
        for (Loan l : uncounted(u, r.now)) {
            credit += unpaidOf(l);
        }
        boolean overdue = false;
        for (Loan l : u.loans) {
            Map<String, Object> b = bill(l, r.now);
            overdue |= (Boolean) b.get("isOverDue");
            installment += l.status == 1 ? (Long) b.get("thisBillAmt") : 0;
            long due = (Long) b.get("repaymentTime");
            repayTime = due > 0 && (repayTime == 0 || due < repayTime) ? due : repayTime;
        }
        String[] cycle = cycle(today(r.now));
        return m("orderInfoDto", m("acceptGoodsNum", String.valueOf(accept), "paymentNum", String.valueOf(pay),
                        "auditNum", String.valueOf(audit), "myCouponNum", String.valueOf(coupons)),
                "userBillInfo", m("billDay", Store.BILL_DAY, "creditAmt", credit, "installmentAmt", installment,
                        "startBillDate", cycle[0], "endBillDate", cycle[1], "repaymentTime", repayTime,
                        "isCreditAmtSettle", credit > 0 ? 1 : 2, "isOverDue", overdue ? 1 : 2, "type", "1",
                        "isInstallmentAmt", installment > 0));
    }

    private static List<Loan> loans(Req r) {
        List<Loan> out = new ArrayList<>();
        for (String id : r.a("businessIds").toString().replaceAll("[\\[\\]\"]", "").split(",")) {
            for (Loan l : r.user().loans) {
                if (l.id.equals(id.trim()) && l.status == 1) {
                    out.add(l);
                }
            }
        }
        if (out.isEmpty()) {
            throw err("请选择要还款的分期");
        }
        return out;
    }

    private static Card repayCard(Req r) {
        Card c = r.user().creditCard;
        if (c == null) {
            throw err("请先绑定还款银行卡");
        }
        return c;
    }

    /** the card a repayment of the current consumption uses: a bound one by cardId, or a new one */
    private static Card tickCard(Req r) {
        for (Card c : r.user().cards) {
            if (c.id.equals(r.s("cardId"))) {
                return c;
            }
        }
        if (r.has("cardId")) {
            throw err("银行卡不存在");
        }
        return OrderHandlers.newCard(r, r.s("cardNo"), r.s("custMoblie"), r.s("custName"), r.s("custIdno"));
    }

    static Object tickQuery(Req r) {
        Pending p = r.st.pendings.get(r.s("outTradeNo"));
        if (p == null || !p.phone.equals(r.user().phone)) {
            throw err("交易不存在");
        }
        throw err("还款未完成");
    }

    static void register(BackendServer s) {
        // ---- route and result ----
        s.on("/credit/process/route.json", r -> m("pageCode", pageCode(r)));
        s.on("/credit/identity/init-beta.json", r -> {
            Credit c = r.user().credit;
            return m("pageCode", c.idFront && c.idBack && c.face ? "8" : "4");
        });
        s.on("/credit/process/result.json", r -> {
            Credit c = r.user().credit;
            settle(c, r.now);
            int code = c.result != 0 ? c.result : creditStatus(r.u) == 1 ? 1 : 0;
            return m("resultCode", code, "allowRecredit", refusedLong(c, r.now), "quotaValue", c.quota);
        });
        s.on("/credit/process/resultStatus.json", r -> {
            r.user().credit.resultShown = true;
            return m();
        });
        s.on("/credit/process/creditInfo.json", r -> {
            User u = r.user();
            Credit c = u.credit;
            settle(c, r.now);
            long left = c.result == 4 ? Math.max(0, 30 - (r.now - c.decidedAt) / Store.DAY) : 0;
            return m("creditStatus", creditStatus(u), "quotaStatus", c.result == 5 ? 1 : 0, "totalQuota", c.quota,
                    "availableQuota", available(u), "quotaResultShowed", c.result != 0 && !c.resultShown ? 0 : 1,
                    "reCreditDays", left, "custName", c.realName == null ? "" : c.realName, "mobileNo", u.phone,
                    "idno", c.idNo == null ? "" : c.idNo, "custRepaydate", Store.REPAY_DAY,
                    "custBilldate", String.valueOf(Store.BILL_DAY), "allowDetention", false, "contactDone", c.personal,
                    "signDone", c.signImage, "creditAlert", false, "emergencyContactDone", c.personal);
        });

        // ---- phone-operator check ----
        s.on("/credit/mobile/init.json", r -> {
            User u = r.user();
            if (!u.phone.equals(r.s("mobile"))) {
                throw err("请用您注册的手机号进行认证");
            }
            if (u.credit.phoneChecked) {
                return null;
            }
            u.credit.operatorToken = "OP" + r.st.nextId();
            return m("token", u.credit.operatorToken, "loginTypes", List.of(m("loginTypeCode", "UDP")));
        });
        s.on("/credit/mobile/sms.json", r -> {
            User u = operator(r);
            r.st.issueCaptcha(u.phone, "OPERATOR", r.now);
            return m();
        });
        s.on("/credit/mobile/login.json", r -> {
            User u = operator(r);
            if (!r.s("upValue").matches("\\d{6}")) {
                throw err("服务密码错误");
            }
            ShopHandlers.captcha(r, u.phone, "OPERATOR", r.s("dpValue"));
            u.credit.phoneChecked = true;
            u.credit.operatorToken = null;
            return m("nextStep", "N/A");
        });

        // ---- ID card and face ----
        s.on("/credit/identity/saveIdImg.json", r -> {
            Credit c = r.user().credit;
            JsonObject ocr = r.o("idcardOcrResult");
            if (!r.has("base64ImgData")) {
                throw err("请上传身份证照片");
            }
            if ("FRONT".equals(r.s("ocrImgType"))) {
                String id = str(ocr, "citizen_id");
                if (!validId(id) || str(ocr, "name").isEmpty()) {
                    throw err("身份证识别失败，请重新拍摄");
                }
                c.realName = str(ocr, "name");
                c.idNo = id.toUpperCase();
                c.idAddress = str(ocr, "address");
                c.idFront = true;
            } else if ("BACK".equals(r.s("ocrImgType"))) {
                String end = str(ocr, "valid_date_end");
                if (!"长期".equals(end) && (end.length() != 8 || end.compareTo(Store.date(r.now).format(DateTimeFormatter.BASIC_ISO_DATE)) < 0)) {
                    throw err("身份证已过期或有效期无法识别");
                }
                c.idBack = true;
            } else {
                throw err("证件类型错误");
            }
            return m();
        });
        s.on("/credit/identity/mod-info.json", r -> {
            Credit c = r.user().credit;
            if (!c.idFront) {
                throw err("请先上传身份证正面");
            }
            if (!r.has("name")) {
                throw err("请输入姓名");
            }
            c.realName = r.s("name");
            c.idAddress = r.has("address") ? r.s("address") : c.idAddress;
            return m();
        });
        s.on("/credit/identity/facePair.json", r -> {
            Credit c = r.user().credit;
            if (!c.idFront || !c.idBack) {
                throw err("请先上传身份证正反面");
            }
            if (!r.has("callbackKey")) {
                throw err("活体检测失败，请重试");
            }
            c.face = true;
            return m();
        });
        // the old ID and face screens (HttpUtil, ApiConfig paths)
        s.on("/credit/identity/ocr.json", r -> {
            Credit c = r.user().credit;
            if (!r.has("base64ImgData") || c.idNo == null) {
                throw err("识别失败，请重新拍摄");
            }
            return m("name", c.realName, "idNo", c.idNo, "idBackOverDate", "");
        });
        s.on("/credit/identity/faceCompare.json", r -> {
            if (!r.user().credit.idFront || !r.has("idbase64") || !r.has("facebase64")) {
                throw err("请先拍摄身份证和人脸");
            }
            return m("Facebag", Integer.toHexString(r.s("facebase64").hashCode()), "FacePairState", 1, "FacePairResult",
                    BackendServer.GSON.toJson(m("rtn", 0, "message", "", "pair_verify_result", 0, "pair_verify_similarity", 88.0)));
        });
        s.on("/credit/identity/saveFaceCompare.json", r -> {
            r.user().credit.face = r.u.credit.face || r.has("faceBag");
            return m();
        });
        // ---- personal info and repayment card ----
        s.on("/credit/identity/card.json", r -> {
            Card c = r.user().creditCard;
            return m("bindedCard", c != null, "card", c == null ? null
                    : m("bankNo", c.no, "mobileNo", c.mobile, "bankCode", c.bank.code, "name", c.name));
        });
        s.on("/credit/identity/personal-check-card.json", r -> {
            Credit c = r.user().credit;
            OrderHandlers.newCard(r, r.s("bankNo"), r.s("bankMobile"), r.s("name"), c.idNo);
            if (c.realName != null && !c.realName.equals(r.s("name"))) {
                throw err("持卡人须与实名认证本人一致");
            }
            return m();
        });
        s.on("/credit/identity/personal-info-beta.json", r -> {
            User u = r.user();
            Credit c = u.credit;
            String id = r.s("idNo").toUpperCase();
            if (!r.has("name")) {
                throw err("请输入姓名");
            }
            if (!validId(id)) {
                throw err("身份证号码有误");
            }
            if (c.idNo != null && !c.idNo.equals(id)) {
                throw err("身份证号码与上传的身份证不一致");
            }
            if (r.has("bankNo")) {
                Card card = OrderHandlers.newCard(r, r.s("bankNo"), r.s("bankMobile"), r.s("name"), id);
                ShopHandlers.captcha(r, card.mobile, "CHECK_CARD", r.s("smsCode"));
                u.creditCard = card;
            } else if (u.creditCard == null) {
                throw err("请绑定还款银行卡");
            }
            c.realName = r.s("name");
            c.idNo = id;
            c.personal = true;
            if (refusedLong(c, r.now)) {
                c.result = 0;
            }
            return m();
        });
        s.on("/credit/identity/saveInfo.json", r -> {
            Credit c = r.user().credit;
            if (!r.has("custName") || !validId(r.s("custIdno").toUpperCase())) {
                throw err("请输入正确的姓名和身份证号");
            }
            c.realName = r.s("custName");
            c.idNo = r.s("custIdno").toUpperCase();
            return m("token", "", "loginTypes", List.of());
        });

        // ---- contract and Zhima ----
        s.on("/credit/identity/contract-sign.json", r -> {
            Credit c = r.user().credit;
            switch (r.s("opsTyps")) {
                case "1":
                case "4":
                    if (!r.has("signImage")) {
                        throw err("请先手写签名");
                    }
                    c.signImage = true;
                    break;
                case "2":
                    if (!c.signImage) {
                        throw err("请先手写签名");
                    }
                    c.contract = true;
                    break;
                case "3":
                    c.zhimaAgreed = true;
                    break;
                default:
                    throw err("签约类型错误");
            }
            return m();
        });
        s.on("/credit/identity/sesame-beta.json", r -> {
            User u = r.user();
            Credit c = u.credit;
            settle(c, r.now);
            if (!c.zhimaAgreed || c.zhima) {
                return m("StatusCode", c.zhima ? "0" : "1", "BindUrl", "");
            }
            // not authorised yet: the bind page, one request that authorises this user
            Pending p = new Pending();
            p.phone = u.phone;
            p.purpose = "ZHIMA";
            String no = "ZM" + r.st.nextId();
            r.st.pendings.put(no, p);
            return m("StatusCode", "2", "BindUrl", "http://127.0.0.1:" + r.server.port() + "/api/credit/zhima/bind.json?bizNo=" + no);
        });
        s.on("/credit/zhima/bind.json", r -> {
            Pending p = r.st.pendings.get(r.s("bizNo"));
            if (p == null || !"ZHIMA".equals(p.purpose)) {
                throw err("授权已失效，请重新授权");
            }
            r.st.pendings.remove(r.s("bizNo"));
            r.st.users.get(p.phone).credit.zhima = true;
            return m("authorized", true);
        });

        // ---- bills ----
        s.on("/cust/order/bill/sync.json", r -> {
            r.user();
            return m();
        });
        s.on("/cust/order/bill/userInfo.json", CreditHandlers::userBill);
        s.on("/cust/order/bill/myInfo.json", CreditHandlers::userBill);
        for (String path : new String[]{"/cust/order/bill/period.json", "/cust/order/bill/stage.json"}) {
            s.on(path, r -> {
                List<Object> list = new ArrayList<>();
                long total = 0, next = 0;
                for (Loan l : r.user().loans) {
                    Map<String, Object> b = bill(l, r.now);
                    list.add(b);
                    long due = (Long) b.get("repaymentTime");
                    if (l.status == 1) {
                        total += (Long) b.get("thisBillAmt");
                        next = due > 0 && (next == 0 || due < next) ? due : next;
                    }
                }
                return m("totalAmount", String.valueOf(total), "repaymentTime", next, "bills", list);
            });
        }
        s.on("/cust/order/bill/over/due.json", r -> {
            List<Object> list = new ArrayList<>();
            long total = 0;
            for (Loan l : r.user().loans) {
                Map<String, Object> b = bill(l, r.now);
                if ((Boolean) b.get("isOverDue")) {
                    list.add(b);
                    total += (Long) b.get("thisBillAmt");
                }
            }
            return m("totalAmount", String.valueOf(total), "bills", list);
        });
        s.on("/cust/order/bill/waste.json", r -> {
            List<Object> infos = new ArrayList<>(), products = new ArrayList<>();
            long total = 0;
            for (Loan l : uncounted(r.user(), r.now)) {
                total += unpaidOf(l);
                // orderStatus 2: repaid; these are all still to repay
                infos.add(m("applyMoney", l.capital, "createTime", l.created, "orderStatus", 1));
                for (Store.Line line : l.order.lines) {
                    products.add(m("name", line.p.name, "num", String.valueOf(line.num), "price", line.price,
                            "imagePath", r.server.imageUrl(line.p.img)));
                }
            }
            String[] cycle = cycle(today(r.now));
            return m("startDate", cycle[0], "endDate", cycle[1], "totalAmount", String.valueOf(total),
                    "applyInfos", infos, "productLites", products);
        });
        s.on("/cust/order/bill/period/info.json", r -> {
            Loan l = loanOf(r, r.s("vbsId"));
            Map<String, Object> b = bill(l, r.now);
            long amount = 0;
            for (Stage st : l.stages) {
                amount += st.capital + st.fee;
            }
            String[] cycle = cycle(l.created);
            return m("startDate", cycle[0], "endDate", cycle[1], "billAmt", String.valueOf(amount),
                    "billPeriod", b.get("billPeriod"), "thisBillAmt", String.valueOf(b.get("thisBillAmt")),
                    "billDate", b.get("billDate"), "dueAmt", String.valueOf(b.get("thisBillAmt")),
                    "commitDate", b.get("billDate"), "stages", stages(l, r.now),
                    "applyInfos", List.of(m("applyMoney", l.capital, "createTime", l.created,
                            "orderStatus", l.status == 1 ? 1 : 2)));
        });
        s.on("/cust/order/bill/period/product.json", r -> {
            Loan l = loanOf(r, r.s("vbsId"));
            List<Object> products = new ArrayList<>();
            for (Store.Line line : l.order.lines) {
                products.add(m("name", line.p.name, "num", String.valueOf(line.num), "price", line.price,
                        "imagePath", r.server.imageUrl(line.p.img), "period", l.stages.size()));
            }
            return m("startDate", "", "endDate", "", "totalAmount", String.valueOf(l.capital), "productLites", products);
        });
        s.on("/cust/order/bill/budgetStages.json", r -> {
            long total = 0;
            for (Loan l : uncounted(r.user(), r.now)) {
                total += unpaidOf(l);
            }
            int period = r.i("period", 3);
            Card c = r.u.creditCard;
            return m("totalAmount", String.valueOf(total), "period", String.valueOf(period),
                    "repaymentDay", String.valueOf(Store.REPAY_DAY), "bankName", c == null ? "" : c.bank.name,
                    "cardNo", c == null ? "" : c.no, "monthlyMortgage", (total + OrderHandlers.commission(total, period) + period - 1) / period);
        });
        s.on("/cust/order/bill/stages.json", r -> {
            r.user();
            throw err("当前账单不支持分期");
        });

        // ---- early repayment: instalment loans ----
        s.on("/cust/repayment/clean/vbs/init.json", r -> {
            List<Object> out = new ArrayList<>();
            for (Loan l : r.user().loans) {
                if (l.status == 1) {
                    long left = l.stages.stream().filter(x -> !x.paid).count();
                    out.add(m("businessID", l.id, "applyMoney", l.capital, "isFrozen", 0, "remnantPeriod", left,
                            "residualCapital", unpaidOf(l), "loanTime", Store.date(l.created).format(DAY)));
                }
            }
            return out;
        });
        s.on("/cust/repayment/clean/vbs/init/info.json", r -> {
            long capital = 0, interest = 0;
            for (Loan l : loans(r)) {
                capital += unpaidOf(l);
                // prepaying costs the fee of the next unpaid period only
                interest += l.stages.stream().filter(x -> !x.paid).findFirst().map(x -> x.fee).orElse(0L);
            }
            Card c = repayCard(r);
            return m("residualTotal", capital + interest, "residualCapital", capital, "residualInterest", interest,
                    "bankName", c.bank.name, "bankNo", c.no);
        });
        s.on("/cust/repayment/clean/vbs/submit.json", r -> {
            List<Loan> list = loans(r);
            repayCard(r);
            list.forEach(l -> repay(l, 6));
            return m("status", true);
        });

        // ---- early repayment: the current cycle's consumption ----
        s.on("/cust/repayment/clean/tick/init.json", r -> {
            long total = 0;
            for (Loan l : uncounted(r.user(), r.now)) {
                total += unpaidOf(l);
            }
            if (total == 0) {
                throw err("暂无待还款项");
            }
            Pending p = new Pending();
            p.phone = r.u.phone;
            p.data.put("amount", String.valueOf(total));
            if ("2".equals(r.s("payType"))) {
                String no = "ALIR" + r.st.nextId();
                r.st.pendings.put(no, p);
                return m("jdTradeNo", "", "aliPayUrl", "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                        + BackendServer.GSON.toJson(m("out_trade_no", no, "total_amount", String.format("%.2f", total / 100.0),
                        "subject", "提前还款")));
            }
            Card c = tickCard(r);
            if (total > c.bank.singleQuota) {
                throw err("限额不足，单笔限额" + c.bank.singleQuota / 100 + "元");
            }
            String no = "JD" + r.st.nextId();
            p.purpose = "TICK" + no;
            p.data.put("card", c.no);
            p.data.put("mobile", c.mobile);
            p.data.put("name", c.name);
            p.data.put("idNo", c.idNo);
            r.st.pendings.put(no, p);
            r.st.issueCaptcha(c.mobile, p.purpose, r.now);
            return m("jdTradeNo", no, "aliPayUrl", "");
        });
        s.on("/cust/repayment/clean/tick/kvop.json", r -> {
            Pending p = r.st.pendings.get(r.s("jdTradeNo"));
            if (p == null || !p.phone.equals(r.user().phone) || p.purpose == null) {
                throw err("交易不存在，请重新发起还款");
            }
            // the card the request names, else the one the repayment was started with
            Card c = r.has("cardId") || r.has("cardNo") ? tickCard(r) : null;
            for (Card k : r.u.cards) {
                c = c == null && k.no.equals(p.data.get("card")) ? k : c;
            }
            if (c == null) {
                c = OrderHandlers.newCard(r, p.data.get("card"), p.data.get("mobile"), p.data.get("name"), p.data.get("idNo"));
            }
            if (!c.no.equals(p.data.get("card"))) {
                throw err("银行卡与发起还款时不一致");
            }
            ShopHandlers.captcha(r, c.mobile, p.purpose, r.s("verifyCode"));
            uncounted(r.u, r.now).forEach(l -> repay(l, 2));
            if (!r.u.cards.contains(c)) {
                r.u.cards.add(c);
            }
            r.st.pendings.remove(r.s("jdTradeNo"));
            return m();
        });

        // ---- early repayment of the current bill (old screen): the stages due next ----
        s.on("/cust/order/repay/advance/sms.json", r -> {
            Card c = repayCard(r);
            long due = nextDue(r.u), total = 0;
            List<String> ids = new ArrayList<>();
            for (Loan l : r.u.loans) {
                for (Stage st : l.stages) {
                    if (!st.paid && st.due == due) {
                        total += st.capital + st.fee;
                        ids.add(String.valueOf(l.order.id));
                    }
                }
            }
            if (total == 0) {
                throw err("暂无待还款项");
            }
            Pending p = new Pending();
            p.phone = r.u.phone;
            p.purpose = "ADV" + r.st.nextId();
            p.data.put("due", String.valueOf(due));
            r.st.pendings.put(p.purpose, p);
            r.st.issueCaptcha(c.mobile, p.purpose, r.now);
            return m("payOrderNo", p.purpose, "payPrice", total, "orderIds", ids);
        });
        s.on("/cust/order/repay/advance/pay.json", r -> {
            Pending p = r.st.pendings.get(r.s("payOrderNo"));
            if (p == null || !p.phone.equals(r.user().phone)) {
                throw err("交易不存在");
            }
            ShopHandlers.captcha(r, repayCard(r).mobile, p.purpose, r.s("smsVCode"));
            for (Loan l : r.u.loans) {
                l.stages.stream().filter(x -> x.due == Long.parseLong(p.data.get("due"))).forEach(x -> x.paid = true);
                l.status = l.status == 1 && l.stages.stream().allMatch(x -> x.paid) ? 2 : l.status;
            }
            r.st.pendings.remove(p.purpose);
            return m();
        });
    }

    private static long nextDue(User u) {
        long next = Long.MAX_VALUE;
        for (Loan l : u.loans) {
            for (Stage s : l.stages) {
                if (!s.paid) {
                    next = Math.min(next, s.due);
                }
            }
        }
        return next;
    }

    private static User operator(Req r) {
        User u = r.user();
        if (u.credit.operatorToken == null || !u.credit.operatorToken.equals(r.s("token"))) {
            throw err("认证已过期，请重新提交");
        }
        return u;
    }
}
