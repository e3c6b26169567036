package com.ixvovo.mmrmbase.helper;

import com.ixvovo.mmrmbase.model.local.ImageSettingBean;

/**
 * Image settings of one screen; adds nothing to ImageSettingBean.
 */
public class StdCMSPageImagesBean extends ImageSettingBean {
}
