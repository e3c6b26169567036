package com.ixvovo.mmrmbase.model.backend.tswallet;

/**
 * A pay code of a wallet card and how long (seconds) it is valid.
 */
public class CardPayCode {

    private String barcode;
    private int duration;

    public String getBarcode() {
        return barcode == null ? "" : barcode;
    }

    public int getDuration() {
        return duration;
    }
}
