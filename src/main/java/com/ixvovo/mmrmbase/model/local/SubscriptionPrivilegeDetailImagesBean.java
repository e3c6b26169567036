package com.ixvovo.mmrmbase.model.local;

/**
 * Image settings of one screen; adds nothing to ImageSettingBean.
 */
public class SubscriptionPrivilegeDetailImagesBean extends ImageSettingBean {
}
