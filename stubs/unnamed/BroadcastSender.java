// Stands in for androidx LocalBroadcastManager: an in-process broadcast bus, one per application.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class BroadcastSender {

    private static BroadcastSender instance;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<BroadcastReceiver> receivers = new ArrayList<>();
    private final ArrayList<IntentFilter> filters = new ArrayList<>();

    private BroadcastSender(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized BroadcastSender getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new BroadcastSender(app);
        }
        return instance;
    }

    public synchronized void register(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(receiver);
        filters.add(filter);
    }

    // Every receiver whose filter takes the intent's action gets it on the main thread.
    public synchronized void send(Intent intent) {
        for (int i = 0; i < receivers.size(); i++) {
            // Matches on the action alone, unlike LocalBroadcastManager, which also checks the
            // filter's type, data and categories.
            if (filters.get(i).matchAction(intent.getAction())) {
                BroadcastReceiver receiver = receivers.get(i);
                mainHandler.post(() -> receiver.onReceive(appContext, intent));
            }
        }
    }
}
