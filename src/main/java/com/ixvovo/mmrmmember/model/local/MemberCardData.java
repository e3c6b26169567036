package com.ixvovo.mmrmmember.model.local;

import com.ixvovo.mmrmbase.model.local.BarcodeData;

/**
 * What the member card dialog shows: the member's name (title) and level (subtitle), the photo,
 * the codes, and which code view is on (1 barcodes, 2 QR code).
 */
public class MemberCardData {

    private String title;
    private String subtitle;
    private String photoImageUrl;
    private BarcodeData barcodeData;
    private int barcodeViewType;

    public MemberCardData(String title, String subtitle, String photoImageUrl, BarcodeData barcodeData, int barcodeViewType) {
        this.title = title;
        this.subtitle = subtitle;
        this.photoImageUrl = photoImageUrl;
        this.barcodeData = barcodeData;
        this.barcodeViewType = barcodeViewType;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    public String getPhotoImageUrl() {
        return photoImageUrl == null ? "" : photoImageUrl;
    }

    /**
     * Never null: no codes read as an empty BarcodeData.
     */
    public BarcodeData getBarcodeData() {
        return barcodeData == null ? new BarcodeData() : barcodeData;
    }

    public int getBarcodeViewType() {
        return barcodeViewType;
    }
}
