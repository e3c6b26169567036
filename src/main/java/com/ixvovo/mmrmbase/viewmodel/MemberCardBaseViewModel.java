/*
 * Holds the live data a member card screen observes: alert and toast messages, loading state, page
 * status and two login check requests. Subclasses post to the protected mutable fields. Screens
 * receive these as read-only LiveData through the getters, which return the same objects on every
 * call.
 */
package com.ixvovo.mmrmbase.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixvovo.mmrmbase.model.local.AlertMessage;
import com.ixvovo.mmrmbase.model.local.LoginCheckData;
import com.ixvovo.mmrmbase.model.local.LoginCheckWithMMRMLoginRetryData;
import com.ixvovo.mmrmbase.model.local.MMRMVMViewStatusEnum;
import com.ixvovo.mmrmbase.model.local.SingleEvent;
import com.ixvovo.mmrmbase.model.local.ViewStateEnum;

/**
 * Base of the member card view models: the live data a DefaultLiveDataObserver screen shows.
 * Subclasses post to the mutable fields.
 */
public class MemberCardBaseViewModel extends AndroidViewModel {

    /**
     * One-shot items are wrapped in SingleEvent, so when LiveData re-delivers the last value after
     * a rotation, getContentIfNotHandled returns null and the alert or toast is not shown twice.
     */
    protected final MutableLiveData<SingleEvent<AlertMessage>> alertMessage = new MutableLiveData<>();
    protected final MutableLiveData<SingleEvent<AlertMessage>> toastMessage = new MutableLiveData<>();
    /**
     * State and status are plain Integers, not events, so re-delivery after a configuration change
     * restores the current loading state and page status. Both stay null until a subclass posts.
     */
    protected final MutableLiveData<Integer> viewState = new MutableLiveData<>();
    protected final MutableLiveData<Integer> viewStatus = new MutableLiveData<>();
    protected final MutableLiveData<SingleEvent<LoginCheckWithMMRMLoginRetryData>> loginWithMMRMLoginRetry = new MutableLiveData<>();
    protected final MutableLiveData<SingleEvent<LoginCheckData>> loginCheckWithRouteData = new MutableLiveData<>();

    public MemberCardBaseViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<SingleEvent<AlertMessage>> getAlertMessage() {
        return alertMessage;
    }

    public LiveData<SingleEvent<AlertMessage>> getToastMessage() {
        return toastMessage;
    }

    /**
     * {@link ViewStateEnum}: 1 loading, 0 done.
     */
    public LiveData<Integer> getViewState() {
        return viewState;
    }

    /**
     * {@link MMRMVMViewStatusEnum}: 0 normal, 1 empty, 2 error.
     */
    public LiveData<Integer> getViewStatus() {
        return viewStatus;
    }

    public LiveData<SingleEvent<LoginCheckWithMMRMLoginRetryData>> getLoginWithMMRMLoginRetry() {
        return loginWithMMRMLoginRetry;
    }

    public LiveData<SingleEvent<LoginCheckData>> getLoginCheckWithRouteData() {
        return loginCheckWithRouteData;
    }
}
