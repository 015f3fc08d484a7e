package com.zalratix.nest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;

import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.utils.AppUiUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import greennest.backend.Backend;

/**
 * Starts the app in its host, Robolectric, as a phone would: the App from the manifest, the launcher intent, each
 * activity that the app starts opened in turn, the backend stand-in answering on 127.0.0.1 through the base-URL
 * setting. After nest.seconds (default 6) it prints the activity on top with the texts it shows and saves its
 * screenshot to target/start.png. With nest.token set, the start is that of a registered user who logged in before.
 * Run: mvn -B test -Dtest=Start [-Dnest.token=TOKEN] [-Dnest.backend.data=FOLDER]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend();
        // The app's base URL and the H5 base URL both point at the backend.
        SharePreUtils.setDoMain(backend.start());
        SharePreUtils.setWebBaseUrl(backend.url());
        // An empty token means a first start.
        String token = System.getProperty("nest.token", "");
        if (!token.isEmpty()) {
            loggedIn(token);
        }
        Activity top = launch();
        // Whole seconds, default 6, so 6000 ms.
        long seconds = Long.parseLong(System.getProperty("nest.seconds", "6"));
        top = follow(top, () -> false, seconds * 1000);

        System.out.println("== " + top.getClass().getName());
        for (String text : texts(top.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
        View root = top.getWindow().getDecorView();
        // A view that was never laid out has size 0, which createBitmap rejects, so the bitmap is
        // at least 1 x 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
        System.out.println("== backend requests: " + backend.requests());
        backend.shutdown();
    }

    /** Sets up a registered user who logged in before with token and consented to the privacy terms. */
    public static void loggedIn(String token) {
        SharePreUtils.setIsFirstEntry(false);
        SharePreUtils.setLoginStatus(true);
        SharePreUtils.setToken(token);
        SharePreUtils.setIsRegister(true);
        //这个用户早已同意过隐私协议，App 启动时就初始化了各个 SDK
        App.mINSTANCE.initAll();
    }

    /** Opens the activity of the launcher intent, as the home screen does. */
    public static Activity launch() {
        // The launcher intent from the manifest, as the home screen sends it.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    public static Activity open(Intent intent) {
        try {
            // Runs before the activity is built, so the first activity of each test finds the
            // process state reset.
            processStart();
            // Only explicit intents: the class comes from the component name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and to visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The App whose process has started. */
    private static Application process;

    /**
     * What a device does at process start before the first activity and the host leaves out: the manifest's
     * androidx.startup InitializationProvider runs its initializers, here ProcessLifecycleInitializer (WorkManager's
     * serves only TestActivity), whose process lifecycle calls App.onStart (the chat login) when the first activity
     * starts. Each test is a new process, so what the last one left in these singletons (the initialized components,
     * the started and resumed activity counts) starts over, and so does what the app keeps in statics: its list of
     * activities, the event bus with the subscribers of the last test's pages, the double-tap guard's last tap. The
     * host's clock starts near 0, a phone's has run a while (the double-tap guard takes taps in the first 0.5 s for
     * a double tap).
     */
    private static void processStart() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        // Each test gets a new Application, so a same app means the same test and the reset runs
        // once per test.
        if (process == app) {
            return;
        }
        process = app;
        App.listActivity.clear();
        set(EventBus.class, null, "defaultInstance", null);
        set(AppUiUtils.class, null, "lastClickTime", 0L);
        // Moves the clock a minute past lastClickTime 0, so the first tap is not taken for a
        // double tap.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        set(AppInitializer.class, null, "sInstance", null);
        // With sInstance cleared just before, getInstance builds an AppInitializer with no
        // initialized components, so ProcessLifecycleInitializer runs again.
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        // Moves back to CREATED, so the next activity start sends ON_START again and App.onStart
        // runs.
        if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
        }
        set(ProcessLifecycleOwner.class, owner, "startedCounter", 0);
        set(ProcessLifecycleOwner.class, owner, "resumedCounter", 0);
        set(ProcessLifecycleOwner.class, owner, "pauseSent", true);
        set(ProcessLifecycleOwner.class, owner, "stopSent", true);
        Bundle initializers = new Bundle();
        // The manifest meta-data form: the initializer's class name as key, "androidx.startup" as
        // value. discoverAndInitialize is private, hence the reflection.
        initializers.putString(ProcessLifecycleInitializer.class.getName(), "androidx.startup");
        Method discover = AppInitializer.class.getDeclaredMethod("discoverAndInitialize", Bundle.class);
        discover.setAccessible(true);
        discover.invoke(AppInitializer.getInstance(app), initializers);
    }

    private static void set(Class<?> type, Object object, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField looks only in type itself, not in its superclasses.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // object is null for static fields.
        field.set(object, value);
    }

    /**
     * Lets the app run for up to millis, or until done holds: the main looper runs what the app's threads post to
     * it, and each activity that the app starts is opened. Returns the activity on top.
     */
    public static Activity follow(Activity top, BooleanSupplier done, long millis) throws InterruptedException {
        // A wall-clock limit. The looper's own clock moves 20 ms per round.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            //the looper's clock goes with the real one, so that frames are drawn and delayed tasks run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The host queues started activities on the Application. Each one is opened in turn
            // and becomes the top.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top = open(next);
            } else {
                // Sleeps only when nothing was started, so that other threads can post to the
                // looper.
                Thread.sleep(20);
            }
        }
        // A last run of what is due, so the caller sees a settled state.
        shadowOf(Looper.getMainLooper()).idle();
        return top;
    }

    /** The row at position of list, once the list holds it, scrolled to as a user would. */
    public static View row(RecyclerView list, int position) {
        long end = System.currentTimeMillis() + 3000;
        // One 3 s limit covers both waits, for the items and then for the row's view.
        while (System.currentTimeMillis() < end && list.getAdapter().getItemCount() <= position) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // 20_000_000 ns is 20 ms for loading threads to deliver.
            LockSupport.parkNanos(20_000_000);
        }
        list.scrollToPosition(position);
        while (System.currentTimeMillis() < end && list.findViewHolderForAdapterPosition(position) == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The next screen of type started for a result: the host keeps one queue of them for the whole app, so what
     * another screen started for its own result before is passed over.
     */
    public static ShadowActivity.IntentForResult startedForResult(Activity from, Class<? extends Activity> type)
            throws InterruptedException {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Entries of other types are taken off the queue and dropped.
        follow(from, () -> {
            next[0] = shadowOf(from).getNextStartedActivityForResult();
            return next[0] != null && next[0].intent.getComponent().getClassName().equals(type.getName());
        }, 5000);
        assertTrue(type.getSimpleName() + " started",
                next[0] != null && next[0].intent.getComponent().getClassName().equals(type.getName()));
        return next[0];
    }

    /** Follows the app until an activity of type is the one opened last, and returns it. */
    public static <T extends Activity> T until(Activity from, Class<T> type) throws InterruptedException {
        Activity top = from;
        // 100 rounds of 100 ms, so up to about 10 s.
        for (int i = 0; i < 100 && !type.isInstance(top); i++) {
            top = follow(top, () -> false, 100);
        }
        assertTrue(type.getSimpleName() + " on top", type.isInstance(top));
        return type.cast(top);
    }

    /**
     * Follows the app until its own list of open pages (App.listActivity) ends in one of type, which also sees a
     * page come back on top when the one above it closes, and returns it.
     */
    public static <T extends Activity> T reach(Activity from, Class<T> type) throws InterruptedException {
        // The list's last entry is the page on top. The list must not be empty.
        follow(from, () -> type.isInstance(App.listActivity.get(App.listActivity.size() - 1)), 5000);
        return type.cast(App.listActivity.get(App.listActivity.size() - 1));
    }

    /** The content of the popup window shown last: the host adds each window's view to the window manager. */
    public static View popup() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The window view added last. A popup adds one.
        return windows.get(windows.size() - 1);
    }

    /** The texts of the shown text views under view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown TextViews with text. Depth-first, in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
