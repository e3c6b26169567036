// Small stand-in for the unserved library net.cachapa:expandablelayout, written from the callers
// in this project, with only the members they call; a plain FrameLayout that shows or hides its
// content with a height animation.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout whose content is shown (expanded) or hidden (collapsed). The listener hears the
 * expansion fraction (0 collapsed .. 1 expanded) and the state after each change.
 * Starts collapsed unless the layout sets {@code app:el_expanded="true"}.
 */
public class ExpandableLayout extends FrameLayout {

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    public interface State {
        int COLLAPSED = 0;
        int COLLAPSING = 1;
        int EXPANDING = 2;
        int EXPANDED = 3;
    }

    public interface OnExpansionUpdateListener {
        /**
         * @param expansionFraction 0 when collapsed, 1 when expanded
         * @param state             one of {@link State}
         */
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private int mDuration = 300;
    private float mExpansion;
    private int mState;
    private ValueAnimator mAnimator;
    private OnExpansionUpdateListener mListener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            mDuration = attrs.getAttributeIntValue(RES_AUTO, "el_duration", mDuration);
            boolean expanded = attrs.getAttributeBooleanValue(RES_AUTO, "el_expanded", false);
            mExpansion = expanded ? 1f : 0f;
            mState = expanded ? State.EXPANDED : State.COLLAPSED;
        }
        if (mExpansion == 0f) {
            setVisibility(View.GONE);
        }
    }

    public boolean isExpanded() {
        return mState == State.EXPANDING || mState == State.EXPANDED;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    private void setExpanded(boolean expand) {
        if (expand == isExpanded()) {
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (!isLaidOut() || mDuration <= 0) {
            setExpansion(expand ? 1f : 0f);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mExpansion, expand ? 1f : 0f);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(animation -> setExpansion((float) animation.getAnimatedValue()));
        mState = expand ? State.EXPANDING : State.COLLAPSING;
        setVisibility(View.VISIBLE);
        mAnimator.start();
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        mListener = listener;
    }

    private void setExpansion(float expansion) {
        mExpansion = expansion;
        if (expansion == 0f) {
            mState = State.COLLAPSED;
        } else if (expansion == 1f) {
            mState = State.EXPANDED;
        }
        setVisibility(expansion == 0f ? View.GONE : View.VISIBLE);
        requestLayout();
        if (mListener != null) {
            mListener.onExpansionUpdate(expansion, mState);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mExpansion < 1f) {
            setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * mExpansion));
        }
    }
}
