/*
 * Keeps all state in memory, seeded once from the seed JSON, and answers each request from a table
 * keyed by "METHOD path". When no key matches exactly, a key ending in "/" matches any longer path
 * that starts with it. handle is synchronized, so only one request at a time reads or changes
 * users, sessions, orders, held court slots and ticket stock. A booking takes its slots and stock
 * at once. Cancelling, refunding, or the payment timeout that is checked at the start of each
 * request gives them back.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import java.io.ByteArrayOutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * State and endpoints of the stand-in server, seeded from seed.json and kept in memory. Each reply
 * has the shape the app's bean for it reads: a {status, message, data} envelope or a root object.
 * State and helpers are package-private: the older screens' API (Legacy, LegacyAreas) works on the same state.
 */
final class Store {
    // seed records; field names as in seed.json
    static final class Seed { List<Area> areas; List<Sport> sports; List<Venue> venues; List<Ticket> tickets; List<Card> cards;
        List<Spot> spots; List<User> users; List<String> banners; Map<String, String> app; }
    static final class Area { long id, parent; String name; double lat, lon; }
    static final class Sport { String code, name; }
    static final class Venue { String id, name, keywords, sqId, place, phone, tags, facility, reminder, content, transform, panorama = ""; long regionId;
        double lat, lon, grade; int openHour, closeHour; List<String> imgs; List<Site> sites; }
    /** A bookable product of a venue: courts of one sport, a price per slot (peak from peakFrom and all weekend). */
    static final class Site { String id, sport, orderType; int orderTime, peakFrom; double price, peakPrice; List<Court> courts; transient Venue venue; }
    static final class Court { String id, name; boolean half; }
    /** A venue ticket or a scenic spot's product, sold per day for the coming days with a daily stock. */
    static final class Ticket { String id, venueId, title, sport, content = "", orderDesc = ""; double marketPrice, price, weekendPrice;
        int days, stock; List<String> imgs; transient Venue venue; transient Spot spot; }
    static final class Card { String id, venueId, code, title, cardType, illustrate, content, orderDesc; double price, marketPrice; transient Venue venue; }
    static final class Spot { String id, name, address, phone, description, grade, openHour, closeHour; long regionId; double lat, lon;
        List<String> imgs; List<Ticket> products; }
    static final class User { long id; String phone, password, nick, logo = "", birthday, hobby, openId, unionId; int sex; double height, weight;
        List<Coupon> coupons = new ArrayList<>(); }
    static final class Coupon { String id, name, rule, memo, start, end; int type; List<String> products = List.of(); boolean used; }

    /** An order as SpecificBean / ContentOrderBean read it; transient fields stay on the server. */
    static final class Order {
        String orderId, productId, productTitle, productSignImg, venueId, venueName, infos, orderDate, travelDate, cancelDate = "",
                confirmDate = "", linkMan, linkPhone, payType = "", payDate = "", interfaceOrderId, orderPassword, printDate = "",
                orderMemo, memberId, changeState = "0", adjust = "", skuList = "", totalAmount, operator = "", paramBody = "", cardType = "";
        int orderType, productType, productNum, state = 1, isConfirm, isPrint, payMinute = 10, interfaceId, isRealName;
        double orderMoney, oldOrderMoney, memOrderMoney, oldMemOrderMoney;
        List<String> interfaceTicketIds = new ArrayList<>();
        List<Map<String, Object>> itemTickets = new ArrayList<>();
        transient long userId, created;
        transient String couponId, stockKey;
        transient List<String> holds = new ArrayList<>();
    }

    record Session(long userId, long expires) { }
    record Sms(String code, long expires) { }
    record Collect(String id, long userId, String type, String collectId, String createTime) { }

    /** A refusal: HTTP 200 with {status, message} (http false), or an HTTP error with a Spring-style body. */
    static final class Fail extends RuntimeException {
        final int code;
        final boolean http;
        Fail(int code, String message, boolean http) { super(message); this.code = code; this.http = http; }
    }

    interface Handler { Object handle(Request r) throws Exception; }

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final long TOKEN_LIFE = 7L * 24 * 3600 * 1000, SMS_LIFE = 5 * 60 * 1000;
    static final int[] COLOURS = {0x4E79A7, 0xF28E2B, 0xE15759, 0x76B7B2, 0x59A14F, 0xEDC948, 0xB07AA1, 0xFF9DA7, 0x9C755F};
    static final byte[] EMPTY_ZIP = Arrays.copyOf(new byte[]{'P', 'K', 5, 6}, 22);

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random random = new SecureRandom();
    final Seed seed;
    final Map<Long, Area> areas = new LinkedHashMap<>();
    final Map<String, Sport> sports = new LinkedHashMap<>();
    final Map<String, Venue> venues = new LinkedHashMap<>();
    final Map<String, Site> sites = new HashMap<>();
    final Map<String, Ticket> tickets = new LinkedHashMap<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    final Map<String, Spot> spots = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> taken = new HashMap<>();   // court|date|start -> order id
    final Map<String, Integer> sold = new HashMap<>();   // ticket|date -> tickets sold
    final List<Order> orders = new ArrayList<>();
    final List<Collect> collects = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Long, List<Map<String, Object>>> albums = new LinkedHashMap<>();   // uid -> pictures {id, uid, name}
    final Map<String, String> wxTokens = new HashMap<>(); // WeChat access/refresh token -> openid
    private final Map<String, Handler> routes = new HashMap<>();
    String host = "";   // Host header of the request being answered, for picture links
    long nextId = 1, lastUserId;

    Store(Reader seedJson) {
        seed = gson.fromJson(seedJson, Seed.class);
        seed.areas.forEach(a -> areas.put(a.id, a));
        seed.sports.forEach(s -> sports.put(s.code, s));
        for (Venue v : seed.venues) {
            venues.put(v.id, v);
            v.sites.forEach(s -> { s.venue = v; sites.put(s.id, s); });
        }
        seed.tickets.forEach(t -> { t.venue = venues.get(t.venueId); tickets.put(t.id, t); });
        seed.cards.forEach(c -> { c.venue = venues.get(c.venueId); cards.put(c.id, c); });
        for (Spot s : seed.spots) {
            spots.put(s.id, s);
            s.products.forEach(t -> { t.spot = s; t.venueId = s.id; t.imgs = s.imgs; tickets.put(t.id, t); });
        }
        seed.users.forEach(u -> { users.put(u.id, u); lastUserId = Math.max(lastUserId, u.id); });

        route("POST /app/sms/send", this::sendSms);
        route("POST /app/login/sms", this::loginSms);
        route("POST /app/login/password", this::loginPassword);
        route("POST /app/login/wechat", this::wechatLogin);
        route("POST /app/login/wechat/bind", this::wechatBind);
        route("POST /app/password/reset", this::resetPassword);
        route("GET /app/password/change", this::changePassword);
        route("GET /app/member/info", this::mine);
        route("POST /app/member/update", this::updateMine);
        route("GET /app/member/logoff", this::logoff);
        route("POST /app/file/upload", this::upload);
        route("POST /app/feedback", this::feedback);
        route("GET /app/index/next", this::home);
        route("GET /app/index", this::home);
        route("GET /app/area/children", this::areaChildren);
        route("GET /app/sport/list", this::sportList);
        route("GET /app/venue/list", this::venueList);
        route("GET /app/venue/ticket/list", this::ticketList);
        route("GET /app/venue/detail", this::venueDetail);
        route("GET /app/venue/sites", this::venueSites);
        route("GET /app/ticket/detail", this::ticketDetail);
        route("GET /app/ticket/price", this::ticketPrice);
        route("GET /app/card/detail", this::cardDetail);
        route("GET /app/view/list", this::viewList);
        route("GET /app/view/detail", this::viewDetail);
        route("POST /app/collect/add", this::collect);
        route("POST /app/collect/cancel", this::uncollect);
        route("GET /app/collect/list", this::collectList);
        route("POST /app/order/book", this::book);
        route("POST /app/pay/submit", this::pay);
        route("GET /app/order/list", this::orderList);
        route("GET /app/order/cancel", this::cancel);
        route("GET /app/order/detail/", this::orderDetail);
        route("GET /app/coupon/list", this::coupons);
        route("GET /app/coupon/order", this::couponsForOrder);
        route("GET /apk/ver.json", r -> seed.app);
        route("GET /apk/myapp.apk", r -> new Reply(200, "application/vnd.android.package-archive", EMPTY_ZIP));
        route("GET /img/", r -> new Reply(200, "image/png", png(COLOURS[Math.floorMod(r.path.hashCode(), COLOURS.length)])));
        route("GET /files/", this::file);
        route("GET /sns/oauth2/access_token", this::wechatToken);
        route("GET /sns/oauth2/refresh_token", this::wechatRefresh);
        route("GET /sns/userinfo", this::wechatUser);
        for (Legacy.Area area : LegacyAreas.ALL) area.register(this);
    }

    void route(String key, Handler handler) {
        routes.put(key, handler);
    }

    /** The handler registered for a key, or null: an area that takes over a path hands the other calls on to it. */
    Handler routed(String key) {
        return routes.get(key);
    }

    synchronized Reply handle(Request r) {
        host = r.host == null ? "" : r.host;
        expireUnpaid();
        String key = r.method + " " + r.path;
        Handler handler = routes.get(key);
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if (handler == null && e.getKey().endsWith("/") && key.startsWith(e.getKey())) handler = e.getValue();
        }
        try {
            if (handler == null) throw http(404, "Not Found");
            Object body = handler.handle(r);
            return body instanceof Reply reply ? reply : json(200, body);
        } catch (Fail f) {
            return json(f.http ? f.code : 200, f.http ? map("timestamp", stamp(), "status", f.code, "error", f.code == 401
                    ? "Unauthorized" : "Bad Request", "message", f.getMessage(), "path", r.path) : msg(f.code, f.getMessage()));
        } catch (NumberFormatException | DateTimeException e) {
            return json(400, map("timestamp", stamp(), "status", 400, "error", "Bad Request", "message", "参数错误", "path", r.path));
        } catch (Exception e) {
            e.printStackTrace();
            return json(500, map("timestamp", stamp(), "status", 500, "error", "Internal Server Error", "message", "服务器异常", "path", r.path));
        }
    }

    /** The last SMS code sent to this phone and not yet used, or null. */
    synchronized String smsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code();
    }

    /** Publishes a new version of the app: ver.json answers it from now on. */
    synchronized void publish(String verCode, String verName, String verMsg) {
        seed.app.put("verCode", verCode);
        seed.app.put("verName", verName);
        seed.app.put("verMsg", verMsg);
    }

    /** The payment provider's notice that an unpaid order was paid: state 2. False when no such order. */
    synchronized boolean paid(String orderId) {
        Order o = orders.stream().filter(x -> x.orderId.equals(orderId) && x.state == 1).findFirst().orElse(null);
        if (o == null) return false;
        o.state = 2;
        o.payDate = stamp();
        return true;
    }

    // ---- sign-in and account ----

    private Object sendSms(Request r) {
        // No SMS goes out here. The code is only printed to standard output and kept in sms, where
        // the server's lastSmsCode reads it back.
        String phone = r.p("mobile");
        if (!phone.matches("1\\d{10}")) throw refuse("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone, new Sms(code, System.currentTimeMillis() + SMS_LIFE));
        System.out.println("SMS code for " + phone + ": " + code);
        return msg(200, "验证码已发送");
    }

    void checkSms(String phone, String code) {
        Sms s = sms.get(phone);
        if (s == null || !s.code().equals(code)) throw refuse("验证码错误");
        sms.remove(phone);
        if (s.expires() < System.currentTimeMillis()) throw refuse("验证码已过期，请重新获取");
    }

    /** SMS login; a phone without an account gets one. */
    private Object loginSms(Request r) {
        String phone = r.j("mobile");
        checkSms(phone, r.j("smsCode"));
        User u = byPhone(phone);
        return ok(token(u != null ? u : newUser(phone)));
    }

    private Object loginPassword(Request r) {
        User u = byPhone(r.j("principal"));
        if (u == null || u.password == null || !u.password.equals(r.j("password"))) throw refuse("账号或密码错误");
        return ok(token(u));
    }

    private Object wechatLogin(Request r) {
        String openId = r.j("openId");
        User u = openId.isEmpty() ? null : users.values().stream().filter(x -> openId.equals(x.openId)).findFirst().orElse(null);
        return ok(u == null ? map("token", "", "phone", "", "flag", 0) : map("token", token(u), "phone", u.phone, "flag", 1));
    }

    /** Binds a WeChat account to a phone (checked by SMS code); a new phone gets an account from the WeChat profile. */
    private Object wechatBind(Request r) {
        String phone = r.j("phone");
        if (r.j("openId").isEmpty()) throw refuse("微信授权信息缺失");
        checkSms(phone, r.j("smsCode"));
        User u = byPhone(phone);
        if (u == null) {
            u = newUser(phone);
            u.nick = r.j("nickName");
            u.logo = r.j("avatarUrl");
            u.sex = r.j("gender").isEmpty() ? 0 : Integer.parseInt(r.j("gender"));
        }
        u.openId = r.j("openId");
        u.unionId = r.j("unionId");
        return ok(map("token", token(u), "phone", phone, "flag", 1));
    }

    private Object resetPassword(Request r) {
        String phone = r.j("mobile"), password = r.j("password");
        User u = byPhone(phone);
        if (u == null) throw refuse("该手机号未注册");
        if (password.length() < 6) throw refuse("密码至少6位");
        checkSms(phone, r.j("smsCode"));
        u.password = password;
        sessions.values().removeIf(s -> s.userId() == u.id);
        return msg(200, "密码重置成功");
    }

    private Object changePassword(Request r) {
        User u = user(r);
        if (r.p("newPassword").length() < 6) throw refuse("密码至少6位");
        checkSms(u.phone, r.p("smsCode"));
        u.password = r.p("newPassword");
        sessions.values().removeIf(s -> s.userId() == u.id);
        return msg(200, "密码修改成功，请重新登录");
    }

    /** The profile; an unknown or expired token answers status 110 in the envelope, as MineFragment reads it. */
    private Object mine(Request r) {
        User u;
        try {
            u = user(r);
        } catch (Fail f) {
            return msg(110, f.getMessage());
        }
        Map<String, Object> m = map("id", u.id, "appCode", "dongsport", "ulogo", url(u.logo), "unick", u.nick, "usex", u.sex,
                "uheight", u.height, "uweight", u.weight, "ubirthday", u.birthday, "uhobby", u.hobby, "uid", String.valueOf(u.id), "umobile", u.phone);
        for (String k : "uctime uacount ufcount uage uemail usignature utype uindexLogo udeposit ucomeid ucome upassid upasswd ugroup usalt uvalidStatus".split(" ")) {
            m.put(k, "");
        }
        return ok(m);
    }

    private Object updateMine(Request r) {
        User u = user(r);
        if (r.j("unick").isEmpty()) throw refuse("请填写昵称");
        double height = Double.parseDouble(r.j("uheight")), weight = Double.parseDouble(r.j("uweight"));
        u.logo = r.j("ulogo");
        u.nick = r.j("unick");
        u.sex = Integer.parseInt(r.j("usex"));
        u.height = height;
        u.weight = weight;
        u.birthday = r.j("ubirthday");
        u.hobby = r.j("uhobby");
        return msg(200, "保存成功");
    }

    private Object logoff(Request r) {
        User u = user(r);
        users.remove(u.id);
        sessions.values().removeIf(s -> s.userId() == u.id);
        collects.removeIf(c -> c.userId() == u.id);
        return msg(200, "账号已注销");
    }

    private Object upload(Request r) {
        user(r);
        byte[] data = r.files.get("file");
        if (data == null || data.length == 0) throw refuse("请选择图片");
        String name = r.p("file"), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String stored = (nextId++) + ext;
        files.put(stored, data);
        return ok(map("success", true, "filePath", "http://" + host + "/files/" + stored));
    }

    private Object file(Request r) {
        String name = r.path.substring("/files/".length());
        byte[] data = files.get(name);
        if (data == null) throw http(404, "文件不存在");
        return new Reply(200, name.endsWith(".png") ? "image/png" : "image/jpeg", data);
    }

    private Object feedback(Request r) {
        User u = user(r);
        if (r.j("content").isEmpty() || r.j("mobile").isEmpty()) throw refuse("请填写建议和联系方式");
        feedback.add(map("memberId", u.id, "content", r.j("content"), "mobile", r.j("mobile"), "createTime", stamp()));
        return msg(200, "提交成功，感谢您的反馈");
    }

    // ---- home, areas, sports ----

    private Object home(Request r) {
        String area = r.p("areaId");
        double[] at = origin(r, area);
        List<Venue> inArea = venues.values().stream().filter(v -> !area.isEmpty() && inArea(v.regionId, area)).toList();
        return ok(map(
                "venueInfoList", inArea.stream().sorted(Comparator.comparingDouble((Venue v) -> -v.grade)).limit(10)
                        .map(v -> venueRow(v, at, null)).toList(),
                "infoAreaList", areas.values().stream().filter(a -> a.parent == 100).map(a -> map("treeId", a.id, "treeName", a.name)).toList(),
                "infoSportTypeList", sports.values().stream().map(this::sportRow).toList(),
                "adSeatBanners", seed.banners.stream().map(this::url).toList(),
                "nearVenues", inArea.stream().filter(v -> within(at, v.lat, v.lon, "10"))
                        .sorted(Comparator.comparingDouble(v -> km(at, v.lat, v.lon))).limit(10).map(v -> venueRow(v, at, null)).toList(),
                "viewFlag", spots.values().stream().anyMatch(s -> !area.isEmpty() && inArea(s.regionId, area)) ? 1 : 0,
                "flag", "0"));
    }

    private Object areaChildren(Request r) {
        user(r);
        String parent = r.p("areaId");
        return ok(map("infoAreaDtos", areas.values().stream().filter(a -> String.valueOf(a.parent).equals(parent))
                .map(a -> map("treeId", a.id, "viewCount", spots.values().stream().filter(s -> inArea(s.regionId, String.valueOf(a.id))).count(),
                        "flag", false, "treeName", a.name)).toList()));
    }

    private Object sportList(Request r) {
        user(r);
        return ok(map("list", sports.values().stream().map(this::sportRow).toList()));
    }

    Map<String, Object> sportRow(Sport s) {
        long venueCount = venues.values().stream().filter(v -> v.sites.stream().anyMatch(x -> x.sport.equals(s.code))).count();
        return map("code", s.code, "name", s.name, "pcode", "0", "hot", 1, "tablename", "", "fullname", s.name, "venuename", s.name + "馆",
                "py", "", "num", venueCount, "prodNum", sites.values().stream().filter(x -> x.sport.equals(s.code)).count(), "isAppHome", 1,
                "isAppVenue", 1, "flag", false, "onum", 0, "z", "", "status", 1, "venueNum", venueCount);
    }

    // ---- venues, tickets, cards, scenic spots ----

    private Object venueList(Request r) {
        User u = user(r);
        double[] at = origin(r, r.p("areaId"));
        String sport = r.p("sportType"), key = r.p("keyWord");
        List<Venue> found = venues.values().stream().filter(v -> inArea(v.regionId, r.p("areaId")) && inArea(v.regionId, r.p("regionId"))
                        && (sport.isEmpty() || v.sites.stream().anyMatch(s -> s.sport.equals(sport)))
                        && (key.isEmpty() || (v.name + v.keywords + v.place + sportNames(v)).contains(key))
                        && within(at, v.lat, v.lon, r.p("maxDistance")))
                .sorted(order(r.p("sortOrder"), this::minPrice, v -> km(at, v.lat, v.lon), v -> v.grade, at)).toList();
        return page(r, found, v -> {
            Map<String, Object> m = venueRow(v, at, u);
            m.put("tagsStr", Arrays.asList(v.tags.split(",")));
            return m;
        });
    }

    private Object ticketList(Request r) {
        User u = user(r);
        double[] at = origin(r, r.p("areaId"));
        String sport = r.p("sportType"), key = r.p("keyWord");
        List<Ticket> found = tickets.values().stream().filter(t -> t.venue != null && inArea(t.venue.regionId, r.p("areaId"))
                        && inArea(t.venue.regionId, r.p("regionId")) && (sport.isEmpty() || sport.equals(t.sport))
                        && (key.isEmpty() || (t.title + t.venue.name).contains(key)) && within(at, t.venue.lat, t.venue.lon, r.p("maxDistance")))
                .sorted(order(r.p("sortOrder"), t -> t.price, t -> km(at, t.venue.lat, t.venue.lon), t -> t.venue.grade, at)).toList();
        return page(r, found, t -> ticketRow(t, at, u));
    }

    private Object venueDetail(Request r) {
        User u = user(r);
        Venue v = venues.get(r.p("venueId"));
        if (v == null && spots.containsKey(r.p("venueId"))) return spotAsVenue(spots.get(r.p("venueId")), u);
        if (v == null) throw http(404, "场馆不存在");
        Area city = areas.get(areas.get(v.regionId).parent);
        Map<String, Object> m = venueRow(v, null, u);
        m.putAll(map("panoramaImg", url(v.panorama), "ispartner", 1, "pronum", v.sites.size(), "verify", 1, "ishome", 1, "tel400", "", "click", 0, "hot", 0,
                "commentnum", 0, "viewId", "", "areaId", String.valueOf(city.id), "areaName", city.name, "status", 1, "parentCustId", "",
                "userId", "", "cityId", String.valueOf(city.id), "cityName", city.name, "orderNum", "0", "geohash", "", "isOrder", 1,
                "openHour", String.valueOf(v.openHour), "closeHour", String.valueOf(v.closeHour), "createTime", "", "pr", 0,
                "marketPrice", minPrice(v), "dpId", "", "dpStatus", 0, "memo", "", "spell", "", "szm", "", "reminder", v.reminder, "bndId", "",
                "facility", v.facility, "venueService", "", "aliId", "", "holdPeople", 0, "merchantGrade", 0, "content", v.content,
                "inputWay", 0, "orderCount", "0",
                "ticketList", tickets.values().stream().filter(t -> t.venue == v).map(t -> map("id", t.id, "title", t.title,
                        "signImg", url(t.imgs.get(0)), "marketPrice", t.marketPrice, "salePrice", t.price)).toList(),
                "cardList", cards.values().stream().filter(c -> c.venue == v).map(this::cardRow).toList(),
                "siteList", v.sites.stream().map(s -> map("id", s.id, "sportName", sports.get(s.sport).name, "salePrice", s.price,
                        "orderType", s.orderType, "type", false)).toList()));
        return m;
    }

    /** A scenic spot in the venue's shape, from the spot's own data: a spot order's venueId is the spot's id. */
    Map<String, Object> spotAsVenue(Spot s, User u) {
        Area region = areas.get(s.regionId), city = areas.get(region.parent);
        return map("venueId", s.id, "venueName", s.name, "keywords", s.name, "regionId", String.valueOf(s.regionId), "regionName", region.name,
                "place", s.address, "phone", s.phone, "mapaddr", s.address, "imgs", s.imgs.stream().map(this::url).collect(Collectors.joining(",")),
                "signImg", url(s.imgs.get(0)), "parentId", String.valueOf(city.id), "opentime", s.openHour + ":00-" + s.closeHour + ":00",
                "lat", s.lat, "lon", s.lon, "venueGrade", Double.parseDouble(s.grade), "viewId", s.id, "areaId", String.valueOf(city.id),
                "areaName", city.name, "cityId", String.valueOf(city.id), "cityName", city.name, "status", 1, "isOrder", 1,
                "openHour", s.openHour, "closeHour", s.closeHour, "minPrice", spotPrice(s), "content", s.description,
                "collectionStatus", collected(u, "3", s.id) ? 1 : 0, "ticketList", s.products.stream().map(t -> map("id", t.id, "title", t.title,
                        "signImg", url(s.imgs.get(0)), "marketPrice", t.marketPrice, "salePrice", t.price)).toList(),
                "cardList", List.of(), "siteList", List.of());
    }

    /** The courts of one product for a day (full or half courts), each with its slots. */
    private Object venueSites(Request r) {
        user(r);
        Site s = sites.get(r.p("productId"));
        if (s == null) throw http(404, "场地不存在");
        LocalDate day = r.p("bookDate").isEmpty() ? LocalDate.now() : LocalDate.parse(r.p("bookDate"));
        boolean half = r.p("orderType").equals("1");
        Venue v = s.venue;
        return map("venuePrice", s.courts.stream().filter(c -> c.half == half).map(c -> map("venueSiteInfoName", c.name,
                        "venueSiteInfoId", c.id, "saasPriceList", slots(s, c, day))).toList(),
                "orderTime", s.orderTime,
                "venueInfo", map("venueId", v.id, "keywords", v.keywords, "place", v.place, "signImg", url(v.imgs.get(0)),
                        "openHour", String.valueOf(v.openHour), "closeHour", String.valueOf(v.closeHour), "tags", v.tags, "venueName", v.name),
                "dayList", IntStream.range(0, 7).mapToObj(i -> LocalDate.now().plusDays(i))
                        .map(d -> map("date", d.toString(), "week", week(d))).toList());
    }

    /** Slots from opening to the last hour (as the app's grid draws them); num 0 when booked or past. */
    List<Map<String, Object>> slots(Site s, Court c, LocalDate day) {
        List<Map<String, Object>> list = new ArrayList<>();
        int step = s.orderTime == 0 ? 30 : 60;
        for (int m = s.venue.openHour * 60; m < (s.venue.closeHour + 1) * 60; m += step) {
            String start = String.format("%02d:%02d", m / 60, m % 60), end = String.format("%02d:%02d", (m + step) / 60, (m + step) % 60);
            double price = (weekend(day) || m >= s.peakFrom * 60 ? s.peakPrice : s.price) / (c.half ? 2 : 1);
            LocalDateTime begins = day.atStartOfDay().plusMinutes(m);
            boolean free = begins.isAfter(LocalDateTime.now()) && day.isBefore(LocalDate.now().plusDays(7))
                    && !taken.containsKey(c.id + "|" + day + "|" + start);
            list.add(map("venueSiteInfoName", c.name, "venueSiteInfoId", c.id, "cost", price, "price", price, "salePrice", price,
                    "marketPrice", price, "num", free ? 1 : 0, "needGroup", false, "range", "", "lockType", free ? 0 : 1, "lockId", 0,
                    "packageId", 0, "orderId", 0, "linkMan", "", "mobile", "", "time", start + "-" + end));
        }
        return list;
    }

    private Object ticketDetail(Request r) {
        User u = user(r);
        Ticket t = tickets.get(r.p("infoId"));
        if (t == null || t.venue == null) throw refuse("门票不存在");
        Venue v = t.venue;
        return ok(map("id", t.id, "title", t.title, "productType", 3, "marketPrice", t.marketPrice, "salePrice", t.price,
                "imgs", t.imgs.stream().map(this::url).collect(Collectors.joining(",")), "signImg", url(t.imgs.get(0)),
                "productContent", t.content, "validityType", 0, "validityCon", "预订日当天有效", "orderDesc", t.orderDesc,
                "startTime", System.currentTimeMillis(), "priceCalendar", IntStream.range(0, t.days).mapToObj(i -> LocalDate.now().plusDays(i))
                        .map(d -> map("date", d.toString(), "salePrice", price(t, d), "flag", false, "num", left(t, d))).toList(),
                "venueId", v.id, "venueName", v.name, "lat", v.lat, "lon", v.lon, "openHour", String.valueOf(v.openHour),
                "closeHour", String.valueOf(v.closeHour), "opentime", v.openHour + ":00-" + v.closeHour + ":00", "phone", v.phone,
                "tel400", "", "place", v.place,
                "otherTickets", tickets.values().stream().filter(x -> x.venue == v && x != t).map(x -> ticketRow(x, null, u)).toList(),
                "collectionStatus", collected(u, "2", t.id) ? "1" : "0"));
    }

    private Object ticketPrice(Request r) {
        user(r);
        Ticket t = tickets.get(r.p("id"));
        LocalDate day = LocalDate.parse(r.p("date"));
        if (t == null) throw refuse("商品不存在");
        if (!onSale(t, day)) throw refuse("该日期不可预订");
        return ok(map("date", day.toString(), "salePrice", String.valueOf(price(t, day)), "num", String.valueOf(left(t, day))));
    }

    private Object cardDetail(Request r) {
        user(r);
        Card c = cards.get(r.p("productId"));
        if (c == null) throw refuse("会员卡不存在");
        return ok(cardRow(c));
    }

    private Object viewList(Request r) {
        user(r);
        double[] at = origin(r, r.p("areaId"));
        String key = r.p("keyword"), grade = r.p("grade");
        List<Spot> found = spots.values().stream().filter(s -> inArea(s.regionId, r.p("areaId")) && (key.isEmpty() || (s.name + s.address).contains(key))
                        && (grade.isEmpty() || grade.equals(s.grade)) && within(at, s.lat, s.lon, r.p("maxDistance")))
                .sorted(order("", s -> 0, s -> km(at, s.lat, s.lon), s -> Double.parseDouble(s.grade), at)).toList();
        return page(r, found, s -> {
            Area city = areas.get(areas.get(s.regionId).parent);
            return map("viewId", s.id, "viewName", s.name, "address", s.address, "phone", s.phone, "fax", "", "ticketCount", s.products.size(),
                    "saleCount", spotSold(s), "saleMoney", 0, "saleOrder", 0, "spell", "", "spellMin", "", "areaId", city.id, "areaName", city.name,
                    "website", "", "state", 1, "createDate", "", "email", "", "viewName1", "", "viewName2", "", "custId", 248016, "agentCustId", 0,
                    "engName", "", "playTime", 2.0, "signImg", url(s.imgs.get(0)), "img", url(s.imgs.get(0)), "grade", s.grade,
                    "bountyPolicy", "", "memo", "", "description", s.description, "jqjt", "", "jqts", "", "yhrq", "",
                    "distance", distance(at, s.lat, s.lon), "minPrice", spotPrice(s), "openHour", s.openHour, "closeHour", s.closeHour);
        });
    }

    private Object viewDetail(Request r) {
        user(r);
        Spot s = spots.get(r.p("viewId"));
        if (s == null) throw refuse("景点不存在");
        Area city = areas.get(areas.get(s.regionId).parent);
        return ok(map("viewInfo", map("viewId", s.id, "viewName", s.name, "address", s.address, "openHour", s.openHour, "closeHour", s.closeHour,
                        "phone", s.phone, "description", s.description, "fax", "", "ticketCount", s.products.size(), "saleCount", spotSold(s),
                        "saleMoney", "0", "saleOrder", 0, "spell", "", "spellMin", "", "areaId", city.id, "areaName", city.name, "website", "",
                        "state", 1, "viewName2", "", "longitude", String.valueOf(s.lon), "latitude", String.valueOf(s.lat), "custclass", "景区",
                        "engName", "", "playTime", "2", "signImg", url(s.imgs.get(0)), "img", s.imgs.stream().map(this::url).collect(Collectors.joining(",")),
                        "grade", s.grade, "memo", "", "distance", "", "minPrice", String.valueOf(spotPrice(s))),
                "productInfos", s.products.stream().map(t -> map("id", t.id, "title", t.title, "getType", 0, "productType", 3, "areaId", city.id,
                        "startTime", 0, "startNum", 1, "isOnlinepay", 1, "isCancel", 1, "isEdit", 0, "isSend", 0, "imgs", url(s.imgs.get(0)),
                        "status", 1, "moneyNum", 0, "orderNum", sold(t), "peopleNum", 0, "price", price(t, LocalDate.now()),
                        "signImg", url(s.imgs.get(0)), "createDate", "", "custId", "248016", "updateDate", "", "venueId", s.id,
                        "startDate", LocalDate.now().toString(), "endDate", LocalDate.now().plusDays(t.days - 1).toString())).toList()));
    }

    Map<String, Object> venueRow(Venue v, double[] at, User u) {
        Area region = areas.get(v.regionId);
        Site cheapest = v.sites.stream().min(Comparator.comparingDouble(s -> s.price)).orElseThrow();
        return map("venueId", v.id, "infoId", Long.parseLong(v.id), "venueName", v.name, "keywords", v.keywords,
                "regionId", String.valueOf(v.regionId), "regionName", region.name, "updateTime", "", "place", v.place, "phone", v.phone,
                "canswip", 1, "canpark", v.tags.contains("停车") ? 1 : 0, "mapaddr", v.place,
                "imgs", v.imgs.stream().map(this::url).collect(Collectors.joining(",")), "signImg", url(v.imgs.get(0)),
                "parentId", String.valueOf(region.parent), "tags", v.tags, "tagsStr", v.tags, "ifpass", 1,
                "opentime", v.openHour + ":00-" + v.closeHour + ":00", "priceDesc", "", "transform", v.transform,
                "sport", v.sites.stream().map(s -> s.sport).collect(Collectors.joining(",")), "sportName", sportNames(v),
                "cheapestpro", sports.get(cheapest.sport).name, "mainweb", "", "fieldDesc", "", "venueGrade", v.grade,
                "minPrice", cheapest.price, "collectionStatus", collected(u, "1", v.id) ? 1 : 0, "lat", v.lat, "lon", v.lon,
                "distance", distance(at, v.lat, v.lon));
    }

    Map<String, Object> ticketRow(Ticket t, double[] at, User u) {
        return map("infoId", t.id, "infoTitle", t.title, "marketPrice", String.valueOf(t.marketPrice), "salePrice", t.price,
                "ticketDesc", t.content.replaceAll("<[^>]*>", ""), "signImg", url(t.imgs.get(0)), "venueId", t.venue.id,
                "venueName", t.venue.name, "lat", t.venue.lat, "lon", t.venue.lon, "collectionStatus", collected(u, "2", t.id) ? 1 : 0,
                "distance", distance(at, t.venue.lat, t.venue.lon));
    }

    Map<String, Object> cardRow(Card c) {
        Area city = areas.get(areas.get(c.venue.regionId).parent);
        long count = orders.stream().filter(o -> o.productId.equals(c.id) && o.state != 5).count();
        return map("id", c.id, "title", c.title, "getType", 0, "param1", "", "param2", "", "getPrice", "", "productType", 4,
                "illustrate", c.illustrate, "internalCode", "", "areaId", city.id, "areaName", c.venue.name, "startTime", 0, "startNum", 1,
                "isOnlinepay", 1, "isCancel", 1, "startDayNum", "", "refundSet", "", "isEdit", 0, "imgs", url(c.venue.imgs.get(0)),
                "signImg", url(c.venue.imgs.get(0)), "sendContent", "", "status", 1, "price", c.price, "moneyNum", 0, "orderNum", count,
                "peopleNum", 0, "createDate", "", "custId", "248016", "custName", c.venue.name, "marketPrice", c.marketPrice, "salePrice", c.price,
                "interfaceId", 0, "interfaceProdId", c.code, "agentCustId", "", "parentCustId", "", "totalNum", "", "audiStatus", 1,
                "audiExcuse", "", "audiUserId", "", "pubUserId", "", "saleScope", 0, "infoKey", "", "infoTitleDesc", c.cardType,
                "custAreaId", String.valueOf(city.id), "payMinute", 10, "updateUserId", "", "interfaceCustId", "", "isAutofinish", 0,
                "creditback", "", "orderLimitType", "", "audiDate", "", "updateDate", "", "isService", 0, "isSendSuccess", 0,
                "sendContentSuccess", "", "syncStatus", 0, "orderDesc", c.orderDesc, "pr", 0, "isConfirm", 0, "startDate", "", "endDate", "",
                "productContent", c.content);
    }

    // ---- collections ----

    private Object collect(Request r) {
        User u = user(r);
        String type = r.j("collectType"), id = r.j("collectId");
        if (!collectable(type, id)) throw refuse("收藏对象不存在");
        if (collected(u, type, id)) throw refuse("已经收藏过了");
        collects.add(new Collect(String.valueOf(nextId++), u.id, type, id, stamp()));
        return msg(200, "收藏成功");
    }

    private Object uncollect(Request r) {
        User u = user(r);
        String type = r.j("collectType"), id = r.j("collectId");
        if (!collects.removeIf(c -> c.userId() == u.id && c.type().equals(type) && c.collectId().equals(id))) throw refuse("尚未收藏");
        return msg(200, "已取消收藏");
    }

    private Object collectList(Request r) {
        User u = user(r);
        List<Collect> mine = new ArrayList<>(collects.stream().filter(c -> c.userId() == u.id && c.type().equals(r.p("type"))).toList());
        Collections.reverse(mine);
        return page(r, mine, c -> {
            Map<String, Object> m = map("id", c.id(), "collectType", Integer.parseInt(c.type()), "collectId", c.collectId(),
                    "memberId", String.valueOf(c.userId()), "createTime", c.createTime());
            if (c.type().equals("1")) {
                Venue v = venues.get(c.collectId());
                m.putAll(map("venueName", v.name, "venueSignImg", url(v.imgs.get(0)), "venueGrade", String.valueOf(v.grade),
                        "sportName", sportNames(v), "minPrice", String.valueOf(minPrice(v)), "productTitle", "", "productSignImg", "", "productPrice", ""));
            } else if (c.type().equals("2")) {
                Ticket t = tickets.get(c.collectId());
                m.putAll(map("venueName", t.venue.name, "venueSignImg", url(t.venue.imgs.get(0)), "venueGrade", String.valueOf(t.venue.grade),
                        "sportName", sports.get(t.sport).name, "minPrice", String.valueOf(t.price), "productTitle", t.title,
                        "productSignImg", url(t.imgs.get(0)), "productPrice", String.valueOf(t.price)));
            } else {
                Spot s = spots.get(c.collectId());
                m.putAll(map("venueName", s.name, "venueSignImg", url(s.imgs.get(0)), "venueGrade", s.grade, "sportName", "",
                        "minPrice", String.valueOf(spotPrice(s)), "productTitle", s.name, "productSignImg", url(s.imgs.get(0)),
                        "productPrice", String.valueOf(spotPrice(s))));
            }
            return m;
        });
    }

    boolean collectable(String type, String id) {
        return switch (type) {
            case "1" -> venues.containsKey(id);
            case "2" -> tickets.containsKey(id) && tickets.get(id).venue != null;
            case "3" -> spots.containsKey(id);
            default -> false;
        };
    }

    boolean collected(User u, String type, String id) {
        return u != null && collects.stream().anyMatch(c -> c.userId() == u.id && c.type().equals(type) && c.collectId().equals(id));
    }

    // ---- orders, payment, coupons ----

    /** Books court slots (a site product), tickets for a day, or a VIP card: one unpaid order. */
    private Object book(Request r) {
        User u = user(r);
        String phone = text(r.json.get("contactsVo"), "phone"), productId = r.j("productId");
        if (!phone.matches("1\\d{10}")) throw refuse("请填写正确的手机号");
        Order o = new Order();
        o.orderId = "DS" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", nextId++);
        o.interfaceOrderId = o.orderId;
        o.productId = productId;
        o.userId = u.id;
        o.memberId = String.valueOf(u.id);
        o.created = System.currentTimeMillis();
        o.orderDate = stamp();
        o.linkMan = text(r.json.get("contactsVo"), "name");
        o.linkPhone = phone;
        o.orderMemo = r.j("orderMemo");
        o.orderPassword = String.format("%06d", random.nextInt(1_000_000));
        if (sites.containsKey(productId)) bookSlots(o, sites.get(productId), r.json.get("createSiteList"), LocalDate.parse(r.j("travelDate")));
        else if (tickets.containsKey(productId)) bookTickets(o, tickets.get(productId), Integer.parseInt(r.j("productNum")), LocalDate.parse(r.j("travelDate")));
        else if (cards.containsKey(productId)) bookCard(o, cards.get(productId));
        else throw refuse("商品不存在");
        o.oldOrderMoney = o.memOrderMoney = o.oldMemOrderMoney = o.orderMoney;
        Coupon coupon = null;
        if (!r.j("couponId").isEmpty()) {
            coupon = u.coupons.stream().filter(c -> c.id.equals(r.j("couponId"))).findFirst().orElse(null);
            if (coupon == null || !usable(coupon, productId, o.orderMoney)) throw refuse("优惠券不可用");
            o.orderMoney = discount(coupon, o.orderMoney);
            o.couponId = coupon.id;
            coupon.used = true;
        }
        o.totalAmount = String.valueOf(o.orderMoney);
        for (int i = 1; i <= Math.max(o.holds.size(), o.productNum); i++) {
            String no = o.orderId.substring(2) + i;
            o.interfaceTicketIds.add(no);
            o.itemTickets.add(map("id", no, "name", o.productTitle, "orderId", o.orderId, "orderPassword", o.orderPassword,
                    "phone", phone, "salePrice", String.valueOf(o.oldOrderMoney / Math.max(o.holds.size(), o.productNum))));
        }
        o.holds.forEach(k -> taken.put(k, o.orderId));
        if (o.stockKey != null) sold.merge(o.stockKey, o.productNum, Integer::sum);
        orders.add(o);
        return ok(map("orderDate", o.orderDate, "orderMoney", o.orderMoney, "orderId", o.orderId));
    }

    void bookSlots(Order o, Site s, JsonElement slots, LocalDate day) {
        if (!(slots instanceof JsonArray list) || list.isEmpty()) throw refuse("请选择场次");
        List<String> infos = new ArrayList<>();
        for (JsonElement e : list) {
            String courtId = text(e, "siteNo"), time = text(e, "stime") + "-" + text(e, "etime");
            Court c = s.courts.stream().filter(x -> x.id.equals(courtId)).findFirst().orElseThrow(() -> refuse("场地不存在"));
            Map<String, Object> slot = slots(s, c, day).stream().filter(x -> x.get("time").equals(time)).findFirst()
                    .orElseThrow(() -> refuse("场次不存在"));
            String key = c.id + "|" + day + "|" + text(e, "stime");
            if ((int) slot.get("num") == 0 || o.holds.contains(key)) throw refuse(c.name + " " + time + " 已被预订");
            o.holds.add(key);
            o.orderMoney += (double) slot.get("price");
            infos.add(String.join(",", sports.get(s.sport).name, c.name, day.toString(), text(e, "stime"), text(e, "etime"),
                    String.valueOf(slot.get("price"))));
        }
        o.orderType = o.productType = 1;
        o.productTitle = sports.get(s.sport).name + "场地";
        o.productSignImg = url(s.venue.imgs.get(0));
        o.productNum = list.size();
        o.venueId = s.venue.id;
        o.venueName = s.venue.name;
        o.infos = String.join(";", infos);
        o.travelDate = day.toString();
    }

    void bookTickets(Order o, Ticket t, int count, LocalDate day) {
        if (count < 1) throw refuse("购买数量有误");
        if (!onSale(t, day)) throw refuse("该日期不可预订");
        if (left(t, day) < count) throw refuse("余票不足");
        o.orderType = o.productType = 3;
        o.productTitle = t.title;
        o.productSignImg = url(t.imgs.get(0));
        o.productNum = count;
        o.venueId = t.venue != null ? t.venue.id : t.spot.id;
        o.venueName = t.venue != null ? t.venue.name : t.spot.name;
        o.orderMoney = price(t, day) * count;
        o.travelDate = day.toString();
        o.infos = t.title + "," + count;
        o.stockKey = t.id + "|" + day;
    }

    void bookCard(Order o, Card c) {
        o.orderType = o.productType = 4;
        o.productTitle = c.title;
        o.productSignImg = url(c.venue.imgs.get(0));
        o.productNum = 1;
        o.venueId = c.venue.id;
        o.venueName = c.venue.name;
        o.orderMoney = c.price;
        o.travelDate = LocalDate.now().toString();
        o.infos = c.title;
        o.cardType = c.cardType;
    }

    /** Asks for a payment of an unpaid order: the WeChat Pay request as JSON text, or an Alipay order string. */
    private Object pay(Request r) {
        User u = user(r);
        Order o = order(u, r.j("orderId"));
        if (o == null) throw refuse("订单不存在");
        if (o.state != 1) throw refuse("订单当前状态不可支付");
        String amount = String.format("%.2f", o.orderMoney), nonce = new BigInteger(64, random).toString(16);
        switch (r.j("payServiceId")) {
            case "10003" -> {
                o.payType = "微信支付";
                // WeChat Pay signs all the sorted parameters together with the merchant key, using
                // MD5 or HMAC-SHA256. This sign is instead a SHA-1 of the order id, amount and
                // nonce alone, and appid and mch_id are fixed values.
                return ok(gson.toJson(map("appid", "wx-standin", "mch_id", "1900000109", "nonce_str", nonce, "prepay_id", "wx" + o.orderId,
                        "result_code", "SUCCESS", "return_code", "SUCCESS", "return_msg", "OK",
                        "sign", sha1(o.orderId + amount + nonce).toUpperCase(), "sign_status", true, "trade_type", "APP")));
            }
            case "10002" -> {
                o.payType = "支付宝支付";
                String content = gson.toJson(map("out_trade_no", o.orderId, "total_amount", amount, "subject", o.productTitle));
                // A real Alipay order string also carries sign_type, timestamp and version, and is
                // signed with the merchant's RSA key. Here the sign is a SHA-1 hex of biz_content
                // alone.
                return ok("app_id=standin&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                        + URLEncoder.encode(content, StandardCharsets.UTF_8) + "&sign=" + sha1(content));
            }
            default -> throw refuse("不支持的支付方式");
        }
    }

    private Object orderList(Request r) {
        User u = user(r);
        String state = r.p("orderStatus"), type = r.p("type");
        return page(r, orders.stream().filter(o -> o.userId == u.id && (state.isEmpty() || state.equals(String.valueOf(o.state)))
                        && (type.isEmpty() || type.equals(String.valueOf(o.orderType))))
                .sorted(Comparator.comparing((Order o) -> o.orderId).reversed()).toList(), o -> o);
    }

    private Object orderDetail(Request r) {
        Order o = order(user(r), r.path.substring(r.path.lastIndexOf('/') + 1));
        if (o == null) throw http(404, "订单不存在");
        return ok(o);
    }

    /** Cancels an unpaid order (state 5) or refunds a paid one (state 3); slots, stock and coupon are released. */
    private Object cancel(Request r) {
        Order o = order(user(r), r.p("orderId"));
        if (o == null) throw refuse("订单不存在");
        if (o.state > 2) throw refuse("订单当前状态不可取消");
        release(o, o.state == 2 ? 3 : 5);
        return msg(200, o.state == 5 ? "订单已取消" : "退款成功");
    }

    Order order(User u, String id) {
        return orders.stream().filter(o -> o.userId == u.id && o.orderId.equals(id)).findFirst().orElse(null);
    }

    void release(Order o, int state) {
        o.state = state;
        o.cancelDate = stamp();
        o.holds.forEach(taken::remove);
        if (o.stockKey != null) sold.merge(o.stockKey, -o.productNum, Integer::sum);
        User u = users.get(o.userId);
        if (o.couponId != null && u != null) u.coupons.stream().filter(c -> c.id.equals(o.couponId)).forEach(c -> c.used = false);
    }

    /** Unpaid orders are cancelled once their payMinute has passed. */
    void expireUnpaid() {
        long now = System.currentTimeMillis();
        orders.stream().filter(o -> o.state == 1 && o.created + o.payMinute * 60_000L < now).forEach(o -> release(o, 5));
    }

    /** The user's coupons: type 0 unused, 1 used, 2 expired; status 1 = usable now. */
    private Object coupons(Request r) {
        User u = user(r);
        return map("status", 200, "message", "成功", "content", u.coupons.stream().filter(c -> switch (r.p("type")) {
            case "1" -> c.used;
            case "2" -> !c.used && expired(c);
            default -> !c.used && !expired(c);
        }).map(c -> couponRow(c, !c.used && !expired(c))).toList());
    }

    /** The user's unused coupons for an order; status 1 when it applies to this product and amount. */
    private Object couponsForOrder(Request r) {
        User u = user(r);
        double money = r.p("money").matches("[0-9.]+") ? Double.parseDouble(r.p("money")) : 0;
        return map("status", 200, "message", "成功", "content", u.coupons.stream().filter(c -> !c.used && !expired(c))
                .map(c -> couponRow(c, usable(c, r.p("productId"), money))).toList());
    }

    Map<String, Object> couponRow(Coupon c, boolean usable) {
        return map("couponId", c.id, "couponName", c.name, "couponType", c.type, "couponRule", c.rule, "couponMemo", c.memo,
                "validityStartTime", c.start, "validityEndTime", c.end, "receiveTime", c.start, "status", usable ? 1 : 0);
    }

    boolean usable(Coupon c, String productId, double money) {
        return !c.used && !expired(c) && !LocalDate.parse(c.start).isAfter(LocalDate.now())
                && (c.products.isEmpty() || c.products.contains(productId))
                && (c.type != 1 || money >= Double.parseDouble(c.rule.split("-")[0]));
    }

    static boolean expired(Coupon c) {
        return LocalDate.parse(c.end).isBefore(LocalDate.now());
    }

    /** Type 1 "a-b" takes b off, 2 pays rule tenths, 3 takes rule off, 4 pays 0.01; never below 0.01. */
    static double discount(Coupon c, double money) {
        double paid = switch (c.type) {
            case 1 -> money - Double.parseDouble(c.rule.split("-")[1]);
            case 2 -> money * Double.parseDouble(c.rule) / 10;
            case 3 -> money - Double.parseDouble(c.rule);
            default -> 0.01;
        };
        return Math.max(0.01, Math.round(paid * 100) / 100.0);
    }

    // ---- WeChat sign-in API (answers computed from the code and openid given) ----

    private Object wechatToken(Request r) {
        // WeChat's access_token call also checks appid, secret and grant_type, and accepts each
        // code only once. This one ignores those parameters and turns any non-empty code into an
        // openid derived from it, the same one every time that code is sent.
        if (r.p("code").isEmpty()) return map("errcode", 40029, "errmsg", "invalid code");
        return wechatTokens("o" + sha1(r.p("code")).substring(0, 27));
    }

    private Object wechatRefresh(Request r) {
        String openId = wxTokens.get(r.p("refresh_token"));
        return openId == null ? map("errcode", 40030, "errmsg", "invalid refresh_token") : wechatTokens(openId);
    }

    Map<String, Object> wechatTokens(String openId) {
        // expires_in says 7200 seconds, as WeChat's reply does, but these tokens are never removed
        // from wxTokens. Access and refresh tokens therefore keep working for the life of the
        // server, whereas WeChat limits a refresh token to 30 days.
        String access = "at" + new BigInteger(96, random).toString(16), refresh = "rt" + new BigInteger(96, random).toString(16);
        wxTokens.put(access, openId);
        wxTokens.put(refresh, openId);
        return map("access_token", access, "expires_in", 7200, "refresh_token", refresh, "openid", openId, "scope", "snsapi_userinfo",
                "unionid", "u" + openId.substring(1));
    }

    private Object wechatUser(Request r) {
        String openId = r.p("openid");
        if (!openId.equals(wxTokens.get(r.p("access_token")))) return map("errcode", 40001, "errmsg", "invalid credential");
        // WeChat returns the profile the user set. Here the nickname and picture link are built
        // from the openid, and sex is always 1.
        return map("openid", openId, "nickname", "微信用户" + openId.substring(openId.length() - 4), "sex", 1, "language", "zh_CN",
                "city", "", "province", "", "country", "CN", "headimgurl", url("wx" + openId + ".png"), "unionid", "u" + openId.substring(1));
    }

    // ---- helpers ----

    User user(Request r) {
        Session s = r.token == null ? null : sessions.get(r.token);
        if (s == null || !users.containsKey(s.userId())) throw http(401, "登录失效，请重新登录");
        if (s.expires() < System.currentTimeMillis()) {
            sessions.remove(r.token);
            throw http(401, "JWT expired at " + LocalDateTime.ofInstant(Instant.ofEpochMilli(s.expires()), ZoneId.systemDefault()).format(STAMP));
        }
        return users.get(s.userId());
    }

    String token(User u) {
        String t = new BigInteger(160, random).toString(36);
        sessions.put(t, new Session(u.id, System.currentTimeMillis() + TOKEN_LIFE));
        return t;
    }

    User byPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    User newUser(String phone) {
        User u = new User();
        u.id = ++lastUserId;
        u.phone = phone;
        u.nick = "用户" + phone.substring(7);
        users.put(u.id, u);
        return u;
    }

    /** Whether a place in this district lies in the area sent (the district or its city); true when none is sent. */
    boolean inArea(long regionId, String area) {
        Area d = areas.get(regionId);
        return area.isEmpty() || area.equals(String.valueOf(d.id)) || area.equals(String.valueOf(d.parent));
    }

    /** Distances are measured from the position sent, else from the centre of the area sent. */
    double[] origin(Request r, String area) {
        if (r.p("destLat").matches("-?[0-9.]+") && r.p("destLon").matches("-?[0-9.]+")) {
            double lat = Double.parseDouble(r.p("destLat")), lon = Double.parseDouble(r.p("destLon"));
            if (lat != 0 || lon != 0) return new double[]{lat, lon};
        }
        Area a = area.matches("\\d+") ? areas.get(Long.parseLong(area)) : null;
        return a == null || (a.lat == 0 && a.lon == 0) ? null : new double[]{a.lat, a.lon};
    }

    static double km(double[] at, double lat, double lon) {
        if (at == null) return 0;
        double dLat = Math.toRadians(lat - at[0]), dLon = Math.toRadians(lon - at[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(at[0])) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    static String distance(double[] at, double lat, double lon) {
        return at == null ? "" : String.format("%.1fkm", km(at, lat, lon));
    }

    /** maxDistance in km; empty or 0 = no limit. */
    static boolean within(double[] at, double lat, double lon, String max) {
        return at == null || !max.matches("[0-9.]+") || Double.parseDouble(max) == 0 || km(at, lat, lon) <= Double.parseDouble(max);
    }

    /** sortOrder 2 = price high first, 3 = low first; otherwise nearest first (best grade without a position). */
    static <T> Comparator<T> order(String sortOrder, ToDoubleFunction<T> price, ToDoubleFunction<T> km,
                                           ToDoubleFunction<T> grade, double[] at) {
        return switch (sortOrder) {
            case "2" -> Comparator.comparingDouble(price).reversed();
            case "3" -> Comparator.comparingDouble(price);
            default -> at != null ? Comparator.comparingDouble(km) : Comparator.comparingDouble(grade).reversed();
        };
    }

    static <T> Map<String, Object> page(Request r, List<T> all, Function<T, Object> row) {
        int size = r.p("size").isEmpty() ? 20 : Math.max(1, Integer.parseInt(r.p("size")));
        int page = r.p("page").isEmpty() ? 0 : Integer.parseInt(r.p("page"));
        return map("content", all.stream().skip((long) page * size).limit(size).map(row).toList(),
                "totalPage", (all.size() + size - 1) / size, "totalElement", all.size(), "pageNo", page, "pageSize", size);
    }

    double minPrice(Venue v) {
        return v.sites.stream().mapToDouble(s -> s.price).min().orElse(0);
    }

    String sportNames(Venue v) {
        return v.sites.stream().map(s -> sports.get(s.sport).name).distinct().collect(Collectors.joining(","));
    }

    double spotPrice(Spot s) {
        return s.products.stream().mapToDouble(t -> t.price).min().orElse(0);
    }

    long spotSold(Spot s) {
        return s.products.stream().mapToLong(this::sold).sum();
    }

    long sold(Ticket t) {
        return sold.entrySet().stream().filter(e -> e.getKey().startsWith(t.id + "|")).mapToLong(Map.Entry::getValue).sum();
    }

    /** A venue ticket's price for the day (its weekend price on a weekend); a scenic spot's product has one price. */
    static double price(Ticket t, LocalDate day) {
        return weekend(day) && t.weekendPrice > 0 && t.spot == null ? t.weekendPrice : t.price;
    }

    int left(Ticket t, LocalDate day) {
        return t.stock - sold.getOrDefault(t.id + "|" + day, 0);
    }

    static boolean onSale(Ticket t, LocalDate day) {
        long i = ChronoUnit.DAYS.between(LocalDate.now(), day);
        return i >= 0 && i < t.days;
    }

    static boolean weekend(LocalDate day) {
        return day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    static String week(LocalDate day) {
        return "周" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1);
    }

    /** A picture link on the host the app asked (pictures are served as solid placeholders under /img/). */
    String url(String name) {
        return name == null || name.isEmpty() || name.startsWith("http") ? name : "http://" + host + "/img/" + name;
    }

    static String stamp() {
        return LocalDateTime.now().format(STAMP);
    }

    static String text(JsonElement o, String name) {
        JsonElement e = o != null && o.isJsonObject() ? o.getAsJsonObject().get(name) : null;
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    static String sha1(String text) {
        try {
            return String.format("%040x", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return map("status", 200, "message", "成功", "data", data);
    }

    static Map<String, Object> msg(int status, String message) {
        return map("status", status, "message", message);
    }

    /** Refused in the reply's envelope (HTTP 200, status 400). */
    static Fail refuse(String message) {
        return new Fail(400, message, false);
    }

    static Fail http(int code, String message) {
        return new Fail(code, message, true);
    }

    Reply json(int code, Object body) {
        return new Reply(code, "application/json;charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** A solid-colour 64x64 PNG. */
    static byte[] png(int rgb) {
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] packed = new byte[raw.length + 64];
        packed = Arrays.copyOf(packed, deflater.deflate(packed));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", packed);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
