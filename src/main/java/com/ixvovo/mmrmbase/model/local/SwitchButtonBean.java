/*
 * Holds a switch button's fixed id together with its selected and unselected image resource ids,
 * which are set after construction and stay 0 until set.
 */
package com.ixvovo.mmrmbase.model.local;

/**
 * A button of a SwitchButton: its id and its images when selected and not.
 */
public class SwitchButtonBean {

    /**
     * The id is final, so the value given to the constructor identifies the button for the
     * object's whole life.
     */
    private final int id;
    private int imageSelectedRes;
    private int imageUnselectedRes;

    public SwitchButtonBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getImageSelectedRes() {
        return imageSelectedRes;
    }

    public void setImageSelectedRes(int imageSelectedRes) {
        this.imageSelectedRes = imageSelectedRes;
    }

    public int getImageUnselectedRes() {
        return imageUnselectedRes;
    }

    public void setImageUnselectedRes(int imageUnselectedRes) {
        this.imageUnselectedRes = imageUnselectedRes;
    }
}
