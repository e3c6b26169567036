package com.wowprimeapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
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
 * An order is made unpaid ("init"); it becomes paid only through {@link #pay(String)}: the payment stand-in below
 * (payment/init, payment/pay_auth) calls it when its answer is a paid one, which it gives only after a test's own
 * call {@link #setPaymentsSucceed(boolean)}; otherwise it answers the trade failed. That payment stand-in is a minimal
 * one for the voucher checkout until the payment module's own stand-in takes its place.
 *
 * Seed (see the README): categories 1 餐券, 2 禮券; vouchers 101 (brand 1, exchange box, transferable), 102 (brand 2,
 * exchange box, 2 uses, transferable), 103 (brand 3, distribute box, transferable); activities 1 (brand 1, on sale,
 * programs 11 for 500 and 12 for 950), 2 (brand 2, on sale, program 21 for 1800), 3 (brand 3, not open yet), 4 (brand
 * 1, sold out). A member is given one voucher 101 and one 103 when first seen by a voucher call.
 */
public final class VoucherCalls {

    /** One voucher a member holds. */
    static final class MyVoucher {
        final int id;
        final int voucherId;
        final String voucherNo;
        int memberId;
        /** notyet, available, transferring, transferred, redeemed, expired, obsolete. */
        String status = "available";
        /** Uses left. */
        int amount;
        String redeemStart;
        String redeemEnd;
        String transferAccount = "";
        String transferredAt = "";
        String redeemedAt = "";
        boolean transferred;
        String transferCode;
        final List<JsonObject> usages = new ArrayList<>();

        MyVoucher(int id, int voucherId, String voucherNo) {
            this.id = id;
            this.voucherId = voucherId;
            this.voucherNo = voucherNo;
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
        String payStatus = "";
        String paymentNo = "";
        String paymentCreatedAt = "";
        String paidAt = "";
        String invoiceNumber = "";
        String refundApplyStatus = "";
        final List<Integer> myVoucherIds = new ArrayList<>();

        Order(String orderNo, int memberId, int activityId, int programId, String createdAt) {
            this.orderNo = orderNo;
            this.memberId = memberId;
            this.activityId = activityId;
            this.programId = programId;
            this.createdAt = createdAt;
        }
    }

    private static final int PAGE = 10;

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
    /** members already given their first vouchers. */
    private final List<Integer> seeded = new ArrayList<>();
    /** payment no → order no. */
    private final Map<String, String> payments = new LinkedHashMap<>();
    private boolean paymentsSucceed;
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

    /** The payment stand-in answers paid from now on (true) or, as it starts, that the trade failed (false). */
    public void setPaymentsSucceed(boolean succeed) {
        synchronized (state) {
            paymentsSucceed = succeed;
        }
    }

    /** The member's vouchers: my voucher id → "voucherId status amount". */
    public Map<Integer, String> vouchersOf(String mobile) {
        synchronized (state) {
            return vouchersOfLocked(mobile);
        }
    }

    private Map<Integer, String> vouchersOfLocked(String mobile) {
        StubState.Member member = server.findMember(mobile);
        Map<Integer, String> out = new LinkedHashMap<>();
        for (MyVoucher v : myVouchers.values()) {
            if (member != null && v.memberId == member.memberId) {
                out.put(v.id, v.voucherId + " " + v.status + " " + v.amount);
            }
        }
        return out;
    }

    /** The member's orders: order no → "status payStatus". */
    public Map<String, String> ordersOf(String mobile) {
        synchronized (state) {
            return ordersOfLocked(mobile);
        }
    }

    private Map<String, String> ordersOfLocked(String mobile) {
        StubState.Member member = server.findMember(mobile);
        Map<String, String> out = new LinkedHashMap<>();
        for (Order o : orders.values()) {
            if (member != null && o.memberId == member.memberId) {
                out.put(o.orderNo, o.status + " " + o.payStatus);
            }
        }
        return out;
    }

    /** Gives the member a voucher (as a paid order or a distribution would); returns its my voucher id. */
    public int give(String mobile, int voucherId) {
        synchronized (state) {
            StubState.Member member = server.findMember(mobile);
            seed(member);
            return newMyVoucher(member.memberId, voucherId).id;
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
            redeemAtStoreLocked(voucherNo, storeName);
        }
    }

    private void redeemAtStoreLocked(String voucherNo, String storeName) {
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
        page(call, found).forEach(ids::add);
        return StubServer.single("voucher_activity_ids", ids);
    }

    JsonElement activityInformation(StubServer.Call call) {
        boolean full = StubServer.bool(call.params, "full_info");
        JsonArray list = new JsonArray();
        for (int id : StubServer.ints(call.params, "voucher_activity_ids")) {
            JsonObject a = activities.get(id);
            if (a != null) {
                JsonObject copy = a.deepCopy();
                if (!full) {
                    copy.remove("content");
                    copy.remove("meta");
                    copy.remove("program");
                }
                list.add(copy);
            }
        }
        return StubServer.single("voucher_activity_information", list);
    }

    JsonElement voucherInformation(StubServer.Call call) {
        boolean full = StubServer.bool(call.params, "full_info");
        JsonArray list = new JsonArray();
        for (int id : StubServer.ints(call.params, "voucher_ids")) {
            JsonObject v = vouchers.get(id);
            if (v != null) {
                JsonObject copy = v.deepCopy();
                if (!full) {
                    copy.remove("content");
                }
                list.add(copy);
            }
        }
        return StubServer.single("voucher_information", list);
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
        for (Order o : page(call, mine)) {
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
    void pay(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null || "paid".equals(order.payStatus)) {
            return;
        }
        order.payStatus = "paid";
        order.paidAt = StubState.now();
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
        for (MyVoucher v : page(call, found)) {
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
        for (JsonObject usage : page(call, v.usages)) {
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
        if (offered == null) {
            throw new StubServer.StubError("TRANSFER_CODE_IS_NOT_EXIST", "轉讓碼錯誤");
        }
        if (!"transferring".equals(offered.status)) {
            throw new StubServer.StubError("TRANSFER_CODE_IS_USED", "此轉讓碼已被領取");
        }
        if (offered.memberId == member.memberId) {
            throw new StubServer.StubError("TRANSFER_ACCOUNT_IS_SELF", "不可領取自己的票券");
        }
        moveTo(offered, member);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- payment stand-in (minimal, for the checkout)

    JsonElement paymentInit(StubServer.Call call) {
        StubState.Member member = member(call);
        Order order = orders.get(StubServer.string(call.params, "order_no"));
        return openPayment(call, member, order);
    }

    /** A new trade for an opened payment (payment_no) that was not paid. */
    JsonElement paymentModify(StubServer.Call call) {
        StubState.Member member = member(call);
        Order order = orders.get(payments.get(StubServer.string(call.params, "payment_no")));
        return openPayment(call, member, order);
    }

    JsonElement paymentRefundApply(StubServer.Call call) {
        StubState.Member member = member(call);
        Order order = orders.get(payments.get(StubServer.string(call.params, "payment_no")));
        if (order == null || order.memberId != member.memberId || !"paid".equals(order.payStatus)) {
            throw new StubServer.StubError("PAYMENT_CAN_NOT_REFUND", "此付款不可退款");
        }
        order.refundApplyStatus = "refund_apply";
        return StubServer.single("payment_info", paymentJson(order));
    }

    private JsonElement openPayment(StubServer.Call call, StubState.Member member, Order order) {
        if (order == null || order.memberId != member.memberId) {
            throw new StubServer.StubError("ORDER_IS_NOT_EXIST", "查無此訂單");
        }
        if ("paid".equals(order.payStatus)) {
            throw new StubServer.StubError("ORDER_IS_PAID", "此訂單已付款");
        }
        order.paymentNo = "P" + StubServer.randomHex(6).toUpperCase(Locale.US);
        order.paymentCreatedAt = StubState.now();
        order.payStatus = "pay_init";
        payments.put(order.paymentNo, order.orderNo);
        JsonObject paymentInfo = paymentJson(order);
        paymentInfo.addProperty("order_no", order.orderNo);
        paymentInfo.addProperty("payment_amount", StubServer.integer(call.params, "payment_amount"));
        paymentInfo.addProperty("payment_item", StubServer.string(call.params, "payment_item"));
        JsonObject trade = new JsonObject();
        trade.addProperty("payment_no", order.paymentNo);
        trade.addProperty("payment_trade_no", "T" + order.paymentNo);
        JsonObject results = new JsonObject();
        results.add("payment_info", paymentInfo);
        results.add("payment_trade_info", trade);
        return results;
    }

    JsonElement paymentPayAuth(StubServer.Call call) {
        member(call);
        JsonObject info = call.params.getAsJsonObject("payment_info");
        Order order = orders.get(payments.get(StubServer.string(info, "payment_no")));
        if (order == null) {
            throw new StubServer.StubError("PAYMENT_IS_NOT_EXIST", "查無此付款");
        }
        if (paymentsSucceed) {
            pay(order.orderNo);
        } else {
            order.payStatus = "unpaid";
        }
        JsonObject bank = new JsonObject();
        bank.addProperty("trade_status", paymentsSucceed ? "success" : "fail");
        JsonObject results = new JsonObject();
        results.add("trade_payload_info", StubServer.single("bank_response_info", bank));
        return results;
    }

    // ---------------------------------------------------------------- helpers

    /** The calling member, given the first vouchers when first seen. */
    private StubState.Member member(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        seed(member);
        return member;
    }

    private void seed(StubState.Member member) {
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
        v.transferCode = null;
        v.transferAccount = receiver.mobile;
        v.transferredAt = StubState.now();
        summary(v.memberId);
    }

    private MyVoucher newMyVoucher(int memberId, int voucherId) {
        int id = nextMyVoucherId++;
        MyVoucher v = new MyVoucher(id, voucherId, String.format(Locale.US, "V%011d", 20000000000L + id * 7919L));
        v.memberId = memberId;
        v.amount = vouchers.get(voucherId).get("total").getAsInt();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 180);
        v.redeemStart = StubState.now();
        v.redeemEnd = StubState.format(end.getTime());
        myVouchers.put(id, v);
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

    private JsonObject paymentJson(Order order) {
        JsonObject p = new JsonObject();
        p.addProperty("created_datetime", order.paymentCreatedAt);
        p.addProperty("pay_datetime", order.paidAt);
        p.addProperty("pay_status", order.payStatus);
        p.addProperty("payment_item", "voucher");
        p.addProperty("payment_no", order.paymentNo);
        p.addProperty("redeem_datetime", "");
        p.addProperty("refund_apply_status", order.refundApplyStatus);
        p.addProperty("refund_datetime", "");
        p.add("meta", new JsonArray());
        JsonArray external = new JsonArray();
        external.add(StubState.keyValue("payment_tool", "ts-wallet"));
        p.add("external_meta", external);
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

    /** One page of the list from the call's offset; sets the next offset when more follow. */
    private static <T> List<T> page(StubServer.Call call, List<T> all) {
        Integer offset = StubServer.integer(call.params, "offset");
        int from = offset == null ? 0 : Math.max(0, offset);
        if (from + PAGE < all.size()) {
            call.next = from + PAGE;
        }
        return all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size()));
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
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, startDays);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, endDays);
        JsonObject a = new JsonObject();
        a.addProperty("voucher_activity_id", id);
        a.addProperty("brand_id", brandId);
        a.add("feature_image", StubState.image(images + "voucher_activity_" + id + ".png", 750, 422));
        a.addProperty("title", title);
        a.addProperty("description", title + "，線上購買、門市使用。");
        a.addProperty("status", status);
        a.addProperty("start_datetime", StubState.format(start.getTime()));
        a.addProperty("end_datetime", StubState.format(end.getTime()));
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
