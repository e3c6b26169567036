/*
 * A password form field built on EditTextItem whose right icon toggles between masked and plain
 * text. It can also check that its input matches another item. getErrorMsg runs the base
 * validation first. Only when that passes and the other item has text does it compare the two
 * strings. The two icon resources are stored crosswise, so the icon shown always follows the
 * current visibility flag.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.ixvovo.wmaformview.item.EditTextItem;

public class PasswordItem extends EditTextItem {

  /**
   * Starts false, matching the masked password input type that the one-argument constructor sets.
   */
  private boolean mIsShowPassword = false;

  private EditTextItem mValidateEqualItem;
  private String mPasswordNotEqualMessage;

  private int mVisibleIconRes;
  private int mInvisibleIconRes;

  public PasswordItem(Context context) {
    this(context, InputType.TYPE_CLASS_TEXT |
        InputType.TYPE_TEXT_VARIATION_PASSWORD);
  }

  public PasswordItem(Context context, int inputType) {
    super(context);
    setInputType(inputType);
    setRightIconVisibility(true);
    // Each tap on the right icon flips the current state, so the icon and the masking always
    // change together through setPasswordVisibility.
    setOnRightIconClickListener(() -> PasswordItem.this.setPasswordVisibility(!mIsShowPassword));
  }

  /**
   * Base errors such as an empty value win. A mismatch is reported only when the other item is set
   * and not empty. For example "abc" against "abd" returns the not-equal message, while "abc"
   * against an empty item returns the base result.
   */
  @Override
  public String getErrorMsg() {
    String errorMsg = super.getErrorMsg();
    //1.先檢查是否有空值
    if (!TextUtils.isEmpty(errorMsg)) {
      return errorMsg;
    }
    //如果沒有要檢查相等則直接返回錯誤訊息
    if (mValidateEqualItem == null) {
      return errorMsg;
    }

    String opposite = mValidateEqualItem.getInputString();

    // An empty partner field is not compared, so the mismatch message does not appear before the
    // second entry has been typed.
    if (TextUtils.isEmpty(opposite)) {
      return errorMsg;
    }
    //2.再檢查是否有與指定相等
    if (!TextUtils.equals(getInputString(), opposite)) {
      return getPasswordNotEqualMessage();
    }
    return errorMsg;
  }

  public boolean getIsShowPassword() {
    return mIsShowPassword;
  }

  public String getPasswordNotEqualMessage() {
    return mPasswordNotEqualMessage == null ? "" : mPasswordNotEqualMessage;
  }

  public void setPasswordVisibility(boolean isRevealPassword) {
    mIsShowPassword = isRevealPassword;
    if (isRevealPassword) {
      // A zero resource means no icon was configured, and the current icon is left as it is.
      if (mInvisibleIconRes != 0) {
        setRightIcon(mInvisibleIconRes);
      }
      // The selection end is read before the transformation is swapped and set back afterwards, so
      // the caret keeps its offset, for example staying after the third character.
      int pos = getEditText().getSelectionEnd();
      getEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      getEditText().setSelection(pos);
    } else {
      if (mVisibleIconRes != 0) {
        setRightIcon(mVisibleIconRes);
      }
      int pos = getEditText().getSelectionEnd();
      getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
      getEditText().setSelection(pos);
    }
  }

  /**
   * 顯示密碼顯示按鈕圖片
   *
   * @param visibleImageRes   顯示密碼時的圖片
   * @param invisibleImageRes 不顯示密碼時的圖片
   */
  public void setPasswordVisibilityButtonImage(int visibleImageRes, int invisibleImageRes) {
    // The fields are crossed on purpose: mInvisibleIconRes holds the image for the revealed state,
    // which matches the branch in setPasswordVisibility. The icon is then refreshed for whichever
    // state is current.
    mVisibleIconRes = invisibleImageRes;
    mInvisibleIconRes = visibleImageRes;
    if (mIsShowPassword) {
      if (mInvisibleIconRes != 0) {
        setRightIcon(mInvisibleIconRes);
      }
    } else {
      if (mVisibleIconRes != 0) {
        setRightIcon(mVisibleIconRes);
      }
    }
  }

  /**
   * 設定相同檢查項目，如：密碼與再次輸入密碼
   */
  public void setValidateEqualItem(EditTextItem validateEqualItem) {
    mValidateEqualItem = validateEqualItem;
  }

  public void setValidateNotEqualMessage(String equalNotMessage) {
    mPasswordNotEqualMessage = equalNotMessage;
  }

}
