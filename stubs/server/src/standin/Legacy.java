package standin;

import java.util.Map;

/**
 * The older screens' API (activity/, fragment/, ...: RequestVo with the fastjson parsers of parser/, and loopj) on the
 * shared Store: the same users, venues, tickets and orders as the newer app's paths, matched whatever the host (a key
 * ending in "/" takes the paths under it). Each area of it is one class (LegacyVenues, ...) whose constructor registers
 * its paths with store.route("GET /v1/...", handler); LegacyAreas.ALL names every area, one line each.
 */
final class Legacy {
    /** An area of the older API, registering its paths on the store: an area class's constructor, e.g. LegacyVenues::new. */
    interface Area {
        void register(Store store);
    }

    /** The v1 REST envelope (/v1/..., /v2/...): {status, msg, total, resData}; status "0" is ok for most screens. */
    static Map<String, Object> v1(String status, String msg, long total, Object resData) {
        return Store.map("status", status, "msg", msg, "total", total, "resData", resData);
    }

    /** The jsp envelope (/api/...jsp, /app/...): {code, msg, total, body}; which code is ok is the screen's (mostly 0). */
    static Map<String, Object> jsp(int code, String msg, long total, Object body) {
        return Store.map("code", code, "msg", msg, "total", total, "body", body);
    }

    private Legacy() {
    }
}
