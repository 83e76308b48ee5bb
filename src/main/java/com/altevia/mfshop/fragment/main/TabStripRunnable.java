/*
 * Posted from HomeFragment.setupTabs to narrow each tab of the fragment's TabLayout to its label,
 * with 10 dp on each side. It reaches the tab strip and each tab's text view through reflection,
 * so it depends on the support library keeping the field names mTabStrip and mTextView.
 */
package com.altevia.mfshop.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.utils.common.CommonUtils2;

import java.lang.reflect.Field;

final class TabStripRunnable implements Runnable {
    private final HomeFragment fragment;

    private TabStripRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(HomeFragment fragment) {
        return new TabStripRunnable(fragment);
    }

    // Sizes each tab to its text width with equal side margins, via TabLayout's private fields
    @Override
    public void run() {
        try {
            Field field = this.fragment.tab.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout layout = (LinearLayout) field.get(this.fragment.tab);
            // Converted once for all tabs. The same margin is used on both sides, so neighbouring
            // tabs end up 20 dp apart.
            int dp10 = CommonUtils2.dpToPx(this.fragment.getContext(), 10.0F);
            for (int i = 0; i < layout.getChildCount(); i++) {
                View tabView = layout.getChildAt(i);
                Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                textViewField.setAccessible(true);
                TextView mTextView = (TextView) textViewField.get(tabView);
                // Padding is cleared first so the text width alone sets the tab width.
                tabView.setPadding(0, 0, 0, 0);
                int width = mTextView.getWidth();
                // A zero width means the text view has not been laid out yet. measure(0, 0) passes
                // UNSPECIFIED specs, which yields the text's natural width.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.width = width;
                params.leftMargin = dp10;
                params.rightMargin = dp10;
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            // When a field is missing the loop stops at that tab: tabs already handled keep their
            // new size, and the rest stay as they were.
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
    }
}
