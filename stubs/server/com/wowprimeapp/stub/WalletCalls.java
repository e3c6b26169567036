package com.wowprimeapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * The stand-in backend's TS Bank wallet calls: the member's payment password (check, set, verify, change with the old
 * one or with an SMS code, reset with the member password) and the relay's pay history and pay status of a card. The
 * bank's card list, bind page, pay code and delete stand in StubServer. A pay code is paid at a store's counter with
 * {@link #payAtStore} (tests and the start command stand for the counter); each payment is kept on its card.
 */
public final class WalletCalls {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final StubServer server;

    WalletCalls(StubServer server) {
        this.server = server;
    }

    JsonElement checkPaymentPassword(StubServer.Call call) {
        if (server.requireMember(call).paymentPassword == null) {
            throw new StubServer.StubError("MEMBER_PAYMENT_PASSWORD_IS_NOT_EXIST", "尚未設定支付密碼");
        }
        return new JsonObject();
    }

    JsonElement initPaymentPassword(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        if (member.paymentPassword != null) {
            throw new StubServer.StubError("MEMBER_PAYMENT_PASSWORD_IS_EXIST", "已設定支付密碼");
        }
        member.paymentPassword = newPassword(plain(call.params, "password"));
        call.rm = "支付密碼已設定";
        return new JsonObject();
    }

    JsonElement verifyPaymentPassword(StubServer.Call call) {
        checkPaymentPassword(server.requireMember(call), plain(call.params, "password"));
        return new JsonObject();
    }

    JsonElement updatePaymentPassword(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        checkPaymentPassword(member, plain(call.params, "old_password"));
        member.paymentPassword = newPassword(plain(call.params, "new_password"));
        call.rm = "支付密碼已更新";
        return new JsonObject();
    }

    /** Sends an SMS code to the member's mobile for update_payment_password_verify. */
    JsonElement sendPaymentPasswordUpdateVerifyCode(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        if (member.paymentPassword == null) {
            throw new StubServer.StubError("MEMBER_PAYMENT_PASSWORD_IS_NOT_EXIST", "尚未設定支付密碼");
        }
        member.paymentVerifyCode = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        if (server.verbose) {
            System.out.println("[stub] SMS to " + member.mobile + ": payment password code " + member.paymentVerifyCode);
        }
        call.rm = "驗證碼已發送";
        return new JsonObject();
    }

    JsonElement updatePaymentPasswordVerify(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        String code = StubServer.string(call.params, "verify_code");
        if (member.paymentVerifyCode == null || !member.paymentVerifyCode.equals(code)) {
            throw new StubServer.StubError("VERIFY_CODE_ERROR", "驗證碼錯誤");
        }
        member.paymentPassword = newPassword(plain(call.params, "new_password"));
        member.paymentVerifyCode = null;
        call.rm = "支付密碼已更新";
        return new JsonObject();
    }

    /** A forgotten payment password: the member password stands for the member. */
    JsonElement resetPaymentPassword(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        if (!member.password.equals(plain(call.params, "member_password"))) {
            throw new StubServer.StubError("MEMBER_PASSWORD_ERROR", "會員密碼錯誤");
        }
        member.paymentPassword = newPassword(plain(call.params, "new_payment_password"));
        call.rm = "支付密碼已重設";
        return new JsonObject();
    }

    /** /TSBankWallet/get_card_pay_history: the card's payments, newest first, 10 from offset. */
    JsonObject cardPayHistory(StubServer.Call call, StubState.Member member, JsonObject relayParameter, JsonObject requestBody) {
        StubState.Card card = StubServer.findCard(member, StubServer.string(requestBody, "card_token"));
        if (card == null) {
            return StubServer.walletError("CARD_IS_NOT_EXIST", "查無此卡片");
        }
        Integer offset = StubServer.integer(requestBody, "offset");
        JsonArray list = new JsonArray();
        for (int i = card.payments.size() - 1 - (offset == null ? 0 : offset), n = 0; i >= 0 && n < 10; i--, n++) {
            list.add(card.payments.get(i).deepCopy());
        }
        return StubServer.single("card_pay_history", list);
    }

    /** /TSBankWallet/get_pay_status: one payment of the card by its transaction number. */
    JsonObject payStatus(StubServer.Call call, StubState.Member member, JsonObject relayParameter, JsonObject requestBody) {
        StubState.Card card = StubServer.findCard(member, StubServer.string(requestBody, "card_token"));
        String number = StubServer.string(requestBody, "transaction_number");
        for (JsonObject payment : card == null ? java.util.List.<JsonObject>of() : card.payments) {
            if (payment.get("transaction_number").getAsString().equals(number)) {
                JsonObject status = new JsonObject();
                status.addProperty("transaction_number", number);
                status.addProperty("status", payment.get("pay_status").getAsString());
                status.addProperty("amount", payment.get("amount").getAsString());
                return StubServer.single("pay_status", status);
            }
        }
        return StubServer.walletError("TRANSACTION_IS_NOT_EXIST", "查無此交易");
    }

    /** A store's counter takes the pay code last shown for a card: the payment is kept on the card; null if no card
     *  shows that code. */
    public String payAtStore(String payCode, String storeName, int amount) {
        synchronized (server.state) {
            for (StubState.Member member : server.state.members.values()) {
                for (StubState.Card card : member.cards) {
                    if (payCode.equals(card.lastPayCode)) {
                        card.lastPayCode = null;
                        JsonObject payment = new JsonObject();
                        String number = "TX" + StubServer.randomHex(6).toUpperCase(Locale.US);
                        payment.addProperty("transaction_number", number);
                        payment.addProperty("store_name", storeName);
                        payment.addProperty("amount", String.valueOf(amount));
                        payment.addProperty("pay_datetime", StubState.now());
                        payment.addProperty("pay_status", "success");
                        card.payments.add(payment);
                        return number;
                    }
                }
            }
            return null;
        }
    }

    private static String plain(JsonObject params, String key) {
        return StubCrypto.plainField(StubKeys.PARAMS_KEY, StubServer.string(params, key));
    }

    private static void checkPaymentPassword(StubState.Member member, String password) {
        if (member.paymentPassword == null) {
            throw new StubServer.StubError("MEMBER_PAYMENT_PASSWORD_IS_NOT_EXIST", "尚未設定支付密碼");
        }
        if (!member.paymentPassword.equals(password)) {
            throw new StubServer.StubError("PAYMENT_PASSWORD_ERROR", "支付密碼錯誤");
        }
    }

    /** A payment password is 4 digits (as the app checks it). */
    private static String newPassword(String password) {
        if (password == null || !password.matches("\\d{4}")) {
            throw new StubServer.StubError("PAYMENT_PASSWORD_FORMAT_ERROR", "支付密碼須為 4 位數字");
        }
        return password;
    }
}
