/*
 * Builds the member portal's form with two buttons, login and register, each with a subtitle and a
 * click listener that routes by a path string resource. It overrides setupForm and getContentView
 * from MemberPortalActivity to supply its own layout and form. The form field is filled in by the
 * view binding.
 */
package com.talrevex.wang.member;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talrevex.wang.formitem.MemberPortalButtonItem;
import com.ixvovo.mmrmmember.MemberPortalActivity;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.wowprimeapp.app.R;

@Route(path = "/member/portal")
public class CustomMemberPortalActivity extends MemberPortalActivity {


    @BindView(R.id.member_portal_form)
    FormView mMemberPortalForm;

    @Override
    protected void setupForm() {
        // One spacer of this height separates the login and register buttons; none follows the
        // register button.
        int itemSpacing = getResources().getDimensionPixelSize(R.dimen.common_margin_size_12);
        FormAdapter formAdapter = new FormAdapter();

        // login
        MemberPortalButtonItem loginItem = new MemberPortalButtonItem(mContext);
        loginItem.setTitleText(R.string.memberportal_b_login);
        loginItem.setSubtitleText(R.string.memberportal_b_loginhint);
        // Both buttons route with mContext: login uses member_router_member_login, and register
        // uses member_router_register_required, the same route the login screen's register link
        // opens.
        loginItem.setItemClickListener(v -> {
            Postcard routerRequest = ARouter.getInstance().build(getString(R.string.member_router_member_login));
            routerRequest.navigation(mContext);
        });
        formAdapter.addItem(loginItem);
        DividerItem divider1 = new DividerItem(mContext);
        divider1.setSpaceHeight(itemSpacing);
        formAdapter.addItem(divider1);

        // register
        MemberPortalButtonItem registerItem = new MemberPortalButtonItem(mContext);
        registerItem.setTitleText(R.string.memberportal_b_register);
        registerItem.setSubtitleText(R.string.memberportal_b_registerhint);
        registerItem.setItemClickListener(v ->
            ARouter.getInstance().build(getString(R.string.member_router_register_required)).navigation(mContext)
        );

        formAdapter.addItem(registerItem);

        mMemberPortalForm.setAdapter(formAdapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_member_portal;
    }
}
