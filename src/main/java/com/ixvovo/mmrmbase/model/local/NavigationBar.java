package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * Buttons of a navigation bar: the left buttons, the center (title) button and the right buttons.
 */
public class NavigationBar {

    private List<ButtonBean> left;
    private ButtonBean center;
    private List<ButtonBean> right;

    public List<ButtonBean> getLeft() {
        return left == null ? new ArrayList<>() : left;
    }

    public ButtonBean getCenter() {
        return center == null ? new ButtonBean() : center;
    }

    public List<ButtonBean> getRight() {
        return right == null ? new ArrayList<>() : right;
    }
}
