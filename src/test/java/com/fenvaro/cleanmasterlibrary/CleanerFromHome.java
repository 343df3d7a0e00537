package com.fenvaro.cleanmasterlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import filemanager.tools.fenvaro.net.filemanager.FmTestSupport;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;

import org.robolectric.Robolectric;

/** The cleaner screens as their user opens them: LaunchActivity, the home screen, one of its cleaner entries. */
public final class CleanerFromHome {
    private CleanerFromHome() {
    }

    /** LaunchActivity -> the file manager's home screen. */
    public static MainActivity home() {
        return FmTestSupport.INSTANCE.startHome();
    }

    /** Taps the home screen's view viewId and builds the cleaner screen cls that it starts. */
    public static <T extends Activity> T tap(MainActivity main, int viewId, Class<T> cls) {
        FmTestSupport.INSTANCE.tap(main.findViewById(viewId));
        FmTestSupport.INSTANCE.idle(600L);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("the home entry started nothing", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        FmTestSupport.INSTANCE.idle(600L);
        return activity;
    }
}
