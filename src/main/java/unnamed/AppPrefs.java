package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences: the details the splash screen saves from the app server, read back
 * by the menu and the magnifier.
 */
public final class AppPrefs {

    /**
     * Every key of the app lives in this one private file named AppPrefs. The tests read and seed
     * it under the same name.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply writes to disk in the background, but the new value can be read at once in this
        // process.
        prefs(context).edit().putString(key, value).apply();
    }
}
