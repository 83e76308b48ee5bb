/*
 * Search box restyled as a non-editable entry. The two-argument constructor, which is the one used
 * when inflating from XML, keeps the field expanded, disables its text input and restyles the
 * platform's internal search views, found through their android ids. The one-argument constructor
 * applies none of this.
 */
package com.altevia.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import com.altevia.mfshop.R;
import com.altevia.utils.common.CommonUtils2;

public class HomeSearchView extends SearchView {
    private Paint mPaint;

    public HomeSearchView(Context context) {
        super(context);
    }

    public HomeSearchView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setIconifiedByDefault(false);


        // Ids of the platform's search children are resolved by name at run time rather than
        // through constants.
        EditText editText = (EditText) findViewById(getContext().getResources().getIdentifier(
                "android:id/search_src_text", null, null));
        LinearLayout.LayoutParams paramsSearchText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A bottom margin of -2 px lets the field reach slightly below its slot.
        paramsSearchText.setMargins(0, 0, 0, -2);
        editText.setLayoutParams(paramsSearchText);
        editText.setEnabled(false);
        editText.setHintTextColor(getResources().getColor(R.color.font_hint_gray));
        editText.setTextSize(14);

        LinearLayout search_plate = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/search_plate", null, null));
        search_plate.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        ImageView ic2 = (ImageView) findViewById(getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null));
        LinearLayout.LayoutParams loParams2 = new LinearLayout.LayoutParams(36, 36);
        // Only the top margin is converted from dp. The 36 px size and the other margins are raw
        // pixels, so their physical size varies with screen density.
        loParams2.setMargins(8,CommonUtils2.dp2px(context,9),8,9);
        ic2.setLayoutParams(loParams2);
        ic2.setImageResource(R.mipmap.icon_sch);
    }

}
