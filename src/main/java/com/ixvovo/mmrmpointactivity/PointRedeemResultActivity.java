/*
 * Shows the outcome of a point redeem and is reached through the ARouter path declared on the
 * class. onCreate parses the result from the launching intent as JSON and closes the screen when
 * nothing could be read. Otherwise it builds a form with a title, a spacer and the result's
 * key-value rows. Each of the three buttons navigates elsewhere and then calls finish.
 */
package com.ixvovo.mmrmpointactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmpointactivity.helper.PointActivityController;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.TitleItem;

import androidx.core.content.ContextCompat;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

@Route(path = "/pointactivity/point_redeem_result")
public class PointRedeemResultActivity extends BaseActivity {

    private RedeemPointActivityBean redeemResult;

    @BindView(R.id.redeem_result_form)
    FormView mRedeemResultForm;

    @Override
    protected int getContentView() {
        return R.layout.pointactivity_activity_point_redeem_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readRedeemResultFromIntent();
        if (redeemResult == null) {
            finish();
            return;
        }
        showResultForm();
    }

    private void readRedeemResultFromIntent() {
        if (getIntent() == null || getIntent().getExtras() == null)
            return;
        // The list-refresh flag is set as soon as extras exist, whether or not the JSON then
        // parses.
        PointActivityController.POINT_ACTIVITY_LIST_REFRESH = true;
        String redeemResultJson = getIntent().getExtras().getString("point_activity_redeem_result_json");
        // An empty or absent string leaves redeemResult null, and malformed JSON makes Gson throw
        // JsonSyntaxException.
        if (!TextUtils.isEmpty(redeemResultJson)) {
            Gson gson = new Gson();
            redeemResult = gson.fromJson(redeemResultJson, RedeemPointActivityBean.class);
        }
    }

    private void showResultForm() {
        int padding14 = getResources().getDimensionPixelSize(R.dimen.common_padding_14);

        FormAdapter adapter = new FormAdapter();

        TitleItem titleItem = new TitleItem(mContext);
        titleItem.setTitleType(0);
        titleItem.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_complete_content_second_text));
        titleItem.setTitleTextSize(R.dimen.m);
        titleItem.setTitleText(R.string.pointactivityredeemresult_transactioninfo);

        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_complete_content_second_text))
                .setKeyValueTextSize(R.dimen.s)
                .setSeparator(R.string.g_colon)
                .addKeyValueDataList(redeemResult.getMeta())
                .build();

        // Items appear in the order they are added: the title, a divider 14-padding tall, then the
        // key-value rows.
        adapter.addItem(titleItem);
        DividerItem dividerItem = new DividerItem(mContext);
        dividerItem.setHeight(padding14);
        adapter.addItem(dividerItem);
        adapter.addItem(keyValueView);

        mRedeemResultForm.setAdapter(adapter);
    }

    @OnClick(R.id.redeem_result_title_mypoint)
    void myPointClick() {
        PointReflectHelper.getInstance().openMyPointPage(mContext);
        finish();
    }

    @OnClick(R.id.redeem_result_title_use)
    void pointUseClick() {
        ARouter.getInstance()
                .build(getString(R.string.router_couponactivity_couponactivity))
                .navigation(mContext);
        finish();
    }

    @OnClick(R.id.redeem_result_title_redeem)
    void continueRedeemClick() {
        // CLEAR_TOP together with SINGLE_TOP returns to an existing point-activity screen in the
        // task and removes the screens above it, instead of stacking a new copy. If no such screen
        // exists, a new one starts.
        Postcard request = ARouter.getInstance()
                .build(getString(R.string.router_pointactivity_pointactivity));
        request.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        request.navigation(mContext);
        finish();
    }
}
