/*
 * Holds settings for a voucher box list page and carries them between Android components through
 * Parcelable. The Parcel constructor and writeToParcel must keep one field order: title, box list,
 * type, then three flags as bytes. CREATOR rebuilds instances through that constructor. Getters
 * for the nullable fields return defaults instead of null.
 */
package com.ixvovo.mmrmvoucher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherBoxListPageSetting implements Parcelable {

    /**
     * 頁面標題
     */
    private String pageTitle;
    /**
     * 票夾列表
     */
    private List<String> voucherBoxes;
    /**
     * 票券狀態
     */
    private String voucherType;
    /**
     * 更多票券按鈕是否可見
     */
    private boolean moreVoucherButtonVisible;

    private boolean availableStoreVisible;
    private boolean usageAmountVisible;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping two reads shifts every
     * later value, so a flag byte, for example, would land in the wrong boolean.
     */
    protected MyVoucherBoxListPageSetting(Parcel in) {
        pageTitle = in.readString();
        voucherBoxes = in.createStringArrayList();
        voucherType = in.readString();
        // Each flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        moreVoucherButtonVisible = in.readByte() != 0;
        availableStoreVisible = in.readByte() != 0;
        usageAmountVisible = in.readByte() != 0;
    }

    public static final Creator<MyVoucherBoxListPageSetting> CREATOR = new Creator<MyVoucherBoxListPageSetting>() {
        @Override
        public MyVoucherBoxListPageSetting createFromParcel(Parcel in) {
            return new MyVoucherBoxListPageSetting(in);
        }

        @Override
        public MyVoucherBoxListPageSetting[] newArray(int size) {
            return new MyVoucherBoxListPageSetting[size];
        }
    };

    public String getPageTitle() {
        return pageTitle == null ? "" : pageTitle;
    }

    /**
     * A null list yields a new empty list on each call, and that list is not stored, so items
     * added to it are lost.
     */
    public List<String> getVoucherBoxes() {
        return voucherBoxes == null ? new ArrayList<>() : voucherBoxes;
    }

    public String getVoucherType() {
        // When no type was set, the literal "valid" is reported.
        return voucherType == null ? "valid" : voucherType;
    }

    public boolean isMoreVoucherButtonVisible() {
        return moreVoucherButtonVisible;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setVoucherBoxes(List<String> voucherBoxes) {
        this.voucherBoxes = voucherBoxes;
    }

    public void setVoucherType(@MyVoucherTypeEnum.MyVoucherTypeEnumDef String voucherType) {
        this.voucherType = voucherType;
    }

    public void setMoreVoucherButtonVisible(boolean moreVoucherButtonVisible) {
        this.moreVoucherButtonVisible = moreVoucherButtonVisible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageTitle);
        dest.writeStringList(voucherBoxes);
        dest.writeString(voucherType);
        dest.writeByte((byte) (moreVoucherButtonVisible ? 1 : 0));
        dest.writeByte((byte) (availableStoreVisible ? 1 : 0));
        dest.writeByte((byte) (usageAmountVisible ? 1 : 0));
    }

    public boolean isAvailableStoreVisible() {
        return availableStoreVisible;
    }

    public void setAvailableStoreVisible(boolean availableStoreVisible) {
        this.availableStoreVisible = availableStoreVisible;
    }

    public boolean isUsageAmountVisible() {
        return usageAmountVisible;
    }

    public void setUsageAmountVisible(boolean usageAmountVisible) {
        this.usageAmountVisible = usageAmountVisible;
    }

    /**
     * Public no-argument constructor for building settings in code and filling them through the
     * setters.
     */
    public MyVoucherBoxListPageSetting() {
    }
}
