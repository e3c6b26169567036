package com.wowprimeapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the stand-in backend holds in memory: members and their sessions, read terms, points,
 * cards and reservations, and the server's own data (config values, copywriting, terms, CMS items,
 * CMS books, brands, missions). The server's own data is created by {@link #seed(String)} when the
 * server starts; members only come from {@link StubServer#addMember} (and, later, registration).
 * Every access goes through the server's lock.
 */
public final class StubState {

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** A member account and everything the server keeps for it. */
    public static final class Member {
        public final int memberId;
        public String mobile;
        public String password;
        public String name;
        public String email = "";
        public String gender = "";
        public String birthday = "";
        public String city = "";
        public String district = "";
        public String einvoiceCarrierNo = "";
        public String referralCode;
        public String cardNo;
        /** Null until the member sets one. */
        public String paymentPassword;
        public int levelId = 1;
        /** point_id → amount. */
        public final Map<Integer, Integer> points = new LinkedHashMap<>();
        /** Point history lines as point/point_history sends them (+ point_id), oldest first: see PointCalls.change. */
        public final List<JsonObject> pointHistory = new ArrayList<>();
        public int validCoupons;
        /** voucher_box → valid amount. */
        public final Map<String, Integer> vouchers = new LinkedHashMap<>();
        /** term id → version the member read. */
        public final Map<Integer, String> readTerms = new LinkedHashMap<>();
        public final List<Card> cards = new ArrayList<>();
        /** The photo's image url, "" until one is uploaded. */
        public String photoUrl = "";
        /** Profile keys beyond the fields above (memorial days ...), as the app sent them. */
        public final Map<String, String> profileExtras = new LinkedHashMap<>();
        /** The referral code the member registered with, "" if none. */
        public String referrer = "";
        /** Bound sign-in services: "Facebook", "LINE". */
        public final List<String> thirdParties = new ArrayList<>();
        /** A mobile change waiting for its SMS code, and that code. */
        public String pendingMobile;
        public String verifyCode;
        /** The SMS code of a payment password change (WalletCalls). */
        public String paymentVerifyCode;
        /** RsvnNumber objects as the relay sends them. */
        public final List<JsonObject> reservations = new ArrayList<>();
        /** Login asks for an SMS code (two-factor) before it issues a token (MemberCalls). */
        public boolean twoFactorAuth;

        Member(int memberId) {
            this.memberId = memberId;
        }

        /**
         * Takes the profile keys the app sends at registration and at a profile update (null as ""); the mobile,
         * password, photo, referral code and sign-in bindings are kept by calls of their own.
         */
        void updateProfile(JsonObject profile) {
            for (Map.Entry<String, JsonElement> entry : profile.entrySet()) {
                String value = entry.getValue().isJsonNull() ? "" : StubServer.string(profile, entry.getKey());
                switch (entry.getKey()) {
                    case "mobile":
                    case "password":
                    case "photo":
                    case "referral_code":
                    case "bind_third_party":
                        break;
                    case "name":
                        name = value;
                        break;
                    case "email":
                        email = value;
                        break;
                    case "gender":
                        gender = value;
                        break;
                    case "birthday":
                        birthday = value;
                        break;
                    case "city":
                        city = value;
                        break;
                    case "district":
                        district = value;
                        break;
                    case "einvoice_carrier_no":
                        einvoiceCarrierNo = value;
                        break;
                    default:
                        profileExtras.put(entry.getKey(), value);
                }
            }
        }
    }

    /** A coupon or voucher a member holds (CouponCalls.MyCoupon, VoucherCalls.MyVoucher), with the item's total uses. */
    abstract static class Held {
        final int id;
        int memberId;
        /** Uses left. */
        int amount;

        Held(int id, int memberId, JsonObject item) {
            this.id = id;
            this.memberId = memberId;
            this.amount = item.get("total").getAsInt();
        }
    }

    /** A one-time SMS code of a login, registration or password reset, under its temp_access_token (MemberCalls). */
    public static final class Verification {
        /** "login", "register" or "forget". */
        public final String kind;
        public final String tempToken;
        /** The member (login, forget); null for a registration, which holds its profile until the code is verified. */
        public final Integer memberId;
        public final JsonObject profile;
        public String mobile;
        public String code;
        public long sentAt;
        /** forget: the code was right, reset_password may set the new password once. */
        public boolean verified;

        Verification(String kind, String tempToken, Integer memberId, JsonObject profile, String mobile) {
            this.kind = kind;
            this.tempToken = tempToken;
            this.memberId = memberId;
            this.profile = profile;
            this.mobile = mobile;
        }
    }

    /** A member access token. */
    public static final class Session {
        public final String token;
        public final int memberId;
        public final long issuedAt;
        public final String deviceUuid;
        public boolean expired;

        Session(String token, int memberId, long issuedAt, String deviceUuid) {
            this.token = token;
            this.memberId = memberId;
            this.issuedAt = issuedAt;
            this.deviceUuid = deviceUuid;
        }
    }

    public static final class Term {
        public final int id;
        public final String type;
        public String title;
        public String content;
        public String version;

        Term(int id, String type, String title, String content, String version) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.content = content;
            this.version = version;
        }
    }

    /** A TS Bank wallet card bound to a member. */
    public static final class Card {
        public final String cardToken;
        public final String cardName;
        public final String cardNumber;
        /** 1: usable. */
        public int status = 1;
        public String lastPayCode;
        /** CardPayHistory objects of the payments made with this card's pay codes, oldest first. */
        public final List<JsonObject> payments = new ArrayList<>();

        /** "1" VISA, "2" MasterCard, "3" JCB: the stand-in bank's bind page issues VISA cards. */
        public String cardType = "1";

        public Card(String cardToken, String cardName, String cardNumber) {
            this.cardToken = cardToken;
            this.cardName = cardName;
            this.cardNumber = cardNumber;
        }
    }

    /** A CMS list item (home_ad, modal_ad, faq, news, edm ...), released between two times. */
    public static final class CmsItem {
        public final int id;
        public final String type;
        public int brandId;
        public int categoryId;
        public String title;
        public String subTitle = "";
        public String image;
        public String startsAt;
        public String endsAt;
        public JsonObject linkBlock;

        CmsItem(int id, String type) {
            this.id = id;
            this.type = type;
        }
    }

    public final Map<Integer, Member> members = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    /** bind-card session id → member id, for the TS Bank bind page. */
    public final Map<String, Integer> bindSessions = new LinkedHashMap<>();
    public final Map<String, String> config = new LinkedHashMap<>();
    public final Map<String, String> copywriting = new LinkedHashMap<>();
    public final Map<Integer, Term> terms = new LinkedHashMap<>();
    public final List<CmsItem> cmsItems = new ArrayList<>();
    /** type → category list ({id, title}). */
    public final Map<String, JsonArray> cmsCategories = new LinkedHashMap<>();
    /** book id → BookBean json. */
    public final Map<Integer, JsonObject> books = new LinkedHashMap<>();
    /** link id → whether the app must ask for the link's parameters. */
    public final Map<Integer, Boolean> hyperlinksWithParameters = new LinkedHashMap<>();
    /** brand id → BrandInformationBean json. */
    public final Map<Integer, JsonObject> brands = new LinkedHashMap<>();
    /** mission id → active (searchable). */
    public final Map<Integer, Boolean> missions = new LinkedHashMap<>();
    /** A sign-in service's user ("Facebook:{verify data}") → the member it signs in (MemberCalls). */
    public final Map<String, Integer> thirdPartyLogins = new LinkedHashMap<>();
    /** temp_access_token → the SMS code waiting for it (MemberCalls). */
    public final Map<String, Verification> verifications = new LinkedHashMap<>();
    /** push token → access token of the member it was registered for ("" when none). */
    public final Map<String, String> pushTokens = new LinkedHashMap<>();
    /** Tracking records (app id, mobile, longitude, latitude) as the app sent them. */
    public final List<JsonObject> trackings = new ArrayList<>();
    /** RvqmService list (reservation service words). */
    public final JsonArray reservationServices = new JsonArray();
    /** member id → sales ({saleh, listd, listi, listp} as the merchant answers them), newest first (TransactionCalls). */
    public final Map<Integer, List<JsonObject>> sales = new LinkedHashMap<>();
    /** Inbox messages of every type (InboxCalls): public ones (20) for all, private (21) and notifications (22) for one member. */
    public final List<InboxCalls.Message> inbox = new ArrayList<>();
    /** Booking payments (ReservationCalls) by payment_no. */
    public final Map<String, JsonObject> payments = new LinkedHashMap<>();
    /** The payment stand-in answers a pay_auth unpaid unless a test sets this. */
    public boolean paymentsApproved;

    int nextMemberId = 1;
    int nextCardNo = 1;
    int nextLinkId = 1;

    /** The server's own data. imageBase is http://127.0.0.1:port/images/. */
    void seed(String imageBase) {
        config.put("android_app_latest_version", "1.24.0");
        config.put("android_app_url", "market://details?id=com.example.dining");
        config.put("ios_app_url", "itms-apps://apps.apple.com/app/id0000000000");
        config.put("customer_service_phone", "0800-000-123");
        config.put("customer_service_email", "service@example.com");
        config.put("email_subject", "會員服務");
        config.put("feedback_email_address", "feedback@example.com");
        config.put("feedback_email_subject", "意見回饋");
        config.put("member_notes", "<p>會員權益說明：點數一年內有效。</p>"); // service home's web button (HTML)
        // the brand filter's tags; a brand names its tags in its external_meta (category_id, situation_id)
        config.put("brand_setting", "{\"category\":[" + brandTag("1", "日式料理", imageBase) + "," + brandTag("2", "西式料理", imageBase)
                + "],\"situation\":[" + brandTag("1", "家庭聚餐", imageBase) + "]}");

        copywriting.put("store_recommend", "推薦您一間好餐廳");
        copywriting.put("friend_recommend", "邀請好友一起加入會員");
        copywriting.put("recommend_title", "推薦好友");
        copywriting.put("recommend_content", "好友以您的推薦碼註冊，雙方都可獲得點數。");
        copywriting.put("rsv_alert_content", "訂位保留 10 分鐘，逾時將自動取消。");
        copywriting.put("invoice_carrier_request_code", "請輸入手機條碼載具");
        copywriting.put("hasbind_einvoice_carrier_note", "已綁定手機條碼載具");
        copywriting.put("nobind_einvoice_carrier_note", "尚未綁定手機條碼載具");

        addTerm(1, "register", "會員條款", "<p>會員服務條款內容。</p>", "1.0");
        addTerm(2, "subscription", "訂閱條款", "<p>訂閱服務條款內容。</p>", "1.0");
        addTerm(3, "coupon_transfer", "優惠券轉贈條款", "<p>優惠券轉贈說明。</p>", "1.0");
        addTerm(4, "voucher_transfer", "票券轉贈條款", "<p>票券轉贈說明。</p>", "1.0");
        addTerm(5, "TS-Bank-Wallet", "台新錢包條款", "<p>錢包服務條款內容。</p>", "1.0");
        addTerm(6, "TapPay-Wallet", "TapPay 錢包條款", "<p>TapPay 服務條款內容。</p>", "1.0");

        addBrand(1, "SSH", "示範牛排館", "0800-000-001", "steak@example.com", "台北市信義區示範路 1 號", 25.0330, 121.5654, imageBase);
        addBrand(2, "STP", "示範鐵板燒", "0800-000-002", "teppan@example.com", "台北市大安區示範路 2 號", 25.0263, 121.5430, imageBase);
        addBrand(3, "SHP", "示範火鍋", "0800-000-003", "hotpot@example.com", "新北市板橋區示範路 3 號", 25.0143, 121.4672, imageBase);
        brands.get(1).getAsJsonArray("external_meta").add(keyValue("category_id", "2"));
        brands.get(1).getAsJsonArray("external_meta").add(keyValue("situation_id", "1"));
        brands.get(1).addProperty("brand_book_id", 1);
        brands.get(2).getAsJsonArray("external_meta").add(keyValue("category_id", "1"));
        brands.get(2).getAsJsonArray("external_meta").add(keyValue("situation_id", "1"));
        brands.get(3).getAsJsonArray("external_meta").add(keyValue("category_id", "1"));
        // the third party's online booking (RsvnInlineActivity) knows this brand under its company id
        brands.get(3).getAsJsonArray("external_meta").add(keyValue("inline_companyid", "SHP01"));

        String longAgo = "2020-01-01 00:00:00";
        String farAway = "2099-12-31 23:59:59";
        JsonObject book = book(1, "品牌故事", imageBase);
        // the first page ends with further links: a web page and one of a type the app does not know
        JsonObject video = new JsonObject();
        video.addProperty("link_id", nextLinkId++);
        video.addProperty("type", "video");
        video.addProperty("title", "品牌影片");
        book.getAsJsonArray("chapters").get(0).getAsJsonObject().getAsJsonArray("pages").get(0).getAsJsonObject()
                .getAsJsonArray("link_blocks").add(linkBlock("延伸閱讀", hyperlink("品牌官網", "https://www.example.com/about", "webview", false), video));
        // the second page's pictures end with a video
        JsonObject video2 = image(imageBase + "video_1.png", 750, 422);
        video2.addProperty("type", "youtube");
        video2.addProperty("youtube_video_link", "https://www.youtube.com/embed/brand-story");
        book.getAsJsonArray("chapters").get(0).getAsJsonObject().getAsJsonArray("pages").get(1).getAsJsonObject()
                .getAsJsonArray("images").add(video2);
        books.put(1, book);
        // the FAQ opens as a Simple book, e-DM books as Picture books (LocalConfig's FAQ / EDM styles)
        books.put(2, book(2, "常見問題", imageBase, page(3, "如何加入會員？", "<p>在 App 首頁點選「加入會員」即可註冊。</p>", imageBase + "page_3.png"),
                page(4, "點數如何使用？", "<p>點數可在門市折抵消費。</p>", imageBase + "page_4.png")));
        books.put(3, book(3, "牛排館春季型錄", imageBase, page(5, "春季套餐", "<p>春季限定的套餐。</p>", imageBase + "page_5.png"),
                page(6, "春季甜點", "<p>春季限定的甜點。</p>", imageBase + "page_6.png")));
        cmsItem("home_ad", 1, 1, "新品上市", "期間限定套餐", imageBase + "home_ad_1.png", longAgo, farAway,
                linkBlock("", hyperlink("新品介紹", "https://www.example.com/new", "webview", false)));
        cmsItem("home_ad", 2, 2, "品牌故事", "認識我們", imageBase + "home_ad_2.png", longAgo, farAway,
                linkBlock("", bookLink("品牌故事", 1)));
        cmsItem("home_ad", 3, 3, "冬季活動", "已結束的活動", imageBase + "home_ad_3.png", longAgo, "2021-01-01 00:00:00",
                linkBlock("", hyperlink("冬季活動", "https://www.example.com/winter", "webview", false)));
        cmsItem("modal_ad", 1, 0, "會員募集中", "立即加入會員", imageBase + "modal_ad_1.png", longAgo, farAway,
                linkBlock("", hyperlink("加入會員", "https://www.example.com/join", "browser", true)));
        cmsItem("faq", 0, 0, "常見問題", "", imageBase + "faq.png", longAgo, farAway,
                linkBlock("", bookLink("常見問題", 2)));

        JsonArray newsCategories = new JsonArray();
        newsCategories.add(idTitle(1, "最新消息"));
        newsCategories.add(idTitle(2, "活動快訊"));
        cmsCategories.put("news", newsCategories);
        CmsItem news1 = cmsItem("news", 1, 0, "門市營業時間調整", "", imageBase + "news_1.png", longAgo, farAway,
                linkBlock("", bookLink("門市營業時間調整", 1)));
        news1.categoryId = 1;
        CmsItem news2 = cmsItem("news", 2, 0, "會員日加碼", "", imageBase + "news_2.png", longAgo, farAway,
                linkBlock("", hyperlink("會員日加碼", "https://www.example.com/member-day", "webview", false)));
        news2.categoryId = 2;
        CmsItem news3 = cmsItem("news", 4, 0, "夏季限定", "已結束的消息", imageBase + "news_3.png", longAgo, "2021-01-01 00:00:00",
                linkBlock("", hyperlink("夏季限定", "https://www.example.com/summer", "webview", false)));
        news3.categoryId = 2;
        cmsItem("edm", 3, 0, "本月電子報", "", imageBase + "edm_1.png", longAgo, farAway,
                linkBlock("", hyperlink("本月電子報", "https://www.example.com/edm", "webview", false)));
        cmsItem("edm", 5, 2, "鐵板燒電子報", "", imageBase + "edm_2.png", longAgo, farAway,
                linkBlock("", hyperlink("鐵板燒電子報", "https://www.example.com/edm-teppan", "webview", false)));
        cmsItem("edm", 6, 1, "牛排館春季型錄", "", imageBase + "edm_3.png", longAgo, farAway,
                linkBlock("", bookLink("牛排館春季型錄", 3)));
        CmsItem news4 = cmsItem("news", 7, 2, "鐵板燒新菜上市", "", imageBase + "news_4.png", longAgo, farAway,
                linkBlock("", hyperlink("鐵板燒新菜上市", "https://www.example.com/teppan-new", "webview", false)));
        news4.categoryId = 1;

        reservationServices.add(service("1", "兒童椅"));
        reservationServices.add(service("2", "慶生"));
        reservationServices.add(service("3", "素食"));
    }

    void addTerm(int id, String type, String title, String content, String version) {
        terms.put(id, new Term(id, type, title, content, version));
    }

    private void addBrand(int id, String code, String title, String tel, String email, String address,
                          double latitude, double longitude, String imageBase) {
        JsonObject brand = new JsonObject();
        brand.addProperty("brand_id", id);
        brand.addProperty("brand_code", code);
        brand.addProperty("title", title);
        brand.addProperty("summary", title + "，用心款待每一位客人。");
        brand.addProperty("content", "<p>" + title + "的品牌介紹。</p>");
        brand.addProperty("email", email);
        brand.addProperty("tel", tel);
        brand.addProperty("address", address);
        JsonObject location = new JsonObject();
        location.addProperty("latitude", latitude);
        location.addProperty("longitude", longitude);
        brand.add("location", location);
        brand.add("feature_image", image(imageBase + "brand_" + id + ".png", 750, 422));
        brand.add("feature_image_small", image(imageBase + "brand_" + id + "_small.png", 200, 200));
        brand.add("map_pin_selected", image(imageBase + "pin_selected.png", 64, 64));
        brand.add("map_pin_unselect", image(imageBase + "pin.png", 64, 64));
        brand.addProperty("brand_has_menu", false);
        brand.addProperty("is_head_quarter", false);
        brand.add("link_block", linkBlock("", hyperlink(title + "官網", "https://www.example.com/brand/" + code, "browser", false)));
        brand.add("external_meta", new JsonArray());
        brands.put(id, brand);
    }

    private static String brandTag(String id, String title, String imageBase) {
        return "{\"tag_id\":\"" + id + "\",\"title\":\"" + title + "\",\"image\":{\"normal\":\"" + imageBase + "tag_" + id
                + ".png\",\"selected\":\"" + imageBase + "tag_" + id + "_selected.png\"}}";
    }

    private CmsItem cmsItem(String type, int id, int brandId, String title, String subTitle, String image,
                            String startsAt, String endsAt, JsonObject linkBlock) {
        CmsItem item = new CmsItem(id, type);
        item.brandId = brandId;
        item.title = title;
        item.subTitle = subTitle;
        item.image = image;
        item.startsAt = startsAt;
        item.endsAt = endsAt;
        item.linkBlock = linkBlock;
        cmsItems.add(item);
        return item;
    }

    private JsonObject book(int bookId, String title, String imageBase) {
        return book(bookId, title, imageBase, page(1, "我們的開始", "<p>從一間小店開始的故事。</p>", imageBase + "page_1.png"),
                page(2, "我們的堅持", "<p>嚴選食材，用心料理。</p>", imageBase + "page_2.png"));
    }

    private JsonObject book(int bookId, String title, String imageBase, JsonObject... bookPages) {
        JsonObject book = new JsonObject();
        book.addProperty("id", bookId);
        book.addProperty("title", title);
        JsonArray pages = new JsonArray();
        for (JsonObject page : bookPages) {
            pages.add(page);
        }
        JsonObject chapter = new JsonObject();
        chapter.addProperty("id", 1);
        chapter.addProperty("title", title);
        chapter.add("pages", pages);
        JsonArray chapters = new JsonArray();
        chapters.add(chapter);
        book.add("chapters", chapters);
        return book;
    }

    private JsonObject page(int pageId, String title, String content, String imageUrl) {
        JsonObject page = new JsonObject();
        page.addProperty("page_id", pageId);
        page.addProperty("brand_id", 0);
        page.addProperty("title", title);
        page.addProperty("content", content);
        page.add("feature_image", image(imageUrl, 750, 422));
        JsonArray images = new JsonArray();
        images.add(image(imageUrl, 750, 422));
        page.add("images", images);
        JsonArray meta = new JsonArray();
        meta.add(keyValue("作者", "品牌部"));
        page.add("meta", meta);
        page.add("link_blocks", new JsonArray());
        page.add("bottom_link_block", linkBlock("", hyperlink("了解更多", "https://www.example.com/story", "webview", false)));
        return page;
    }

    JsonObject linkBlock(String title, JsonObject... links) {
        JsonObject block = new JsonObject();
        block.addProperty("title", title);
        block.addProperty("style", "");
        JsonArray array = new JsonArray();
        for (JsonObject link : links) {
            array.add(link);
        }
        block.add("links", array);
        return block;
    }

    JsonObject hyperlink(String title, String url, String openType, boolean withParameters) {
        JsonObject link = new JsonObject();
        int linkId = nextLinkId++;
        link.addProperty("link_id", linkId);
        link.addProperty("type", "hyperlink");
        link.addProperty("title", title);
        link.addProperty("hyperlink_url", url);
        link.addProperty("hyperlink_open_type", openType);
        link.addProperty("hyperlink_alert", "");
        link.addProperty("hyperlink_open_with_password", false);
        link.addProperty("hyperlink_with_parameters", withParameters);
        hyperlinksWithParameters.put(linkId, withParameters);
        return link;
    }

    JsonObject bookLink(String title, int bookId) {
        JsonObject link = new JsonObject();
        link.addProperty("link_id", nextLinkId++);
        link.addProperty("type", "book");
        link.addProperty("title", title);
        link.addProperty("book_id", bookId);
        return link;
    }

    static JsonObject image(String url, int width, int height) {
        JsonObject image = new JsonObject();
        image.addProperty("type", "image");
        image.addProperty("url", url);
        image.addProperty("width", width);
        image.addProperty("height", height);
        return image;
    }

    static JsonObject keyValue(String key, String value) {
        JsonObject kv = new JsonObject();
        kv.addProperty("key", key);
        kv.addProperty("value", value);
        return kv;
    }

    static JsonObject idTitle(int id, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        return o;
    }

    private static JsonObject service(String tabdId, String word) {
        JsonObject o = new JsonObject();
        o.addProperty("tabd_id", tabdId);
        o.addProperty("dict_word", word);
        return o;
    }

    static String now() {
        return format(new Date());
    }

    /** The date-time that many days from now. */
    static String daysFromNow(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime());
    }

    static String format(Date date) {
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(date);
    }

    /** End of the current year, as level end dates are. */
    static String endOfYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), Calendar.DECEMBER, 31, 23, 59, 59);
        return format(calendar.getTime());
    }
}
