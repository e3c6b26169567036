/*
 * Configures BaseResourceChecker for the point module under the tag "Point". It supplies the
 * module's image and string resource arrays, every public field of R.string, and a name-prefix
 * rule for picking out the module's own strings.
 */
package com.ixvovo.mmrmpoint.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmpoint.R;

import java.lang.reflect.Field;

public class PointResourceChecker extends BaseResourceChecker {

  @Override
  protected int getImageResourceArrayId() {
    return R.array.mmrmpoint_image_resource;
  }

  @Override
  protected int getStringResourceArrayId() {
    return R.array.mmrmpoint_string_resource;
  }

  @Override
  protected Field[] getStringResourceFields() {
    return R.string.class.getFields();
  }

  @Override
  protected boolean stringResourceCheckRule(String constString) {
    // A name passes only when it begins with one of these prefixes, each ending in an underscore.
    // For example, "mypoint_title" passes, while "pointer_x" fails because "point" must be
    // followed by "_".
    return constString.startsWith("point_")
        || constString.startsWith("mypoint_")
        || constString.startsWith("expiringpoint_")
        || constString.startsWith("pointsearchresult_")
        || constString.startsWith("pointinformation_");
  }

  @Override
  protected String getTag() {
    return "Point";
  }
}
