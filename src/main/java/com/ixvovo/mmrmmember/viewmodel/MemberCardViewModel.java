/*
 * Gathers the member card's content from three calls sent together: the card codes, the profile
 * and the summary, whose current level id starts a fourth lookup for the title. Every callback
 * writes into the shared fields below and lowers one shared pending counter. The callback that
 * brings the counter to zero ends the load, so the order in which the answers arrive does not
 * matter. switchViewType can only republish after loadMemberCardData has completed without error.
 */
package com.ixvovo.mmrmmember.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.BarcodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.model.local.RequestErrorMessage;
import com.ixvovo.mmrmbase.model.local.SingleEvent;
import com.ixvovo.mmrmbase.model.local.ViewStateEnum;
import com.ixvovo.mmrmbase.viewmodel.MemberCardBaseViewModel;
import com.ixvovo.mmrmlevelapi.helper.LevelInformationManager;
import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationBean;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.model.local.MemberCardData;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmmemberdataapi.network.ApiClient;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads what the member card shows: the card codes (member/member_card), the name and photo
 * (member profile) and the current level's title (member summary, then level information). The
 * card data is published once every request has finished; a failure is reported as an alert
 * instead. The view type (1 barcodes, 2 QR code) starts at 1 and is switched by the user.
 */
public class MemberCardViewModel extends MemberCardBaseViewModel {

    private final MutableLiveData<MemberCardData> memberCardData = new MutableLiveData<>();
    /**
     * Starts at 1 (barcodes); publishMemberCardData copies the current value into each card it
     * publishes.
     */
    private final MutableLiveData<Integer> viewType = new MutableLiveData<>(1);
    /**
     * False until a load ends without error; switchViewType republishes only while it is true, and
     * clearMemberCardData resets it.
     */
    private final MutableLiveData<Boolean> memberCardDataLoaded = new MutableLiveData<>(false);

    /**
     * Requests still outstanding in the current load; zero means no load is running. Raised by
     * loadMemberCardData and loadLevelTitle, lowered by onRequestFinished.
     */
    private int pendingRequestCount;
    /**
     * Error kept for the current load; null means no request has failed so far.
     */
    private RequestErrorMessage requestError;

    /**
     * Partial results written by the callbacks and combined by publishMemberCardData; reset at the
     * start of each load.
     */
    private String name;
    private String photoUrl;
    private String levelTitle;
    private BarcodeData barcodeData;

    public MemberCardViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<MemberCardData> getMemberCardData() {
        return memberCardData;
    }

    public LiveData<Integer> getViewType() {
        return viewType;
    }

    public LiveData<Boolean> getMemberCardDataLoaded() {
        return memberCardDataLoaded;
    }

    /**
     * Reports the screen to analytics through the showing activity; other contexts are ignored.
     */
    public void setCurrentScreenName(Context context, String screenName) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setGACurrentScreen(screenName);
        }
    }

    /**
     * Toggles between barcodes (1) and QR code (2); loaded card data is published again in the
     * new view type.
     */
    public void switchViewType() {
        Integer current = viewType.getValue();
        // Any value other than 2, including null, becomes 2, and 2 becomes 1.
        viewType.setValue(current != null && current == 2 ? 1 : 2);
        // Republished only after a successful load, so no card is built from fields a load has not
        // finished filling.
        if (Boolean.TRUE.equals(memberCardDataLoaded.getValue())) {
            publishMemberCardData();
        }
    }

    /**
     * Forgets the loaded data, so the next showMemberCard loads it again.
     */
    public void clearMemberCardData() {
        // Clearing the loaded flag also stops switchViewType from republishing the old fields.
        memberCardData.setValue(null);
        memberCardDataLoaded.setValue(false);
    }

    public void loadMemberCardData() {
        // A load already running is not started twice.
        if (pendingRequestCount > 0) {
            return;
        }
        // Reset before the requests, so no value or error from a previous load carries over; a
        // level without a title leaves levelTitle empty.
        requestError = null;
        name = "";
        photoUrl = "";
        levelTitle = "";
        barcodeData = new BarcodeData();
        viewState.setValue(ViewStateEnum.LOADING);

        Context context = getApplication();
        String memberAccessToken = MemberHelper.getMemberAccessToken(context);

        // Set before any call is made. Trace when success comes before done: card done 3→2,
        // profile done 2→1, summary success raises it to 2 and its done lowers it to 1, and the
        // level answer brings it to 0 and publishes.
        pendingRequestCount = 3;
        MemberAPI.getInstance().getMemberCard(new GetMemberCardBody(),
                new ApiCallbackWrapper<>(context, new LoadCallback<GetMemberCardResponse>() {
                    @Override
                    public void onRequestSuccess(GetMemberCardResponse response) {
                        // An empty entry list gives no barcodes and no QR code.
                        barcodeData = buildBarcodeData(response.getData().getCode_info().getCard_info());
                    }
                }));
        ApiClient.getInstance().getMemberProfile(new GetMemberProfileBody(memberAccessToken),
                new ApiCallbackWrapper<>(context, new LoadCallback<GetMemberProfileResponse>() {
                    @Override
                    public void onRequestSuccess(GetMemberProfileResponse response) {
                        MemberProfileDataBean profile = response.getData();
                        name = profile.getName();
                        photoUrl = profile.getPhoto().getUrl();
                    }
                }));
        ApiClient.getInstance().getMemberSummary(new MemberSummaryBody(memberAccessToken),
                new ApiCallbackWrapper<>(context, new LoadCallback<MemberSummaryResponse>() {
                    @Override
                    public void onRequestSuccess(MemberSummaryResponse response) {
                        loadLevelTitle(response.getData().getLevel_summary().getCurrent_level().getLevel_id());
                    }
                }));
    }

    /**
     * Counted as one more pending request, so the card waits for the title.
     */
    private void loadLevelTitle(int levelId) {
        // Raised while the summary callback still holds its own count, so the counter cannot reach
        // zero between the summary finishing and the level answer.
        pendingRequestCount++;
        LevelInformationManager.getInstance().getLevelInformation(getApplication(),
                Collections.singletonList(levelId),
                levelInformationMap -> {
                    // A level id missing from the map leaves levelTitle as the empty string set
                    // when the load started.
                    LevelInformationBean level = levelInformationMap.get(levelId);
                    if (level != null) {
                        levelTitle = level.getTitle();
                    }
                    onRequestFinished();
                },
                (isNetworkError, errorCode, errorMessage) -> {
                    // Replaces any error already recorded, unlike LoadCallback, which keeps the
                    // first one.
                    requestError = new RequestErrorMessage(isNetworkError, errorCode, errorMessage);
                    onRequestFinished();
                });
    }

    private void onRequestFinished() {
        pendingRequestCount--;
        // Only the request that finishes last goes past this point.
        if (pendingRequestCount > 0) {
            return;
        }
        viewState.setValue(ViewStateEnum.DONE);
        // On error the loaded flag is left as it was and nothing is published, so the screen keeps
        // whatever card it showed before.
        if (requestError != null) {
            alertMessage.setValue(new SingleEvent<>(requestError));
        } else {
            memberCardDataLoaded.setValue(true);
            publishMemberCardData();
        }
    }

    private void publishMemberCardData() {
        Integer type = viewType.getValue();
        // A null view type falls back to 1.
        memberCardData.setValue(new MemberCardData(name, levelTitle, photoUrl, barcodeData, type == null ? 1 : type));
    }

    /**
     * One barcode per card entry (the entry's key above, its value as the code and below), and the
     * first entry's value as the QR code.
     */
    private BarcodeData buildBarcodeData(List<KeyValueBean> cardInfo) {
        // Example: entries (No, A1) and (Tel, B2) give two barcodes with top texts No and Tel and
        // with codes and bottom texts A1 and B2, plus a QR code of A1.
        BarcodeData data = new BarcodeData();
        List<BarcodeDataBean> barcodes = new ArrayList<>();
        for (KeyValueBean entry : cardInfo) {
            BarcodeDataBean barcode = new BarcodeDataBean();
            barcode.setTopText(entry.getKey());
            barcode.setCode(entry.getValue());
            barcode.setBottomText(entry.getValue());
            barcodes.add(barcode);
        }
        data.setBarcodeData(barcodes);
        // Guards get(0), which would throw on an empty list; the QR code is then left unset.
        if (!cardInfo.isEmpty()) {
            BarcodeDataBean qrCode = new BarcodeDataBean();
            qrCode.setCode(cardInfo.get(0).getValue());
            qrCode.setBottomText(cardInfo.get(0).getValue());
            data.setQrCode(qrCode);
        }
        return data;
    }

    /**
     * Records the first failure and counts the request as finished.
     */
    private abstract class LoadCallback<T> implements RequestCallback<T> {

        /**
         * Non-static inner class, so each callback writes this view model's requestError and
         * counter.
         */
        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
            if (requestError == null) {
                requestError = new RequestErrorMessage(isServerError, errorCode, errorMessage);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // The count is taken here, not in the success or failure callbacks, so each request is
            // counted once however it ends, provided the wrapper calls onRequestDone once per
            // request.
            onRequestFinished();
        }
    }
}
