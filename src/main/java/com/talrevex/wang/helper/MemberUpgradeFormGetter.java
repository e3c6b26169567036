/*
 * Reads the member-upgrade form sections from a bundled JSON asset and returns either the optional
 * list or the required list. Each call parses the asset again, and a failed read yields an empty
 * list instead of null.
 */
package com.talrevex.wang.helper;

import android.content.Context;

import lib.common.util.helper.BrightnessHelper;

import com.talrevex.wang.model.local.CustomMember;
import com.ixvovo.mmrmbase.model.local.RegistrationFormSection;

import java.util.ArrayList;
import java.util.List;

public class MemberUpgradeFormGetter {

    public static List<RegistrationFormSection> getMemberUpgradeOptionalForm(Context context) {
        MemberUpgradeForms forms = BrightnessHelper.readJsonAsset(context, "Forms.json.txt", MemberUpgradeForms.class);
        if (forms == null) {
            return new ArrayList<>();
        }
        return forms.getMember().getUpgrade().getOptional();
    }

    public static List<RegistrationFormSection> getMemberUpgradeRequiredForm(Context context) {
        MemberUpgradeForms forms = BrightnessHelper.readJsonAsset(context, "Forms.json.txt", MemberUpgradeForms.class);
        if (forms == null) {
            return new ArrayList<>();
        }
        return forms.getMember().getUpgrade().getRequired();
    }

    /**
     * Holds the top-level member object of the parsed JSON. getMember substitutes a new empty
     * CustomMember when that key is missing, so the getter chain does not fail at that step.
     */
    public class MemberUpgradeForms {

        private CustomMember member;

        public CustomMember getMember() {
            return member == null ? new CustomMember() : member;
        }

        public void setMember(CustomMember member) {
            this.member = member;
        }
    }
}
