package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import standin.StandInServer.Request;
import standin.Store.Sms;
import standin.Store.User;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static standin.Store.map;

/**
 * The older screens' settings, feedback, merchant join and events: binding a phone to a user with the SMS code
 * that /api/reg/sendCode4.jsp sent, feedback (stored with the user's id), merchant join requests (signed like the wallet
 * requests) and the events tab's areas and list. Each stored item is printed to the log.
 * Envelopes as each screen reads them: bindMobile {status "1"}, feed.jsp {status "0"}, addCust.jsp {code "0"};
 * the event areas are a bare JSON array of {treeId, treeName}.
 */
final class LegacySettings {
    /** The app's appSecret (utils/ConstantsDongSport): the sign is the SHA-1 of appId, appSecret, timestamp and nonce sorted. */
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    private final Store store;
    private final List<Map<String, Object>> merchants = new ArrayList<>();
    /** Events (province, city, status, type); no screen publishes one (GamePublishActivity has no submit), so none yet. */
    private final List<Map<String, Object>> games = new ArrayList<>();

    LegacySettings(Store store) {
        this.store = store;
        store.route("GET /api/reg/bindMobile.jsp", this::bindMobile);
        store.route("POST /api/order/add/feed.jsp", this::feed);
        store.route("GET /open/cust/addCust.jsp", this::addCust);
        store.route("GET /app/game/area", this::gameArea);
        store.route("GET /app/game/list", this::gameList);
    }

    /** Binds a phone to user uId with the code sent to it; a phone another user has is refused. */
    private Object bindMobile(Request r) {
        User u = r.p("uId").matches("\\d+") ? store.users.get(Long.parseLong(r.p("uId"))) : null;
        String phone = r.p("mobile");
        if (u == null) return map("status", "0", "msg", "用户不存在");
        if (!phone.matches("1\\d{10}")) return map("status", "0", "msg", "请输入正确的手机号");
        User other = store.byPhone(phone);
        if (other != null && other != u) return map("status", "0", "msg", "此号码已绑定其他账号");
        Sms s = store.sms.get(phone);
        if (s == null || !s.code().equals(r.p("code")) || s.expires() < System.currentTimeMillis()) return map("status", "0", "msg", "验证码错误");
        store.sms.remove(phone);
        u.phone = phone;
        System.out.println("Phone bound: user " + u.id + " " + phone);
        return map("status", "1", "msg", "绑定成功");
    }

    /** Feedback: param is {userId, content, mobile}; the user must exist and the content be given. */
    private Object feed(Request r) {
        JsonObject p = JsonParser.parseString(r.p("param").isEmpty() ? "{}" : r.p("param")).getAsJsonObject();
        String uid = p.has("userId") ? p.get("userId").getAsString() : "", content = p.has("content") ? p.get("content").getAsString() : "";
        if (!uid.matches("\\d+") || !store.users.containsKey(Long.parseLong(uid))) return map("status", "1", "msg", "用户不存在");
        if (content.trim().isEmpty()) return map("status", "1", "msg", "请填写意见反馈内容");
        String mobile = p.has("mobile") && !p.get("mobile").isJsonNull() ? p.get("mobile").getAsString() : "";
        store.feedback.add(map("memberId", Long.parseLong(uid), "content", content, "mobile", mobile, "createTime", Store.stamp()));
        System.out.println("Feedback from user " + uid + " (" + mobile + "): " + content);
        return map("status", "0", "msg", "提交成功");
    }

    /** A merchant's request to join: a signed request with the contact's phone; stored for the operators. */
    private Object addCust(Request r) {
        if (!sha1(r.p("appId"), APP_SECRET, r.p("timestamp"), r.p("nonce")).equals(r.p("sign"))) return map("code", "1", "msg", "签名错误");
        if (r.p("linkPhone").isEmpty()) return map("code", "1", "msg", "请填写手机号");
        Map<String, Object> m = map("id", String.valueOf(merchants.size() + 1), "areaId", r.p("areaId"), "linkMan", r.p("linkMan"),
                "linkPhone", r.p("linkPhone"), "venueName", r.p("venueName"), "sportType", r.p("sportType"), "createTime", Store.stamp());
        merchants.add(m);
        System.out.println("Merchant join request: " + m);
        return map("code", "0", "msg", "提交成功");
    }

    /** The areas under parentId (none given: the top level under the whole country) as a bare array. */
    private Object gameArea(Request r) {
        String parent = r.p("parentId").isEmpty() ? String.valueOf(store.seed.areas.get(0).id) : r.p("parentId");
        return store.areas.values().stream().filter(a -> String.valueOf(a.parent).equals(parent))
                .map(a -> map("treeId", String.valueOf(a.id), "treeName", a.name)).toList();
    }

    /** Events filtered by province, city, status and type ("" or -1: any), a page of size (0: all) from page 0. */
    private Object gameList(Request r) {
        System.out.println("Event list: provinceId=" + r.p("provinceId") + " cityId=" + r.p("cityId") + " status=" + r.p("status")
                + " eventType=" + r.p("eventType") + " page=" + r.p("page"));
        List<Map<String, Object>> found = games.stream().filter(g -> any(r.p("provinceId"), g.get("provinceId")) && any(r.p("cityId"), g.get("cityId"))
                && any(r.p("status"), g.get("status")) && any(r.p("eventType"), g.get("eventType"))).toList();
        int size = r.p("size").matches("\\d+") ? Integer.parseInt(r.p("size")) : 0, page = r.p("page").matches("\\d+") ? Integer.parseInt(r.p("page")) : 0;
        List<Map<String, Object>> shown = size == 0 ? found : found.stream().skip((long) page * size).limit(size).toList();
        return map("code", "0", "msg", "", "total", found.size(), "body", shown);
    }

    private static boolean any(String wanted, Object value) {
        return wanted.isEmpty() || wanted.equals("-1") || wanted.equals(String.valueOf(value));
    }

    private static String sha1(String... parts) {
        try {
            Arrays.sort(parts);
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(String.join("", parts).getBytes(StandardCharsets.UTF_8));
            return String.format("%040x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
