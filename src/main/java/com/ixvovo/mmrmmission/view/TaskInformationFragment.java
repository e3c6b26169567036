/*
 * Shows one task's details: a feature image, an optional link-block button, and a content view
 * stacked from a title block (title plus key-value meta) and an HTML body block. onViewCreated
 * parses the task from a JSON argument, inflates both blocks, fills them, and then hands them to
 * the content view to build. Tapping the link-block button opens the task's link block through a
 * helper that reports when its load starts and ends.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import lib.common.util.helper.BrightnessHelper;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.helper.MissionBundleKey;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskInformationFragment extends BaseFragment {

    @BindView(R.id.task_image)
    TicketImageView mTaskImage;
    @BindView(R.id.content_view)
    ContentView mContentView;
    @BindView(R.id.task_link_block)
    TextView mLinkBlockButton;

    /**
     * Parsed in onViewCreated; it stays null when the arguments or the JSON string are missing,
     * and then nothing is filled or built.
     */
    private TaskInformationBean taskInformation;

    /**
     * These blocks are inflated in initViews without being attached, and appear only once
     * setupContent passes them to mContentView.
     */
    private RelativeLayout titleLayout;
    private TextView titleText;
    private FormView keyValueForm;
    private FrameLayout contentLayout;
    private WebView contentWebView;

    private void loadArguments() {
        if (getArguments() != null) {
            String taskData = getArguments().getString(MissionBundleKey.TASK_DETAIL_TASK_INFORMATION);
            // An empty or absent string skips the Gson parse and leaves taskInformation as it was.
            if (!TextUtils.isEmpty(taskData)) {
                taskInformation = new Gson().fromJson(taskData, TaskInformationBean.class);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.mission_fragment_task_information;
    }

    @OnClick(R.id.task_link_block)
    protected void linkBlockClick() {
        // The helper calls back at the start and end of its load, so the progress dialog is shown
        // for exactly that span.
        LinkBlockHelper.linkBlock(mContext, taskInformation.getLink_block(), new LinkBlockHelper.LinkBlockLoadListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArguments();

        //pre-initialize view
        initViews();

        //data
        if (taskInformation != null) {

            // Must run after initViews, because it writes into titleText and keyValueForm, which
            // exist only once the title block is inflated.
            bindData();

        }

        //ui
        setupExtras();

        if (taskInformation != null) {
            // loadContent may hide the body block, so it runs before setupContent; the content
            // view then builds with the body already gone when the task has no HTML.
            loadContent();

            setupContent();

        }

    }

    private void setupExtras() {

    }

    private void initViews() {
        //task title
        titleLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.mission_view_task_detail_task_title, mContentView, false);
        titleText = titleLayout.findViewById(R.id.task_title);
        keyValueForm = titleLayout.findViewById(R.id.task_keyvalue_form);

        //task content
        contentLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.mission_view_task_detail_task_content, mContentView, false);
        contentWebView = contentLayout.findViewById(R.id.task_content);
    }

    private void setupContent() {

        List<ContentViewBean> contentViewList = new ArrayList<>();
        // List order sets the stacking order, with the title block above the body block.
        contentViewList.add(new ContentViewBean(titleLayout, 101));

        contentViewList.add(new ContentViewBean(contentLayout, 102));

        mContentView.setContentViewList(contentViewList);
        // build runs after setContentViewList so that it works from the list just set.
        mContentView.build();

    }

    private void loadContent() {

        if (!TextUtils.isEmpty(taskInformation.getContent())) {
            BrightnessHelper.loadHtml(mContext, contentWebView, taskInformation.getContent());
        } else {
            // GONE rather than INVISIBLE, so an empty body takes no space under the title.
            contentLayout.setVisibility(View.GONE);
        }

    }

    private void bindData() {
        // The button keeps the visibility its layout gives it unless the link block has at least
        // one link; only then is it shown and titled.
        if (!taskInformation.getLink_block().getLinks().isEmpty()) {
            mLinkBlockButton.setVisibility(View.VISIBLE);
            mLinkBlockButton.setText(taskInformation.getLink_block().getTitle());
        }

        ImageHelper.loadImage(mContext, mTaskImage.getImageView(), taskInformation.getFeature_image().getUrl());

        //set data

        titleText.setText(taskInformation.getTitle());

        //meta
        FormAdapter formAdapter = new FormAdapter();
        // The whole meta list becomes one key-value view, with the colon string between each key
        // and value, and that view is the form's only item.
        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(R.dimen.s)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_second_text))
                .setSeparator(R.string.g_colon)
                .addKeyValueDataList(taskInformation.getMeta())
                .build();
        formAdapter.addItem(keyValueView);
        keyValueForm.setAdapter(formAdapter);
    }
}
