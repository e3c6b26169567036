package com.ixvovo.mmrmbase;

import com.ixvovo.mmrmbase.viewmodel.MemberCardBaseViewModel;

/**
 * A screen that shows what a view model reports through its default live data (alert and toast
 * messages, loading state, empty/error status, login checks).
 */
public interface DefaultLiveDataObserver {
    void observeDefaultLiveData(MemberCardBaseViewModel viewModel);
}
