package com.wowprimeapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The stand-in backend's member hub calls: profile and photo updates, Facebook / LINE bindings, mobile change with its
 * SMS code, password check and change, referral count, levels, push tokens, the e-invoice platform's mobile barcode
 * check (relay /EInvoice/verify_mobile_barcode) and the app's location tracking (an encrypt-relay record). Each answer
 * comes from the request and the server's state; SMS codes are kept on the member (and printed by the start command,
 * as a phone would show them).
 */
final class MemberHubCalls {

    /** A mobile barcode of the e-invoice platform: "/" and 7 of 0-9 A-Z . + -. */
    static final Pattern MOBILE_BARCODE = Pattern.compile("/[0-9A-Z.+\\-]{7}");

    /** The mobile barcodes the stand-in e-invoice platform has issued. */
    static final Set<String> ISSUED_BARCODES = Set.of("/ABC1234", "/WOW+001", "/DEMO.01");

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[][] LEVELS = {
            {"1", "NORMAL", "一般會員", "<p>註冊即成為一般會員。</p>"},
            {"2", "SILVER", "銀卡會員", "<p>一年內累積 1000 點升等銀卡。</p>"},
            {"3", "GOLD", "金卡會員", "<p>一年內累積 2000 點升等金卡。</p>"},
    };

    private final StubServer server;

    MemberHubCalls(StubServer server) {
        this.server = server;
    }

    private StubState state() {
        return server.state;
    }

    /** The uploaded photo (Base64 PNG or JPEG) is served under /images/ and becomes the profile's photo url. */
    JsonElement updateMemberPhoto(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        byte[] photo;
        try {
            photo = Base64.getMimeDecoder().decode(StubServer.string(call.params, "photo"));
        } catch (RuntimeException e) {
            photo = new byte[0];
        }
        if (photo.length == 0) {
            throw new StubServer.StubError("PARAMETER_ERROR", "請選擇照片");
        }
        String name = "member_" + member.memberId + "_" + StubServer.randomHex(4) + ".png";
        synchronized (server.images) {
            server.images.put(name, photo);
        }
        member.photoUrl = server.baseUrl() + "images/" + name;
        call.rm = "照片已更新";
        return new JsonObject();
    }

    /** Takes the changed profile keys; the mobile and password change only through their own calls. */
    JsonElement updateMemberProfile(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        JsonElement profile = call.params.get("member_profile");
        if (profile == null || !profile.isJsonObject() || profile.getAsJsonObject().size() == 0) {
            throw new StubServer.StubError("PARAMETER_ERROR", "參數錯誤");
        }
        JsonObject values = profile.getAsJsonObject();
        String carrier = StubServer.string(values, "einvoice_carrier_no");
        if (carrier != null && !carrier.isEmpty() && !MOBILE_BARCODE.matcher(carrier).matches()) {
            throw new StubServer.StubError("EINVOICE_CARRIER_FORMAT_ERROR", "手機條碼格式錯誤");
        }
        member.updateProfile(values);
        call.rm = "會員資料已更新";
        return new JsonObject();
    }

    JsonElement thirdPartyBindInformation(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        JsonArray sources = new JsonArray();
        member.thirdParties.forEach(sources::add);
        return StubServer.single("third_party_source", sources);
    }

    /** Binds a sign-in service whose stand-in handed the app a token (verify_data). */
    JsonElement bindThirdParty(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        String source = StubServer.string(call.params, "source");
        JsonElement verifyData = call.params.get("verify_data");
        if (source == null || source.isEmpty() || verifyData == null || !verifyData.isJsonObject()
                || verifyData.getAsJsonObject().size() == 0) {
            throw new StubServer.StubError("PARAMETER_ERROR", "參數錯誤");
        }
        if (member.thirdParties.contains(source)) {
            throw new StubServer.StubError("THIRD_PARTY_IS_BOUND", "此帳號已綁定");
        }
        member.thirdParties.add(source);
        return new JsonObject();
    }

    JsonElement unbindThirdParty(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        if (!member.thirdParties.remove(StubServer.string(call.params, "source"))) {
            throw new StubServer.StubError("THIRD_PARTY_IS_NOT_BOUND", "此帳號尚未綁定");
        }
        return new JsonObject();
    }

    /** Checks the password and sends an SMS code to the new mobile; member_verify makes the change. */
    JsonElement updateMemberMobile(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        String mobile = plain(call.params, "mobile");
        checkPassword(member, plain(call.params, "password"));
        if (mobile == null || !mobile.matches("09\\d{8}")) {
            throw new StubServer.StubError("MOBILE_FORMAT_ERROR", "手機號碼格式錯誤");
        }
        StubState.Member other = server.findMember(mobile);
        if (other != null) {
            throw new StubServer.StubError(other == member ? "MOBILE_IS_THE_SAME" : "MOBILE_IS_EXIST",
                    other == member ? "與目前手機號碼相同" : "此手機號碼已註冊");
        }
        member.pendingMobile = mobile;
        sendCode(member);
        return new JsonObject();
    }

    JsonElement memberVerify(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        if (member.pendingMobile == null) {
            throw new StubServer.StubError("VERIFY_IS_NOT_EXIST", "請重新申請修改手機");
        }
        if (!member.verifyCode.equals(StubServer.string(call.params, "verify_code"))) {
            throw new StubServer.StubError("VERIFY_CODE_ERROR", "驗證碼錯誤");
        }
        if (server.findMember(member.pendingMobile) != null) {
            throw new StubServer.StubError("MOBILE_IS_EXIST", "此手機號碼已註冊");
        }
        member.mobile = member.pendingMobile;
        member.pendingMobile = null;
        member.verifyCode = null;
        call.rm = "手機號碼已更新";
        return new JsonObject();
    }

    JsonElement resendMemberVerify(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        if (member.pendingMobile == null) {
            throw new StubServer.StubError("VERIFY_IS_NOT_EXIST", "請重新申請修改手機");
        }
        sendCode(member);
        call.rm = "驗證碼已重新發送";
        return new JsonObject();
    }

    JsonElement verifyMemberPassword(StubServer.Call call) {
        checkPassword(server.requireMember(call), plain(call.params, "password"));
        return new JsonObject();
    }

    JsonElement updateMemberPassword(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        checkPassword(member, plain(call.params, "old_password"));
        String password = plain(call.params, "new_password");
        if (password == null || !password.matches("[^\\W_]{6,20}")) {
            throw new StubServer.StubError("PASSWORD_FORMAT_ERROR", "密碼須為 6 至 20 位英數字");
        }
        member.password = password;
        call.rm = "密碼已更新";
        return new JsonObject();
    }

    /** How many members registered with this member's referral code. */
    JsonElement referrInformation(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        int total = 0;
        for (StubState.Member other : state().members.values()) {
            if (member.referralCode.equals(other.referrer)) {
                total++;
            }
        }
        JsonObject results = new JsonObject();
        results.addProperty("total", total);
        return results;
    }

    /** The levels asked for by id (all of them when none is named). */
    JsonElement levelInformation(StubServer.Call call) {
        List<Integer> ids = StubServer.ints(call.params, "level_id");
        JsonArray list = new JsonArray();
        for (String[] level : LEVELS) {
            int id = Integer.parseInt(level[0]);
            if (ids.isEmpty() || ids.contains(id)) {
                JsonObject o = new JsonObject();
                o.addProperty("level_id", id);
                o.addProperty("level_code", level[1]);
                o.addProperty("title", level[2]);
                o.addProperty("content", level[3]);
                o.addProperty("hide_end_datetime", id == 1);
                list.add(o);
            }
        }
        return StubServer.single("level_information", list);
    }

    /** register: the token receives pushes (for the member of member_access_token, if valid); deregister: no more. */
    JsonElement updatePushToken(StubServer.Call call) {
        String type = StubServer.string(call.params, "type");
        String pushToken = StubServer.string(call.params, "push_token");
        if (pushToken == null || pushToken.isEmpty()) {
            throw new StubServer.StubError("PARAMETER_ERROR", "參數錯誤");
        }
        if ("register".equals(type)) {
            String token = StubServer.string(call.params, "member_access_token");
            state().pushTokens.put(pushToken, token != null && state().sessions.containsKey(token) ? token : "");
        } else if ("deregister".equals(type)) {
            state().pushTokens.remove(pushToken);
        } else {
            throw new StubServer.StubError("PARAMETER_ERROR", "參數錯誤");
        }
        return new JsonObject();
    }

    /** Whether the e-invoice platform issued the barcode (relay /EInvoice/verify_mobile_barcode). */
    JsonObject verifyMobileBarcode(StubServer.Call call, StubState.Member member, JsonObject relayParameter,
                                   JsonObject requestBody) {
        String barcode = StubServer.string(requestBody, "mobile_barcode");
        JsonObject result = new JsonObject();
        result.addProperty("exist", ISSUED_BARCODES.contains(barcode));
        return StubServer.single("mobile_barcode", result);
    }

    /** A tracking record (encrypt-relay body with appg_id, TransactionCalls hands it here): kept. */
    static JsonObject tracking(StubState state, JsonObject body) {
        JsonObject record = new JsonObject();
        for (String key : new String[]{"appg_id", "memb_mobile", "memb_locx", "memb_locy"}) {
            record.addProperty(key, StubServer.string(body, key));
        }
        state.trackings.add(record);
        JsonObject reply = new JsonObject();
        reply.addProperty("isdone", "T");
        reply.addProperty("message", "");
        reply.add("data", new JsonObject());
        return reply;
    }

    private static String plain(JsonObject params, String key) {
        return StubCrypto.plainField(StubKeys.PARAMS_KEY, StubServer.string(params, key));
    }

    private static void checkPassword(StubState.Member member, String password) {
        if (password == null || !password.equals(member.password)) {
            throw new StubServer.StubError("MEMBER_PASSWORD_ERROR", "密碼錯誤");
        }
    }

    private void sendCode(StubState.Member member) {
        member.verifyCode = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        if (server.verbose) {
            System.out.println("[stub] SMS to " + member.pendingMobile + ": verify code " + member.verifyCode);
        }
    }
}
