package standin;

import standin.StandInServer.Request;
import standin.Store.Sms;
import standin.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static standin.Store.map;

/**
 * The older screens' sign-in, registration and profile paths and the older main tab's home: password login,
 * SMS codes (sent for login or binding, or only to unregistered phones for registration; printed to the log), SMS login,
 * registration, setting a password, binding a phone after a third-party sign-in, the avatar upload and the profile
 * update. The users are the newer app's. Phones, codes, passwords and user ids come AES-encrypted as utils/AES sends them.
 * Envelopes as each screen reads them: {status, msg, resData} (status "1" is success, except setPassword.jsp: 0).
 */
final class LegacyLogin {
    private final Store store;
    private long next = 1;

    LegacyLogin(Store store) {
        this.store = store;
        store.route("GET /v1/user/validate", this::validate);
        store.route("GET /api/reg/sendCode4.jsp", r -> sendCode(r, false));
        store.route("GET /api/reg/checkExist4.jsp", r -> sendCode(r, true));
        store.route("GET /api/reg/loginMobile.jsp", this::loginMobile);
        store.route("GET /api/reg/regMobile.jsp", this::regMobile);
        store.route("GET /api/sso/setPassword.jsp", this::setPassword);
        store.route("GET /api/third/bind_v2.jsp", this::bind);
        store.route("POST /v2/upload", this::upload);
        store.route("GET /v1/user/update", this::update);
        store.route("POST /v1/user/update", this::update);
        store.route("GET /v2/home/index", this::home);
    }

    /** Password login by phone. */
    private Object validate(Request r) {
        User u = store.byPhone(aes(r.p("account")));
        if (u == null || u.password == null || !u.password.equals(aes(r.p("passwd")))) return map("status", "0", "msg", "账号或密码错误");
        return map("status", "1", "msg", "登录成功", "resData", map("uid", String.valueOf(u.id)));
    }

    /** Sends an SMS code; for registration (onlyNew) a registered phone gets resultcode 1 and no code. */
    private Object sendCode(Request r, boolean onlyNew) {
        String phone = aes(r.p("mobile"));
        if (!phone.matches("1\\d{10}")) return map("status", 0, "msg", "请输入正确的手机号");
        if (onlyNew && store.byPhone(phone) != null) return map("status", 1, "msg", "此号码已注册", "resData", map("resultcode", 1));
        String code = String.format("%06d", store.random.nextInt(1_000_000));
        store.sms.put(phone, new Sms(code, System.currentTimeMillis() + Store.SMS_LIFE));
        System.out.println("SMS code for " + phone + ": " + code);
        return map("status", 1, "msg", "验证码已发送", "resData", map("resultcode", 0));
    }

    /** The code sent to the phone, used once; an error message, or null when it matches. */
    private String checkCode(String phone, String code) {
        Sms s = store.sms.get(phone);
        if (s == null || !s.code().equals(code)) return "验证码错误";
        store.sms.remove(phone);
        return s.expires() < System.currentTimeMillis() ? "验证码已过期，请重新获取" : null;
    }

    /** SMS login: a phone without an account gets one, and isNew "1" while it has no password. */
    private Object loginMobile(Request r) {
        String phone = aes(r.p("mobile")), wrong = checkCode(phone, aes(r.p("code")));
        if (wrong != null) return map("status", 0, "msg", wrong);
        User u = store.byPhone(phone);
        if (u == null) u = store.newUser(phone);
        return map("status", 1, "msg", "登录成功", "resData", map("uid", String.valueOf(u.id), "isNew", u.password == null ? "1" : "0"));
    }

    /** Registration: resultcode 0 wrong code, 1 phone already registered, 2 registered (with the new uid). */
    private Object regMobile(Request r) {
        String phone = aes(r.p("mobile")), password = aes(r.p("password"));
        if (!phone.matches("1\\d{10}")) return map("status", 0, "msg", "请输入正确的手机号");
        if (password.length() < 6 || password.length() > 16) return map("status", 0, "msg", "密码格式错误");
        if (store.byPhone(phone) != null) return map("status", 1, "resData", map("resultcode", 1, "msg", "此号码已注册"));
        String wrong = checkCode(phone, aes(r.p("code")));
        if (wrong != null) return map("status", 1, "resData", map("resultcode", 0, "msg", wrong));
        User u = store.newUser(phone);
        u.password = password;
        return map("status", 1, "resData", map("resultcode", 2, "uid", String.valueOf(u.id), "msg", "注册成功"));
    }

    /** Sets the password of a user (uId); status 0 is success here. */
    private Object setPassword(Request r) {
        User u = byId(aes(r.p("uId")));
        String password = aes(r.p("password"));
        if (u == null) return map("status", 1, "msg", "用户不存在");
        if (password.length() < 6) return map("status", 1, "msg", "密码最少为6位");
        u.password = password;
        return map("status", 0, "msg", "设置成功");
    }

    /** Binds a third-party account (comeId) to a phone checked by SMS code; a new phone gets an account from its profile. */
    private Object bind(Request r) {
        String phone = r.p("mobile"), wrong = checkCode(phone, r.p("code"));
        if (r.p("comeId").isEmpty()) return map("status", 0, "msg", "没有获取到用户信息");
        if (wrong != null) return map("status", 0, "msg", wrong);
        User u = store.byPhone(phone);
        if (u == null) {
            u = store.newUser(phone);
            u.nick = r.p("nickName");
            u.logo = r.p("avatarURL");
            u.sex = "男".equals(r.p("gender")) ? 1 : "女".equals(r.p("gender")) ? 2 : 0;
        }
        u.openId = r.p("comeId");
        u.unionId = r.p("unionid");
        return map("status", 1, "msg", "绑定成功", "uid", String.valueOf(u.id));
    }

    /** Stores the uploaded pictures (upfile0, upfile1 ...) in the user's album: for each its status, stored name and address. */
    private Object upload(Request r) {
        User u = byId(r.p("uid"));
        if (u == null) return map("status", 0, "msg", "用户不存在");
        List<Map<String, Object>> stored = r.files.entrySet().stream().filter(e -> e.getKey().startsWith("upfile")).map(e -> {
            String name = "u" + (next++) + ".jpg", url = "http://" + r.host + "/files/" + name;
            store.files.put(name, e.getValue());
            store.albums.computeIfAbsent(u.id, k -> new ArrayList<>()).add(map("id", name, "uid", String.valueOf(u.id), "name", url));
            return map("status", e.getValue().length > 0 ? "1" : "0", "name", name, "url", url);
        }).toList();
        return map("status", 1, "resData", stored);
    }

    /** The profile update of RegistInfoActivity and the profile screens: nick required; an uploaded name becomes its address. */
    private Object update(Request r) {
        User u = byId(r.p("uid"));
        if (u == null) return map("status", "0", "msg", "用户不存在");
        if (r.p("nickName").isEmpty()) return map("status", "0", "msg", "请填写昵称");
        u.nick = r.p("nickName");
        String logo = r.p("avatarURL");
        if (!logo.isEmpty()) u.logo = store.files.containsKey(logo) ? "http://" + r.host + "/files/" + logo : logo;
        if (!r.p("gender").isEmpty()) u.sex = Integer.parseInt(r.p("gender"));
        if (!r.p("birthday").isEmpty()) u.birthday = r.p("birthday");
        if (!r.p("hobby").isEmpty()) u.hobby = r.p("hobby");
        if (r.p("height").matches("\\d+(\\.\\d+)?")) u.height = Double.parseDouble(r.p("height"));
        if (r.p("weight").matches("\\d+(\\.\\d+)?")) u.weight = Double.parseDouble(r.p("weight"));
        return map("status", "1", "msg", "保存成功");
    }

    /** The older main tab: the banners and the venues of the city (areaId), nearest to gpslat/gpslon (else the city) first. */
    private Object home(Request r) {
        String city = r.p("areaId");
        double[] at = r.p("gpslat").matches("-?[0-9.]+") && r.p("gpslon").matches("-?[0-9.]+") && Double.parseDouble(r.p("gpslat")) != 0
                ? new double[]{Double.parseDouble(r.p("gpslat")), Double.parseDouble(r.p("gpslon"))} : store.origin(r, city);
        List<Map<String, Object>> bannarData = store.seed.banners.stream().map(b -> map("maxImg", store.url(b), "infoTitle", "动网",
                "infoUrl", store.url(b), "infoType", "0")).toList();
        List<Map<String, Object>> venueData = store.venues.values().stream().filter(v -> store.inArea(v.regionId, city))
                .sorted(Comparator.comparingDouble(v -> Store.km(at, v.lat, v.lon))).map(v -> map("venueId", v.id, "venueName", v.name,
                        "signImg", store.url(v.imgs.get(0)), "distance", Store.distance(at, v.lat, v.lon), "score", String.valueOf(v.grade),
                        "salePrice", String.valueOf((int) v.sites.stream().mapToDouble(s -> s.price).min().orElse(0)),
                        "isSale", v.sites.stream().anyMatch(s -> s.peakPrice > s.price) ? "1" : "0",
                        "lat", String.valueOf(v.lat), "lon", String.valueOf(v.lon))).toList();
        return map("bannarData", bannarData, "venueData", venueData, "countData", map("venueCount", String.valueOf(venueData.size())));
    }

    private User byId(String id) {
        return id.matches("\\d+") ? store.users.get(Long.parseLong(id)) : null;
    }

    /** Decrypts a value as utils/AES encrypts it (AES/CBC/PKCS5Padding, Base64); "" when it is not such a value. */
    private static String aes(String value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("dongsport0123456".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("0123456dongsport".getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return "";
        }
    }
}
