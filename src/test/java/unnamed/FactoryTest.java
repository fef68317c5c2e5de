/*
 * Checks that each factory builds a fresh object on every get, calling its suppliers each time,
 * and that ResultProvider exposes its source's config. It also checks that AnalyticsLogger
 * forwards calls to its sink, that AnalyticsLogger.from yields one logger whatever context it
 * gets, and that the app's data-binding mapper depends on the base adapters mapper. Robolectric
 * supplies the application Context.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FactoryTest {
    /**
     * Records supplier calls and sink calls; JUnit creates a new test instance per method, so each
     * test starts with an empty log.
     */
    private final List<String> log = new ArrayList<>();

    @Test
    public void weightHelperFactoryBuildsNewModelFromSuppliersInOrder() {
        // Empty anonymous implementations serve only as identities for assertSame.
        EntryStore store = new EntryStore() { };
        Clock clock = new Clock() { };
        Analytics analytics = new Analytics() { };
        WeightHelperFactory factory = new WeightHelperFactory(() -> {
            log.add("store");
            return store;
        }, () -> {
            log.add("clock");
            return clock;
        }, () -> {
            log.add("analytics");
            return analytics;
        });
        WeightViewModel model = (WeightViewModel) factory.get();
        assertSame(store, model.entryStore);
        assertSame(clock, model.clock);
        assertSame(analytics, model.analytics);
        // A second get must return a different model.
        assertNotSame(model, factory.get());
        // Each get calls all three suppliers once, in the order store, clock, analytics, so two
        // gets give six entries and nothing is cached.
        assertEquals(Arrays.asList("store", "clock", "analytics", "store", "clock", "analytics"), log);
    }

    @Test
    public void analyticsTrackerFactoryUsesProvidersAndSessionSupplier() {
        Context context = RuntimeEnvironment.getApplication();
        NetworkClient network = new NetworkClient() { };
        SettingsStore settings = new SettingsStore() { };
        Logger logger = new Logger() { };
        SessionStore session = new SessionStore() { };
        AnalyticsTrackerFactory factory = new AnalyticsTrackerFactory(new ContextSupplier(context),
                new NetworkClientSupplier(network), new SettingsStoreSupplier(settings), new LoggerSupplier(logger),
                () -> session);
        AnalyticsTracker tracker = (AnalyticsTracker) factory.get();
        assertSame(context, tracker.context);
        assertSame(network, tracker.networkClient);
        assertSame(settings, tracker.settingsStore);
        assertSame(logger, tracker.logger);
        assertSame(session, tracker.sessionStore);
        assertNotSame(tracker, factory.get());
        // A plain lambda in the context slot makes get throw ClassCastException, so that slot must
        // hold a ContextSupplier.
        assertThrows(ClassCastException.class, () -> new AnalyticsTrackerFactory(() -> context,
                new NetworkClientSupplier(network), new SettingsStoreSupplier(settings), new LoggerSupplier(logger),
                () -> session).get());
    }

    @Test
    public void resultProviderWrapsSourceConfig() {
        BannerConfig config = new BannerConfig() { };
        assertSame(config, new ResultProvider(new BannerConfigSource(config)).get().config);
    }

    @Test
    public void analyticsLoggerRecordsThroughSink() {
        // The clock supplier always answers 1234, and the sink from AdsTest.record adds one log
        // entry per call.
        AnalyticsLogger logger = new AnalyticsLogger(() -> 1234L, AdsTest.record(EventSink.class, log));
        logger.logEvent();
        logger.logEvent(new EventPayload() { });
        logger.logEvent(7, 99L);
        logger.flush();
        // Both logEvent forms without numbers record type -1 with the supplier's time 1234. The
        // two-number form passes 7 and 99 straight through, and flush is forwarded as is.
        assertEquals(Arrays.asList("EventSink.record -1 1234", "EventSink.record -1 1234", "EventSink.record 7 99",
                "EventSink.flush"), log);
    }

    @Test
    public void analyticsLoggerFromAnyContextIsTheProcessLogger() {
        Context context = RuntimeEnvironment.getApplication();
        // Wrapping the application context still yields the same logger, so from does not key on
        // the context object.
        assertSame(AnalyticsLogger.from(context), AnalyticsLogger.from(new ContextWrapper(context)));
    }

    @Test
    public void dataBinderMapperDependsOnBaseAdapters() {
        List<DataBinderMapper> dependencies =
                new com.example.weightlosstracker.DataBinderMapperImpl().collectDependencies();
        // The app's mapper has exactly one dependency, the base adapters mapper.
        assertEquals(1, dependencies.size());
        assertTrue(dependencies.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }
}
