/*
 * Declares ImageSettingBean under its own type name without adding members.
 */
package com.ixvovo.mmrmvoucher.model;

import com.ixvovo.mmrmbase.model.local.ImageSettingBean;

public class VoucherActivityDetailImagesBean extends ImageSettingBean {
}
