/*
 * Declares its own type; all content is inherited from ImageSettingBean.
 */
package com.ixvovo.mmrmvoucher.model;

import com.ixvovo.mmrmbase.model.local.ImageSettingBean;

public class MyVoucherDetailImagesBean extends ImageSettingBean {
}
