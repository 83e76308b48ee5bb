/*
 * Gathers the server paths and page addresses the screens use. The mutable roots are read once at
 * class load, and the H5 page constants are fixed from them. The request paths are relative and
 * get their host elsewhere, as through RequestManager.buildUrl in the screens shown.
 */
package com.altevia.global;

import com.altevia.mfshop.BuildConfig;

/**
 * Server paths and H5 addresses. The roots come from BuildConfig unless a JVM system property
 * names another (mfshop.api.root, mfshop.h5.root), so a run can point the app at another server;
 * ChoiceEnvironmentActivity changes the non-final ones at run time.
 */
public class ApiUrl {
    /**
     * With no property set, the root is BuildConfig.API_HOST followed directly by
     * BuildConfig.FLAVOR_API, with nothing between them.
     */
    public static String SHOP_API_ROOT_URL = System.getProperty("mfshop.api.root", BuildConfig.API_HOST + BuildConfig.FLAVOR_API);
    /**
     * Both page roots read the same property; this one appends "old/" for the older static pages.
     */
    public static String WEB_BASE_URL = System.getProperty("mfshop.h5.root", BuildConfig.H5_HOST) + "old/";
    /**
     * Pages under this root are routes after the '#' of a single index.html.
     */
    public static String H5_BASE_URL = System.getProperty("mfshop.h5.root", BuildConfig.H5_HOST) + "xiamai/index.html#/";
    /**
     * These copy the values at class load, so reassigning WEB_BASE_URL or H5_BASE_URL later does
     * not change them.
     */
    public static String ALT_URL_PREFIX = WEB_BASE_URL;
    public static String ALT_H5_URL_PREFIX = H5_BASE_URL;

    // H5 pages
    public static final String ABOUT_US_URL = WEB_BASE_URL + "aboutUs.html";
    /**
     * This and the other final page addresses are built once from the roots at class load, so
     * changing the roots at run time leaves them on the first host.
     */
    public static final String NORMAL_QUESTION_URL = WEB_BASE_URL + "question.html";
    public static final String TEL_TO_US_URL = WEB_BASE_URL + "telToUs.html";
    public static final String QUIT_GOODS_URL = H5_BASE_URL + "quitGoods";
    /**
     * Ends with "id=", so callers append the id.
     */
    public static final String TIME_LIMIT_URL = H5_BASE_URL + "timeLimit?id=";
    public static final String LOGIN_HT_URL = WEB_BASE_URL + "registerAgreement.html";
    public static final String ZHIMA_HT_URL = WEB_BASE_URL + "zhimaAgreement.html";
    /**
     * This and the next address end with "token=" and expect the token to be appended.
     */
    public static final String CREDIT_HT_URL = H5_BASE_URL + "creditAgreement?token=";
    public static final String BUY_PROTOCOL_URL = H5_BASE_URL + "buyProtocol?token=";

    // account and config
    public static final String STOP_SERVICE_PATH = "/sys/config/stopService.json";
    // home and search
    public static final String REVEAL_SEARCH_PATH = "/reveal/search.json";
    /**
     * Like every request path here, this is relative and is joined to a host by the caller.
     */
    public static final String REVEAL_HOMEPAGE_PATH = "/reveal/homepage.json";
    public static final String HOME_BANNER_PATH = "/home/banner.json";
    public static final String HOME_CATEGORY_ALL_PATH = "/home/category/all.json";
    public static final String PRODUCT_RETRIEVAL_PATH = "/product/retrieval.json";
    // product
    public static final String PRODUCT_DETAIL_PATH = "/product/detail.json";
    public static final String PRODUCT_EDITION_PATH = "/product/edition.json";
    public static final String ORDER_CHECK_PATH = "/product/check.json";
    // cart
    public static final String CART_SHOW_NUM_PATH = "/shopping/cart/num.json";
    public static final String CART_QUERY_PATH = "/shopping/cart/query.json";
    public static final String CART_SAVE_PATH = "/shopping/cart/save.json";
    public static final String CART_DELETE_PATH = "/shopping/cart/delete.json";
    // addresses
    public static final String MY_ADDRESS_PATH = "/cust/address/list.json";
    // orders and invoices
    public static final String ORDER_PAGE_PATH = "/cust/order/page.json";
    public static final String ORDER_LIST_PATH = "/cust/order/list.json";
    public static final String ORDER_CANCEL_PATH = "/cust/order/cancel.json";
    public static final String ORDER_TRACKER_PATH = "/cust/order/tracker.json";
    public static final String AFTER_SALE_FIND_PATH = "/cust/order/afterSale.json";
    public static final String INVOICE_SAVE_PATH = "/invoice/save.json";
    // checkout (FillInOrderActivity)
    public static final String SALE_CHECK_PATH = "/cust/order/saleCheck.json";
    /**
     * FillInOrderActivity posts this, SALE_CHECK_PATH, PRE_ORDER_COUPONS_PATH and
     * ORDER_CREATE_PATH with the same parameter map.
     */
    public static final String CREDIT_BUDGET_PATH = "/cust/order/budget.json";
    public static final String PRE_ORDER_COUPONS_PATH = "/cust/coupon/preOrder.json";
    public static final String ORDER_CREATE_PATH = "/cust/order/create.json";
    // instalment payment
    public static final String DEFAULT_CARD_PATH = "/card/default.json";
    public static final String ORDER_PAY_SMS_PATH = "/cust/order/pay/sms.json";
    public static final String ORDER_PAY_PATH = "/cust/order/pay.json";
    public static final String BUDGET_PAY_PATH = "/cust/order/budgetPay.json";
    public static final String REPAYMENT_DAY_SETUP_PATH = "/cust/order/repaymentDay.json";
    public static final String SIGN_ORDER_PATH = "/cust/order/sign.json";
    // credit application
    public static final String PROCESS_ROUTE_PATH = "/credit/process/route.json";
    public static final String PROCESS_RESULT_STATUS_PATH = "/credit/process/result.json";
    /**
     * FillInOrderActivity also reads this to show the available quota.
     */
    public static final String PROCESS_CREDIT_INFO_PATH = "/credit/process/creditInfo.json";
    public static final String MOBILE_LOGIN_PATH = "/credit/mobile/login.json";
    public static final String MOBILE_SMS_CAPTCHA_PATH = "/credit/mobile/sms.json";
    public static final String SAVE_ID_IMG_PATH = "/credit/identity/saveIdImg.json";
    public static final String FACE_PAIR_PATH = "/credit/identity/facePair.json";
    public static final String CREDIT_CARD_PATH = "/credit/identity/card.json";
    public static final String IDENTITY_SAVE_INFO_PATH = "/credit/identity/saveInfo.json";
    // bills
    public static final String USER_BILL_INFO_PATH = "/cust/order/bill/userInfo.json";
    public static final String BILL_MY_INFO_PATH = "/cust/order/bill/myInfo.json";
    public static final String BILL_PERIOD_PATH = "/cust/order/bill/period.json";
    public static final String BILL_PERIOD_INFO_PATH = "/cust/order/bill/period/info.json";
    public static final String BILL_PERIOD_PRODUCT_INFO_PATH = "/cust/order/bill/period/product.json";
    public static final String BILL_WASTE_PATH = "/cust/order/bill/waste.json";
    public static final String BUDGET_STAGES_PATH = "/cust/order/bill/budgetStages.json";
    public static final String ORDER_STAGES_PATH = "/cust/order/bill/stages.json";
}
