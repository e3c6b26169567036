package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * Buttons of the member portal: main buttons and third-party login buttons.
 */
public class MemberPortal extends ButtonModel {

    private List<ButtonBean> third_party_button;

    public List<ButtonBean> getThird_party_button() {
        return third_party_button == null ? new ArrayList<>() : third_party_button;
    }
}
