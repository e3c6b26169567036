// Small stand-in for the unserved library AndroidAutoSwitcher (com.switcher), written from the
// callers in this project, with only the members they call; the switching is done with plain
// Android views and animations.
package com.switcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.switcher.builder.DirectionMode;

/**
 * Shows the adapter's items one at a time and switches to the next one at a fixed interval,
 * sliding it in as the strategy says. With auto start it begins once it is attached to a window;
 * the repeat count limits the rounds through the items (-1: no limit).
 */
public class AutoSwitchView extends FrameLayout {

    private static final long SWITCH_INTERVAL = 3000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseAdapter mAdapter;
    private SwitchStrategy mStrategy = new SwitchStrategy(500L, null, DirectionMode.right2Left);
    private boolean mAutoStart;
    private int mRepeatCount = -1;
    private int mRounds;
    private int mCurrentIndex;
    private View mCurrentView;
    private boolean mRunning;

    private final Runnable mSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            showNext();
            if (mRunning) {
                mHandler.postDelayed(this, SWITCH_INTERVAL);
            }
        }
    };

    public AutoSwitchView(Context context) {
        super(context);
    }

    public AutoSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoStart(boolean autoStart) {
        mAutoStart = autoStart;
    }

    public void setRepeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
    }

    public void setSwitchStrategy(SwitchStrategy strategy) {
        if (strategy != null) {
            mStrategy = strategy;
        }
    }

    /**
     * Shows the adapter's first item; each item's view comes from getView(position, null, this).
     */
    public void setAdapter(BaseAdapter adapter) {
        stopSwitcher();
        mAdapter = adapter;
        mCurrentIndex = 0;
        mRounds = 0;
        removeAllViews();
        mCurrentView = null;
        if (adapter != null && adapter.getCount() > 0) {
            mCurrentView = adapter.getView(0, null, this);
            addView(mCurrentView);
        }
        if (mAutoStart && isAttachedToWindow()) {
            startSwitcher();
        }
    }

    private void startSwitcher() {
        if (mRunning || mAdapter == null || mAdapter.getCount() < 2) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mSwitchTask, SWITCH_INTERVAL);
    }

    private void stopSwitcher() {
        mRunning = false;
        mHandler.removeCallbacks(mSwitchTask);
    }

    private void showNext() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (count < 2) {
            stopSwitcher();
            return;
        }
        int next = (mCurrentIndex + 1) % count;
        if (next == 0) {
            mRounds++;
            if (mRepeatCount >= 0 && mRounds > mRepeatCount) {
                stopSwitcher();
                return;
            }
        }
        View nextView = mAdapter.getView(next, null, this);
        View previous = mCurrentView;
        addView(nextView);
        nextView.startAnimation(slide(true));
        if (previous != null) {
            Animation out = slide(false);
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    post(() -> removeView(previous));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            previous.startAnimation(out);
        }
        mCurrentView = nextView;
        mCurrentIndex = next;
    }

    /**
     * The slide of the incoming (in) or the outgoing item, relative to its own size.
     */
    private Animation slide(boolean in) {
        float fromX = 0f;
        float fromY = 0f;
        switch (mStrategy.mode) {
            case left2Right:
                fromX = -1f;
                break;
            case right2Left:
                fromX = 1f;
                break;
            case top2Bottom:
                fromY = -1f;
                break;
            case bottom2Top:
            default:
                fromY = 1f;
                break;
        }
        TranslateAnimation animation = in
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, 0f)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -fromX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -fromY);
        animation.setDuration(mStrategy.animDuration);
        if (mStrategy.interpolator != null) {
            animation.setInterpolator(mStrategy.interpolator);
        }
        return animation;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoStart) {
            startSwitcher();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSwitcher();
        super.onDetachedFromWindow();
    }
}
