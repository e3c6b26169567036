/*
 * Shows a member's progress toward the next level and toward renewing the current one, as two
 * forms of progress bars. onCreate sets the title and attaches an empty adapter to each form, then
 * requests the member summary. The request callbacks share pendingRequests with
 * dismissProgressIfIdle: onStart shows the progress dialog and adds a tag, and onRequestDone
 * removes it, so the dialog closes only when no tags are left. On success the level summary is
 * stored, and populateProgressForms turns each progress entry into a ProgressView. A list with no
 * entries hides its header and form instead.
 */
package com.ixvovo.mmrmlevel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.ProgressView;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import common.util.helper.format.FormatHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other modules open this screen by route string
 * rather than by class.
 */
@Route(path = "/level/levelinformation")
public class MemberLevelInformationActivity extends BaseActivity {

    /**
     * Upgrade form and header show next-level progress; both are set to GONE when that progress
     * list is empty.
     */
    @BindView(R.id.level_information_upgrade_form)
    FormView mLevelInformationUpgradeForm;
    /**
     * Renew form and header show renew-level progress and are hidden the same way when their list
     * is empty.
     */
    @BindView(R.id.level_information_renew_form)
    FormView mLevelInformationRenewForm;
    @BindView(R.id.level_information_upgrade_header)
    TextView mLevelInformationUpgradeHeader;
    @BindView(R.id.level_information_renew_header)
    TextView mLevelInformationRenewHeader;

    /**
     * Both adapters are created in initAdapters before the request starts, because the success
     * callback adds items to them.
     */
    private FormAdapter upgradeAdapter;
    private FormAdapter renewAdapter;

    /**
     * Replaced on each successful response; populateProgressForms reads its next_level and
     * renew_level progress lists.
     */
    private LevelSummaryBean levelSummary;
    // Running requests; the progress dialog is dismissed once none remain
    private List<String> pendingRequests = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.level_activity_mebmer_level_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle();

        // Must run before loadMemberSummary so the adapters exist when onSuccess adds items.
        initAdapters();

        loadMemberSummary();
    }

    private void initTitle() {
        setNavTitleText(R.string.levelinformation_title);
    }

    private void loadMemberSummary() {
        // The same class name is used as the tag on every call, so the list can hold duplicates,
        // and each onRequestDone removes exactly one of them.
        String tag = MemberReflectHelper.getInstance().getClass().getName();
        MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onFailure(boolean isServerError, String mmrmResponseCode, String message) {
                // Only reports the error; closing the progress dialog is left to onRequestDone.
                Utility.showRequestFailureDialog(mContext, isServerError, message);
            }

            @Override
            public void onRequestDone() {
                // List.remove(Object) drops the first matching tag, so with two requests running
                // the dialog stays open after the first one finishes.
                pendingRequests.remove(tag);
                dismissProgressIfIdle();
            }

            @Override
            public void onStart() {
                // The dialog is shown before the tag is added, so an early dismissProgressIfIdle
                // cannot close it while this request is counted.
                showProgressDialog();
                pendingRequests.add(tag);
            }

            @Override
            public void onSuccess(MemberSummaryResponse memberSummaryResponse) {
                // The summary is stored first because populateProgressForms reads it from the
                // field rather than from a parameter.
                levelSummary = memberSummaryResponse.getData().getLevel_summary();
                populateProgressForms();
                List<Integer> returnLevelIds = new ArrayList<>();
                returnLevelIds.add(levelSummary.getCurrent_level().getLevel_id());
                returnLevelIds.add(levelSummary.getNext_level().getLevel_id());
                returnLevelIds.add(levelSummary.getRenew_level().getLevel_id());
            }
        });
    }

    /**
     * Builds both forms from the stored summary: next-level entries go to the upgrade adapter and
     * renew-level entries go to the renew adapter, with the same per-type handling for each.
     */
    private void populateProgressForms() {
        List<LevelSummaryProgressBean> levelSummaryProgressList = levelSummary.getNext_level().getProgress();
        List<LevelSummaryProgressBean> renewProgressList = levelSummary.getRenew_level().getProgress();

        // An empty list hides the header and the form; a list whose entries all have unknown types
        // keeps them visible but adds no rows.
        if (!levelSummaryProgressList.isEmpty()) {
            Stream.of(levelSummaryProgressList).forEach(levelSummaryProgressBean -> {

                // The strings are parsed into the bar's limits. For example, requirement "5" and
                // amount "3" give a bar with max 5 and progress 3, while the detail text is
                // formatted from the original strings.
                int requireValue = FormatHelper.toInt(levelSummaryProgressBean.getRequirement());
                int achieveValue = FormatHelper.toInt(levelSummaryProgressBean.getAmount());

                String detailText;

                // TextUtils.equals accepts a null type. Because a type matches at most one of the
                // three checks, each entry adds zero or one row, and createProgressView only ever
                // receives one of the known types.
                if (TextUtils.equals(levelSummaryProgressBean.getType(), "amount")) {
                    detailText = getString(R.string.levelinformation_amountformat,
                            levelSummaryProgressBean.getAmount(),
                            levelSummaryProgressBean.getRequirement());
                    upgradeAdapter.addItem(createProgressView(levelSummaryProgressBean.getType(), requireValue, achieveValue, detailText));

                }

                if (TextUtils.equals(levelSummaryProgressBean.getType(), "frequency")) {
                    detailText = getString(R.string.levelinformation_frequencyformat,
                            levelSummaryProgressBean.getAmount(),
                            levelSummaryProgressBean.getRequirement());
                    upgradeAdapter.addItem(createProgressView(levelSummaryProgressBean.getType(), requireValue, achieveValue, detailText));

                }

                if (TextUtils.equals(levelSummaryProgressBean.getType(), "single")) {
                    detailText = getString(R.string.levelinformation_singleformat,
                            levelSummaryProgressBean.getAmount(),
                            levelSummaryProgressBean.getRequirement());
                    upgradeAdapter.addItem(createProgressView(levelSummaryProgressBean.getType(), requireValue, achieveValue, detailText));

                }
            });
            // The form is refreshed once, after all rows have been added, instead of once per row.
            upgradeAdapter.notifyDataChanged();
        } else {
            mLevelInformationUpgradeHeader.setVisibility(View.GONE);
            mLevelInformationUpgradeForm.setVisibility(View.GONE);
        }


        // The renew list goes through the same parsing and type checks, adding to renewAdapter
        // instead.
        if (!renewProgressList.isEmpty()) {
            Stream.of(renewProgressList).forEach(levelSummaryProgressBean -> {

                int requireValue = FormatHelper.toInt(levelSummaryProgressBean.getRequirement());
                int achieveValue = FormatHelper.toInt(levelSummaryProgressBean.getAmount());

                String detailText;

                if (TextUtils.equals(levelSummaryProgressBean.getType(), "amount")) {
                    detailText = getString(R.string.levelinformation_amountformat,
                            levelSummaryProgressBean.getAmount(),
                            levelSummaryProgressBean.getRequirement());
                    renewAdapter.addItem(createProgressView(levelSummaryProgressBean.getType(), requireValue, achieveValue, detailText));

                }

                if (TextUtils.equals(levelSummaryProgressBean.getType(), "frequency")) {
                    detailText = getString(R.string.levelinformation_frequencyformat,
                            levelSummaryProgressBean.getAmount(),
                            levelSummaryProgressBean.getRequirement());
                    renewAdapter.addItem(createProgressView(levelSummaryProgressBean.getType(), requireValue, achieveValue, detailText));

                }

                if (TextUtils.equals(levelSummaryProgressBean.getType(), "single")) {
                    detailText = getString(R.string.levelinformation_singleformat,
                            levelSummaryProgressBean.getAmount(),
                            levelSummaryProgressBean.getRequirement());
                    renewAdapter.addItem(createProgressView(levelSummaryProgressBean.getType(), requireValue, achieveValue, detailText));

                }
            });
            renewAdapter.notifyDataChanged();
        } else {
            mLevelInformationRenewHeader.setVisibility(View.GONE);
            mLevelInformationRenewForm.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onRequestDone; it closes the dialog only after the last pending tag is removed.
     */
    private void dismissProgressIfIdle() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    private void initAdapters() {
        upgradeAdapter = new FormAdapter();
        renewAdapter = new FormAdapter();

        mLevelInformationUpgradeForm.setAdapter(upgradeAdapter);
        mLevelInformationRenewForm.setAdapter(renewAdapter);
    }

    /**
     * Sizes the bar with requireValue as its max and achieveValue as its progress, applies the 16
     * top and 24 bottom padding dimensions, and sets the detail text.
     */
    private ProgressView createProgressView(String type, int requireValue, int achieveValue, String detailText) {
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.common_padding_16);
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.common_padding_24);

        ProgressView progressView =
                new ProgressView(mContext)
                        .setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.level_bg_member_level_information_progress_bar))
                        .setPadding(0, paddingTop, 0, paddingBottom)
                        .setProgressBarMaxValue(requireValue)
                        .setProgressBarProgressValue(achieveValue)
                        .setDetailText(detailText);

        // The title is picked from the type; any type other than the three listed leaves no title.
        switch (type) {
            case "amount":
                progressView.setTitleText(R.string.levelinformation_amount);
                break;
            case "frequency":
                progressView.setTitleText(R.string.levelinformation_frequency);
                break;
            case "single":
                progressView.setTitleText(R.string.levelinformation_single);
                break;
        }
        return progressView;
    }

}
