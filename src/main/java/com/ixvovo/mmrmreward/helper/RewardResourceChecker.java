package com.ixvovo.mmrmreward.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmreward.R;

import java.lang.reflect.Field;

/**
 * Supplies the reward module's resource arrays and string fields to BaseResourceChecker under the
 * tag "Reward".
 */
public class RewardResourceChecker extends BaseResourceChecker {

  @Override
  protected String getTag() {
    return "Reward";
  }

  @Override
  protected int getImageResourceArrayId() {
    return R.array.mmrmreward_image_resource;
  }

  @Override
  protected int getStringResourceArrayId() {
    return R.array.mmrmreward_string_resource;
  }

  @Override
  protected Field[] getStringResourceFields() {
    // getFields() returns only public fields, inherited ones included, so a non-public entry in
    // R.string is not checked.
    return R.string.class.getFields();
  }

  /**
   * Returns false for every string, whatever its content.
   */
  @Override
  protected boolean stringResourceCheckRule(String str) {
    return false;
  }
}
