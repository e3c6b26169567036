/*
 * Describes an information block made of a top element, a bottom element and a button. Each getter
 * returns a fresh default instance when its part is absent, so a missing part behaves as empty
 * rather than null, and edits to such a default are not kept.
 */
package com.ixvovo.mmrmbase.model.local;

public class InformationModel {
    /**
     * The TITLE_SOURCE values are string keys naming which piece of member data supplies a title;
     * nothing in this class reads them, so their meaning lives with the code that compares against
     * them.
     */
    public static final String TITLE_SOURCE_CURRENT_LEVEL = "level";
    public static final String TITLE_SOURCE_CURRENT_LEVEL_END_DATE = "level_enddate";
    public static final String TITLE_SOURCE_MEMBER_NAME = "name";
    public static final String TITLE_SOURCE_MY_SUBSCRIPTION_PROGRAM = "my_subscription_program";
    public static final String TITLE_SOURCE_MY_COUPON_AMOUNT = "mycoupon";
    public static final String TITLE_SOURCE_POINT = "point";
    public static final String TITLE_SOURCE_POINT_NAME = "point_name";
    private InformationElement bottom;
    private ButtonBean button;
    private InformationElement top;

    public InformationElement getBottom() {
        return this.bottom == null ? new InformationElement() : this.bottom;
    }

    public ButtonBean getButton() {
        return this.button == null ? new ButtonBean() : this.button;
    }

    public InformationElement getTop() {
        return this.top == null ? new InformationElement() : this.top;
    }

    public void setBottom(InformationElement informationElement) {
        this.bottom = informationElement;
    }

    public void setButton(ButtonBean buttonBean) {
        this.button = buttonBean;
    }

    public void setTop(InformationElement informationElement) {
        this.top = informationElement;
    }
}
