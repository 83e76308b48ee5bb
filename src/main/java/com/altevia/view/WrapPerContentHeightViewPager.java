/*
 * Makes a pager whose height follows the measured height of the selected page instead of the
 * tallest page. onMeasure measures each child with an unbounded height and records each positive
 * height in a map keyed by child index. Once the map holds as many entries as there are children,
 * it forces an exact height equal to the recorded height for currentPage, or 0 if that page has
 * none. resetHeight switches currentPage and writes the recorded height into the layout params,
 * and addHeight lets callers record a height directly.
 */
package com.altevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class WrapPerContentHeightViewPager extends NoScrollViewPager {

    /**
     * Child index to last recorded height; entries are only overwritten, never removed, so values
     * from earlier passes or addHeight persist.
     */
    private Map<Integer,Integer> map = new HashMap<>();
    private int currentPage;

    public WrapPerContentHeightViewPager(Context context) {
        this(context, null);
    }
    public WrapPerContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取子视图数量
        int childCount = getChildCount();
        for (int i = 0;i<childCount;i++){
            View  view=getChildAt(i);
            //从水平和垂直两个方向分别测量单个子View,
            //第二个参数为不考虑该方向的尺寸要求
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int measuredHeight = view.getMeasuredHeight();
            // A zero height adds no entry, so a page that has not laid out yet keeps the size
            // check below from passing.
            if (measuredHeight>0){
                map.put(i, measuredHeight);
            }
        }
        // E.g. 3 children with only pages 0 and 1 measuring positive gives size 2, so the parent's
        // spec passes through unchanged; with no children and an empty map this is true and the
        // height becomes exactly 0.
        if (map.size()==childCount){
            //取当前页的高度
            int h=map.size()>0&&map.containsKey(currentPage)?map.get(currentPage):0;
            //设置高度，模式为精确模式
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 切换到指定页后调用，按该页记录的高度重新设置布局
     */

    public void resetHeight(int currentPage) {
        this.currentPage = currentPage;

        // Throws ClassCastException if the parent assigned params that are not MarginLayoutParams.
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        // currentPage is stored even when no height is recorded for it, so the next onMeasure
        // still uses the new page.
        if (map.size() > 0 && map.containsKey(this.currentPage)) {
            if (layoutParams == null) {
                //注意高度要是精确度值或者match_parent
                layoutParams = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, map.get(currentPage));
            } else {
                layoutParams.height = map.get(currentPage);
            }
            setLayoutParams(layoutParams);
        }
    }
        /**
         * A later onMeasure can overwrite this value with a freshly measured positive height for
         * the same index.
         */
        public void addHeight(int position,int height ){
        map.put(position,height);
        }



}
