package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import standin.StandInServer.Request;
import standin.Store.Area;
import standin.Store.Collect;
import standin.Store.Site;
import standin.Store.User;
import standin.Store.Venue;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static standin.Store.map;

/**
 * The older screens' paths for finding a venue, its details and comments, answered from the same venues as
 * the newer app: venue lists filtered and paged by the parameters sent, sports, venue details, price lists, comments
 * (stored, paged, praised) and venue favourites (the newer app's collections). Older envelopes: {status, msg, total,
 * resData} with status "0" for success, and {code, msg, total, body} with code 0.
 */
final class LegacyVenues {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** A comment on a venue (ctype 2) as the older screens read it; the user's praises are kept to count once. */
    static final class Comment {
        String id, ctype, detailId, userId, userName, userAvatar, content, score, priceScore, serviceScore, environmentScore,
                trafficScore, easyScore, addTime, orderId;
        final Set<String> praisedBy = new HashSet<>();
    }

    private final Store store;
    private final List<Comment> comments = new ArrayList<>();
    private long next = 1;

    LegacyVenues(Store store) {
        this.store = store;
        store.route("GET /v1/venue/list", this::venueList);
        store.route("GET /v2/venue/list", this::venueList);
        store.route("GET /v1/sport/list", this::sports);
        store.route("GET /v2/venue/", this::venueDetail);
        store.route("GET /api/v3/order/info/getPriceList.jsp", this::priceList);
        store.route("GET /v1/comment/list", this::commentList);
        store.route("GET /api/order/add/comment.jsp", this::comment);
        store.route("GET /api/order/add/commentPraise.jsp", this::praise);
        store.route("GET /v1/ysport/love", this::love);
        store.route("GET /v1/venue/", this::venueV1);
        store.route("GET /api/order/info/getVenueNum.jsp", this::venueNum);
        store.route("GET /v1/product/list", this::products);
        store.route("GET /v1/activity/list", this::activities);
    }

    // ---- lists ----

    /**
     * Venues of the city (areaId or cityId) and district or 商圈 (sqid), of a sport (its code, or the meet-up screens' older
     * one), matching a keyword, within a distance in metres of the point sent (lat/lon, else gpslat/gpslon); orderBy 1
     * price low first, 2 (or 3) best score first, else nearest. havePro 0 lists the venues on sale only, 1 the others
     * (the list screen shows both, on sale first).
     */
    private Object venueList(Request r) {
        double[] at = point(r.p("lat"), r.p("lon"));
        if (at == null) at = point(r.p("gpslat"), r.p("gpslon"));
        final double[] from = at;
        String city = r.p("areaId").isEmpty() ? r.p("cityId") : r.p("areaId"), sport = r.p("sportType"), key = r.p("keyword");
        List<Venue> found = store.venues.values().stream()
                .filter(v -> in(v, city) && in(v, r.p("sqid")) && (sport.isEmpty() || v.sites.stream().anyMatch(s -> s.sport.equals(sport)
                                || store.sports.get(s.sport).name.equals(LegacyYue.SPORTS.get(sport))))
                        && (key.isEmpty() || (v.name + v.keywords + v.place + store.sportNames(v)).contains(key))
                        && (!r.p("havePro").matches("[01]") || onSale(v) == r.p("havePro").equals("0"))
                        && (from == null || !r.p("distance").matches("[0-9.]+") || Double.parseDouble(r.p("distance")) == 0
                        || km(from, v) * 1000 <= Double.parseDouble(r.p("distance"))))
                .sorted(switch (r.p("orderBy")) {
                    case "1" -> Comparator.comparingDouble((Venue v) -> store.minPrice(v));
                    case "2", "3" -> Comparator.comparingDouble((Venue v) -> v.grade).reversed();
                    default -> from == null ? Comparator.comparing((Venue v) -> v.id) : Comparator.comparingDouble((Venue v) -> km(from, v));
                }).toList();
        return page(r, found, v -> venueRow(v, from));
    }

    private Map<String, Object> venueRow(Venue v, double[] from) {
        Area district = store.areas.get(v.regionId);
        return map("venueId", v.id, "venueName", v.name, "signImg", store.url(v.imgs.get(0)), "score", String.valueOf(v.grade),
                "regionName", district.name, "distance", from == null ? "" : String.format("%.1fkm", km(from, v)),
                "sportName", store.sportNames(v), "minPrice", String.valueOf(store.minPrice(v)), "salePrice", String.valueOf(store.minPrice(v)),
                "isSale", onSale(v) ? "1" : "0", "isCoupon", "0", "lat", String.valueOf(v.lat), "lon", String.valueOf(v.lon), "place", v.place,
                "topTicketInfo", store.tickets.values().stream().filter(t -> t.venue == v).findFirst().map(t -> store.gson.toJson(
                        map("infoId", t.id, "infoTitle", t.title, "salePrice", money(t.price)))).orElse(null));
    }

    /** Every sport type with its venue and product counts (SportAllSortParse's DataInSAS); cond 0 and 1 list the same. */
    private Object sports(Request r) {
        List<Map<String, Object>> list = store.sports.values().stream().map(store::sportRow).map(s -> Store.map("stCode", s.get("code"),
                "stName", s.get("name"), "stNum", String.valueOf(s.get("num")), "stProdNum", String.valueOf(s.get("prodNum")), "stPY", "")).toList();
        return Legacy.v1("0", "成功", list.size(), list);
    }

    // ---- details ----

    private Object venueDetail(Request r) throws Exception {
        Venue v = venue(r.path.substring(r.path.lastIndexOf('/') + 1));
        Request atVenue = new Request();   // the venue's meet-ups, as the meet-up list answers them
        atVenue.host = r.host;
        atVenue.params.putAll(Map.of("vid", v.id, "pageNum", "100"));
        Map<?, ?> yue = (Map<?, ?>) store.routed("GET /v1/ysport/list").handle(atVenue);
        double[] from = point(r.p("gpslat"), r.p("gpslon"));
        List<Comment> mine = comments(v.id);
        List<Map<String, Object>> channels = v.sites.stream().map(s -> map("channelId", s.id, "vid", s.id, "sportType", s.sport,
                "sportName", store.sports.get(s.sport).name, "stime", String.valueOf(v.openHour), "etime", String.valueOf(v.closeHour),
                "score", String.valueOf(v.grade))).toList();
        Map<String, Object> body = venueRow(v, from);
        body.putAll(map("img", v.imgs.stream().map(store::url).collect(Collectors.joining(",")), "panoramaImg", store.url(v.panorama),
                "latitude", String.valueOf(v.lat), "longitude", String.valueOf(v.lon), "tel400", v.phone, "content", v.content,
                "feature", v.tags, "trafficDesc", v.transform, "viewId", v.id, "sportType", v.sites.get(0).sport,
                "pirceSorce", average(mine, c -> c.priceScore, v.grade), "serviceSorce", average(mine, c -> c.serviceScore, v.grade),
                "environmentSorce", average(mine, c -> c.environmentScore, v.grade), "trafficSorce", average(mine, c -> c.trafficScore, v.grade),
                "commentNum", String.valueOf(mine.size()), "comments", mine.stream().limit(1).map(this::commentRow).toList(),
                "equipment", Arrays.stream(v.tags.split(",")).map(t -> map("equipmentId", "", "equipmentName", t)).toList(),
                "venueChannelModel", channels, "imTag", List.of(), "sports", yue.get("resData"), "sportNum", yue.get("total"),
                "venues", store.venues.values().stream().filter(o -> o != v && o.regionId == v.regionId).map(o -> map("venueId", o.id,
                        "venueName", o.name, "distance", from == null ? "" : String.format("%.1fkm", km(from, o)),
                        "salePrice", String.valueOf(store.minPrice(o)))).toList()));
        return map("code", 0, "msg", "成功", "total", "1", "body", body);
    }

    /**
     * The older detail screen's venue (FieldDetailActivity): its channels are the venue's sites to book (type 0, the
     * site's id), then, when it sells tickets, its tickets (type 1, sub 0: /v1/product/list) and the same tickets as
     * activities to sign up for (type 1, sub 1: /v1/activity/list).
     */
    private Object venueV1(Request r) {
        Venue v = venue(r.path.substring(r.path.lastIndexOf('/') + 1));
        List<Comment> mine = comments(v.id);
        List<Map<String, Object>> channels = new ArrayList<>(v.sites.stream().map(s -> map("channelId", s.id, "channelVId", s.id,
                "channelName", store.sports.get(s.sport).name, "channelType", "0", "channelSubId", "0", "sportType", s.sport)).toList());
        if (store.tickets.values().stream().anyMatch(t -> t.venue == v)) {
            channels.add(map("channelId", "", "channelVId", v.id, "channelName", "门票", "channelType", "1", "channelSubId", "0"));
            channels.add(map("channelId", "", "channelVId", v.id, "channelName", "活动", "channelType", "1", "channelSubId", "1"));
        }
        Map<String, Object> body = venueRow(v, point(r.p("gpslat"), r.p("gpslon")));
        body.putAll(map("img", v.imgs.stream().map(store::url).collect(Collectors.joining(",")), "tel400", v.phone,
                "content", v.content, "filedDesc", v.transform, "feature", v.tags, "pirceSorce", average(mine, c -> c.priceScore, v.grade),
                "serviceSorce", average(mine, c -> c.serviceScore, v.grade), "environmentSorce", average(mine, c -> c.environmentScore, v.grade),
                "trafficSorce", average(mine, c -> c.trafficScore, v.grade), "comments", mine.stream().limit(1).map(this::commentRow).toList(),
                "equipment", Arrays.stream(v.tags.split(",")).map(t -> map("equipmentId", "", "equipmentName", t)).toList(),
                "imTag", List.of(), "venueChannelModel", channels));
        return Legacy.v1("0", "成功", 1, body);
    }

    /** The seven days of a site (sportType: the channel's site id) as the booking path answers them. */
    private Object venueNum(Request r) throws Exception {
        r.params.put("infoId", r.p("sportType"));
        return store.routed("GET /api/v3/order/info/getVenueNum.jsp").handle(r);
    }

    /** Ticket products of a venue (viewId), pageNum a page from pageNo 1. */
    private Object products(Request r) {
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> list = store.tickets.values().stream().filter(t -> t.venue != null && t.venue.id.equals(r.p("viewId")))
                .map(t -> map("productId", t.id, "productName", t.title, "signImg", store.url(t.imgs.get(0)), "salePrice", money(Store.price(t, today)),
                        "marketPrice", money(t.marketPrice), "creditback", "0", "viewId", t.venue.id, "viewName", t.venue.name)).toList();
        return page(r, list, m -> m);
    }

    /** A venue's activities to sign up for: its ticket products at today's price. */
    private Object activities(Request r) {
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> list = store.tickets.values().stream().filter(t -> t.venue != null && t.venue.id.equals(r.p("venueId")))
                .map(t -> map("activityId", t.id, "activityName", t.title, "marketPrice", money(t.marketPrice),
                        "castNonmember", money(Store.price(t, today)))).toList();
        return page(r, list, m -> m);
    }

    /**
     * The price list of a venue's site (venueId: a site, or a venue for its first site) as the detail screen reads it:
     * the next seven days with the lowest hour price and the number of courts, and the venue's tickets with their notes;
     * each with its coupon type.
     */
    private Object priceList(Request r) {
        Venue v = venue(r.p("venueId"));
        Site s = v.sites.stream().filter(x -> x.id.equals(r.p("venueId"))).findFirst().orElse(v.sites.get(0));
        return map("status", "0", "msg", "成功", "venueInfoId", s.id, "venueInfoType", couponType(s.id, "2"),
                "venueData", IntStream.range(0, 7).mapToObj(i -> LocalDate.now().plusDays(i)).map(d -> map("date", d.toString(),
                        "week", "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1), "salePrice", money(s.price),
                        "marketPrice", money(s.peakPrice), "venueNum", String.valueOf(s.courts.size()))).toList(),
                "ticketData", store.tickets.values().stream().filter(t -> t.venue == v).map(t -> map("infoId", t.id, "infoTitle", t.title,
                        "salePrice", money(t.price), "marketPrice", money(t.marketPrice), "ticketNum", String.valueOf(t.stock),
                        "ticketHtml", t.orderDesc, "ticketDesc", t.orderDesc.replaceAll("<[^>]*>", ""),
                        "ticketInfoType", couponType(t.id, "3"))).toList());
    }

    /** A product's coupon type (2 a site, 3 a ticket) when a user holds a coupon that getPreferentials.jsp lists for it, else "". */
    private String couponType(String productId, String type) {
        return store.users.values().stream().flatMap(u -> u.coupons.stream()).anyMatch(c -> !c.used && !Store.expired(c)
                && (c.products.isEmpty() || c.products.contains(productId))) ? type : "";
    }

    // ---- comments ----

    /** Comments of one venue (ctype, id), newest first, pageNum a page from pageNo 1. */
    private Object commentList(Request r) {
        List<Comment> found = comments.stream().filter(c -> c.detailId.equals(r.p("id"))
                && (r.p("ctype").isEmpty() || c.ctype.equals(r.p("ctype")))).toList();
        List<Comment> newest = new ArrayList<>(found);
        Collections.reverse(newest);
        return page(r, newest, this::commentRow);
    }

    private Map<String, Object> commentRow(Comment c) {
        return map("id", c.id, "userId", c.userId, "userName", c.userName, "userAvatar", c.userAvatar, "content", c.content,
                "score", c.score, "addTime", c.addTime, "goodNum", String.valueOf(c.praisedBy.size()));
    }

    /**
     * A comment from the form: the JSON sent in the query (detailId, userId, content, type and one score per rating bar);
     * the user must exist and the text have 10 characters at least.
     */
    private Object comment(Request r) {
        JsonObject json = body(r);
        User u = user(text(json, "userId"));
        if (u == null) return map("status", "1", "msg", "请先登录");
        if (text(json, "content").length() < 10) return map("status", "1", "msg", "请填写评论内容,最少10个字符。");
        venue(text(json, "detailId"));
        Comment c = new Comment();
        c.id = String.valueOf(comments.size() + 1);
        c.ctype = text(json, "type");
        c.detailId = text(json, "detailId");
        c.userId = String.valueOf(u.id);
        c.userName = u.nick;
        c.userAvatar = store.url(u.logo);
        c.content = text(json, "content");
        c.priceScore = text(json, "priceScore");
        c.serviceScore = text(json, "serviceScore");
        c.environmentScore = text(json, "environmentScore");
        c.trafficScore = text(json, "trafficScore");
        c.easyScore = text(json, "easyScore");
        c.score = String.format("%.1f", Arrays.asList(c.priceScore, c.serviceScore, c.environmentScore, c.trafficScore, c.easyScore)
                .stream().filter(s -> s.matches("[0-9.]+")).mapToDouble(Double::parseDouble).average().orElse(0));
        c.orderId = r.p("orderId");
        c.addTime = LocalDateTime.now().format(TIME);
        comments.add(c);
        return map("status", "0", "msg", "评论成功");
    }

    /** Praise of a comment, once per user. */
    private Object praise(Request r) {
        Comment c = comments.stream().filter(x -> x.id.equals(r.p("commentId"))).findFirst().orElse(null);
        if (c == null) return map("status", "1", "msg", "评论不存在");
        if (user(r.p("uId")) == null) return map("status", "1", "msg", "请先登录");
        if (!c.praisedBy.add(r.p("uId"))) return map("status", "1", "msg", "已经赞过了");
        return map("status", "0", "msg", "点赞成功");
    }

    /** Stored comments, for tests and for the venue's scores. */
    List<Comment> comments(String venueId) {
        return comments.stream().filter(c -> c.detailId.equals(venueId)).toList();
    }

    // ---- favourites ----

    /** Favourite a venue (type 1): status 0 adds, 1 removes; the newer app's collection list shows the same. */
    private Object love(Request r) {
        User u = user(r.p("uid"));
        if (u == null) return map("status", "1", "msg", "请先登录");
        if (!r.p("type").equals("1")) return map("status", "1", "msg", "类型错误");
        venue(r.p("id"));
        String id = r.p("id");
        boolean had = store.collects.stream().anyMatch(c -> c.userId() == u.id && c.type().equals("1") && c.collectId().equals(id));
        boolean done = r.p("status").equals("0") ? !had && store.collects.add(new Collect("v" + next++, u.id, "1", id, LocalDateTime.now().format(STAMP)))
                : store.collects.removeIf(c -> c.userId() == u.id && c.type().equals("1") && c.collectId().equals(id));
        return map("status", done ? "0" : "1", "msg", done ? "成功" : "失败", "id", r.p("id"));
    }

    // ---- helpers ----

    /** A venue by its id or by the id of one of its sites (the detail screen's sport pages send the site). */
    private Venue venue(String id) {
        Venue v = store.venues.containsKey(id) ? store.venues.get(id)
                : store.venues.values().stream().filter(x -> x.sites.stream().anyMatch(s -> s.id.equals(id))).findFirst().orElse(null);
        if (v == null) throw new Store.Fail(404, "场馆不存在", true);
        return v;
    }

    /** Whether the venue lies in the area sent (its 商圈, district or city); true when none is sent. */
    private boolean in(Venue v, String area) {
        return area.isEmpty() || area.equals(v.sqId) || area.equals(String.valueOf(v.regionId)) || area.equals(String.valueOf(store.areas.get(v.regionId).parent));
    }

    /** On sale: a venue with a ticket cheaper than its market price. */
    private boolean onSale(Venue v) {
        return store.tickets.values().stream().anyMatch(t -> t.venue == v && t.price < t.marketPrice);
    }

    private static double[] point(String lat, String lon) {
        if (!lat.matches("-?[0-9.]+") || !lon.matches("-?[0-9.]+")) return null;
        double a = Double.parseDouble(lat), b = Double.parseDouble(lon);
        return a == 0 && b == 0 ? null : new double[]{a, b};
    }

    private static double km(double[] at, Venue v) {
        double dLat = Math.toRadians(v.lat - at[0]), dLon = Math.toRadians(v.lon - at[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(at[0])) * Math.cos(Math.toRadians(v.lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    /** The average of the comments' scores, else the venue's grade. */
    private static String average(List<Comment> of, Function<Comment, String> score, double grade) {
        return String.format("%.1f", of.stream().map(score).filter(s -> s != null && s.matches("[0-9.]+"))
                .mapToDouble(Double::parseDouble).average().orElse(grade));
    }

    /** pageNum rows of page pageNo (from 1) in the older list envelope. */
    private static <T> Map<String, Object> page(Request r, List<T> all, Function<T, Object> row) {
        int size = r.p("pageNum").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pageNum"))) : 10;
        int no = r.p("pageNo").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pageNo"))) : 1;
        return map("status", "0", "msg", "成功", "total", String.valueOf(all.size()),
                "resData", all.stream().skip((long) (no - 1) * size).limit(size).map(row).toList());
    }

    private User user(String id) {
        return id.matches("\\d+") ? store.users.get(Long.parseLong(id)) : null;
    }

    /** The comment's JSON: the one query value that is a JSON object (NetUtil.encodeJsonParam puts it there). */
    private static JsonObject body(Request r) {
        for (String v : r.params.values()) {
            if (v.trim().startsWith("{")) return JsonParser.parseString(v).getAsJsonObject();
        }
        return new JsonObject();
    }

    private static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static String text(JsonObject o, String name) {
        return o == null || !o.has(name) || o.get(name).isJsonNull() ? "" : o.get(name).getAsString().trim();
    }
}
