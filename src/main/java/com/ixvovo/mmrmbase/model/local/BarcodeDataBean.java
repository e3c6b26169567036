/*
 * Holds the content, type name and the texts around one code to draw. Every getter turns null into
 * "".
 */
package com.ixvovo.mmrmbase.model.local;

/**
 * One code to show: its content, type ("type_39", "type_93", ...) and the texts
 * above and below it.
 */
public class BarcodeDataBean {

    private String code;
    /**
     * There is no setter for this field, so an object built with new and filled through the
     * setters reports "" as its type.
     */
    private String barcodeType;
    private String topText;
    private String bottomText;

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBarcodeType() {
        return barcodeType == null ? "" : barcodeType;
    }

    public String getTopText() {
        return topText == null ? "" : topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public String getBottomText() {
        return bottomText == null ? "" : bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }
}
