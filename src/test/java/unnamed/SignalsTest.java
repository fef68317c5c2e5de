/*
 * Tests the ad flags map built from system properties, filtered by an allowed-name list and a
 * minimum SDK. It also tests the feature ids and names in SignalConfig, the banner types it
 * implies, the comma-joined experiment ids and the shared JsonSources task. FlagStore and the
 * system property are process-wide, so they are reset after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignalsTest {

    @After
    public void resetFlags() {
        // Without this reset, flags and the property would leak into later tests.
        FlagStore.get().values.clear();
        System.clearProperty("h5.signal");
    }

    private static Map<String, Object> adFlags() throws Exception {
        // The callable is a shared singleton; its result is read through SignalMap.values.
        return ((SignalMap) AdFlagsCallable.instance.call()).values;
    }

    @Test
    public void adFlagsReadEachAllowedNameKeepingTrailingEmpty() throws Exception {
        // With no allowed names set, nothing is collected.
        assertTrue(adFlags().isEmpty());
        System.setProperty("h5.signal", "on");
        // Names are comma-separated, and the trailing comma yields an empty name.
        FlagStore.get().values.put(Flags.ALLOWED_NAMES, "h5.signal,h5.unset,");
        Map<String, Object> expected = new HashMap<>();
        expected.put("h5.signal", "on");
        expected.put("h5.unset", null);
        expected.put("", null);
        // Each allowed name maps to its system property value, or null when the property is unset,
        // and the empty name is kept too.
        assertEquals(expected, adFlags());
    }

    @Test
    public void adFlagsStayEmptyBelowMinSdk() throws Exception {
        FlagStore.get().values.put(Flags.ALLOWED_NAMES, "h5.signal");
        FlagStore.get().values.put(Flags.MIN_SDK, Build.VERSION.SDK_INT);
        // An SDK equal to the minimum still collects the flag.
        assertEquals(1, adFlags().size());
        FlagStore.get().values.put(Flags.MIN_SDK, Build.VERSION.SDK_INT + 1);
        // A minimum one above the running SDK empties the map.
        assertTrue(adFlags().isEmpty());
    }

    @Test
    public void signalConfigListsFeatureIdsAndNames() {
        SignalConfigBuilder builder = new SignalConfigBuilder();
        // A builder with nothing set gives no ids.
        assertTrue(new SignalConfig(builder).listFeatureIds().isEmpty());
        builder.primaryInfo = new PrimaryInfo() { };
        builder.firstSpecs.put("zeta", null);
        // With primaryInfo and one first spec set, the ids are 1 and 3.
        assertEquals(Arrays.asList("1", "3"), new SignalConfig(builder).listFeatureIds());
        builder.tertiaryInfo = new TertiaryInfo() { };
        builder.secondaryInfo = new SecondaryInfo() { };
        builder.additionalInfo = new AdditionalInfo() { };
        builder.extraInfo = new ExtraInfo() { };
        builder.secondSpecs.put("second", null);
        builder.firstSpecs.put("alpha", null);
        SignalConfig config = new SignalConfig(builder, null);
        // Specs added after construction do not appear, so the config takes its names when it is
        // built.
        builder.firstSpecs.put("after build", null);
        // Ids come out in this fixed order, not sorted.
        assertEquals(Arrays.asList("6", "1", "2", "3", "7"), config.listFeatureIds());
        // Names come only from firstSpecs, in insertion order.
        assertEquals(Arrays.asList("zeta", "alpha"), config.listNames());
    }

    @Test
    public void bannerTypesFollowBannerConfig() {
        SignalConfigBuilder builder = new SignalConfigBuilder();
        assertEquals(Collections.emptySet(),
                new BannerTypesSupplier(new SignalConfigHolder(new SignalConfig(builder))).get());
        builder.bannerConfig = new BannerConfig() { };
        // Setting a banner config yields exactly the type banner.
        assertEquals(Collections.singleton("banner"),
                new BannerTypesSupplier(new SignalConfigHolder(new SignalConfig(builder))).get());
        // Passing a lambda instead of SignalConfigHolder makes get throw ClassCastException.
        assertThrows(ClassCastException.class, () -> new BannerTypesSupplier(() -> SignalConfig.INSTANCE).get());
    }

    @Test
    public void experimentIdsJoinWithCommas() throws Exception {
        JSONObject json = new JSONObject();
        new ExperimentIdsWriter(Arrays.asList("a", "b")).writeTo(json);
        assertEquals("a,b", json.getString("eid"));
        new ExperimentIdsWriter(Collections.emptyList()).writeTo(json);
        // An empty list writes an empty string, and the second write replaces the earlier eid.
        assertEquals("", json.getString("eid"));
    }

    @Test
    public void jsonSourcesShareOneTask() {
        // Every call returns the same shared object.
        assertSame(JsonSources.create(), JsonSources.create());
    }
}
