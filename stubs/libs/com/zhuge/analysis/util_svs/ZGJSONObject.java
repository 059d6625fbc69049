// Stand-in for the Zhuge analytics SDK's com.zhuge.analysis.util_svs.ZGJSONObject, which no registry serves: a stored event,
// a JSONObject equal to another of the same text (EventStore removes uploaded events by equals).
package com.zhuge.analysis.util_svs;

import org.json.JSONException;
import org.json.JSONObject;

public class ZGJSONObject extends JSONObject {
    public ZGJSONObject(String json) throws JSONException {
        super(json);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ZGJSONObject && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
