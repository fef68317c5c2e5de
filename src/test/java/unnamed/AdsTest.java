/*
 * Checks the banner and ad-event classes in this package. BannerLoadListener moves a loaded view
 * into the loader's container, reports latency and maps failures. The file also covers
 * AdListenerForwarder, CallbackConsumer, ListenerNotifyTask and RunnableForwarder. Collaborators
 * are dynamic proxies from record(), and all of them append to the same log, so one assertion can
 * check the order of calls across several objects. The flags reached through FlagStore.get() are
 * cleared after each test, so a flag set by one test does not carry into the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** An implementation of type that logs "Type.method args"; arguments other than numbers and strings log as *. */
    static <T> T record(Class<T> type, List<String> log) {
        // The handler returns null for every call, so record() suits interface methods that return
        // void or an object; a primitive return type would fail on unboxing.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            StringBuilder entry = new StringBuilder(type.getSimpleName()).append('.').append(method.getName());
            // args is null for methods with no parameters.
            for (Object arg : args == null ? new Object[0] : args) {
                // For example, reportLatency(250) logs "LatencyReporter.reportLatency 250", and
                // onAdLoaded(ad) logs "BannerListener.onAdLoaded *".
                entry.append(' ').append(arg instanceof Number || arg instanceof String ? arg : "*");
            }
            log.add(entry.toString());
            return null;
        }));
    }

    private final List<String> log = new ArrayList<>();
    private final FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
    private View bannerView = new View(RuntimeEnvironment.getApplication());
    /**
     * The item the failure mapper returns; code 3 is what the report and callback entries then
     * show.
     */
    private final AdLoadedItem error = new AdLoadedItem(3, "no fill");

    @After
    public void resetFlags() {
        FlagStore.get().values.clear();
    }

    private BannerLoadListener loadListener(Executor executor) {
        // A placeholder child lets each test tell whether the container was emptied (success) or
        // left as it was (failure).
        container.addView(new View(RuntimeEnvironment.getApplication()));
        BannerAdLoader loader = new BannerAdLoader(container, record(AdEventListener.class, log), "view listener",
                executor, record(LatencyReporter.class, log));
        // A dummy future, so the tests can check that both outcomes clear pendingLoad.
        loader.pendingLoad = new FutureTask<>(() -> null);
        // The mapper logs the throwable's message and returns error; the reporter logs the item's
        // code.
        RequestHolder holder = new RequestHolder(th -> {
            log.add("map " + th.getMessage());
            return error;
        }, item -> log.add("report " + item.code));
        return new BannerLoadListener(loader, record(BannerListener.class, log), holder);
    }

    private BannerAd bannerAd() {
        ViewEventBinder binder = record(ViewEventBinder.class, log);
        // getView() reads the bannerView field on each call, so a test that sets the field to null
        // before loading gets a null view.
        return new BannerAd() {
            @Override
            public View getView() {
                return bannerView;
            }

            @Override
            public Source getSource() {
                return () -> "network";
            }

            @Override
            public ViewEventBinder getEventBinder() {
                return binder;
            }

            @Override
            public int getLatency() {
                return 250;
            }
        };
    }

    @Test
    public void bannerSuccessMovesViewIntoEmptiedContainer() {
        FrameLayout oldParent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The view starts with a parent; success must detach it from oldParent before adding it to
        // the container.
        oldParent.addView(bannerView);
        // This executor only logs. With the flag unset, no "execute" entry appears, which shows
        // the executor is not used.
        BannerLoadListener listener = loadListener(runnable -> log.add("execute"));
        listener.onSuccess(bannerAd());
        assertNull(listener.owner.pendingLoad);
        assertEquals(0, oldParent.getChildCount());
        assertEquals(1, container.getChildCount());
        assertSame(bannerView, container.getChildAt(0));
        assertEquals(Arrays.asList("BannerListener.onAdLoaded *", "LatencyReporter.reportLatency 250"), log);
    }

    @Test
    public void bannerWithoutViewLeavesContainerEmptyAndStillReports() {
        bannerView = null;
        BannerLoadListener listener = loadListener(runnable -> log.add("execute"));
        listener.onSuccess(bannerAd());
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("BannerListener.onAdLoaded *", "LatencyReporter.reportLatency 250"), log);
    }

    @Test
    public void bannerFailureMapsReportsAndTellsListener() {
        BannerLoadListener listener = loadListener(runnable -> log.add("execute"));
        listener.onFailure(new IllegalStateException("timeout"));
        assertNull(listener.owner.pendingLoad);
        assertEquals(1, container.getChildCount());
        // Even on failure, the loader reports a latency of 60, after the mapping and report and
        // before the listener is told.
        assertEquals(Arrays.asList("map timeout", "report 3", "LatencyReporter.reportLatency 60",
                "BannerListener.onAdFailed"), log);
    }

    @Test
    public void notifyListenersFlagUsesExecutor() {
        FlagStore.get().values.put(Flags.NOTIFY_LISTENERS, true);
        // This executor logs and then runs each task inline, so its work lands in the log at the
        // point of hand-off.
        BannerLoadListener listener = loadListener(runnable -> {
            log.add("execute");
            runnable.run();
        });
        listener.onSuccess(bannerAd());
        listener.onFailure(new IllegalStateException("timeout"));
        // With the flag set, both binders are bound before onAdLoaded, and each AdEventListener
        // call goes through the executor before the latency report.
        assertEquals(Arrays.asList("ViewEventBinder.bindEventListener *",
                "ViewEventBinder.bindViewListener view listener", "BannerListener.onAdLoaded *", "execute",
                "AdEventListener.onAdLoaded", "LatencyReporter.reportLatency 250", "map timeout", "report 3",
                "execute", "AdEventListener.onAdFailedToLoad 3", "LatencyReporter.reportLatency 60",
                "BannerListener.onAdFailed"), log);
        assertSame(bannerView, container.getChildAt(0));
    }

    @Test
    public void forwarderLogsOnlyLoadOutcomes() {
        AdListenerForwarder forwarder = new AdListenerForwarder(record(AdEventListener.class, log),
                record(LoggingListener.class, log));
        forwarder.onAdFailedToLoad(2);
        forwarder.onAdClosed();
        forwarder.onAdLoaded();
        forwarder.onAdOpened();
        forwarder.onAdClicked();
        forwarder.onAdImpression();
        // Every event reaches AdEventListener. Only the failure and the load outcome are also
        // logged to LoggingListener, after the forward.
        assertEquals(Arrays.asList("AdEventListener.onAdFailedToLoad 2", "LoggingListener.logError",
                "AdEventListener.onAdClosed", "AdEventListener.onAdLoaded", "LoggingListener.logLoaded",
                "AdEventListener.onAdOpened", "AdEventListener.onAdClicked", "AdEventListener.onAdImpression"), log);
    }

    @Test
    public void callbackConsumerHandsItemToCallback() throws Exception {
        CallbackConsumer consumer = new CallbackConsumer(error);
        consumer.accept(record(AdEventCallback.class, log));
        assertEquals(Arrays.asList("AdEventCallback.notifyResult *"), log);
        // accept casts its argument to AdEventCallback, so any other type throws
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> consumer.accept(record(AdEventListener.class, log)));
    }

    @Test
    public void notifyTaskRunsTriggerThenListenersPresentAfterIt() {
        ListenerRegistry registry = new ListenerRegistry();
        registry.listeners.put(1, () -> {
            log.add("first");
            registry.listeners.put(9, () -> log.add("added during loop"));
        });
        registry.listeners.put(2, () -> log.add("second"));
        new ListenerNotifyTask(registry, () -> {
            log.add("trigger");
            registry.listeners.put(0, () -> log.add("added by trigger"));
        }).run();
        // The trigger runs before the listeners, and the listener it adds is called. The one added
        // by "first" while the loop runs is not called, and adding it raises no exception.
        assertEquals(Arrays.asList("trigger", "added by trigger", "first", "second"), log);
    }

    @Test
    public void runnableForwarderDispatchesEachRun() {
        DispatchTarget target = () -> log.add("dispatch");
        Runnable runnable = RunnableForwarder.create(target);
        runnable.run();
        runnable.run();
        assertEquals(Arrays.asList("dispatch", "dispatch"), log);
        // Each create() returns a new Runnable, and each run() dispatches once.
        assertNotSame(runnable, RunnableForwarder.create(target));
    }
}
