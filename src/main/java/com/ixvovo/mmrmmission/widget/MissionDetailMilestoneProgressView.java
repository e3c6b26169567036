/*
 * Draws a bar centred in the view and a third of its width. Its top and bottom insets come from
 * setPaddingTop and setPaddingBottom, not from the view's own padding. Each setter stores its
 * value and calls invalidate, so onDraw repaints with the new state.
 */
package com.ixvovo.mmrmmission.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmmission.R;

/**
 * Vertical progress line beside the milestone rewards. The line runs from paddingTop to the
 * height less paddingBottom; the part reached (progress of max) is drawn in the emphasis colour.
 */
public class MissionDetailMilestoneProgressView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPaddingTop;
    private int mPaddingBottom;
    private int mProgress;
    private int mMax;

    public MissionDetailMilestoneProgressView(Context context) {
        this(context, null);
    }

    public MissionDetailMilestoneProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionDetailMilestoneProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(ContextCompat.getColor(context, R.color.bg_default_recycler_view_item_divider));
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.common_list_emphasize_text));
    }

    public void setPaddingTop(int paddingTop) {
        mPaddingTop = paddingTop;
        invalidate();
    }

    public void setPaddingBottom(int paddingBottom) {
        mPaddingBottom = paddingBottom;
        invalidate();
    }

    /**
     * A max of zero or less, or a progress of zero or less, leaves only the track drawn. A
     * progress above max fills the whole line.
     */
    public void setProgress(int progress, int max) {
        mProgress = progress;
        mMax = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = mPaddingTop;
        float bottom = getHeight() - mPaddingBottom;
        // Nothing is drawn when the insets leave no room: for example, a height of 40 with insets
        // of 20 and 20 gives bottom 20, which equals top.
        if (bottom <= top) {
            return;
        }
        float lineWidth = getWidth() / 3f;
        float left = (getWidth() - lineWidth) / 2f;
        canvas.drawRect(left, top, left + lineWidth, bottom, mTrackPaint);
        if (mMax > 0 && mProgress > 0) {
            // Example: a view 200 high and 30 wide, insets 20 and 30, progress 3 of 4. The line is
            // 10 wide starting at x 10 and spans y 20 to 170. The ratio is 0.75, so the fill grows
            // down from the top and ends at 20 + 150 × 0.75 = 132.5.
            float ratio = Math.min(1f, (float) mProgress / mMax);
            canvas.drawRect(left, top, left + lineWidth, top + (bottom - top) * ratio, mProgressPaint);
        }
    }
}
