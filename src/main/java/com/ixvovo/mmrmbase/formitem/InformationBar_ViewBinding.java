/*
 * ButterKnife binder for InformationBar. The constructor finds the root layout, the pager, the
 * circle indicator and the login cover by id in the source view and assigns them to the target's
 * fields. It fails if any is missing or of the wrong type, and this happens before the
 * InformationBar constructor sets the cover's click listener.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.widget.WrapContentHeightViewPager;

import me.relex.circleindicator.CircleIndicator;

public class InformationBar_ViewBinding implements Unbinder {
    private InformationBar target;

    public InformationBar_ViewBinding(InformationBar target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", WrapContentHeightViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
        target.mNeedLoginCover = Utils.findRequiredViewAsType(source, R.id.login_cover, "field 'mNeedLoginCover'", TextView.class);
    }

    @Override
    public void unbind() {
        InformationBar target = this.target;
        // A second unbind throws IllegalStateException. The first clears the target reference and
        // all four view fields, after which build() and the setters that touch views cannot be
        // used.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mRootLayout = null;
        target.mPager = null;
        target.mIndicator = null;
        target.mNeedLoginCover = null;
    }
}
