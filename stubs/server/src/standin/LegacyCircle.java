/*
 * Builds one circle per venue of the shared Store at construction, then registers every path for
 * both GET and POST. Each handler reads string parameters from the Request and answers a map
 * envelope. Posts, likes, comments, follows and notifications live only in this object's own lists
 * and sets, so they start empty. Post and comment ids come from one counter, next, so they never
 * share a number. The addComment path is layered: the handler already routed there is captured and
 * still answers every comment whose cInfoType is not 1.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import standin.StandInServer.Request;
import standin.Store.Area;
import standin.Store.Handler;
import standin.Store.Sport;
import standin.Store.User;
import standin.Store.Venue;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static standin.Store.map;

/**
 * The older screens' sports circle: one circle (a group chat with its posts) per venue, members who join and
 * quit, posts with likes and comments, follows between users, notifications of follows and comments, chat messages
 * sent through the IM paths, and the phone book lookup of registered users. Older envelope {status "0", msg, total,
 * resData}; the yue-message list answers status "1" as its screen expects. The user is the id the screen sends.
 */
final class LegacyCircle {
    /**
     * Every ctime and createTime uses this pattern, so string order equals time order, which
     * postList's newest-first sort relies on.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The older screens' sport codes (CircleFragment's chips, arrays sporttypeid) by sport name. */
    private static final Map<String, String> OLD_CODES = Map.of("0L20", "羽毛球", "0N07", "游泳", "0L06", "篮球", "0L22", "足球",
            "0L18", "网球", "0L11", "乒乓球", "0L16", "台球");

    /**
     * One circle per venue. id is the venue id, and tagId is "tag" plus that id; the join, quit
     * and group-send paths look circles up by tagId. members holds user ids in join order without
     * duplicates. msgNum counts the group messages sent through send.
     */
    static final class Circle {
        String id, tagId, tagName, sport, createTime;
        Venue venue;
        final Set<Long> members = new LinkedHashSet<>();
        int msgNum;
    }

    /**
     * likes is a set of user ids, so a second like from the same user counts once. comments holds
     * the maps that comment builds, and postDetail returns them as they are under cdata.
     */
    static final class Post {
        String id, groupId, content, ctime;
        long uid;
        List<String> imgs = new ArrayList<>();
        final Set<Long> likes = new LinkedHashSet<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
    }

    private final Store store;
    /**
     * These are the Store's own maps, not copies, so users added elsewhere are seen here at once.
     */
    private final Map<Long, Area> areas;
    private final Map<String, Sport> sports;
    private final Map<Long, User> users;
    /**
     * Keyed by venue id in the Store's venue order; groupList's stable sort keeps this order
     * whenever distances tie.
     */
    private final Map<String, Circle> circles = new LinkedHashMap<>();
    private final List<Post> posts = new ArrayList<>();
    private final Set<String> follows = new LinkedHashSet<>();              // "uid>byuid"
    /**
     * Each entry carries a "to" key with the receiver's id; newsList filters on it and strips it.
     */
    private final List<Map<String, Object>> news = new ArrayList<>();        // notifications, newest last
    private final List<Map<String, Object>> sportNews = new ArrayList<>();   // yue messages (none are made by these paths)
    private final List<Map<String, Object>> chats = new ArrayList<>();       // IM messages sent
    /**
     * A shared counter for post and comment ids, starting at 1.
     */
    private long next = 1;

    LegacyCircle(Store store) {
        this.store = store;
        this.areas = store.areas;
        this.sports = store.sports;
        this.users = store.users;
        for (Venue v : store.venues.values()) {
            Circle c = new Circle();
            c.id = v.id;
            c.tagId = "tag" + v.id;
            c.tagName = v.name + "运动圈";
            c.venue = v;
            // The circle's sport is the sport of the venue's first site, so each venue needs at
            // least one site. A sport code unknown to the Store gives an empty name.
            Sport s = sports.get(v.sites.get(0).sport);
            c.sport = s == null ? "" : s.name;
            // Set 30 days before construction time.
            c.createTime = LocalDateTime.now().minusDays(30).format(TIME);
            circles.put(c.id, c);
        }
        both("/v1/dynamic/list", this::postList);
        both("/v1/groupNews/list", this::postList);
        both("/v1/groupNews/add", this::addPost);
        both("/v1/dynamic/detail", this::postDetail);
        both("/v1/dynamic/loveList", this::loveList);
        both("/v1/dynamic/love", this::love);
        both("/v1/dynamic/delete", this::delete);
        both("/v1/atten/oper", this::follow);
        // Answers status "0" when uid follows byuid and "1" otherwise. Ids that do not parse
        // become -1 before the lookup.
        both("/v1/atten/check", r -> map("status", follows.contains(id(r.p("uid")) + ">" + id(r.p("byuid"))) ? "0" : "1", "msg", "成功"));
        both("/v1/group/list", this::groupList);
        // The trailing slash makes this key take /v1/group/{id}; groupDetail reads the id after
        // the last slash.
        both("/v1/group/", this::groupDetail);
        both("/v1/bannar/4122", this::banners);
        both("/api/im/join_group.jsp", this::join);
        both("/api/im/quit_group.jsp", this::quit);
        both("/api/yun/sendMsg.jsp", r -> send(r, false));
        both("/api/yun/sendTagMsg.jsp", r -> send(r, true));
        both("/v1/news/list", this::newsList);
        both("/v1/sportnews/list", this::sportNewsList);
        both("/v1/user/book", this::book);
        // a comment on a post comes through the yue comment path with cInfoType=1; the others go to the handler before
        Handler yue = store.routed("GET /v1/ysport/addComment");
        // The earlier handler is read above, before this path is routed again, so the lambda keeps
        // it. When none was registered, every comment is treated as a post comment.
        both("/v1/ysport/addComment", r -> "1".equals(r.p("cInfoType")) || yue == null ? comment(r) : yue.handle(r));
    }

    /**
     * Registers one handler under both methods, so a screen may call the path with either.
     */
    private void both(String path, Handler h) {
        store.route("GET " + path, h);
        store.route("POST " + path, h);
    }

    // ---- posts ----

    /** Posts of a circle (groupId), of a user (uid), of the users curUid follows (isAtten=1), picks (status=2: liked ones,
     * most liked first) or all (newest first); paged by pageNum (10) and pageNo. */
    private Object postList(Request r) {
        // A missing curUid parses to -1, which no follow or like key holds.
        long me = id(r.p("curUid"));
        Stream<Post> s = posts.stream();
        if (!r.p("groupId").isEmpty()) s = s.filter(p -> p.groupId.equals(r.p("groupId")));
        // With isAtten=1, uid is the follower, and the filter keeps posts whose author uid
        // follows. Otherwise a non-empty uid keeps only that author's posts.
        if ("1".equals(r.p("isAtten"))) s = s.filter(p -> follows.contains(r.p("uid") + ">" + p.uid));
        else if (!r.p("uid").isEmpty()) s = s.filter(p -> String.valueOf(p.uid).equals(r.p("uid")));
        // Sorts by ctime, then by id, both as strings, and reverses the result so the newest post
        // comes first.
        List<Post> all = s.sorted(Comparator.comparing((Post p) -> p.ctime).thenComparing(p -> p.id).reversed()).toList();
        if ("2".equals(r.p("status"))) {
            // Keeps only liked posts and orders them by like count, highest first. The sort is
            // stable, so equal counts stay newest first. For example, likes 2,5,0,5 in
            // newest-first order give 5,5,2, and the 0 is dropped.
            all = all.stream().filter(p -> !p.likes.isEmpty()).sorted(Comparator.comparingInt((Post p) -> -p.likes.size())).toList();
        }
        // total counts every matching post, not just the page.
        List<Map<String, Object>> rows = page(all, r, 10).stream().map(p -> row(p, me)).toList();
        return map("status", "0", "msg", "成功", "total", String.valueOf(all.size()), "resData", rows);
    }

    /**
     * Builds one list row. Both flags use "0" for yes and "1" for no: isFollow when me follows the
     * author, isTop when me liked the post.
     */
    private Map<String, Object> row(Post p, long me) {
        User u = users.get(p.uid);
        Circle c = circles.get(p.groupId);
        return map("id", p.id, "uid", String.valueOf(p.uid), "nickName", nick(u), "logo", logo(u), "sex", sex(u), "ctime", p.ctime,
                "content", p.content, "imgs", p.imgs.stream().map(i -> map("img", i)).toList(), "tnum", String.valueOf(p.likes.size()),
                "cnum", String.valueOf(p.comments.size()), "isFollow", follows.contains(me + ">" + p.uid) ? "0" : "1",
                "isTop", p.likes.contains(me) ? "0" : "1", "groupName", c == null ? "" : c.tagName, "groupId", p.groupId);
    }

    /** A new post of uid in a circle he belongs to (IssueDynamicActivity). */
    private Object addPost(Request r) {
        User u = users.get(id(r.p("uid")));
        Circle c = circles.get(r.p("groupId"));
        // Checks run in the order user, circle, content, so a request that fails several of them
        // gets the first message.
        if (u == null) return map("status", "1", "msg", "请先登录");
        if (c == null) return map("status", "1", "msg", "圈子不存在");
        if (r.p("content").isEmpty()) return map("status", "1", "msg", "内容不能为空");
        Post p = new Post();
        p.id = String.valueOf(next++);
        p.groupId = c.id;
        p.uid = u.id;
        p.content = r.p("content");
        p.ctime = LocalDateTime.now().format(TIME);
        posts.add(p);
        return map("status", "0", "msg", "发布成功", "id", p.id);
    }

    /**
     * A linear search by id that gives null when absent. Every caller turns null into 动态不存在.
     */
    private Post post(String id) {
        return posts.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null);
    }

    /** One post with its comments; the screen's parser lower-cases the whole reply, so the keys are lower case. */
    private Object postDetail(Request r) {
        Post p = post(r.p("id"));
        if (p == null) return map("status", "1", "msg", "动态不存在");
        Map<String, Object> row = row(p, id(r.p("curUid")));
        Map<String, Object> data = new LinkedHashMap<>();
        // nickName becomes nickname, groupName becomes groupname, and so on; the envelope key is
        // resdata for the same reason.
        row.forEach((k, v) -> data.put(k.toLowerCase(), v));
        data.put("cdata", p.comments);
        return map("status", "0", "msg", "成功", "resdata", data);
    }

    /** Who liked a post (nid), 10 a page. */
    private Object loveList(Request r) {
        Post p = post(r.p("nid"));
        if (p == null) return map("status", "1", "msg", "动态不存在", "total", "0");
        // Copies the set in like order, so pages run from the first liker onward.
        List<Long> all = new ArrayList<>(p.likes);
        // Likers missing from the Store are dropped after paging, so a page can be short while
        // total still counts them. isFollow is always "1" here.
        List<Map<String, Object>> rows = page(all, r, 10).stream().map(users::get).filter(u -> u != null)
                .map(u -> map("uid", String.valueOf(u.id), "nickName", nick(u), "logo", logo(u), "sex", sex(u), "isFollow", "1")).toList();
        return map("status", "0", "msg", "成功", "total", String.valueOf(all.size()), "resData", rows);
    }

    /** status 0 likes the post, 1 takes the like back. */
    private Object love(Request r) {
        Post p = post(r.p("nid"));
        User u = users.get(id(r.p("uid")));
        if (p == null || u == null) return map("status", "1", "msg", p == null ? "动态不存在" : "请先登录");
        // Any status other than "0" removes the like. Because likes is a set, repeating either
        // action changes nothing, and total reports the new count.
        if ("0".equals(r.p("status"))) p.likes.add(u.id);
        else p.likes.remove(u.id);
        return map("status", "0", "msg", "成功", "total", String.valueOf(p.likes.size()));
    }

    private Object delete(Request r) {
        // Answers "0" only when a post with that id was removed; msg is 成功 either way.
        return map("status", posts.removeIf(p -> p.id.equals(r.p("id"))) ? "0" : "1", "msg", "成功");
    }

    /** A comment (cType 0) or a reply to a commenter (cType 1, auid) on post sid; the post's author is told. */
    private Object comment(Request r) {
        Post p = post(r.p("sid"));
        User u = users.get(id(r.p("uid")));
        if (p == null || u == null) return map("status", "1", "msg", p == null ? "动态不存在" : "请先登录");
        if (r.p("con").isEmpty()) return map("status", "1", "msg", "评论内容不能为空");
        // If auid names no stored user, auid and aname are left empty in the stored comment.
        User to = users.get(id(r.p("auid")));
        String id = String.valueOf(next++);
        p.comments.add(map("id", id, "uid", String.valueOf(u.id), "nickname", nick(u), "logo", logo(u), "sex", sex(u), "con", r.p("con"),
                "auid", to == null ? "" : String.valueOf(to.id), "aname", to == null ? "" : nick(to), "ctime", LocalDateTime.now().format(TIME)));
        // The author is told with type "5" and the post id, except when commenting on his own
        // post.
        if (p.uid != u.id) tell(p.uid, "5", u, p.id);
        return map("status", "0", "msg", "评论成功", "id", id, "content", r.p("con"));
    }

    /** status 0: uid follows byuid (who is told), 1: stops following. */
    private Object follow(Request r) {
        User u = users.get(id(r.p("uid"))), by = users.get(id(r.p("byuid")));
        // u == by compares the looked-up objects, so following oneself fails.
        if (u == null || by == null || u == by) return map("status", "1", "msg", "操作失败");
        if ("0".equals(r.p("status"))) {
            // follows.add returns false for an existing follow, so the followed user is told only
            // the first time, with type "0".
            if (follows.add(u.id + ">" + by.id)) tell(by.id, "0", u, "");
        } else {
            // Unfollowing needs no existing follow and still answers status "0".
            follows.remove(u.id + ">" + by.id);
        }
        return map("status", "0", "msg", "成功");
    }

    // ---- circles ----

    /** Circles: joined by uid (num at most), or of the city/district areaId, of a sport (sportType; orderBy 1 = none of the
     * listed sports), matching a keyword; nearest first when lat/lon are sent; paged by pageNum and pageNo. */
    private Object groupList(Request r) {
        // This path sends curuid in lower case, unlike the curUid of the post paths.
        long me = id(r.p("curuid"));
        Stream<Circle> s = circles.values().stream();
        if (!r.p("uid").isEmpty()) s = s.filter(c -> c.members.contains(id(r.p("uid"))));
        // in() also accepts ancestors of the venue's region, so a city's id matches circles of its
        // districts.
        if (!r.p("areaId").isEmpty()) s = s.filter(c -> in(c.venue.regionId, id(r.p("areaId"))));
        if (!r.p("keyword").isEmpty()) s = s.filter(c -> c.tagName.contains(r.p("keyword")) || c.venue.name.contains(r.p("keyword")));
        if (!r.p("sportType").isEmpty()) {
            // Each code is mapped to a sport name in order of preference: first through OLD_CODES,
            // then through a Store sport's name, and otherwise it is kept as written.
            Set<String> names = Stream.of(r.p("sportType").split(",")).map(k -> OLD_CODES.getOrDefault(k, sports.containsKey(k) ? sports.get(k).name : k))
                    .collect(Collectors.toSet());
            // A circle matches when any site of its venue has one of these sports. orderBy=1
            // inverts the filter.
            Predicate<Circle> of = c -> c.venue.sites.stream().map(x -> sports.get(x.sport)).anyMatch(x -> x != null && names.contains(x.name));
            s = s.filter("1".equals(r.p("orderBy")) ? of.negate() : of);
        }
        // Missing lat and lon parse to 0, which km reads as no position. Every distance is then 0,
        // the stable sort keeps circle order, and distance is sent empty.
        double lat = num(r.p("lat")), lon = num(r.p("lon"));
        List<Circle> all = s.sorted(Comparator.comparingDouble(c -> km(lat, lon, c.venue))).toList();
        // When num is sent, it takes the first num circles instead of a page; for example, num=3
        // gives the three nearest. A non-numeric num gives 0 and an empty list.
        List<Circle> shown = r.p("num").isEmpty() ? page(all, r, 10) : all.stream().limit((long) num(r.p("num"))).toList();
        // signImg is the venue's first image, so each venue needs at least one. iscur uses "1" for
        // a member, the reverse of the post flags.
        List<Map<String, Object>> rows = shown.stream().map(c -> map("id", c.id, "tagId", c.tagId, "signImg", img(c.venue.imgs.get(0)),
                "tagName", c.tagName, "areaName", areaName(c.venue.regionId), "msgNum", String.valueOf(c.msgNum), "userNum", String.valueOf(c.members.size()),
                "sportName", c.sport, "iscur", c.members.contains(me) ? "1" : "0",
                "distance", lat == 0 && lon == 0 ? "" : String.format("%.1fkm", km(lat, lon, c.venue)))).toList();
        return map("status", "0", "msg", "成功", "total", String.valueOf(all.size()), "resData", rows);
    }

    /** /v1/group/{id}: the circle with its members. */
    private Object groupDetail(Request r) {
        // Takes whatever follows the last slash; /v1/group/12 looks up circle 12.
        Circle c = circles.get(r.path.substring(r.path.lastIndexOf('/') + 1));
        if (c == null) return map("status", "1", "msg", "圈子不存在");
        // Members missing from the Store are left out.
        List<Map<String, Object>> members = c.members.stream().map(users::get).filter(u -> u != null)
                .map(u -> map("uid", String.valueOf(u.id), "nickName", nick(u), "logo", logo(u), "mobile", u.phone)).toList();
        return map("status", "0", "msg", "成功", "resData", map("id", c.id, "tagId", c.tagId, "tagName", c.tagName, "venueName", c.venue.name,
                "vid", c.venue.id, "signImg", img(c.venue.imgs.get(0)), "userNum", String.valueOf(c.members.size()), "msgNum", String.valueOf(c.msgNum),
                "place", c.venue.place, "createTime", c.createTime, "remark", c.venue.name + "的运动爱好者", "userData", members));
    }

    /** The circle tab's banners: the circles with the most members, then the first seeded banner as a web page. */
    private Object banners(Request r) {
        // Takes up to three circles with the most members. The sort is stable, so ties keep venue
        // order. Each row carries infoType "4" and the circle id.
        List<Map<String, Object>> rows = new ArrayList<>(circles.values().stream()
                .sorted(Comparator.comparingInt((Circle c) -> -c.members.size())).limit(3)
                .map(c -> map("maxImg", img(c.venue.imgs.get(0)), "infoTitle", c.tagName, "infoDesc", c.members.size() + "人", "infoUrl", "",
                        "infoType", "4", "infoId", c.id, "shareType", "0", "loginType", "0")).toList());
        // Needs at least one seeded banner; its image url also serves as the infoUrl.
        String page = store.seed.banners.get(0);
        rows.add(map("maxImg", img(page), "infoTitle", "动网", "infoDesc", "", "infoUrl", img(page), "infoType", "1", "infoId", "",
                "shareType", "0", "loginType", "0"));
        // This path answers status "1", unlike most paths, and nests the rows under bannars.
        return map("status", "1", "msg", "成功", "total", String.valueOf(rows.size()), "resData", map("bannars", rows));
    }

    /**
     * A linear search on tagId that gives null when no circle has it.
     */
    private Circle byTag(String tagId) {
        return circles.values().stream().filter(c -> c.tagId.equals(tagId)).findFirst().orElse(null);
    }

    private Object join(Request r) {
        Circle c = byTag(r.p("tagId"));
        // This path's parameter is uId. Joining twice keeps a single membership and answers
        // success both times.
        User u = users.get(id(r.p("uId")));
        if (c == null || u == null) return map("status", "1", "msg", c == null ? "群组不存在" : "请先登录");
        c.members.add(u.id);
        return map("status", "0", "msg", "加入成功");
    }

    private Object quit(Request r) {
        Circle c = byTag(r.p("tagId"));
        // remove returns false when the user was not a member, and that case also covers unknown
        // or unparsable ids.
        if (c == null || !c.members.remove(id(r.p("uId")))) return map("status", "1", "msg", "退出失败");
        return map("status", "0", "msg", "已退出");
    }

    // ---- messages ----

    /** A chat message {f, t, m} (the JSON follows the msg flag in the query): to a user, or to a group (tag id). */
    private Object send(Request r, boolean group) {
        String q = r.p("msg");
        // msg holds text followed by a JSON object, and everything from the first '{' is parsed.
        // For example, x{"f":"3","t":"tag5","m":"hi"} gives sender 3 and target tag5. Text there
        // that is not a JSON object throws from Gson.
        int at = q.indexOf('{');
        if (at < 0) return map("status", "1", "msg", "消息格式错误");
        JsonObject m = JsonParser.parseString(q.substring(at)).getAsJsonObject();
        // A missing key becomes an empty string.
        String f = m.has("f") ? m.get("f").getAsString() : "", t = m.has("t") ? m.get("t").getAsString() : "", text = m.has("m") ? m.get("m").getAsString() : "";
        // The sender must be a stored user and the text must be non-empty; t is not checked for
        // person messages.
        if (users.get(id(f)) == null || text.isEmpty()) return map("status", "1", "msg", "发送失败");
        Circle c = group ? byTag(t) : null;
        if (group && c == null) return map("status", "1", "msg", "群组不存在");
        // Only group messages count toward the circle's msgNum.
        if (c != null) c.msgNum++;
        chats.add(map("f", f, "t", t, "m", text, "group", group, "time", LocalDateTime.now().format(TIME)));
        return map("status", "0", "msg", "发送成功");
    }

    /** uid's notifications, newest first; pageNum (20) and pageNo. */
    private Object newsList(Request r) {
        // news is kept oldest first, so the filtered copy is reversed to put the newest first
        // before paging with a default size of 20.
        List<Map<String, Object>> mine = new ArrayList<>(news.stream().filter(n -> n.get("to").equals(r.p("uid"))).toList());
        java.util.Collections.reverse(mine);
        List<Map<String, Object>> rows = page(mine, r, 20).stream().map(n -> {
            // The copy loses "to" while the stored entry keeps it, so later calls can still filter
            // on it.
            Map<String, Object> m = new LinkedHashMap<>(n);
            m.remove("to");
            return m;
        }).toList();
        return map("status", "0", "msg", "成功", "total", String.valueOf(mine.size()), "resData", rows);
    }

    /**
     * type marks the kind of notification: the callers here pass "0" for a follow and "5" for a
     * comment. uid repeats the receiver, ouid, nickName and logo describe the sender, and infoId
     * is the post id or empty.
     */
    private void tell(long to, String type, User from, String infoId) {
        news.add(map("to", String.valueOf(to), "type", type, "uid", String.valueOf(to), "nickName", nick(from), "logo", logo(from),
                "ouid", String.valueOf(from.id), "infoId", infoId));
    }

    private Object sportNewsList(Request r) {
        // Filters on the uid string as sent, with a default page size of 20; a success answers
        // status "1" on this path.
        List<Map<String, Object>> mine = sportNews.stream().filter(n -> n.get("uid").equals(r.p("uid"))).toList();
        return map("status", "1", "msg", "成功", "total", String.valueOf(mine.size()), "resData", page(mine, r, 20));
    }

    /** The registered users among the phone numbers (mobiles=a,b,...), other than uid; isWatch when uid follows them. */
    private Object book(Request r) {
        // Strips every non-digit from each number, so "12 34-5" matches a stored phone "12345".
        Set<String> phones = Stream.of(r.p("mobiles").split(",")).map(x -> x.replaceAll("[^0-9]", "")).collect(Collectors.toSet());
        long me = id(r.p("uid"));
        List<Map<String, Object>> rows = users.values().stream().filter(u -> u.id != me && phones.contains(u.phone))
                .map(u -> map("uid", String.valueOf(u.id), "nickName", nick(u), "logo", logo(u), "mobile", u.phone, "sex", sex(u),
                        "isWatch", follows.contains(me + ">" + u.id))).toList();
        return map("status", "0", "msg", "成功", "total", String.valueOf(rows.size()), "resData", rows);
    }

    // ---- helpers ----

    private static <T> List<T> page(List<T> all, Request r, int size) {
        int per = (int) num(r.p("pageNum")), no = (int) num(r.p("pageNo"));
        per = per > 0 ? per : size;
        no = Math.max(no, 1);
        return all.stream().skip((long) (no - 1) * per).limit(per).toList();
    }

    private boolean in(long region, long area) {
        // Walks from the region up through its parents, stopping at parent 0 or an id missing from
        // areas, and answers true if any area on the way equals area.
        for (Area a = areas.get(region); a != null; a = a.parent == 0 ? null : areas.get(a.parent)) {
            if (a.id == area) return true;
        }
        return false;
    }

    private String areaName(long region) {
        Area a = areas.get(region);
        return a == null ? "" : a.name;
    }

    /**
     * Gives the haversine great-circle distance in kilometres on a 6371 km earth radius; two
     * points one degree of latitude apart come out about 111.2 km. A position of exactly 0,0
     * counts as none and gives 0.
     */
    private static double km(double lat, double lon, Venue v) {
        if (lat == 0 && lon == 0) return 0;
        double dLat = Math.toRadians(v.lat - lat), dLon = Math.toRadians(v.lon - lon);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(v.lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /**
     * Empty or non-numeric input gives -1, so a missing parameter never throws.
     */
    private static long id(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Empty or non-numeric input gives 0, which page treats as unset and km treats as no position.
     */
    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String img(String name) {
        return store.url(name);
    }

    /**
     * These defaults let rows be built for users missing from the Store: an empty nick, an empty
     * logo and sex "0".
     */
    private static String nick(User u) {
        return u == null || u.nick == null ? "" : u.nick;
    }

    private String logo(User u) {
        return u == null ? "" : img(u.logo);
    }

    private static String sex(User u) {
        return u == null ? "0" : String.valueOf(u.sex);
    }
}
