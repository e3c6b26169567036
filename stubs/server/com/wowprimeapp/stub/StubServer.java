package com.wowprimeapp.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * A small working stand-in for the brand's backend, which can't be had. It listens on 127.0.0.1
 * (plain http; the app's api_url points here), checks the body signature of every call the way
 * the app makes it (GeneralSignBody sign = Base64(json) + "." + HMAC with the body key, see
 * StubCrypto and the app's SecurityCheck), refuses a wrong or missing signature with rc
 * SIGNATURE_ERROR, and keeps its data in memory (StubState): members, tokens, read terms, points,
 * cards, reservations, and its own config values, copywriting, terms, CMS items and books, brands.
 * Each answer is computed from the request and that state. Token calls answer TOKEN_IS_NOT_EXIST /
 * TOKEN_IS_EXPIRED as the app's response-code handler expects. The relay (relay/send_payload)
 * answers TSBankWallet and bookingTable actions with a payload encrypted with the params key.
 * Paths: see the routes table below (routes.put). It also serves small PNGs under /images/
 * (the image urls of its data) and the TS Bank bind-card page.
 *
 * Use from tests: {@code StubServer server = StubServer.start(0); ... server.port() ... server.stop();}
 * Start command: {@code java com.wowprimeapp.stub.StubServer [port]} (default 8089).
 */
public final class StubServer {

    public static final int DEFAULT_PORT = 8089;

    /** A token older than this answers TOKEN_IS_EXPIRED. */
    public static final long TOKEN_LIFETIME_MILLIS = 30L * 24 * 60 * 60 * 1000;

    /** Items a page of the paged lists (coupons, vouchers, points, missions, messages). */
    static final int PAGE = 10;

    /** One call the server answered, for tests. */
    public static final class RequestRecord {
        public final String path;
        /** The relay api_name, or null. */
        public final String apiName;
        public final String rc;
        public final String token;
        public final String appId;
        public final String deviceUuid;

        RequestRecord(String path, String apiName, String rc, String token, String appId, String deviceUuid) {
            this.path = path;
            this.apiName = apiName;
            this.rc = rc;
            this.token = token;
            this.appId = appId;
            this.deviceUuid = deviceUuid;
        }

        @Override
        public String toString() {
            return path + (apiName != null ? " " + apiName : "") + " -> " + rc;
        }
    }

    /** An answer other than C01. */
    static final class StubError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String rc;
        final String rm;

        StubError(String rc, String rm) {
            super(rc + ": " + rm);
            this.rc = rc;
            this.rm = rm;
        }
    }

    /** A verified call: the decoded body json and its parts. */
    static final class Call {
        final String path;
        final JsonObject body;
        final JsonObject params;
        final String token;
        final String deviceUuid;
        Integer next;
        String apiName;
        /** The rm of a C01 answer, when the app shows it (e.g. "更新成功"). */
        String rm = "";

        Call(String path, JsonObject body, String deviceUuid) {
            this.path = path;
            this.body = body;
            JsonElement p = body.get("request_parameter");
            this.params = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
            this.token = string(body, "member_access_token");
            this.deviceUuid = deviceUuid;
        }
    }

    interface Handler {
        JsonElement handle(Call call);
    }

    /** A web page the app loads (GET), made from the query and the member-access-token header (may be null). */
    interface Page {
        String render(URI uri, String memberToken);
    }

    interface RelayHandler {
        JsonObject handle(Call call, StubState.Member member, JsonObject relayParameter, JsonObject requestBody);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService executor;
    final StubState state = new StubState();
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, RelayHandler> relayRoutes = new HashMap<>();
    final Map<String, Page> pages = new HashMap<>();
    /** Relay actions a guest may ask. */
    final java.util.Set<String> openRelayActions = new java.util.HashSet<>();
    private final List<RequestRecord> requests = new ArrayList<>();
    final Map<String, byte[]> images = new HashMap<>();
    private VoucherCalls vouchers;
    private CouponCalls coupons;
    private WalletCalls wallet;
    /** The stores (StoreCalls), which the booking calls name by code. */
    StoreCalls stores;
    volatile boolean verbose;

    private StubServer(HttpServer http) {
        this.http = http;
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        state.seed(baseUrl() + "images/");
        registerRoutes();
        new MemberCalls(this).seed();
        http.createContext("/", this::exchange);
        http.setExecutor(executor);
    }

    /** Starts the server on 127.0.0.1:port; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ — the value of the app's api_url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Logs each call to System.out (the start command turns it on). */
    public StubServer setVerbose(boolean verbose) {
        this.verbose = verbose;
        return this;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port).setVerbose(true);
        System.out.println("StubServer (stand-in backend) listening on " + server.baseUrl()
                + " ; demo members 0912345678 / demo1234, 0987654321 / demo1234 (login with an SMS code)");
    }

    // ---------------------------------------------------------------- state, for tests and main

    /** Creates a member (as registration would). */
    public StubState.Member addMember(String mobile, String password, String name) {
        synchronized (state) {
            if (findMember(mobile) != null) {
                throw new IllegalArgumentException("member exists: " + mobile);
            }
            StubState.Member member = new StubState.Member(state.nextMemberId++);
            member.mobile = mobile;
            member.password = password;
            member.name = name;
            member.cardNo = String.format(Locale.US, "M%08d", member.memberId);
            member.referralCode = String.format(Locale.US, "R%05d", member.memberId); // 6 letters or digits, as the app takes it
            member.points.put(1, 0);
            state.members.put(member.memberId, member);
            vouchers.seed(member);
            coupons.seed(member);
            return member;
        }
    }

    /** The member with this mobile, or null. Read its fields inside {@link #readState}. */
    public StubState.Member member(String mobile) {
        synchronized (state) {
            return findMember(mobile);
        }
    }

    public List<StubState.Member> members() {
        synchronized (state) {
            return new ArrayList<>(state.members.values());
        }
    }

    /** Issues a token for the member, as a login would; the app can be given it as its stored token. */
    public String issueToken(String mobile) {
        synchronized (state) {
            StubState.Member member = findMember(mobile);
            if (member == null) {
                throw new IllegalArgumentException("no member " + mobile);
            }
            return newSession(member, "").token;
        }
    }

    /** Makes the token answer TOKEN_IS_EXPIRED from now on. */
    public void expireToken(String token) {
        synchronized (state) {
            StubState.Session session = state.sessions.get(token);
            if (session != null) {
                session.expired = true;
            }
        }
    }

    /** The tokens currently known (issued and not logged out), by member mobile. */
    public Map<String, String> tokens() {
        synchronized (state) {
            Map<String, String> tokens = new LinkedHashMap<>();
            for (StubState.Session session : state.sessions.values()) {
                tokens.put(session.token, state.members.get(session.memberId).mobile);
            }
            return tokens;
        }
    }

    /** term id → version the member has read. */
    public Map<Integer, String> readTerms(String mobile) {
        synchronized (state) {
            StubState.Member member = findMember(mobile);
            return member == null ? Collections.emptyMap() : new LinkedHashMap<>(member.readTerms);
        }
    }

    public void setTermVersion(int termId, String version) {
        synchronized (state) {
            state.terms.get(termId).version = version;
        }
    }

    public String config(String key) {
        synchronized (state) {
            return state.config.get(key);
        }
    }

    public void setConfig(String key, String value) {
        synchronized (state) {
            state.config.put(key, value);
        }
    }

    /** Adds a reservation for the member (as bookingTable/create would); date yyyy-MM-dd, time HH:mm. */
    public JsonObject addReservation(String mobile, int brandId, String storeId, String storeName,
                                     String date, String time, int people) {
        synchronized (state) {
            StubState.Member member = findMember(mobile);
            if (member == null) {
                throw new IllegalArgumentException("no member " + mobile);
            }
            int number = member.reservations.size() + 1;
            JsonObject r = new JsonObject();
            r.addProperty("rvnm_id", String.format(Locale.US, "%d%04d", member.memberId, number));
            r.addProperty("rvnm_code", String.format(Locale.US, "B%06d", member.memberId * 100 + number));
            r.addProperty("rvnm_name", member.name);
            r.addProperty("rvnm_mobile", member.mobile);
            r.addProperty("d_rvnm", date);
            r.addProperty("t_rvnm", time);
            r.addProperty("rvnm_man", String.valueOf(people));
            r.addProperty("rvnm_man1", String.valueOf(people));
            r.addProperty("rvnm_man2", "0");
            r.addProperty("rvnm_title", "");
            r.addProperty("rvnm_service1", "");
            r.addProperty("rvnm_service2", "");
            r.addProperty("rvpn_service1", "");
            r.addProperty("rvpn_service2", "");
            r.addProperty("rvnm_source", "APP");
            r.addProperty("rvnm_note", "");
            r.addProperty("stor_id", storeId);
            r.addProperty("stor_name", storeName);
            // the booking system names the brand by its code
            JsonObject brand = state.brands.get(brandId);
            r.addProperty("brnd_id", brand == null ? String.valueOf(brandId) : brand.get("brand_code").getAsString());
            r.addProperty("cardNumber", member.cardNo);
            r.addProperty("is_cancel", "F");
            r.addProperty("is_arrive", "F");
            r.addProperty("is_confirm", "T");
            r.addProperty("can_cancel", "T");
            r.addProperty("can_update", "T");
            member.reservations.add(r);
            return r.deepCopy();
        }
    }

    /** The voucher calls' data and the counter's and payment's doings on it (VoucherCalls). */
    public VoucherCalls vouchers() {
        return vouchers;
    }

    /** The coupon calls' data and a store counter's use of a coupon (CouponCalls). */
    public CouponCalls coupons() {
        return coupons;
    }

    /** The TS Bank wallet calls, for tests standing at a store's counter. */
    public WalletCalls wallet() {
        return wallet;
    }

    /** Reads the state under the server's lock. */
    public <T> T readState(Function<StubState, T> reader) {
        synchronized (state) {
            return reader.apply(state);
        }
    }

    /** Changes the state under the server's lock. */
    public void withState(Consumer<StubState> writer) {
        synchronized (state) {
            writer.accept(state);
        }
    }

    /** Every call answered so far, oldest first. */
    public List<RequestRecord> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    // ---------------------------------------------------------------- signing helpers, for tests

    /** The http body the app sends for this body json: {"sign": Base64(json) + "." + mac}. */
    public static String signedBody(String json) {
        String base64Body = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        JsonObject body = new JsonObject();
        body.addProperty("sign", base64Body + "." + StubCrypto.sign(StubKeys.BODY_KEY, base64Body));
        return GSON.toJson(body);
    }

    /** Posts an http body as it is to path (e.g. "brand/search_brand"); returns the response text. */
    public String post(String path, String httpBody) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(httpBody.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Decrypts a relay payload with the params key (null if it is not one). */
    public static String decryptPayload(String payload) {
        return StubCrypto.decrypt(StubKeys.PARAMS_KEY, payload);
    }

    // ---------------------------------------------------------------- http

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            if ("GET".equals(exchange.getRequestMethod())) {
                if (path.startsWith("images/")) {
                    send(exchange, 200, "image/png", image(path.substring("images/".length())));
                } else if (path.equals("tsbank/bind_card") || path.equals("tsbank/bind_card/success")) {
                    String html = bindCard(exchange.getRequestURI(), path.endsWith("/success"));
                    send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                } else if (pages.containsKey(path)) {
                    String html;
                    synchronized (state) {
                        html = pages.get(path).render(exchange.getRequestURI(), exchange.getRequestHeaders().getFirst("member-access-token"));
                    }
                    send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            byte[] request = exchange.getRequestBody().readAllBytes();
            String appId = exchange.getRequestHeaders().getFirst("app-id");
            String deviceUuid = exchange.getRequestHeaders().getFirst("device-uuid");
            JsonObject response = answer(path, new String(request, StandardCharsets.UTF_8), appId, deviceUuid);
            int status = "API_NOT_FOUND".equals(response.getAsJsonObject("rcrm").get("rc").getAsString()) ? 404 : 200;
            send(exchange, status, "application/json; charset=utf-8", GSON.toJson(response).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Verifies the signed body, runs the route and wraps the envelope. */
    JsonObject answer(String path, String httpBody, String appId, String deviceUuid) {
        Call call = null;
        String rc = "C01";
        String rm = "";
        String rmDetail = "";
        JsonElement results = new JsonObject();
        try {
            Handler handler = routes.get(path);
            if (handler == null) {
                throw new StubError("API_NOT_FOUND", "查無此服務");
            }
            call = new Call(path, verify(httpBody), deviceUuid);
            synchronized (state) {
                results = handler.handle(call);
            }
            rm = call.rm;
        } catch (StubError e) {
            rc = e.rc;
            rm = e.rm;
            rmDetail = path;
            results = new JsonObject();
        }
        JsonObject rcrm = new JsonObject();
        rcrm.addProperty("rc", rc);
        rcrm.addProperty("rm", rm);
        rcrm.addProperty("rm_detail", rmDetail);
        JsonObject response = new JsonObject();
        response.add("rcrm", rcrm);
        response.add("results", results);
        if (call != null && call.next != null && "C01".equals(rc)) {
            response.addProperty("next", call.next);
        }
        RequestRecord record = new RequestRecord(path, call != null ? call.apiName : null, rc,
                call != null ? call.token : null, appId, deviceUuid);
        synchronized (requests) {
            requests.add(record);
        }
        if (verbose) {
            System.out.println("[stub] " + record);
        }
        return response;
    }

    /** The body json of a GeneralSignBody whose signature is right; SIGNATURE_ERROR otherwise. */
    private static JsonObject verify(String httpBody) {
        String sign;
        try {
            sign = string(JsonParser.parseString(httpBody).getAsJsonObject(), "sign");
        } catch (RuntimeException e) {
            throw new StubError("SIGNATURE_ERROR", "簽章錯誤");
        }
        if (sign == null) {
            throw new StubError("SIGNATURE_ERROR", "簽章錯誤");
        }
        int dot = sign.indexOf('.');
        if (dot <= 0 || dot == sign.length() - 1) {
            throw new StubError("SIGNATURE_ERROR", "簽章錯誤");
        }
        String base64Body = sign.substring(0, dot);
        String mac = sign.substring(dot + 1);
        if (!StubCrypto.verify(StubKeys.BODY_KEY, base64Body, mac)) {
            throw new StubError("SIGNATURE_ERROR", "簽章錯誤");
        }
        try {
            String json = new String(Base64.getDecoder().decode(base64Body), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StubError("SIGNATURE_ERROR", "簽章錯誤");
        }
    }

    // ---------------------------------------------------------------- routes

    private void registerRoutes() {
        routes.put("config/brief_config", call -> keyValues("brief_config", state.config, call));
        routes.put("config/brief_copywriting_config", call -> keyValues("brief_copywriting_config", state.copywriting, call));
        routes.put("term/brief_term", this::briefTerm);
        routes.put("term/my_read_term", this::myReadTerm);
        routes.put("term/read_term", this::readTerm);
        routes.put("cms/search_cms_list_item", this::searchCmsListItem);
        routes.put("cms/cms_list_category_information", this::cmsListCategoryInformation);
        routes.put("cms/cms_book", this::cmsBook);
        routes.put("cms/cms_book_page", this::cmsBookPage);
        routes.put("cms/cms_hyperlink_information", this::cmsHyperlinkInformation);
        routes.put("brand/search_brand", this::searchBrand);
        routes.put("brand/brand_information", this::brandInformation);
        routes.put("member/member_card", this::memberCard);
        routes.put("member/member_profile", this::memberProfile);
        routes.put("member/member_summary", this::memberSummary);
        routes.put("mission/search_mission", this::searchMission);
        routes.put("relay/send_payload", this::relay);

        relayRoutes.put("/TSBankWallet/get_card_list", this::walletCardList);
        relayRoutes.put("/TSBankWallet/get_bind_card_url", this::walletBindCardUrl);
        relayRoutes.put("/TSBankWallet/get_card_pay_code", this::walletCardPayCode);
        relayRoutes.put("/TSBankWallet/delete_card", this::walletDeleteCard);
        relayRoutes.put("/bookingTable/search", this::bookingSearch);

        // Each module's calls stand in a file of their own, one line a path below its heading.
        // member account (MemberCalls)
        MemberCalls account = new MemberCalls(this);
        routes.put("member/login", account::login);
        routes.put("member/login_verify", account::loginVerify);
        routes.put("member/resend_login_verify", account::resendLoginVerify);
        routes.put("member/logout", account::logout);
        routes.put("member/register_check", account::registerCheck);
        routes.put("member/register", account::register);
        routes.put("member/register_verify", account::registerVerify);
        routes.put("member/resend_register_verify", account::resendRegisterVerify);
        routes.put("member/update_register_mobile", account::updateRegisterMobile);
        routes.put("member/forget_password", account::forgetPassword);
        routes.put("member/forget_password_sms", account::forgetPasswordSms);
        routes.put("member/forget_password_verify", account::forgetPasswordVerify);
        routes.put("member/resend_forget_verify", account::resendForgetVerify);
        routes.put("member/reset_password", account::resetPassword);
        routes.put("third_party_login/login_with_provider", account::loginWithProvider);
        routes.put("third_party_login/login_with_external_member", account::loginWithExternalMember);
        routes.put("third_party_login/login_with_third_crm_data", account::loginWithThirdCrmData);

        // member hub (MemberHubCalls)
        MemberHubCalls hub = new MemberHubCalls(this);
        routes.put("member/update_member_photo", hub::updateMemberPhoto);
        routes.put("member/update_member_profile", hub::updateMemberProfile);
        routes.put("member/third_party_bind_information", hub::thirdPartyBindInformation);
        routes.put("member/bind_third_party", hub::bindThirdParty);
        routes.put("member/unbind_third_party", hub::unbindThirdParty);
        routes.put("member/update_member_mobile", hub::updateMemberMobile);
        routes.put("member/member_verify", hub::memberVerify);
        routes.put("member/resend_member_verify", hub::resendMemberVerify);
        routes.put("member/verify_member_password", hub::verifyMemberPassword);
        routes.put("member/update_member_password", hub::updateMemberPassword);
        routes.put("member/referr_information", hub::referrInformation);
        routes.put("level/level_information", hub::levelInformation);
        routes.put("push/update_push_token", hub::updatePushToken);
        relayRoutes.put("/EInvoice/verify_mobile_barcode", hub::verifyMobileBarcode);

        // vouchers (VoucherCalls)
        vouchers = new VoucherCalls(this);
        routes.put("voucher/voucher_activity_category", vouchers::activityCategory);
        routes.put("voucher/search_voucher_activity", vouchers::searchActivity);
        routes.put("voucher/voucher_activity_information", vouchers::activityInformation);
        routes.put("voucher/voucher_information", vouchers::voucherInformation);
        routes.put("voucher/create_voucher_order", vouchers::createOrder);
        routes.put("voucher/my_voucher_order_list", vouchers::orderList);
        routes.put("voucher/my_voucher_order_detail", vouchers::orderDetail);
        routes.put("voucher/my_voucher_list", vouchers::myVoucherList);
        routes.put("voucher/my_voucher_detail", vouchers::myVoucherDetail);
        routes.put("voucher/my_voucher_usage", vouchers::myVoucherUsage);
        routes.put("voucher/transfer_my_voucher", vouchers::transfer);
        routes.put("voucher/redeem_voucher_transfer_code", vouchers::transferCode);
        routes.put("voucher/receive_voucher_transfer_code", vouchers::receive);

        // reservations and payment (ReservationCalls)
        ReservationCalls reservations = new ReservationCalls(this);
        relayRoutes.put("/bookingTable/getStoreBookingTableInformation", reservations::storeInformation);
        relayRoutes.put("/bookingTable/getStoreAvailableBookingTablePeriods", reservations::periods);
        relayRoutes.put("/bookingTable/getStoreTerm", reservations::term);
        relayRoutes.put("/bookingTable/getStorePrepaidPlans", reservations::plans);
        openRelayActions.addAll(java.util.Arrays.asList("/bookingTable/getStoreBookingTableInformation",
                "/bookingTable/getStoreAvailableBookingTablePeriods", "/bookingTable/getStoreTerm", "/bookingTable/getStorePrepaidPlans"));
        relayRoutes.put("/bookingTable/create", reservations::create);
        relayRoutes.put("/bookingTable/update", reservations::update);
        relayRoutes.put("/bookingTable/delete", reservations::delete);
        routes.put("payment/init", reservations::paymentInit);
        routes.put("payment/pay_auth", reservations::payAuth);
        routes.put("payment/my_payment_detail", reservations::myPaymentDetail);
        routes.put("payment/modify", reservations::modify);
        routes.put("payment/refund_apply", reservations::refundApply);
        pages.put("web/recipe", reservations::recipePage);
        pages.put("web/recipe/favorite", reservations::favoritePage);
        pages.put("web/add_receipt", reservations::addReceiptPage);
        pages.put("web/rsvn_inline", reservations::inlineBookingPage);
        pages.put("web/questionnaire", reservations::questionnairePage);

        // transactions, inbox (TransactionCalls, InboxCalls)
        TransactionCalls transactions = new TransactionCalls(this);
        InboxCalls inbox = new InboxCalls(this);
        routes.put("relay/send_encrypt_payload", transactions::sendEncryptPayload);
        routes.put("inbox/public_message_inbox", inbox::publicMessageInbox);
        routes.put("inbox/member_message_inbox", inbox::memberMessageInbox);
        routes.put("notification/member_notification_inbox", inbox::memberNotificationInbox);
        routes.put("inbox/read_message", inbox::readMessage);
        routes.put("inbox/message_unread_count", inbox::messageUnreadCount);

        // TS Bank wallet (WalletCalls)
        wallet = new WalletCalls(this);
        routes.put("member/check_payment_password", wallet::checkPaymentPassword);
        routes.put("member/init_payment_password", wallet::initPaymentPassword);
        routes.put("member/verify_payment_password", wallet::verifyPaymentPassword);
        routes.put("member/update_payment_password", wallet::updatePaymentPassword);
        routes.put("member/send_payment_password_update_verify_code", wallet::sendPaymentPasswordUpdateVerifyCode);
        routes.put("member/update_payment_password_verify", wallet::updatePaymentPasswordVerify);
        routes.put("member/reset_payment_password", wallet::resetPaymentPassword);
        relayRoutes.put("/TSBankWallet/get_card_pay_history", wallet::cardPayHistory);
        relayRoutes.put("/TSBankWallet/get_pay_status", wallet::payStatus);

        // points (PointCalls)
        PointCalls points = new PointCalls(this);
        routes.put("point/point_information", points::pointInformation);
        routes.put("point/external_point_information", points::externalPointInformation);
        routes.put("point/point_history", points::pointHistory);
        routes.put("point/point_due_to_expire", points::pointDueToExpire);
        routes.put("pointactivity/brief_point_activity_type", points::briefPointActivityType);
        routes.put("pointactivity/search_point_activity", points::searchPointActivity);
        routes.put("pointactivity/point_activity_information", points::pointActivityInformation);
        routes.put("pointactivity/redeem_point_activity", points::redeemPointActivity);

        // coupons (CouponCalls)
        coupons = new CouponCalls(this);
        routes.put("couponactivity/brief_coupon_activity_type", coupons::briefCouponActivityType);
        routes.put("couponactivity/search_coupon_activity", coupons::searchCouponActivity);
        routes.put("couponactivity/coupon_activity_information", coupons::couponActivityInformation);
        routes.put("couponactivity/redeem_coupon_activity", coupons::redeemCouponActivity);
        routes.put("mycoupon/coupon_information", coupons::couponInformation);
        routes.put("mycoupon/my_coupon_list", coupons::myCouponList);
        routes.put("mycoupon/my_coupon_detail", coupons::myCouponDetail);
        routes.put("mycoupon/redeem_coupon", coupons::redeemCoupon);
        routes.put("mycoupon/transfer_my_coupon", coupons::transferMyCoupon);

        // stores and menus (StoreCalls)
        stores = new StoreCalls(this);
        routes.put("store/search_store", stores::searchStore);
        routes.put("store/store_information", stores::storeInformation);
        routes.put("store/search_coupon_available_store", c -> stores.availableStores(c, "coupon_id", stores.couponStores, "all_brands_avaliable"));
        routes.put("store/search_voucher_available_store", stores::voucherAvailableStores);
        routes.put("store/search_privilege_available_store", c -> stores.availableStores(c, "privilege_id", stores.privilegeStores, null));
        routes.put("menu/brief_menu_list", stores::briefMenuList);
        routes.put("menu/brief_menu_item_category", stores::briefMenuItemCategory);
        routes.put("menu/menu_item_information", stores::menuItemInformation);

        // missions and rewards (MissionCalls)
        MissionCalls missions = new MissionCalls(this);
        routes.put("mission/search_my_mission", missions::searchMyMission);
        routes.put("mission/mission_information", missions::missionInformation);
        routes.put("mission/milestone_information", missions::milestoneInformation);
        routes.put("mission/my_mission_information", missions::myMissionInformation);
        routes.put("mission/my_reward_redeem_status", missions::myRewardRedeemStatus);
        routes.put("mission/task_information", missions::taskInformation);
        routes.put("mission/my_task_history", missions::myTaskHistory);
        routes.put("mission/app_complete", missions::appComplete);
        routes.put("mission/search_my_achievement", missions::searchMyAchievement);
        routes.put("reward/my_reward_list", missions::myRewardList);
        routes.put("reward/my_reward_detail", missions::myRewardDetail);
        routes.put("reward/reward_redeem", missions::rewardRedeem);

        // brands, news, CMS, service (BrandCalls)

    }

    // config

    private JsonElement keyValues(String name, Map<String, String> values, Call call) {
        List<String> keys = strings(call.params, "keys");
        JsonArray list = new JsonArray();
        if (keys.isEmpty()) {
            keys = new ArrayList<>(values.keySet());
        }
        for (String key : keys) {
            if (values.containsKey(key)) {
                list.add(StubState.keyValue(key, values.get(key)));
            }
        }
        return single(name, list);
    }

    // terms

    private JsonElement briefTerm(Call call) {
        List<String> types = strings(call.params, "type");
        Map<String, JsonArray> byType = new LinkedHashMap<>();
        for (StubState.Term term : state.terms.values()) {
            if (types.isEmpty() || types.contains(term.type)) {
                byType.computeIfAbsent(term.type, t -> new JsonArray()).add(termJson(term, term.version));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byType.entrySet()) {
            list.add(termInformation(entry.getKey(), entry.getValue()));
        }
        return single("brief_term", list);
    }

    private JsonElement myReadTerm(Call call) {
        StubState.Member member = requireMember(call);
        List<String> types = strings(call.params, "type");
        if (types.isEmpty()) {
            for (StubState.Term term : state.terms.values()) {
                if (!types.contains(term.type)) {
                    types.add(term.type);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (String type : types) {
            JsonArray read = new JsonArray();
            for (StubState.Term term : state.terms.values()) {
                String version = member.readTerms.get(term.id);
                if (term.type.equals(type) && version != null) {
                    read.add(termJson(term, version));
                }
            }
            list.add(termInformation(type, read));
        }
        return single("my_read_term", list);
    }

    private JsonElement readTerm(Call call) {
        StubState.Member member = requireMember(call);
        List<Integer> ids = ints(call.params, "term_ids");
        if (ids.isEmpty()) {
            throw new StubError("PARAMETER_ERROR", "參數錯誤");
        }
        for (Integer id : ids) {
            if (!state.terms.containsKey(id)) {
                throw new StubError("TERM_IS_NOT_EXIST", "條款不存在");
            }
        }
        for (Integer id : ids) {
            member.readTerms.put(id, state.terms.get(id).version);
        }
        return new JsonObject();
    }

    private static JsonObject termJson(StubState.Term term, String version) {
        JsonObject o = new JsonObject();
        o.addProperty("id", term.id);
        o.addProperty("type", term.type);
        o.addProperty("title", term.title);
        o.addProperty("content", term.content);
        o.addProperty("version", version);
        return o;
    }

    private static JsonObject termInformation(String type, JsonArray terms) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("terms", terms);
        return o;
    }

    // cms

    private JsonElement searchCmsListItem(Call call) {
        String type = string(call.params, "type");
        if (type == null || type.isEmpty()) {
            throw new StubError("PARAMETER_ERROR", "參數錯誤");
        }
        List<Integer> brandIds = ints(call.params, "brand_ids");
        List<Integer> categoryIds = ints(call.params, "cms_list_category_ids");
        String now = StubState.now();
        JsonArray list = new JsonArray();
        for (StubState.CmsItem item : state.cmsItems) {
            if (!item.type.equals(type)
                    || now.compareTo(item.startsAt) < 0 || now.compareTo(item.endsAt) > 0
                    || (!brandIds.isEmpty() && !brandIds.contains(item.brandId))
                    || (!categoryIds.isEmpty() && !categoryIds.contains(item.categoryId))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("brand_id", item.brandId);
            o.addProperty("title", item.title);
            o.addProperty("sub_title", item.subTitle);
            o.add("feature_image", StubState.image(item.image, 750, 422));
            o.add("link_block", item.linkBlock.deepCopy());
            o.addProperty("release_starts_at", item.startsAt);
            o.addProperty("release_ends_at", item.endsAt);
            list.add(o);
        }
        return single("search_cms_list_item_results", list);
    }

    private JsonElement cmsListCategoryInformation(Call call) {
        String type = string(call.params, "type");
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : state.cmsCategories.entrySet()) {
            if (type == null || type.isEmpty() || type.equals(entry.getKey())) {
                JsonObject o = new JsonObject();
                o.addProperty("type", entry.getKey());
                o.add("cms_list_category", entry.getValue().deepCopy());
                list.add(o);
            }
        }
        return single("cms_list_category_information", list);
    }

    private JsonElement cmsBook(Call call) {
        JsonObject book = state.books.get(integer(call.params, "book_id"));
        if (book == null) {
            throw new StubError("CMS_BOOK_IS_NOT_EXIST", "查無此內容");
        }
        return single("cms_book", book.deepCopy());
    }

    private JsonElement cmsBookPage(Call call) {
        Integer pageId = integer(call.params, "page_id");
        for (JsonObject book : state.books.values()) {
            for (JsonElement chapter : book.getAsJsonArray("chapters")) {
                for (JsonElement page : chapter.getAsJsonObject().getAsJsonArray("pages")) {
                    if (pageId != null && pageId == page.getAsJsonObject().get("page_id").getAsInt()) {
                        return single("cms_book_page", page.deepCopy());
                    }
                }
            }
        }
        throw new StubError("CMS_PAGE_IS_NOT_EXIST", "查無此內容");
    }

    private JsonElement cmsHyperlinkInformation(Call call) {
        Integer linkId = integer(call.params, "link_id");
        Boolean withParameters = linkId == null ? null : state.hyperlinksWithParameters.get(linkId);
        if (withParameters == null) {
            throw new StubError("CMS_LINK_IS_NOT_EXIST", "查無此連結");
        }
        JsonArray data = new JsonArray();
        if (withParameters) {
            data.add(StubState.keyValue("source", "app"));
            StubState.Member member = optionalMember(call);
            if (member != null) {
                data.add(StubState.keyValue("member_no", member.cardNo));
            }
        }
        return single("data", data);
    }

    // brand

    private JsonElement searchBrand(Call call) {
        JsonArray ids = new JsonArray();
        for (Integer id : state.brands.keySet()) {
            ids.add(id);
        }
        return single("brand_ids", ids);
    }

    private JsonElement brandInformation(Call call) {
        List<Integer> ids = ints(call.params, "brand_ids");
        boolean fullInfo = bool(call.params, "full_info");
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, JsonObject> entry : state.brands.entrySet()) {
            if (ids.isEmpty() || ids.contains(entry.getKey())) {
                JsonObject brand = entry.getValue().deepCopy();
                if (!fullInfo) {
                    brand.remove("content");
                    brand.remove("link_block");
                }
                list.add(brand);
            }
        }
        return single("brand_information", list);
    }

    // member

    private JsonElement memberCard(Call call) {
        StubState.Member member = requireMember(call);
        JsonArray cardInfo = new JsonArray();
        cardInfo.add(StubState.keyValue("會員卡號", member.cardNo));
        JsonObject codeInfo = new JsonObject();
        codeInfo.add("card_info", cardInfo);
        return single("code_info", codeInfo);
    }

    private JsonElement memberProfile(Call call) {
        StubState.Member member = requireMember(call);
        JsonObject profile = new JsonObject();
        profile.addProperty("mobile", member.mobile);
        profile.addProperty("name", member.name);
        profile.addProperty("email", member.email);
        profile.addProperty("gender", member.gender);
        profile.addProperty("birthday", member.birthday);
        profile.addProperty("city", member.city);
        profile.addProperty("district", member.district);
        profile.addProperty("einvoice_carrier_no", member.einvoiceCarrierNo);
        profile.addProperty("referral_code", member.referralCode);
        if (!member.photoUrl.isEmpty()) {
            profile.add("photo", StubState.image(member.photoUrl, 200, 200));
        }
        member.profileExtras.forEach(profile::addProperty);
        return single("member_profile", profile);
    }

    private JsonElement memberSummary(Call call) {
        StubState.Member member = requireMember(call);
        int points = 0;
        JsonArray currentPoint = new JsonArray();
        for (Map.Entry<Integer, Integer> entry : member.points.entrySet()) {
            JsonObject point = new JsonObject();
            point.addProperty("point_id", entry.getKey());
            point.addProperty("amount", String.valueOf(entry.getValue()));
            currentPoint.add(point);
            points += entry.getValue();
        }
        JsonObject currentLevel = new JsonObject();
        currentLevel.addProperty("level_id", member.levelId);
        currentLevel.addProperty("level_end_datetime", StubState.endOfYear());
        JsonObject levelSummary = new JsonObject();
        levelSummary.add("current_level", currentLevel);
        levelSummary.add("next_level", levelProgress(member.levelId + 1, points, 1000 * member.levelId));
        levelSummary.add("renew_level", levelProgress(member.levelId, points, 500 * member.levelId));
        JsonObject pointSummary = new JsonObject();
        pointSummary.add("current_point", currentPoint);
        JsonObject couponSummary = new JsonObject();
        couponSummary.addProperty("valid_coupon_amount", member.validCoupons);
        JsonArray voucherSummary = new JsonArray();
        for (Map.Entry<String, Integer> entry : member.vouchers.entrySet()) {
            JsonObject voucher = new JsonObject();
            voucher.addProperty("voucher_box", entry.getKey());
            voucher.addProperty("valid_voucher_amount", entry.getValue());
            voucherSummary.add(voucher);
        }
        JsonObject results = new JsonObject();
        results.add("level_summary", levelSummary);
        results.add("point_summary", pointSummary);
        results.add("coupon_summary", couponSummary);
        results.add("voucher_summary", voucherSummary);
        return results;
    }

    private static JsonObject levelProgress(int levelId, int amount, int requirement) {
        JsonObject progress = new JsonObject();
        progress.addProperty("type", "point");
        progress.addProperty("amount", String.valueOf(amount));
        progress.addProperty("requirement", String.valueOf(requirement));
        progress.addProperty("progress", Math.min(1.0, requirement == 0 ? 1.0 : amount / (double) requirement));
        JsonArray list = new JsonArray();
        list.add(progress);
        JsonObject level = new JsonObject();
        level.addProperty("level_id", levelId);
        level.add("progress", list);
        return level;
    }

    // mission

    private JsonElement searchMission(Call call) {
        Integer offset = integer(call.params, "offset");
        int from = offset == null ? 0 : Math.max(0, offset);
        List<Integer> active = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : state.missions.entrySet()) {
            if (entry.getValue()) {
                active.add(entry.getKey());
            }
        }
        JsonArray ids = new JsonArray();
        for (int i = from; i < active.size() && i < from + PAGE; i++) {
            ids.add(active.get(i));
        }
        if (from + PAGE < active.size()) {
            call.next = from + PAGE;
        }
        JsonObject results = new JsonObject();
        results.add("mission_ids", ids);
        results.addProperty("system_datetime", StubState.now());
        return results;
    }

    // relay

    private JsonElement relay(Call call) {
        String apiName = string(call.params, "api_name");
        call.apiName = apiName;
        // a guest may ask the open actions (member null); the others need a member
        StubState.Member member = openRelayActions.contains(apiName) ? optionalMember(call) : requireMember(call);
        RelayHandler handler = apiName == null ? null : relayRoutes.get(apiName);
        if (handler == null) {
            throw new StubError("RELAY_API_NAME_ERROR", "查無此服務");
        }
        JsonElement body = call.params.get("request_body");
        JsonObject requestBody = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        JsonObject payload = handler.handle(call, member, call.params, requestBody);
        JsonObject results = new JsonObject();
        results.addProperty("api_name", apiName);
        results.addProperty("payload", StubCrypto.encrypt(StubKeys.PARAMS_KEY, GSON.toJson(payload)));
        return results;
    }

    private JsonObject walletCardList(Call call, StubState.Member member, JsonObject relayParameter, JsonObject requestBody) {
        JsonArray cards = new JsonArray();
        for (StubState.Card card : member.cards) {
            JsonObject o = new JsonObject();
            o.addProperty("card_token", card.cardToken);
            o.addProperty("card_name", card.cardName);
            o.addProperty("card_number", card.cardNumber);
            o.addProperty("card_type", card.cardType);
            o.addProperty("card_status", card.status);
            cards.add(o);
        }
        JsonObject payload = new JsonObject();
        payload.add("card_data", cards);
        return payload;
    }

    private JsonObject walletBindCardUrl(Call call, StubState.Member member, JsonObject relayParameter, JsonObject requestBody) {
        String session = randomHex(12);
        state.bindSessions.put(session, member.memberId);
        JsonObject payload = new JsonObject();
        payload.addProperty("bind_card_url", baseUrl() + "tsbank/bind_card?session=" + session);
        return payload;
    }

    private JsonObject walletCardPayCode(Call call, StubState.Member member, JsonObject relayParameter, JsonObject requestBody) {
        StubState.Card card = findCard(member, string(requestBody, "card_token"));
        if (card == null) {
            return walletError("CARD_IS_NOT_EXIST", "查無此卡片");
        }
        if (member.paymentPassword != null) {
            String given = StubCrypto.plainField(StubKeys.PARAMS_KEY, string(relayParameter, "payment_password"));
            if (!member.paymentPassword.equals(given)) {
                return walletError("PAYMENT_PASSWORD_ERROR", "支付密碼錯誤");
            }
        }
        StringBuilder code = new StringBuilder("TS");
        for (int i = 0; i < 16; i++) {
            code.append(RANDOM.nextInt(10));
        }
        card.lastPayCode = code.toString();
        JsonObject payCode = new JsonObject();
        payCode.addProperty("barcode", card.lastPayCode);
        payCode.addProperty("duration", 60);
        JsonObject payload = new JsonObject();
        payload.add("card_pay_code", payCode);
        return payload;
    }

    private JsonObject walletDeleteCard(Call call, StubState.Member member, JsonObject relayParameter, JsonObject requestBody) {
        StubState.Card card = findCard(member, string(requestBody, "card_token"));
        if (card == null) {
            return walletError("CARD_IS_NOT_EXIST", "查無此卡片");
        }
        member.cards.remove(card);
        return new JsonObject();
    }

    static JsonObject walletError(String rc, String rm) {
        JsonObject rcrm = new JsonObject();
        rcrm.addProperty("rc", rc);
        rcrm.addProperty("rm", rm);
        rcrm.addProperty("rm_detail", "");
        JsonObject payload = new JsonObject();
        payload.add("rcrm", rcrm);
        return payload;
    }

    private JsonObject bookingSearch(Call call, StubState.Member member, JsonObject relayParameter, JsonObject requestBody) {
        String from = digits(string(requestBody, "d_rvnm_f"));
        String to = digits(string(requestBody, "d_rvnm_t"));
        String id = string(requestBody, "rvnm_id");
        String brandId = string(requestBody, "brnd_id");
        String storeId = string(requestBody, "stor_id");
        String isCancel = string(requestBody, "is_cancel");
        JsonArray list = new JsonArray();
        for (JsonObject r : member.reservations) {
            String date = digits(string(r, "d_rvnm"));
            if ((from != null && date.compareTo(from) < 0) || (to != null && date.compareTo(to) > 0)
                    || (id != null && !id.isEmpty() && !id.equals(string(r, "rvnm_id")))
                    || (brandId != null && !brandId.isEmpty() && !brandId.equals(string(r, "brnd_id")))
                    || (storeId != null && !storeId.isEmpty() && !storeId.equals(string(r, "stor_id")))
                    || (isCancel != null && !isCancel.isEmpty() && !isCancel.equals(string(r, "is_cancel")))) {
                continue;
            }
            list.add(r.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("rsvnnumber", list);
        data.add("rvqm_service", state.reservationServices.deepCopy());
        JsonObject payload = new JsonObject();
        payload.addProperty("isdone", "T");
        payload.addProperty("message", "");
        payload.add("data", data);
        return payload;
    }

    /** The TS Bank page the bind url opens: the card to bind and a confirm link; its success page
     *  (tsbank/bind_card/success) binds a new card to the member of the session once. */
    private String bindCard(URI uri, boolean confirmed) {
        String session = null;
        String query = uri.getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("session=")) {
                    session = pair.substring("session=".length());
                }
            }
        }
        synchronized (state) {
            Integer memberId = session == null ? null
                    : confirmed ? state.bindSessions.remove(session) : state.bindSessions.get(session);
            StubState.Member member = memberId == null ? null : state.members.get(memberId);
            if (member == null) {
                return "<html><body><p>綁定連結已失效</p></body></html>";
            }
            if (!confirmed) {
                return "<html><body><p>示範銀行信用卡</p><a href=\"bind_card/success?session=" + session
                        + "\">確認綁定</a></body></html>";
            }
            int number = state.nextCardNo++;
            String last4 = String.format(Locale.US, "%04d", (member.memberId * 37 + number) % 10000);
            StubState.Card card = new StubState.Card("ct-" + randomHex(8), "示範銀行信用卡", "**** **** **** " + last4);
            member.cards.add(card);
            return "<html><body><p>綁定完成：" + card.cardNumber + "</p></body></html>";
        }
    }

    // ---------------------------------------------------------------- members and tokens

    StubState.Member findMember(String mobile) {
        for (StubState.Member member : state.members.values()) {
            if (member.mobile.equals(mobile)) {
                return member;
            }
        }
        return null;
    }

    static StubState.Card findCard(StubState.Member member, String cardToken) {
        for (StubState.Card card : member.cards) {
            if (card.cardToken.equals(cardToken)) {
                return card;
            }
        }
        return null;
    }

    StubState.Session newSession(StubState.Member member, String deviceUuid) {
        StubState.Session session = new StubState.Session("tk-" + randomHex(16), member.memberId,
                System.currentTimeMillis(), deviceUuid == null ? "" : deviceUuid);
        state.sessions.put(session.token, session);
        return session;
    }

    /** The member of the call's token; TOKEN_IS_NOT_EXIST / TOKEN_IS_EXPIRED otherwise. */
    StubState.Member requireMember(Call call) {
        StubState.Session session = call.token == null ? null : state.sessions.get(call.token);
        if (session == null || !state.members.containsKey(session.memberId)) {
            throw new StubError("TOKEN_IS_NOT_EXIST", "請重新登入");
        }
        if (session.expired || System.currentTimeMillis() - session.issuedAt > TOKEN_LIFETIME_MILLIS) {
            throw new StubError("TOKEN_IS_EXPIRED", "登入逾時，請重新登入");
        }
        return state.members.get(session.memberId);
    }

    /** The member of the call's token when it is a valid one; null otherwise (calls open to all). */
    StubState.Member optionalMember(Call call) {
        try {
            return requireMember(call);
        } catch (StubError e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- images

    private byte[] image(String name) throws IOException {
        synchronized (images) {
            byte[] png = images.get(name);
            if (png == null) {
                BufferedImage img = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
                Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
                for (int x = 0; x < img.getWidth(); x++) {
                    for (int y = 0; y < img.getHeight(); y++) {
                        img.setRGB(x, y, color.getRGB());
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                png = out.toByteArray();
                images.put(name, png);
            }
            return png;
        }
    }

    // ---------------------------------------------------------------- json helpers

    static JsonObject single(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e instanceof JsonNull) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** One page of the list from the call's offset; sets the next offset when more follow. */
    static <T> List<T> page(Call call, List<T> all) {
        Integer offset = integer(call.params, "offset");
        int from = offset == null ? 0 : Math.max(0, offset);
        if (from + PAGE < all.size()) {
            call.next = from + PAGE;
        }
        return all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size()));
    }

    static Integer integer(JsonObject o, String key) {
        String s = string(o, key);
        try {
            return s == null ? null : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean bool(JsonObject o, String key) {
        String s = string(o, key);
        return "true".equalsIgnoreCase(s) || "T".equals(s) || "1".equals(s);
    }

    /** A list of strings; a single string counts as a list of one. */
    static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e == null || e instanceof JsonNull) {
            return list;
        }
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonPrimitive()) {
                    list.add(item.getAsString());
                }
            }
        } else if (e.isJsonPrimitive()) {
            list.add(e.getAsString());
        }
        return list;
    }

    static List<Integer> ints(JsonObject o, String key) {
        List<Integer> list = new ArrayList<>();
        for (String s : strings(o, key)) {
            try {
                list.add((int) Double.parseDouble(s));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return list;
    }

    /** The first 8 digits of a date in any of yyyy-MM-dd, yyyy/MM/dd, yyyyMMdd; null if none. */
    static String digits(String date) {
        if (date == null) {
            return null;
        }
        String d = date.replaceAll("[^0-9]", "");
        if (d.length() < 8) {
            // e.g. "2024-1-5": let SimpleDateFormat read it
            for (String pattern : new String[]{"yyyy-M-d", "yyyy/M/d"}) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                    format.setLenient(false);
                    return new SimpleDateFormat("yyyyMMdd", Locale.US).format(format.parse(date));
                } catch (ParseException ignored) {
                    // next pattern
                }
            }
            return null;
        }
        return d.substring(0, 8);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format(Locale.US, "%02x", x));
        }
        return s.toString();
    }
}
