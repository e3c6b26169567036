/*
 * Shows the mission's HTML content in a WebView. It reads the same MissionDetailData JSON argument
 * as MissionDetailFragment, parses it in onViewCreated and then loads the content. When the data
 * or its content is missing, the WebView is left as it is.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.helper.MissionBundleKey;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;
import lib.common.util.helper.BrightnessHelper;

public class MissionInformationFragment extends BaseFragment {
    private MissionDetailData missionData;

    @BindView(R.id.mission_content)
    WebView mMissionContent;

    @Override
    protected int getContentView() {
        return R.layout.mission_fragment_mission_information;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadMissionData();
        bindMissionContent();
    }

    /**
     * Same rule as in the detail fragment: missing arguments or empty JSON leave missionData null.
     */
    private void loadMissionData() {
        if ((getArguments() != null)) {
            String json = getArguments().getString(MissionBundleKey.MISSION_DETAIL_MISSION_DATA);
            if (!TextUtils.isEmpty(json)) {
                missionData = new Gson().fromJson(json, MissionDetailData.class);
            }
        }
    }
    
    private void bindMissionContent(){
        // Loads only when the mission data exists and its content string is non-empty; the raw
        // HTML string is passed to BrightnessHelper.loadHtmlContent.
        if (!(missionData == null || TextUtils.isEmpty(missionData.getMissionContent()))){
            BrightnessHelper.loadHtmlContent(mContext, mMissionContent, missionData.getMissionContent());
        }
    }
}
