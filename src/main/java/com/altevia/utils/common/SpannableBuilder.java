/*
 * Builds coloured text through a chained call: from or create wraps the text, the colour setters
 * store two colours, and build lays colour spans over a new SpannableString on each call.
 */
package com.altevia.utils.common;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Two-colour text. The marked parts take the highlight colour and the rest the normal colour.
 * Marked are the titles in 《》 (agreement names in "我已阅读并同意《…》"), or, in a text without
 * such a title, its first line.
 */
public class SpannableBuilder {

    private final CharSequence text;
    /**
     * Colours never set stay 0.
     */
    private int highlightColor;
    private int normalColor;

    private SpannableBuilder(CharSequence text) {
        // Null becomes empty text, so build always has a string to span.
        this.text = text == null ? "" : text;
    }

    public static SpannableBuilder from(CharSequence text) {
        return new SpannableBuilder(text);
    }

    public static SpannableBuilder create(CharSequence text) {
        return from(text);
    }

    public SpannableBuilder setHighlightColor(int color) {
        highlightColor = color;
        return this;
    }

    public SpannableBuilder setLinkColor(int color) {
        return setHighlightColor(color);
    }

    public SpannableBuilder setPrimaryColor(int color) {
        return setHighlightColor(color);
    }

    public SpannableBuilder setNormalColor(int color) {
        normalColor = color;
        return this;
    }

    public SpannableBuilder setTextColor(int color) {
        return setNormalColor(color);
    }

    public SpannableBuilder setSecondaryColor(int color) {
        return setNormalColor(color);
    }

    public CharSequence build() {
        SpannableString result = new SpannableString(text);
        String s = text.toString();
        // The normal colour is set over the whole text first; each marked range then gets its own
        // highlight span.
        result.setSpan(new ForegroundColorSpan(normalColor), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = s.indexOf('《');
        if (start < 0) {
            int end = s.indexOf('\n');
            // Without any 《, the first line is marked, e.g. "标题\n正文" marks 0 to 2; with no line
            // break the whole text is marked.
            mark(result, 0, end < 0 ? s.length() : end);
        }
        while (start >= 0) {
            int end = s.indexOf('》', start);
            // An unclosed 《 is marked to the end; otherwise end steps past 》 so the bracket is
            // coloured too, e.g. "同意《协议》" marks 2 to 6.
            end = end < 0 ? s.length() : end + 1;
            mark(result, start, end);
            // The search resumes after this title; once end reaches the text length, no 《 is found
            // and the loop stops.
            start = s.indexOf('《', end);
        }
        return result;
    }

    private void mark(SpannableString result, int start, int end) {
        result.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
