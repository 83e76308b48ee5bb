/*
 * Keeps the tabs both in a list and as children of one horizontal strip inside the scroll view,
 * and each Tab's position is its index in both. A tap on a TabView reaches selectTab, which moves
 * the selected flag, the indicator and the scroll, then calls the one listener. setScrollPosition
 * moves only the indicator and the scroll, sliding the indicator between tabs while a pager is
 * dragged. TabStrip draws the line from the index and offset it was given.
 */
package com.altevia.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of text tabs sharing the width (scrolling when they don't fit), the selected one red with a
 * red line under it. Paired with a ViewPager through TabLayoutOnPageChangeListener (pager to tabs)
 * and ViewPagerOnTabSelectedListener (tabs to pager).
 */
public class XTabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = Color.parseColor("#FF4A4A");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }

    /**
     * Kept in the same order as tabStrip's children, because addTab appends to both;
     * TabStrip.onDraw takes child i as tab i.
     */
    private final List<Tab> tabs = new ArrayList<>();
    private final TabStrip tabStrip;
    /**
     * This is null until the first tab is added, and it never becomes null again.
     */
    private Tab selectedTab;
    private OnTabSelectedListener onTabSelectedListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the scroll view's width, so the weighted tabs share the
        // whole row when they fit.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * Adds the tab at the end; the first tab added is selected.
     */
    public void addTab(Tab tab) {
        // The position is set before the add, so it equals the tab's list index: the third tab
        // gets 2.
        tab.position = tabs.size();
        tabs.add(tab);
        tabStrip.addView(tab.view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        // Selecting the first tab calls the listener if one is already set, e.g. moving a linked
        // pager to page 0.
        if (selectedTab == null) {
            selectTab(tab);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    /**
     * Selects the tab and tells the listener; selecting the selected tab again does nothing.
     */
    void selectTab(Tab tab) {
        // This covers the null that getTabAt returns for an out-of-range index, and reselecting a
        // tab fires no listener call.
        if (tab == null || tab == selectedTab) {
            return;
        }
        if (selectedTab != null) {
            selectedTab.view.setSelected(false);
        }
        selectedTab = tab;
        tab.view.setSelected(true);
        setScrollPosition(tab.position, 0f);
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(tab);
        }
    }

    /**
     * Moves the indicator to a point between two tabs, as a pager is dragged, and brings it into
     * view.
     */
    public void setScrollPosition(int position, float positionOffset) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        tabStrip.indicatorPosition = position;
        tabStrip.indicatorOffset = positionOffset;
        tabStrip.invalidate();
        View tabView = tabs.get(position).view;
        // Centres the tab: a tab at left 300 with width 100, in a 400 px view, scrolls to 150.
        smoothScrollTo(tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2, 0);
    }

    public static class Tab {
        private final XTabLayout parent;
        private final TabView view;
        private CharSequence text;
        private int position = -1;

        /**
         * Each tab builds its own TabView here, so the view exists before addTab puts it in the
         * strip; tabs are made through newTab.
         */
        Tab(XTabLayout parent) {
            this.parent = parent;
            this.view = new TabView(parent.getContext(), this);
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return parent.selectedTab == this;
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    /**
     * The text cell of one tab; a click selects its tab.
     */
    public static class TabView extends TextView {
        private final Tab tab;

        public TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(pad, 0, pad, 0);
            setGravity(Gravity.CENTER);
            setSingleLine(true);
            setTextSize(14);
            setTextColor(NORMAL_COLOR);
            setClickable(true);
        }

        public Tab getTab() {
            return tab;
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // Every call to setSelected, including those from selectTab, passes through here, so
            // the text colour follows the selected state.
            setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        }

        @Override
        public boolean performClick() {
            // The base click listener runs first, before the tab is selected, and its result is
            // returned unchanged.
            boolean handled = super.performClick();
            tab.select();
            return handled;
        }
    }

    /** The tabs' row, which draws the indicator line. */
    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int indicatorHeight;
        /**
         * Written by setScrollPosition; both start at 0, which puts the indicator under the first
         * tab.
         */
        int indicatorPosition;
        float indicatorOffset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            // A LinearLayout skips onDraw by default, and without this the indicator is never
            // drawn.
            setWillNotDraw(false);
            paint.setColor(SELECTED_COLOR);
            indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // With no tabs, there is no child to draw the indicator under.
            if (indicatorPosition >= getChildCount()) {
                return;
            }
            View tab = getChildAt(indicatorPosition);
            float left = tab.getLeft();
            float right = tab.getRight();
            // Blends toward the next tab: with tab 0 at 0–100 and tab 1 at 100–200, an offset of
            // 0.25 gives 25–125. The last tab ignores any offset.
            if (indicatorOffset > 0 && indicatorPosition + 1 < getChildCount()) {
                View next = getChildAt(indicatorPosition + 1);
                left += (next.getLeft() - left) * indicatorOffset;
                right += (next.getRight() - right) * indicatorOffset;
            }
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
        }
    }

    /**
     * Keeps the tabs in step with a pager: the indicator follows a drag and the page's tab is
     * selected.
     */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final XTabLayout tabLayout;

        public TabLayoutOnPageChangeListener(XTabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabLayout.setScrollPosition(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // If the pager reports this page again after ViewPagerOnTabSelectedListener moves it,
            // selectTab returns early on the already selected tab, which ends the round trip.
            tabLayout.selectTab(tabLayout.getTabAt(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Shows the selected tab's page in the pager.
     */
    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            // The tab position is used as the page index, so tabs must be added in page order.
            viewPager.setCurrentItem(tab.getPosition());
        }
    }
}
