package utils;

import android.app.Activity;

import java.util.List;

import app.activity.ActivityStack;

/**
 * The screen on top of the app's activity stack (the lock screens add themselves to it).
 */
public final class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        List<Activity> activities = ActivityStack.getInstance().activities;
        return activities == null || activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
