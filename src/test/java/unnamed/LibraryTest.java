/*
 * Each test builds one group of library objects by hand, sets fields directly where constructors
 * leave them empty, and checks only what callers can observe: call order, returned instances,
 * contents and thrown exceptions. Robolectric provides the Android framework for Parcel,
 * PersistableBundle, Looper and the appcompat menu and dialog classes. written() and spec() are
 * shared helpers: one gives a parcel rewound for reading, the other an AdSpec in which only the
 * manual-impressions flag varies.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.*;

import com.lansabex.zoom.BackActivity;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.*;
import java.util.concurrent.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void objectPool() {
        ObjectPool<String> pool = new ObjectPool<>(2);
        // Capacity 2: two releases are accepted and the third returns false because the pool is
        // full.
        assertTrue(pool.release("a") && pool.release("b"));
        assertFalse(pool.release("c"));
        // Releasing an object already pooled throws even though the pool is full, so the duplicate
        // check comes before the capacity check.
        assertThrows(IllegalStateException.class, () -> pool.release("a"));
        assertEquals("b", pool.acquire());
        // Acquire is last-in first-out, b then a, and returns null once empty.
        assertEquals("a", pool.acquire());
        assertNull(pool.acquire());
        assertThrows(IllegalArgumentException.class, () -> new ObjectPool<String>(0));
    }

    @Test
    public void forwardingExecutorService() throws Exception {
        ExecutorService delegate = Executors.newSingleThreadExecutor();
        ForwardingExecutorService executor = new ForwardingExecutorService(delegate);
        assertEquals("ran", executor.submit(() -> "ran").get());
        executor.shutdown();
        assertTrue(delegate.isShutdown() && executor.isShutdown());
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS) && executor.isTerminated());
        // After termination no queued tasks remain, so shutdownNow returns an empty list.
        assertEquals(0, executor.shutdownNow().size());
        assertThrows(NullPointerException.class, () -> new ForwardingExecutorService(null));
    }

    @Test
    public void persistableBundleStore() {
        PersistableBundleStore store = new PersistableBundleStore();
        store.putString("s", "text");
        store.putLong("l", 7L);
        assertEquals("text", store.getString("s"));
        assertEquals(Long.valueOf(7), store.getLong("l"));
        assertTrue(store.containsKey("l") && !store.containsKey("i"));
        // Absent keys read as 0 for numbers and as the supplied default for booleans.
        assertEquals(Integer.valueOf(0), store.getInt("i"));
        assertEquals(Long.valueOf(0), store.getLong("missing"));
        assertTrue(store.getBoolean("missing", true));
        // The store wraps a framework PersistableBundle holding the same values.
        assertEquals("text", ((PersistableBundle) store.getBundle()).getString("s"));
        assertThrows(NullPointerException.class, () -> store.putLong("n", null));
    }

    @Test
    public void connectionListenerSet() {
        List<Object> seen = new ArrayList<>();
        // A LinkedHashSet keeps insertion order, so the fan-out order checked below is fixed.
        Set<ListenerHolder<ConnectionEvents>> holders = new LinkedHashSet<>();
        for (String name : new String[]{"one", "two"}) {
            ConnectionEvents listener = new ConnectionEvents() {
                public void onStart() { seen.add(name + " start"); }
                public void onStop() { seen.add(name + " stop"); }
                public void dispatch(ConnectionMessage message) { seen.add(message); }
            };
            // Each holder's executor records "via" before running, showing that every callback
            // goes through that listener's own executor.
            holders.add(new ListenerHolder<>(listener, task -> { seen.add("via " + name); task.run(); }));
        }
        ConnectionListenerSet set = new ConnectionListenerSet(holders);
        ConnectionMessage message = new ConnectionMessage();
        set.onStart();
        set.onStop();
        set.dispatch(message);
        // Per event, each holder in order: its executor runs first, then the listener.
        assertEquals(Arrays.asList("via one", "one start", "via two", "two start", "via one", "one stop",
                "via two", "two stop", "via one", message, "via two", message), seen);
    }

    static Parcel written(android.os.Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        // Rewinds to 0 so the reader starts from the header that was written.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void safeParcels() {
        ResultParcelable result = ResultParcelable.CREATOR.createFromParcel(written(new ResultParcelable(new PayloadInfo("p"))));
        assertEquals("p", result.payload.value);

        DataRecord record = (DataRecord) DataRecord.CREATOR.createFromParcel(
                written(new DataRecord("n", "jpg", "cam", new DataParcelable(new byte[]{1, 2}))));
        assertEquals(Arrays.asList("n", "jpg", "cam"), Arrays.asList(record.name, record.extension, record.origin));
        assertArrayEquals(new byte[]{1, 2}, record.data.bytes);

        Parcel parcel = Parcel.obtain();
        // Writes a record by hand: name and origin under ids 2 and 4 and an extra int under id 9;
        // the reader is expected to skip the unknown field and leave the unwritten fields null.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, "n", false);
        SafeParcelWriter.writeInt(parcel, 9, 42);
        SafeParcelWriter.writeString(parcel, 4, "cam", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        record = (DataRecord) new DataCreator().createFromParcel(parcel);
        assertEquals(Arrays.asList("n", null, "cam", null), Arrays.asList(record.name, record.extension, record.origin, record.data));

        // The object's size now ends inside its last field, so that field is read past the end.
        parcel.setDataPosition(start - 4);
        // The size slot sits in the 4 bytes before start; the true size is dataSize() - start, and
        // this writes 4 less.
        parcel.writeInt(parcel.dataSize() - start - 4);
        parcel.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> new DataCreator().createFromParcel(parcel));
    }

    @Test
    public void providers() {
        ProvidedListener listener = new ProvidedListener() { };
        ProviderFactory factory = ProviderFactory.create(new FactoryModule(), () -> listener);
        // Each get builds a new holder around the supplied listener and the shared default
        // executor.
        ListenerHolder<?> holder = (ListenerHolder<?>) factory.get();
        assertSame(listener, holder.listener);
        assertSame(SharedExecutors.DEFAULT, holder.executor);
        assertNotSame(holder, factory.get());

        ProvidesModule module = new ProvidesModule();
        module.instance = new ProvidedInstance();
        assertSame(module.instance, new ProvidesFactory(module).get());
        module.instance = null;
        NullPointerException e = assertThrows(NullPointerException.class, () -> new ProvidesFactory(module).get());
        // A null from the module must fail at once with this exact message.
        assertEquals("Cannot return null from a non-@Nullable @Provides method", e.getMessage());

        WrappedProvider wrapped = new WrappedProvider(new WrapperModule(), ProvidedComponent::new);
        ComponentWrapper<?> first = (ComponentWrapper<?>) wrapped.get();
        assertSame(WrapperDefaults.DEFAULT, first.options);
        // Each get wraps a fresh component, while the options are the shared default.
        assertNotSame(first.value, ((ComponentWrapper<?>) wrapped.get()).value);
    }

    @Test
    public void tasks() throws Exception {
        JSONObject event = new JSONObject("{\"sdk_env\":{}}");
        SdkEnvVersionInjector.INSTANCE.accept(event);
        // The version is added only inside an existing sdk_env object; an event without one is
        // left unchanged.
        assertEquals(12451009, event.getJSONObject("sdk_env").getInt("container_version"));
        JSONObject plain = new JSONObject("{\"a\":1}");
        SdkEnvVersionInjector.INSTANCE.accept(plain);
        assertEquals("{\"a\":1}", plain.toString());

        ConnectionManager manager = new ConnectionManager();
        // With no connection this run must not throw; with one it marks it disconnected.
        new ServiceDisconnectTask(manager).run();
        manager.service = new ConnectionManager.Connection();
        new ServiceDisconnectTask(manager).run();
        assertFalse(manager.service.connected);

        List<Object> call = new ArrayList<>();
        ServiceInterface service = new ServiceInterface((name, origin, value, persist, callback) ->
                call.addAll(Arrays.asList(name, origin, value.value, persist, callback)));
        SetUserPropertyTask task = new SetUserPropertyTask(service, "level", "app", 5, true);
        task.execute();
        assertNotNull(task.callback);
        // The lambda records the argument order; execute creates the callback and passes it last,
        // with the value unwrapped.
        assertEquals(Arrays.asList("level", "app", 5, true, task.callback), call);

        InitStatusHolder holder = new InitStatusHolder();
        holder.status = new InitializationStatus();
        List<InitializationStatus> told = new ArrayList<>();
        Runnable runner = new InitCompletionRunner(holder, told::add);
        // The status is replaced after the runner is built, so the check shows it reads the holder
        // when run, not when built.
        holder.status = new InitializationStatus();
        runner.run();
        assertEquals(Arrays.asList(holder.status), told);
    }

    static AdSpec spec(boolean manualImpressions) {
        return new AdSpec(1, 0, null, 0, null, false, 0, manualImpressions, null, null, null, null, null, null,
                null, null, null, false, null, 0, null);
    }

    @Test
    public void nativeAdConfig() {
        NativeAdConfigBuilder builder = new NativeAdConfigBuilder();
        builder.adSpec = spec(false);
        NativeAdConfig config = new NativeAdConfig(builder, null);
        assertFalse(config.adSpec.manualImpressionsEnabled);
        assertNull(config.adLoader);
        assertNull(config.adOptions);
        assertNull(config.getPublisherAdViewOptions());

        // The builder's flag turns manual impressions on even though the spec says false, and with
        // images set and no options the config is expected to supply an options holder of its own.
        builder.manualImpressionsEnabled = true;
        builder.images = new ArrayList<>();
        builder.adOptions = null;
        config = new NativeAdConfig(builder, null);
        assertTrue(config.adSpec.manualImpressionsEnabled);
        assertNotNull(config.adOptions.options);

        builder.manualImpressionsEnabled = false;
        // A spec with the flag on wins even when the builder's flag is off, so the two combine as
        // an OR.
        builder.adSpec = spec(true);
        builder.adOptions = new NativeOptionsHolder(null);
        builder.adOptions.adLoader = new AdLoaderHandle();
        builder.publisherAdViewOptions = new PublisherAdViewOptions(new PublisherOptionsHandle());
        config = new NativeAdConfig(builder, null);
        assertTrue(config.adSpec.manualImpressionsEnabled);
        assertSame(builder.adOptions, config.adOptions);
        // With no loader of its own, the builder's loader is taken from its options; a loader set
        // directly wins, as shown at the end.
        assertSame(builder.adOptions.adLoader, config.adLoader);
        assertSame(builder.publisherAdViewOptions.handle, config.getPublisherAdViewOptions());
        builder.adLoader = new AdLoaderHandle();
        assertSame(builder.adLoader, new NativeAdConfig(builder, null).adLoader);
    }

    @Test
    public void menuDialogHelper() {
        // The activity serves only as a themed context for the menu and dialog.
        Activity activity = Robolectric.buildActivity(BackActivity.class).setup().get();
        MenuBuilder menu = new MenuBuilder(activity);
        List<Object> events = new ArrayList<>();
        menu.add("Open").setOnMenuItemClickListener(item -> events.add("clicked " + item.getTitle()));
        menu.add("Save").setAlphabeticShortcut('s').setOnMenuItemClickListener(item -> events.add("shortcut"));
        menu.setQwertyMode(true);
        MenuDialogHelper helper = new MenuDialogHelper(menu);
        // The adapter is set by hand and registered as a presenter so that menu close events reach
        // the callback below.
        helper.mAdapter = new ListMenuPresenter(activity, androidx.appcompat.R.layout.abc_list_menu_item_layout);
        menu.addMenuPresenter(helper.mAdapter);
        MenuPresenter.Callback callback = new MenuPresenter.Callback() {
            public void onCloseMenu(MenuBuilder closed, boolean allMenus) { events.add("closed " + allMenus); }
            public boolean onOpenSubMenu(MenuBuilder subMenu) { return events.add("sub"); }
        };
        helper.mAdapter.setCallback(callback);
        helper.mDialog = new AlertDialog.Builder(activity).setTitle("Menu").create();
        helper.mDialog.show();

        // Clicking row 0 performs Open and closes every menu; dismissing then closes every menu
        // again.
        helper.onClick(helper.mDialog, 0);
        helper.onDismiss(helper.mDialog);
        // Without a presenter callback the submenu is refused; with one it is passed on.
        assertFalse(helper.onOpenSubMenu(menu));
        helper.mPresenterCallback = callback;
        assertTrue(helper.onOpenSubMenu(menu));
        // Closing a different menu reaches the callback but leaves the dialog showing; only the
        // helper's own menu dismisses it.
        helper.onCloseMenu(new MenuBuilder(activity), false);
        assertTrue(helper.mDialog.isShowing());
        helper.onCloseMenu(menu, false);
        assertFalse(helper.mDialog.isShowing());
        assertEquals(Arrays.asList("clicked Open", "closed true", "closed true", "sub", "closed false", "closed false"), events);

        events.clear();
        helper.mDialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // A back up without a preceding down is ignored; a down then an up is consumed, dismisses
        // the dialog and closes every menu once.
        assertFalse(helper.onKey(helper.mDialog, KeyEvent.KEYCODE_BACK, up));
        assertTrue(helper.mDialog.isShowing());
        assertTrue(helper.onKey(helper.mDialog, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(helper.onKey(helper.mDialog, KeyEvent.KEYCODE_BACK, up));
        assertFalse(helper.mDialog.isShowing());
        assertEquals(Arrays.asList("closed true"), events);
        // In qwerty mode Ctrl+S runs the item whose alphabetic shortcut is s.
        assertTrue(helper.onKey(helper.mDialog, KeyEvent.KEYCODE_S,
                new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON)));
        assertEquals("shortcut", events.get(1));
    }
}
