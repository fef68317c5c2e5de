package unnamed;

import org.json.JSONObject;

public final class JsonSourceRegistry {
    /** The one task shared by every JsonSources.create() call. */
    public static final Task<JsonPayloadWriter<JSONObject>> source = new Task<>();
}
