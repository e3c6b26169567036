/*
 * Answers the relay call by first requiring a member and the merchant "wowprime_cct", then routing
 * on the request body. A body with appg_id goes to MemberHubCalls.tracking. A card number other
 * than the member's gives an "F" reply. A sale_id asks for one record, and pageat asks for a page
 * filtered by date. Each reply is serialized with Gson, encrypted under StubKeys.PARAMS_KEY and
 * wrapped as data.payload. Sales live in server.state.sales keyed by member id. addSale appends
 * each sale and re-sorts the list by date plus time, descending, and its public overload holds the
 * state lock. history and record hand out deep copies of the stored sales.
 */
package com.wowprimeapp.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The stand-in's transaction calls: the encrypt relay (relay/send_encrypt_payload) as the app's
 * merchant "wowprime_cct" answers it (history pages by date range, one sale's record; the reply
 * {isdone, message, data} encrypted with the params key in results.data.payload; the app's tracking
 * records are taken as they are). Sales are kept per
 * member (StubState.sales, newest first); a member without any gets three seeded sales of the last
 * weeks on the first look.
 */
public final class TransactionCalls {

    static final int PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final StubServer server;

    TransactionCalls(StubServer server) {
        this.server = server;
    }

    /** Adds a sale (as the point of sale would) for the member: date yyyyMMdd, time HHmmss, items "name x qty". */
    public static String addSale(StubServer server, String mobile, String date, String time, String brandCode,
                                 String brandName, String storeName, int amount, String... items) {
        synchronized (server.state) {
            StubState.Member member = server.findMember(mobile);
            List<JsonObject> sales = server.state.sales.computeIfAbsent(member.memberId, id -> new ArrayList<>());
            return addSale(member, sales, date, time, brandCode, brandName, storeName, amount, items);
        }
    }

    private static String addSale(StubState.Member member, List<JsonObject> sales, String date, String time,
                                  String brandCode, String brandName, String storeName, int amount, String... items) {
        String saleId = String.format(Locale.US, "S%d%04d", member.memberId, sales.size() + 1);
        JsonObject saleh = new JsonObject();
        saleh.addProperty("sale_id", saleId);
        saleh.addProperty("sale_id_p", "");
        saleh.addProperty("d_sale", date);
        saleh.addProperty("t_sale", time);
        saleh.addProperty("brnd_id", brandCode);
        saleh.addProperty("brnd_name", brandName);
        saleh.addProperty("stor_id", brandCode + "01");
        saleh.addProperty("stor_name", storeName);
        saleh.addProperty("sale_invamt", String.valueOf(amount));
        JsonArray listd = new JsonArray();
        for (int i = 0; i < items.length; i++) {
            String[] nameQty = items[i].split(" x ");
            JsonObject d = new JsonObject();
            d.addProperty("sale_id", saleId);
            d.addProperty("recno", String.valueOf(i + 1));
            d.addProperty("part_id", "P" + (i + 1));
            d.addProperty("part_name", nameQty[0]);
            d.addProperty("part_qty", nameQty.length > 1 ? nameQty[1] : "1");
            d.addProperty("part_unit", "份");
            listd.add(d);
        }
        JsonObject invoice = new JsonObject();
        invoice.addProperty("sale_id", saleId);
        invoice.addProperty("recno", "1");
        invoice.addProperty("sale_invno", String.format(Locale.US, "AB%08d", member.memberId * 1000 + sales.size() + 1));
        invoice.addProperty("sale_invamt", String.valueOf(amount));
        invoice.addProperty("sale_taxid", "");
        JsonArray listi = new JsonArray();
        listi.add(invoice);
        JsonObject payment = new JsonObject();
        payment.addProperty("sale_id", saleId);
        payment.addProperty("recno", "1");
        payment.addProperty("payd_type", "CASH");
        payment.addProperty("payd_type_name", "現金");
        payment.addProperty("sale_payamt", String.valueOf(amount));
        payment.addProperty("cardbin", "");
        JsonArray listp = new JsonArray();
        listp.add(payment);
        JsonObject sale = new JsonObject();
        sale.add("saleh", saleh);
        sale.add("listd", listd);
        sale.add("listi", listi);
        sale.add("listp", listp);
        sales.add(sale);
        sales.sort((a, b) -> key(b).compareTo(key(a)));
        return saleId;
    }

    private static String key(JsonObject sale) {
        JsonObject saleh = sale.getAsJsonObject("saleh");
        return StubServer.string(saleh, "d_sale") + StubServer.string(saleh, "t_sale");
    }

    /** The member's sales, newest first; three seeded ones on the first look. */
    private List<JsonObject> sales(StubState.Member member) {
        List<JsonObject> sales = server.state.sales.get(member.memberId);
        if (sales == null) {
            sales = new ArrayList<>();
            server.state.sales.put(member.memberId, sales);
            addSale(member, sales, daysAgo(3), "121500", "SSH", "示範牛排館", "信義店", 1280, "菲力牛排 x 1", "濃湯 x 2");
            addSale(member, sales, daysAgo(12), "183000", "STP", "示範鐵板燒", "大安店", 2460, "雙人套餐 x 1");
            addSale(member, sales, daysAgo(30), "191000", "SHP", "示範火鍋", "板橋店", 980, "麻辣鍋 x 1", "白飯 x 2");
        }
        return sales;
    }

    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
    }

    // ---------------------------------------------------------------- relay/send_encrypt_payload

    JsonElement sendEncryptPayload(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        if (!"wowprime_cct".equals(StubServer.string(call.params, "merchant"))) {
            throw new StubServer.StubError("RELAY_MERCHANT_ERROR", "查無此服務");
        }
        JsonElement b = call.params.get("body");
        JsonObject body = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
        JsonObject reply;
        if (body.has("appg_id")) {
            // a tracking record of the app (ActivityTracker): kept as it is (MemberHubCalls)
            reply = MemberHubCalls.tracking(server.state, body);
        } else if (!member.cardNo.equals(StubServer.string(body, "memb_fmscard"))) {
            reply = reply("F", "查無此會員卡", new JsonObject());
        } else if (body.has("sale_id")) {
            reply = record(member, StubServer.string(body, "sale_id"));
        } else if (body.has("pageat")) {
            reply = history(member, StubServer.integer(body, "pageat"), StubServer.digits(StubServer.string(body, "d_rvnm_f")),
                    StubServer.digits(StubServer.string(body, "d_rvnm_t")));
        } else {
            throw new StubServer.StubError("PARAMETER_ERROR", "參數錯誤");
        }
        JsonObject data = new JsonObject();
        data.addProperty("payload", StubCrypto.encrypt(StubKeys.PARAMS_KEY, GSON.toJson(reply)));
        return StubServer.single("data", data);
    }

    private static JsonObject reply(String isdone, String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("isdone", isdone);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    /** One page (from 1) of the member's sales from..to (yyyyMMdd, both included), newest first. */
    private JsonObject history(StubState.Member member, Integer page, String from, String to) {
        List<JsonObject> inRange = new ArrayList<>();
        for (JsonObject sale : sales(member)) {
            String date = StubServer.string(sale.getAsJsonObject("saleh"), "d_sale");
            if ((from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)) {
                inRange.add(sale);
            }
        }
        int p = page == null || page < 1 ? 1 : page;
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * PAGE_SIZE; i < inRange.size() && i < p * PAGE_SIZE; i++) {
            list.add(inRange.get(i).get("saleh").deepCopy());
        }
        JsonObject data = new JsonObject();
        data.addProperty("lastdata", inRange.isEmpty() ? ""
                : StubServer.string(inRange.get(inRange.size() - 1).getAsJsonObject("saleh"), "d_sale"));
        data.addProperty("lastpage", String.valueOf((inRange.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        data.add("sale", list);
        return reply("T", "", data);
    }

    private JsonObject record(StubState.Member member, String saleId) {
        JsonObject sale = find(member, saleId);
        return sale == null ? reply("F", "查無此交易", new JsonObject()) : reply("T", "", sale.deepCopy());
    }

    private JsonObject find(StubState.Member member, String saleId) {
        for (JsonObject sale : sales(member)) {
            if (StubServer.string(sale.getAsJsonObject("saleh"), "sale_id").equals(saleId)) {
                return sale;
            }
        }
        return null;
    }
}
