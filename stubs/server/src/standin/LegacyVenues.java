package standin;

import standin.StandInServer.Request;

import java.util.List;
import java.util.Map;

/** The older screens' venue search (VenueMapActivity, VenueAMapActivity, SportAllSort): sport types. */
final class LegacyVenues {
    private final Store store;

    LegacyVenues(Store store) {
        this.store = store;
        store.route("GET /v1/sport/list", this::sports);
    }

    /** Every sport type with its venue and product counts (SportAllSortParse's DataInSAS); cond 0 and 1 list the same. */
    private Object sports(Request r) {
        List<Map<String, Object>> list = store.sports.values().stream().map(store::sportRow).map(s -> Store.map("stCode", s.get("code"),
                "stName", s.get("name"), "stNum", String.valueOf(s.get("num")), "stProdNum", String.valueOf(s.get("prodNum")), "stPY", "")).toList();
        return Legacy.v1("0", "成功", list.size(), list);
    }
}
