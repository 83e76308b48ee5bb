/*
 * Lets a shopper pick a product version from up to three rows of attribute tags, and reports the
 * chosen SKU. setData fills the rows from the supplied attribute groups and selects the tags that
 * match the starting SKU. Each tag click narrows the shared candidate list cross, then getOneTag
 * settles on one SKU and findTag re-selects the tags containing it. The row indexes, descriptions,
 * skuId and cross are state that every click updates in place, after which the adapters are
 * refreshed so highlighting and graying are redrawn. Each settled choice is posted on the default
 * EventBus as a ResultBean holding the SKU id and the joined description.
 */
package com.altevia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.KplEditionBean;
import com.altevia.mfshop.bean.kpl.ResultBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.LogUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：商品版本
 */
public class VersionChooseView extends LinearLayout {

    private TagFlowLayout tflType, tflType2, tflType3;
    private TextView tvTitle, tvTitle2, tvTitle3;
    private Context mContext;
    /**
     * Candidate SKU ids that still agree with the picks so far; a tag whose ids share none with
     * this list is drawn gray.
     */
    private List<Integer> cross = new ArrayList<>(); //交集
    /**
     * Selected tag position per row, -1 while nothing in that row is selected; the adapters read
     * it to paint the red highlight.
     */
    private int index1 = -1;
    private int index2 = -1;
    private int index3 = -1;

    /**
     * Sale values of the selected tags, joined in row order by getDescription.
     */
    private String des1 = "";
    private String des2 = "";
    private String des3 = "";

    private int skuId;
    private List<KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean> attrs1, attrs2, attrs3;

    public VersionChooseView(Context context) {
        super(context);

        init(context);
    }

    private void init(Context mContext) {
        this.mContext = mContext;

        LayoutInflater.from(mContext).inflate(R.layout.view_kpl_good_type, this);

        tflType = (TagFlowLayout) this.findViewById(R.id.tfl_type);
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tflType2 = (TagFlowLayout) this.findViewById(R.id.tfl_type2);
        tvTitle2 = (TextView) this.findViewById(R.id.tv_title2);
        tflType3 = (TagFlowLayout) this.findViewById(R.id.tfl_type3);
        tvTitle3 = (TextView) this.findViewById(R.id.tv_title3);
    }

    /**
     * Posts the current skuId with the given description to subscribers of the default EventBus.
     */
    private void sendMessage(String des) {
        ResultBean resultBean = new ResultBean(skuId, des);
        EventBus.getDefault().post(resultBean);
    }

    public void setData(List<KplEditionBean.ProductSimilarLisBean> data, final int skuId) {
        this.skuId = skuId;
        // Seeds the candidate list with the starting SKU; each call appends again, so ids from
        // earlier calls stay in the list.
        cross.add(skuId);

        if (CommonUtils2.isEmpty(data)) {
            return;
        }
        // The cases fall through: three groups fill rows 3, 2 and 1, two groups fill rows 2 and 1,
        // and one group fills only row 1. More than three groups land on default and fill no row.
        switch (data.size()) {
            case 3:
                tvTitle3.setText(data.get(2).getSaleName());
                tvTitle3.setVisibility(VISIBLE);
                tflType3.setVisibility(VISIBLE);
                attrs3 = new ArrayList<>();
                attrs3.addAll(data.get(2).getProductSaleTypeLi());
                setTagAdapter(tflType3, attrs3);
            case 2:
                tvTitle2.setText(data.get(1).getSaleName());
                tvTitle2.setVisibility(VISIBLE);
                tflType2.setVisibility(VISIBLE);
                attrs2 = new ArrayList<>();
                attrs2.addAll(data.get(1).getProductSaleTypeLi());
                setTagAdapter(tflType2, attrs2);
            case 1:
                // Row 1's title and flow get no visibility change here, unlike rows 2 and 3.
                tvTitle.setText(data.get(0).getSaleName());
                attrs1 = new ArrayList<>();
                attrs1.addAll(data.get(0).getProductSaleTypeLi());
                setTagAdapter(tflType, attrs1);
            default:
                break;
        }

        // Selects the tags that contain the starting SKU and posts the first result.
        findTag(skuId);
    }


    private void setTagAdapter(final TagFlowLayout group, final List<KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean> attrs) {
        group.setAdapter(new TagAdapter<KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean>(attrs) {
            @Override
            public View getView(FlowLayout parent, int position, KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean bean) {
                TextView des = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_kpl, group, false);
                des.setText(bean.getSaleValue());
                if (group == tflType && index1 == position) {
                    des.setTextColor(0xFFFF4C53);
                    des.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner2_red));
                }
                if (group == tflType2 && index2 == position) {
                    des.setTextColor(0xFFFF4C53);
                    des.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner2_red));
                }
                if (group == tflType3 && index3 == position) {
                    des.setTextColor(0xFFFF4C53);
                    des.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner2_red));
                }
                // Grays a tag when none of its product ids remain in cross. For example, cross
                // [101] and tag ids [102,103] give an empty intersection. This check runs after
                // the red styling, so a selected tag can still end up gray.
                List<Integer> currentList = new ArrayList<>();
                currentList.addAll(cross);
                currentList.retainAll(bean.getProductIds());
                if (CommonUtils2.isEmpty(currentList)) {
                    des.setTextColor(0xFFCCCCCC);
                    des.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner2_gray));
                }
                return des;
            }
        });

        group.setOnTagClickListener((view, position, parent) -> {
            LogUtils.log("skuId : \t" + skuId);
            KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean bean = attrs.get(position);
            if (group == tflType) {
                index1 = position;
                des1 = bean.getSaleValue();
            }
            if (group == tflType2) {
                index2 = position;
                des2 = bean.getSaleValue();
            }
            if (group == tflType3) {
                index3 = position;
                des3 = bean.getSaleValue();
            }
            // Narrows the candidates to those shared with this tag. If cross was empty, or becomes
            // empty (cross [101], tag ids [102,103]), it restarts from this tag's ids, so the
            // newest pick takes precedence.
            if (CommonUtils2.isEmpty(cross)) {
                cross.addAll(bean.getProductIds());
            } else {
                cross.retainAll(bean.getProductIds());
                //若出现所有的版本选择项都不可用，则以当前的选择为基准
                if (CommonUtils2.isEmpty(cross)) {
                    cross.addAll(bean.getProductIds());
                }
            }
            getOneTag();
            // Row 1 always has an adapter once any row has one, because of the fall-through in
            // setData, so only rows 2 and 3 are null-checked.
            tflType.getAdapter().notifyDataChanged();
            if (tflType2.getAdapter() != null) {
                tflType2.getAdapter().notifyDataChanged();
            }
            if (tflType3.getAdapter() != null) {
                tflType3.getAdapter().notifyDataChanged();
            }
            return true;
        });
    }


    /**
     * A single remaining candidate wins outright. Otherwise the selected tags of each row are
     * intersected, falling back to the first product of the row-1 tag. With row 1 unpicked, the
     * intersection starts from cross instead and there is no fallback.
     */
    private void getOneTag() {
        // Example: cross is [102,103], the row 1 tag has ids [101,102] and the row 2 tag has ids
        // [102]; the intersection is [102], which gives skuId 102.
        if (cross.size() == 1) {
            skuId = cross.get(0);
        } else {
            List<Integer> currentList = new ArrayList<>();
            if (index1 != -1) {
                currentList.addAll(attrs1.get(index1).getProductIds());
            } else {
                currentList.addAll(cross);
            }
            if (index2 != -1) {
                currentList.retainAll(attrs2.get(index2).getProductIds());
            }
            if (index3 != -1) {
                currentList.retainAll(attrs3.get(index3).getProductIds());
            }
            if (!CommonUtils2.isEmpty(currentList)) {
                skuId = currentList.get(0);
            } else if (index1 != -1) {
                skuId = attrs1.get(index1).getProductIds().get(0);
            }
        }
        findTag(skuId);
    }

    /**
     * Marks, in each filled row, the tag whose product ids contain skuId. The loop does not stop
     * at the first match, so the last matching tag wins, and a row with no match keeps its
     * previous index and description. It then redraws all rows and posts the result.
     */
    private void findTag(int skuId) {
        if (!CommonUtils2.isEmpty(attrs1)) {
            for (int i = 0; i < attrs1.size(); i++) {
                if (attrs1.get(i).getProductIds().contains(skuId)) {
                    index1 = i;
                    des1 = attrs1.get(i).getSaleValue();
                }
            }
        }
        if (!CommonUtils2.isEmpty(attrs2)) {
            for (int i = 0; i < attrs2.size(); i++) {
                if (attrs2.get(i).getProductIds().contains(skuId)) {
                    index2 = i;
                    des2 = attrs2.get(i).getSaleValue();
                }
            }
        }

        if (!CommonUtils2.isEmpty(attrs3)) {
            for (int i = 0; i < attrs3.size(); i++) {
                if (attrs3.get(i).getProductIds().contains(skuId)) {
                    index3 = i;
                    des3 = attrs3.get(i).getSaleValue();
                }
            }
        }

        // Adapters of rows that setData did not fill are null, hence these checks.
        if (tflType.getAdapter() != null) {
            tflType.getAdapter().notifyDataChanged();
        }
        if (tflType2.getAdapter() != null) {
            tflType2.getAdapter().notifyDataChanged();
        }
        if (tflType3.getAdapter() != null) {
            tflType3.getAdapter().notifyDataChanged();
        }
        sendMessage(getDescription());
    }

    public int getSkuId() {
        return skuId;
    }

    /**
     * Concatenates the three sale values with no separator; unselected rows contribute empty
     * strings.
     */
    public String getDescription() {
        return des1 + des2 + des3;
    }
}
