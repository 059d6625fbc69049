/*
 * Serves the older meet-up screens from memory: the constructor seeds three people, five meet-ups,
 * two sign-ups and one comment, then registers each path it answers on the Store, whose areas,
 * venues and users it reads and whose collections it also writes. Meet-ups, sign-ups, hand-added
 * venues and messages live only in this object, while favourites go into the Store's collections,
 * typed "yue" for a meet-up and "1" for a venue. One counter, next, numbers new meet-ups,
 * sign-ups, favourites and hand-added venues, the last offset by 2000. A meet-up's filled places
 * are its sign-ups in status 1, which join and oper check against peopleNum; lists are cut into
 * pages by page, and picture names become links on the request's host.
 */
package standin;

import standin.StandInServer.Request;
import standin.Store.Area;
import standin.Store.Collect;
import standin.Store.User;
import standin.Store.Venue;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import static standin.Store.map;

/**
 * The older screens' sport meet-ups ("yue"): meet-ups listed and filtered by what the screens send, created,
 * shown with their comments and photos, sign-ups (sorder) that the organiser accepts or refuses and the joiner cancels
 * or renews, favourite meet-ups and venues, random users to greet, messages, venues added by hand and a user's album.
 * Envelope {status, msg, total, resData}: status "0" for success, "1" for the detail, random users and album answers.
 * A joiner is an account of the Store; organisers of the seeded meet-ups are people kept here.
 */
final class LegacyYue {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The older sport codes and names (the yue search form's tiles, then the rest of the sport picker's). */
    static final Map<String, String> SPORTS = new LinkedHashMap<>();

    static {
        String[] s = {"0L20", "羽毛球", "0N07", "游泳", "0C04", "户外", "0L04", "高尔夫球", "0L06", "篮球", "0L18", "网球", "0L16", "台球",
                "0L22", "足球", "0P09", "瑜伽", "0L01", "棒球", "0L11", "乒乓球", "0P07", "器械健身", "0S02", "滑雪", "0N08", "温泉",
                "0L02", "保龄球", "0L03", "壁球", "0C03", "攀岩",
                // then the other sports of the older screens' sport table (res/values/legacy_arrays.xml)
                "18", "排球", "19", "跑步", "20", "骑行", "21", "舞蹈", "22", "武术", "23", "跆拳道", "24", "击剑", "25", "射箭", "26", "马术",
                "27", "潜水", "28", "冰球", "29", "滑冰", "30", "钓鱼"};
        for (int i = 0; i < s.length; i += 2) SPORTS.put(s[i], s[i + 1]);
    }

    static final class Person { String uid, nickName, logo, sex, age, mobile; }
    static final class Yue { String id, uid, vid, vName, sType, title, desc, stime, etime, sexType, feeType, areaId; int peopleNum, clickNum;
        double lat, lon; List<String> imgs = new ArrayList<>(); final List<Comment> comments = new ArrayList<>(); }
    static final class Comment { String uid, con, aUid, ctime; }
    static final class SignUp { String id, sid, uid, status, ctime; }
    record Added(String id, String name, String place) { }

    private final Store store;
    private final Map<Long, Area> areas;
    private final Map<String, Venue> venues;
    private final Map<Long, User> users;
    private final List<Collect> collects;
    private final Map<String, Person> people = new LinkedHashMap<>();
    private final Map<String, Yue> yues = new LinkedHashMap<>();
    private final List<SignUp> signUps = new ArrayList<>();
    private final List<Added> added = new ArrayList<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private long next = 100;

    LegacyYue(Store store) {
        this.store = store;
        areas = store.areas;
        venues = store.venues;
        users = store.users;
        collects = store.collects;
        person("9001", "跑跑", "1", "26", "13900000001");
        person("9002", "小羽", "2", "24", "13900000002");
        person("9003", "阿杰", "1", "30", "");
        LocalDate today = LocalDate.now(), tomorrow = today.plusDays(1);
        yue("1", "9001", "1001", "0L20", "周末羽毛球双打", "欢迎水平相当的球友一起来打双打，场地已订好。", tomorrow + " 09:00:00", tomorrow + " 11:00:00", "0", "0", 4, 2);
        yue("2", "9002", "1003", "0L06", "下班篮球局", "", tomorrow + " 19:00:00", tomorrow + " 21:00:00", "1", "1", 6, 1);
        yue("3", "9003", "1002", "0N07", "夜游一千米", "一起夜游。", today + " 22:30:00", today + " 23:30:00", "0", "2", 1, 0);
        yue("4", "1", "1004", "0L18", "网球单打陪练", "", tomorrow + " 15:00:00", tomorrow + " 17:00:00", "0", "0", 3, 1);
        yue("5", "9001", "1005", "0L20", "浦东羽毛球约起来", "", tomorrow + " 10:00:00", tomorrow + " 12:00:00", "0", "0", 4, 0);
        signUp("3", "9001", "1");
        signUp("4", "9002", "0");
        Comment c = new Comment();
        c.uid = "9002";
        c.con = "我水平一般，可以吗？";
        c.aUid = "";
        c.ctime = LocalDateTime.now().minusHours(2).format(TIME);
        yues.get("1").comments.add(c);
        store.route("GET /v1/ysport/list", this::list);
        store.route("GET /v1/ysport/", this::detail);
        store.route("GET /v1/ysport/add", this::add);
        store.route("POST /v1/ysport/add", this::add);
        store.route("GET /v1/ysport/addComment", this::comment);
        store.route("GET /v1/ysport/update", this::update);
        store.route("GET /v1/ysport/lvenue", this::yueVenues);
        store.route("GET /v1/ysport/mvenue", this::lovedVenues);
        store.route("GET /v1/ysport/status", this::loveStatus);
        store.route("GET /v1/ysport/love", this::love);
        store.route("GET /v1/sorder/list", this::signUps);
        store.route("GET /v1/sorder/status", this::signUpStatus);
        store.route("GET /v1/sorder/add", this::join);
        store.route("GET /v1/sorder/oper", this::oper);
        store.route("GET /v1/user/getRandUser", this::randomUsers);
        store.route("GET /v1/user/getUserAlbum", this::album);
        store.route("GET /api/im/send_msg.jsp", this::send);
        store.route("GET /api/venue/add.jsp", this::addVenue);
    }

    // ---- meet-ups ----

    /**
     * Meet-ups of the city (areaId) filtered by: vid (a venue), keyword, uid with utype 0 created / 1 signed up /
     * 2 favourite, sportType codes (isFilter 1: all but those), sexType, feeType, timeType (0 morning, 1 afternoon),
     * tareaType (2: 6-9h, 3: 9-18h, 4: 18-22h, 5: from 22h), lat/lon (within 10 km); distance from glat/glon.
     */
    private Object list(Request r) {
        String uid = r.p("uid"), utype = r.p("utype"), key = r.p("keyword");
        List<String> codes = r.p("sportType").isEmpty() ? List.of() : Arrays.stream(r.p("sportType").split(",")).map(this::sport).toList();
        double[] near = point(r.p("lat"), r.p("lon")), from = point(r.p("glat"), r.p("glon"));
        Predicate<Yue> mine = switch (utype) {
            case "0" -> y -> y.uid.equals(uid);
            case "1" -> y -> signUps.stream().anyMatch(s -> s.sid.equals(y.id) && s.uid.equals(uid) && !s.status.equals("3"));
            case "2" -> y -> collects.stream().anyMatch(c -> String.valueOf(c.userId()).equals(uid) && c.type().equals("yue") && c.collectId().equals(y.id));
            default -> y -> true;
        };
        List<Yue> found = yues.values().stream().filter(y -> mine.test(y)
                        && (r.p("areaId").isEmpty() || y.areaId.equals(r.p("areaId")))
                        && (r.p("vid").isEmpty() || y.vid.equals(r.p("vid")))
                        && (key.isEmpty() || (y.title + y.vName).contains(key))
                        && (codes.isEmpty() || codes.contains(sport(y.sType)) != r.p("isFilter").equals("1"))
                        && (r.p("sexType").isEmpty() || y.sexType.equals(r.p("sexType")))
                        && (r.p("feeType").isEmpty() || y.feeType.equals(r.p("feeType")))
                        && time(y, r.p("timeType"), r.p("tareaType"))
                        && (near == null || km(near, y.lat, y.lon) <= 10))
                .sorted(Comparator.comparing((Yue y) -> y.stime)).toList();
        return page(r, found, y -> row(r, y, from));
    }

    private static boolean time(Yue y, String timeType, String tareaType) {
        int hour = Integer.parseInt(y.stime.substring(11, 13));
        boolean day = switch (timeType) {
            case "0" -> hour < 12;
            case "1" -> hour >= 12;
            default -> true;
        };
        return day && switch (tareaType) {
            case "2" -> hour >= 6 && hour < 9;
            case "3" -> hour >= 9 && hour < 18;
            case "4" -> hour >= 18 && hour < 22;
            case "5" -> hour >= 22 || hour < 6;
            default -> true;
        };
    }

    private Map<String, Object> row(Request r, Yue y, double[] from) {
        Person p = person(y.uid);
        return map("id", y.id, "uid", y.uid, "nickName", p.nickName, "logo", url(r, p.logo), "sex", p.sex, "age", p.age, "vName", y.vName,
                "title", y.title, "desc", y.desc, "stime", y.stime, "etime", y.etime, "feeType", y.feeType, "sType", y.sType,
                "signImg", url(r, y.imgs.isEmpty() ? "yue" + y.sType + ".png" : y.imgs.get(0)), "peopleNum", String.valueOf(y.peopleNum),
                "inNum", String.valueOf(inNum(y)), "distance", from == null ? "" : String.format("%.1fkm", km(from, y.lat, y.lon)),
                "clickNum", String.valueOf(y.clickNum), "commentNum", String.valueOf(y.comments.size()));
    }

    /** One meet-up with its comments (cData), photos (sImg) and the organiser's phone; each look counts a click. */
    private Object detail(Request r) {
        Yue y = yues.get(r.path.substring("/v1/ysport/".length()));
        if (y == null) return map("status", "0", "msg", "约运动不存在");
        y.clickNum++;
        Map<String, Object> m = row(r, y, null);
        m.putAll(map("vid", y.vid, "sexType", y.sexType, "status", "0", "mobile", person(y.uid).mobile,
                "detailImg", url(r, y.imgs.isEmpty() ? "yue" + y.sType + ".png" : y.imgs.get(0)),
                "sImg", y.imgs.stream().map(i -> map("sourceImg", url(r, i), "thumbImg", url(r, i))).toList(), "imTag", List.of(),
                "cData", y.comments.stream().map(c -> {
                    Person p = person(c.uid);
                    return map("uid", c.uid, "nickName", p.nickName, "logo", url(r, p.logo), "sex", p.sex, "con", c.con, "aUid", c.aUid,
                            "aName", c.aUid.isEmpty() ? "" : person(c.aUid).nickName, "ctime", c.ctime);
                }).toList()));
        return map("status", "1", "msg", "成功", "total", "1", "resData", m);
    }

    /** A new meet-up at a venue (seeded or added by hand): sport, start and end time needed. */
    private Object add(Request r) {
        if (account(r.p("uid")) == null) return map("status", "1", "msg", "请先登录");
        Venue v = venues.get(r.p("venueId"));
        Added a = added.stream().filter(x -> x.id().equals(r.p("venueId"))).findFirst().orElse(null);
        if (v == null && a == null) return map("status", "1", "msg", "请选择场馆");
        if (r.p("sportType").isEmpty()) return map("status", "1", "msg", "请选择运动类型");
        if (r.p("stime").length() < 16 || r.p("etime").length() < 16) return map("status", "1", "msg", "请选择活动时间");
        Yue y = new Yue();
        y.id = String.valueOf(next++);
        y.uid = r.p("uid");
        y.vid = r.p("venueId");
        y.vName = v != null ? v.name : a.name();
        y.sType = r.p("sportType");
        y.title = r.p("title").isEmpty() ? sport(y.sType) + "约起来" : r.p("title");
        y.desc = r.p("desc");
        y.stime = seconds(r.p("stime"));
        y.etime = seconds(r.p("etime"));
        y.sexType = r.p("sexType").isEmpty() ? "0" : r.p("sexType");
        y.feeType = r.p("feeType").isEmpty() ? "0" : r.p("feeType");
        y.peopleNum = r.p("peopleNum").matches("\\d+") ? Integer.parseInt(r.p("peopleNum")) : 10;
        y.areaId = v != null ? city(v) : r.p("areaId");
        y.lat = v != null ? v.lat : 0;
        y.lon = v != null ? v.lon : 0;
        for (String img : (r.p("img") + "," + r.p("detailImg")).split(",")) {
            if (!img.isEmpty() && !y.imgs.contains(img)) y.imgs.add(img);
        }
        yues.put(y.id, y);
        return map("status", "0", "msg", "发起成功", "id", y.id);
    }

    /** The organiser uid rewrites the rules (desc) of meet-up id. */
    private Object update(Request r) {
        Yue y = yues.get(r.p("id"));
        if (y == null) return map("status", "1", "msg", "约运动不存在");
        if (!y.uid.equals(r.p("uid"))) return map("status", "1", "msg", "无权操作");
        y.desc = r.p("desc");
        return map("status", "0", "msg", "保存成功", "id", y.id);
    }

    /** A comment (cType 0) or a reply to auid (cType 1) on meet-up sid. */
    private Object comment(Request r) {
        Yue y = yues.get(r.p("sid"));
        if (account(r.p("uid")) == null) return map("status", "1", "msg", "请先登录");
        if (y == null) return map("status", "1", "msg", "约运动不存在");
        if (r.p("con").isEmpty()) return map("status", "1", "msg", "评论内容不能为空");
        Comment c = new Comment();
        c.uid = r.p("uid");
        c.con = r.p("con");
        c.aUid = r.p("cType").equals("1") ? r.p("auid") : "";
        c.ctime = LocalDateTime.now().format(TIME);
        y.comments.add(c);
        return map("status", "0", "msg", "评论成功", "id", String.valueOf(y.comments.size()), "content", c.con);
    }

    // ---- favourites: type 0 a meet-up, type 1 a venue (kept in the newer app's collections as the venue paths keep it) ----

    private Object love(Request r) {
        User u = account(r.p("uid"));
        String type = r.p("type").equals("1") ? "1" : "yue";
        if (u == null) return map("status", "1", "msg", "请先登录");
        if (type.equals("yue") ? !yues.containsKey(r.p("id")) : !venues.containsKey(r.p("id"))) return map("status", "1", "msg", "不存在");
        Predicate<Collect> same = c -> c.userId() == u.id && c.type().equals(type) && c.collectId().equals(r.p("id"));
        boolean done = r.p("status").equals("0") ? collects.stream().noneMatch(same)
                && collects.add(new Collect("y" + next++, u.id, type, r.p("id"), LocalDateTime.now().format(TIME))) : collects.removeIf(same);
        return map("status", done ? "0" : "1", "msg", done ? "成功" : "失败", "id", r.p("id"));
    }

    /** Whether meet-up (type 0) or venue (type 1) id is a favourite of uid: status "0" yes, "-1" no. */
    private Object loveStatus(Request r) {
        String type = r.p("type").equals("1") ? "1" : "yue";
        boolean loved = collects.stream().anyMatch(c -> String.valueOf(c.userId()).equals(r.p("uid")) && c.type().equals(type)
                && c.collectId().equals(r.p("id")));
        return map("status", loved ? "0" : "-1", "msg", "成功", "id", r.p("id"));
    }

    /** Venues of the city that hold meet-ups, with their number of meet-ups (total). */
    private Object yueVenues(Request r) {
        double[] from = point(r.p("glat"), r.p("glon"));
        List<Venue> found = venues.values().stream().filter(v -> (r.p("areaId").isEmpty() || city(v).equals(r.p("areaId")))
                && yues.values().stream().anyMatch(y -> y.vid.equals(v.id))
                && (r.p("keyword").isEmpty() || v.name.contains(r.p("keyword")))).toList();
        return page(r, found, v -> venueRow(r, v, from));
    }

    /** The venues uid keeps as favourites. */
    private Object lovedVenues(Request r) {
        double[] from = point(r.p("glat"), r.p("glon"));
        List<Venue> found = collects.stream().filter(c -> String.valueOf(c.userId()).equals(r.p("uid")) && c.type().equals("1"))
                .map(c -> venues.get(c.collectId())).filter(v -> v != null).toList();
        return page(r, found, v -> venueRow(r, v, from));
    }

    private Map<String, Object> venueRow(Request r, Venue v, double[] from) {
        double price = v.sites.stream().mapToDouble(s -> s.price).min().orElse(0);
        return map("vid", v.id, "vName", v.name, "vImg", url(r, v.imgs.isEmpty() ? "" : v.imgs.get(0)), "address", v.place,
                "desc", v.content, "score", String.valueOf(v.grade), "isSale", "0", "marketPrice", String.valueOf(price),
                "salePrice", String.valueOf(price), "distance", from == null ? "" : String.format("%.1fkm", km(from, v.lat, v.lon)),
                "total", String.valueOf(yues.values().stream().filter(y -> y.vid.equals(v.id)).count()));
    }

    // ---- sign-ups ----

    /** The sign-ups of meet-up sid (status: only those in that state). */
    private Object signUps(Request r) {
        List<SignUp> found = signUps.stream().filter(s -> s.sid.equals(r.p("sid"))
                && (r.p("status").isEmpty() || s.status.equals(r.p("status")))).toList();
        if (r.p("pageNum").isEmpty()) r.params.put("pageNum", "20");
        return page(r, found, s -> {
            Person p = person(s.uid);
            return map("id", s.id, "uid", s.uid, "nickName", p.nickName, "logo", url(r, p.logo), "sex", p.sex, "age", p.age,
                    "status", s.status, "ctime", s.ctime, "mobile", s.status.equals("1") ? p.mobile : "", "albumData", List.of());
        });
    }

    /** uid's sign-up to sid: -1 none, 0 waiting, 1 accepted, 2 refused, 3 cancelled. */
    private Object signUpStatus(Request r) {
        SignUp s = signUp(r.p("sid"), r.p("uid"));
        return map("status", s == null ? "-1" : s.status, "msg", "成功", "total", "0");
    }

    /** Signs uid up for sid: not the organiser's own, not when full, not of the other sex than asked, once. */
    private Object join(Request r) {
        Yue y = yues.get(r.p("sid"));
        User u = account(r.p("uid"));
        if (u == null) return map("status", "1", "msg", "请先登录");
        if (y == null) return map("status", "1", "msg", "约运动不存在");
        if (y.uid.equals(r.p("uid"))) return map("status", "1", "msg", "不能报名自己发起的约运动");
        if (inNum(y) >= y.peopleNum) return map("status", "1", "msg", "名额已满");
        if (!y.sexType.equals("0") && !y.sexType.equals(String.valueOf(u.sex))) return map("status", "1", "msg", "性别不符");
        if (signUp(y.id, r.p("uid")) != null) return map("status", "1", "msg", "已经报过名了");
        return map("status", "0", "msg", "报名成功", "id", signUp(y.id, r.p("uid"), "0").id);
    }

    /**
     * The joiner renews (status 0, after cancelling or a refusal) or cancels (3) his sign-up to sid; the organiser uid
     * accepts (1, while places are left) or refuses (2) sign-up id.
     */
    private Object oper(Request r) {
        String to = r.p("status");
        SignUp s;
        if (!r.p("id").isEmpty()) {
            s = signUps.stream().filter(x -> x.id.equals(r.p("id"))).findFirst().orElse(null);
            if (s == null) return map("status", "1", "msg", "报名不存在");
            Yue y = yues.get(s.sid);
            if (!y.uid.equals(r.p("uid")) || !to.matches("[12]")) return map("status", "1", "msg", "无权操作");
            if (to.equals("1") && !s.status.equals("1") && inNum(y) >= y.peopleNum) return map("status", "1", "msg", "人数已满");
        } else {
            s = signUp(r.p("sid"), r.p("uid"));
            if (s == null) return map("status", "1", "msg", "还没有报名");
            if (!to.matches("[03]")) return map("status", "1", "msg", "无权操作");
            Yue y = yues.get(s.sid);
            if (to.equals("0") && inNum(y) >= y.peopleNum) return map("status", "1", "msg", "名额已满");
        }
        s.status = to;
        return map("status", "0", "msg", "成功", "id", s.id);
    }

    // ---- people, messages, venues added by hand, albums ----

    /** Up to eight people in random order to greet when a search finds nothing. */
    private Object randomUsers(Request r) {
        List<Person> all = new ArrayList<>(people.values());
        users.keySet().forEach(id -> all.add(person(String.valueOf(id))));
        Collections.shuffle(all);
        List<Map<String, Object>> rows = all.stream().limit(8)
                .map(p -> map("uid", p.uid, "nickName", p.nickName, "logo", url(r, p.logo), "sex", p.sex)).toList();
        return map("status", "1", "msg", "成功", "total", String.valueOf(rows.size()), "resData", rows);
    }

    /** One message from fromId to each of toIds ("[a,b]"). */
    private Object send(Request r) {
        List<String> to = Arrays.stream(r.p("toIds").replaceAll("[\\[\\] ]", "").split(",")).filter(s -> !s.isEmpty()).toList();
        if (account(r.p("fromId")) == null) return map("status", "1", "msg", "请先登录");
        if (to.isEmpty() || r.p("msg").isEmpty()) return map("status", "1", "msg", "发送失败");
        to.forEach(t -> messages.add(map("fromId", r.p("fromId"), "toId", t, "msg", r.p("msg"), "time", LocalDateTime.now().format(TIME))));
        return map("status", "0", "msg", "发送成功", "total", String.valueOf(to.size()));
    }

    /** A venue added by hand for a meet-up: name and place needed. */
    private Object addVenue(Request r) {
        if (r.p("name").isEmpty() || r.p("place").isEmpty()) return map("status", "1", "msg", "请输入场馆名称和地址");
        Added a = new Added(String.valueOf(2000 + next++), r.p("name"), r.p("place"));
        added.add(a);
        return map("status", "0", "venueId", a.id());
    }

    /** The pictures of uid's album, 20 a page (the seeded user 1 has three). */
    private Object album(Request r) {
        List<String> names = r.p("uid").equals("1") ? List.of("album1.png", "album2.png", "album3.png") : List.of();
        r.params.put("pageNum", "20");
        Map<String, Object> m = page(r, names, n -> map("id", n.replace(".png", ""), "uid", r.p("uid"), "name", n,
                "aimg", url(r, n), "simg", url(r, n)));
        m.put("status", "1");
        return m;
    }

    // ---- helpers ----

    private void person(String uid, String nick, String sex, String age, String mobile) {
        Person p = new Person();
        p.uid = uid;
        p.nickName = nick;
        p.logo = "head" + uid + ".png";
        p.sex = sex;
        p.age = age;
        p.mobile = mobile;
        people.put(uid, p);
    }

    /** One of the people here, else a Store account as a person, else an unknown one. */
    private Person person(String uid) {
        if (people.containsKey(uid)) return people.get(uid);
        User u = account(uid);
        Person p = new Person();
        p.uid = uid;
        p.nickName = u == null || u.nick == null ? "" : u.nick;
        p.logo = u == null ? "" : u.logo;
        p.sex = u == null ? "0" : String.valueOf(u.sex);
        p.age = "0";
        p.mobile = u == null ? "" : u.phone;
        return p;
    }

    private void yue(String id, String uid, String vid, String sport, String title, String desc, String stime, String etime,
                     String sexType, String feeType, int peopleNum, int imgs) {
        Venue v = venues.get(vid);
        Yue y = new Yue();
        y.id = id;
        y.uid = uid;
        y.vid = vid;
        y.vName = v.name;
        y.sType = sport;
        y.title = title;
        y.desc = desc;
        y.stime = stime;
        y.etime = etime;
        y.sexType = sexType;
        y.feeType = feeType;
        y.peopleNum = peopleNum;
        y.areaId = city(v);
        y.lat = v.lat;
        y.lon = v.lon;
        for (int i = 1; i <= imgs; i++) y.imgs.add("yue" + id + "_" + i + ".png");
        yues.put(id, y);
    }

    private SignUp signUp(String sid, String uid, String status) {
        SignUp s = new SignUp();
        s.id = String.valueOf(next++);
        s.sid = sid;
        s.uid = uid;
        s.status = status;
        s.ctime = LocalDateTime.now().format(TIME);
        signUps.add(s);
        return s;
    }

    private SignUp signUp(String sid, String uid) {
        return signUps.stream().filter(s -> s.sid.equals(sid) && s.uid.equals(uid)).findFirst().orElse(null);
    }

    private long inNum(Yue y) {
        return signUps.stream().filter(s -> s.sid.equals(y.id) && s.status.equals("1")).count();
    }

    private User account(String uid) {
        return uid.matches("\\d+") ? users.get(Long.parseLong(uid)) : null;
    }

    /**
     * The name of a sport, by the older codes (0L20 ...) or the seed's (01 ...), which the screens both send; the code
     * itself when neither knows it.
     */
    private String sport(String code) {
        Store.Sport seeded = store.sports.get(code);
        return SPORTS.containsKey(code) ? SPORTS.get(code) : seeded != null ? seeded.name : code;
    }

    /** The city of a venue: its district's parent. */
    private String city(Venue v) {
        Area district = areas.get(v.regionId);
        return String.valueOf(district == null ? v.regionId : district.parent);
    }

    private static String seconds(String time) {
        return time.length() == 16 ? time + ":00" : time.substring(0, 19);
    }

    private static double[] point(String lat, String lon) {
        if (!lat.matches("-?[0-9.]+") || !lon.matches("-?[0-9.]+")) return null;
        double a = Double.parseDouble(lat), b = Double.parseDouble(lon);
        return a == 0 && b == 0 ? null : new double[]{a, b};
    }

    private static double km(double[] at, double lat, double lon) {
        double dLat = Math.toRadians(lat - at[0]), dLon = Math.toRadians(lon - at[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(at[0])) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    /** pageNum rows (10 when not sent) of page pageNo (from 1). */
    private static <T> Map<String, Object> page(Request r, List<T> all, Function<T, Object> row) {
        int size = r.p("pageNum").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pageNum"))) : 10;
        int no = r.p("pageNo").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pageNo"))) : 1;
        return map("status", "0", "msg", "成功", "total", String.valueOf(all.size()),
                "resData", all.stream().skip((long) (no - 1) * size).limit(size).map(row).toList());
    }

    /** A picture on the host the app asked (the server's placeholder pictures under /img/). */
    private static String url(Request r, String name) {
        return name == null || name.isEmpty() || name.startsWith("http") ? name : "http://" + r.host + "/img/" + name;
    }
}
