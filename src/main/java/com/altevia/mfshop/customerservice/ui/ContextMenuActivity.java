/*
 * Shows a message's context menu as its own activity. The layout is chosen from the type of the
 * "message" extra, a touch anywhere closes it, and the copy and delete handlers return result
 * codes 1 and 2 to the caller.
 */
package com.altevia.mfshop.customerservice.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.Message;
import com.altevia.mfshop.R;

public class ContextMenuActivity extends DemoBaseActivity {
    public static final int DELETE_RESULT_CODE = 2;
    public static final int COPY_RESULT_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Message message = getIntent().getParcelableExtra("message");
        int type = message.getType().ordinal();
        // Types other than text, image, location and voice get no content view.
        if (type ==  Message.Type.TXT.ordinal()) {
            setContentView(R.layout.em_context_menu_for_text);
        } else if (type == Message.Type.IMAGE.ordinal()) {
            setContentView(R.layout.em_context_menu_for_image);
        } else if (type == Message.Type.LOCATION.ordinal()) {
            setContentView(R.layout.em_context_menu_for_location);
        } else if (type == Message.Type.VOICE.ordinal()) {
            setContentView(R.layout.em_context_menu_for_voice);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // close the menu on touch
        finish();
        return true;
    }

    /**
     * The View parameter lets a layout bind this as an onClick handler; the caller tells the
     * action apart by the result code.
     */
    public void copy(View view) {
        setResult(COPY_RESULT_CODE);
        finish();
    }

    public void delete(View view) {
        setResult(DELETE_RESULT_CODE);
        finish();
    }
}
