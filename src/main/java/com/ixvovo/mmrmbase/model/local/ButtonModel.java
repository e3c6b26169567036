package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * Buttons of a screen in the button config: the main buttons and the bottom buttons.
 */
public class ButtonModel {

    private List<ButtonBean> main_button;
    private List<ButtonBean> bottom_button;

    public List<ButtonBean> getMain_button() {
        return main_button == null ? new ArrayList<>() : main_button;
    }

    public List<ButtonBean> getBottom_button() {
        return bottom_button == null ? new ArrayList<>() : bottom_button;
    }
}
