/*
 * Shows progress on one task: a progress block followed by one row for each completed attempt, or
 * an empty-state row when there are none. onViewCreated parses the task and the user's history
 * from JSON arguments and inflates the progress block. setupProgress and buildHistoryItems then
 * append rows to the shared contentViews list, and setupContent hands that list to the content
 * view to build. The order of these calls fixes the order of the rows on screen.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.annimon.stream.Stream;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.helper.MissionBundleKey;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryResponse;
import com.ixvovo.mmrmmission.widget.MissionProgressView;

import java.util.ArrayList;
import java.util.List;

public class TaskProgressFragment extends BaseFragment {

    @BindView(R.id.task_progress_content)
    ContentView mTaskProgressContent;

    private TaskInformationBean taskInformation;
    /**
     * Set to an empty Results when the history string is absent, so whenever arguments exist the
     * later size and isEmpty calls have an object to work on.
     */
    private MyTaskHistoryResponse.Results taskHistory;

    private LinearLayout progressTitleLayout;
    private MissionProgressView progressView;


    /**
     * setupProgress adds to this list first, then buildHistoryItems, so the progress block comes
     * first. onViewCreated clears it before each rebuild.
     */
    private List<ContentViewBean> contentViews = new ArrayList<>();

    private void loadArguments() {
        // Arguments are read on every onViewCreated, so a recreated view parses the same JSON
        // again.
        if (getArguments() != null) {
            String taskData = getArguments().getString(MissionBundleKey.TASK_DETAIL_TASK_INFORMATION);
            String historyData = getArguments().getString(MissionBundleKey.TASK_DETAIL_MY_TASK_HISTORY);
            if (!TextUtils.isEmpty(taskData)) {
                taskInformation = new Gson().fromJson(taskData, TaskInformationBean.class);
            }
            if (!TextUtils.isEmpty(historyData)) {
                taskHistory = new Gson().fromJson(historyData, MyTaskHistoryResponse.Results.class);
            } else {
                taskHistory = new MyTaskHistoryResponse.Results();
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.mission_fragment_task_progress;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArguments();
        contentViews.clear();

        initViews();

        // Both branches below run only when a task was parsed; without one, the content view is
        // never given a list or built.
        if (taskInformation != null) {

            setupProgress();


        }

        if (taskInformation != null) {

            buildHistoryItems();


            setupContent();

        }

    }

    private void initViews() {

        progressTitleLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.mission_view_task_progress_title, mTaskProgressContent, false);
        progressView = progressTitleLayout.findViewById(R.id.task_progress);
    }

    private void setupContent() {

        mTaskProgressContent.setContentViewList(contentViews);
        mTaskProgressContent.build();

    }

    private void buildHistoryItems() {

        if (taskHistory.getMy_task_history().isEmpty()) {
            // The view is inflated detached and then forced VISIBLE, whatever visibility the
            // layout declares.
            View emptyItemView = LayoutInflater.from(mContext).inflate(R.layout.mission_view_task_progress_empty, mTaskProgressContent, false);
            emptyItemView.setVisibility(View.VISIBLE);
            ContentViewBean itemBean = new ContentViewBean(emptyItemView, 101);
            contentViews.add(itemBean);
        } else {

            // A task that can be completed only once shows a single done row instead of numbered
            // rows; if the max is 1 but there is more than one history entry, no row of either
            // kind is added.
            if (taskInformation.getMaxCompleteAmountNumeric() == 1) {

                if (taskHistory.getMy_task_history().size() == 1) {
                    //done

                    View doneItemView = createHistoryItemView(getString(R.string.taskdetail_progressdone), taskHistory.getMy_task_history().get(0).getComplete_datetime());
                    ContentViewBean itemBean = new ContentViewBean(doneItemView, 102);
                    contentViews.add(itemBean);

                }

            } else {

                // Numbering starts at one: three history entries give rows formatted with 1, 2 and
                // 3, each showing that entry's completion time.
                Stream.of(taskHistory.getMy_task_history()).forEachIndexed((index, history) -> {
                    //history item

                    View itemView = createHistoryItemView(getString(R.string.taskdetail_progressformat, index + 1), history.getComplete_datetime());
                    //content
                    ContentViewBean itemBean = new ContentViewBean(itemView, 102);
                    contentViews.add(itemBean);

                });

            }

        }

    }

    private void setupProgress() {
        progressView.setTextChangeWithProgress(false);
        // "once" and any unrecognised mode count completed history entries against the max
        // completion amount; "accumulatively" uses the history's progress amount against the max
        // progress amount.
        switch (taskInformation.getProgress_mode()) {
            case "once":
            default:
                //history count as times/max
                int currentHistory = taskHistory.getMy_task_history().size();
                // Example: 3 history entries and a max completion amount of 5 set the bar to 3 of
                // 5 and format the text with 3 and 5.
                int maxHistory = taskInformation.getMaxCompleteAmountNumeric();
                //progress view
                progressView.setProgressAndMax(currentHistory, maxHistory);
                progressView.setProgressText(getString(R.string.g_mission_progressformat, currentHistory, maxHistory));
                break;
            case "accumulatively":
                //accumulated progress as progress/max
                int currentProgress = taskHistory.getProgressAmountNumeric();
                int maxProgress = taskInformation.getMaxProgressAmountNumeric();
                //progress view
                progressView.setProgressAndMax(currentProgress, maxProgress);
                progressView.setProgressText(getString(R.string.g_mission_progressformat, currentProgress, maxProgress));
                break;
        }

        //content
        ContentViewBean progressItem = new ContentViewBean(progressTitleLayout, 101);
        contentViews.add(progressItem);
    }

    private View createHistoryItemView(String title, String datetime) {
        // Each call inflates a fresh row, detached so that the content view can add it later.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.mission_view_task_progress_task_history, mTaskProgressContent, false);
        TextView titleText = itemView.findViewById(R.id.task_progress_title);
        TextView datetimeText = itemView.findViewById(R.id.task_progress_datetime);
        titleText.setText(title);
        datetimeText.setText(datetime);
        return itemView;
    }

}
