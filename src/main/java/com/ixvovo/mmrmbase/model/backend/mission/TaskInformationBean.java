/*
 * Carries one mission task as Gson fills it from snake_case JSON keys. Getters turn a null string
 * into "", a null list into a new empty list and a null nested bean into a fresh default instance,
 * so callers can chain calls without null checks. Each such default is a new object, so edits made
 * to it are not stored back in the task. The two amount fields arrive as text and are converted to
 * int on demand by the Numeric getters.
 */
package com.ixvovo.mmrmbase.model.backend.mission;

import common.util.helper.format.FormatHelper;

import com.google.gson.annotations.SerializedName;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import java.util.ArrayList;
import java.util.List;

public class TaskInformationBean {
    private String content;
    private String description;
    private FeatureImage feature_image;
    /**
     * Primitive booleans stay false when the key is absent from the JSON, so a missing flag cannot
     * be told apart from an explicit false.
     */
    private boolean has_reward;
    private boolean has_reward_limit;
    private LinkBlockBean link_block;
    /**
     * Kept as the raw string sent; use getMaxCompleteAmountNumeric or getMaxProgressAmountNumeric
     * for arithmetic.
     */
    private String max_complete_amount;
    private String max_progress_amount;
    private List<KeyValueBean> meta;
    private String progress_mode;
    private MissionRewardInfoBean reward_info;
    private String reward_limit;
    private boolean reward_stock;
    /**
     * A missing task_id leaves the primitive at 0 rather than null.
     */
    private int task_id;
    /**
     * The JSON key begins with a digit, which a Java field name cannot, so the annotation maps
     * that key onto this field.
     */
    @SerializedName("3rdparty_mission_code")
    private String third_party_mission_code;
    private String title;
    private String type;

    public String getContent() {
        return this.content == null ? "" : this.content;
    }

    public String getDescription() {
        return this.description == null ? "" : this.description;
    }

    public FeatureImage getFeature_image() {
        // Builds a new FeatureImage on each call while the field is null, so two calls return
        // different objects and neither is saved.
        return this.feature_image == null ? new FeatureImage() : this.feature_image;
    }

    public LinkBlockBean getLink_block() {
        return this.link_block == null ? new LinkBlockBean() : this.link_block;
    }

    /**
     * Goes through the getter so FormatHelper.parseInt receives "" instead of null when the amount
     * is missing; what it returns for "" or non-numeric text is up to that helper.
     */
    public int getMaxCompleteAmountNumeric() {
        return FormatHelper.parseInt(getMax_complete_amount());
    }

    public int getMaxProgressAmountNumeric() {
        return FormatHelper.parseInt(getMax_progress_amount());
    }

    public String getMax_complete_amount() {
        return this.max_complete_amount == null ? "" : this.max_complete_amount;
    }

    public String getMax_progress_amount() {
        return this.max_progress_amount == null ? "" : this.max_progress_amount;
    }

    public List<KeyValueBean> getMeta() {
        // Same null-to-empty rule as the other list and string getters; the stored list itself is
        // returned when present, so changes to it affect this task.
        return this.meta == null ? new ArrayList<KeyValueBean>() : meta;
    }

    public String getProgress_mode() {
        return this.progress_mode == null ? "" : this.progress_mode;
    }

    public MissionRewardInfoBean getReward_info() {
        // A missing reward_info yields a default MissionRewardInfoBean, so callers should check
        // isHas_reward rather than test this for null.
        return this.reward_info == null ? new MissionRewardInfoBean() : this.reward_info;
    }

    public String getReward_limit() {
        return this.reward_limit == null ? "" : this.reward_limit;
    }

    public int getTask_id() {
        return this.task_id;
    }

    public String getThird_party_mission_code() {
        return this.third_party_mission_code == null ? "" : this.third_party_mission_code;
    }

    public String getTitle() {
        return this.title == null ? "" : this.title;
    }

    public String getType() {
        return this.type == null ? "" : this.type;
    }

    public boolean isHas_reward() {
        return this.has_reward;
    }

    public boolean isHas_reward_limit() {
        return this.has_reward_limit;
    }

    public boolean isReward_stock() {
        return this.reward_stock;
    }

    /**
     * Setters store values exactly as given, including null; the getters apply the empty defaults
     * only when reading.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeature_image(FeatureImage featureImage) {
        this.feature_image = featureImage;
    }

    public void setHas_reward(boolean hasReward) {
        this.has_reward = hasReward;
    }

    public void setHas_reward_limit(boolean hasRewardLimit) {
        this.has_reward_limit = hasRewardLimit;
    }

    public void setLink_block(LinkBlockBean linkBlockBean) {
        this.link_block = linkBlockBean;
    }

    public void setMax_complete_amount(String maxCompleteAmount) {
        this.max_complete_amount = maxCompleteAmount;
    }

    public void setMax_progress_amount(String maxProgressAmount) {
        this.max_progress_amount = maxProgressAmount;
    }

    public void setMeta(List<KeyValueBean> list) {
        this.meta = list;
    }

    public void setProgress_mode(String progressMode) {
        this.progress_mode = progressMode;
    }

    public void setReward_info(MissionRewardInfoBean missionRewardInfoBean) {
        this.reward_info = missionRewardInfoBean;
    }

    public void setReward_limit(String rewardLimit) {
        this.reward_limit = rewardLimit;
    }

    public void setReward_stock(boolean rewardStock) {
        this.reward_stock = rewardStock;
    }

    public void setTask_id(int taskId) {
        this.task_id = taskId;
    }

    public void setThird_party_mission_code(String thirdPartyMissionCode) {
        this.third_party_mission_code = thirdPartyMissionCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
