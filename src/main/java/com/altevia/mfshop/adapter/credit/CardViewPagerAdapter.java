package com.altevia.mfshop.adapter.credit;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.mfshop.R;

/**
 * Pager adapter with three card pages, each built once in the constructor and kept in views.
 * instantiateItem and destroyItem add and remove those same instances, so nothing is inflated
 * again. The first page starts white and the others translucent black, and highlightPage recolors
 * them later. Each page's CardViewHolder sits in its view tag, and that tag is what highlightPage
 * reads.
 */
public class CardViewPagerAdapter extends PagerAdapter {

    /**
     * Sizes views and is what getCount reports; layoutIds, backgroundIds and hints must each have
     * at least this many entries, or the constructor reads past their end.
     */
    private final int pageCount = 3;

    /**
     * Package-visible and filled once; index i is the page at pager position i.
     */
    View[] views = new View[pageCount];
    private int[] layoutIds = {R.layout.font_card, R.layout.font_card, R.layout.font_card};
    private int[] backgroundIds = {R.mipmap.bg_auth_card, R.mipmap.bg_auth_back, R.mipmap.bg_auth_face};
    private String[] hints = {"上传身份证正面", "上传身份证反面", "开始人脸识别"};
    private ItemClickListener listener;

    public CardViewPagerAdapter(Context context,ItemClickListener listener){

        this.listener = listener;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Index i drives the layout, image, hint and click position together, so all three arrays
        // must stay in the same page order.
        for(int i = 0 ; i < views.length; i ++){
            views[i] = inflater.inflate(layoutIds[i],null);

            CardViewHolder holder = new CardViewHolder(views[i]);
            views[i].setTag(holder);

            // Wires the root layout, not the whole page view, to report page i.
            holder.rootLayout.setOnClickListener(CardItemClickListener.create(listener, i));

            // Only page 0 starts highlighted; the rest get the translucent black (alpha 0x1A) used
            // for non-selected cards.
            if (i == 0){
                holder.rootLayout.setBackgroundColor(Color.WHITE);
            }else{
                holder.rootLayout.setBackgroundColor(Color.parseColor("#1A000000"));
            }
            holder.cardImage.setImageResource(backgroundIds[i]);
            holder.descriptionView.setText(hints[i]);
        }
    }


    @Override
    public int getCount() {
        return pageCount;
    }

    /**
     * Makes position white and every other page translucent black; for example, position 1 gives
     * pages 0 and 2 the dim color. A negative position matches no page, so all three are dimmed.
     */
    public void highlightPage(int position){

        // A position of 3 or more returns without changing any color.
        if (position < views.length){
            for(int i = 0 ; i < views.length; i++){
                if( i == position){
                    ((CardViewHolder)views[i].getTag()).rootLayout.setBackgroundColor(Color.WHITE);
                }else{
                    ((CardViewHolder)views[i].getTag()).rootLayout.setBackgroundColor(Color.parseColor("#1A000000"));
                }
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Adds the prebuilt view, and returning it as the key lets isViewFromObject match by
        // identity.
        container.addView(views[position]);
        return views[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view from the container but keeps it in views for the next instantiateItem.
        container.removeView(views[position]);
    }

    /**
     * Returns the prebuilt page, or null for a position of 3 or more.
     */
    public View getViewAt(int position){
        if (position < views.length){
            return views[position];
        }
        return null;
    }

    public static class CardViewHolder{
        public LinearLayout rootLayout;
        public ImageView cardImage;
        public TextView descriptionView;

        public CardViewHolder(View parent){
            rootLayout = (LinearLayout) parent.findViewById(R.id.root_layout);
            cardImage = (ImageView) parent.findViewById(R.id.iv_card);
            descriptionView = (TextView)parent.findViewById(R.id.tv_card_des);
        }
    }

    public interface ItemClickListener{
        void onClick(int position);
    }
}
