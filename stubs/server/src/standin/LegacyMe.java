package standin;

import standin.Store.Handler;
import standin.StandInServer.Request;
import standin.Store.User;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Store.map;

/**
 * The older "me" screens (activity/MyActivity, my/myselfinfo, OthersHomePageActivity, my/MyFriend*, my/myaccount,
 * my/myvipcard): a user's page, albums, follows, the wallet (balance, log, recharge, withdrawals) and VIP cards.
 * Follows are the circle area's (/v1/atten/oper and /check of LegacyCircle): the lists and counts here ask its check.
 * Envelopes as each screen reads them: /v1 {status, msg, total, resData} (status "0"; albums "1"), /app {code, msg, total, body}.
 * Money is in fen. Recharges stay unpaid (the billing stand-ins never pay), so only withdrawals change a balance.
 */
final class LegacyMe {
    private final Store store;
    private final Map<Long, Long> balances = new LinkedHashMap<>();                     // uid -> fen
    private final List<Map<String, Object>> log = new ArrayList<>();                    // wallet rows, oldest first
    private final List<Map<String, Object>> draws = new ArrayList<>();                  // withdrawal requests
    private final List<Map<String, Object>> recharges = new ArrayList<>();              // recharges waiting for payment
    private final List<Map<String, Object>> cards = new ArrayList<>();                  // VIP cards the users entered
    private long next = 1;

    LegacyMe(Store store) {
        this.store = store;
        // the seeded user: the three pictures other areas show for him, a wallet of 100 yuan from one recharge, one VIP card
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (String n : List.of("album1", "album2", "album3")) pictures.add(map("id", n, "uid", "1", "name", n + ".png"));
        store.albums.put(1L, pictures);
        balances.put(1L, 10000L);
        log.add(row(1, 10000, "1", "1", "充值", "r0", 0));
        Store.Venue v = store.venues.values().iterator().next();
        cards.add(map("id", next++, "cUid", 1, "cNumber", "VIP0001", "cPassword", "", "cVid", Integer.parseInt(v.id), "cMobile", "13800138000",
                "cVname", v.name, "cStatus", 1, "cCreatetime", Store.stamp()));
        both("/v1/user/", this::user);
        both("/v1/user/getUserAlbum", this::album);
        both("/v1/user/delAlbum", this::delAlbum);
        both("/v1/atten/list", this::followList);
        both("/app/consume/getBalance", r -> map("code", store.users.containsKey(id(r.p("uid"))) ? "0" : "1", "msg", "成功",
                "body", String.valueOf(balances.getOrDefault(id(r.p("uid")), 0L))));
        both("/app/consume/getConsumeLog", this::consumeLog);
        both("/app/consume/payOrder", this::payOrder);
        both("/app/consume/addRecharge", this::addRecharge);
        both("/api/v4/order/info/getRechargePayId.jsp", this::rechargePayId);
        both("/app/consume/addDrawMoney", this::addDrawMoney);
        both("/app/consume/getDrawMoney", this::drawMoney);
        both("/app/card/list", this::cardList);
        both("/app/card/addOrUpdate", this::addOrUpdateCard);
        both("/app/card/delete", r -> cards.removeIf(c -> String.valueOf(c.get("id")).equals(r.p("id")))
                ? map("code", 0, "msg", "删除成功") : map("code", 1, "msg", "会员卡不存在"));
    }

    private void both(String path, Handler h) {
        store.route("GET " + path, h);
        store.route("POST " + path, h);
    }

    private static long id(String s) {
        return s.matches("\\d{1,18}") ? Long.parseLong(s) : -1;
    }

    // ---- a user's page and album ----

    /** A user's page (/v1/user/{id}): profile, follow counts and the album. */
    private Object user(Request r) {
        User u = store.users.get(id(r.path.substring(r.path.lastIndexOf('/') + 1)));
        if (u == null) return map("status", "1", "msg", "用户不存在");
        String birthday = u.birthday == null ? "" : u.birthday;
        LocalDate born = birthday.matches("\\d{4}-\\d{2}-\\d{2}") ? LocalDate.parse(birthday) : null;
        String me = String.valueOf(u.id);
        Map<String, Object> detail = map("uid", me, "nickName", u.nick == null ? "" : u.nick, "logo", store.url(u.logo),
                "slogo", store.url(u.logo), "indexLogo", "", "sex", String.valueOf(u.sex),
                "age", born == null ? "0" : String.valueOf(Period.between(born, LocalDate.now()).getYears()),
                "birthday", birthday, "constellation", born == null ? "" : constellation(born),
                "height", String.valueOf((long) u.height), "weight", String.valueOf((long) u.weight), "hobby", u.hobby == null ? "" : u.hobby,
                "mobile", u.phone == null ? "" : u.phone, "signature", "",
                "acount", String.valueOf(store.users.keySet().stream().filter(o -> follows(u.id, o)).count()),
                "fcount", String.valueOf(store.users.keySet().stream().filter(o -> follows(o, u.id)).count()),
                "userAlbum", pictures(r, u.id));
        return map("status", "0", "msg", "成功", "resData", detail);
    }

    private static String constellation(LocalDate d) {
        int md = d.getMonthValue() * 100 + d.getDayOfMonth();
        int[] starts = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
        String[] names = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        for (int i = starts.length - 1; i >= 0; i--) if (md >= starts[i]) return names[i];
        return "摩羯座";
    }

    private List<Map<String, Object>> pictures(Request r, long uid) {
        return store.albums.getOrDefault(uid, List.of()).stream().map(p -> map("id", p.get("id"), "uid", p.get("uid"), "name", p.get("name"),
                "aimg", url(r, (String) p.get("name")), "simg", url(r, (String) p.get("name")))).toList();
    }

    private static String url(Request r, String name) {
        return name.startsWith("http") ? name : "http://" + r.host + "/img/" + name;
    }

    /** The pictures of uid's album, 20 a page. */
    private Object album(Request r) {
        List<Map<String, Object>> all = pictures(r, id(r.p("uid")));
        int no = r.p("pageNo").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pageNo"))) : 1;
        return map("status", "1", "msg", "成功", "total", String.valueOf(all.size()), "resData", all.stream().skip((no - 1) * 20L).limit(20).toList());
    }

    /** Deletes one picture (id) from its album. */
    private Object delAlbum(Request r) {
        for (List<Map<String, Object>> pictures : store.albums.values()) {
            if (pictures.removeIf(p -> p.get("id").equals(r.p("id")))) return map("status", "1", "msg", "删除成功");
        }
        return map("status", "0", "msg", "删除失败");
    }

    // ---- follows ----

    /** Whether uid follows byuid, as /v1/atten/check answers it (status "0"). */
    private boolean follows(long uid, long byuid) {
        if (uid == byuid) return false;
        Request q = new Request();
        q.method = "GET";
        q.path = "/v1/atten/check";
        q.host = store.host;
        q.params.put("uid", String.valueOf(uid));
        q.params.put("byuid", String.valueOf(byuid));
        return new String(store.handle(q).body(), StandardCharsets.UTF_8).contains("\"status\":\"0\"");
    }

    /** type 0: the users uid follows; 1: uid's fans; status "0" when curuid follows the row's user, else "1"; 20 a page. */
    private Object followList(Request r) {
        long uid = id(r.p("uid")), cur = id(r.p("curuid"));
        boolean fans = "1".equals(r.p("type"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User o : store.users.values()) {
            if (!(fans ? follows(o.id, uid) : follows(uid, o.id))) continue;
            String other = String.valueOf(o.id);
            rows.add(map("uid", other, "nickName", o.nick == null ? "" : o.nick, "logo", store.url(o.logo), "sex", String.valueOf(o.sex),
                    "hobby", o.hobby == null ? "" : o.hobby, "age", "", "status", follows(cur, o.id) ? "0" : "1"));
        }
        int no = r.p("pageNo").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pageNo"))) : 1;
        return map("status", "0", "msg", "成功", "total", String.valueOf(rows.size()), "resData", rows.stream().skip((no - 1) * 20L).limit(20).toList());
    }

    // ---- wallet ----

    private Map<String, Object> row(long uid, long money, String paytype, String source, String memo, String payId, long before) {
        return map("id", String.valueOf(next++), "cuid", String.valueOf(uid), "cmoney", String.valueOf(money),
                "ccreatetime", new java.text.SimpleDateFormat("MMMMM dd,yyyy hh:mm:ss aa", java.util.Locale.ENGLISH).format(new java.util.Date()), "cpaytype", paytype, "cmemo", memo, "cpayid", payId,
                "csource", source, "cdeposit", String.valueOf(before));
    }

    /** The wallet's rows of uid, newest first, 10 a page. */
    private Object consumeLog(Request r) {
        long uid = id(r.p("uid"));
        if (!store.users.containsKey(uid)) return Legacy.jsp(1, "请先登录", 0, List.of());
        List<Map<String, Object>> mine = new ArrayList<>(log.stream().filter(x -> x.get("cuid").equals(String.valueOf(uid))).toList());
        java.util.Collections.reverse(mine);
        int no = r.p("pageNo").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pageNo"))) : 1;
        return Legacy.jsp(0, "成功", mine.size(), mine.stream().skip((no - 1) * 10L).limit(10).toList());
    }

    /** Pays uid's unpaid order (its number: the id without "DS") from the balance: logged, and the order paid. */
    private Object payOrder(Request r) {
        long uid = id(r.p("uid"));
        Store.Order o = store.orders.stream().filter(x -> x.orderId.equals("DS" + r.p("orderId")) && x.userId == uid && x.state == 1)
                .findFirst().orElse(null);
        if (o == null) return map("code", "1", "msg", "订单当前状态不可支付");
        long money = Math.round(o.orderMoney * 100), balance = balances.getOrDefault(uid, 0L);
        if (money > balance) return map("code", "1", "msg", "账户余额不足");
        balances.put(uid, balance - money);
        log.add(row(uid, money, "0", "0", "订单" + r.p("orderId"), r.p("orderId"), balance));
        store.paid(o.orderId);
        return map("code", "0", "msg", "支付成功");
    }

    /** A recharge of money fen (1 yuan at least) waiting for payment: its id. */
    private Object addRecharge(Request r) {
        long uid = id(r.p("uid"));
        if (!store.users.containsKey(uid)) return Legacy.jsp(1, "请先登录", 0, "");
        long money = r.p("money").matches("\\d{1,12}") ? Long.parseLong(r.p("money")) : 0;
        if (money < 100) return Legacy.jsp(1, "充值金额不能少于1元", 0, "");
        String rid = "R" + (next++);
        recharges.add(map("id", rid, "uid", uid, "money", money));
        return Legacy.jsp(0, "成功", 1, rid);
    }

    /** The payment data of a recharge for Alipay (11002), WeChat (11004) or UnionPay (11006); it stays unpaid here. */
    private Object rechargePayId(Request r) {
        Map<String, Object> rc = recharges.stream().filter(x -> x.get("id").equals(r.p("rechargeId"))).findFirst().orElse(null);
        if (rc == null) return map("status", "1", "msg", "充值单不存在");
        String rid = (String) rc.get("id");
        String nonce = Long.toHexString(rid.hashCode() * 31L + next);
        return map("status", "0", "msg", "成功", "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "payData", map("appid", "wx-standin", "mch_id", "1900000109", "prepay_id", "wx" + rid, "nonce_str", nonce,
                        "sign", Integer.toHexString((rid + nonce).hashCode()).toUpperCase(), "result_code", "SUCCESS"),
                "resData", map("payId", rid, "totalPrice", String.valueOf(rc.get("money")), "preferentialPrice", "0", "infoTitle", "动网账户充值"),
                "appleData", map("orderId", rid, "tn", "tn" + rid));
    }

    /** A withdrawal of money fen to a bank card: 10 yuan at least, not over the balance; taken from the balance at once. */
    private Object addDrawMoney(Request r) {
        long uid = id(r.p("uid"));
        if (!store.users.containsKey(uid)) return Legacy.jsp(1, "请先登录", 0, "");
        long money = r.p("money").matches("\\d{1,12}") ? Long.parseLong(r.p("money")) : 0;
        long balance = balances.getOrDefault(uid, 0L);
        if (money < 1000) return Legacy.jsp(1, "提现金额不能少于10元", 0, "");
        if (money > balance) return Legacy.jsp(1, "提现金额超过账户余额", 0, "");
        if (r.p("cardNo").isEmpty() || r.p("cardName").isEmpty()) return Legacy.jsp(1, "请填写卡号和姓名", 0, "");
        String did = String.valueOf(next++);
        draws.add(map("id", did, "dcreatetime", String.valueOf(System.currentTimeMillis()), "dmoney", String.valueOf(money),
                "duid", String.valueOf(uid), "dcardno", r.p("cardNo"), "dcardname", r.p("cardName"), "dstatus", "0"));
        balances.put(uid, balance - money);
        log.add(row(uid, money, "0", "2", "提现", did, balance));
        return Legacy.jsp(0, "成功", 1, did);
    }

    /** One withdrawal request by id. */
    private Object drawMoney(Request r) {
        return draws.stream().filter(d -> d.get("id").equals(r.p("id"))).findFirst().<Object>map(d -> Legacy.jsp(0, "成功", 1, d))
                .orElse(Legacy.jsp(1, "提现记录不存在", 0, null));
    }

    // ---- VIP cards ----

    private Object cardList(Request r) {
        List<Map<String, Object>> mine = cards.stream().filter(c -> String.valueOf(c.get("cUid")).equals(String.valueOf(id(r.p("uid"))))).toList();
        return map("code", 0, "msg", "成功", "total", mine.size(), "body", mine);
    }

    /** A new card of uid, or (id given) the changes to one: card number and an 11-digit mobile needed. */
    private Object addOrUpdateCard(Request r) {
        if (r.p("vname").isEmpty() || r.p("number").isEmpty()) return map("code", 1, "msg", "场馆名和会员卡号不能为空");
        if (!r.p("mobile").matches("1\\d{10}")) return map("code", 1, "msg", "请输入正确的手机号");
        Map<String, Object> card = cards.stream().filter(c -> String.valueOf(c.get("id")).equals(r.p("id"))).findFirst().orElse(null);
        if (card == null) {
            if (!store.users.containsKey(id(r.p("uid")))) return map("code", 1, "msg", "请先登录");
            card = map("id", next++, "cUid", id(r.p("uid")), "cStatus", 0, "cCreatetime", Store.stamp());
            cards.add(card);
        }
        card.put("cNumber", r.p("number"));
        card.put("cPassword", r.p("password"));
        card.put("cMobile", r.p("mobile"));
        card.put("cVname", r.p("vname"));
        card.put("cVid", r.p("vid").matches("\\d+") ? Integer.parseInt(r.p("vid")) : 0);
        return map("code", 0, "msg", "成功");
    }
}
