/*
 * Keeps voucher definitions, activities, held vouchers, orders and used transfer codes in maps of
 * this object, seeded in the constructor, and computes each answer from them. Member calls go
 * through member(), which gives a first-seen member vouchers 101 and 103 once. It then runs
 * settle(), which completes that member's "init" orders whose payment in state.payments reads
 * "paid": the program's vouchers are created and a non-empty program amount drops by one. Each new
 * or changed held voucher reruns summary(), which recounts the member's valid vouchers per box
 * into member.vouchers. A transfer leaves the original voucher marked "transferred" and makes a
 * new one for the receiver. The public test methods lock on state; the call handlers take no lock
 * here.
 */
package com.wowprimeapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in backend's voucher calls (voucher/*): voucher activities and their programs for sale, the vouchers they
 * give, orders, the members' vouchers (boxes "exchange" and "distribute"), their use at a store's counter, and
 * transfers to another member directly or by a transfer code. Everything is kept here, in memory, and every answer is
 * computed from the request and this state.
 *
 * An order is made unpaid ("init"); the app opens its payment (payment_item "voucher", order_no) at the payment
 * service stand-in (ReservationCalls, state.payments). Once that payment is paid (only after a test's own call sets
 * state.paymentsApproved), the member's next voucher call finds it so and the order gives its vouchers ("completed").
 *
 * Seed (see the README): categories 1 餐券, 2 禮券; vouchers 101 (brand 1, exchange box, transferable), 102 (brand 2,
 * exchange box, 2 uses, transferable), 103 (brand 3, distribute box, transferable); activities 1 (brand 1, on sale,
 * programs 11 for 500 and 12 for 950), 2 (brand 2, on sale, program 21 for 1800), 3 (brand 3, not open yet), 4 (brand
 * 1, sold out). A member is given one voucher 101 and one 103 when made (or first seen by a voucher call).
 */
public final class VoucherCalls {

    /** One voucher a member holds. */
    static final class MyVoucher extends StubState.Held {
        final int voucherId;
        final String voucherNo;
        /** notyet, available, transferring, transferred, redeemed, expired, obsolete. */
        String status = "available";
        String redeemStart;
        String redeemEnd;
        String transferAccount = "";
        String transferredAt = "";
        String redeemedAt = "";
        boolean transferred;
        String transferCode;
        final List<JsonObject> usages = new ArrayList<>();

        MyVoucher(int id, int memberId, int voucherId, JsonObject voucher) {
            super(id, memberId, voucher);
            this.voucherId = voucherId;
            this.voucherNo = String.format(Locale.US, "V%011d", 20000000000L + id * 7919L);
        }
    }

    /** A voucher order of a member. */
    static final class Order {
        final String orderNo;
        final int memberId;
        final int activityId;
        final int programId;
        final String createdAt;
        String status = "init";
        String invoiceNumber = "";
        final List<Integer> myVoucherIds = new ArrayList<>();

        Order(String orderNo, int memberId, int activityId, int programId, String createdAt) {
            this.orderNo = orderNo;
            this.memberId = memberId;
            this.activityId = activityId;
            this.programId = programId;
            this.createdAt = createdAt;
        }
    }

    private final StubServer server;
    private final StubState state;
    private final JsonArray categories = new JsonArray();
    /** voucher id → VoucherInformationBean json (full). */
    private final Map<Integer, JsonObject> vouchers = new LinkedHashMap<>();
    /** activity id → VoucherActivityInformationBean json (full). */
    private final Map<Integer, JsonObject> activities = new LinkedHashMap<>();
    private final Map<Integer, List<Integer>> activityCategories = new LinkedHashMap<>();
    private final Map<Integer, MyVoucher> myVouchers = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** Transfer codes whose voucher was taken. */
    private final List<String> usedCodes = new ArrayList<>();
    /** members already given their first vouchers. */
    private final List<Integer> seeded = new ArrayList<>();
    private int nextMyVoucherId = 1;
    private int nextOrder = 1;

    VoucherCalls(StubServer server) {
        this.server = server;
        this.state = server.state;
        String images = server.baseUrl() + "images/";
        categories.add(StubState.idTitle(1, "餐券"));
        categories.add(StubState.idTitle(2, "禮券"));
        voucher(101, 1, "exchange", "牛排館單人套餐券", 1, images);
        voucher(102, 2, "exchange", "鐵板燒雙人套餐券", 2, images);
        voucher(103, 3, "distribute", "火鍋員工招待券", 1, images);
        activity(1, 1, 1, "opening", "牛排館餐券優惠", -30, 60, images,
                program(11, "單人套餐券一張", "600", "500", "100", 101, 1),
                program(12, "單人套餐券兩張", "1200", "950", "50", 101, 2));
        activity(2, 2, 2, "opening", "鐵板燒禮券", -30, 60, images,
                program(21, "雙人套餐券一張", "2000", "1800", "", 102, 1));
        activity(3, 3, 1, "unopened", "火鍋新年餐券", 10, 60, images,
                program(31, "員工招待券一張", "", "300", "", 103, 1));
        activity(4, 1, 2, "opening", "牛排館週年禮券", -30, 60, images,
                program(41, "單人套餐券一張", "600", "450", "0", 101, 1));
        state.addTerm(7, "exchange_voucher", "兌換券轉讓聲明", "<p>兌換券轉讓後即歸受讓人所有，不得撤回。</p>", "1.0");
        state.addTerm(8, "distribute_voucher", "招待券轉讓聲明", "<p>招待券轉讓後即歸受讓人所有，不得撤回。</p>", "1.0");
    }

    // ---------------------------------------------------------------- for tests (under the server's lock)

    /** The member's vouchers: my voucher id → "voucherId status amount [transfer code]". */
    public Map<Integer, String> vouchersOf(String mobile) {
        synchronized (state) {
            StubState.Member member = server.findMember(mobile);
            settle(member.memberId);
            Map<Integer, String> out = new LinkedHashMap<>();
            for (MyVoucher v : myVouchers.values()) {
                if (member != null && v.memberId == member.memberId) {
                    out.put(v.id, v.voucherId + " " + v.status + " " + v.amount + (v.transferCode == null ? "" : " " + v.transferCode));
                }
            }
            return out;
        }
    }

    /** The member's orders: order no → "status pay_status". */
    public Map<String, String> ordersOf(String mobile) {
        synchronized (state) {
            StubState.Member member = server.findMember(mobile);
            settle(member.memberId);
            Map<String, String> out = new LinkedHashMap<>();
            for (Order o : orders.values()) {
                if (member != null && o.memberId == member.memberId) {
                    JsonObject payment = payment(o);
                    out.put(o.orderNo, o.status + " " + (payment == null ? "" : StubServer.string(payment, "pay_status")));
                }
            }
            return out;
        }
    }

    /** The voucher number of one of the members' vouchers. */
    public String voucherNo(int myVoucherId) {
        synchronized (state) {
            return myVouchers.get(myVoucherId).voucherNo;
        }
    }

    /** A store's counter scans the voucher number: one use, at the store. */
    public void redeemAtStore(String voucherNo, String storeName) {
        synchronized (state) {
            for (MyVoucher v : myVouchers.values()) {
                if (v.voucherNo.equals(voucherNo)) {
                    if (!"available".equals(v.status) || v.amount <= 0) {
                        throw new IllegalStateException("voucher " + voucherNo + " is " + v.status);
                    }
                    v.amount--;
                    v.redeemedAt = StubState.now();
                    JsonObject usage = new JsonObject();
                    usage.addProperty("redeemed_datetime", v.redeemedAt);
                    JsonArray meta = new JsonArray();
                    meta.add(StubState.keyValue("使用門市", storeName));
                    meta.add(StubState.keyValue("使用張數", "1"));
                    usage.add("meta", meta);
                    v.usages.add(0, usage);
                    if (v.amount == 0) {
                        v.status = "redeemed";
                    }
                    summary(v.memberId);
                    return;
                }
            }
            throw new IllegalArgumentException("no voucher " + voucherNo);
        }
    }

    // ---------------------------------------------------------------- activities and vouchers

    JsonElement activityCategory(StubServer.Call call) {
        return StubServer.single("voucher_activity_category", categories.deepCopy());
    }

    JsonElement searchActivity(StubServer.Call call) {
        List<Integer> brands = StubServer.ints(call.params, "brand_ids");
        List<Integer> categoryIds = StubServer.ints(call.params, "category_ids");
        List<Integer> found = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> e : activities.entrySet()) {
            int brand = e.getValue().get("brand_id").getAsInt();
            boolean inCategory = categoryIds.isEmpty();
            for (int c : categoryIds) {
                inCategory |= activityCategories.get(e.getKey()).contains(c);
            }
            if ((brands.isEmpty() || brands.contains(brand)) && inCategory
                    && e.getValue().get("end_datetime").getAsString().compareTo(StubState.now()) > 0) {
                found.add(e.getKey());
            }
        }
        JsonArray ids = new JsonArray();
        StubServer.page(call, found).forEach(ids::add);
        return StubServer.single("voucher_activity_ids", ids);
    }

    JsonElement activityInformation(StubServer.Call call) {
        return information(call, "voucher_activity_ids", activities, "voucher_activity_information", "content", "meta", "program");
    }

    JsonElement voucherInformation(StubServer.Call call) {
        return information(call, "voucher_ids", vouchers, "voucher_information", "content");
    }

    /** The items the call names by id (under idsKey); a call without full_info gets them without the detail keys. */
    private static JsonElement information(StubServer.Call call, String idsKey, Map<Integer, JsonObject> items, String name,
                                           String... detailKeys) {
        boolean full = StubServer.bool(call.params, "full_info");
        JsonArray list = new JsonArray();
        for (int id : StubServer.ints(call.params, idsKey)) {
            JsonObject item = items.get(id);
            if (item != null) {
                JsonObject copy = item.deepCopy();
                for (int i = 0; !full && i < detailKeys.length; i++) {
                    copy.remove(detailKeys[i]);
                }
                list.add(copy);
            }
        }
        return StubServer.single(name, list);
    }

    // ---------------------------------------------------------------- orders

    JsonElement createOrder(StubServer.Call call) {
        StubState.Member member = member(call);
        JsonObject activity = activities.get(StubServer.integer(call.params, "voucher_activity_id"));
        if (activity == null) {
            throw new StubServer.StubError("VOUCHER_ACTIVITY_IS_NOT_EXIST", "查無此票券活動");
        }
        if (!"opening".equals(activity.get("status").getAsString())) {
            throw new StubServer.StubError("VOUCHER_ACTIVITY_IS_NOT_OPENING", "票券活動未開放購買");
        }
        JsonObject program = program(activity, StubServer.integer(call.params, "program_id"));
        if (program == null) {
            throw new StubServer.StubError("VOUCHER_PROGRAM_IS_NOT_EXIST", "查無此方案");
        }
        if ("0".equals(program.get("amount").getAsString())) {
            throw new StubServer.StubError("VOUCHER_PROGRAM_IS_SOLD_OUT", "此方案已售完");
        }
        if (StubServer.string(call.params, "purchaser_name") == null || StubServer.string(call.params, "purchaser_mobile") == null) {
            throw new StubServer.StubError("PARAMETER_ERROR", "請填寫購買人資料");
        }
        String orderNo = String.format(Locale.US, "VO%s%04d", new java.text.SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()), nextOrder++);
        Order order = new Order(orderNo, member.memberId, activity.get("voucher_activity_id").getAsInt(),
                program.get("id").getAsInt(), StubState.now());
        orders.put(orderNo, order);
        JsonObject info = new JsonObject();
        info.add("order", orderJson(order));
        info.add("voucher_activity", orderActivity(order));
        return StubServer.single("voucher_order", info);
    }

    JsonElement orderList(StubServer.Call call) {
        StubState.Member member = member(call);
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.memberId == member.memberId) {
                mine.add(0, o);
            }
        }
        JsonArray list = new JsonArray();
        for (Order o : StubServer.page(call, mine)) {
            list.add(orderListJson(o));
        }
        return StubServer.single("my_voucher_order_list", list);
    }

    JsonElement orderDetail(StubServer.Call call) {
        StubState.Member member = member(call);
        Order order = orders.get(StubServer.string(call.params, "order_no"));
        if (order == null || order.memberId != member.memberId) {
            throw new StubServer.StubError("VOUCHER_ORDER_IS_NOT_EXIST", "查無此訂單");
        }
        JsonObject detail = orderListJson(order);
        JsonObject invoice = new JsonObject();
        invoice.addProperty("invoice_tool", "e-invoice");
        invoice.addProperty("invoice_number", order.invoiceNumber);
        detail.add("invoice", invoice);
        JsonArray given = new JsonArray();
        for (int id : order.myVoucherIds) {
            JsonObject mv = new JsonObject();
            mv.addProperty("my_voucher_id", id);
            mv.add("voucher_info", vouchers.get(myVouchers.get(id).voucherId).deepCopy());
            given.add(mv);
        }
        detail.add("my_voucher", given);
        return StubServer.single("my_voucher_order_detail", detail);
    }

    /** The order is paid: its vouchers go to the member. */
    private void pay(Order order) {
        order.invoiceNumber = String.format(Locale.US, "AB%08d", 10000000 + order.memberId * 1000 + nextOrder);
        JsonObject program = program(activities.get(order.activityId), order.programId);
        for (JsonElement e : program.getAsJsonArray("voucher_info")) {
            JsonObject vi = e.getAsJsonObject();
            for (int i = 0; i < vi.get("amount").getAsInt(); i++) {
                order.myVoucherIds.add(newMyVoucher(order.memberId, vi.get("id").getAsInt()).id);
            }
        }
        String left = program.get("amount").getAsString();
        if (!left.isEmpty()) {
            program.addProperty("amount", String.valueOf(Math.max(0, Integer.parseInt(left) - 1)));
        }
        order.status = "completed";
    }

    // ---------------------------------------------------------------- the member's vouchers

    JsonElement myVoucherList(StubServer.Call call) {
        StubState.Member member = member(call);
        List<String> boxes = StubServer.strings(call.params, "voucher_box");
        boxes.remove("");
        String type = StubServer.string(call.params, "type");
        List<MyVoucher> found = new ArrayList<>();
        for (MyVoucher v : myVouchers.values()) {
            String box = vouchers.get(v.voucherId).get("voucher_box").getAsString();
            if (v.memberId == member.memberId && (boxes.isEmpty() || boxes.contains(box)) && type(v).equals(type)) {
                found.add(0, v);
            }
        }
        JsonArray list = new JsonArray();
        for (MyVoucher v : StubServer.page(call, found)) {
            list.add(myVoucherJson(v));
        }
        return StubServer.single("my_voucher_list", list);
    }

    JsonElement myVoucherDetail(StubServer.Call call) {
        return StubServer.single("my_voucher_detail", myVoucherJson(mine(call)));
    }

    JsonElement myVoucherUsage(StubServer.Call call) {
        MyVoucher v = mine(call);
        JsonArray list = new JsonArray();
        for (JsonObject usage : StubServer.page(call, v.usages)) {
            list.add(usage.deepCopy());
        }
        return StubServer.single("my_voucher_usage", list);
    }

    JsonElement transfer(StubServer.Call call) {
        StubState.Member member = member(call);
        MyVoucher v = mine(call);
        transferable(v);
        String account = StubServer.string(call.params, "transfer_account");
        StubState.Member receiver = account == null ? null : server.findMember(account.trim());
        if (receiver == null) {
            throw new StubServer.StubError("TRANSFER_ACCOUNT_IS_NOT_EXIST", "查無此受讓會員");
        }
        if (receiver.memberId == member.memberId) {
            throw new StubServer.StubError("TRANSFER_ACCOUNT_IS_SELF", "不可轉讓給自己");
        }
        moveTo(v, receiver);
        call.rm = "已轉讓給 " + receiver.mobile;
        return new JsonObject();
    }

    JsonElement transferCode(StubServer.Call call) {
        MyVoucher v = mine(call);
        if ("cancel".equals(StubServer.string(call.params, "transaction_type"))) {
            if (!"transferring".equals(v.status)) {
                throw new StubServer.StubError("VOUCHER_IS_NOT_TRANSFERRING", "此票券未在轉讓中");
            }
            v.status = "available";
            v.transferCode = null;
            summary(v.memberId);
            return StubServer.single("transfer_code", new com.google.gson.JsonPrimitive(""));
        }
        transferable(v);
        v.status = "transferring";
        v.transferCode = "VT" + StubServer.randomHex(4).toUpperCase(Locale.US);
        summary(v.memberId);
        return StubServer.single("transfer_code", new com.google.gson.JsonPrimitive(v.transferCode));
    }

    JsonElement receive(StubServer.Call call) {
        StubState.Member member = member(call);
        String code = StubServer.string(call.params, "transfer_code");
        MyVoucher offered = null;
        for (MyVoucher v : myVouchers.values()) {
            if (code != null && code.trim().equalsIgnoreCase(v.transferCode)) {
                offered = v;
            }
        }
        if (code != null && usedCodes.contains(code.trim().toUpperCase(Locale.US))) {
            throw new StubServer.StubError("TRANSFER_CODE_IS_USED", "此轉讓碼已被領取");
        }
        if (offered == null) {
            throw new StubServer.StubError("TRANSFER_CODE_IS_NOT_EXIST", "轉讓碼錯誤");
        }
        if (offered.memberId == member.memberId) {
            throw new StubServer.StubError("TRANSFER_ACCOUNT_IS_SELF", "不可領取自己的票券");
        }
        moveTo(offered, member);
        call.rm = "已領取票券";
        return new JsonObject();
    }

    // ---------------------------------------------------------------- payment

    /** Whether the order is one of the member's voucher orders (the payment stand-in opens payments for them). */
    boolean isOrderOf(StubState.Member member, String orderNo) {
        Order order = orders.get(orderNo);
        return order != null && order.memberId == member.memberId;
    }

    /** The payment the payment stand-in (ReservationCalls) keeps for the order, or null. */
    private JsonObject payment(Order order) {
        for (JsonObject payment : state.payments.values()) {
            if (order.orderNo.equals(StubServer.string(payment, "order_no"))) {
                return payment;
            }
        }
        return null;
    }

    /** An order whose payment the payment service has seen paid gives its vouchers. */
    private void settle(int memberId) {
        for (Order order : orders.values()) {
            JsonObject payment = payment(order);
            if (order.memberId == memberId && "init".equals(order.status) && payment != null
                    && "paid".equals(StubServer.string(payment, "pay_status"))) {
                pay(order);
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The calling member, given the first vouchers when first seen. */
    private StubState.Member member(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        seed(member);
        settle(member.memberId);
        return member;
    }

    /** A new member's first vouchers (once). */
    void seed(StubState.Member member) {
        if (!seeded.contains(member.memberId)) {
            seeded.add(member.memberId);
            newMyVoucher(member.memberId, 101);
            newMyVoucher(member.memberId, 103);
        }
    }

    /** The calling member's voucher named by my_voucher_id. */
    private MyVoucher mine(StubServer.Call call) {
        StubState.Member member = member(call);
        MyVoucher v = myVouchers.get(StubServer.integer(call.params, "my_voucher_id"));
        if (v == null || v.memberId != member.memberId) {
            throw new StubServer.StubError("MY_VOUCHER_IS_NOT_EXIST", "查無此票券");
        }
        return v;
    }

    private void transferable(MyVoucher v) {
        if (!vouchers.get(v.voucherId).get("can_transfer").getAsBoolean()) {
            throw new StubServer.StubError("VOUCHER_CAN_NOT_TRANSFER", "此票券不可轉讓");
        }
        if ("redeemed".equals(v.status) || v.amount < vouchers.get(v.voucherId).get("total").getAsInt()) {
            throw new StubServer.StubError("VOUCHER_IS_USED", "已使用的票券不可轉讓");
        }
        if (!"available".equals(v.status) && !"notyet".equals(v.status)) {
            throw new StubServer.StubError("VOUCHER_CAN_NOT_TRANSFER", "此票券目前不可轉讓");
        }
    }

    /** The voucher goes to the receiver as a new one of theirs; the giver keeps it as transferred. */
    private void moveTo(MyVoucher v, StubState.Member receiver) {
        MyVoucher got = newMyVoucher(receiver.memberId, v.voucherId);
        got.amount = v.amount;
        got.redeemStart = v.redeemStart;
        got.redeemEnd = v.redeemEnd;
        got.transferred = true;
        v.status = "transferred";
        if (v.transferCode != null) {
            usedCodes.add(v.transferCode);
        }
        v.transferCode = null;
        v.transferAccount = receiver.mobile;
        v.transferredAt = StubState.now();
        summary(v.memberId);
    }

    private MyVoucher newMyVoucher(int memberId, int voucherId) {
        MyVoucher v = new MyVoucher(nextMyVoucherId++, memberId, voucherId, vouchers.get(voucherId));
        v.redeemStart = StubState.now();
        v.redeemEnd = StubState.daysFromNow(180);
        myVouchers.put(v.id, v);
        summary(memberId);
        return v;
    }

    /** The member's valid vouchers by box, as member_summary reports them. */
    private void summary(int memberId) {
        StubState.Member member = state.members.get(memberId);
        member.vouchers.clear();
        member.vouchers.put("exchange", 0);
        member.vouchers.put("distribute", 0);
        for (MyVoucher v : myVouchers.values()) {
            if (v.memberId == memberId && "valid".equals(type(v))) {
                member.vouchers.merge(vouchers.get(v.voucherId).get("voucher_box").getAsString(), 1, Integer::sum);
            }
        }
    }

    private static String type(MyVoucher v) {
        switch (v.status) {
            case "notyet":
            case "available":
            case "transferring":
                return "valid";
            case "transferred":
                return "transferred";
            default:
                return "invalid";
        }
    }

    private JsonObject myVoucherJson(MyVoucher v) {
        JsonObject o = new JsonObject();
        o.addProperty("my_voucher_id", v.id);
        o.addProperty("voucher_id", v.voucherId);
        o.addProperty("voucher_box", vouchers.get(v.voucherId).get("voucher_box").getAsString());
        o.addProperty("voucher_no", v.voucherNo);
        o.addProperty("status", v.status);
        o.addProperty("amount", String.valueOf(v.amount));
        o.addProperty("duration", vouchers.get(v.voucherId).get("duration").getAsString());
        o.addProperty("transfer_account", v.transferAccount);
        o.addProperty("transferred_datetime", v.transferredAt);
        o.addProperty("expired_datetime", v.redeemEnd);
        o.addProperty("obsolete_datetime", "");
        o.addProperty("redeemed_datetime", v.redeemedAt);
        o.addProperty("redeem_start_datetime", v.redeemStart);
        o.addProperty("redeem_end_datetime", v.redeemEnd);
        o.addProperty("voucher_transferred", v.transferred);
        o.add("merchant_context", StubServer.single("voucher_detail_hyperlink",
                new com.google.gson.JsonPrimitive("https://www.example.com/voucher/" + v.voucherId)));
        return o;
    }

    private JsonObject orderJson(Order order) {
        JsonObject program = program(activities.get(order.activityId), order.programId);
        JsonObject o = new JsonObject();
        o.addProperty("order_no", order.orderNo);
        o.addProperty("created_time", order.createdAt);
        o.addProperty("payment_amount", program.get("discounted_price").getAsString());
        o.addProperty("order_status", order.status);
        return o;
    }

    private JsonObject orderActivity(Order order) {
        JsonObject activity = activities.get(order.activityId);
        JsonObject o = new JsonObject();
        o.addProperty("voucher_activity_id", order.activityId);
        o.addProperty("brand_id", activity.get("brand_id").getAsInt());
        o.addProperty("title", activity.get("title").getAsString());
        JsonObject program = program(activity, order.programId).deepCopy();
        program.remove("amount");
        o.add("program", program);
        return o;
    }

    /** The order's payment as the order list shows it (empty until a payment is opened). */
    private JsonObject paymentJson(Order order) {
        JsonObject payment = payment(order);
        JsonObject p = new JsonObject();
        for (String key : new String[]{"created_datetime", "pay_datetime", "pay_status", "payment_item", "payment_no",
                "redeem_datetime", "refund_apply_status", "refund_datetime"}) {
            String value = payment == null ? null : StubServer.string(payment, key);
            p.addProperty(key, value == null ? "" : value);
        }
        for (String key : new String[]{"meta", "external_meta"}) {
            p.add(key, payment != null && payment.has(key) ? payment.get(key).deepCopy() : new JsonArray());
        }
        return p;
    }

    private JsonObject orderListJson(Order order) {
        JsonObject o = new JsonObject();
        o.add("order", orderJson(order));
        o.add("voucher_activity", orderActivity(order));
        o.add("payment", paymentJson(order));
        return o;
    }

    private static JsonObject program(JsonObject activity, Integer programId) {
        for (JsonElement e : activity.getAsJsonArray("program")) {
            if (programId != null && e.getAsJsonObject().get("id").getAsInt() == programId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void voucher(int id, int brandId, String box, String title, int total, String images) {
        JsonObject v = new JsonObject();
        v.addProperty("voucher_id", id);
        v.addProperty("title", title);
        v.addProperty("content", "<p>" + title + "：於適用門市出示票券條碼即可使用，每次使用一張。</p>");
        v.add("feature_image", StubState.image(images + "voucher_" + id + ".png", 750, 422));
        v.addProperty("duration", "購買後 180 天內有效");
        v.addProperty("total", String.valueOf(total));
        JsonArray brands = new JsonArray();
        brands.add(brandId);
        v.add("brand_ids", brands);
        v.addProperty("can_transfer", true);
        v.addProperty("voucher_box", box);
        JsonArray meta = new JsonArray();
        meta.add(StubState.keyValue("使用方式", "結帳前出示條碼"));
        v.add("meta", meta);
        vouchers.put(id, v);
    }

    private static JsonObject program(int id, String title, String original, String discounted, String amount,
                                      int voucherId, int count) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("title", title);
        p.addProperty("original_price", original);
        p.addProperty("discounted_price", discounted);
        p.addProperty("amount", amount);
        JsonObject vi = new JsonObject();
        vi.addProperty("id", voucherId);
        vi.addProperty("amount", String.valueOf(count));
        JsonArray list = new JsonArray();
        list.add(vi);
        p.add("voucher_info", list);
        return p;
    }

    private void activity(int id, int brandId, int categoryId, String status, String title, int startDays, int endDays,
                          String images, JsonObject... programs) {
        JsonObject a = new JsonObject();
        a.addProperty("voucher_activity_id", id);
        a.addProperty("brand_id", brandId);
        a.add("feature_image", StubState.image(images + "voucher_activity_" + id + ".png", 750, 422));
        a.addProperty("title", title);
        a.addProperty("description", title + "，線上購買、門市使用。");
        a.addProperty("status", status);
        a.addProperty("start_datetime", StubState.daysFromNow(startDays));
        a.addProperty("end_datetime", StubState.daysFromNow(endDays));
        a.addProperty("content", "<p>" + title + "活動說明。</p>");
        JsonArray meta = new JsonArray();
        meta.add(StubState.keyValue("注意事項", "售出後不得退換"));
        a.add("meta", meta);
        JsonArray list = new JsonArray();
        for (JsonObject p : programs) {
            list.add(p);
        }
        a.add("program", list);
        activities.put(id, a);
        List<Integer> cats = new ArrayList<>();
        cats.add(categoryId);
        activityCategories.put(id, cats);
    }
}
