/*
 * Ticket-style row for one mission task. Each of the two setters stores its own text and then
 * rebuilds the whole key-value block from both stored texts, so the setters may be called in
 * either order, and calling one again replaces its line.
 */
package com.ixvovo.mmrmmission.formitem;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Task row of the mission detail: the task image on the left, its title, description and
 * "progress / complete" text on the right.
 */
public class MissionTaskFormItem extends TicketView {

    /**
     * Both texts are kept between calls so that each rebuild can include whichever one was set
     * earlier.
     */
    private String mDescription;
    private String mProgressText;

    public MissionTaskFormItem(Context context) {
        super(context);
        // Lets key-value items take more than one line, so a long description is not limited to
        // one.
        getContentView().getKeyValueView().setIsItemSingleLine(false);
    }

    public MissionTaskFormItem setDescriptionText(String description) {
        mDescription = description;
        buildDescription();
        return this;
    }

    public MissionTaskFormItem setTaskProgress(int progress, int complete) {
        // Fills the format resource with progress and then complete; for example, 3 and 5 are
        // passed in that order. The text is built before the rebuild, so the row shows the new
        // numbers at once.
        mProgressText = mContext.getString(R.string.g_mission_progressformat, progress, complete);
        buildDescription();
        return this;
    }

    /**
     * Description first, progress second; empty entries are left out.
     */
    private void buildDescription() {
        List<KeyValueBean> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(mDescription)) {
            KeyValueBean description = new KeyValueBean();
            description.setKey(mDescription);
            dataList.add(description);
        }
        if (!TextUtils.isEmpty(mProgressText)) {
            KeyValueBean progress = new KeyValueBean();
            progress.setKey(mProgressText);
            dataList.add(progress);
        }
        // Clearing first means a second setter call replaces the earlier lines rather than adding
        // to them.
        getContentView().clearKeyValue();
        getContentView().setKeyValueDataList(dataList);
        getContentView().buildKeyValue();
    }
}
