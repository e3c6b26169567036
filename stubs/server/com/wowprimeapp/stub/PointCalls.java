package com.wowprimeapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The stand-in backend's point calls (point/*, pointactivity/*): the point types a member collects (and partner points
 * kept outside), each member's point history, the points that expire in the next days, and the point activities that
 * give points for free or for a one-time redeem code. A point lot expires {@link #LOT_DAYS} days after it was earned;
 * spending uses the oldest lots first. Seed: point types 1 (member points) and 2 (birthday points), partner point 901;
 * activities 101 (free, open), 102 (redeem code, open; codes PA102-0001 .. PA102-0005), 103 (ended), 104 (not started).
 */
public final class PointCalls {

    /** Days a point lot stays valid after it was earned. */
    static final int LOT_DAYS = 365;
    /** point_due_to_expire lists the lots that expire within this many days. */
    static final int DUE_DAYS = 90;

    private final StubServer server;
    private final Map<Integer, JsonObject> pointTypes = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> externalPointTypes = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> activities = new LinkedHashMap<>();
    /** redeem code → point activity id; a code is good once. */
    private final Map<String, Integer> redeemCodes = new LinkedHashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    /** "activity:member" of the free activities a member has redeemed (once each). */
    private final Set<String> freeRedeemed = new HashSet<>();

    PointCalls(StubServer server) {
        this.server = server;
        String images = server.baseUrl() + "images/";
        pointTypes.put(1, pointType(1, "會員點數", "<p>消費每 100 元累積 1 點，點數可兌換優惠券。</p>", images, false));
        pointTypes.put(2, pointType(2, "生日點數", "<p>生日當月贈送，限當年度使用。</p>", images, false));
        externalPointTypes.put(901, pointType(901, "合作夥伴點數", "<p>合作夥伴的點數，可於指定活動折抵。</p>", images, true));
        String longAgo = "2020-01-01 00:00:00";
        String farAway = "2099-12-31 23:59:59";
        activity(101, 1, "新會員見面禮", "free", 1, 50, longAgo, farAway, images);
        activity(102, 2, "發票登錄送點", "redeem_code", 1, 100, longAgo, farAway, images);
        activity(103, 3, "春節加碼送", "free", 1, 30, longAgo, "2021-02-28 23:59:59", images);
        activity(104, 1, "週年慶預告", "free", 1, 80, "2099-01-01 00:00:00", farAway, images);
        for (int i = 1; i <= 5; i++) {
            redeemCodes.put(String.format(Locale.US, "PA102-%04d", i), 102);
        }
    }

    private static JsonObject pointType(int id, String title, String content, String images, boolean hideDuration) {
        JsonObject o = new JsonObject();
        o.addProperty("point_id", id);
        o.addProperty("title", title);
        o.addProperty("content", content);
        o.add("feature_image", StubState.image(images + "point_" + id + ".png", 200, 200));
        o.addProperty("point_circulate_start_datetime", "2020-01-01 00:00:00");
        o.addProperty("point_circulate_end_datetime", "2099-12-31 23:59:59");
        o.addProperty("hide_duration", hideDuration);
        JsonArray meta = new JsonArray();
        meta.add(StubState.keyValue("Valid", LOT_DAYS + " days after earned"));
        o.add("meta", meta);
        return o;
    }

    private void activity(int id, int brandId, String title, String redeemType, int pointId, int amount,
                          String startsAt, String endsAt, String images) {
        JsonObject o = new JsonObject();
        o.addProperty("point_activity_id", id);
        o.addProperty("brand_id", brandId);
        o.addProperty("title", title);
        o.addProperty("content", "<p>" + title + "：完成兌換即得 " + amount + " 點。</p>");
        o.add("feature_image", StubState.image(images + "point_activity_" + id + ".png", 750, 422));
        o.addProperty("redeem_type", redeemType);
        JsonObject obtain = new JsonObject();
        obtain.addProperty("point_id", pointId);
        obtain.addProperty("amount", String.valueOf(amount));
        JsonArray obtainPoints = new JsonArray();
        obtainPoints.add(obtain);
        o.add("obtain_points", obtainPoints);
        o.addProperty("start_datetime", startsAt);
        o.addProperty("end_datetime", endsAt);
        JsonArray meta = new JsonArray();
        meta.add(StubState.keyValue("Limit", "redeem_code".equals(redeemType) ? "One redeem per code" : "Once per member"));
        o.add("meta", meta);
        activities.put(id, o);
    }

    /** unopened / opening / closed, from the activity's period and now. */
    private static String status(JsonObject activity) {
        String now = StubState.now();
        if (now.compareTo(StubServer.string(activity, "start_datetime")) < 0) {
            return "unopened";
        }
        return now.compareTo(StubServer.string(activity, "end_datetime")) > 0 ? "closed" : "opening";
    }

    // ---------------------------------------------------------------- a member's points

    /**
     * Adds (a negative amount: spends) points of one type to the member, and writes the line of their point history:
     * type is the history's transaction_type, datetime yyyy-MM-dd HH:mm:ss (null: now). Returns the history line.
     */
    public static JsonObject change(StubState.Member member, int pointId, int amount, String type, String datetime, JsonArray meta) {
        member.points.merge(pointId, amount, Integer::sum);
        JsonObject line = new JsonObject();
        line.addProperty("transaction_id", String.format(Locale.US, "P%d%05d", member.memberId, member.pointHistory.size() + 1));
        line.addProperty("transaction_type", type);
        line.addProperty("datetime", datetime == null ? StubState.now() : datetime);
        line.addProperty("amount", String.valueOf(amount));
        line.addProperty("point_id", pointId);
        line.add("meta", meta == null ? new JsonArray() : meta);
        member.pointHistory.add(line);
        return line;
    }

    /** The member's lots of one point type still unspent: expiry datetime → amount, oldest first. */
    static TreeMap<String, Integer> lots(StubState.Member member, int pointId) {
        List<int[]> gains = new ArrayList<>();
        List<String> gainDates = new ArrayList<>();
        int spent = 0;
        for (JsonObject line : member.pointHistory) {
            if (StubServer.integer(line, "point_id") != pointId) {
                continue;
            }
            int amount = StubServer.integer(line, "amount");
            if (amount >= 0) {
                gains.add(new int[]{amount});
                gainDates.add(StubServer.string(line, "datetime"));
            } else {
                spent -= amount;
            }
        }
        TreeMap<String, Integer> lots = new TreeMap<>();
        for (int i = 0; i < gains.size(); i++) {
            int left = gains.get(i)[0] - Math.min(spent, gains.get(i)[0]);
            spent -= gains.get(i)[0] - left;
            if (left > 0) {
                lots.merge(expiry(gainDates.get(i)), left, Integer::sum);
            }
        }
        return lots;
    }

    private static String expiry(String earned) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(StubState.DATE_TIME, Locale.US).parse(earned));
        } catch (ParseException e) {
            calendar.setTime(new Date());
        }
        calendar.add(Calendar.DAY_OF_MONTH, LOT_DAYS);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return StubState.format(calendar.getTime());
    }

    // ---------------------------------------------------------------- point/*

    JsonElement pointInformation(StubServer.Call call) {
        return StubServer.single("point_information", information(pointTypes, call));
    }

    JsonElement externalPointInformation(StubServer.Call call) {
        return StubServer.single("point_information", information(externalPointTypes, call));
    }

    private static JsonArray information(Map<Integer, JsonObject> types, StubServer.Call call) {
        List<Integer> ids = StubServer.ints(call.params, "point_id");
        boolean full = StubServer.bool(call.params, "full_info");
        JsonArray list = new JsonArray();
        for (JsonObject type : types.values()) {
            if (ids.isEmpty() || ids.contains(StubServer.integer(type, "point_id"))) {
                JsonObject o = type.deepCopy();
                if (!full) {
                    o.remove("content");
                }
                list.add(o);
            }
        }
        return list;
    }

    /** The member's history of one point type, newest first, gained ("positive") or spent ("negative"), in a period. */
    JsonElement pointHistory(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        Integer pointId = StubServer.integer(call.params, "point_id");
        String valueType = StubServer.string(call.params, "value_type");
        String from = StubServer.string(call.params, "query_start_datetime");
        String to = StubServer.string(call.params, "query_end_datetime");
        List<JsonObject> found = new ArrayList<>();
        for (int i = member.pointHistory.size() - 1; i >= 0; i--) {
            JsonObject line = member.pointHistory.get(i);
            String datetime = StubServer.string(line, "datetime");
            boolean negative = StubServer.string(line, "amount").startsWith("-");
            if ((pointId != null && pointId != 0 && !pointId.equals(StubServer.integer(line, "point_id")))
                    || ("positive".equals(valueType) && negative) || ("negative".equals(valueType) && !negative)
                    || (from != null && datetime.compareTo(from) < 0) || (to != null && datetime.compareTo(to) > 0)) {
                continue;
            }
            found.add(line);
        }
        found.sort((a, b) -> StubServer.string(b, "datetime").compareTo(StubServer.string(a, "datetime")));
        JsonArray page = new JsonArray();
        for (JsonObject line : StubServer.page(call, found)) {
            page.add(line.deepCopy());
        }
        return StubServer.single("point_history", page);
    }

    /** The member's points of the type that expire within DUE_DAYS days, by expiry date. */
    JsonElement pointDueToExpire(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        Integer pointId = StubServer.integer(call.params, "point_id");
        String until = StubState.daysFromNow(DUE_DAYS);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> lot : lots(member, pointId == null ? 0 : pointId).entrySet()) {
            if (lot.getKey().compareTo(until) <= 0) {
                JsonObject o = new JsonObject();
                o.addProperty("point_id", pointId);
                o.addProperty("amount", String.valueOf(lot.getValue()));
                o.addProperty("datetime", lot.getKey());
                list.add(o);
            }
        }
        return StubServer.single("point_due_to_expire", list);
    }

    // ---------------------------------------------------------------- pointactivity/*

    JsonElement briefPointActivityType(StubServer.Call call) {
        Set<String> types = new java.util.LinkedHashSet<>();
        for (JsonObject activity : activities.values()) {
            types.add(StubServer.string(activity, "redeem_type"));
        }
        JsonArray list = new JsonArray();
        for (String type : types) {
            list.add(StubServer.single("redeem_type", new com.google.gson.JsonPrimitive(type)));
        }
        return StubServer.single("redeem_types", list);
    }

    JsonElement searchPointActivity(StubServer.Call call) {
        List<String> types = StubServer.strings(call.params, "redeem_types");
        List<Integer> brands = StubServer.ints(call.params, "brand_ids");
        List<Integer> found = new ArrayList<>();
        for (JsonObject activity : activities.values()) {
            if ((types.isEmpty() || types.contains(StubServer.string(activity, "redeem_type")))
                    && (brands.isEmpty() || brands.contains(StubServer.integer(activity, "brand_id")))) {
                found.add(StubServer.integer(activity, "point_activity_id"));
            }
        }
        JsonArray ids = new JsonArray();
        StubServer.page(call, found).forEach(ids::add);
        JsonObject results = new JsonObject();
        results.add("point_activity_ids", ids);
        results.addProperty("system_datetime", StubState.now());
        return results;
    }

    JsonElement pointActivityInformation(StubServer.Call call) {
        List<Integer> ids = StubServer.ints(call.params, "point_activity_ids");
        boolean full = StubServer.bool(call.params, "full_info");
        JsonArray list = new JsonArray();
        for (Integer id : ids) {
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
        return StubServer.single("point_activity_information", list);
    }

    /** Gives the activity's points to the member: once per member for a free one, once per code for a code one. */
    JsonElement redeemPointActivity(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        Integer id = StubServer.integer(call.params, "point_activity_id");
        JsonObject activity = id == null ? null : activities.get(id);
        if (activity == null) {
            throw new StubServer.StubError("POINT_ACTIVITY_IS_NOT_EXIST", "查無此活動");
        }
        String status = status(activity);
        if ("unopened".equals(status)) {
            throw new StubServer.StubError("POINT_ACTIVITY_IS_NOT_STARTED", "活動尚未開始");
        }
        if ("closed".equals(status)) {
            throw new StubServer.StubError("POINT_ACTIVITY_IS_ENDED", "活動已結束");
        }
        String title = StubServer.string(activity, "title");
        if ("redeem_code".equals(StubServer.string(activity, "redeem_type"))) {
            String code = StubServer.string(call.params, "redeem_code");
            if (code == null || !id.equals(redeemCodes.get(code.trim()))) {
                throw new StubServer.StubError("POINT_ACTIVITY_REDEEM_CODE_ERROR", "兌換碼錯誤，請重新輸入");
            }
            if (!usedCodes.add(code.trim())) {
                throw new StubServer.StubError("POINT_ACTIVITY_REDEEM_CODE_USED", "此兌換碼已使用");
            }
        } else if (!freeRedeemed.add(id + ":" + member.memberId)) {
            throw new StubServer.StubError("POINT_ACTIVITY_IS_REDEEMED", "您已兌換過此活動");
        }
        JsonArray meta = new JsonArray();
        meta.add(StubState.keyValue("Activity", title));
        String time = StubState.now();
        for (JsonElement e : activity.getAsJsonArray("obtain_points")) {
            JsonObject obtain = e.getAsJsonObject();
            int pointId = StubServer.integer(obtain, "point_id");
            int amount = StubServer.integer(obtain, "amount");
            JsonArray lineMeta = new JsonArray();
            lineMeta.add(StubState.keyValue("Activity", title));
            lineMeta.add(StubState.keyValue("Points expire", expiry(time).substring(0, 10)));
            JsonObject line = change(member, pointId, amount, "Activity points", time, lineMeta);
            JsonObject type = pointTypes.get(pointId);
            meta.add(StubState.keyValue(type == null ? "Points" : StubServer.string(type, "title"), "+" + amount));
            meta.add(StubState.keyValue("Record ID", StubServer.string(line, "transaction_id")));
        }
        meta.add(StubState.keyValue("Time", time));
        return StubServer.single("redeem_point_activity", StubServer.single("meta", meta));
    }
}
