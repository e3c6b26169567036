/*
 * Supplies the member module's answers to the hooks of a shared resource checker: two array
 * resource ids, a log tag, the string fields found on the generated R.string class, and a rule
 * that accepts string names beginning with "member". It also hands out four fixed lists of
 * resource names to exclude, covering referral images, referral strings, default placeholders and
 * wallet strings. Each method only returns values and keeps no state between calls.
 */
package com.ixvovo.mmrmmember.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmmember.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MemberResourceChecker extends BaseResourceChecker {

    @Override
    protected int getStringResourceArrayId() {
        return R.array.mmrmmember_string_resource;
    }

    @Override
    protected int getImageResourceArrayId() {
        return R.array.mmrmmember_image_resource;
    }

    @Override
    protected String getTag() {
        return "Member";
    }

    /**
     * Reflection on R.string returns its public fields, one per string resource in the generated
     * class, so newly added strings show up here without any change to this code.
     */
    @Override
    protected Field[] getStringResourceFields() {
        return R.string.class.getFields();
    }

    /**
     * The prefix test is case-sensitive: "memberreferral_title" passes, but "Member_title" and
     * "app_member_title" do not. A null name would throw a NullPointerException.
     */
    @Override
    protected boolean stringResourceCheckRule(String name) {
        return name.startsWith("member");
    }

    /**
     * A new list is built on each call, so a caller may add or remove entries without changing
     * what later calls return.
     */
    public List<String> getNoReferralImageExcludeList() {
        return new ArrayList<String>() {{
            add("img_friend_register_complete_n");
            add("img_friend_register_firstbuy_n");
            add("img_friend_register_bg_n");
            add("btn_friend_invitationcode_copy_n");
            add("img_friend_invitationcode_bg_n");
            add("img_friend_invitationcode_friendreward_n");
            add("img_friend_invitationcode_myreward_n");
            add("img_reward_list_empty_n");
        }};
    }

    /**
     * Every name here begins with "memberreferral_" or "memberregister_", so each one also passes
     * stringResourceCheckRule.
     */
    public List<String> getNoReferralStringExcludeList() {
        return new ArrayList<String>() {{
            add("memberreferral_title");
            add("memberreferral_referralcode");
            add("memberreferral_referralnote");
            add("memberreferral_b_share");
            add("memberreferral_referralcodecopied");
            add("memberreferral_sharereferralcode");
            add("memberreferral_rewardstitle");
            add("memberreferral_myrewards");
            add("memberreferral_othersrewards");
            add("memberreferral_rewardsfooter");
            add("memberreferral_myrewardstitle");
            add("memberreferral_othersrewardstitle");
            add("memberregister_b_registerreward");
            add("memberregister_b_txnreward");
            add("memberregister_registerrewardtitle");
            add("memberregister_txnrewardtitle");
        }};
    }

    /**
     * Each of the six names has a "_p_" segment, for example "memberforgetpwd_p_birthday". Like
     * the other lists, this one is rebuilt on every call.
     */
    public List<String> getPlaceholderDefaultExcludeList() {
        return new ArrayList<String>() {{
            add("memberforgetpwd_p_birthday");
            add("memberforgetpwd_p_securityquestion");
            add("memberforgetpwdverify_p_verifycode");
            add("memberprofilemobileverify_p_verifycode");
            add("memberregisterverify_p_verifycode");
            add("memberloginverify_p_verifycode");
        }};
    }

    /**
     * All six names begin with "memberpaymentpwd_", so they fall under the "member" prefix rule as
     * well.
     */
    public List<String> getNoWalletStringExcludeList() {
        return new ArrayList<String>() {{
            add("memberpaymentpwd_a_biometricsauth");
            add("memberpaymentpwd_a_fastauth");
            add("memberpaymentpwd_a_enable");
            add("memberpaymentpwd_a_disable");
            add("memberpaymentpwd_faceidreason");
            add("memberpaymentpwd_touchidreason");
        }};
    }
}
