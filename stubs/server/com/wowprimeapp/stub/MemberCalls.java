package com.wowprimeapp.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stand-in backend's member account calls: login (with an SMS code for a member with two-factor login), registration
 * (check, register, SMS code, resend, a new mobile while registering), password recovery (by SMS or by the security
 * question, then the SMS code, then the new password), logout and the third-party logins (third_party_login/*). Each
 * answer comes from the request and the server's state. A one-time code is made here, kept in the state under the
 * call's temp_access_token (StubState.verifications) and printed by the start command, as an SMS would arrive; it is
 * good for {@link #CODE_LIFETIME_MILLIS}. A sign-in service (Facebook, LINE ...) is an outside service: the server takes
 * its verify data as the user's identity and knows the member it signs in once registration bound them.
 */
final class MemberCalls {

    /** A code older than this answers VERIFY_CODE_EXPIRED. */
    static final long CODE_LIFETIME_MILLIS = 5L * 60 * 1000;

    private static final SecureRandom RANDOM = new SecureRandom();

    private final StubServer server;

    MemberCalls(StubServer server) {
        this.server = server;
    }

    private StubState state() {
        return server.state;
    }

    /** The members a person can sign in with: one with a plain login and one whose login asks for an SMS code. */
    void seed() {
        server.addMember("0912345678", "demo1234", "示範會員");
        server.addMember("0987654321", "demo1234", "簡訊驗證會員").twoFactorAuth = true;
    }

    // ---------------------------------------------------------------- login

    JsonElement login(StubServer.Call call) {
        String account = plain(call.params, "account");
        String password = plain(call.params, "password");
        if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
            throw new StubServer.StubError("PARAMETER_ERROR", "請輸入帳號及密碼");
        }
        StubState.Member member = server.findMember(account);
        if (member == null) {
            throw new StubServer.StubError("MEMBER_IS_NOT_EXIST", "此帳號尚未註冊");
        }
        if (!member.password.equals(password)) {
            throw new StubServer.StubError("MEMBER_PASSWORD_ERROR", "帳號或密碼錯誤");
        }
        JsonObject results = new JsonObject();
        results.addProperty("two_factor_auth", member.twoFactorAuth);
        if (member.twoFactorAuth) {
            StubState.Verification verification = newVerification("login", member.memberId, null, member.mobile);
            results.addProperty("member_access_token", "");
            results.addProperty("temp_access_token", verification.tempToken);
        } else {
            results.addProperty("member_access_token", server.newSession(member, call.deviceUuid).token);
            results.addProperty("temp_access_token", "");
        }
        return results;
    }

    JsonElement loginVerify(StubServer.Call call) {
        StubState.Verification verification = verification(call, "login");
        checkCode(verification, call);
        state().verifications.remove(verification.tempToken);
        StubState.Member member = state().members.get(verification.memberId);
        return StubServer.single("member_access_token",
                new JsonPrimitive(server.newSession(member, call.deviceUuid).token));
    }

    JsonElement resendLoginVerify(StubServer.Call call) {
        return resend(verification(call, "login"), call);
    }

    /** Ends the session of the token; a token that no longer has one has nothing to end (logout answers C01). */
    JsonElement logout(StubServer.Call call) {
        if (call.token != null) {
            state().sessions.remove(call.token);
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- registration

    JsonElement registerCheck(StubServer.Call call) {
        checkProfile(profile(call.params, "register_check"));
        return new JsonObject();
    }

    /** Keeps the profile under a temp token and sends the code to its mobile; register_verify makes the member. */
    JsonElement register(StubServer.Call call) {
        JsonObject profile = profile(call.params, "register");
        checkProfile(profile);
        JsonElement bind = call.params.get("bind_third_party");
        if (bind != null && bind.isJsonObject()) {
            profile.add("bind_third_party", bind);
        }
        StubState.Verification verification = newVerification("register", null, profile, StubServer.string(profile, "mobile"));
        return StubServer.single("temp_access_token", new JsonPrimitive(verification.tempToken));
    }

    JsonElement registerVerify(StubServer.Call call) {
        StubState.Verification verification = verification(call, "register");
        checkCode(verification, call);
        if (server.findMember(verification.mobile) != null) {
            throw new StubServer.StubError("MOBILE_IS_EXIST", "此手機號碼已註冊");
        }
        state().verifications.remove(verification.tempToken);
        JsonObject profile = verification.profile;
        StubState.Member member = server.addMember(verification.mobile, StubServer.string(profile, "password"),
                value(profile, "name"));
        member.updateProfile(profile);
        member.referrer = value(profile, "referral_code");
        // the registration form asked the register terms
        for (StubState.Term term : state().terms.values()) {
            if ("register".equals(term.type)) {
                member.readTerms.put(term.id, term.version);
            }
        }
        JsonElement bind = profile.get("bind_third_party");
        if (bind != null && bind.isJsonObject()) {
            String source = StubServer.string(bind.getAsJsonObject(), "source");
            state().thirdPartyLogins.put(identity(source, bind.getAsJsonObject().get("verify_data")), member.memberId);
            member.thirdParties.add(source);
        }
        call.rm = "註冊成功，歡迎加入會員";
        return StubServer.single("member_access_token",
                new JsonPrimitive(server.newSession(member, call.deviceUuid).token));
    }

    JsonElement resendRegisterVerify(StubServer.Call call) {
        return resend(verification(call, "register"), call);
    }

    /** A registration's code goes to another mobile (the one typed wrong is replaced). */
    JsonElement updateRegisterMobile(StubServer.Call call) {
        StubState.Verification verification = verification(call, "register");
        String mobile = plain(call.params, "mobile");
        checkNewMobile(mobile);
        verification.mobile = mobile;
        verification.profile.addProperty("mobile", mobile);
        sendCode(verification);
        call.rm = "驗證碼已發送至新的手機號碼";
        return new JsonObject();
    }

    // ---------------------------------------------------------------- password recovery

    /** By the security question and its answer given at registration; then the SMS code as by forget_password_sms. */
    JsonElement forgetPassword(StubServer.Call call) {
        StubState.Member member = registered(plain(call.params, "mobile"));
        String question = member.profileExtras.get("security_question");
        String answer = member.profileExtras.get("security_answer");
        if (question == null || answer == null || !question.equals(StubServer.string(call.params, "security_question"))
                || !answer.equals(StubServer.string(call.params, "security_answer"))) {
            throw new StubServer.StubError("SECURITY_ANSWER_ERROR", "安全提示問題或答案錯誤");
        }
        return StubServer.single("temp_access_token",
                new JsonPrimitive(newVerification("forget", member.memberId, null, member.mobile).tempToken));
    }

    JsonElement forgetPasswordSms(StubServer.Call call) {
        StubState.Member member = registered(plain(call.params, "mobile"));
        return StubServer.single("temp_access_token",
                new JsonPrimitive(newVerification("forget", member.memberId, null, member.mobile).tempToken));
    }

    JsonElement forgetPasswordVerify(StubServer.Call call) {
        StubState.Verification verification = verification(call, "forget");
        checkCode(verification, call);
        verification.verified = true;
        verification.code = null;
        return new JsonObject();
    }

    JsonElement resendForgetVerify(StubServer.Call call) {
        return resend(verification(call, "forget"), call);
    }

    /** Sets the new password once the temp token's code was verified; the old password no longer logs in. */
    JsonElement resetPassword(StubServer.Call call) {
        StubState.Verification verification = verification(call, "forget");
        if (!verification.verified) {
            throw new StubServer.StubError("VERIFY_CODE_ERROR", "請先完成簡訊驗證");
        }
        String password = plain(call.params, "new_password");
        checkPasswordFormat(password);
        state().verifications.remove(verification.tempToken);
        state().members.get(verification.memberId).password = password;
        call.rm = "密碼已重設，請以新密碼登入";
        return new JsonObject();
    }

    // ---------------------------------------------------------------- third-party login

    JsonElement loginWithProvider(StubServer.Call call) {
        return thirdPartyLogin(call, StubServer.string(call.params, "provider_name"), call.params.get("provider_token"));
    }

    JsonElement loginWithExternalMember(StubServer.Call call) {
        return thirdPartyLogin(call, StubServer.string(call.params, "data_type"), call.params.get("verify_data"));
    }

    JsonElement loginWithThirdCrmData(StubServer.Call call) {
        return thirdPartyLogin(call, StubServer.string(call.params, "app_id"), call.params.get("additional_data"));
    }

    private JsonElement thirdPartyLogin(StubServer.Call call, String source, JsonElement verifyData) {
        if (source == null || source.isEmpty() || verifyData == null || !verifyData.isJsonObject()
                || verifyData.getAsJsonObject().size() == 0) {
            throw new StubServer.StubError("PARAMETER_ERROR", "參數錯誤");
        }
        Integer memberId = state().thirdPartyLogins.get(identity(source, verifyData));
        if (memberId == null || !state().members.containsKey(memberId)) {
            // the rc the app's ThirdPartyLogin names: the app goes on to registration
            throw new StubServer.StubError("THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST", "此帳號尚未註冊會員，請先註冊");
        }
        return StubServer.single("member_access_token",
                new JsonPrimitive(server.newSession(state().members.get(memberId), call.deviceUuid).token));
    }

    /** "source:{verify data with sorted keys}", the service's user. */
    private static String identity(String source, JsonElement verifyData) {
        Map<String, String> sorted = new TreeMap<>();
        if (verifyData != null && verifyData.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : verifyData.getAsJsonObject().entrySet()) {
                sorted.put(entry.getKey(), StubServer.string(verifyData.getAsJsonObject(), entry.getKey()));
            }
        }
        return source + ":" + sorted;
    }

    // ---------------------------------------------------------------- helpers

    /** The profile map of the call with mobile and password in plain text. */
    private static JsonObject profile(JsonObject params, String key) {
        JsonElement e = params.get(key);
        if (e == null || !e.isJsonObject()) {
            throw new StubServer.StubError("PARAMETER_ERROR", "參數錯誤");
        }
        JsonObject profile = e.getAsJsonObject().deepCopy();
        for (String field : new String[]{"mobile", "password"}) {
            String value = plain(profile, field);
            if (value != null) {
                profile.addProperty(field, value);
            }
        }
        return profile;
    }

    private void checkProfile(JsonObject profile) {
        checkNewMobile(StubServer.string(profile, "mobile"));
        checkPasswordFormat(StubServer.string(profile, "password"));
        String referralCode = value(profile, "referral_code");
        if (!referralCode.isEmpty()) {
            boolean known = false;
            for (StubState.Member member : state().members.values()) {
                known |= referralCode.equals(member.referralCode);
            }
            if (!known) {
                throw new StubServer.StubError("REFERRAL_CODE_IS_NOT_EXIST", "推薦碼不存在");
            }
        }
    }

    private void checkNewMobile(String mobile) {
        if (mobile == null || !mobile.matches("09\\d{8}")) {
            throw new StubServer.StubError("MOBILE_FORMAT_ERROR", "手機號碼格式錯誤");
        }
        if (server.findMember(mobile) != null) {
            throw new StubServer.StubError("MOBILE_IS_EXIST", "此手機號碼已註冊");
        }
    }

    private static void checkPasswordFormat(String password) {
        if (password == null || !password.matches("[^\\W_]{6,20}")) {
            throw new StubServer.StubError("PASSWORD_FORMAT_ERROR", "密碼須為 6 至 20 位英數字");
        }
    }

    private StubState.Member registered(String mobile) {
        StubState.Member member = mobile == null ? null : server.findMember(mobile);
        if (member == null) {
            throw new StubServer.StubError("MEMBER_IS_NOT_EXIST", "此手機號碼尚未註冊");
        }
        return member;
    }

    private StubState.Verification newVerification(String kind, Integer memberId, JsonObject profile, String mobile) {
        StubState.Verification verification = new StubState.Verification(kind, "tmp-" + StubServer.randomHex(16),
                memberId, profile, mobile);
        state().verifications.put(verification.tempToken, verification);
        sendCode(verification);
        return verification;
    }

    /** The waiting code of the call's temp_access_token, of this kind. */
    private StubState.Verification verification(StubServer.Call call, String kind) {
        StubState.Verification verification = state().verifications.get(StubServer.string(call.body, "temp_access_token"));
        if (verification == null || !verification.kind.equals(kind)) {
            throw new StubServer.StubError("TEMP_TOKEN_IS_NOT_EXIST", "驗證已失效，請重新操作");
        }
        return verification;
    }

    private static void checkCode(StubState.Verification verification, StubServer.Call call) {
        if (verification.code == null || !verification.code.equals(StubServer.string(call.params, "verify_code"))) {
            throw new StubServer.StubError("VERIFY_CODE_ERROR", "驗證碼錯誤");
        }
        if (System.currentTimeMillis() - verification.sentAt > CODE_LIFETIME_MILLIS) {
            throw new StubServer.StubError("VERIFY_CODE_EXPIRED", "驗證碼已逾時，請重新發送");
        }
    }

    private JsonElement resend(StubState.Verification verification, StubServer.Call call) {
        sendCode(verification);
        call.rm = "驗證碼已重新發送";
        return new JsonObject();
    }

    /** A new code replaces the one before; the server prints it (standard output), as the SMS would arrive. */
    private static void sendCode(StubState.Verification verification) {
        verification.code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        verification.sentAt = System.currentTimeMillis();
        System.out.println("[stub] SMS to " + verification.mobile + ": verify code " + verification.code);
    }

    private static String plain(JsonObject params, String key) {
        return StubCrypto.plainField(StubKeys.PARAMS_KEY, StubServer.string(params, key));
    }

    /** A profile value as text, "" if absent. */
    private static String value(JsonObject profile, String key) {
        String value = StubServer.string(profile, key);
        return value == null ? "" : value;
    }
}
