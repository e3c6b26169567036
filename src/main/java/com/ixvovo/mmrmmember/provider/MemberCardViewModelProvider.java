package com.ixvovo.mmrmmember.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

import com.ixvovo.mmrmmember.viewmodel.MemberCardViewModel;

/**
 * ARouter provider (route string provider_member_vm, "/member/MemberCardViewModelProvider") that
 * tells MemberCard which view model class to create. An app can register a subclass of this
 * provider to use its own MemberCardViewModel subclass.
 */
@Route(path = "/member/MemberCardViewModelProvider")
public class MemberCardViewModelProvider implements IProvider {

    @Override
    public void init(Context context) {
    }

    public Class<? extends MemberCardViewModel> getViewModelClass() {
        return MemberCardViewModel.class;
    }
}
