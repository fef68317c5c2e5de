/*
 * Returns the one task held in JsonSourceRegistry.source, so every caller shares it.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonSources {

    public static Task<? extends JsonPayloadWriter<JSONObject>> create() {
        return JsonSourceRegistry.source;
    }

}
