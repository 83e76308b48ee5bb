/*
 * Drives a home screen list in which each entry of a module list becomes one row, and each row is
 * built and filled by a holder chosen from that module's style number. getItemViewType turns the
 * style into a view type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder picks the bind path by holder class, usually binding the module's resources
 * first and its module keys second. Image and banner clicks in the holders call openResource,
 * which routes by the resource's genre to search results, product detail, a web page or keyword
 * search, and records the click with SensorsTracker. The adapter keeps the last bound flash-sale
 * holder so outside code can push countdown text into it, and four private helpers post click
 * reports to a shared statistics endpoint.
 */
package com.altevia.mfshop.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.kpl.GoodsSearchResultActivity;
import com.altevia.mfshop.activity.main.SpecialZoneActivity;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.bean.kpl.Category;
import com.altevia.mfshop.bean.kpl.HomeBannerBean;
import com.altevia.mfshop.bean.kpl.IndexBean;
import com.altevia.mfshop.bean.kpl.IndexModuleBean;
import com.altevia.mfshop.bean.kpl.IndexModuleKeys;
import com.altevia.mfshop.bean.kpl.ModelResource;
import com.altevia.mfshop.webview.WebViewActivity;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.tablayout.HomeBannerImageHolderView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页adapter
 */
public class HomeRecycleAdapter extends RecyclerView.Adapter {
    //style_code 显示样式
    //1:BannerView
    //2:分类
    //3:广告活动
    //4:热销新品,秒杀
    //5:限时抢购
    //6:弹框主题1（banner下的四大模块）
    //7:弹框主题2
    //8:弹框主题3
    //9:品牌
    //10:版块
    //11:新人专享
    //12:为你推荐
    private static final int STYLE_CODE_1 = 1;  //BannerView
    private static final int STYLE_CODE_2 = 2;  //图标横排
    private static final int STYLE_CODE_3 = 3;  //广告活动
    private static final int STYLE_CODE_6 = 6;  //主题模块1
    private static final int STYLE_CODE_7 = 7;  //主题模块2
    private static final int STYLE_CODE_8 = 8;  //主题模块3
    private static final int STYLE_CODE_9 = 9;  //品牌
    private static final int STYLE_CODE_10 = 10;  //热销单品
    private static final int STYLE_CODE_12 = 12;  //猜你喜欢

    /**
     * Public aliases for the same view type numbers. STYLE_LIMIT_TIME equals 4 and STYLE_SPECIAL
     * equals 5, so they match style codes 4 and 5 in the switches below. Each view type is the
     * server's style number, so a new style needs a case in getItemViewType, onCreateViewHolder
     * and onBindViewHolder. Two constants with the same value cannot both be case labels in one
     * switch.
     */
    public static final int STYLE_BANNER = STYLE_CODE_1;              //BannerView
    public static final int STYLE_CATEGORY = STYLE_CODE_2;              //图标横排
    public static final int STYLE_AD = STYLE_CODE_3;                //广告活动
    public static final int STYLE_LIMIT_TIME_ALT = 4;           //秒杀
    public static final int STYLE_LIMIT_TIME = STYLE_LIMIT_TIME_ALT;
    public static final int STYLE_SPECIAL_ALT = 5;               //限时抢购
    public static final int STYLE_SPECIAL = STYLE_SPECIAL_ALT;                //限时抢购
    public static final int STYLE_THEME1 = STYLE_CODE_6;                 //弹框主题
    public static final int STYLE_NEW_PEOPLE = 11;              //新人专享

    /**
     * 每个模块显示的ITEM数量
     */
    public static int maxItemsPerModule = 6;
    /**
     * The list that backs the rows. It is held by reference and not copied, so edits the caller
     * makes to it show up on the next bind. The field may be null or empty; getItemCount then
     * returns 0.
     */
    private List<IndexModuleBean> modules;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Last IndexBean passed to updateIndex. It is stored even when its body is empty and the
     * modules are not replaced.
     */
    private IndexBean indexBean;

    /**
     * The context is used to inflate layouts, load images with Glide, start activities and build
     * requests. The module list may be null; every method that reads it checks for emptiness
     * first.
     */
    public HomeRecycleAdapter(List<IndexModuleBean> indexModuleBeans, Context context) {
        this.modules = indexModuleBeans;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    //用来保存秒杀的holder  用来更新秒杀的时间
    private LimitTimeHolder limitTimeHolder;


    /**
     * Returns the holder last bound in the flash-sale branch of onBindViewHolder, or null until
     * one has been bound. The field is only replaced when another LimitTimeHolder is bound and is
     * never cleared, so it can point to a holder that has since scrolled off screen.
     */
    public LimitTimeHolder getLimitTimeHolder() {
        return limitTimeHolder;
    }

    /**
     * Replaces the modules only when the new body is non-empty, so an empty body keeps the
     * previous rows in the list. No notify call is made here; the caller has to refresh the list
     * after this call.
     */
    public void updateIndex(IndexBean indexBean) {
        this.indexBean = indexBean;
        List<IndexModuleBean> indexModuleBeans = indexBean.getBody();
        if (!CommonUtils2.isEmpty(indexModuleBeans)) {
            setModules(indexModuleBeans);
        }
    }

    public List<IndexModuleBean> getModules() {
        return modules;
    }

    /**
     * Swaps the backing list without notifying RecyclerView. The caller must call a notify method
     * afterwards, or the row count and the views will not match the new data.
     */
    public void setModules(List<IndexModuleBean> modules) {
        this.modules = modules;
    }

    /**
     * Returns the module's style number when it is one of the twelve handled styles. It returns 0
     * for an empty list, a null module, a null model or any other style. For example, style 7
     * yields 7 and so a Theme2Holder, while style 13 yields 0 and so a blank placeholder row.
     */
    @Override
    public int getItemViewType(int position) {
        //未匹配到样式时返回0
        int viewType = 0;
        if (!CommonUtils2.isEmpty(modules)) {
            //获取数据项
            IndexModuleBean indexModuleBean = modules.get(position);
            if (indexModuleBean != null) {
                //获取模块的显示方式的代码
                IndexModuleKeys indexModuleKeys = indexModuleBean.getModel();
                if (indexModuleKeys != null) {
                    // Each case returns its own number, so the switch acts as a whitelist. Only
                    // styles 1 to 12 pass through, and anything else leaves viewType at 0.
                    switch (indexModuleKeys.getStyle()) {
                        case 1:
                            viewType = STYLE_CODE_1;
                            break;
                        case 2:
                            viewType = STYLE_CODE_2;
                            break;
                        case 3:
                            viewType = STYLE_CODE_3;
                            break;
                        case 4:
                            viewType = STYLE_LIMIT_TIME;
                            break;
                        case 5:
                            viewType = STYLE_SPECIAL;
                            break;
                        case 6:
                            viewType = STYLE_CODE_6;
                            break;
                        case 7:
                            viewType = STYLE_CODE_7;
                            break;
                        case 8:
                            viewType = STYLE_CODE_8;
                            break;
                        case 9:
                            viewType = STYLE_CODE_9;
                            break;
                        case 10:
                            viewType = STYLE_CODE_10;
                            break;
                        case 11:
                            viewType = STYLE_NEW_PEOPLE;
                            break;
                        // STYLE_CODE_12 is 12, so this case matches style 12 like the numeric
                        // cases above it.
                        case STYLE_CODE_12:
                            viewType = STYLE_CODE_12;
                            break;

                    }
                }
            }
        }
        return viewType;
    }

    /**
     * Builds one holder per view type. Each layout is inflated with attachToRoot false because
     * RecyclerView attaches the row view itself. The limit-time, special and new-people cases
     * share their numbers with style codes 4, 5 and 11.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holderGlobal = null;
        switch (viewType) {
            case STYLE_CODE_1:
                View bannerView = inflater.inflate(R.layout.banner_view, parent, false);
                // Asks the banner row to take focus as soon as it is inflated, before the holder
                // is created around it.
                bannerView.requestFocus();
                holderGlobal = new BannerHolder(bannerView);
                break;
            case STYLE_CODE_2:
                holderGlobal = new CategoryPartHolder(inflater.inflate(R.layout.category_item_in_homepage,
                        parent, false)
                );
                break;
            case STYLE_CODE_3:
                holderGlobal = new AdHolder(inflater.inflate(R.layout.layout_home_ad_activity,
                        parent, false));
                break;
            case STYLE_LIMIT_TIME:
                holderGlobal = new LimitTimeHolder(inflater.inflate(R.layout.limit_time_part_home, parent, false));
                break;
            case STYLE_SPECIAL:
                holderGlobal = new SpecialProductHolder(inflater.inflate(R.layout.special_product_layout,
                        parent, false));
                break;
            case STYLE_CODE_6:
                holderGlobal = new Theme1Holder(inflater.inflate(R.layout.layout_module_home_theme1, parent, false));
                break;
            case STYLE_CODE_7:
                holderGlobal = new Theme2Holder(inflater.inflate(R.layout.layout_module_home_theme2, parent, false));
                break;
            case STYLE_CODE_8:
                holderGlobal = new Theme3Holder(inflater.inflate(R.layout.layout_module_home_theme3, parent, false));
                break;
            case STYLE_CODE_9:
                holderGlobal = new BrandPartHolder(inflater.inflate(R.layout.brand_part_layout, parent, false));
                break;
            case STYLE_CODE_10:
                holderGlobal = new NormalGoodsHolder(inflater.inflate(R.layout.layout_normal_goods, parent, false));
                break;
            case STYLE_NEW_PEOPLE:
                holderGlobal = new NewPeopleProductHolder(inflater.inflate(R.layout.new_people_product_layout,
                        parent, false));
                break;
            case STYLE_CODE_12:
                holderGlobal = new GuessYouLikeHolder(inflater.inflate(R.layout.guess_you_like_part_home,
                        parent, false)
                );
                break;
            // Type 0 and any unknown type get an empty View. An anonymous subclass is needed
            // because RecyclerView.ViewHolder is abstract. Such rows show nothing, and
            // onBindViewHolder matches none of its branches for them.
            default:
                holderGlobal = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;
        }
        return holderGlobal;
    }

    /**
     * Dispatches on the holder's runtime class, not on the view type. Most branches bind only when
     * the module has resources, so a recycled holder given an empty module keeps the content it
     * showed last. Resources are bound before keys; the click listeners read the keys field only
     * when tapped, so this order still gives them current keys.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception during a bind is printed and swallowed, so a malformed module leaves its
        // row partly bound instead of crashing the whole list. For example, a null model reaching
        // the flash-sale branch throws on getName and ends up here.
        try {
            if (!CommonUtils2.isEmpty(modules)) {
                //获取数据项
                IndexModuleBean indexModuleBean = modules.get(position);
                if (indexModuleBean != null) {
                    //获取模块的资源
                    List<ModelResource> resources = indexModuleBean.getModelResource();
                    //获取模块的键值
                    IndexModuleKeys indexModuleKeys = indexModuleBean.getModel();
                    if (holder instanceof BannerHolder) {
                        final BannerHolder bannerHolder = (BannerHolder) holder;
                        if (!CommonUtils2.isEmpty(resources)) {
                            bannerHolder.bindBanners(resources);
                            bannerHolder.setModuleKeys(indexModuleKeys);
                        }
                    } else if (holder instanceof CategoryPartHolder) {
                        final CategoryPartHolder categoryPartHolder = (CategoryPartHolder) holder;
                        if (!CommonUtils2.isEmpty(resources)) {
                            categoryPartHolder.bindItems(resources);
                            categoryPartHolder.setModuleKeys(indexModuleKeys);
                        }
                    } else if (holder instanceof SpecialProductHolder) {
                        final SpecialProductHolder specialProductHolder = (SpecialProductHolder) holder;
                        if (!CommonUtils2.isEmpty(resources)) {
                            // Cuts the list to the first maxItemsPerModule entries. With the
                            // default of 6, nine resources become items 0 to 5, and four resources
                            // are passed through unchanged.
                            List<ModelResource> resourceList = new ArrayList<>();
                            if (!CommonUtils2.isEmpty(resources)) {
                                if (resources.size() > maxItemsPerModule) {
                                    for (int i = 0; i < maxItemsPerModule; i++) {
                                        resourceList.add(resources.get(i));
                                    }
                                    specialProductHolder.bindResources(resourceList);
                                } else {
                                    specialProductHolder.bindResources(resources);
                                }
                                specialProductHolder.setModuleKeys(indexModuleBean.getModel());
                            }
                        }
                        // Runs even when resources are empty, so the title and the grid adapter's
                        // keys still follow the current module.
                        specialProductHolder.setModuleKeys(indexModuleKeys);
                    } else if (holder instanceof BrandPartHolder) {
                        final BrandPartHolder brandPartHolder = (BrandPartHolder) holder;
                        if (!CommonUtils2.isEmpty(resources)) {
                            brandPartHolder.bindBrands(resources);
                            brandPartHolder.setModuleKeys(indexModuleKeys);
                        }
                    } else if (holder instanceof GuessYouLikeHolder) {
                        final GuessYouLikeHolder guessYouLikeHolder = (GuessYouLikeHolder) holder;
                        if (!CommonUtils2.isEmpty(resources)) {
                            guessYouLikeHolder.bindResources(resources);
                            guessYouLikeHolder.bindKeys(indexModuleKeys);
                        }
                    } else if (holder instanceof LimitTimeHolder) {
                        // Stores the holder in the adapter before the emptiness check, so
                        // getLimitTimeHolder returns it even when this module has no items.
                        limitTimeHolder = (LimitTimeHolder) holder;
                        if (!CommonUtils2.isEmpty(resources)) {
                            // setTitle falls back to a fixed label when the module name is empty.
                            limitTimeHolder.setTitle(indexModuleKeys.getName());
                            limitTimeHolder.bindResources(resources);
                            limitTimeHolder.setModuleKeys(indexModuleKeys);
                        }
                    } else if (holder instanceof Theme1Holder) {
                        final Theme1Holder theme1Holder = (Theme1Holder) holder;
                        if (!CommonUtils2.isEmpty(resources)) {
                            theme1Holder.bindItems(resources);
                            theme1Holder.setModuleKeys(indexModuleKeys);
                        }
                    } else if (holder instanceof Theme2Holder) {
                        final Theme2Holder theme2Holder = (Theme2Holder) holder;
                        if (!CommonUtils2.isEmpty(resources)) {
                            theme2Holder.bindItems(resources);
                            theme2Holder.setModuleKeys(indexModuleKeys);
                        }
                    } else if (holder instanceof Theme3Holder) {
                        final Theme3Holder theme3Holder = (Theme3Holder) holder;
                        if (!CommonUtils2.isEmpty(resources)) {
                            theme3Holder.bindItems(resources);
                            theme3Holder.setModuleKeys(indexModuleKeys);
                        }
                    } else if (holder instanceof NormalGoodsHolder) {
                        NormalGoodsHolder normalGoodsHolder = (NormalGoodsHolder) holder;
                        // Splits the module's resources by type. Type 6 entries go to the banner
                        // and type 3 entries go to the horizontal goods list; null entries and
                        // other types are dropped. For example, types [6, 3, 3, 1] give one banner
                        // and two goods.
                        List<ModelResource> perhapsBanner = indexModuleBean.getModelResource();
                        if (!CommonUtils2.isEmpty(perhapsBanner)) {
                            List<ModelResource> impBanners = new ArrayList<>();
                            List<ModelResource> impGoods = new ArrayList<>();
                            for (ModelResource resource : perhapsBanner) {
                                if (resource != null) {
                                    int topType = resource.getType();
                                    if (topType == 6) {
                                        impBanners.add(resource);
                                    } else if (topType == 3) {
                                        impGoods.add(resource);
                                    }
                                }
                            }
                            // The banner is bound before the goods because bindBanner hands its
                            // first entry to the goods adapter as the selected resource, and
                            // bindGoods then redraws the list with that selection already set.
                            normalGoodsHolder.bindBanner(impBanners);
                            normalGoodsHolder.bindGoods(impGoods);
                            normalGoodsHolder.setModuleKeys(indexModuleKeys);
                        }
                    } else if (holder instanceof AdHolder) {
                        AdHolder adActivityHolder = (AdHolder) holder;
                        List<ModelResource> resourceList = indexModuleBean.getModelResource();
                        if (!CommonUtils2.isEmpty(resourceList)) {
                            // The holder keeps this list itself and reads its first entry again
                            // when the image is tapped.
                            adActivityHolder.bindResources(resourceList);
                            adActivityHolder.setModuleKeys(indexModuleKeys);
                        }
                    } else if (holder instanceof NewPeopleProductHolder) {
                        NewPeopleProductHolder newPeopleProductHolder = (NewPeopleProductHolder) holder;
                        // Unlike the other branches, this one has no emptiness check and passes no
                        // module keys.
                        newPeopleProductHolder.bindResources(indexModuleBean.getModelResource());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty module list gives zero rows, so getItemViewType and onBindViewHolder are
        // never asked for a position.
        return !CommonUtils2.isEmpty(modules) ? modules.size() : 0;
    }

    /**
     * 上报banner点击
     */
    private void reportBannerClick(int bannerNum, HomeBannerBean home) {
        // A missing type ends the report before any request is built.
        String type = home.getType();
        if (TextUtils.isEmpty(type))
            return;
        String requestUrl = RequestManager.buildUrl(context, "/minutes/synthesize.json");
        Map params = new HashMap<>();
        params.put("source", "1");
        params.put("module", "2");
        // The banner number is sent 1-based, so bannerNum 0 is reported as "1".
        params.put("bannerNumber", String.valueOf(bannerNum + 1));
        // The type string decides which single id field is added: "1" for a category, "2" for a
        // brand, "3" for a product, "4" for a link and "5" for a keyword. Any other non-empty type
        // sends only source, module and bannerNumber.
        if ("1".equals(type)) {
            params.put("categoryId", home.getCategoryId());
        } else if ("2".equals(type)) {
            params.put("brandId", home.getBrandId());
        } else if ("3".equals(type)) {
            params.put("productId", String.valueOf(home.getProductId()));
        } else if ("4".equals(type)) {
            params.put("htmlLink", String.valueOf(home.getLinkUrl()));
        } else if ("5".equals(type)) {
            params.put("keyWord", String.valueOf(home.getKeyWord()));
        }
        // The result is ignored; both callbacks are empty overrides, so neither success nor
        // failure has any effect on the screen.
        RequestManager.getInstance(context)
                .requestString(requestUrl, params, new ToastErrorCallback(context) {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                }, false);
    }

    /**
     * Shared click handler for the holders. It does nothing when keys or resource is null or when
     * numPosition is empty. numPosition is the 1-based slot number as a string; the
     * NormalGoodsHolder banner passes "0". The genre picks the target screen, and each branch that
     * opens a screen then records it with trackModuleClick using the module name, the module sort
     * and numPosition.
     */
    public void openResource(IndexModuleKeys keys, ModelResource resource, String numPosition) {
        if (keys == null || resource == null || TextUtils.isEmpty(numPosition))
            return;
        switch (resource.getGenre()) {
            case 1:
                Intent categoryIntent = new Intent(context, GoodsSearchResultActivity.class);
                categoryIntent.putExtra("categoryId", resource.getCategoryId());
                categoryIntent.putExtra("categoryName", resource.getName());
                categoryIntent.putExtra("MODULE_ORIGIN", keys.getName());
                categoryIntent.putExtra("GENRE", resource.getGenre());
                // HOME_NAV_ID is added only for a non-zero id. BrandPartHolder zeroes the id
                // before calling, so brand slot clicks never carry it.
                if (resource.getId() != 0) {
                    categoryIntent.putExtra("HOME_NAV_ID", resource.getId());
                }
                context.startActivity(categoryIntent);
                SensorsTracker.trackModuleClick(keys.getName(), String.valueOf(keys.getSort()),
                        numPosition, resource.getGenre(), resource.getName(), String.valueOf(resource.getCategoryId()), "", "");
                break;
            case 2:
                Intent brandIntent = new Intent(context, GoodsSearchResultActivity.class);
                brandIntent.putExtra("brandId", resource.getBrandId());
                brandIntent.putExtra("brandName", resource.getName());
                brandIntent.putExtra("MODULE_ORIGIN", keys.getName());
                brandIntent.putExtra("GENRE", resource.getGenre());
                if (resource.getId() != 0) {
                    brandIntent.putExtra("HOME_NAV_ID", resource.getId());
                }
                context.startActivity(brandIntent);
                SensorsTracker.trackModuleClick(keys.getName(), String.valueOf(keys.getSort()),
                        numPosition, resource.getGenre(), resource.getName(), String.valueOf(resource.getBrandId()), "", "");
                break;
            case 3:
                int productId = resource.getProductId();
                // A zero product id ends the method, so no screen opens and no click is tracked.
                if (productId == 0)
                    return;
                Intent productIntent = new Intent(context, ProductDetailActivity.class);
                productIntent.putExtra("PRODUCT_ID", productId);
                productIntent.putExtra("MODULE_ORIGIN", keys.getName());
                context.startActivity(productIntent);
                SensorsTracker.trackModuleClick(keys.getName(), String.valueOf(keys.getSort()),
                        numPosition, resource.getGenre(), resource.getName(), String.valueOf(productId), "", "");
                break;
            case 4:
                Intent webIntent = new Intent(context, WebViewActivity.class);
                webIntent.putExtra("MODULE_ORIGIN", keys.getName());
                String url = resource.getLinkUrl();
                // An empty link leaves the intent unused, so nothing opens and nothing is tracked.
                if (!TextUtils.isEmpty(url)) {
                    if (url.indexOf("?") != -1) {
                        url = url + "&source=app";
                    } else {
                        url = url + "?source=app";
                    }
                    // only the app's own H5 pages get the session token
                    if (PreferenceCache.getInstance(context).getBoolean("is_login", false)
                            && Uri.parse(ApiUrl.H5_BASE_URL).getHost().equalsIgnoreCase(Uri.parse(url).getHost())) {
                        try {
                            // The stored token is URL-encoded as UTF-8 so characters such as "&"
                            // or "=" cannot split the query. If UTF-8 encoding fails, the
                            // exception is printed and the URL goes on without a token.
                            String token = "&token=" + URLEncoder.encode(PreferenceCache.getInstance(context).getString("token", ""), "UTF-8");
                            url += token;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    //日志中隐藏token
                    Log.d("devlog", url.replaceAll("token=[^&]*", "token=***"));
                    webIntent.putExtra("MODULE_ORIGIN", keys.getName());
                    webIntent.putExtra("url", url);
                    context.startActivity(webIntent);
                    SensorsTracker.trackModuleClick(keys.getName(), String.valueOf(keys.getSort()),
                            numPosition, resource.getGenre(), resource.getName(), "", "", url);
                }
                break;
            case 5:
                Intent gotoSearch = new Intent(context, GoodsSearchResultActivity.class);
                // The keyword goes to the search screen without an emptiness check, and no
                // MODULE_ORIGIN or GENRE extras are sent.
                gotoSearch.putExtra("keywords", resource.getKeyword());
                context.startActivity(gotoSearch);
                SensorsTracker.trackModuleClick(keys.getName(), String.valueOf(keys.getSort()),
                        numPosition, resource.getGenre(), resource.getName(), "", resource.getKeyword(), "");
                break;
            // Genres other than 1 to 5 are ignored: nothing opens and nothing is tracked.
            default:
                break;
        }
    }

    /**
     * 上报分类点击
     */
    private void reportCategoryClick(Category resource) {
        // A null resource or an empty type sends nothing. The type strings "1" to "5" choose one
        // id field in the same way as reportBannerClick, with module "3" and no banner number.
        if (resource != null) {
            String type = resource.getType();
            if (TextUtils.isEmpty(type))
                return;
            String requestUrl = RequestManager.buildUrl(context, "/minutes/synthesize.json");
            Map params = new HashMap<>();
            params.put("source", "1");
            params.put("module", "3");
            if ("1".equals(type)) {
                params.put("categoryId", resource.getCategoryId());
            } else if ("2".equals(type)) {
                params.put("brandId", resource.getBrandId());
            } else if ("3".equals(type)) {
                params.put("productId", String.valueOf(resource.getProductId()));
            } else if ("4".equals(type)) {
                params.put("htmlLink", String.valueOf(resource.getLinkUrl()));
            } else if ("5".equals(type)) {
                params.put("keyWord", String.valueOf(resource.getKeyWord()));
            }
            RequestManager.getInstance(context)
                    .requestString(requestUrl, params, new ToastErrorCallback(context) {
                        @Override
                        public void onSuccess(String result) {
                        }

                        @Override
                        public void onError(String msg) {
                        }
                    }, false);
        }
    }

    /**
     * A brand id of 0 sends nothing. Otherwise the fixed source "1" and module "6" are posted
     * along with the brand id as a string.
     */
    private void reportBrandClick(long resource) {
        if (resource == 0)
            return;
        String requestUrl = RequestManager.buildUrl(context, "/minutes/synthesize.json");
        Map<String, String> params = new HashMap<>();
        params.put("source", "1");
        params.put("module", "6");
        params.put("brandId", String.valueOf(resource));
        RequestManager.getInstance(context)
                .requestString(requestUrl, params, new ToastErrorCallback(context) {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                }, false);
    }

    /**
     * 上报限时抢购more
     */
    private void reportSpecialMore() {
        // Posts the fixed values source "1", module "5" and more "1" with no id. The response is
        // ignored by both callbacks.
        String requestUrl = RequestManager.buildUrl(context, "/minutes/synthesize.json");
        Map<String, String> params = new HashMap<>();
        params.put("source", "1");
        params.put("module", "5");
        params.put("more", "1");
        RequestManager.getInstance(context)
                .requestString(requestUrl, params, new ToastErrorCallback(context) {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                }, false);
    }

    /**
     * 分类holder
     */
    class CategoryPartHolder extends RecyclerView.ViewHolder {
        ImageView[] iconImages;
        TextView[] nameLabels;
        IndexModuleKeys moduleKeys;

        /**
         * Five fixed icon and label slots, paired by index, so iconImages[i] and nameLabels[i]
         * always show the same item.
         */
        public CategoryPartHolder(View view) {
            super(view);
            iconImages = new ImageView[5];
            iconImages[0] = (ImageView) view.findViewById(R.id.phone_image);
            iconImages[1] = (ImageView) view.findViewById(R.id.computer_game_icon);
            iconImages[2] = (ImageView) view.findViewById(R.id.take_picture_icon);
            iconImages[3] = (ImageView) view.findViewById(R.id.entertament_icon);
            iconImages[4] = (ImageView) view.findViewById(R.id.smart_device_image);

            nameLabels = new TextView[5];
            nameLabels[0] = (TextView) view.findViewById(R.id.phone_name);
            nameLabels[1] = (TextView) view.findViewById(R.id.computer_game_name);
            nameLabels[2] = (TextView) view.findViewById(R.id.take_picture_name);
            nameLabels[3] = (TextView) view.findViewById(R.id.entertament_name);
            nameLabels[4] = (TextView) view.findViewById(R.id.smart_device_name);
        }

        public void bindItems(final List<ModelResource> items) {
            // At most five items are shown. With seven items, slots 0 to 4 are filled. With three
            // items, slots 3 and 4 are left as they were, so their visibility comes from the
            // layout or from an earlier bind.
            int count = items.size() > 5 ? 5 : items.size();
            for (int i = 0; i < count; i++) {
                final ModelResource item = items.get(i);
                Glide.with(context).load(item.getImgUrl()).into(iconImages[i]);
                nameLabels[i].setText(item.getName());
                nameLabels[i].setVisibility(View.VISIBLE);
                iconImages[i].setVisibility(View.VISIBLE);

                // Copies the loop index into a final local so each listener keeps its own slot.
                // The 1-based value sent is position + 1, so the first icon reports "1". Only the
                // icons get listeners; the labels are not clickable.
                final int position = i;
                iconImages[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // moduleKeys is read when the icon is tapped, not when it is bound, so
                        // keys set after bindItems are still used.
                        openResource(moduleKeys, item, String.valueOf(position + 1));
                    }
                });
            }
        }

        public IndexModuleKeys getModuleKeys() {
            return moduleKeys;
        }

        public void setModuleKeys(IndexModuleKeys moduleKeys) {
            this.moduleKeys = moduleKeys;
        }
    }

    //限时抢购
    public class LimitTimeHolder extends RecyclerView.ViewHolder {
        //项数据列表
        private List<ModelResource> resources;
        //项视图适配器
        private LimitTimePartAdapter goodsAdapter;
        //小时
        private TextView hourText;
        //分钟
        private TextView minuteText;
        //秒
        private TextView secondsText;
        //时间范围
        private TextView rangeText;
        //限时抢购标题
        private TextView titleText;
        private IndexModuleKeys moduleKeys;

        public IndexModuleKeys getModuleKeys() {
            return moduleKeys;
        }

        /**
         * Forwards the keys to the inner list adapter. goodsAdapter is created in the constructor,
         * so it exists before onBindViewHolder can call this.
         */
        public void setModuleKeys(IndexModuleKeys moduleKeys) {
            this.moduleKeys = moduleKeys;
            goodsAdapter.setModuleKeys(moduleKeys);
        }

        //项列表RecyclerView
        private RecyclerView goodsList;

        /**
         * The resources list is handed to LimitTimePartAdapter by reference. bindResources changes
         * that same list in place and then notifies, so the field must never be replaced with a
         * new list, or the adapter would keep showing the old one.
         */
        public LimitTimeHolder(View view) {
            super(view);
            resources = new ArrayList<>();
            hourText = (TextView) view.findViewById(R.id.hour_tv);
            minuteText = (TextView) view.findViewById(R.id.minute_tv);
            secondsText = (TextView) view.findViewById(R.id.seconds_tv);
            rangeText = (TextView) view.findViewById(R.id.tv_begin_end);
            titleText = (TextView) view.findViewById(R.id.tv_limit_name);
            goodsList = (RecyclerView) view.findViewById(R.id.rc_list);
            goodsAdapter = new LimitTimePartAdapter(context, resources);
            goodsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            goodsList.addItemDecoration(new DividerItemDecoration(CommonUtils2.dp2px(context, 20.0F), 1));
            goodsList.setAdapter(goodsAdapter);
        }

        /**
         * The getters and setters for the countdown and range views let code outside the adapter
         * update the timer text through getLimitTimeHolder.
         */
        public TextView getHourText() {
            return hourText;
        }

        public void setHour(String hour) {
            this.hourText.setText(hour);
        }

        public TextView getMinuteText() {
            return minuteText;
        }

        public void setMinute(String minute) {
            this.minuteText.setText(minute);
        }

        public TextView getSecondsText() {
            return secondsText;
        }

        public void setSeconds(String seconds) {
            this.secondsText.setText(seconds);
        }

        public TextView getRangeText() {
            return rangeText;
        }

        public void setRange(String range) {
            this.rangeText.setText(range);
        }

        /**
         * An empty or null title falls back to the fixed label "限时购".
         */
        public void setTitle(String title) {
            if (TextUtils.isEmpty(title)) {
                titleText.setText("限时购");
            } else {
                titleText.setText(title);
            }
        }

        /**
         * 绑定数据源
         */
        public void bindResources(List<ModelResource> resources) {
            // Keeps at most ten items. Fourteen resources become the first ten, and eight are
            // copied in full. A null or empty list changes nothing, so the previous items stay on
            // screen.
            if (!CommonUtils2.isEmpty(resources)) {
                if (resources.size() <= 10) {
                    this.resources.clear();
                    this.resources.addAll(resources);
                } else {
                    this.resources.clear();
                    for (int i = 0; i < 10; i++) {
                        this.resources.add(resources.get(i));
                    }
                }
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    //特色专柜
    class SpecialProductHolder extends RecyclerView.ViewHolder {
        //逛更多
        public TextView moreText;
        //项数据源
        private List<ModelResource> resources;
        //项视图适配器
        private SpecialProductAdapter goodsAdapter;
        //专柜标题
        TextView titleText;
        //项视图
        RecyclerView goodsList;
        //模块KEY
        IndexModuleKeys moduleKeys;

        /**
         * The more link reads moduleKeys when it is tapped. When keys are present, the zone screen
         * gets their id and name. When they are null, the screen opens without extras and tracking
         * uses the special_sale string as the name.
         */
        public SpecialProductHolder(View view) {
            super(view);
            resources = new ArrayList<>();
            titleText = (TextView) view.findViewById(R.id.title);
            goodsList = (RecyclerView) view.findViewById(R.id.recycle_more);
            moreText = (TextView) view.findViewById(R.id.new_people_more);
            //点击逛更多
            moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SpecialZoneActivity.class);
                    if (moduleKeys != null) {
                        intent.putExtra("SPECIAL_MORE_ID", moduleKeys.getId());
                        intent.putExtra("TITLE", moduleKeys.getName());
                    }
                    context.startActivity(intent);
					SensorsTracker.trackMoreClick(moduleKeys != null ? moduleKeys.getName() : context.getResources().getString(R.string.special_sale));
                }
            });
            goodsAdapter = new SpecialProductAdapter(context, resources);
            // A three-column grid, so the default cap of six items fills two rows.
            goodsList.setLayoutManager(new GridLayoutManager(context, 3));
            goodsList.setAdapter(goodsAdapter);
            goodsList.addItemDecoration(new SpacingItemDecoration(context));
        }

        /**
         * Clears and refills the list shared with SpecialProductAdapter, keeping the same list
         * object, and then redraws.
         */
        public void bindResources(List<ModelResource> resources) {
            this.resources.clear();
            this.resources.addAll(resources);
            goodsAdapter.notifyDataSetChanged();
        }

        public IndexModuleKeys getModuleKeys() {
            return moduleKeys;
        }

        /**
         * Null keys are stored but leave the title text and the adapter's keys as they were.
         */
        public void setModuleKeys(IndexModuleKeys moduleKeys) {
            this.moduleKeys = moduleKeys;
            if (moduleKeys != null) {
                titleText.setText(moduleKeys.getName());
                goodsAdapter.setModuleKeys(moduleKeys);
            }
        }
    }

    //猜你喜欢
    class GuessYouLikeHolder extends RecyclerView.ViewHolder {
        public RecyclerView goodsList;
        private TextView titleText;
        private List<ModelResource> resources;
        private GuessLikeAdapter goodsAdapter;

        /**
         * A two-column grid whose adapter shares the resources list. bindResources refills that
         * list in place.
         */
        public GuessYouLikeHolder(View view) {
            super(view);
            resources = new ArrayList<>();
            goodsAdapter = new GuessLikeAdapter(context, resources);
            goodsList = (RecyclerView) view.findViewById(R.id.like_product_rc);
            titleText = (TextView) view.findViewById(R.id.tv_guess_title);
            goodsList.setLayoutManager(new GridLayoutManager(context, 2));
            goodsList.addItemDecoration(new DividerItemDecoration(CommonUtils2.dp2px(context, 15.0F), 0));
            goodsList.setAdapter(goodsAdapter);
        }


        public void bindResources(List<ModelResource> resources) {
            this.resources.clear();
            this.resources.addAll(resources);
            goodsAdapter.notifyDataSetChanged();
        }

        /**
         * Null keys change nothing. Otherwise the title and the adapter's keys both follow the
         * module.
         */
        public void bindKeys(IndexModuleKeys moduleKeys) {
            if (moduleKeys != null) {
                titleText.setText(moduleKeys.getName());
                goodsAdapter.setModuleKeys(moduleKeys);
            }
        }
    }

    /**
     * 品牌Holder
     */
    class BrandPartHolder extends RecyclerView.ViewHolder {
        //标签
        ImageView[] brandImages;
        //标签父视图
        View[] brandParts;
        //键值
        IndexModuleKeys moduleKeys;

        /**
         * Eight brand slots. brandImages[i] is shown inside brandParts[i], and the click listener
         * sits on the part, so the whole slot is tappable, not only the image.
         */
        public BrandPartHolder(View view) {
            super(view);
            brandImages = new ImageView[8];
            brandImages[0] = (ImageView) view.findViewById(R.id.image_00);
            brandImages[1] = (ImageView) view.findViewById(R.id.image_01);
            brandImages[2] = (ImageView) view.findViewById(R.id.image_02);
            brandImages[3] = (ImageView) view.findViewById(R.id.image_03);

            brandImages[4] = (ImageView) view.findViewById(R.id.image_10);
            brandImages[5] = (ImageView) view.findViewById(R.id.image_11);
            brandImages[6] = (ImageView) view.findViewById(R.id.image_12);
            brandImages[7] = (ImageView) view.findViewById(R.id.image_13);

            brandParts = new View[8];
            brandParts[0] = view.findViewById(R.id.brand_part_00);
            brandParts[1] = view.findViewById(R.id.brand_part_01);
            brandParts[2] = view.findViewById(R.id.brand_part_02);
            brandParts[3] = view.findViewById(R.id.brand_part_03);
            brandParts[4] = view.findViewById(R.id.brand_part_10);
            brandParts[5] = view.findViewById(R.id.brand_part_11);
            brandParts[6] = view.findViewById(R.id.brand_part_12);
            brandParts[7] = view.findViewById(R.id.brand_part_13);
        }

        /**
         * 绑定标签项
         */
        public void bindBrands(List<ModelResource> brands) {
            // At most eight brands are bound. With five brands, slots 5 to 7 are left as they
            // were.
            int brandCount = brands.size() > 8 ? 8 : brands.size();
            for (int i = 0; i < brandCount; i++) {
                final ModelResource resource = brands.get(i);
                Glide.with(context).load(resource.getImgUrl()).into(brandImages[i]);
                brandParts[i].setVisibility(View.VISIBLE);
                final int position = i;
                brandParts[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Zeroes the resource id before routing, so openResource adds no
                        // HOME_NAV_ID extra. This changes the object held in the module list, so
                        // the id stays 0 after the first tap.
                        resource.setId(0);
                        openResource(moduleKeys, resource, String.valueOf(position + 1));
                    }
                });
            }
        }

        public void setModuleKeys(IndexModuleKeys moduleKeys) {
            this.moduleKeys = moduleKeys;
        }
    }

    class Theme3Holder extends RecyclerView.ViewHolder {
        ImageView[] itemImages;
        IndexModuleKeys moduleKeys;

        /**
         * Four fixed image slots. Clicks report slots 1 to 4.
         */
        public Theme3Holder(View view) {
            super(view);
            itemImages = new ImageView[4];
            itemImages[0] = (ImageView) view.findViewById(R.id.iv_theme3_1);
            itemImages[1] = (ImageView) view.findViewById(R.id.iv_theme3_2);
            itemImages[2] = (ImageView) view.findViewById(R.id.iv_theme3_3);
            itemImages[3] = (ImageView) view.findViewById(R.id.iv_theme3_4);
        }

        /**
         * Binds at most four images. dontAnimate turns off the fade-in. skipMemoryCache(false)
         * keeps Glide's memory cache in use. The same no-picture image serves as both placeholder
         * and error image.
         */
        public void bindItems(List<ModelResource> items) {
            int count = items.size() > 4 ? 4 : items.size();
            for (int i = 0; i < count; i++) {
                final ModelResource resource = items.get(i);
                Glide.with(context).load(resource.getImgUrl()).dontAnimate().skipMemoryCache(false)
                        .error(R.mipmap.error_no_pic_module_goods).placeholder(R.mipmap.error_no_pic_module_goods)
                        .into(itemImages[i]);
                itemImages[i].setVisibility(View.VISIBLE);
                final int position = i;
                itemImages[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openResource(moduleKeys, resource, String.valueOf(position + 1));
                    }
                });
            }
        }

        public void setModuleKeys(IndexModuleKeys moduleKeys) {
            this.moduleKeys = moduleKeys;
        }
    }

    class Theme2Holder extends RecyclerView.ViewHolder {
        ImageView[] itemImages;
        IndexModuleKeys moduleKeys;


        /**
         * Same four-slot layout as Theme3Holder, with its own view ids.
         */
        public Theme2Holder(View view) {
            super(view);
            itemImages = new ImageView[4];
            itemImages[0] = (ImageView) view.findViewById(R.id.iv_theme2_1);
            itemImages[1] = (ImageView) view.findViewById(R.id.iv_theme2_2);
            itemImages[2] = (ImageView) view.findViewById(R.id.iv_theme2_3);
            itemImages[3] = (ImageView) view.findViewById(R.id.iv_theme2_4);
        }

        /**
         * At most four items. Extra resources are ignored, and slots beyond the list size keep
         * their earlier state.
         */
        public void bindItems(List<ModelResource> items) {
            int count = items.size() > 4 ? 4 : items.size();
            for (int i = 0; i < count; i++) {
                final ModelResource resource = items.get(i);
                Glide.with(context).load(resource.getImgUrl()).dontAnimate().skipMemoryCache(false).error(R.mipmap.error_no_pic_module_goods)
                        .placeholder(R.mipmap.error_no_pic_module_goods).into(itemImages[i]);
                itemImages[i].setVisibility(View.VISIBLE);
                final int position = i;
                itemImages[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openResource(moduleKeys, resource, String.valueOf(position + 1));
                    }
                });
            }
        }

        public void setModuleKeys(IndexModuleKeys moduleKeys) {
            this.moduleKeys = moduleKeys;
        }
    }

    /*
     *根据时间更新背景
     */
    class Theme1Holder extends RecyclerView.ViewHolder {
        //主题子项UI数组
        ImageView[] itemImages;
        //分隔线
        View dividerTop;
        View dividerBottom;
        LinearLayout themeLayout;
        //键值
        IndexModuleKeys moduleKeys;
        View rootView;

        /**
         * Keeps the root view, both dividers and the inner layout because loadBackgroundStyle
         * recolors all of them once the server time arrives.
         */
        public Theme1Holder(View view) {
            super(view);
            this.itemImages = new ImageView[4];
            itemImages[0] = (ImageView) view.findViewById(R.id.iv_theme1_1);
            itemImages[1] = (ImageView) view.findViewById(R.id.iv_theme1_2);
            itemImages[2] = (ImageView) view.findViewById(R.id.iv_theme1_3);
            itemImages[3] = (ImageView) view.findViewById(R.id.iv_theme1_4);
            this.dividerTop = view.findViewById(R.id.view_divider1);
            this.dividerBottom = view.findViewById(R.id.view_divider2);
            this.themeLayout = (LinearLayout) view.findViewById(R.id.ll_theme1);
            this.rootView = view;
        }

        /**
         * Each bind starts a new request for the server time, so rebinding the row, for example
         * after it scrolls back into view, makes another network call. The background changes when
         * the reply arrives, after the images have been bound.
         */
        public void bindItems(List<ModelResource> items) {
            //获取背景显示样式
            loadBackgroundStyle();
            int count = items.size() > 4 ? 4 : items.size();
            for (int i = 0; i < count; i++) {
                final ModelResource resource = items.get(i);
                Glide.with(context).load(resource.getImgUrl()).dontAnimate()
                        .skipMemoryCache(false).error(R.mipmap.error_no_pic_module_goods)
                        .placeholder(R.mipmap.error_no_pic_module_goods).into(itemImages[i]);
                itemImages[i].setVisibility(View.VISIBLE);
                final int position = i;
                itemImages[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openResource(moduleKeys, resource, String.valueOf(position + 1));
                    }
                });
            }
        }

        public void setModuleKeys(IndexModuleKeys moduleKeys) {
            this.moduleKeys = moduleKeys;
        }

        /**
         * 请求样式
         */
        private void loadBackgroundStyle() {
            //加载背景样式请求URL
            String requestUrl = RequestManager.buildUrl(context, "/cust/order/server/date.json");
            // The request is sent with no parameters.
            Map<String, String> params = new HashMap<>();
            RequestManager.getInstance(context).requestString(requestUrl, params, new ToastErrorCallback(context) {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optLong returns 0 when "newDate" is missing or not a number. Zero
                            // leaves the current colors untouched instead of guessing a period.
                            long sysTime = jsonObject.optLong("newDate");
                            if (sysTime != 0) {
                                // Inside the promotion period, the root, the inner layout and both
                                // dividers all take the bg_618 color and the top padding is
                                // removed. Outside it, the root gets bg_main with 10dp top
                                // padding, and the inner layout and dividers turn white.
                                if (CommonUtils2.isInPromotionPeriod(sysTime)) {
                                    //显示背景
                                    rootView.setBackgroundColor(context.getResources().getColor(R.color.bg_618));
                                    themeLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_618));
                                    rootView.setPadding(0, 0, 0, 0);
                                    dividerTop.setBackgroundColor(context.getResources().getColor(R.color.bg_618));
                                    dividerBottom.setBackgroundColor(context.getResources().getColor(R.color.bg_618));
                                } else {
                                    rootView.setBackgroundColor(context.getResources().getColor(R.color.bg_main));
                                    rootView.setPadding(0, CommonUtils2.dp2px(context, 10.0F), 0, 0);
                                    dividerTop.setBackgroundColor(context.getResources().getColor(R.color.white));
                                    dividerBottom.setBackgroundColor(context.getResources().getColor(R.color.white));
                                    themeLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String msg) {


                    // When the request fails, the device clock is used instead of the server time,
                    // and the same two color schemes are applied.
                    Date date = new Date();
                    long time = date.getTime();
                    if (CommonUtils2.isInPromotionPeriod(time)) {
                        //显示背景
                        rootView.setBackgroundColor(context.getResources().getColor(R.color.bg_618));
                        themeLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_618));
                        rootView.setPadding(0, 0, 0, 0);
                        dividerTop.setBackgroundColor(context.getResources().getColor(R.color.bg_618));
                        dividerBottom.setBackgroundColor(context.getResources().getColor(R.color.bg_618));
                    } else {
                        rootView.setBackgroundColor(context.getResources().getColor(R.color.bg_main));
                        rootView.setPadding(0, CommonUtils2.dp2px(context, 10.0F), 0, 0);
                        dividerTop.setBackgroundColor(context.getResources().getColor(R.color.white));
                        dividerBottom.setBackgroundColor(context.getResources().getColor(R.color.white));
                        themeLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

                    }


                }
            }, false);
        }
    }


    /**
     * 新人专享holder
     */
    class NewPeopleProductHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;

        /**
         * Only the root layout is looked up; the holder fills no item views.
         */
        public NewPeopleProductHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
        }

        public void bindResources(List<ModelResource> resources) {
        }
    }

    class NormalGoodsHolder extends RecyclerView.ViewHolder {
        //项数据源
        private List<ModelResource> resources;
        //项视图适配器
        private NormalGoodsAdapter goodsAdapter;
        RelativeLayout bannerContainer;
        ConvenientBanner banner;
        RecyclerView goodsList;
        IndexModuleKeys moduleKeys;

        /**
         * A horizontal list whose adapter shares the resources list. bindGoods refills that list
         * in place, so the field keeps the same object.
         */
        public NormalGoodsHolder(View view) {
            super(view);
            resources = new ArrayList<>();
            bannerContainer = (RelativeLayout) view.findViewById(R.id.rl_banner);
            banner = (ConvenientBanner) view.findViewById(R.id.banner);
            goodsList = (RecyclerView) view.findViewById(R.id.rv);
            goodsAdapter = new NormalGoodsAdapter(context, resources);
            goodsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            goodsList.addItemDecoration(new DividerItemDecoration(CommonUtils2.dp2px(context, 20.0F), 1));
            goodsList.setAdapter(goodsAdapter);
        }

        /**
         * An empty list hides the goods row but leaves the old items in the shared list. Otherwise
         * up to ten goods are kept: twelve become the first ten, and four are copied in full.
         */
        public void bindGoods(List<ModelResource> goods) {
            if (CommonUtils2.isEmpty(goods)) {
                goodsList.setVisibility(View.GONE);
            } else {
                if (goods.size() <= 10) {
                    this.resources.clear();
                    this.resources.addAll(goods);
                } else {
                    this.resources.clear();
                    for (int i = 0; i < 10; i++) {
                        this.resources.add(goods.get(i));
                    }
                }

                goodsList.setVisibility(View.VISIBLE);
                goodsAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Shows only the first banner, with looping off, and marks that banner as the goods
         * adapter's selected resource. A tap always opens banners.get(0) and reports position "0".
         * An empty or null list hides the banner container.
         */
        public void bindBanner(final List<ModelResource> banners) {
            if (!CommonUtils2.isEmpty(banners)) {
                List<ModelResource> resources = new ArrayList<ModelResource>();
                resources.add(banners.get(0));
                goodsAdapter.setSelectedResource(banners.get(0));
                bannerContainer.setVisibility(View.VISIBLE);
                banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new HomeBannerImageHolderView();
                    }
                }, resources).setCanLoop(false);
                banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ModelResource resource = banners.get(0);
                        openResource(moduleKeys, resource, String.valueOf(0));
                    }
                });
            } else {
                bannerContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Passes the keys to the goods adapter through setIndexModule, so its item clicks carry
         * the current module.
         */
        public void setModuleKeys(IndexModuleKeys moduleKeys) {
            this.moduleKeys = moduleKeys;
            if (goodsAdapter != null) {
                goodsAdapter.setIndexModule(moduleKeys);
            }
        }
    }

    /**
     * 广告活动holder
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        IndexModuleKeys moduleKeys;
        private ImageView adImage;
        private List<ModelResource> resources;

        /**
         * The tap reads the resources field when it happens, so it always uses the list from the
         * latest bindResources call. Only the first entry is opened, reported as slot "1".
         */
        public AdHolder(View view) {
            super(view);
            resources = new ArrayList<>();
            adImage = (ImageView) view.findViewById(R.id.iv_ad);
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!CommonUtils2.isEmpty(resources)) {
                        ModelResource resource = resources.get(0);
                        openResource(moduleKeys, resource, String.valueOf(1));
                    }
                }
            });
        }

        public void bindResources(List<ModelResource> resources) {
            // Stores the caller's list itself rather than a copy. Only the first entry's image is
            // loaded; a null first entry leaves the image as it was.
            this.resources = resources;
            if (!CommonUtils2.isEmpty(resources)) {
                ModelResource resource = resources.get(0);
                if (resource != null) {
                    //根据URL加载图片
                    String imageUrl = resource.getImgUrl();
                    Glide.with(context).load(imageUrl)
                            .placeholder(R.mipmap.error_no_pic_banner).error(R.mipmap.error_no_pic_banner).into(adImage);
                }
            }
        }

        public void setModuleKeys(IndexModuleKeys moduleKeys) {
            this.moduleKeys = moduleKeys;
        }
    }

    /**
     * 主页面bannerHolder
     */
    class BannerHolder extends RecyclerView.ViewHolder {
        ConvenientBanner<ModelResource> banner;
        IndexModuleKeys moduleKeys;


        /**
         * Sets the indicator images, right alignment and looping, and starts auto-turning every
         * 3000 ms in the constructor, before any pages are set.
         */
        public BannerHolder(View view) {
            super(view);
            banner = (ConvenientBanner) view.findViewById(R.id.banner);
            banner.setPageIndicator(new int[]{R.mipmap.banner_unselect, R.mipmap.banner_select});
            banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            banner.setCanLoop(true);
            banner.startTurning(3000L);
        }

        /**
         * Pages come straight from the module's list. The click position indexes the same list and
         * is reported 1-based, so the third page reports "3".
         */
        public void bindBanners(final List<ModelResource> resources) {
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new HomeBannerImageHolderView();
                }
            }, resources);
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    ModelResource resource = resources.get(position);
                    openResource(moduleKeys, resource, String.valueOf(position + 1));
                }
            });
        }

        public IndexModuleKeys getModuleKeys() {
            return moduleKeys;
        }

        public void setModuleKeys(IndexModuleKeys moduleKeys) {
            this.moduleKeys = moduleKeys;
        }
    }
}
