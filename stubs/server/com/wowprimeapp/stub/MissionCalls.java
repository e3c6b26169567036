package com.wowprimeapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's mission and reward calls (mission/*, reward/*): missions made of milestones, milestones of
 * tasks, milestone rewards reached by a count of completed tasks; each member's task records, and the rewards the
 * member has reached (available until redeemed, when their points go to the member). A member's record starts with
 * the registration task done, as registering did. Its data is seeded here.
 */
final class MissionCalls {

    /** A member's record of one task. */
    static final class TaskRecord {
        int progressAmount;
        final List<String> completed = new ArrayList<>();
    }

    /** A reward a member reached: a milestone reward's points, available until redeemed. */
    static final class Reward {
        final int id;
        final int milestoneRewardId;
        final JsonObject milestoneReward;
        final String title;
        final String subtitle;
        String status = "available";
        String redeemedAt = "";

        Reward(int id, int milestoneRewardId, JsonObject milestoneReward, String title, String subtitle) {
            this.id = id;
            this.milestoneRewardId = milestoneRewardId;
            this.milestoneReward = milestoneReward;
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    private final StubServer server;
    private final String imageBase;
    /** mission id → MissionInformationBean. */
    private final Map<Integer, JsonObject> missions = new LinkedHashMap<>();
    /** milestone id → MilestoneInformationBean. */
    private final Map<Integer, JsonObject> milestones = new LinkedHashMap<>();
    /** milestone id → its mission id. */
    private final Map<Integer, Integer> missionOfMilestone = new LinkedHashMap<>();
    /** task id → TaskInformationBean. */
    private final Map<Integer, JsonObject> tasks = new LinkedHashMap<>();
    /** member id → task id → record. */
    private final Map<Integer, Map<Integer, TaskRecord>> records = new LinkedHashMap<>();
    /** member id → rewards reached. */
    private final Map<Integer, List<Reward>> rewards = new LinkedHashMap<>();
    private int nextRewardId = 1;

    MissionCalls(StubServer server) {
        this.server = server;
        this.imageBase = server.baseUrl() + "images/";
        seed();
    }

    private void seed() {
        task(1, "完成會員註冊", "註冊成為會員即完成", "register", "once", 1, null);
        task(2, "消費三次", "於任一門市消費，累積三次", "transaction", "accumulatively", 3, null);
        task(3, "App 打卡", "於門市以 App 打卡一次", "3rdparty", "once", 1, "APP-CHECKIN");
        // the referral program (copywriting recommend_content): a reward each for the friend and the member
        task(4, "以推薦碼註冊", "使用好友的推薦碼註冊", "referee", "once", 1, null);
        task(5, "推薦好友註冊", "好友以您的推薦碼註冊", "referrer", "once", 1, null);
        for (int id : new int[]{4, 5}) {
            tasks.get(id).addProperty("has_reward", true);
            tasks.get(id).add("reward_info", pointReward(100));
        }
        milestone(1, 1, "美食新手", "完成兩個任務", new int[]{1, 2},
                milestoneReward(1, 1, 100), milestoneReward(2, 2, 300));
        milestone(2, 2, "打卡達人", "到店打卡", new int[]{3}, milestoneReward(3, 1, 50));
        milestone(3, 3, "歡迎加入", "完成註冊", new int[]{1}, milestoneReward(4, 1, 50));
        mission(1, "新會員任務", "完成任務拿點數", -30, 60, 1);
        mission(2, "門市打卡任務", "到店打卡送點數", -10, 30, 2);
        mission(3, "歡迎任務", "加入會員的第一個任務", -60, 300, 3);
        for (int id : missions.keySet()) {
            server.state.missions.put(id, true);
        }
    }

    // missions

    /** The missions of the member: all searchable ones, or with has_record only those with a task record. */
    JsonElement searchMyMission(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        boolean withRecord = StubServer.bool(call.params, "has_record");
        List<Integer> ids = new ArrayList<>();
        for (int id : missions.keySet()) {
            if (Boolean.TRUE.equals(server.state.missions.get(id)) && (!withRecord || joined(member, id))) {
                ids.add(id);
            }
        }
        JsonArray page = new JsonArray();
        StubServer.page(call, ids).forEach(page::add);
        JsonObject results = StubServer.single("mission_ids", page);
        results.addProperty("system_datetime", StubState.now());
        return results;
    }

    JsonElement missionInformation(StubServer.Call call) {
        boolean full = StubServer.bool(call.params, "full_info");
        JsonArray list = new JsonArray();
        for (int id : StubServer.ints(call.params, "mission_ids")) {
            JsonObject mission = missions.get(id);
            if (mission != null) {
                JsonObject o = mission.deepCopy();
                if (!full) {
                    o.remove("content");
                    o.remove("images");
                }
                list.add(o);
            }
        }
        return StubServer.single("mission_information", list);
    }

    JsonElement milestoneInformation(StubServer.Call call) {
        Integer id = StubServer.integer(call.params, "milestone_id");
        JsonObject milestone = id == null ? null : milestones.get(id);
        if (milestone == null) {
            throw new StubServer.StubError("MILESTONE_IS_NOT_EXIST", "查無此里程碑");
        }
        return StubServer.single("milestone_information", milestone.deepCopy());
    }

    /** The member's progress on each mission asked for that the member has joined (a task record). */
    JsonElement myMissionInformation(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        JsonArray list = new JsonArray();
        for (int missionId : StubServer.ints(call.params, "mission_ids")) {
            if (!missions.containsKey(missionId) || !joined(member, missionId)) {
                continue;
            }
            JsonArray mine = new JsonArray();
            for (Map.Entry<Integer, Integer> entry : missionOfMilestone.entrySet()) {
                if (entry.getValue() != missionId) {
                    continue;
                }
                List<Integer> taskIds = StubServer.ints(milestones.get(entry.getKey()), "tasks");
                JsonArray progress = new JsonArray();
                int done = 0;
                for (int taskId : taskIds) {
                    JsonObject task = tasks.get(taskId);
                    TaskRecord record = record(member, taskId, false);
                    int completeCount = record == null ? 0 : record.completed.size();
                    done += completeCount > 0 ? 1 : 0;
                    JsonObject p = new JsonObject();
                    p.addProperty("task_id", taskId);
                    p.addProperty("complete_count", String.valueOf(completeCount));
                    p.addProperty("max_complete_amount", StubServer.string(task, "max_complete_amount"));
                    p.addProperty("max_progress_amount", StubServer.string(task, "max_progress_amount"));
                    p.addProperty("progress_amount", String.valueOf(record == null ? 0 : record.progressAmount));
                    progress.add(p);
                }
                JsonObject task = new JsonObject();
                task.addProperty("amount", String.valueOf(taskIds.size()));
                task.addProperty("complete_count", String.valueOf(done));
                task.add("progress", progress);
                JsonObject milestone = new JsonObject();
                milestone.addProperty("milestone_id", entry.getKey());
                milestone.add("task", task);
                mine.add(milestone);
            }
            JsonObject o = new JsonObject();
            o.addProperty("mission_id", missionId);
            o.add("milestones", mine);
            list.add(o);
        }
        return StubServer.single("my_mission_information", list);
    }

    /** Each milestone's rewards the member reached, with their redeem status. */
    JsonElement myRewardRedeemStatus(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        JsonArray list = new JsonArray();
        for (int milestoneId : StubServer.ints(call.params, "ids")) {
            JsonObject milestone = milestones.get(milestoneId);
            if (milestone == null) {
                continue;
            }
            JsonArray statuses = new JsonArray();
            for (JsonElement e : milestone.getAsJsonArray("milestone_rewards")) {
                int rewardId = e.getAsJsonObject().get("milestone_reward_id").getAsInt();
                for (Reward reward : rewards(member)) {
                    if (reward.milestoneRewardId == rewardId) {
                        JsonObject s = new JsonObject();
                        s.addProperty("reward_id", rewardId);
                        s.addProperty("reward_redeem_status", reward.status);
                        statuses.add(s);
                    }
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", milestoneId);
            info.add("my_reward_redeem_status", statuses);
            list.add(info);
        }
        return StubServer.single("my_reward_redeem_info", list);
    }

    /** Tasks by id, or by type (3rdparty ones by their mission code). */
    JsonElement taskInformation(StubServer.Call call) {
        boolean full = StubServer.bool(call.params, "full_info");
        boolean byType = "task_type".equals(StubServer.string(call.params, "query"));
        String type = StubServer.string(call.params, "task_type");
        String code = StubServer.string(call.params, "3rdparty_mission_code");
        List<Integer> ids = StubServer.ints(call.params, "task_id");
        JsonArray list = new JsonArray();
        for (JsonObject task : tasks.values()) {
            boolean match = byType
                    ? task.get("type").getAsString().equals(type) && (code == null || code.equals(StubServer.string(task, "3rdparty_mission_code")))
                    : ids.contains(task.get("task_id").getAsInt());
            if (match) {
                JsonObject o = task.deepCopy();
                if (!full) {
                    o.remove("content");
                }
                list.add(o);
            }
        }
        return StubServer.single("task_info", list);
    }

    JsonElement myTaskHistory(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        Integer taskId = StubServer.integer(call.params, "task_id");
        if (taskId == null || !tasks.containsKey(taskId)) {
            throw new StubServer.StubError("TASK_IS_NOT_EXIST", "查無此任務");
        }
        TaskRecord record = record(member, taskId, false);
        JsonArray history = new JsonArray();
        if (record != null) {
            for (String at : record.completed) {
                history.add(StubServer.single("complete_datetime", new com.google.gson.JsonPrimitive(at)));
            }
        }
        JsonObject results = StubServer.single("my_task_history", history);
        results.addProperty("progress_amount", String.valueOf(record == null ? 0 : record.progressAmount));
        return results;
    }

    /** An app task (3rdparty, by its mission code) done by the member: its progress, then any reward it reaches. */
    JsonElement appComplete(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        String code = StubServer.string(call.params, "mission_code");
        JsonObject task = null;
        for (JsonObject t : tasks.values()) {
            if (code != null && code.equals(StubServer.string(t, "3rdparty_mission_code"))) {
                task = t;
            }
        }
        if (task == null) {
            throw new StubServer.StubError("TASK_IS_NOT_EXIST", "查無此任務");
        }
        int taskId = task.get("task_id").getAsInt();
        String status = progress(member, taskId) ? "success" : "completed";
        JsonObject info = new JsonObject();
        info.addProperty("transaction_id", StubServer.string(call.params, "transaction_id"));
        info.addProperty("task_id", taskId);
        info.addProperty("status", status);
        return StubServer.single("transaction_information", info);
    }

    /** Completed milestones (all their tasks done), newest first. */
    JsonElement searchMyAchievement(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        List<JsonObject> achievements = new ArrayList<>();
        for (JsonObject milestone : milestones.values()) {
            String last = null;
            for (int taskId : StubServer.ints(milestone, "tasks")) {
                TaskRecord record = record(member, taskId, false);
                if (record == null || record.completed.isEmpty()) {
                    last = null;
                    break;
                }
                String at = record.completed.get(0);
                last = last == null || at.compareTo(last) > 0 ? at : last;
            }
            if (last != null) {
                int id = milestone.get("milestone_id").getAsInt();
                JsonObject a = new JsonObject();
                a.addProperty("title", milestone.get("title").getAsString());
                a.addProperty("complete_datetime", last);
                a.add("list_image", StubState.image(imageBase + "achievement_" + id + ".png", 200, 200));
                a.add("detail_image", StubState.image(imageBase + "achievement_" + id + ".png", 600, 600));
                achievements.add(0, a);
            }
        }
        JsonArray page = new JsonArray();
        StubServer.page(call, achievements).forEach(page::add);
        return StubServer.single("achievement_info", page);
    }

    // rewards

    JsonElement myRewardList(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        JsonArray page = new JsonArray();
        for (Reward reward : StubServer.page(call, rewards(member))) {
            JsonObject o = new JsonObject();
            o.addProperty("my_reward_id", reward.id);
            o.addProperty("title", reward.title);
            o.addProperty("subtitle", reward.subtitle);
            o.addProperty("status", reward.status);
            o.add("meta", new JsonArray());
            page.add(o);
        }
        return StubServer.single("my_reward_list", page);
    }

    JsonElement myRewardDetail(StubServer.Call call) {
        Reward reward = reward(call);
        JsonObject o = new JsonObject();
        o.addProperty("my_reward_id", reward.id);
        o.addProperty("title", reward.title);
        o.addProperty("subtitle", reward.subtitle);
        o.addProperty("status", reward.status);
        o.addProperty("expired_datetime", "2099-12-31 23:59:59");
        o.addProperty("redeem_datetime", reward.redeemedAt);
        o.addProperty("remark", "領取後點數立即入帳");
        o.add("obtain_coupons", new JsonArray());
        o.add("obtain_points", reward.milestoneReward.getAsJsonObject("reward_info").getAsJsonArray("obtain_points").deepCopy());
        JsonArray meta = new JsonArray();
        meta.add(StubState.keyValue("來源", reward.subtitle));
        o.add("meta", meta);
        return StubServer.single("my_reward_detail", o);
    }

    /** Redeems an available reward: its points go to the member. */
    JsonElement rewardRedeem(StubServer.Call call) {
        Reward reward = reward(call);
        if ("redeemed".equals(reward.status)) {
            throw new StubServer.StubError("REWARD_IS_REDEEMED", "此獎勵已領取");
        }
        StubState.Member member = server.requireMember(call);
        JsonArray points = reward.milestoneReward.getAsJsonObject("reward_info").getAsJsonArray("obtain_points");
        JsonArray meta = new JsonArray();
        meta.add(StubState.keyValue("獎勵", reward.title));
        for (JsonElement e : points) {
            JsonObject p = e.getAsJsonObject();
            PointCalls.change(member, p.get("point_id").getAsInt(), p.get("amount").getAsInt(), "Mission reward", null, meta);
        }
        reward.status = "redeemed";
        reward.redeemedAt = StubState.now();
        JsonObject result = new JsonObject();
        result.add("obtain_coupons", new JsonArray());
        result.add("obtain_points", points.deepCopy());
        return StubServer.single("reward_redeem", result);
    }

    // member records

    private boolean joined(StubState.Member member, int missionId) {
        for (Map.Entry<Integer, Integer> entry : missionOfMilestone.entrySet()) {
            if (entry.getValue() == missionId) {
                for (int taskId : StubServer.ints(milestones.get(entry.getKey()), "tasks")) {
                    if (record(member, taskId, false) != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The member's record of the task; a member's records start with the registration task done. */
    private TaskRecord record(StubState.Member member, int taskId, boolean create) {
        Map<Integer, TaskRecord> mine = records.get(member.memberId);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            records.put(member.memberId, mine);
            for (JsonObject task : tasks.values()) {
                if ("register".equals(task.get("type").getAsString())) {
                    progress(member, task.get("task_id").getAsInt());
                }
            }
        }
        TaskRecord record = mine.get(taskId);
        if (record == null && create) {
            record = new TaskRecord();
            mine.put(taskId, record);
        }
        return record;
    }

    /** One more unit of the task's progress; false when it was done already (a once task). */
    private boolean progress(StubState.Member member, int taskId) {
        JsonObject task = tasks.get(taskId);
        TaskRecord record = record(member, taskId, true);
        int max = task.get("max_progress_amount").getAsInt();
        if (!record.completed.isEmpty() && "once".equals(task.get("progress_mode").getAsString())) {
            return false;
        }
        record.progressAmount++;
        if (record.progressAmount % max == 0) {
            record.completed.add(StubState.now());
            reachRewards(member);
        }
        return true;
    }

    /** A reward for each milestone reward whose count of completed tasks the member has reached. */
    private void reachRewards(StubState.Member member) {
        for (JsonObject milestone : milestones.values()) {
            int done = 0;
            for (int taskId : StubServer.ints(milestone, "tasks")) {
                TaskRecord record = record(member, taskId, false);
                done += record != null && !record.completed.isEmpty() ? 1 : 0;
            }
            for (JsonElement e : milestone.getAsJsonArray("milestone_rewards")) {
                JsonObject milestoneReward = e.getAsJsonObject();
                int id = milestoneReward.get("milestone_reward_id").getAsInt();
                if (done >= milestoneReward.get("complete_count").getAsInt()
                        && rewards(member).stream().noneMatch(r -> r.milestoneRewardId == id)) {
                    JsonObject mission = missions.get(missionOfMilestone.get(milestone.get("milestone_id").getAsInt()));
                    rewards(member).add(new Reward(nextRewardId++, id, milestoneReward,
                            milestone.get("title").getAsString() + " 獎勵", mission.get("title").getAsString()));
                }
            }
        }
    }

    private List<Reward> rewards(StubState.Member member) {
        record(member, 0, false); // a first look seeds the member's records (and their rewards)
        return rewards.computeIfAbsent(member.memberId, id -> new ArrayList<>());
    }

    /** The calling member's reward named by my_reward_id. */
    private Reward reward(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        Integer id = StubServer.integer(call.params, "my_reward_id");
        for (Reward reward : rewards(member)) {
            if (id != null && reward.id == id) {
                return reward;
            }
        }
        throw new StubServer.StubError("REWARD_IS_NOT_EXIST", "查無此獎勵");
    }

    // seeding

    private void mission(int id, String title, String description, int startDays, int endDays, int... milestoneIds) {
        JsonObject m = new JsonObject();
        m.addProperty("mission_id", id);
        m.addProperty("title", title);
        m.addProperty("description", description);
        m.addProperty("content", "<p>" + description + "，活動期間內完成即可獲得獎勵。</p>");
        m.addProperty("status", startDays > 0 ? "unopened" : "ongoing");
        m.addProperty("start_datetime", StubState.daysFromNow(startDays));
        m.addProperty("end_datetime", StubState.daysFromNow(endDays));
        m.add("feature_image", StubState.image(imageBase + "mission_" + id + ".png", 750, 422));
        JsonArray images = new JsonArray();
        images.add(StubState.image(imageBase + "mission_" + id + ".png", 750, 422));
        m.add("images", images);
        JsonArray meta = new JsonArray();
        meta.add(StubState.keyValue("活動說明", description));
        m.add("meta", meta);
        JsonArray summary = new JsonArray();
        for (int milestoneId : milestoneIds) {
            JsonObject s = new JsonObject();
            s.addProperty("milestone_id", milestoneId);
            s.addProperty("task_amount", milestones.get(milestoneId).getAsJsonArray("tasks").size());
            summary.add(s);
        }
        m.add("milestone_summary_info", summary);
        missions.put(id, m);
    }

    private void milestone(int id, int missionId, String title, String description, int[] taskIds, JsonObject... milestoneRewards) {
        JsonObject m = new JsonObject();
        m.addProperty("milestone_id", id);
        m.addProperty("title", title);
        m.addProperty("description", description);
        JsonArray ids = new JsonArray();
        for (int taskId : taskIds) {
            ids.add(taskId);
        }
        m.add("tasks", ids);
        JsonArray list = new JsonArray();
        for (JsonObject r : milestoneRewards) {
            list.add(r);
        }
        m.add("milestone_rewards", list);
        milestones.put(id, m);
        missionOfMilestone.put(id, missionId);
    }

    private static JsonObject milestoneReward(int id, int completeCount, int points) {
        JsonObject r = new JsonObject();
        r.addProperty("milestone_reward_id", id);
        r.addProperty("complete_count", String.valueOf(completeCount));
        r.addProperty("has_reward_limit", false);
        r.addProperty("reward_stock", true);
        r.add("reward_info", pointReward(points));
        return r;
    }

    private static JsonObject pointReward(int points) {
        JsonObject point = new JsonObject();
        point.addProperty("point_id", 1);
        point.addProperty("title", "會員點數");
        point.addProperty("amount", String.valueOf(points));
        JsonArray obtainPoints = new JsonArray();
        obtainPoints.add(point);
        JsonObject info = new JsonObject();
        info.add("obtain_points", obtainPoints);
        info.add("obtain_coupons", new JsonArray());
        return info;
    }

    private void task(int id, String title, String description, String type, String mode, int maxProgress, String code) {
        JsonObject t = new JsonObject();
        t.addProperty("task_id", id);
        t.addProperty("title", title);
        t.addProperty("description", description);
        t.addProperty("content", "<p>" + description + "。</p>");
        t.addProperty("type", type);
        t.addProperty("progress_mode", mode);
        t.addProperty("max_complete_amount", "1");
        t.addProperty("max_progress_amount", String.valueOf(maxProgress));
        t.addProperty("has_reward", false);
        t.addProperty("has_reward_limit", false);
        t.addProperty("reward_stock", true);
        t.addProperty("reward_limit", "0");
        if (code != null) {
            t.addProperty("3rdparty_mission_code", code);
        }
        t.add("feature_image", StubState.image(imageBase + "task_" + id + ".png", 200, 200));
        t.add("meta", new JsonArray());
        tasks.put(id, t);
    }
}
