package com.wowprimeapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in backend's coupon calls (couponactivity/*, mycoupon/*): the coupons, the coupon activities that give them
 * for points (spent through PointCalls.change), for free (once a member) or for a one-time redeem code, the members'
 * coupons by tab (valid, invalid, transferred), their use (redeem_coupon) and their transfer to another member by
 * mobile. Everything is kept here, in memory, and every answer is computed from the request and this state.
 *
 * Seed (see the README): coupons 1 牛排館九折券 (brand 1; its stores are StoreCalls' coupon 1 stores), 2 鐵板燒甜點招待券
 * (brand 2, good at no store, not transferable), 3 全品牌百元折價券 (every brand, used in the app), 4 火鍋飲料招待券
 * (brand 3); activities 201 (coupon 1 for 100 member points), 202 (coupon 3, free once a member), 203 (coupon 4 for a
 * redeem code CA203-0001 .. CA203-0005, each good once), 204 (coupon 2, not started). A member is given one coupon 1
 * and one coupon 3 when made (or first seen by a coupon call).
 */
public final class CouponCalls {

    /** One coupon a member holds. */
    static final class MyCoupon extends StubState.Held {
        final int couponId;
        final String couponNo;
        /** notyet, available, transferred, redeemed, expired, obsolete. */
        String status = "available";
        String redeemedAt = "";
        String expiredAt;
        String transferredAt = "";
        String transferAccount = "";
        boolean transferred;

        MyCoupon(int id, int memberId, int couponId, JsonObject coupon) {
            super(id, memberId, coupon);
            this.couponId = couponId;
            this.couponNo = String.format(Locale.US, "C%011d", 30000000000L + id * 7919L);
        }
    }

    private final StubServer server;
    private final StubState state;
    /** coupon id → CouponInformationBean json (full). */
    private final Map<Integer, JsonObject> coupons = new LinkedHashMap<>();
    /** activity id → CouponActivityInformationBean json (full, without status). */
    private final Map<Integer, JsonObject> activities = new LinkedHashMap<>();
    /** redeem code → coupon activity id; a code is good once. */
    private final Map<String, Integer> redeemCodes = new LinkedHashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    /** "activity:member" of the free activities a member has redeemed (once each). */
    private final Set<String> freeRedeemed = new HashSet<>();
    private final Map<Integer, MyCoupon> myCoupons = new LinkedHashMap<>();
    private final List<Integer> seeded = new ArrayList<>();
    private int nextMyCouponId = 1;

    CouponCalls(StubServer server) {
        this.server = server;
        this.state = server.state;
        String images = server.baseUrl() + "images/";
        coupon(1, "牛排館九折券", new int[]{1}, true, "POS", images);
        coupon(2, "鐵板燒甜點招待券", new int[]{2}, false, "POS", images);
        coupon(3, "全品牌百元折價券", new int[]{1, 2, 3}, true, "App", images);
        coupon(4, "火鍋飲料招待券", new int[]{3}, true, "POS", images);
        String longAgo = "2020-01-01 00:00:00";
        String farAway = "2099-12-31 23:59:59";
        activity(201, 1, "牛排館九折券兌換", "point", 100, 1, longAgo, farAway, images);
        activity(202, 1, "全品牌百元折價券免費領", "free", 0, 3, longAgo, farAway, images);
        activity(203, 3, "火鍋飲料招待券序號兌換", "redeem_code", 0, 4, longAgo, farAway, images);
        activity(204, 2, "鐵板燒甜點招待券預告", "point", 50, 2, "2099-01-01 00:00:00", farAway, images);
        for (int i = 1; i <= 5; i++) {
            redeemCodes.put(String.format(Locale.US, "CA203-%04d", i), 203);
        }
    }

    // ---------------------------------------------------------------- for tests (under the server's lock)

    /** The member's coupons: my coupon id → "couponId status amount [transfer account]". */
    public Map<Integer, String> couponsOf(String mobile) {
        synchronized (state) {
            StubState.Member member = server.findMember(mobile);
            seed(member);
            Map<Integer, String> out = new LinkedHashMap<>();
            for (MyCoupon c : myCoupons.values()) {
                if (c.memberId == member.memberId) {
                    out.put(c.id, c.couponId + " " + c.status + " " + c.amount
                            + (c.transferAccount.isEmpty() ? "" : " " + c.transferAccount));
                }
            }
            return out;
        }
    }

    /** A store's counter scans the coupon number: the coupon is used there. */
    public void redeemAtStore(String couponNo) {
        synchronized (state) {
            use(byNo(couponNo));
        }
    }

    /** The coupon number of one of the members' coupons. */
    public String couponNo(int myCouponId) {
        synchronized (state) {
            return myCoupons.get(myCouponId).couponNo;
        }
    }

    // ---------------------------------------------------------------- couponactivity/*

    /** The redeem types of the activities, the point type ids with the "point" one. */
    JsonElement briefCouponActivityType(StubServer.Call call) {
        Map<String, Set<Integer>> types = new LinkedHashMap<>();
        for (JsonObject activity : activities.values()) {
            Set<Integer> pointIds = types.computeIfAbsent(StubServer.string(activity, "redeem_type"), k -> new LinkedHashSet<>());
            for (JsonElement e : activity.getAsJsonArray("point_condition")) {
                pointIds.add(StubServer.integer(e.getAsJsonObject(), "point_id"));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Set<Integer>> type : types.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("redeem_type", type.getKey());
            JsonArray pointIds = new JsonArray();
            type.getValue().forEach(pointIds::add);
            o.add("point_ids", pointIds);
            o.add("external_point_ids", new JsonArray());
            list.add(o);
        }
        return StubServer.single("redeem_types", list);
    }

    /** The activities not ended, of the asked redeem types, brands and points. */
    JsonElement searchCouponActivity(StubServer.Call call) {
        List<String> types = StubServer.strings(call.params, "redeem_types");
        List<Integer> brands = StubServer.ints(call.params, "brand_ids");
        List<Integer> points = StubServer.ints(call.params, "point_ids");
        List<Integer> found = new ArrayList<>();
        for (JsonObject activity : activities.values()) {
            String type = StubServer.string(activity, "redeem_type");
            boolean pointMatches = !"point".equals(type) || points.isEmpty();
            for (JsonElement e : activity.getAsJsonArray("point_condition")) {
                pointMatches |= points.contains(StubServer.integer(e.getAsJsonObject(), "point_id"));
            }
            if ((types.isEmpty() || types.contains(type)) && (brands.isEmpty() || brands.contains(StubServer.integer(activity, "brand_id")))
                    && pointMatches && !"closed".equals(status(activity))) {
                found.add(StubServer.integer(activity, "coupon_activity_id"));
            }
        }
        JsonArray ids = new JsonArray();
        StubServer.page(call, found).forEach(ids::add);
        JsonObject results = new JsonObject();
        results.add("coupon_activity_ids", ids);
        results.addProperty("system_datetime", StubState.now());
        return results;
    }

    JsonElement couponActivityInformation(StubServer.Call call) {
        boolean full = StubServer.bool(call.params, "full_info");
        JsonArray list = new JsonArray();
        for (int id : StubServer.ints(call.params, "coupon_activity_ids")) {
            JsonObject activity = activities.get(id);
            if (activity != null) {
                JsonObject o = activity.deepCopy();
                o.addProperty("status", status(activity));
                if (!full) {
                    o.remove("content");
                }
                list.add(o);
            }
        }
        return StubServer.single("coupon_activity_information", list);
    }

    /** Gives the activity's coupon: for its points (spent), once a member when free, once a code for a code. */
    JsonElement redeemCouponActivity(StubServer.Call call) {
        StubState.Member member = member(call);
        Integer id = StubServer.integer(call.params, "coupon_activity_id");
        JsonObject activity = id == null ? null : activities.get(id);
        if (activity == null) {
            throw new StubServer.StubError("COUPON_ACTIVITY_IS_NOT_EXIST", "查無此活動");
        }
        String status = status(activity);
        if ("unopened".equals(status)) {
            throw new StubServer.StubError("COUPON_ACTIVITY_IS_NOT_STARTED", "活動尚未開始");
        }
        if ("closed".equals(status)) {
            throw new StubServer.StubError("COUPON_ACTIVITY_IS_ENDED", "活動已結束");
        }
        String title = StubServer.string(activity, "title");
        JsonArray meta = new JsonArray();
        meta.add(StubState.keyValue("Transaction time", StubState.now()));
        switch (StubServer.string(activity, "redeem_type")) {
            case "redeem_code": {
                String code = StubServer.string(call.params, "redeem_code");
                code = code == null ? "" : code.trim();
                if (!id.equals(redeemCodes.get(code))) {
                    throw new StubServer.StubError("COUPON_ACTIVITY_REDEEM_CODE_ERROR", "兌換碼錯誤，請重新輸入");
                }
                if (!usedCodes.add(code)) {
                    throw new StubServer.StubError("COUPON_ACTIVITY_REDEEM_CODE_USED", "此兌換碼已使用");
                }
                meta.add(StubState.keyValue("Transaction method", "兌換碼 " + code));
                break;
            }
            case "point": {
                Integer pointId = StubServer.integer(call.params, "point_id");
                JsonObject condition = null;
                for (JsonElement e : activity.getAsJsonArray("point_condition")) {
                    if (pointId != null && pointId.equals(StubServer.integer(e.getAsJsonObject(), "point_id"))) {
                        condition = e.getAsJsonObject();
                    }
                }
                if (condition == null) {
                    throw new StubServer.StubError("PARAMETER_ERROR", "請選擇兌換點數");
                }
                int amount = StubServer.integer(condition, "amount");
                if (member.points.getOrDefault(pointId, 0) < amount) {
                    throw new StubServer.StubError("POINT_IS_NOT_ENOUGH", "點數不足");
                }
                JsonArray lineMeta = new JsonArray();
                lineMeta.add(StubState.keyValue("兌換活動", title));
                JsonObject line = PointCalls.change(member, pointId, -amount, "Coupon redeem", null, lineMeta);
                meta.add(StubState.keyValue("Transaction method", "點數兌換"));
                meta.add(StubState.keyValue("Point", "-" + amount + "（紀錄 " + StubServer.string(line, "transaction_id") + "）"));
                break;
            }
            default:
                if (!freeRedeemed.add(id + ":" + member.memberId)) {
                    throw new StubServer.StubError("COUPON_ACTIVITY_IS_REDEEMED", "您已兌換過此活動");
                }
                meta.add(StubState.keyValue("Transaction method", "免費領取"));
        }
        JsonArray myCouponIds = new JsonArray();
        List<String> items = new ArrayList<>();
        for (JsonElement e : activity.getAsJsonArray("coupon_ids")) {
            myCouponIds.add(newMyCoupon(member.memberId, e.getAsInt()).id);
            items.add(StubServer.string(coupons.get(e.getAsInt()), "title"));
        }
        meta.add(StubState.keyValue("Transaction type", "優惠券兌換"));
        meta.add(StubState.keyValue("Redeem activity", title));
        meta.add(StubState.keyValue("Redeemed item", String.join("、", items)));
        JsonObject redeemed = new JsonObject();
        redeemed.add("my_coupon_ids", myCouponIds);
        redeemed.add("voucher_ids", new JsonArray());
        redeemed.add("meta", meta);
        return StubServer.single("redeem_coupon_activity", redeemed);
    }

    // ---------------------------------------------------------------- mycoupon/*

    JsonElement couponInformation(StubServer.Call call) {
        boolean full = StubServer.bool(call.params, "full_info");
        JsonArray list = new JsonArray();
        for (int id : StubServer.ints(call.params, "coupon_ids")) {
            JsonObject coupon = coupons.get(id);
            if (coupon != null) {
                JsonObject o = coupon.deepCopy();
                if (!full) {
                    o.remove("content");
                }
                list.add(o);
            }
        }
        return StubServer.single("coupon_information", list);
    }

    /** The member's coupons of the tab (valid, invalid, transferred), newest first. */
    JsonElement myCouponList(StubServer.Call call) {
        StubState.Member member = member(call);
        String type = StubServer.string(call.params, "type");
        List<MyCoupon> found = new ArrayList<>();
        for (MyCoupon c : myCoupons.values()) {
            if (c.memberId == member.memberId && type(c).equals(type)) {
                found.add(0, c);
            }
        }
        JsonArray list = new JsonArray();
        for (MyCoupon c : StubServer.page(call, found)) {
            list.add(myCouponJson(c));
        }
        return StubServer.single("my_coupon_list", list);
    }

    JsonElement myCouponDetail(StubServer.Call call) {
        MyCoupon c = mine(call, myCoupons.get(StubServer.integer(call.params, "my_coupon_id")));
        JsonObject o = myCouponJson(c);
        o.addProperty("coupon_no", c.couponNo);
        return StubServer.single("my_coupon_detail", o);
    }

    /** The member uses the coupon (by its number) in the app. */
    JsonElement redeemCoupon(StubServer.Call call) {
        String no = StubServer.string(call.params, "coupon_no");
        MyCoupon c = mine(call, no == null ? null : byNo(no));
        use(c);
        call.rm = "優惠券已使用";
        return new JsonObject();
    }

    /** The coupon goes to the member with the mobile (account) as a new one of theirs. */
    JsonElement transferMyCoupon(StubServer.Call call) {
        StubState.Member member = member(call);
        MyCoupon c = mine(call, myCoupons.get(StubServer.integer(call.params, "my_coupon_id")));
        if (!coupons.get(c.couponId).get("can_transfer").getAsBoolean()) {
            throw new StubServer.StubError("COUPON_CAN_NOT_TRANSFER", "此優惠券不可轉贈");
        }
        if (!"available".equals(c.status) && !"notyet".equals(c.status)) {
            throw new StubServer.StubError("COUPON_CAN_NOT_TRANSFER", "此優惠券目前不可轉贈");
        }
        String account = StubServer.string(call.params, "account");
        StubState.Member receiver = account == null ? null : server.findMember(account.trim());
        if (receiver == null) {
            throw new StubServer.StubError("TRANSFER_ACCOUNT_IS_NOT_EXIST", "查無此受贈會員");
        }
        if (receiver.memberId == member.memberId) {
            throw new StubServer.StubError("TRANSFER_ACCOUNT_IS_SELF", "不可轉贈給自己");
        }
        seed(receiver);
        MyCoupon got = newMyCoupon(receiver.memberId, c.couponId);
        got.amount = c.amount;
        got.expiredAt = c.expiredAt;
        got.transferred = true;
        c.status = "transferred";
        c.transferAccount = receiver.mobile;
        c.transferredAt = StubState.now();
        summary(c.memberId);
        call.rm = "已轉贈給 " + receiver.mobile;
        return new JsonObject();
    }

    // ---------------------------------------------------------------- helpers

    /** The calling member, given the first coupons when first seen. */
    private StubState.Member member(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        seed(member);
        return member;
    }

    /** A new member's first coupons (once). */
    void seed(StubState.Member member) {
        if (!seeded.contains(member.memberId)) {
            seeded.add(member.memberId);
            newMyCoupon(member.memberId, 1);
            newMyCoupon(member.memberId, 3);
        }
    }

    /** The coupon when it is the calling member's. */
    private MyCoupon mine(StubServer.Call call, MyCoupon c) {
        StubState.Member member = member(call);
        if (c == null || c.memberId != member.memberId) {
            throw new StubServer.StubError("MY_COUPON_IS_NOT_EXIST", "查無此優惠券");
        }
        return c;
    }

    private MyCoupon byNo(String couponNo) {
        for (MyCoupon c : myCoupons.values()) {
            if (c.couponNo.equals(couponNo.trim())) {
                return c;
            }
        }
        return null;
    }

    /** One use of the coupon; a used, transferred or expired one can't be used. */
    private void use(MyCoupon c) {
        if (c == null) {
            throw new StubServer.StubError("MY_COUPON_IS_NOT_EXIST", "查無此優惠券");
        }
        if ("redeemed".equals(c.status)) {
            throw new StubServer.StubError("COUPON_IS_REDEEMED", "此優惠券已使用");
        }
        if (!"available".equals(c.status)) {
            throw new StubServer.StubError("COUPON_CAN_NOT_REDEEM", "此優惠券目前不可使用");
        }
        c.amount--;
        if (c.amount <= 0) {
            c.status = "redeemed";
            c.redeemedAt = StubState.now();
        }
        summary(c.memberId);
    }

    private MyCoupon newMyCoupon(int memberId, int couponId) {
        MyCoupon c = new MyCoupon(nextMyCouponId++, memberId, couponId, coupons.get(couponId));
        c.expiredAt = StubState.daysFromNow(90);
        myCoupons.put(c.id, c);
        summary(memberId);
        return c;
    }

    /** The member's valid coupons, as member_summary reports them. */
    private void summary(int memberId) {
        int valid = 0;
        for (MyCoupon c : myCoupons.values()) {
            if (c.memberId == memberId && "valid".equals(type(c))) {
                valid++;
            }
        }
        state.members.get(memberId).validCoupons = valid;
    }

    private static String type(MyCoupon c) {
        switch (c.status) {
            case "notyet":
            case "available":
                return "valid";
            case "transferred":
                return "transferred";
            default:
                return "invalid";
        }
    }

    private JsonObject myCouponJson(MyCoupon c) {
        JsonObject o = new JsonObject();
        o.addProperty("my_coupon_id", c.id);
        o.addProperty("coupon_id", c.couponId);
        o.addProperty("status", c.status);
        o.addProperty("amount", String.valueOf(c.amount));
        o.addProperty("duration", StubState.now().substring(0, 10) + " ~ " + c.expiredAt.substring(0, 10));
        o.addProperty("coupon_transferred", c.transferred);
        o.addProperty("redeemed_datetime", c.redeemedAt);
        o.addProperty("expired_datetime", c.expiredAt);
        o.addProperty("obsolete_datetime", "");
        o.addProperty("transferred_datetime", c.transferredAt);
        o.addProperty("transfer_account", c.transferAccount);
        return o;
    }

    /** unopened / opening / closed, from the activity's period and now. */
    private static String status(JsonObject activity) {
        String now = StubState.now();
        if (now.compareTo(StubServer.string(activity, "start_datetime")) < 0) {
            return "unopened";
        }
        return now.compareTo(StubServer.string(activity, "end_datetime")) > 0 ? "closed" : "opening";
    }

    private void coupon(int id, String title, int[] brandIds, boolean canTransfer, String redeemSource, String images) {
        JsonObject o = new JsonObject();
        o.addProperty("coupon_id", id);
        o.addProperty("title", title);
        o.addProperty("content", "<p>" + title + "：結帳前出示優惠券，每次限用一張。</p>");
        o.add("feature_image", StubState.image(images + "coupon_" + id + ".png", 750, 422));
        o.addProperty("duration", "領取後 90 天內有效");
        o.addProperty("total", "1");
        JsonArray brands = new JsonArray();
        for (int brandId : brandIds) {
            brands.add(brandId);
        }
        o.add("brand_ids", brands);
        o.addProperty("third_party_promotion_code", "");
        o.addProperty("can_transfer", canTransfer);
        JsonArray meta = new JsonArray();
        meta.add(StubState.keyValue("使用方式", "App".equals(redeemSource) ? "於 App 內按下使用" : "結帳前出示優惠券條碼"));
        o.add("meta", meta);
        JsonArray externalMeta = new JsonArray();
        externalMeta.add(StubState.keyValue("coupon_redeem_source", redeemSource));
        if ("App".equals(redeemSource)) {
            externalMeta.add(StubState.keyValue("coupon_redeem_brand_code", "B1"));
            externalMeta.add(StubState.keyValue("coupon_redeem_store_code", "S101"));
        }
        o.add("external_meta", externalMeta);
        coupons.put(id, o);
    }

    private void activity(int id, int brandId, String title, String redeemType, int points, int couponId,
                          String startsAt, String endsAt, String images) {
        JsonObject o = new JsonObject();
        o.addProperty("coupon_activity_id", id);
        o.addProperty("brand_id", brandId);
        o.addProperty("title", title);
        o.addProperty("content", "<p>" + title + "：兌換後優惠券存入我的優惠券。</p>");
        o.add("feature_image", StubState.image(images + "coupon_activity_" + id + ".png", 750, 422));
        o.addProperty("redeem_type", redeemType);
        JsonArray conditions = new JsonArray();
        if (points > 0) {
            JsonObject condition = new JsonObject();
            condition.addProperty("point_id", 1);
            condition.addProperty("amount", String.valueOf(points));
            conditions.add(condition);
        }
        o.add("point_condition", conditions);
        o.add("external_point_condition", new JsonArray());
        JsonArray couponIds = new JsonArray();
        couponIds.add(couponId);
        o.add("coupon_ids", couponIds);
        o.add("voucher_ids", new JsonArray());
        o.addProperty("start_datetime", startsAt);
        o.addProperty("end_datetime", endsAt);
        JsonArray meta = new JsonArray();
        meta.add(StubState.keyValue("兌換限制", "redeem_code".equals(redeemType) ? "每組兌換碼限用一次"
                : "free".equals(redeemType) ? "每位會員限領一次" : "每次兌換扣 " + points + " 點"));
        o.add("meta", meta);
        activities.put(id, o);
    }
}
