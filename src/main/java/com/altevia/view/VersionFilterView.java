/*
 * Builds up to three rows of selectable tags for a product's sale attributes and works out which
 * product ID the current picks point to. setData fills the rows from the attribute groups and
 * seeds the shared cross list with the starting ID. Each tag click records that row's pick,
 * narrows cross, and calls getOneTag, which picks an ID and hands it to findTag. findTag moves
 * every row's selected index to a tag containing that ID, redraws the rows and posts the ID with a
 * text description on the default EventBus. The adapter built in setTagAdapter restyles every tag
 * on each redraw from the shared indexes, attribute lists and cross.
 */
package com.altevia.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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

public class VersionFilterView extends LinearLayout {

    private TextView tvTitle,tvTitle2,tvTitle3;
    private Context mContext;
    private List<KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean> attrs1, attrs2, attrs3;
    /**
     * Running intersection of product IDs across clicked tags. It is seeded in setData with the
     * starting ID and reset to the clicked tag's IDs whenever the intersection would become empty.
     */
    private List<Integer> cross = new ArrayList<Integer>();
    private TagFlowLayout tflType,tflType2,tflType3;
    /**
     * Selected tag position in rows 1 to 3, where -1 means no tag is picked in that row yet. The
     * adapter, the click handler and getOneTag all index the matching attrs list with these, so
     * they must stay within its bounds.
     */
    private int index1=-1,index2=-1,index3=-1;
    /**
     * Sale values of the selected tags, joined by getDescription.
     */
    private String des1="",des2="",des3="";
    /**
     * Product ID the current picks resolve to; set first by setData, then by getOneTag on each
     * click.
     */
    private int skuId;

    public VersionFilterView(Context context) {
        super(context);
        init(context);
    }


    /**
     * The constructor runs this, so the title and tag views exist before setData or findTag touch
     * them.
     */
    private void init(Context context){
        mContext = context;
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_kpl_good_type, this);

        tflType=(TagFlowLayout)v.findViewById(R.id.tfl_type);
        tvTitle=(TextView)v.findViewById(R.id.tv_title);

        tflType2=(TagFlowLayout)v.findViewById(R.id.tfl_type2);
        tvTitle2=(TextView)v.findViewById(R.id.tv_title2);

        tflType3=(TagFlowLayout)v.findViewById(R.id.tfl_type3);
        tvTitle3=(TextView)v.findViewById(R.id.tv_title3);

    }

    /**
     * Wraps the resolved ID and description in a ResultBean and posts it on the default EventBus;
     * findTag is its only caller.
     */
    private void sendMessage(String description){
        ResultBean resultBean = new ResultBean(skuId, description);
        EventBus.getDefault().post(resultBean);
    }

    /**
     * Binds one row's tags and its click handler. The same adapter code serves all three rows, so
     * each style rule checks which group it is drawing and acts only on that row.
     */
    private void setTagAdapter(final TagFlowLayout group, final List<KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean> list){
        group.setAdapter(new TagAdapter<KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean>(
                list) {
            @Override
            public View getView(FlowLayout parent, int position, KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean o) {
                TextView tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.tv_kpl, group, false);
                tv.setText(o.getSaleValue());

                // Styles in getView are applied in sequence and the last matching one wins:
                // selected style first, then gray for tags sharing no ID with cross (even the
                // selected one), then the dark style for tags that fit the picks in the other
                // rows.
                if (group == tflType && index1 == position) {
                    tv.setTextColor(0xFFFF4C53);
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner2_red));
                }

                if (group == tflType2 && index2 == position) {
                    tv.setTextColor(0xFFFF4C53);
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner2_red));
                }

                if (group == tflType3 && index3 == position) {
                    tv.setTextColor(0xFFFF4C53);
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner2_red));
                }


                // cross is copied before retainAll so drawing never shrinks the shared list.
                // Example: cross [5, 8] and tag IDs [7, 9] leave the copy empty, so the tag is
                // grayed.
                List<Integer> list = new ArrayList<Integer>();
                list.addAll(cross);
                list.retainAll(o.getProductIds());
                if (CommonUtils2.isEmpty(list)) {
                    tv.setTextColor(0xFFCCCCCC);
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner2_gray));
                }

                // With rows 1 and 2 picked, the IDs shared by both picks decide which tags in the
                // other rows stay selectable.
                if (index1 != -1 && index2 != -1) {
                    KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean bean1 = attrs1.get(index1);
                    KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean bean2 = attrs2.get(index2);
                    List<Integer> list1 = bean1.getProductIds();
                    List<Integer> list2 = bean2.getProductIds();
                    List<Integer> integers = new ArrayList<>();
                    integers.addAll(list1);
                    integers.retainAll(list2);
                    // All three rows picked: any row-3 tag other than the selected one that holds
                    // an ID common to the row-1 and row-2 picks gets the dark style, overriding
                    // the gray.
                    if (index3 != -1) {
                        for (int i = 0; i < integers.size(); i++) {
                            if (group == tflType3 && o.getProductIds().contains(integers.get(i))
                                    && position!=index3) {
                                tv.setTextColor(0xFF333333);
                                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner2_333));
                            }



                        }
                    } else {
                        // Row 3 unpicked: a row-2 tag is darkened if it shares any ID with the
                        // row-1 pick, and a row-1 tag if it shares any ID with the row-2 pick.
                        // Each row's alternatives are therefore judged only against the other
                        // row's pick.
                        if(group == tflType2){
                            List<Integer> cur = o.getProductIds();
                            List<Integer> c = new ArrayList<>();
                            c.addAll(cur);
                            c.retainAll(list1);
                            if(position!=index2&&!CommonUtils2.isEmpty(c)){
                                tv.setTextColor(0xFF333333);
                                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner2_333));
                            }
                        }

                        if(group == tflType){
                            List<Integer> cur = o.getProductIds();
                            List<Integer> t = new ArrayList<>();
                            t.addAll(cur);
                            t.retainAll(list2);
                            if(position!=index1&&!CommonUtils2.isEmpty(t)){
                                tv.setTextColor(0xFF333333);
                                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner2_333));
                            }
                        }
                    }


                }


                // Rows 1 and 3 picked: row-2 tags other than the selected one that hold an ID
                // shared by both picks are darkened.
                if (index1 != -1 && index3 != -1) {
                    KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean bean1 = attrs1.get(index1);
                    KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean bean3 = attrs3.get(index3);
                    List<Integer> list1 = bean1.getProductIds();
                    List<Integer> list3 = bean3.getProductIds();
                    List<Integer> integers = new ArrayList<>();
                    integers.addAll(list1);
                    integers.retainAll(list3);

                    for (int i = 0; i < integers.size(); i++) {
                        if (group == tflType2 && o.getProductIds().contains(integers.get(i))
                                && position != index2) {
                            tv.setTextColor(0xFF333333);
                            tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner2_333));
                        }
                    }
                }


                // Rows 2 and 3 picked: the same check darkens matching row-1 tags.
                if (index2 != -1 && index3 != -1) {
                    KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean bean2 = attrs2.get(index2);
                    KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean bean3 = attrs3.get(index3);
                    List<Integer> list2 = bean2.getProductIds();
                    List<Integer> list3 = bean3.getProductIds();
                    List<Integer> integers = new ArrayList<>();
                    integers.addAll(list2);
                    integers.retainAll(list3);

                    for (int i = 0; i < integers.size(); i++) {
                        if (group == tflType && o.getProductIds().contains(integers.get(i))
                                && position != index1) {
                            tv.setTextColor(0xFF333333);
                            tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner2_333));
                        }
                    }
                }

                return tv;
            }
        });

        // A click records the pick, narrows cross, resolves a product ID and redraws all rows.
        group.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                LogUtils.log("skuId : \t" + skuId);

                // list is the row's attribute list captured by setTagAdapter, so position indexes
                // the same list the adapter draws.
                KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean bean = list.get(position);

                //选中标签记录
                if(group == tflType) {
                    index1 = position;
                    des1 = bean.getSaleValue();
                }
                if(group == tflType2) {
                    index2 = position;
                    des2 = bean.getSaleValue();
                }
                if(group == tflType3) {
                    index3 = position;
                    des3 = bean.getSaleValue();
                }

                //过滤出产品ID
                if (CommonUtils2.isEmpty(cross)) {
                    cross.addAll(bean.getProductIds());
                } else {
                    // Narrows cross to IDs that are also in the clicked tag. Example: cross [5]
                    // and tag [5, 7] give [5]; a following tag [8, 9] empties it, so cross
                    // restarts as [8, 9].
                    cross.retainAll(bean.getProductIds());
                    if (CommonUtils2.isEmpty(cross)) {
                        cross.addAll(bean.getProductIds());
                    }
                }

                // getOneTag ends in findTag, which may move index1 to index3 off the clicked
                // positions onto the tags holding the resolved ID. findTag also redraws the rows
                // and posts the event, so the refresh below draws the same state again.
                getOneTag();

                // Rows only get adapters when setData builds them, hence the null checks.
                if (tflType.getAdapter() != null) {
                    tflType.getAdapter().notifyDataChanged();
                }
                if (tflType2.getAdapter() != null) {
                    tflType2.getAdapter().notifyDataChanged();
                }
                if (tflType3.getAdapter() != null) {
                    tflType3.getAdapter().notifyDataChanged();
                }

                Log.d("indexs","index1--> "+index1+"index2--> "+index2+"index3-->"+index3);

                return true;
            }
        });
    }

    /**
     * Resolves skuId from cross and the row picks, then passes it to findTag. Example: cross [8,
     * 9], row-1 tag [8, 9, 12], row-2 tag [9, 12], row 3 unpicked gives [9, 12], so skuId becomes
     * 9.
     */
    private void getOneTag() {
        // A single ID left in cross is taken as it is, without checking the row picks.
        if (cross.size() == 1) {
            skuId = cross.get(0);
        } else {
            // Intersects the selected tag of each picked row, skipping rows at -1, and takes the
            // first ID. If they share nothing, falls back to the first ID of row 1's tag.
            // With row 1 unpicked, the intersection starts from cross instead.
            List<Integer> integers = new ArrayList<>();
            if (index1 != -1) {
                List<Integer> list1 = attrs1.get(index1).getProductIds();
                integers.addAll(list1);
            } else {
                integers.addAll(cross);
            }
            if (index2 != -1) {
                List<Integer> list2 = attrs2.get(index2).getProductIds();
                integers.retainAll(list2);
            }
            if (index3 != -1) {
                List<Integer> list3 = attrs3.get(index3).getProductIds();
                integers.retainAll(list3);
            }
            // If the picks share nothing and row 1 is unpicked, skuId keeps its earlier value. The
            // row-1 fallback needs that tag to list at least one ID.
            if(!CommonUtils2.isEmpty(integers)) {
                skuId = integers.get(0);
            }else if (index1 != -1) {
                List<Integer> list = attrs1.get(index1).getProductIds();
                skuId = list.get(0);
            }

        }

        findTag(skuId);
    }

    /**
     * Points each row's index and text at a tag containing skuID. When several tags in a row
     * contain it, the last one wins; when none does, the row keeps its earlier pick.
     */
    private void findTag(int skuID){
        if(!CommonUtils2.isEmpty(attrs1)) {
            for(int i=0;i<attrs1.size();i++){
                if(attrs1.get(i).getProductIds().contains(skuID)){
                    index1 = i;
                    des1 = attrs1.get(i).getSaleValue();
                }
            }
        }

        if(!CommonUtils2.isEmpty(attrs2)) {
            for (int i = 0; i < attrs2.size(); i++) {
                if (attrs2.get(i).getProductIds().contains(skuID)) {
                    index2 = i;
                    des2 = attrs2.get(i).getSaleValue();
                }
            }
        }

        if(!CommonUtils2.isEmpty(attrs3)) {
            for (int i = 0; i < attrs3.size(); i++) {
                if (attrs3.get(i).getProductIds().contains(skuID)) {
                    index3 = i;
                    des3 = attrs3.get(i).getSaleValue();
                }
            }
        }
        // Redraws every row that has an adapter, so tags are restyled from the new indexes.
        if(tflType.getAdapter()!=null) {
            tflType.getAdapter().notifyDataChanged();
        }
        if(tflType2.getAdapter()!=null) {
            tflType2.getAdapter().notifyDataChanged();
        }
        if(tflType3.getAdapter()!=null) {
            tflType3.getAdapter().notifyDataChanged();
        }

        // Posting happens on every findTag call, including the first one from setData.
        sendMessage(getDescription());
    }

    public int getSkuId(){
        return skuId;
    }

    /**
     * Joins the three sale values with single spaces, and unpicked rows add empty strings. For
     * example, only des1 = "Red" gives "Red  ".
     */
    public String getDescription(){
        return des1+" "+des2+" "+des3;
    }


    /**
     * Fills up to three rows from the attribute groups and selects the tags that hold skuId.
     */
    public void setData(List<KplEditionBean.ProductSimilarLisBean> similarLis,int skuId){
        this.skuId = skuId;

        // Each call appends skuId to cross, so the first click intersects against it.
        cross.add(skuId);
        if(!CommonUtils2.isEmpty(similarLis)){
            // The cases have no break, so size 3 also builds rows 2 and 1, and size 2 also builds
            // row 1. Any other size builds no rows.
            switch (similarLis.size()){
                case 3:
                    tvTitle3.setText(similarLis.get(2).getSaleName());
                    tvTitle3.setVisibility(VISIBLE);
                    tflType3.setVisibility(VISIBLE);
                    attrs3 = new ArrayList<>();
                    attrs3.addAll(similarLis.get(2).getProductSaleTypeLi());
                    setTagAdapter(tflType3,attrs3);
                case 2:
                    tvTitle2.setText(similarLis.get(1).getSaleName());
                    tvTitle2.setVisibility(VISIBLE);
                    tflType2.setVisibility(VISIBLE);
                    attrs2 = new ArrayList<>();
                    attrs2.addAll(similarLis.get(1).getProductSaleTypeLi());
                    setTagAdapter(tflType2, attrs2);
                case 1:
                    // An empty first-group name returns at once. Row 1 is then left without an
                    // adapter, findTag is skipped, and no event is posted.
                    if(TextUtils.isEmpty(similarLis.get(0).getSaleName())){
                        return;
                    }
                    tvTitle.setText(similarLis.get(0).getSaleName());
                    attrs1 = new ArrayList<>();
                    attrs1.addAll(similarLis.get(0).getProductSaleTypeLi());
                    setTagAdapter(tflType,attrs1);
                    break;
            }

            // Aligns the rows' picks to the starting skuId and posts the first ResultBean.
            findTag(skuId);
        }
    }



}
