/*
 * Gives BaseResourceChecker this module's tag, its string and image resource array ids, and its
 * R.string fields read through reflection. stringResourceCheckRule returns false for every string.
 */
package com.ixvovo.mmrmhome.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmhome.R;

import java.lang.reflect.Field;

public class HomeResourceChecker extends BaseResourceChecker {

  @Override
  protected String getTag() {
    return "Home";
  }

  @Override
  protected int getStringResourceArrayId() {
    return R.array.mmrmhome_string_resource;
  }

  @Override
  protected int getImageResourceArrayId() {
    return R.array.mmrmhome_image_resource;
  }

  @Override
  protected boolean stringResourceCheckRule(String string) {
    return false;
  }

  @Override
  protected Field[] getStringResourceFields() {
    // Reflection over R.string gives one public static field per string resource in this module.
    return R.string.class.getFields();
  }
}
