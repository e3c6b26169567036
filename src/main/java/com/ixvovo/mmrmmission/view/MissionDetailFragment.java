/*
 * Shows one mission's detail screen from a MissionDetailData that arrives as JSON in the fragment
 * arguments. onViewCreated parses the JSON and inflates three sub-layouts without attaching them
 * to mContentView. It then fills them from the parsed data, wraps them as ContentViewBean entries
 * and has mContentView build them. The header image comes from getFeatureImage, which picks a
 * progress image by the share of completed tasks. The key-value section gets a duration row placed
 * ahead of the mission's meta entries, and task and reward rows log a click event before opening
 * other screens through ARouter.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import lib.common.util.helper.BrightnessHelper;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.formitem.MissionDetailMilestoneRewardItem;
import com.ixvovo.mmrmmission.formitem.MissionTaskFormItem;
import com.ixvovo.mmrmmission.helper.MissionBundleKey;
import com.ixvovo.mmrmmission.helper.MissionModuleEventHelper;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;
import com.ixvovo.mmrmmission.widget.MissionDetailMilestoneProgressView;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MissionDetailFragment extends BaseFragment {

    /**
     * The fields from taskLayout down to keyValueForm are filled by inflateViews and stay null
     * until it runs, so every bind method must run after it.
     */
    private RelativeLayout taskLayout;
    private TextView milestoneTitle;
    private TextView milestoneDescription;
    private TextView milestoneProgress;
    private FormView taskForm;
    private RelativeLayout keyValueLayout;
    private RelativeLayout milestoneLayout;
    private MissionDetailMilestoneProgressView milestoneProgressView;
    private FormView milestoneForm;
    private FormView keyValueForm;

    /**
     * Created once in the constructor and only appended to in bindContentViews, in the order
     * key-value, task, reward.
     */
    private List<ContentViewBean> contentViewBeans;
    /**
     * Stays null when the arguments carry no mission JSON; every bind method dereferences it,
     * which is why onViewCreated calls them only when it is non-null.
     */
    private MissionDetailData missionData;

    @BindView(R.id.mission_detail_image)
    TicketImageView mMissionDetailImage;
    @BindView(R.id.cms_page_scroll_view)
    NestedScrollView mCmsPageScrollView;
    @BindView(R.id.content_view)
    ContentView mContentView;

    public MissionDetailFragment() {
        contentViewBeans = new ArrayList<>();
    }

    @Override
    protected int getContentView() {
        return R.layout.mission_fragment_mission_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the data must be parsed and the sub-layouts inflated before any bind
        // step. bindContentViews comes last so mContentView receives layouts that are already
        // filled or hidden.
        loadMissionData();
        inflateViews();
        if (missionData != null) {
            bindDetailInfo();
            bindMilestoneTasks();
            bindMilestoneRewards();
            bindContentViews();
        }
    }

    private void loadMissionData() {
        if ((getArguments() != null)) {
            String json = getArguments().getString(MissionBundleKey.MISSION_DETAIL_MISSION_DATA);
            // A missing or empty JSON string leaves missionData null, and onViewCreated then skips
            // all binding.
            if (!TextUtils.isEmpty(json)) {
                missionData = new Gson().fromJson(json, MissionDetailData.class);
            }
        }
    }

    private void inflateViews() {
        // Each layout is inflated against mContentView for its layout params but not attached
        // (false); bindContentViews passes them to mContentView afterwards.
        keyValueLayout = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.mission_view_mission_detail_key_value, mContentView, false);
        keyValueForm = keyValueLayout.findViewById(R.id.mission_detail_keyvalue_form);

        taskLayout = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.mission_view_mission_detail_task, mContentView, false);
        milestoneTitle = taskLayout.findViewById(R.id.mission_detail_milestone_title);
        milestoneDescription = taskLayout.findViewById(R.id.mission_detail_milestone_description);
        milestoneProgress = taskLayout.findViewById(R.id.mission_detail_milestone_progress);
        taskForm = taskLayout.findViewById(R.id.mission_detail_task_form);

        milestoneLayout = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.mission_view_mission_detail_milestone, mContentView, false);
        milestoneProgressView = milestoneLayout.findViewById(R.id.milestone_progress);
        milestoneForm = milestoneLayout.findViewById(R.id.mission_detail_milestone_form);
    }

    private void bindContentViews() {
        // The values 102 and 101 are passed to ContentViewBean unchanged; adding in this order
        // puts the key-value section first, then tasks, then rewards.
        ContentViewBean keyValueContentView = new ContentViewBean(keyValueLayout, 102);
        contentViewBeans.add(keyValueContentView);

        ContentViewBean taskContentView = new ContentViewBean(taskLayout, 101);
        contentViewBeans.add(taskContentView);

        ContentViewBean rewardContentView = new ContentViewBean(milestoneLayout, 101);
        contentViewBeans.add(rewardContentView);

        // The list is set and then built; the reward section is included even when
        // bindMilestoneRewards has set it to GONE.
        mContentView.setContentViewList(contentViewBeans);
        mContentView.build();
    }

    // The reward component.
    private void bindMilestoneRewards() {
        // With no reward progress entries the whole milestone section is hidden instead of showing
        // an empty form.
        if (missionData.getRewardProgressDataList().isEmpty()) {
            milestoneLayout.setVisibility(View.GONE);
        } else {
            final int itemDividerHeight = this.getResources().getDimensionPixelSize(R.dimen.common_padding_10);
            final FormAdapter adapter = new FormAdapter();
            // Builds one reward row per entry with dividers between them; three entries give the
            // adapter item, divider, item, divider, item.
            Stream.of(missionData.getRewardProgressDataList()).forEachIndexed((index, data) -> {
                MissionDetailMilestoneRewardItem item = new MissionDetailMilestoneRewardItem(mContext);
                // BrightnessHelper.highlightText gets the emphasis color, the complete count and
                // the formatted progress string that contains that count.
                item.setProgressTitle(BrightnessHelper.highlightText(
                        ContextCompat.getColor(mContext, R.color.common_list_emphasize_text),
                        data.getCompleteCount(),
                        this.getString(R.string.missiondetail_milestonerewardprogress, data.getCompleteCount()),
                        false
                ));
                item.setRedeemStatusImage(data.getMilestoneRewardStatusImage());
                // A click logs a progress-reward event, then opens the progress-reward screen with
                // the mission, milestone and milestone reward ids as int extras.
                item.setItemClickListener(v -> {
                    MissionModuleEventHelper.getInstance().missionClickProgressReward(missionData, missionData.getMilestoneData().getMilestoneId(), data.getMilestoneRewardId());
                    Postcard request = ARouter.getInstance()
                            .build(getString(R.string.mission_router_activity_mission_progress_reward));
                    request.withInt(MissionBundleKey.MISSION_PROGRESS_REWARD_MISSION_ID, missionData.getMissionId());
                    request.withInt(MissionBundleKey.MISSION_PROGRESS_REWARD_MILESTONE_ID, missionData.getMilestoneData().getMilestoneId());
                    request.withInt(MissionBundleKey.MISSION_PROGRESS_REWARD_MILESTONE_REWARD_ID, data.getMilestoneRewardId());
                    request.navigation(mContext);
                });
                adapter.addItem(item);

                // Skips the divider after the last entry so the list ends on a reward row.
                if (index != missionData.getRewardProgressDataList().size() - 1) {
                    DividerItem dividerItem = new DividerItem(mContext);
                    dividerItem.setHeight(itemDividerHeight);

                    adapter.addItem(dividerItem);
                }
            });
            // The progress view's top and bottom padding are each half of the reward item image
            // size.
            milestoneProgressView.setPaddingTop(this.getResources().getDimensionPixelSize(R.dimen.milestone_reward_item_image_size) / 2);
            milestoneProgressView.setPaddingBottom(this.getResources().getDimensionPixelSize(R.dimen.milestone_reward_item_image_size) / 2);
            // The progress count and complete amount come from the mission-level milestone reward
            // fields, not from the list entries.
            milestoneProgressView.setProgress(missionData.getMilestoneRewardProgressCount(), missionData.getMilestoneRewardCompleteAmount());
            milestoneForm.setAdapter(adapter);
        }
    }

    private void bindDetailInfo() {
        // Loads the image chosen by getFeatureImage; with no progress images this is the URL of an
        // empty FeatureImage.
        ImageHelper.loadImage(mContext, mMissionDetailImage.getImageView(), getFeatureImage().getUrl());

        // Only the exact status string "unopened" gets the center-cropped image with the colored
        // mask and the unopened label.
        if (TextUtils.equals(missionData.getMissionStatus(), "unopened")) {
            mMissionDetailImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            mMissionDetailImage.setMaskColor(ContextCompat.getColor(mContext, R.color.ticket_mask_color));
            mMissionDetailImage.setMaskTextSize(R.dimen.l);
            mMissionDetailImage.setMaskTextColor(ContextCompat.getColor(mContext, R.color.mask_text));
            mMissionDetailImage.setMaskText(R.string.missiondetail_unopened);
        }

        List<KeyValueBean> keyValueBeanList = missionData.getMeta();

        // The date pattern comes from a string resource, and start and end are both shown through
        // this one formatter.
        final SimpleDateFormat formatter = new SimpleDateFormat(this.getString(R.string.missiondetail_durationformat));
        KeyValueBean durationKeyValue = new KeyValueBean();
        durationKeyValue.setKey(this.getString(R.string.missiondetail_durationtitle));
        durationKeyValue.setValue(this.getString(R.string.missiondetail_duration,
                Utility.getDisplayDateFromResponse(mContext, missionData.getStartDatetime(), formatter),
                Utility.getDisplayDateFromResponse(mContext, missionData.getEndDatetime(), formatter)));

        // Inserted at index 0 of the list returned by getMeta, so the duration is the first row,
        // ahead of the meta entries.
        keyValueBeanList.add(0, durationKeyValue);

        FormAdapter adapter = new FormAdapter();
        // A single KeyValueView holds every row, with a colon separator between each key and
        // value.
        adapter.addItem(new KeyValueView(mContext)
                .setKeyValueTextSize(R.dimen.s)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_foreground_second_text))
                .setSeparator(R.string.g_colon)
                .addKeyValueDataList(keyValueBeanList)
                .build());
        keyValueForm.setAdapter(adapter);
    }

    private void bindMilestoneTasks() {
        // The milestone header shows the title, the description and a progress string built from
        // the task progress count and complete amount.
        milestoneTitle.setText(missionData.getMilestoneData().getMilestoneTitle());
        milestoneDescription.setText(missionData.getMilestoneData().getMilestoneDescription());
        milestoneProgress.setText(getString(R.string.g_mission_progressformat,
                missionData.getMilestoneData().getMilestoneTaskProgressCount(),
                missionData.getMilestoneData().getMilestoneTaskCompleteAmount()));

        final int itemDividerHeight = this.getResources().getDimensionPixelSize(R.dimen.common_padding_10);
        final FormAdapter adapter = new FormAdapter();

        // Builds one task row per milestone task, using the same divider rule as the reward list:
        // there is none after the last row.
        Stream.of(missionData.getMilestoneData().getMilestoneTasks()).forEachIndexed((index, data) -> {
            MissionTaskFormItem taskFormItem = new MissionTaskFormItem(mContext);

            taskFormItem.setLeftLayoutSize(getResources().getDimensionPixelSize(R.dimen.task_item_image_size), getResources().getDimensionPixelSize(R.dimen.task_item_image_size));
            taskFormItem.setTitleText(data.getTaskTitle());
            taskFormItem.setDescriptionText(data.getTaskDescription());
            taskFormItem.setTaskProgress(data.getTaskProgress(), data.getTaskComplete());
            // A click logs a task event, then opens the task detail screen with the task id as its
            // only extra.
            taskFormItem.setItemClickListener(v -> {
                MissionModuleEventHelper.getInstance().missionClickTask(missionData, data.getTaskId());
                Postcard request = ARouter.getInstance()
                        .build(getString(R.string.mission_router_activity_task_detail));
                request.withInt(MissionBundleKey.TASK_DETAIL_TASK_ID, data.getTaskId());
                request.navigation(mContext);
            });
            // The task image is drawn with rounded corners on its left side only.
            ImageHelper.loadImageWithCorner(mContext, taskFormItem.getTicketImageView().getImageView(),
                    data.getTaskFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.LEFT);
            adapter.addItem(taskFormItem);

            if (index != missionData.getMilestoneData().getMilestoneTasks().size() - 1) {
                DividerItem dividerItem = new DividerItem(mContext);
                dividerItem.setHeight(itemDividerHeight);

                adapter.addItem(dividerItem);
            }
        });
        taskForm.setAdapter(adapter);
    }

    /**
     * Returns the progress image matching the mission's task completion.
     */
    protected FeatureImage getFeatureImage() {
        // Maps the completion ratio onto image indexes 0 to size-1 by flooring. With 4 images, 2
        // of 5 tasks done gives floor(0.4 * 3) = 1, and 5 of 5 done gives index 3, the last image.
        List<FeatureImage> featureImages = missionData.getMissionProgressImages();
        // With zero tasks the ratio is undefined, so the first image is used, or an empty
        // FeatureImage when the list is empty.
        if (missionData.getMissionTaskAmount() == 0) {
            return (featureImages.size() > 0) ? featureImages.get(0) : new FeatureImage();
        }

        int completeCount = missionData.getMissionTaskCompleteCount();
        int taskAmount = missionData.getMissionTaskAmount();

        // A single image needs no ratio, and an empty list falls back to a new FeatureImage.
        if (featureImages.size() > 1) {
            return featureImages.get((int) Math.floor((double) completeCount / (double) taskAmount * (featureImages.size() - 1)));
        } else if (featureImages.size() == 1) {
            return featureImages.get(0);
        } else {
            return new FeatureImage();
        }
    }
}
