/*
 * Drives hand-written Binder proxies and stubs against in-process binders. A proxy is pointed at
 * Remote, whose reader lambda decodes each transaction's code and arguments into a string, so the
 * assertions fix the exact parcel layout each proxy writes. A stub is driven the other way by
 * call(), which writes the interface token and arguments itself and reads the reply. Descriptors
 * must match exactly, since the receiver's enforceInterface checks the token. The file also checks
 * LabelCount equality and the ValueParcelCreator round trip.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderTest {
    /**
     * Token strings written and enforced on both sides; a mismatch makes enforceInterface throw.
     */
    private static final String SERVICE = "com.google.android.gms.ads.internal.request.IAdRequestService";
    private static final String LOAD_CALLBACK =
            "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback";
    private static final String REWARD_ITEM = "com.google.android.gms.ads.internal.reward.client.IRewardItem";
    private static final String LISTENER =
            "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener";
    /**
     * A plain local Binder sent through parcels, so the reads can compare identity with ==.
     */
    private final IBinder wrapped = new Binder();

    /** The remote side: checks the token, records each call as read by reader, replies without error. */
    private static final class Remote extends Binder {
        final List<String> calls = new ArrayList<>();
        final String descriptor;
        final BiFunction<Integer, Parcel, String> reader;

        Remote(String descriptor, BiFunction<Integer, Parcel, String> reader) {
            this.descriptor = descriptor;
            this.reader = reader;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Consumes the token as well as checking it, so the reader starts at the first
            // argument.
            data.enforceInterface(descriptor);
            calls.add(reader.apply(code, data));
            // Lets the proxy's readException on the reply succeed.
            reply.writeNoException();
            return true;
        }
    }

    /** Sends a call to binder with the descriptor's token; returns the reply, or null when unhandled. */
    private static Parcel call(Binder binder, String descriptor, int code, Consumer<Parcel> args) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        args.accept(data);
        // transact returns false when onTransact does not handle the code; that case becomes null.
        boolean handled = binder.transact(code, data, reply, 0);
        data.recycle();
        if (!handled) {
            return null;
        }
        // Consumes the reply header and rethrows any exception sent back, so the caller reads the
        // result from the right position.
        reply.readException();
        return reply;
    }

    @Test
    public void adRequestServiceSendsPayloadThenCallback() throws Exception {
        Binder callbackBinder = new Binder();
        AdRequestCallback callback = () -> callbackBinder;
        // Code 7 carries a string and the other codes carry two ints; all four end with the
        // callback's binder. The ints are a 1 written before the payload, then the payload's own
        // 42.
        Remote remote = new Remote(SERVICE, (code, data) -> code + " "
                + (code == 7 ? data.readString() : data.readInt() + "/" + data.readInt())
                + " " + (data.readStrongBinder() == callbackBinder));
        AdRequestPayload payload = new AdRequestPayload() {
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(42);
            }
        };
        AdRequestServiceProxy proxy = new AdRequestServiceProxy(remote);
        proxy.requestAd(payload, callback);
        proxy.requestAdWithMetadata(payload, callback);
        proxy.requestSignals(payload, callback);
        proxy.requestAppId("app.id", callback);
        // The four methods use codes 4 to 7 in declaration order.
        assertEquals(Arrays.asList("4 1/42 true", "5 1/42 true", "6 1/42 true", "7 app.id true"), remote.calls);
    }

    @Test
    public void rewardedLoadCallbackCodes() throws Exception {
        Remote remote = new Remote(LOAD_CALLBACK, (code, data) -> code
                + (code == 2 ? " " + data.readInt() : "")
                + (code == 3 ? " " + data.readInt() + " " + data.readInt() + " " + data.readString() : ""));
        RewardedAdLoadCallbackProxy proxy = new RewardedAdLoadCallbackProxy(remote);
        proxy.notifyLoaded();
        proxy.notifyError(3);
        proxy.notifyResult(new AdLoadedItem(5, "no fill"));
        assertEquals(Arrays.asList("1", "2 3", "3 1 5 no fill"), remote.calls);
    }

    @Test
    public void rewardItemStubRepliesLabelAndCount() throws Exception {
        LabelCount item = new LabelCount("coins", 5);
        // Code 1 replies with the label and code 2 with the count; code 3 is not handled, so
        // call() returns null.
        assertEquals("coins", call(item, REWARD_ITEM, 1, data -> { }).readString());
        assertEquals(5, call(item, REWARD_ITEM, 2, data -> { }).readInt());
        assertNull(call(item, REWARD_ITEM, 3, data -> { }));
    }

    @Test
    public void labelCountEqualsNeedsLabelAndCount() {
        assertEquals(new LabelCount("coins", 5), new LabelCount("coins", 5));
        // Equality tolerates a null label and needs both the label and the count to match.
        assertEquals(new LabelCount(null, 5), new LabelCount(null, 5));
        assertNotEquals(new LabelCount("coins", 5), new LabelCount("coins", 6));
        assertNotEquals(new LabelCount("coins", 5), new LabelCount("gems", 5));
        assertNotEquals(new LabelCount("coins", 5), null);
    }

    private final class RecordingListener extends MediationRewardedVideoAdListenerStub {
        final List<String> calls = new ArrayList<>();

        void log(String name, RemoteObjectWrapper wrapper, Object arg) {
            // true when the wrapper the stub read out of the parcel still gives back the very
            // binder that was written.
            calls.add(name + " " + (wrapper.asBinder() == wrapped) + " " + arg);
        }

        @Override
        public void onInitializationSucceeded(RemoteObjectWrapper wrapper) {
            log("initSucceeded", wrapper, null);
        }

        @Override
        public void onInitializationFailed(RemoteObjectWrapper wrapper, int errorCode) {
            log("initFailed", wrapper, errorCode);
        }

        @Override
        public void onAdLoaded(RemoteObjectWrapper wrapper) {
            log("loaded", wrapper, null);
        }

        @Override
        public void onAdOpened(RemoteObjectWrapper wrapper) {
            log("opened", wrapper, null);
        }

        @Override
        public void onVideoStarted(RemoteObjectWrapper wrapper) {
            log("videoStarted", wrapper, null);
        }

        @Override
        public void onAdClosed(RemoteObjectWrapper wrapper) {
            log("closed", wrapper, null);
        }

        @Override
        public void onRewarded(RemoteObjectWrapper wrapper, RewardDataParcel reward) {
            // Type and amount are joined as written, so "coins" and 5 log as "coins5".
            log("rewarded", wrapper, reward.type + reward.amount);
        }

        @Override
        public void onAdLeftApplication(RemoteObjectWrapper wrapper) {
            log("leftApplication", wrapper, null);
        }

        @Override
        public void onAdFailedToLoad(RemoteObjectWrapper wrapper, int errorCode) {
            log("failedToLoad", wrapper, errorCode);
        }

        @Override
        public void onAdClicked(RemoteObjectWrapper wrapper) {
            log("clicked", wrapper, null);
        }

        @Override
        public void onVideoCompleted(RemoteObjectWrapper wrapper) {
            log("videoCompleted", wrapper, null);
        }
    }

    @Test
    public void mediationStubDispatchesByCode() throws Exception {
        RecordingListener listener = new RecordingListener();
        for (int code = 1; code <= 11; code++) {
            int current = code;
            // Each call writes the wrapped binder and then code × 10. Only codes 2 and 9 read that
            // int, which shows as 20 and 90. Code 7 instead writes a 1 followed by the reward's
            // type and amount.
            call(listener, LISTENER, code, data -> {
                data.writeStrongBinder(wrapped);
                if (current == 7) {
                    data.writeInt(1);
                    data.writeString("coins");
                    data.writeInt(5);
                } else {
                    data.writeInt(current * 10);
                }
            });
        }
        assertEquals(Arrays.asList("initSucceeded true null", "initFailed true 20", "loaded true null",
                "opened true null", "videoStarted true null", "closed true null", "rewarded true coins5",
                "leftApplication true null", "failedToLoad true 90", "clicked true null",
                "videoCompleted true null"), listener.calls);
        // Code 12 only reads its bundle; other codes are not handled.
        assertTrue(call(listener, LISTENER, 12, data -> data.writeInt(0)) != null);
        assertNull(call(listener, LISTENER, 13, data -> { }));
        // Still 11, so code 12 reached no listener method.
        assertEquals(11, listener.calls.size());
    }

    @Test
    public void mediationAsInterface() {
        RecordingListener listener = new RecordingListener();
        // asInterface gives null for null and returns a local stub as itself. A plain binder is
        // wrapped in a proxy whose asBinder() returns that binder.
        assertNull(MediationRewardedVideoAdListenerStub.asInterface(null));
        assertSame(listener, MediationRewardedVideoAdListenerStub.asInterface(listener));
        MediationRewardedVideoAdListener remote = MediationRewardedVideoAdListenerStub.asInterface(wrapped);
        assertTrue(remote instanceof MediationRewardedVideoAdListenerProxy);
        assertSame(wrapped, remote.asBinder());
    }

    @Test
    public void valueParcelRoundTrip() {
        ValueParcelCreator creator = new ValueParcelCreator();
        Parcel in = Parcel.obtain();
        in.writeValue("72.5 kg");
        // Rewinds to the start so createFromParcel reads what writeValue just wrote.
        in.setDataPosition(0);
        ValueParcel value = (ValueParcel) creator.createFromParcel(in);
        Parcel out = Parcel.obtain();
        // writeToParcel writes the value back in the form createFromParcel reads, so the second
        // read gives the same string.
        value.writeToParcel(out, 0);
        out.setDataPosition(0);
        assertEquals("72.5 kg", ((ValueParcel) creator.createFromParcel(out)).value);
        Object[] array = creator.newArray(2);
        // newArray returns a typed ValueParcel[] of the requested length.
        assertTrue(array instanceof ValueParcel[]);
        assertEquals(2, array.length);
    }
}
