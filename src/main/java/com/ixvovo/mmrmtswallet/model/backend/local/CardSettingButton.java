package com.ixvovo.mmrmtswallet.model.backend.local;

/**
 * One button of the card setting menu: its title and image.
 */
public class CardSettingButton {

    private final String title;
    private final int imageResId;

    public CardSettingButton(String title, int imageResId) {
        this.title = title;
        this.imageResId = imageResId;
    }

    public String getTitle() {
        return title;
    }

    public int getImageResId() {
        return imageResId;
    }
}
