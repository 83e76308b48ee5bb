package com.altevia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Logistics timeline beside the list of tracking rows: a vertical line with one dot per row, rows
 * taken as equally tall over the view's height. The first dot (the latest entry) is red and larger.
 */
public class TimeLineView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int timelineCount;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(density);
    }

    public void setTimelineCount(int count) {
        timelineCount = count;
        invalidate();
    }

    /**
     * Stretches the view to the given pixel height, normally that of the rows beside it.
     */
    public void setTimeLineViewHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        } else {
            setMinimumHeight(height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (timelineCount <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float rowHeight = (float) getHeight() / timelineCount;
        float firstY = rowHeight / 2;
        float lastY = firstY + rowHeight * (timelineCount - 1);
        canvas.drawLine(cx, firstY, cx, lastY, linePaint);
        for (int i = 0; i < timelineCount; i++) {
            float cy = firstY + rowHeight * i;
            dotPaint.setColor(i == 0 ? Color.parseColor("#FF4A4A") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(cx, cy, (i == 0 ? 6 : 4) * density, dotPaint);
        }
    }
}
