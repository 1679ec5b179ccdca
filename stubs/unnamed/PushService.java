// Stand-in for the push-notification service's client (not served here): keeps its builder and
// the ids it was started with; no notifications arrive.
package unnamed;

import android.content.Context;

public class PushService {

    public static class InitBuilder {
        public Context context;
        public boolean keepDisplayOption;
        public int displayOption;
    }

    public static InitBuilder initBuilder;
    public static String senderId;
    public static String appId;

    public static InitBuilder startInit(Context context) {
        InitBuilder builder = new InitBuilder();
        builder.context = context;
        return builder;
    }

    public static InitBuilder currentBuilder() {
        if (initBuilder == null) {
            initBuilder = new InitBuilder();
        }
        return initBuilder;
    }

    public static void init(Context context, String senderId, String appId) {
        PushService.senderId = senderId;
        PushService.appId = appId;
    }
}
