/*
 * Redeems a point activity. redeemPointActivity asks the user for a redeem code, or for
 * confirmation of a free redeem, then sends the redeem request, and the response handler routes
 * the result by its return code. The chosen PointActivityData is kept in a field so that a retry
 * from the error dialog can run the whole flow again. A registered PointActivityRedeemListener
 * gets onStartLoad when a request is sent, onFinishLoad when it is done, and onRedeemSuccess for a
 * successful code.
 */
package com.ixvovo.mmrmpointactivity.helper;

import android.content.Context;
import android.view.View;

import lib.common.network.callback.RequestCallback;
import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointactivity.R;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * <PRE>
 *
 * <p>給予 Point Activity 類別 Redeem 效果
 *
 * </PRE>
 */

public class PointActivityRedeemHelper {
    private Context                            mContext;
    private PointActivityRedeemListener        mRedeemListener;
    /**
     * Last activity passed to redeemPointActivity. The retry dialog redeems it again, which asks
     * for the code anew.
     */
    private PointActivityData                  mPointActivityListData;
    private Map<Integer, PointInformationResponseBean>       mPointInfoMap         = new HashMap<>();

    public PointActivityRedeemHelper(Context pContext) {
        this.mContext = pContext;
    }

    private RequestCallback<RedeemPointActivityResponse> mRedeemPointActivityRequestListener = new RequestCallback<RedeemPointActivityResponse>() {
        @Override
        public void onRequestSuccess(RedeemPointActivityResponse response) {
            // "C01" is the only return code treated as success. The two redeem-code codes offer a
            // retry, and any other code shows the server message with a single button.
            switch (response.getRc()) {
                case "C01":
                    if (mRedeemListener != null){
                        mRedeemListener.onRedeemSuccess(response);
                    }
                    break;
                case PointActivityAPI.RC_REDEEM_CODE_ERROR:
                case PointActivityAPI.RC_REDEEM_CODE_USED:
                    Utility.showTwoButtonCommonDialog(mContext,
                            response.getRm(),
                            mContext.getString(R.string.pointactivityredeem_retry),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mPointActivityListData != null){
                                        // Re-enters redeemPointActivity with the stored activity,
                                        // so a code redeem shows the code prompt again rather than
                                        // resending the rejected code.
                                        redeemPointActivity(mPointActivityListData);
                                    }
                                }
                            });
                    break;
                default:
                    Utility.showCommonDialog(mContext,
                            response.getRm(),
                            mContext.getString(R.string.pointactivityredeem_errorok),
                            null);
                    break;
            }
        }

        @Override
        public void onRequestFailure(boolean pIsServerError, String pCode
                , String pMessage) {
            // The redeem listener is not called from here; only a dialog is shown.
            Utility.showRequestFailureDialog(mContext, pIsServerError, pMessage);

        }

        @Override
        public void onRequestDone(String pRequestName) {
            if (mRedeemListener != null){
                mRedeemListener.onFinishLoad();
            }
        }
    };


    private void performRedeemPointActivityRequest(RedeemPointActivityBody.Params pRedeemPointActivityParams) {
        RedeemPointActivityBody pRedeemPointActivityBody = new RedeemPointActivityBody(pRedeemPointActivityParams);

        if (mRedeemListener != null){
            // onStartLoad fires only once the user has confirmed or entered a code, so a cancelled
            // prompt never starts a load.
            mRedeemListener.onStartLoad();
        }

        PointActivityAPI.getInstance().redeemPointActivity(pRedeemPointActivityBody, new ApiCallbackWrapper<>(mContext, mRedeemPointActivityRequestListener));
    }

    public void redeemPointActivity(PointActivityData pPointActivityListData){
        this.mPointActivityListData = pPointActivityListData;

        // One params object per call, captured by the dialog listeners; the entered code is
        // written into it just before sending.
        final RedeemPointActivityBody.Params pRedeemPointActivityParams = new RedeemPointActivityBody.Params();
        pRedeemPointActivityParams.setPoint_activity_id(pPointActivityListData.getActivityId());

        // The redeem type must be non-null, since a string switch on null throws. A type other
        // than the two cases shows nothing and sends no request.
        switch (pPointActivityListData.getActivityRedeemType()){
            case "redeem_code":
                Utility.showEditTextCommonDialog(mContext,
                        mContext.getString(R.string.pointactivityredeem_redeemcodetitle),
                        new Utility.EditTextCommonDialogClickListener() {
                            @Override
                            public void onPositiveClick(String code) {
                                pRedeemPointActivityParams.setRedeem_code(code);
                                performRedeemPointActivityRequest(pRedeemPointActivityParams);
                            }

                            // Cancelling does nothing: no request is sent and no listener callback
                            // runs.
                            @Override
                            public void onNegativeCLick() {

                            }
                        });
                break;
            case "free":
                Utility.showTwoButtonCommonDialog(mContext
                        , mContext.getString(R.string.pointactivityredeem_freemsg, pPointActivityListData.getActivityTitle())
                        , mContext.getString(R.string.g_ok)
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                performRedeemPointActivityRequest(pRedeemPointActivityParams);
                            }
                        });
                break;
        }

    }

    public void setPointInfoMap(Map<Integer, PointInformationResponseBean> pPointInfoMap) {
        // Merges into the held map instead of replacing it, so earlier entries stay and a repeated
        // key takes the new value.
        this.mPointInfoMap.putAll(pPointInfoMap);
    }

    public void setRedeemListener(PointActivityRedeemListener pRedeemListener){
        this.mRedeemListener = pRedeemListener;
    }

    public interface PointActivityRedeemListener{
        void onStartLoad();
        void onFinishLoad();
        void onRedeemSuccess(RedeemPointActivityResponse response);
    }
}
