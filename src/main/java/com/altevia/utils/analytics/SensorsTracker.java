/*
 * Wraps the SensorsDataAPI singleton in static helpers that build JSON property objects for shop,
 * login and identity-check events and send them under event names from TrackKeys. init creates the
 * shared SDK instance from the endpoint and debug mode fixed in static fields at class load. The
 * other methods reach that same instance through sharedInstance() without a Context. Most track
 * methods build a fresh JSONObject, add their arguments and pass it to track2, which catches any
 * Exception from the SDK and prints it. The short methods at the end only forward to earlier ones
 * under other names.
 */
package com.altevia.utils.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.altevia.global.AppConstants;
import com.altevia.mfshop.bean.kpl.CatNameBeans;
import com.altevia.utils.common.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker {
    /**
     * Codes accepted as pageType by trackHomeModuleClick and trackModuleClick. Codes 1 to 5 each
     * map to the label constant of the same kind below. TYPE_UNKNOWN, like any other value, maps
     * to no label.
     */
    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_BRAND = 2;
    public static final int TYPE_GOODS = 3;
    public static final int TYPE_LINK = 4;
    public static final int TYPE_KEYWORD = 5;
    public static final int TYPE_UNKNOWN = 6;
    /**
     * These Chinese labels are the values actually sent as pageType, not the numeric codes.
     */
    public static final String CATEGORY_LABEL = "分类";
    public static final String BRAND_LABEL = "品牌";
    public static final String GOODS_LABEL = "商品";
    public static final String LINK_LABEL = "链接";
    public static final String KEYWORD_LABEL = "关键字";

    /**
     * AppConstants.debugMode is read once, when this class is initialized. The test or production
     * endpoint chosen then stays fixed for the process. The JVM setting "sensors.server.url", when
     * given, replaces the data endpoint. The config endpoint is not used: SDK 4.3.6 takes none.
     */
    public static final String SA_SERVER_URL = System.getProperty("sensors.server.url", AppConstants.debugMode
            ? "http://203.0.113.17:8106/sa?project=test01"
            : "http://scdata.analytics.example:8106/sa?project=demo_mall");   // 这里是 SensorsAnalytics 的数据接收地址
    /**
     * Chosen by the same debugMode test as the data endpoint, but without the system-property
     * override.
     */
    public static final String SA_CONFIG_URL = AppConstants.debugMode
            ? "http://203.0.113.17:8106/config/?project=test01"
            : "http://scdata.analytics.example:8106/config/?project=demo_mall";
    /**
     * When debugMode is false, SDK debugging is switched off.
     */
    public static final SensorsDataAPI.DebugMode SA_DEBUG_MODE = AppConstants.debugMode
            ? SensorsDataAPI.DebugMode.DEBUG_AND_TRACK  // 调试模式
            : SensorsDataAPI.DebugMode.DEBUG_OFF;

    /**
     * 数据接收 URL 与仅用于调试的开关
     *
     * @param context
     */
    public static void init(Context context) {
        // Creates the shared instance with the endpoint and debug mode fixed at class load. Later
        // calls here fetch it with sharedInstance(), and enableAutoTrack2 fetches it with
        // sharedInstance(context).
        SensorsDataAPI.sharedInstance(context, SA_SERVER_URL, SA_DEBUG_MODE);
    }


    /**
     * 启用全埋点
     *
     * @param context
     */
    public static void enableAutoTrack2(Context context) {
        // Only the four automatic event types added below are switched on by this call.
        List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();

        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);       // $AppStart
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);         // $AppEnd
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN); // $AppView
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);       // $AppClick

        SensorsDataAPI.sharedInstance(context).enableAutoTrack(eventTypeList);
    }

    /**
     * registerSuperProperties 通过这种方式设置一次，之后所有的事件中都会自动加入该属性
     */
    public static void registerCommonProperties() {
        try {
            // A single super property, PlatformType set to "Android", is registered. put declares
            // JSONException, hence the try block, though a literal key and string value do not
            // trigger it.
            JSONObject commonProperties = new JSONObject();
            commonProperties.put("PlatformType", "Android");
            SensorsDataAPI.sharedInstance().registerSuperProperties(commonProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * login
     * items - String: 用户的 ID
     *
     * @param loginID
     */
    public static void login2(String loginID) {
        // The wrappers from here to track2 catch Exception rather than JSONException. Any runtime
        // failure inside the SDK call is therefore printed, and the caller carries on without
        // being told.
        try {
            SensorsDataAPI.sharedInstance().login(loginID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * logout
     */
    public static void logout2() {
        try {
            SensorsDataAPI.sharedInstance().logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * profile_set 用于设置用户的属性。如果该属性之前已经存在，则覆盖；否则，新创建
     */
    public static void profileSet2(JSONObject properties) {
        try {
            SensorsDataAPI.sharedInstance().profileSet(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * profileSet
     *
     * @param key
     * @param value
     */
    public static void profileSetValue(String key, Object value) {
        try {
            // Sets one profile property by key instead of a whole JSONObject; failures are printed
            // like in the other wrappers.
            SensorsDataAPI.sharedInstance().profileSet(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * track 记录用户的一次操作
     *
     * @param eventName
     * @param properties
     */
    public static void track2(String eventName, JSONObject properties) {
        // Every event method in this class except trackViewScreen2 sends through here, so this
        // catch-all handling applies to all of them. The properties object goes to the SDK
        // unchanged, null included.
        try {
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackForgetPassword(JSONObject properties) {
        // Sends the caller's JSONObject as built, with no fields added here.
        track2(TrackKeys.FORGET_PASSWORD, properties);
    }

    /**
     * 登录
     * items - boolean: 是否成功
     * items - String: 失败原因，仅在 isSuccess 为 false 时使用
     *
     * @param isSuccess
     * @param failReason
     */
    public static void trackLogin(boolean isSuccess, String failReason) {
        try {
            JSONObject properties = new JSONObject();
            // isSuccess is always sent; failReason is sent only on failure. A null failReason
            // leaves the key out, because JSONObject.put with a null value removes the mapping.
            // Example: trackLogin(false, "timeout") sends
            // {"isSuccess":false,"failReason":"timeout"}, while trackLogin(true, "timeout") sends
            // only {"isSuccess":true}.
            properties.put("isSuccess", isSuccess);
            if (isSuccess) {
            } else {
                properties.put("failReason", failReason);
            }
            track2(TrackKeys.LOGIN, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册
     * isSuccess - boolean，是否成功
     * entrance - String，注册渠道
     * failReason - String，注册失败原因，仅在 isSuccess 为 false 时使用
     *
     * @param isSuccess
     * @param failReason
     */
    public static void trackSignUp(boolean isSuccess, String failReason) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("isSuccess", isSuccess);
            // entrance is the fixed string "Android" on every call; the caller cannot set it.
            properties.put("entrance", "Android");
            if (isSuccess) {
            } else {
                properties.put("failReason", failReason);
            }
            track2(TrackKeys.SIGN_UP, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 商品详情
     * preseat - String: 用于显示是从什么 banner（Banner ID）或什么专区（专区 ID）到达的商品详情页
     * items - String: 商品 ID
     * items - String: 商品名称
     * items - String: 商品单价
     * item - String: 店铺名称
     *
     * @param preseat
     * @param commodityId
     * @param commodityName
     * @param pricePerCommodity
     * @param storeName
     */
    public static void trackCommodityDetail(String preseat, String commodityId, String commodityName, String pricePerCommodity, String storeName) {
        try {
            JSONObject properties = new JSONObject();
            // Each field is added only when TextUtils.isEmpty is false, which rules out both null
            // and "". A missing value therefore drops the key instead of sending an empty string.
            // The price is sent as the caller's string, not as a number.
            if (!TextUtils.isEmpty(preseat))
                properties.put("preseat", preseat);
            if (!TextUtils.isEmpty(commodityId))
                properties.put("commodityID", commodityId);
            if (!TextUtils.isEmpty(commodityName))
                properties.put("commodityName", commodityName);
            if (!TextUtils.isEmpty(pricePerCommodity))
                properties.put("pricePerCommodity", pricePerCommodity);
            if (!TextUtils.isEmpty(storeName))
                properties.put("storeName", storeName);
            track2(TrackKeys.COMMODITY_DETAIL, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码
     * items - String: 获取验证码页面位置
     * items - boolean: 是否获取成功
     *
     * @param position
     * @param isSuccess
     */
    public static void trackGetCode(String position, boolean isSuccess) {
        try {
            JSONObject properties = new JSONObject();
            // position is put as given, so a null position leaves the key out; isSuccess is always
            // present.
            properties.put("position", position);
            properties.put("isSuccess", isSuccess);
            track2(TrackKeys.GET_CODE, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * banner 点击
     * items - String: 模块名称
     * items - String: 模块在导航栏中的位置
     * items - String: 子项在模块中的位置
     * items - String: 页面类型（关键字、分类、品牌、链接、商品）
     * items - String: 子项名称
     * items - String: 内容 ID
     * items - String: 关键字
     * items - String: 链接地址
     *
     * @param moduleName
     * @param modulePosition
     * @param childPosition
     * @param pageType
     * @param childName
     * @param contentId
     * @param keyword
     * @param url
     */
    public static void trackHomeModuleClick(String moduleName, String modulePosition, String childPosition, int pageType, String childName, String contentId, String keyword, String url) {
        try {
            JSONObject properties = new JSONObject();
            if (!TextUtils.isEmpty(moduleName))
                properties.put("moduleName", moduleName);
            if (!TextUtils.isEmpty(modulePosition))
                properties.put("modulePosition", modulePosition);
            if (!TextUtils.isEmpty(childPosition))
                properties.put("childPosition", childPosition);
            // The int code becomes one of the label strings. pageTypeTemp stays empty when no case
            // matches, and the empty check below then drops the key. Example: pageType 2 sends
            // "品牌", pageType 0 skips the switch, and pageType 6 or 9 sends no pageType at all.
            String pageTypeTemp = "";
            if (pageType != 0) {
                switch (pageType) {
                    case TYPE_CATEGORY:
                        pageTypeTemp = CATEGORY_LABEL;
                        break;
                    case TYPE_BRAND:
                        pageTypeTemp = BRAND_LABEL;
                        break;
                    case TYPE_GOODS:
                        pageTypeTemp = GOODS_LABEL;
                        break;
                    case TYPE_LINK:
                        pageTypeTemp = LINK_LABEL;
                        break;
                    case TYPE_KEYWORD:
                        pageTypeTemp = KEYWORD_LABEL;
                        break;
                }
                if (!TextUtils.isEmpty(pageTypeTemp))
                    properties.put("pageType", pageTypeTemp);
            }
            if (!TextUtils.isEmpty(childName))
                properties.put("childName", childName);
            if (!TextUtils.isEmpty(contentId))
                properties.put("contentId", contentId);
            if (!TextUtils.isEmpty(keyword))
                properties.put("keyword", keyword);
            if (!TextUtils.isEmpty(url))
                properties.put("url", url);
            // Shares the HOME_MODULE_CLICK event name with trackGoodsModuleClick. Both kinds of
            // click therefore arrive as the same event and differ only in their properties.
            track2(TrackKeys.HOME_MODULE_CLICK, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页商品出口点击
     * items - String: 模块名称
     * items - String: 模块在导航栏中的位置
     * items - String: 子项在模块中的位置
     * items - String: 子项名称
     * items - String: 内容 ID
     *
     * @param moduleName
     * @param modulePosition
     * @param childPosition
     * @param childName
     * @param contentId
     */
    public static void trackGoodsModuleClick(String moduleName, String modulePosition, String childPosition, String childName, String contentId) {
        try {
            JSONObject properties = new JSONObject();
            if (!TextUtils.isEmpty(moduleName))
                properties.put("moduleName", moduleName);
            if (!TextUtils.isEmpty(modulePosition))
                properties.put("modulePosition", modulePosition);
            if (!TextUtils.isEmpty(childPosition))
                properties.put("childPosition", childPosition);
            // pageType is always the goods label here. These records look like
            // trackHomeModuleClick with TYPE_GOODS, but never carry keyword or url.
            properties.put("pageType", GOODS_LABEL);
            if (!TextUtils.isEmpty(childName))
                properties.put("childName", childName);
            if (!TextUtils.isEmpty(contentId))
                properties.put("contentId", contentId);
            track2(TrackKeys.HOME_MODULE_CLICK, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索
     * items - String: 用户输入的关键词
     * items - boolean: 搜索是否有商品结果（有或无）
     * items - boolean: 关键词是否为历史搜索词
     * items - boolean: 关键词是否为推荐词
     *
     * @param keyWord
     * @param hasResult
     * @param isHistory
     * @param isRecommend
     */
    public static void trackSearch(String keyWord, boolean hasResult, boolean isHistory, boolean isRecommend) {
        try {
            JSONObject properties = new JSONObject();
            // All four values are put unconditionally. Only a null keyWord is dropped; the three
            // booleans are always present.
            properties.put("keyWord", keyWord);
            properties.put("hasResult", hasResult);
            properties.put("isHistory", isHistory);
            properties.put("isRecommend", isRecommend);
            track2(TrackKeys.SEARCH, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 专区分类选择
     *
     * @param properties
     */
    public static void trackTypeSelect(JSONObject properties) {
        // Sends the caller's JSONObject unchanged under the TYPE_SELECT event.
        track2(TrackKeys.TYPE_SELECT, properties);
    }


    /**
     * 专区筛选
     * items - String[]: 品牌名称
     * items - String[]: 分类名称
     * items - String: 价格区间低
     * items - String: 价格区间高
     *
     * @param brandBeans
     * @param catBeans
     * @param brandActMinPrice
     * @param brandActMaxPrice
     */
    public static void trackFilter(List<CatNameBeans.BrandBean> brandBeans,
                                   List<CatNameBeans.CatBean> catBeans,
                                   String brandActMinPrice,
                                   String brandActMaxPrice) {
        try {
            JSONObject properties = new JSONObject();
            // Brand names are copied in list order into a JSON array under brandName. Example: two
            // beans named A and B give ["A","B"]. When CommonUtils2.isEmpty reports the list
            // empty, the key is left out.
            if (!CommonUtils2.isEmpty(brandBeans)) {
                JSONArray brandIdJARay = new JSONArray();
                for (CatNameBeans.BrandBean brandBean : brandBeans) {
                    brandIdJARay.put(brandBean.getBrandName());
                }
                properties.put("brandName", brandIdJARay);
            }
            if (!CommonUtils2.isEmpty(catBeans)) {
                // Category names go into a second array under the key type, reusing the local name
                // brandIdJARay.
                JSONArray brandIdJARay = new JSONArray();
                for (CatNameBeans.CatBean catBean : catBeans) {
                    brandIdJARay.put(catBean.getCategoryName());
                }
                properties.put("type", brandIdJARay);
            }

            // The price bounds are independent strings, so either one can be sent without the
            // other.
            if (!TextUtils.isEmpty(brandActMinPrice))
                properties.put("lowPrice", brandActMinPrice);
            if (!TextUtils.isEmpty(brandActMaxPrice))
                properties.put("highPrice", brandActMaxPrice);

            track2(TrackKeys.FILTER, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 专区排序
    public static void trackSort(int type, boolean isPriceUp) {
        try {
            JSONObject properties = new JSONObject();
            // Codes 1, 2 and 3 select the sortMethod label. Any other code still sends the event,
            // just without sortMethod.
            if (type == 1) {
                properties.put("sortMethod", "综合");
            } else if (type == 2) {
                properties.put("sortMethod", "销量");
            } else if (type == 3) {
                properties.put("sortMethod", "价格");
            }
            // trend is added only for the price sort, so isPriceUp is ignored otherwise. Example:
            // trackSort(3, true) sends {"sortMethod":"价格","trend":"上升"}, and trackSort(2, true)
            // sends {"sortMethod":"销量"}.
            if (type == 3) {
                if (isPriceUp) {
                    properties.put("trend", "上升");
                } else {
                    properties.put("trend", "下降");
                }
            }
            track2(TrackKeys.SORT, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看更多
     * items - String: 查看更多页面位置
     *
     * @param position
     */
    public static void trackMore(String position) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("position", position);
            track2(TrackKeys.MORE, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增地址
     * receiverName - String: 收货人姓名
     * receiverProvince - String: 省
     * isdefault - boolean: 是否设为默认地址
     *
     * @param receiverName
     * @param receiverProvince
     * @param isdefault
     */
    public static void trackNewAddress(String receiverName, String receiverProvince, boolean isdefault) {
        try {
            JSONObject properties = new JSONObject();
            // Both strings are put as given, and a null one removes its key; isdefault is always
            // sent.
            properties.put("receiverName", receiverName);
            properties.put("receiverProvince", receiverProvince);
            properties.put("isdefault", isdefault);
            track2(TrackKeys.NEW_ADDRESS, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 激活
     * discountName - String: 券名称
     * discountAmount - Object: 券面额
     *
     * @param discountName
     * @param discountAmount
     */
    public static void trackActivation(String discountName, Object discountAmount) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("discountName", discountName);
            // discountAmount is an Object, so it is stored as its own JSON type. JSONObject.put
            // throws JSONException for a NaN or infinite Double; the catch below prints it, and
            // the event is then not sent.
            properties.put("discountAmount", discountAmount);
            track2(TrackKeys.ACTIVATION, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 身份证 OCR
     * items - String: OCR 服务供应商
     * items - boolean: 是否成功
     * items - String: 失败原因
     *
     * @param isFront
     * @param isSuccess
     * @param failReason
     */
    public static void trackIdCardOcr(boolean isFront, boolean isSuccess, String failReason) {
        try {
            JSONObject properties = new JSONObject();
            // The supplier value is the fixed TrackKeys.SUPPLIER_NAME constant, not a caller
            // argument.
            properties.put("supplier", TrackKeys.SUPPLIER_NAME);
            properties.put("isSuccess", isSuccess);
            if (isSuccess && !TextUtils.isEmpty(failReason)) {

            } else {
                properties.put("failReason", failReason);
            }
            // isFront picks only the event name; front and back scans carry the same property set.
            if (isFront) {
                track2(TrackKeys.ID_CARD_FRONT, properties);
            } else {
                track2(TrackKeys.ID_CARD_BACK, properties);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 人脸识别认证
     * items - String: 识别通道
     * items - boolean: 是否通过
     * items - String: 失败原因
     *
     * @param isSuccess
     * @param failReason
     */
    public static void trackFaceRecognition(boolean isSuccess, String failReason) {
        try {
            JSONObject properties = new JSONObject();
            // The same supplier constant is sent here, but under the key IdentificationChannel.
            // The result goes under IsThroughFacerecognition rather than isSuccess.
            properties.put("IdentificationChannel", TrackKeys.SUPPLIER_NAME);
            properties.put("IsThroughFacerecognition", isSuccess);
            if (isSuccess && !TextUtils.isEmpty(failReason)) {

            } else {
                properties.put("failReason", failReason);
            }
            track2(TrackKeys.FACE_RECOGNITION, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 手动记录一次页面浏览
     *
     * @param title
     * @param screenName
     */
    public static void trackViewScreen2(String title, String screenName) {
        try {
            JSONObject properties = new JSONObject();
            // The screen is described only by these two properties, since the first argument to
            // trackViewScreen below is null. TrackKeys.TITLE supplies the $title key.
            properties.put(TrackKeys.TITLE, title); // 屏幕标题
            properties.put("$screen_name", screenName); // 页面名称

            SensorsDataAPI.sharedInstance().trackViewScreen(null, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取验证码结果，position 为获取验证码的页面位置
     */
    public static void track(String position, boolean isSuccess) {
        // Sends the same GET_CODE event as trackGetCode, with identical properties.
        trackGetCode(position, isSuccess);
    }

    /**
     * 注册结果，同 trackSignUp
     */
    public static void trackRegister(boolean isSuccess, String failReason) {
        trackSignUp(isSuccess, failReason);
    }

    /**
     * 新增地址，同 trackNewAddress
     */
    public static void trackAddAddress(String receiverName, String receiverProvince, boolean isdefault) {
        trackNewAddress(receiverName, receiverProvince, isdefault);
    }

    /**
     * 设为默认地址：省、市记入用户属性
     */
    public static void trackDefaultAddress(JSONObject properties) {
        // Writes the caller's JSONObject into the user profile through profileSet2, overwriting
        // existing values; no event is tracked.
        profileSet2(properties);
    }

    /**
     * 首页模块点击，pageType 为资源的 genre（1 分类、2 品牌、3 商品、4 链接、5 关键字）
     */
    public static void trackModuleClick(String moduleName, String modulePosition, String childPosition, int pageType, String childName, String contentId, String keyword, String url) {
        trackHomeModuleClick(moduleName, modulePosition, childPosition, pageType, childName, contentId, keyword, url);
    }

    /**
     * 查看更多，同 trackMore
     */
    public static void trackMoreClick(String position) {
        trackMore(position);
    }

}
