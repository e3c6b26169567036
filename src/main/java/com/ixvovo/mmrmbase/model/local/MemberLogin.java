package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * Buttons of the member login screen: accessory buttons and third-party login buttons.
 */
public class MemberLogin extends ButtonModel {

    private List<ButtonBean> accessory_button;
    private List<ButtonBean> third_party_button;

    public List<ButtonBean> getAccessory_button() {
        return accessory_button == null ? new ArrayList<>() : accessory_button;
    }

    public List<ButtonBean> getThird_party_button() {
        return third_party_button == null ? new ArrayList<>() : third_party_button;
    }
}
