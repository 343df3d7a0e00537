/*
 * Robolectric tests for the memory boost and CPU cooler screens. setUp registers a real
 * CoreService binder, so that any bindService call for it connects, and posts a sticky battery
 * broadcast. Each test sets the AsyncTask executor, either running tasks inline so the scan
 * finishes at once, or dropping them so the test can feed scan results by hand. play then advances
 * the main looper in 16 ms steps while stepping view animations by hand, so that animation
 * listeners fire and move each screen on to its result.
 */
package com.fenvaro.cleanmasterlibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.fenvaro.cleanmasterlibrary.CleanerFromHome;
import com.fenvaro.cleanmasterlibrary.R;
import com.fenvaro.cleanmasterlibrary.service.CoreService;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Executor;

import model.ApkInfo;
import model.CleanItem;

import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Memory boost (from the home screen's "phone boost" card) and the CPU cooler
 * (nothing in the app opens it: started as its own screen), each bound to CoreService.
 */
@RunWith(RobolectricTestRunner.class)
public class BoostAndCoolerTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The service is created once, and its onBind result answers every later bindService call
        // for CoreService.
        CoreService service = Robolectric.buildService(CoreService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, CoreService.class), service.onBind(new Intent()));
        // EXTRA_TEMPERATURE is in tenths of a degree, so 650 means 65.0 °C. Because the broadcast
        // is sticky, a receiver registered later still receives it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 650));
    }

    /**
     * Lets the screen's animations run as a phone draws its frames (the plain test layouts have
     * empty, zero-sized containers that a drawing pass would skip).
     */
    private static void play(Activity activity, long millis) {
        // One 16 ms step per frame: 3000 ms gives t = 0, 16, …, 2992, which is 188 frames.
        for (long t = 0; t < millis; t += 16) {
            // AnimationUtils reads the same clock that idleFor advances, so each frame sees time
            // 16 ms later.
            frame(activity.getWindow().getDecorView(), AnimationUtils.currentAnimationTimeMillis());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static void frame(View view, long now) {
        Animation animation = view.getAnimation();
        // Hidden subtrees are skipped unless the view itself carries an animation, so an animation
        // that reveals a hidden view still runs.
        if (view.getVisibility() != View.VISIBLE && animation == null) {
            return;
        }
        if (animation != null && !animation.hasEnded()) {
            if (!animation.isInitialized()) {
                // Views are initialized with their own size and a fixed 360x640 parent size.
                animation.initialize(view.getWidth(), view.getHeight(), 360, 640);
            }
            // getTransformation advances the animation to now and calls its listener's start and
            // end callbacks as that time passes them.
            animation.getTransformation(now, new Transformation());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                frame(group.getChildAt(i), now);
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void boostScansRunningAppsAndEndsOnTheResult() {
        // no other app's process is readable here, as on a phone since Android 7
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // With inline tasks the scan finishes during setup and finds no readable processes, so the
        // result is the best-status text.
        MemoryCleanActivity activity = Robolectric.buildActivity(MemoryCleanActivity.class).setup().get();
        play(activity, 3000);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cleaning_layout).getVisibility());
        assertEquals(app.getString(R.string.memory_best_status), text(activity, R.id.cleaned_size));
    }

    @Test
    public void boostClearsTheSelectedAppsAndShowsTheFreedSize() {
        MainActivity main = CleanerFromHome.home();
        // Dropping every task keeps the real scan from finishing, so the results come only from
        // the onScanFinished call below.
        Executor scanStillRunning = r -> { };
        ShadowPausedAsyncTask.overrideExecutor(scanStillRunning);
        MemoryCleanActivity activity = CleanerFromHome.tap(main,
                filemanager.tools.fenvaro.net.filemanager.R.id.card_phone_boost, MemoryCleanActivity.class);
        // Game (300 MiB) stays selected and Mail (100 MiB) is not, so the expected freed size is
        // 300.0 MB, not 400.
        CleanItem game = new CleanItem("com.example.game", "Game", null, 300L * 1024 * 1024);
        CleanItem mail = new CleanItem("com.example.mail", "Mail", null, 100L * 1024 * 1024);
        mail.selected = false;
        activity.onScanFinished(activity, Arrays.asList(game, mail));
        play(activity, 4000);

        activity.findViewById(R.id.clear_button).performClick();
        play(activity, 8000);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cleaning_layout).getVisibility());
        assertEquals("300.0 MB " + app.getString(R.string.cleaned_memory), text(activity, R.id.cleaned_size));
    }

    @Test
    public void coolerScoresTheBatteryTemperatureAndKillsTheHeavyApps() {
        ShadowPausedAsyncTask.overrideExecutor(r -> { });
        BraviNixActivity activity = Robolectric.buildActivity(BraviNixActivity.class).setup().get();
        ApkInfo game = new ApkInfo();
        game.packageName = "com.example.game";
        game.processName = "com.example.game";
        // Only the game gets a pid.
        game.pid = 4242;
        game.memorySize = 45L * 1024 * 1024;
        ApkInfo small = new ApkInfo();
        small.packageName = "com.example.note";
        small.processName = "com.example.note";
        small.memorySize = 5L * 1024 * 1024;
        activity.onScanResult(activity, Arrays.asList(game, small));
        play(activity, 2500);

        // 45 MiB gives 2 units; 65.0 °C gives 65: "bad"
        assertEquals("67", text(activity, R.id.value_tv));
        assertEquals(app.getString(R.string.cpu_status_bad), text(activity, R.id.status_tv));
        // Of the two apps fed in, only one is expected to remain: the 45 MiB game, not the 5 MiB
        // note app.
        assertEquals(1, activity.apps.size());

        activity.findViewById(R.id.clear_button).performClick();
        play(activity, 5000);

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow records the package passed to killBackgroundProcesses; the game should be the
        // one killed.
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cleaning_layout).getVisibility());
        // The success text is formatted with the same 2 units the score gained from the game's
        // memory.
        assertEquals(app.getString(R.string.cpu_cool_success, 2), text(activity, R.id.cleaned_size));
        assertFalse(activity.isFinishing());
    }
}
