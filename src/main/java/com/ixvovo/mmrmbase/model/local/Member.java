package com.ixvovo.mmrmbase.model.local;

import c.c.a.h_2;
import c.c.a.i.e_2;
import c.c.a.i.j;

import java.util.ArrayList;
import java.util.List;

public class Member {
    private List<Profile> profile;
    private Registration registration;

    public List<Profile> getProfile() {
        return profile == null ? new ArrayList<Profile>() : profile;
    }

    public Registration getRegistration() {
        return this.registration == null ? new Registration() : this.registration;
    }

    /**
     * True when any item in any profile has item id 14. Every other id counts as no binding.
     */
    public boolean haveAnyThirdPartyBinding() {
        return h_2.c(getProfile())
                .c((e_2<Profile, List>) profile -> profile.getItems())
                .a((e_2) ((e_2<List, h_2>) formSettingDataItems ->
                        h_2.c(formSettingDataItems)
                                .c((j<FormSettingDataItem>) formSettingDataItem -> {
                                    // Only the item id is checked, and other fields of the item
                                    // are ignored.
                                    switch (formSettingDataItem.getItem_id()) {
                                        default: return false;
                                        // item id 14 marks a third-party binding
                                        case 14:
                                            return true;
                                    }
                                })))
                .d().b();
    }

    public void setProfile(List<Profile> list) {
        this.profile = list;
    }

    public void setRegistration(Registration registration) {
        this.registration = registration;
    }
}
