/*
 * Custom-drawn entry for a fixed-length numeric code, with no EditText behind it. A tap focuses
 * the view and asks for the soft keyboard. The input connection declares a number field and passes
 * keys to onKeyDown, which edits the digit buffer and redraws. onDraw paints six outlined boxes
 * and places each entered digit, unmasked, in its box. The buffer is the only state, shared by key
 * handling, drawing, getResult and clearResult.
 */
package com.altevia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * Six boxes for a six-digit code typed on the number keyboard. The sixth digit reports the code
 * through the InputCallBack; delete removes the last digit.
 */
public class PswInputView extends View {

    private static final int LENGTH = 6;

    public interface InputCallBack {
        void onInputFinish(String result);
    }

    /**
     * Entered digits in order; onKeyDown keeps its length between 0 and LENGTH.
     */
    private final StringBuilder result = new StringBuilder();
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallBack inputCallBack;

    public PswInputView(Context context) {
        this(context, null);
    }

    public PswInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(20 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public String getResult() {
        return result.toString();
    }

    public void clearResult() {
        result.setLength(0);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press requests focus and the keyboard; later events of the gesture are
        // consumed without doing anything.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Makes the input method treat this plain View as a text field, so it will attach a
        // connection to it.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // With fullEditor false, BaseInputConnection turns committed text into key events, so
        // typed digits reach onKeyDown.
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (result.length() > 0) {
                result.deleteCharAt(result.length() - 1);
                invalidate();
            }
            // Consumed even when the buffer is already empty, so delete on an empty entry does
            // nothing else.
            return true;
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (result.length() < LENGTH) {
                // Maps the key code to its character: KEYCODE_7 is 7 codes past KEYCODE_0, giving
                // '0' + 7 = '7'.
                result.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
                invalidate();
                // Fires only on the step that reaches six digits; further digits are ignored until
                // a delete, and retyping the sixth digit fires the callback again.
                if (result.length() == LENGTH && inputCallBack != null) {
                    inputCallBack.onInputFinish(result.toString());
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = boxPaint.getStrokeWidth() / 2;
        // Boxes share the width minus one stroke width and start half a stroke in, so the outer
        // stroke stays inside the view: width 603 with stroke 3 gives boxes 100 wide from 1.5 to
        // 601.5.
        float boxWidth = (getWidth() - boxPaint.getStrokeWidth()) / LENGTH;
        float height = getHeight();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Places the text baseline so the glyphs sit centred vertically; ascent is negative, so
        // this moves the baseline below the middle.
        float baseline = height / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < LENGTH; i++) {
            float left = half + i * boxWidth;
            canvas.drawRect(left, half, left + boxWidth, height - half, boxPaint);
            if (i < result.length()) {
                canvas.drawText(String.valueOf(result.charAt(i)), left + boxWidth / 2, baseline, textPaint);
            }
        }
    }
}
