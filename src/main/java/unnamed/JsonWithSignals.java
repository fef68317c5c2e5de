/*
 * Holds a JSON object and a SignalSet together in final fields. The getters return the same
 * references that were given to the constructor.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonWithSignals {
    public final JSONObject json;
    public final SignalSet signals;

    public JsonWithSignals(JSONObject json, SignalSet signals) {
        this.json = json;
        this.signals = signals;
    }

    public final JSONObject getJson() {
        return this.json;
    }

    public final SignalSet getSignals() {
        return this.signals;
    }
}
