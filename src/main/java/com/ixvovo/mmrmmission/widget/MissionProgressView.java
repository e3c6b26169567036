/*
 * Stacks a horizontal ProgressBar that fills the frame and a centred TextView over it, both
 * created in code. setProgressAndMax drives the bar and, while the flag is on, rewrites the text.
 * setProgressText and setTextChangeWithProgress let a caller take the text over.
 */
package com.ixvovo.mmrmmission.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmmission.R;

/**
 * Horizontal progress bar with a text over it. While textChangeWithProgress is on (the default),
 * the text follows the progress as "progress / max"; otherwise it shows what setProgressText set.
 */
public class MissionProgressView extends FrameLayout {

    private ProgressBar mProgressBar;
    private TextView mProgressText;
    private boolean mTextChangeWithProgress = true;

    public MissionProgressView(Context context) {
        this(context, null);
    }

    public MissionProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The bar starts empty, with max 0 and progress 0, until setProgressAndMax runs.
        mProgressBar.setMax(0);
        mProgressBar.setProgress(0);
        addView(mProgressBar);

        mProgressText = new TextView(context);
        mProgressText.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mProgressText.setTextColor(ContextCompat.getColor(context, R.color.common_list_main_text));
        addView(mProgressText);
    }

    /**
     * A progress above max fills the bar.
     */
    public void setProgressAndMax(int progress, int max) {
        // A negative max becomes 0. The progress is then clamped into 0..max, so progress 7 of max
        // 5 gives 5, and progress -2 gives 0.
        mProgressBar.setMax(Math.max(max, 0));
        mProgressBar.setProgress(Math.max(0, Math.min(progress, max)));
        if (mTextChangeWithProgress) {
            // The text uses the raw values, not the clamped ones, so 7 of 5 is still written with
            // 7 and 5 through the g_mission_progressformat resource.
            mProgressText.setText(getContext().getString(R.string.g_mission_progressformat, progress, max));
        }
    }

    public void setProgressText(CharSequence text) {
        mProgressText.setText(text);
    }

    /**
     * Only later setProgressAndMax calls read this flag; turning it on does not rewrite the
     * current text.
     */
    public void setTextChangeWithProgress(boolean textChangeWithProgress) {
        mTextChangeWithProgress = textChangeWithProgress;
    }
}
