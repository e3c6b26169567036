package com.wowprimeapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The stand-in's message inbox: public messages (type 20, for everyone), a member's private
 * messages (21) and notifications (22) (inbox/public_message_inbox, inbox/member_message_inbox,
 * notification/member_notification_inbox, a page of 10 from offset), marking one read
 * (inbox/read_message) and the unread count per type (inbox/message_unread_count). The messages
 * are kept in StubState.inbox; a member gets one private message and two notifications on the
 * first look at the inbox.
 */
public final class InboxCalls {

    /** One inbox message; memberId 0 for a public one. */
    public static final class Message {
        public final int id;
        public final int type;
        public final int memberId;
        public final String title;
        public final String content;
        /** A scheme url (notifications) or a web url (CMS messages). */
        public final String link;
        public final String datetime;
        public final Set<Integer> readBy = new HashSet<>();

        Message(int id, int type, int memberId, String title, String content, String link) {
            this.id = id;
            this.type = type;
            this.memberId = memberId;
            this.title = title;
            this.content = content;
            this.link = link;
            this.datetime = StubState.now();
        }
    }

    private final StubServer server;
    private final Set<Integer> seeded = new HashSet<>();

    InboxCalls(StubServer server) {
        this.server = server;
        List<Message> inbox = server.state.inbox;
        inbox.add(new Message(1, 20, 0, "年終感恩祭", "全品牌會員加碼回饋", "https://www.example.com/thanks"));
        inbox.add(new Message(2, 20, 0, "新店開幕", "示範牛排館信義店開幕", "https://www.example.com/new-store"));
    }

    /** Adds a message for the member (0: public), as the brand's back office would; returns its id. */
    public static int addMessage(StubServer server, String mobile, int type, String title, String content, String link) {
        synchronized (server.state) {
            int memberId = mobile == null ? 0 : server.findMember(mobile).memberId;
            int id = server.state.inbox.size() + 1;
            server.state.inbox.add(new Message(id, type, memberId, title, content, link));
            return id;
        }
    }

    /** The messages of the type the member sees, newest first; a member's first look seeds theirs. */
    private List<Message> messages(StubState.Member member, int type) {
        List<Message> inbox = server.state.inbox;
        if (member != null && seeded.add(member.memberId)) {
            String scheme = "memberapp://";
            inbox.add(new Message(inbox.size() + 1, 21, member.memberId, "生日禮已送達", "生日優惠券已放入您的票夾",
                    "https://www.example.com/birthday"));
            inbox.add(new Message(inbox.size() + 1, 22, member.memberId, "點數到帳", "您的消費點數已入帳", scheme + "news"));
            inbox.add(new Message(inbox.size() + 1, 22, member.memberId, "訂位提醒", "明天 18:30 的訂位請準時到店", ""));
        }
        List<Message> list = new ArrayList<>();
        for (int i = inbox.size() - 1; i >= 0; i--) {
            Message m = inbox.get(i);
            if (m.type == type && (m.memberId == 0 || (member != null && m.memberId == member.memberId))) {
                list.add(m);
            }
        }
        return list;
    }

    JsonElement publicMessageInbox(StubServer.Call call) {
        return StubServer.single("message", cmsMessages(StubServer.page(call, messages(server.optionalMember(call), 20))));
    }

    JsonElement memberMessageInbox(StubServer.Call call) {
        return StubServer.single("message", cmsMessages(StubServer.page(call, messages(server.requireMember(call), 21))));
    }

    private JsonArray cmsMessages(List<Message> messages) {
        JsonArray list = new JsonArray();
        for (Message m : messages) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("brand_id", 0);
            o.addProperty("title", m.title);
            o.addProperty("sub_title", m.content);
            o.addProperty("summary", m.content);
            o.addProperty("datetime", m.datetime);
            o.add("link_block", server.state.linkBlock("", server.state.hyperlink(m.title, m.link, "webview", false)));
            list.add(o);
        }
        return list;
    }

    JsonElement memberNotificationInbox(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        JsonArray list = new JsonArray();
        for (Message m : StubServer.page(call, messages(member, 22))) {
            JsonObject o = new JsonObject();
            o.addProperty("message_id", m.id);
            o.addProperty("type", m.type);
            o.addProperty("title", m.title);
            o.addProperty("content", m.content);
            o.addProperty("link", m.link);
            o.addProperty("created_datetime", m.datetime);
            o.addProperty("is_read", m.readBy.contains(member.memberId));
            list.add(o);
        }
        return StubServer.single("notification", list);
    }

    /** Marks the member's message read; one already read stays read. */
    JsonElement readMessage(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        Integer id = StubServer.integer(call.params, "message_id");
        Integer type = StubServer.integer(call.params, "type");
        if (id == null || type == null) {
            throw new StubServer.StubError("PARAMETER_ERROR", "參數錯誤");
        }
        for (Message m : messages(member, type)) {
            if (m.id == id) {
                m.readBy.add(member.memberId);
                return new JsonObject();
            }
        }
        throw new StubServer.StubError("MESSAGE_IS_NOT_EXIST", "查無此訊息");
    }

    /** Unread notifications of the member (the type the app marks read). */
    JsonElement messageUnreadCount(StubServer.Call call) {
        StubState.Member member = server.requireMember(call);
        int unread = 0;
        for (Message m : messages(member, 22)) {
            if (!m.readBy.contains(member.memberId)) {
                unread++;
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("type", 22);
        count.addProperty("unread_count", unread);
        JsonArray list = new JsonArray();
        list.add(count);
        return StubServer.single("message_unread_count", list);
    }
}
