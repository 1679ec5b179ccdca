/*
 * Shared stateless Consumer that puts container_version into the sdk_env object of a JSONObject.
 * If sdk_env is missing, the JSONException is swallowed and the JSON stays unchanged.
 */
package unnamed;

import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkEnvVersionInjector implements Consumer<Object> {
    public static final Consumer<Object> INSTANCE = new SdkEnvVersionInjector();

    @Override
    public final void accept(Object obj) {
        JSONObject json = (JSONObject) obj;
        try {
            json.getJSONObject("sdk_env").put("container_version", 12451009);
        } catch (JSONException unused) {
        }
    }
}
