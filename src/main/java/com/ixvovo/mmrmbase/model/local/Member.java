/*
 * Holds a member's profile sections and registration data behind null-safe getters, and answers
 * whether any profile item is a third-party binding.
 */
package com.ixvovo.mmrmbase.model.local;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.ixvovo.mmrmbase.helper.FormItemIdHandler;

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
     * Flattens every profile's item list into one stream and stops at the first item whose id
     * matches the binding constant, so an empty profile or one with no such item gives false. The
     * raw Function and List casts exist only to make the stream types line up, so every item must
     * really be a FormSettingDataItem or the filter throws ClassCastException. Only one id counts
     * as a binding; another provider needs its own case returning true.
     */
    public boolean haveAnyThirdPartyBinding() {
        return Stream.of(getProfile())
                .map((Function<Profile, List>) profile -> profile.getItems())
                .flatMap((Function) ((Function<List, Stream>) formSettingDataItems ->
                        Stream.of(formSettingDataItems)
                                .filter((Predicate<FormSettingDataItem>) formSettingDataItem -> {
                                    switch (formSettingDataItem.getItem_id()) {
                                        default: return false;
                                        // item id 14 marks a third-party binding
                                        case FormItemIdHandler.ITEM_ID_FACEBOOK_BIND:
                                            return true;
                                    }
                                })))
                .findFirst().isPresent();
    }

    public void setProfile(List<Profile> list) {
        this.profile = list;
    }

    public void setRegistration(Registration registration) {
        this.registration = registration;
    }
}
