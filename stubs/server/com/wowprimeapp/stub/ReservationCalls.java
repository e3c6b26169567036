package com.wowprimeapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in backend's reservation (booking table) and payment calls, and the web pages the app's own screens load.
 *
 * Booking: the relay actions /bookingTable/getStoreBookingTableInformation, getStoreAvailableBookingTablePeriods,
 * getStoreTerm, getStorePrepaidPlans, create, update and delete work on the member's reservations (the RsvnNumber
 * objects /bookingTable/search lists). Every store takes bookings from today for 30 days, 1-8 adults and 0-4
 * children, at the times of {@link #TIMES} on the tables of {@link #TABLES}; a table is free at a time while no
 * booking that is not cancelled holds it. Parties of 5 and more are offered the prepaid plan of {@link #PLAN_*}.
 *
 * Payment (payment/init, pay_auth, my_payment_detail, modify, refund_apply, item FMS_Booking, order_no = the booking
 * id; or item voucher, order_no = a voucher order of VoucherCalls): a stand-in for the payment service. pay_auth answers trade_status "fail" and leaves the payment unpaid unless
 * a test's own call has set {@link StubState#paymentsApproved}.
 *
 * Pages (GET): web/recipe, web/recipe/favorite (they show whether the member-access-token header named a member),
 * web/add_receipt?card= (the encrypted card number the app sends, decrypted), web/rsvn_inline (the booking page of
 * the third party, prefilled from the query), web/questionnaire?member= (the questionnaire of the scanned code).
 */
final class ReservationCalls {

    /** Booking times of every store. */
    static final String[] TIMES = {"11:30", "12:00", "18:00", "18:30", "19:00"};
    /** Tables of every store: id, name, seats. */
    static final String[][] TABLES = {{"T1", "A1 (2)", "2"}, {"T2", "B1 (4)", "4"}, {"T3", "C1 (8)", "8"}};
    static final int PLAN_MIN_PEOPLE = 5;
    static final int PLAN_PRICE = 500;

    /** The AES key and iv the app's native aesjni library encrypts the receipt's card number with. */
    static final String AES_KEY = "wowprime-aes-k16";
    static final String AES_IV = "wowprime-aes-iv6";

    private final StubServer server;

    ReservationCalls(StubServer server) {
        this.server = server;
    }

    /** [brand code, store name] of the store (StoreCalls) with this code; other codes book as well, under no brand. */
    private String[] store(String storeId) {
        for (StoreCalls.Store store : server.stores.stores.values()) {
            if (store.code.equals(storeId)) {
                JsonObject brand = server.state.brands.get(store.brandId);
                return new String[]{brand == null ? "" : brand.get("brand_code").getAsString(), store.title};
            }
        }
        return new String[]{"", String.valueOf(storeId)};
    }

    // ---------------------------------------------------------------- booking relay actions

    JsonObject storeInformation(StubServer.Call call, StubState.Member member, JsonObject relay, JsonObject body) {
        String storeId = StubServer.string(body, "stor_id");
        JsonObject store = new JsonObject();
        store.addProperty("stor_id", storeId);
        store.addProperty("stor_mindate", day(0));
        store.addProperty("stor_maxdate", day(30));
        store.addProperty("stor_speciald", "");
        store.addProperty("stor_trvnm", String.join(",", TIMES));
        store.addProperty("stor_man1", "1,8");
        store.addProperty("stor_man2", "0,4");
        JsonObject level = new JsonObject();
        level.addProperty("part_id", "P1");
        level.addProperty("part_qty", "1");
        level.addProperty("part_qty_default", "1");
        level.addProperty("recno", "1");
        level.addProperty("rvnm_man_f", 1);
        level.addProperty("rvnm_man_t", 12);
        level.addProperty("rvpl_id", "L1");
        level.addProperty("rvpl_title", "一般用餐");
        level.addProperty("stor_id", storeId);
        JsonObject data = new JsonObject();
        data.add("rsvnstore", array(store));
        data.add("rsvnlevel", array(level));
        return done(data);
    }

    JsonObject periods(StubServer.Call call, StubState.Member member, JsonObject relay, JsonObject body) {
        String storeId = StubServer.string(body, "stor_id");
        String date = StubServer.string(body, "d_rvnm");
        int people = number(body, "rvnm_man1") + number(body, "rvnm_man2");
        JsonArray slots = new JsonArray();
        for (String time : TIMES) {
            for (String[] table : TABLES) {
                if (Integer.parseInt(table[2]) >= people && holder(storeId, date, time, table[0]) == null) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("rvpn_id", "R" + time.replace(":", ""));
                    slot.addProperty("rvtb_name", table[1]);
                    slot.addProperty("rvtb_id", table[0]);
                    slot.addProperty("rvst_id", "1");
                    slot.addProperty("stor_id", storeId);
                    slot.addProperty("d_rvnm", date);
                    slot.addProperty("t_rvnm", time);
                    slots.add(slot);
                }
            }
        }
        JsonArray service1 = new JsonArray();
        JsonArray service2 = new JsonArray();
        for (String time : TIMES) {
            JsonObject s1 = new JsonObject();
            s1.addProperty("rvpn_id", "R" + time.replace(":", ""));
            s1.addProperty("rvpn_service1", "1,2");
            s1.addProperty("dict_word", "兒童椅,慶生");
            service1.add(s1);
            JsonObject s2 = new JsonObject();
            s2.addProperty("rvpn_id", "R" + time.replace(":", ""));
            s2.addProperty("rvpn_service1", "3");
            s2.addProperty("dict_word", "素食");
            service2.add(s2);
        }
        JsonObject data = new JsonObject();
        data.add("rsvnslot", slots);
        data.add("rvpn_service1", service1);
        data.add("rvpn_service2", service2);
        return done(data);
    }

    JsonObject term(StubServer.Call call, StubState.Member member, JsonObject relay, JsonObject body) {
        String[] store = store(StubServer.string(body, "stor_id"));
        JsonObject data = new JsonObject();
        data.addProperty("rsvnterm", "<p>" + store[1] + " " + "訂位須知：訂位保留 10 分鐘，逾時將自動取消。</p>");
        return done(data);
    }

    JsonObject plans(StubServer.Call call, StubState.Member member, JsonObject relay, JsonObject body) {
        String storeId = StubServer.string(body, "stor_id");
        int people = number(body, "rvnm_man1") + number(body, "rvnm_man2");
        JsonArray programs = new JsonArray();
        if (people >= PLAN_MIN_PEOPLE) {
            String[] store = store(storeId);
            JsonObject plan = new JsonObject();
            plan.addProperty("stor_id", storeId);
            plan.addProperty("rvpg_id", "PG1");
            plan.addProperty("rvpg_name", "包廂預付訂金");
            plan.addProperty("rvpg_price1", PLAN_PRICE);
            plan.addProperty("rvpg_price2", PLAN_PRICE / 2);
            plan.addProperty("rvpg_amt", PLAN_PRICE * number(body, "rvnm_man1") + PLAN_PRICE / 2 * number(body, "rvnm_man2"));
            plan.addProperty("rvpg_ord", 1);
            plan.addProperty("rvpg_man_f", PLAN_MIN_PEOPLE);
            plan.addProperty("rvpg_man_t", 12);
            plan.addProperty("d_rvpg_f", day(0));
            plan.addProperty("d_rvpg_t", day(30));
            plan.addProperty("rvpg_notice", "訂金於用餐時折抵餐費。");
            plan.addProperty("brnd_id", store[0]);
            programs.add(plan);
        }
        JsonObject data = new JsonObject();
        data.add("rsvnprogram", programs);
        return done(data);
    }

    JsonObject create(StubServer.Call call, StubState.Member member, JsonObject relay, JsonObject body) {
        String storeId = StubServer.string(body, "stor_id");
        String date = StubServer.string(body, "d_rvnm");
        String time = StubServer.string(body, "t_rvnm");
        String tableId = StubServer.string(body, "rvtb_id");
        String[] table = null;
        for (String[] t : TABLES) {
            if (t[0].equals(tableId)) {
                table = t;
            }
        }
        if (table == null || holder(storeId, date, time, tableId) != null) {
            return notDone("此時段已無空桌，請選擇其他時段");
        }
        String[] store = store(storeId);
        int number = member.reservations.size() + 1;
        JsonObject r = new JsonObject();
        r.addProperty("rvnm_id", String.format(Locale.US, "%d%04d", member.memberId, number));
        r.addProperty("rvnm_code", String.format(Locale.US, "B%06d", member.memberId * 100 + number));
        r.addProperty("rvnm_name", member.name);
        r.addProperty("rvnm_mobile", member.mobile);
        r.addProperty("d_rvnm", date);
        r.addProperty("t_rvnm", time);
        int adults = number(body, "rvnm_man1");
        int children = number(body, "rvnm_man2");
        r.addProperty("rvnm_man", String.valueOf(adults + children));
        r.addProperty("rvnm_man1", String.valueOf(adults));
        r.addProperty("rvnm_man2", String.valueOf(children));
        r.addProperty("rvnm_title", nonNull(StubServer.string(body, "rvnm_title")));
        r.addProperty("rvnm_service1", nonNull(StubServer.string(body, "rvnm_service1")));
        r.addProperty("rvnm_service2", nonNull(StubServer.string(body, "rvnm_service2")));
        r.addProperty("rvpn_service1", "");
        r.addProperty("rvpn_service2", "");
        r.addProperty("rvnm_source", "APP");
        r.addProperty("rvnm_note", nonNull(StubServer.string(body, "rvnm_note")));
        r.addProperty("rvpn_id", nonNull(StubServer.string(body, "rvpn_id")));
        r.addProperty("rvtb_id", tableId);
        r.addProperty("rvtb_name", table[1]);
        r.addProperty("rvpl_title", nonNull(StubServer.string(body, "rvpl_title1")));
        r.addProperty("stor_id", storeId);
        r.addProperty("stor_name", store[1]);
        r.addProperty("brnd_id", store[0]);
        r.addProperty("cardNumber", member.cardNo);
        r.addProperty("is_cancel", "F");
        r.addProperty("is_arrive", "F");
        r.addProperty("is_confirm", "T");
        r.addProperty("can_cancel", "T");
        r.addProperty("can_update", "T");
        member.reservations.add(r);
        JsonObject data = new JsonObject();
        data.addProperty("rvnm_id", StubServer.string(r, "rvnm_id"));
        return done(data);
    }

    JsonObject update(StubServer.Call call, StubState.Member member, JsonObject relay, JsonObject body) {
        JsonObject r = reservation(member, StubServer.string(body, "rvnm_id"));
        if (r == null || "T".equals(StubServer.string(r, "is_cancel"))) {
            return notDone(r == null ? "查無此訂位" : "此訂位已取消，無法修改");
        }
        r.addProperty("rvnm_note", nonNull(StubServer.string(body, "rvnm_note")));
        r.addProperty("rvnm_service1", nonNull(StubServer.string(body, "rvnm_service1")));
        r.addProperty("rvnm_service2", nonNull(StubServer.string(body, "rvnm_service2")));
        return done(array(idOnly(r)));
    }

    JsonObject delete(StubServer.Call call, StubState.Member member, JsonObject relay, JsonObject body) {
        JsonObject r = reservation(member, StubServer.string(body, "rvnm_id"));
        if (r == null || "T".equals(StubServer.string(r, "is_cancel"))) {
            return notDone(r == null ? "查無此訂位" : "此訂位已取消");
        }
        r.addProperty("is_cancel", "T");
        r.addProperty("can_cancel", "F");
        r.addProperty("can_update", "F");
        return done(array(idOnly(r)));
    }

    /** The booking that is not cancelled and holds the table at that time, or null. */
    private JsonObject holder(String storeId, String date, String time, String tableId) {
        String day = StubServer.digits(date);
        for (StubState.Member m : server.state.members.values()) {
            for (JsonObject r : m.reservations) {
                if (!"T".equals(StubServer.string(r, "is_cancel")) && String.valueOf(storeId).equals(StubServer.string(r, "stor_id"))
                        && day != null && day.equals(StubServer.digits(StubServer.string(r, "d_rvnm")))
                        && String.valueOf(time).equals(StubServer.string(r, "t_rvnm"))
                        && String.valueOf(tableId).equals(StubServer.string(r, "rvtb_id"))) {
                    return r;
                }
            }
        }
        return null;
    }

    private static JsonObject reservation(StubState.Member member, String id) {
        for (JsonObject r : member.reservations) {
            if (r.get("rvnm_id").getAsString().equals(id)) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject idOnly(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("rvnm_id", StubServer.string(r, "rvnm_id"));
        o.addProperty("is_cancel", StubServer.string(r, "is_cancel"));
        return o;
    }

    // ---------------------------------------------------------------- payment

    JsonElement paymentInit(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        String orderNo = StubServer.string(call.params, "order_no");
        if (reservation(member, orderNo) == null && !server.vouchers().isOrderOf(member, orderNo)) {
            throw new StubServer.StubError("ORDER_NO_IS_NOT_EXIST", "查無此訂單");
        }
        if (payment(member, orderNo) != null) {
            throw new StubServer.StubError("THIS_PAYMENT_ITEM_WITH_ORDER_NO_IS_EXISTED", "此訂單已建立付款");
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("payment_no", "PN" + StubServer.randomHex(6));
        payment.addProperty("member_id", member.memberId);
        payment.addProperty("order_no", orderNo);
        payment.addProperty("created_datetime", StubState.now());
        payment.addProperty("pay_datetime", "");
        payment.addProperty("pay_status", "unpaid");
        payment.addProperty("redeem_code", "");
        payment.addProperty("redeem_datetime", "");
        payment.addProperty("redeem_status", "notyet");
        payment.addProperty("refund_apply_status", "");
        payment.addProperty("refund_datetime", "");
        setTerms(payment, call.params);
        server.state.payments.put(StubServer.string(payment, "payment_no"), payment);
        return paymentAnswer(payment, newTrade(payment));
    }

    JsonElement payAuth(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        JsonObject info = call.params.has("payment_info") ? call.params.getAsJsonObject("payment_info") : new JsonObject();
        JsonObject payment = server.state.payments.get(StubServer.string(info, "payment_no"));
        if (payment == null || StubServer.integer(payment, "member_id") != member.memberId
                || !StubServer.string(payment, "payment_trade_no").equals(StubServer.string(info, "payment_trade_no"))) {
            throw new StubServer.StubError("PAYMENT_TRADE_NO_IS_NOT_EXIST", "查無此交易");
        }
        if (StubServer.findCard(member, StubServer.string(call.params, "card_token")) == null) {
            throw new StubServer.StubError("CARD_IS_NOT_EXIST", "查無此卡片");
        }
        String status = server.state.paymentsApproved ? "success" : "fail";
        if (server.state.paymentsApproved) {
            payment.addProperty("pay_status", "paid");
            payment.addProperty("redeem_status", "available");
            payment.addProperty("pay_datetime", StubState.now());
            payment.addProperty("redeem_code", "RC" + StubServer.randomHex(4));
        }
        JsonObject bank = new JsonObject();
        bank.addProperty("trade_status", status);
        JsonObject trade = new JsonObject();
        trade.add("bank_response_info", bank);
        return StubServer.single("trade_payload_info", trade);
    }

    JsonElement myPaymentDetail(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        JsonObject identity = call.params.has("payment_identity") ? call.params.getAsJsonObject("payment_identity") : new JsonObject();
        JsonObject payment = payment(member, StubServer.string(identity, "identity_value"));
        if (payment == null) {
            throw new StubServer.StubError("THIS_PAYMENT_ITEM_WITH_ORDER_NO_IS_NOT_EXISTED", "查無付款資料");
        }
        return StubServer.single("payment_info", info(payment));
    }

    JsonElement modify(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        JsonObject payment = server.state.payments.get(StubServer.string(call.params, "payment_no"));
        if (payment == null || StubServer.integer(payment, "member_id") != member.memberId) {
            throw new StubServer.StubError("PAYMENT_TRADE_NO_IS_NOT_EXIST", "查無此交易");
        }
        if ("paid".equals(StubServer.string(payment, "pay_status"))) {
            throw new StubServer.StubError("PAYMENT_IS_PAID", "此筆已付款");
        }
        setTerms(payment, call.params);
        return paymentAnswer(payment, newTrade(payment));
    }

    JsonElement refundApply(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        JsonObject payment = server.state.payments.get(StubServer.string(call.params, "payment_no"));
        if (payment == null || StubServer.integer(payment, "member_id") != member.memberId) {
            throw new StubServer.StubError("PAYMENT_TRADE_NO_IS_NOT_EXIST", "查無此交易");
        }
        if (!"paid".equals(StubServer.string(payment, "pay_status"))) {
            throw new StubServer.StubError("PAYMENT_IS_NOT_PAID", "此筆尚未付款");
        }
        payment.addProperty("refund_apply_status", "refund_apply");
        return StubServer.single("payment_info", info(payment));
    }

    /** The member's payment of the order, or null. */
    private JsonObject payment(StubState.Member member, String orderNo) {
        for (JsonObject payment : server.state.payments.values()) {
            if (StubServer.integer(payment, "member_id") == member.memberId && String.valueOf(orderNo).equals(StubServer.string(payment, "order_no"))) {
                return payment;
            }
        }
        return null;
    }

    private static void setTerms(JsonObject payment, JsonObject params) {
        for (String key : new String[]{"payment_item", "payment_tool", "redeem_start_datetime", "redeem_end_datetime"}) {
            payment.addProperty(key, nonNull(StubServer.string(params, key)));
        }
        for (String key : new String[]{"brand_id", "store_id", "payment_amount"}) {
            Integer value = StubServer.integer(params, key);
            payment.addProperty(key, value == null ? 0 : value);
        }
        for (String key : new String[]{"meta", "external_meta"}) {
            JsonElement list = params.get(key);
            payment.add(key, list != null && list.isJsonArray() ? list.deepCopy() : new JsonArray());
        }
    }

    private static JsonObject newTrade(JsonObject payment) {
        payment.addProperty("payment_trade_no", "TN" + StubServer.randomHex(6));
        JsonObject trade = new JsonObject();
        trade.addProperty("payment_no", StubServer.string(payment, "payment_no"));
        trade.addProperty("payment_trade_no", StubServer.string(payment, "payment_trade_no"));
        return trade;
    }

    private static JsonObject paymentAnswer(JsonObject payment, JsonObject trade) {
        JsonObject results = new JsonObject();
        results.add("payment_info", info(payment));
        results.add("payment_trade_info", trade);
        return results;
    }

    /** The PaymentInfo the app reads (without the server's own keys). */
    private static JsonObject info(JsonObject payment) {
        JsonObject info = payment.deepCopy();
        info.remove("member_id");
        info.remove("payment_trade_no");
        return info;
    }

    // ---------------------------------------------------------------- web pages

    String recipePage(URI uri, String memberToken) {
        StubState.Member member = memberOf(memberToken);
        return page("食譜", (member == null ? "<p>訪客</p>" : "<p>會員：" + escape(member.name) + "</p>")
                + "<ul><li><a href=\"recipe/1\">經典牛排</a></li><li><a href=\"recipe/2\">鐵板蝦仁</a></li></ul>");
    }

    String favoritePage(URI uri, String memberToken) {
        StubState.Member member = memberOf(memberToken);
        return page("我的收藏", member == null ? "<p>請先登入會員</p>" : "<p>" + escape(member.name) + " 的收藏食譜：經典牛排</p>");
    }

    /** The card number comes AES-encrypted by the app's aesjni library. */
    String addReceiptPage(URI uri, String memberToken) {
        String card = decrypt(query(uri, "card"));
        StubState.Member member = null;
        for (StubState.Member m : server.state.members.values()) {
            if (m.cardNo.equals(card)) {
                member = m;
            }
        }
        return page("新增發票", member == null ? "<p>無法辨識會員卡號</p>"
                : "<p>會員卡號 " + escape(card) + "（" + escape(member.name) + "）</p><form><input name=\"invoice\"/></form>");
    }

    /** The third party's booking page: web/rsvn_inline?company[/branch]&base64 form (customer, thirdPartyMember). */
    String inlineBookingPage(URI uri, String memberToken) {
        String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
        int amp = query.indexOf('&');
        String company = amp < 0 ? query : query.substring(0, amp);
        String name = "";
        String phone = "";
        try {
            String form = new String(Base64.getMimeDecoder().decode(URLDecoder.decode(amp < 0 ? "" : query.substring(amp + 1), "UTF-8")), StandardCharsets.UTF_8);
            JsonObject customer = JsonParser.parseString(form).getAsJsonObject().getAsJsonObject("customer");
            name = nonNull(StubServer.string(customer, "name"));
            phone = nonNull(StubServer.string(customer, "phone"));
        } catch (RuntimeException | java.io.UnsupportedEncodingException e) {
            // no prefilled form: an empty one
        }
        return page("線上訂位 " + escape(company), "<form><input name=\"name\" value=\"" + escape(name) + "\"/>"
                + "<input name=\"phone\" value=\"" + escape(phone) + "\"/></form>");
    }

    /** The questionnaire a scanned code leads to (its template put the member number in). */
    String questionnairePage(URI uri, String memberToken) {
        String cardNo = query(uri, "member");
        boolean known = false;
        for (StubState.Member m : server.state.members.values()) {
            known |= m.cardNo.equals(cardNo);
        }
        return page("用餐滿意度問卷", known ? "<p>會員 " + escape(cardNo) + " 的問卷</p><form><input name=\"score\"/></form>" : "<p>無法辨識會員</p>");
    }

    private StubState.Member memberOf(String token) {
        StubState.Session session = token == null ? null : server.state.sessions.get(token);
        return session == null || session.expired ? null : server.state.members.get(session.memberId);
    }

    static String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            return "";
        }
    }

    private static String query(URI uri, String name) {
        String query = uri.getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    try {
                        return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
                    } catch (java.io.UnsupportedEncodingException e) {
                        return "";
                    }
                }
            }
        }
        return "";
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject done(JsonElement data) {
        JsonObject payload = new JsonObject();
        payload.addProperty("isdone", "T");
        payload.addProperty("message", "");
        payload.add("data", data);
        return payload;
    }

    private static JsonObject notDone(String message) {
        JsonObject payload = new JsonObject();
        payload.addProperty("isdone", "F");
        payload.addProperty("message", message);
        return payload;
    }

    private static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement item : items) {
            a.add(item);
        }
        return a;
    }

    private static int number(JsonObject o, String key) {
        Integer n = StubServer.integer(o, key);
        return n == null ? 0 : n;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** yyyy-MM-dd, days from today. */
    static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }
}
