/*
 * Shows the details of one point, chosen by the id read from the launching intent. It fetches full
 * point information for that id, picks the matching entry from the response and fills the icon,
 * title, key/value meta form and HTML content. Steps run in order: onCreate reads the id, sets up
 * views and the empty meta form, then requests. The meta form must exist before the response
 * arrives, because bindPointInfo adds the meta rows to it. Failures, or no entry matching the id,
 * switch to the error view, and tapping that view sends the request again.
 */
package com.ixvovo.mmrmpoint;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmpointapi.network.ApiManager;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;

import butterknife.BindView;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationBody;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.HashSet;
import java.util.Set;

@Route(path = "/point/point_information")
public class PointInformationActivity extends BaseActivity
{
    /**
     * Stays 0 when the intent has no extras.
     */
    private int pointId;
    /**
     * Created in initMetaForm and filled in bindPointInfo, so it is shared between setup and the
     * response callback.
     */
    private KeyValueView metaView;

    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.label)
    TextView mLabel;
    @BindView(R.id.point_info_meta)
    FormView mPointInfoMeta;
    @BindView(R.id.web_view)
    WebView mWebView;


    private void initViews()
    {
        setNavTitleText(R.string.pointinformation_title);

        // Tapping the error view repeats the same request for the same pointId.
        setOnErrorViewClickListener(view -> requestPointInfo());

        mIcon.setVisibility(View.VISIBLE);
        // Sets the icon's layout params directly to the fixed point information size.
        mIcon.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.point_information_icon_size);
        mIcon.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.point_information_icon_size);

        mLabel.setTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_main_text));
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.l));
    }

    /**
     * Success, failure and done all arrive here, and onRequestDone hides the progress dialog that
     * requestPointInfo showed.
     */
    private RequestCallback<PointInformationResponse> requestCallback = new RequestCallback<PointInformationResponse>()
    {
        @Override
        public void onRequestSuccess(PointInformationResponse response)
        {
            // The error state is cleared first, and it is set again only if no entry in the
            // response has the requested id.
            setErrorStatus(false);

            // show the entry matching the requested point, or the error view if there is none
            Stream.of(response.getData())
                    .filter((PointInformationResponseBean rb) -> rb.getPoint_id() == pointId)
                    .findFirst()
                    .ifPresentOrElse((PointInformationResponseBean rb) -> bindPointInfo(rb),
                            () -> setErrorStatus(true));
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message)
        {
            // Shows a dialog with the failure message and also switches to the error view, so the
            // user can retry.
            Utility.showRequestFailureDialog(mContext, isServerError, message);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String apiTag)
        {
            dismissProgressDialog();
        }
    };

    private void requestPointInfo()
    {
        // The request takes a set of ids, and here it always holds just the one id this screen
        // shows.
        Set<Integer> ids = new HashSet<>();
        ids.add(pointId);

        PointInformationBody.Params params = new PointInformationBody.Params();
        // full_info is requested so the response can include the meta list and content that
        // bindPointInfo uses.
        params.setFull_info(true);
        params.setPoint_id(ids);

        PointInformationBody body = new PointInformationBody(params);

        // Shown before the call and dismissed in onRequestDone.
        showProgressDialog();

        ApiManager.getInstance().pointInformation(body, new ApiCallbackWrapper(mContext, requestCallback));
    }

    @Override
    protected int getContentView()
    {
        return R.layout.point_activity_point_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The id has to be read before requestPointInfo uses it, and initMetaForm has to run
        // before any response can call bindPointInfo.
        readIntentExtras();

        initViews();

        initMetaForm();

        requestPointInfo();
    }

    private void initMetaForm()
    {
        FormAdapter adapter = new FormAdapter();
        adapter.addItem(metaView = new KeyValueView(mContext)
                .setKeyTextSize(R.dimen.s)
                .setSeparator(R.string.g_colon)
                .setSeparatorTextSize(R.dimen.s)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_second_text))
                .setValueTextSize(R.dimen.s)
        );
        mPointInfoMeta.setAdapter(adapter);
    }

    private void readIntentExtras()
    {
        if (getIntent() != null && getIntent().getExtras() != null)
        {
            // Reads the id stored under the "point_search_result_point_id" extra key.
            pointId = getIntent().getExtras().getInt("point_search_result_point_id");
        }
        new FloatingButtonHelper(mContext);
    }

    private void bindPointInfo(PointInformationResponseBean result)
    {
        // The placeholder drawable is used while the feature image loads.
        ImageHelper.loadImage(mContext, mIcon, result.getFeature_image().getUrl(), R.drawable.img_common_placeholder_point_n);
        mLabel.setText(result.getTitle());
        // Adds the response's meta pairs to the form set up in initMetaForm, and build then
        // renders them.
        metaView.addKeyValueDataList(result.getMeta()).build();

        // Empty or missing content leaves the WebView as it was.
        if (!TextUtils.isEmpty(result.getContent()))
        {
            BrightnessHelper.loadHtml(mContext, mWebView, result.getContent());
        }
    }
}
