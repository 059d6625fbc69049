package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import standin.StandInServer.Request;
import standin.Store.Coupon;
import standin.Store.Court;
import standin.Store.Handler;
import standin.Store.Order;
import standin.Store.Site;
import standin.Store.Ticket;
import standin.Store.User;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import static standin.Store.map;

/**
 * The older screens' booking, ticket, payment and order paths: a site's days and hourly grid, ticket prices,
 * coupons, venue, ticket and activity orders, a ticket product, an order's info and pay ids, the order list by state,
 * refunds, the UnionPay query, booking with a VIP card and its detail. Orders live in the Store's list beside the newer app's; the older
 * envelopes are {status "0"/"1", msg, resData} and {code "0", msg, body}. The user is the id the screen sends.
 */
final class LegacyOrders {
    private final Store store;
    private final Map<String, Site> sites;
    private final Map<String, Ticket> tickets;
    private final Map<Long, User> users;
    private final List<Order> orders;
    private final Map<String, String> taken;
    private final Map<String, Integer> sold;
    private final Map<String, String> refunds = new java.util.HashMap<>();   // order id -> reason
    private final Map<String, Map<String, String>> booked = new java.util.HashMap<>();   // VIP order id -> what the booking sent
    private long next = 1;

    LegacyOrders(Store store) {
        this.store = store;
        this.sites = store.sites;
        this.tickets = store.tickets;
        this.users = store.users;
        this.orders = store.orders;
        this.taken = store.taken;
        this.sold = store.sold;
        store.route("GET /api/v3/order/info/getVenueNum.jsp", this::venueNum);
        store.route("GET /api/order/info/getVenuePrice.jsp", this::venuePrice);
        store.route("GET /api/order/info/getTicketPrice.jsp", this::ticketPrice);
        store.route("GET /api/preferential/getPreferentials.jsp", this::coupons);
        store.route("POST /api/v3/order/add/venue.jsp", this::addVenue);
        store.route("POST /api/order/add/venue.jsp", this::addVenue);
        store.route("POST /api/v3/order/add/ticket.jsp", this::addTicket);
        store.route("POST /api/order/add/ticket.jsp", this::addTicket);
        store.route("GET /v1/product/", this::product);
        store.route("GET /api/order/info/getActivityPrice.jsp", this::activityPrice);
        store.route("GET /api/order/add/activity.jsp", this::addActivity);
        for (String p : List.of("/api/order/info/getOrderInfo.jsp", "/api/v3/order/info/getOrderInfo.jsp")) {
            store.route("GET " + p, this::orderInfo);
        }
        for (String p : List.of("/api/v3/order/info/getOrderPayId.jsp", "/api/v4/order/info/getOrderPayId.jsp", "/api/order/info/getOrderPayId.jsp")) {
            store.route("GET " + p, this::payId);
        }
        store.route("GET /api/v3/order/info/getOrderList.jsp", this::orderList);
        store.route("GET /api/order/refund/refundOrder.jsp", this::refund);
        store.route("GET /pay/queryUnionpay.jsp", r -> map("status", paid(r.p("orderId")) ? "0" : "1"));
        store.route("POST /app/member/book", this::memberBook);
        store.route("GET /app/card/order/detail", this::memberOrder);
    }

    // ---- a site's days and its hourly grid ----

    /** The next seven days of a site (infoId) with the number of courts still free on each. */
    private Object venueNum(Request r) {
        Site s = sites.get(r.p("infoId"));
        if (s == null) return map("status", "1", "msg", "场地不存在");
        List<Map<String, Object>> days = IntStream.range(0, 7).mapToObj(i -> LocalDate.now().plusDays(i)).map(d -> map("date", d.toString(),
                "week", week(d), "venueNum", String.valueOf(free(s, d)), "activityNum", "0", "sale_price", String.valueOf(hourPrice(s, d, s.venue.openHour))))
                .toList();
        return map("status", "0", "msg", "成功", "sportType", s.sport, "info_id", s.id, "resData", days);
    }

    /** One row per opening hour: its price and how many courts are free then (the grid makes courts 1..num bookable). */
    private Object venuePrice(Request r) {
        Site s = sites.get(r.p("infoId"));
        LocalDate day = LocalDate.parse(r.p("orderDate"));
        if (s == null) return map("status", "1", "msg", "场地不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int h = s.venue.openHour; h < s.venue.closeHour; h++) {
            int hour = h;
            long free = courts(s).stream().filter(c -> open(s, c, day, hour)).count();
            rows.add(map("time", String.valueOf(h), "num", String.valueOf(free), "salePrice", String.valueOf(hourPrice(s, day, h))));
        }
        return map("status", "0", "msg", "成功", "venueCount", String.valueOf(courts(s).size()), "sTime", String.valueOf(s.venue.openHour),
                "eTime", String.valueOf(s.venue.closeHour - 1), "orderDate", day.toString(), "resData", rows, "orderTime", "1",
                "orderTimeType", "0", "interfaceId", "0");
    }

    private List<Court> courts(Site s) {
        return s.courts.stream().filter(c -> !c.half).toList();
    }

    /** Minutes per slot of the newer app's grid for this site; an hour holds 60 / step slots. */
    private static int step(Site s) {
        return s.orderTime == 0 ? 30 : 60;
    }

    private static double slotPrice(Site s, LocalDate day, int minute) {
        return weekend(day) || minute >= s.peakFrom * 60 ? s.peakPrice : s.price;
    }

    /** An hour's price: the newer app's slots within it, added up. */
    private static double hourPrice(Site s, LocalDate day, int hour) {
        double sum = 0;
        for (int m = hour * 60; m < hour * 60 + 60; m += step(s)) sum += slotPrice(s, day, m);
        return sum;
    }

    private boolean open(Site s, Court c, LocalDate day, int hour) {
        if (!day.atTime(hour, 0).isAfter(LocalDateTime.now()) || !day.isBefore(LocalDate.now().plusDays(7))) return false;
        for (int m = hour * 60; m < hour * 60 + 60; m += step(s)) {
            if (taken.containsKey(c.id + "|" + day + "|" + String.format("%02d:%02d", m / 60, m % 60))) return false;
        }
        return true;
    }

    private long free(Site s, LocalDate day) {
        return courts(s).stream().mapToLong(c -> IntStream.range(s.venue.openHour, s.venue.closeHour).filter(h -> open(s, c, day, h)).count()).sum();
    }

    // ---- tickets and coupons ----

    /** A ticket's prices from the day sent (or today) to the end of its sale. */
    private Object ticketPrice(Request r) {
        Ticket t = tickets.get(r.p("productNo"));
        if (t == null) return map("status", "1", "msg", "商品不存在", "resData", List.of());
        LocalDate from = r.p("travelDate").isEmpty() ? LocalDate.now() : LocalDate.parse(r.p("travelDate"));
        if (from.isBefore(LocalDate.now())) from = LocalDate.now();
        LocalDate first = from;
        return map("status", "0", "msg", "成功", "resData", IntStream.range(0, t.days).mapToObj(i -> LocalDate.now().plusDays(i))
                .filter(d -> !d.isBefore(first)).map(d -> map("date", d.toString(), "salePrice", money(ticketPrice(t, d)),
                        "marketPrice", money(t.marketPrice))).toList());
    }

    /** A ticket product as the older detail reads it (/v1/product/{id}): prices today, stock left, the venue's or spot's grade. */
    private Object product(Request r) {
        Ticket t = tickets.get(r.path.substring(r.path.lastIndexOf('/') + 1));
        if (t == null) return map("status", "1", "msg", "商品不存在");
        String grade = t.venue != null ? money(t.venue.grade) : t.spot.grade, place = t.venue != null ? t.venue.place : t.spot.address;
        LocalDate today = LocalDate.now();
        return map("status", "0", "msg", "成功", "resData", map("productId", t.id, "productName", t.title, "signImg", store.url(t.imgs.get(0)),
                "content", t.content, "ticketDesc", t.orderDesc, "creditback", "0", "viewAddress", place, "score", grade, "priceScore", grade,
                "serviceScore", grade, "environmentScore", grade, "trafficScore", grade, "salePrice", money(ticketPrice(t, today)),
                "marketPrice", money(t.marketPrice), "ticketNum", String.valueOf(t.stock - sold.getOrDefault(t.id + "|" + today, 0)),
                "infoId", t.venue != null ? t.venue.id : t.spot.id, "infoTitle", t.venue != null ? t.venue.name : t.spot.name,
                "isConfirm", "0", "ticketInfoType", "0", "comments", List.of()));
    }

    /** An activity to sign up for is a ticket product for today: its title, text, price and the places left. */
    private Object activityPrice(Request r) {
        Ticket t = tickets.get(r.p("activityId"));
        if (t == null) return map("status", "1", "msg", "活动不存在");
        LocalDate today = LocalDate.now();
        return map("status", "0", "msg", "成功", "resData", map("title", t.title, "content", t.content, "salePrice", money(ticketPrice(t, today)),
                "num", String.valueOf(t.stock - sold.getOrDefault(t.id + "|" + today, 0))));
    }

    /** A sign-up: an unpaid order of peopleNum places for today, as a ticket order is. */
    private Object addActivity(Request r) {
        JsonObject j = body(r), order = new JsonObject();
        order.addProperty("infoId", text(j, "activityId"));
        order.addProperty("memberId", text(j, "memberId"));
        order.addProperty("num", text(j, "peopleNum"));
        order.addProperty("link_man", text(j, "linkMan"));
        order.addProperty("link_phone", text(j, "linkPhone"));
        return addTicket(order, "");
    }

    /**
     * The user's coupons: status 0 usable, 2 expired (status "0,2" both); types/infoId narrow them to a product; pageNo pages.
     * Their kind as the older rows draw it: 0 for any product, 2 for certain fields, 3 for certain tickets.
     */
    private Object coupons(Request r) {
        User u = user(r.p("userId"));
        if (u == null) return map("code", "1", "msg", "用户不存在", "total", "0", "body", List.of());
        List<String> states = List.of((r.p("status").isEmpty() ? "0" : r.p("status")).split(","));
        List<Map<String, Object>> rows = u.coupons.stream().filter(c -> !c.used).filter(c -> states.contains(expired(c) ? "2" : "0"))
                .filter(c -> r.p("infoId").isEmpty() || c.products.isEmpty() || c.products.contains(r.p("infoId")))
                .map(c -> map("id", c.id, "p_name", c.name, "p_money", money(off(c)), "p_etime", c.end, "p_status", expired(c) ? "2" : "0",
                        "p_overdue", String.valueOf(Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(c.end)))),
                        "p_type", c.products.isEmpty() ? "0" : sites.containsKey(c.products.get(0)) ? "2" : "3", "p_infoTitle", c.memo, "p_infoid", String.join(",", c.products), "p_terrace", "0",
                        "p_code", c.id, "p_detail", c.memo, "s_money_off", c.rule)).toList();
        int page = r.p("pageNo").matches("\\d+") ? Integer.parseInt(r.p("pageNo")) : 0;   // sent by the list that pages (10 a page)
        return map("code", "0", "msg", "成功", "total", String.valueOf(rows.size()), "body", page == 0 ? rows : rows.stream().skip((page - 1) * 10L).limit(10).toList());
    }

    /** What a coupon takes off (type 1 "a-b": b; type 3: the rule; others: nothing here). */
    private static double off(Coupon c) {
        return c.type == 1 ? Double.parseDouble(c.rule.split("-")[1]) : c.type == 3 ? Double.parseDouble(c.rule) : 0;
    }

    // ---- orders ----

    /** A venue order: each cond is an hour with a number of courts; the amount sent must be the price of those hours. */
    private Object addVenue(Request r) {
        JsonObject j = body(r);
        User u = user(text(j, "memberId"));
        Site s = sites.get(text(j, "infoId"));
        if (u == null) return map("status", "1", "msg", "请先登录");
        if (s == null) return map("status", "1", "msg", "场地不存在");
        if (!text(j, "link_phone").matches("1\\d{10}")) return map("status", "1", "msg", "请填写正确的联系电话");
        LocalDate day = LocalDate.parse(text(j, "travelDate"));
        List<String> holds = new ArrayList<>();
        List<String> infos = new ArrayList<>();
        double total = 0;
        JsonArray conds = j.has("sparam") && j.get("sparam").isJsonArray() ? j.getAsJsonArray("sparam") : new JsonArray();
        if (conds.isEmpty()) return map("status", "1", "msg", "请先选择场地");
        for (JsonElement e : conds) {
            int hour = Integer.parseInt(text(e.getAsJsonObject(), "cond")), num = Integer.parseInt(text(e.getAsJsonObject(), "num"));
            List<Court> free = courts(s).stream().filter(c -> open(s, c, day, hour)).filter(c -> holds.stream().noneMatch(k -> k.startsWith(c.id + "|" + day + "|" + String.format("%02d:", hour)))).limit(num).toList();
            if (free.size() < num) return map("status", "1", "msg", hour + ":00 场地已被预订");
            for (Court c : free) {
                for (int m = hour * 60; m < hour * 60 + 60; m += step(s)) holds.add(c.id + "|" + day + "|" + String.format("%02d:%02d", m / 60, m % 60));
                infos.add(String.join(",", s.venue.name, c.name, day.toString(), hour + ":00", (hour + 1) + ":00", money(hourPrice(s, day, hour))));
                total += hourPrice(s, day, hour);
            }
        }
        if (!text(j, "amount").matches("[0-9.]+") || Math.abs(Double.parseDouble(text(j, "amount")) - total) > 0.001) {
            return map("status", "1", "msg", "订单金额有误");
        }
        Order o = order(u, j, r.p("pId"), total);
        o.orderType = o.productType = 1;
        o.productId = s.id;
        o.productTitle = s.venue.name + "场地";
        o.productSignImg = "";
        o.productNum = infos.size();
        o.venueId = s.venue.id;
        o.venueName = s.venue.name;
        o.infos = String.join(";", infos);
        o.travelDate = day.toString();
        o.holds.addAll(holds);
        holds.forEach(k -> taken.put(k, o.orderId));
        orders.add(o);
        return map("status", "0", "msg", "下单成功", "orderId", number(o));
    }

    /** A ticket order for a day: priced from the ticket's price that day. */
    private Object addTicket(Request r) {
        return addTicket(body(r), r.p("pId"));
    }

    private Object addTicket(JsonObject j, String couponId) {
        User u = user(text(j, "memberId"));
        Ticket t = tickets.get(text(j, "infoId"));
        if (u == null) return map("status", "1", "msg", "请先登录");
        if (t == null) return map("status", "1", "msg", "商品不存在");
        if (!text(j, "link_phone").matches("1\\d{10}")) return map("status", "1", "msg", "请填写正确的联系电话");
        int num = text(j, "num").matches("\\d+") ? Integer.parseInt(text(j, "num")) : 0;
        if (num < 1) return map("status", "1", "msg", "请先设置票数");
        LocalDate day = text(j, "travelDate").isEmpty() || text(j, "travelDate").equals("null") ? LocalDate.now() : LocalDate.parse(text(j, "travelDate"));
        if (t.stock - sold.getOrDefault(t.id + "|" + day, 0) < num) return map("status", "1", "msg", "余票不足");
        Order o = order(u, j, couponId, ticketPrice(t, day) * num);
        o.orderType = o.productType = 3;
        o.productId = t.id;
        o.productTitle = t.title;
        o.productSignImg = "";
        o.productNum = num;
        o.venueId = t.venue != null ? t.venue.id : t.spot.id;
        o.venueName = t.venue != null ? t.venue.name : t.spot.name;
        o.infos = t.title + "," + num;
        o.travelDate = day.toString();
        o.stockKey = t.id + "|" + day;
        sold.merge(o.stockKey, num, Integer::sum);
        orders.add(o);
        return map("status", "0", "msg", "下单成功", "orderId", number(o));
    }

    /** A new unpaid order of this user with the contact sent; a coupon (pId) takes its amount off. */
    private Order order(User u, JsonObject j, String couponId, double money) {
        Order o = new Order();
        o.orderId = "DS" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", 9000 + next++);
        o.interfaceOrderId = o.orderId;
        o.userId = u.id;
        o.memberId = String.valueOf(u.id);
        o.created = System.currentTimeMillis();
        o.orderDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        o.linkMan = text(j, "link_man");
        o.linkPhone = text(j, "link_phone");
        o.orderMemo = text(j, "orderMemo");
        o.orderPassword = String.format("%06d", (int) (Math.random() * 1_000_000));
        o.orderMoney = o.oldOrderMoney = o.memOrderMoney = o.oldMemOrderMoney = money;
        Coupon c = u.coupons.stream().filter(x -> x.id.equals(couponId) && !x.used && !expired(x)).findFirst().orElse(null);
        if (c != null) {
            o.orderMoney = Math.max(0.01, money - off(c));
            o.couponId = c.id;
            c.used = true;
        }
        o.totalAmount = money(o.orderMoney);
        return o;
    }

    /** Both readers of an order: OrderInfoParse takes resData, OrderDetailParse the top level. */
    private Object orderInfo(Request r) {
        Order o = byId(r.p("orderId"));
        if (o == null) return map("status", "1", "msg", "订单ID有误");
        Map<String, Object> info = row(o);
        Map<String, Object> m = new java.util.LinkedHashMap<>(info);
        m.put("msg", "成功");
        m.put("resData", info);
        m.put("infoId", o.productId);
        m.put("oData", o.orderType == 1 ? hours(o) : List.of());
        m.put("pData", o.couponId == null ? List.of() : List.of(map("pMoney", money(o.oldOrderMoney - o.orderMoney))));
        return m;
    }

    private List<Map<String, Object>> hours(Order o) {
        return List.of(o.infos.split(";")).stream().map(x -> x.split(",")).map(x -> map("stime", x[3].replace(":00", ""),
                "etime", x[4].replace(":00", ""), "num", "1")).toList();
    }

    /** An order as the older lists and details read it. State: 1 unpaid, 2 paid, 3 refunded, 5 cancelled. */
    private Map<String, Object> row(Order o) {
        double unit = o.oldOrderMoney / Math.max(1, o.productNum);
        return map("orderId", number(o), "infoTitle", o.productTitle, "travelDate", o.travelDate,
                "num", String.valueOf(o.productNum), "price", money(unit), "totalPrice", money(o.oldOrderMoney),
                "preferentialPrice", money(o.oldOrderMoney - o.orderMoney), "orderCode", o.state == 2 ? "DS" + o.orderPassword : "",
                "linkMan", o.linkMan, "linkPhone", o.linkPhone, "status", String.valueOf(o.state), "payId", number(o),
                "treeId", o.orderType == 1 ? "15" : "0", "createDate", o.orderDate, "commentId", "", "refundStatus", refunds.containsKey(o.orderId) ? "0" : "");
    }

    /** Asks to pay an unpaid order: WeChat (11004) prepay data, Alipay (11002) the amount, UnionPay (11006) a trade number. */
    private Object payId(Request r) {
        Order o = byId(r.p("orderId"));
        if (o == null || o.state != 1) return map("status", "1", "msg", "订单当前状态不可支付");
        String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
        o.payType = switch (r.p("payType")) {
            case "11004" -> "微信支付";
            case "11002" -> "支付宝支付";
            default -> "银联支付";
        };
        return map("status", "0", "msg", "成功", "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "payData", map("appid", "wx-standin", "mch_id", "1900000109", "prepay_id", "wx" + o.orderId, "nonce_str", nonce,
                        "sign", Integer.toHexString((o.orderId + nonce).hashCode()).toUpperCase(), "result_code", "SUCCESS"),
                "resData", map("payId", number(o), "totalPrice", money(o.oldOrderMoney),
                        "preferentialPrice", money(o.oldOrderMoney - o.orderMoney), "infoTitle", o.productTitle),
                "appleData", map("orderId", number(o), "tn", "tn" + number(o)));
    }

    /** The user's orders, newest first: status 0 all, 1 unpaid, 2 paid; 10 a page. */
    private Object orderList(Request r) {
        User u = user(r.p("userId"));
        if (u == null) return map("status", "1", "msg", "请先登录", "total", "0", "resData", List.of());
        String state = r.p("status");
        List<Order> mine = orders.stream().filter(o -> o.userId == u.id && (state.isEmpty() || state.equals("0") || state.equals(String.valueOf(o.state))))
                .sorted(Comparator.comparing((Order o) -> o.orderId).reversed()).toList();
        int page = r.p("pageNo").isEmpty() ? 1 : Integer.parseInt(r.p("pageNo"));
        return map("status", "0", "msg", "成功", "total", String.valueOf(mine.size()),
                "resData", mine.stream().skip((page - 1) * 10L).limit(10).map(this::row).toList());
    }

    /** A refund of a paid order with its reason: state 3, slots and stock released. */
    private Object refund(Request r) {
        Order o = byId(r.p("orderId"));
        User u = user(r.p("uId"));
        if (o == null || u == null || o.userId != u.id) return map("status", "1", "msg", "订单ID有误");
        if (r.p("reason").isEmpty()) return map("status", "1", "msg", "退款原因不能为空");
        if (o.state != 2) return map("status", "1", "msg", "订单当前状态不可退款");
        refunds.put(o.orderId, r.p("reason"));
        o.state = 3;
        o.cancelDate = LocalDateTime.now().toString();
        o.holds.forEach(taken::remove);
        if (o.stockKey != null) sold.merge(o.stockKey, -o.productNum, Integer::sum);
        return map("status", "0", "msg", "退款申请已提交");
    }

    /** Booking with a VIP card: an order the card pays at the venue (paid), for the hours or tickets sent. */
    private Object memberBook(Request r) {
        User u = user(r.p("uId"));
        if (u == null) return map("code", "1", "msg", "请先登录");
        if (!r.p("linkMobile").matches("1\\d{10}")) return map("code", "1", "msg", "请填写正确的联系电话");
        JsonObject j = new JsonObject();
        j.addProperty("link_man", r.p("linkName"));
        j.addProperty("link_phone", r.p("linkMobile"));
        int num = r.p("num").matches("\\d+") ? Integer.parseInt(r.p("num")) : 1;
        Order o = order(u, j, "", 0);
        o.orderType = o.productType = 4;
        o.productId = r.p("infoId");
        o.productTitle = r.p("infoTitle").isEmpty() ? "会员卡预订" : r.p("infoTitle");
        o.productNum = Math.max(1, num);
        o.venueId = r.p("vId");
        o.venueName = "";
        o.infos = o.productTitle;
        o.travelDate = r.p("travelDate");
        o.cardType = r.p("cardId");
        o.state = 2;
        orders.add(o);
        booked.put(o.orderId, new java.util.HashMap<>(r.params));
        return map("code", "0", "msg", "预订成功", "body", number(o));
    }

    /** A VIP booking's detail: the order, its hours (venueNum sent) and the card it was booked with (the card list's row). */
    private Object memberOrder(Request r) {
        Order o = byId(r.p("orderId"));
        Map<String, String> b = o == null ? null : booked.get(o.orderId);
        if (o == null || b == null) return map("code", "1", "msg", "订单不存在");
        Store.Venue v = store.venues.get(b.getOrDefault("vId", ""));
        JsonArray hours = b.getOrDefault("venueNum", "").startsWith("[") ? JsonParser.parseString(b.get("venueNum")).getAsJsonArray() : new JsonArray();
        List<Map<String, Object>> slots = new ArrayList<>();
        for (JsonElement e : hours) {
            slots.add(map("starttime", text(e.getAsJsonObject(), "startTime"), "endtime", text(e.getAsJsonObject(), "endTime"), "num", text(e.getAsJsonObject(), "num")));
        }
        Map<String, Object> order = map("id", number(o), "morderid", number(o), "mcardid", o.cardType, "mtreeid", b.getOrDefault("treeId", "0"),
                "mcreatetime", o.orderDate, "mlinkmobile", o.linkPhone, "mlinkname", o.linkMan, "mnum", String.valueOf(o.productNum),
                "mstatus", "1", "mtraveldate", o.travelDate, "muid", o.memberId, "mvname", v == null ? "" : v.name, "mvid", v == null ? "" : v.id,
                "maddress", v == null ? "" : v.place, "mlatitude", v == null ? "" : String.valueOf(v.lat), "mlongitude", v == null ? "" : String.valueOf(v.lon),
                "minfoid", o.productId, "minfotitle", o.productTitle, "msignimg", "", "mvenuenum", slots);
        return map("code", "0", "msg", "成功", "total", "1", "body", map("order", order, "card", card(o.memberId, o.cardType)));
    }

    /** The user's card of that id, as the VIP card list (another area's path) answers it; empty when none. */
    private Object card(String uid, String cardId) {
        Request q = new Request();
        q.method = "GET";
        q.path = "/app/card/list";
        q.host = store.host;
        q.params.put("uid", uid);
        JsonElement reply = JsonParser.parseString(new String(store.handle(q).body(), java.nio.charset.StandardCharsets.UTF_8));
        JsonElement body = reply.isJsonObject() ? reply.getAsJsonObject().get("body") : null;
        if (body != null && body.isJsonArray()) {
            for (JsonElement c : body.getAsJsonArray()) {
                if (text(c.getAsJsonObject(), "id").equals(cardId)) return c;
            }
        }
        return map();
    }

    // ---- helpers ----

    private boolean paid(String orderId) {
        Order o = byId(orderId);
        return o != null && o.state == 2;
    }

    /** An order by the number the older screens know it by (its id without "DS", as they parse ids as numbers), or by its id. */
    private Order byId(String id) {
        return orders.stream().filter(o -> o.orderId.equals(id) || o.orderId.equals("DS" + id)).findFirst().orElse(null);
    }

    private static String number(Order o) {
        return o.orderId.replaceFirst("^DS", "");
    }

    private User user(String id) {
        return id.matches("\\d+") ? users.get(Long.parseLong(id)) : null;
    }

    /** The order's JSON: the one query value that is a JSON object (NetUtil.encodeJsonParam puts it there). */
    private static JsonObject body(Request r) {
        for (String v : r.params.values()) {
            if (v.trim().startsWith("{")) return JsonParser.parseString(v).getAsJsonObject();
        }
        return new JsonObject();
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static double ticketPrice(Ticket t, LocalDate day) {
        return weekend(day) && t.weekendPrice > 0 && t.spot == null ? t.weekendPrice : t.price;
    }

    private static boolean expired(Coupon c) {
        return LocalDate.parse(c.end).isBefore(LocalDate.now());
    }

    private static boolean weekend(LocalDate day) {
        return day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    private static String week(LocalDate day) {
        return "周" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1);
    }

    /** Yuan as the older screens read it: whole amounts without decimals ("50", which Integer.parseInt takes), else "50.5". */
    private static String money(double v) {
        double m = Math.round(v * 100) / 100.0;
        return m == Math.rint(m) ? String.valueOf((long) m) : String.valueOf(m);
    }
}
