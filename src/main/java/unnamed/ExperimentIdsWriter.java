/*
 * Writes the stored ids into a JSON object as one comma-joined string under "eid"; ids a and b
 * give "a,b".
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExperimentIdsWriter implements JsonPayloadWriter {
    public final List<String> experimentIds;

    @Override
    public final void writeTo(Object o) {
        // Any argument other than a JSONObject throws ClassCastException here.
        JSONObject data = (JSONObject) o;
        try {
            data.put("eid", TextUtils.join(",", this.experimentIds));
        } catch (JSONException e) {
            AdLogger.error("Failed putting experiment ids.");
        }
    }

    public ExperimentIdsWriter(List<String> experimentIds) {
        this.experimentIds = experimentIds;
    }
}
