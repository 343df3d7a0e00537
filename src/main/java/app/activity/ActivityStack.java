/*
 * Keeps a list of live activities in the order they were added, reached through the shared
 * INSTANCE. Callers register with addActivity and drop entries through removeActivity or
 * finishActivity. Lookups scan from the oldest entry, while finishActivitiesAbove and exitApp work
 * from the newest end. exitApp finishes every tracked activity, newest first, and then ends the
 * process. The list is a plain ArrayList, so each call reads and changes it without locking.
 */
package app.activity;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 管理所有活动的堆栈类
 */
public class ActivityStack {

    /**
     * This field is public and not final, and the constructor is public too, so getInstance
     * returns whatever this field holds at the time of the call.
     */
    public static ActivityStack INSTANCE = new ActivityStack();
    public List<Activity> activities;
    /**
     * The lock screen class that registered itself last.
     */
    public Class targetClass;

    public ActivityStack() {
        activities = new ArrayList<Activity>();
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void setTargetClass(Class cls) {
        targetClass = cls;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Activity activity) {
        removeActivity(activity);
        activity.finish();
    }

    // Finishes the activities above the topmost one whose class is in the given list.
    public void finishActivitiesAbove(Class... classes) {
        // Activities are gathered first and finished only after the scan, because finishActivity
        // removes from activities and would shift the indices being walked. Example: for stack A,
        // B, C, D and classes {B}, the scan checks D, then C, and stops at B; it then finishes D
        // and C. With no match, every activity is finished.
        ArrayList<Activity> arrayList = new ArrayList();
        outer:
        for (int size = activities.size() - 1; size >= 0; size--) {
            Activity activity = activities.get(size);
            for (Class cls : classes) {
                // This is exact class equality, so a subclass of a listed class does not stop the
                // scan.
                if (activity.getClass().equals(cls)) {
                    break outer;
                }
            }
            arrayList.add(activity);
        }
        for (Activity activity : arrayList) {
            finishActivity(activity);
        }
    }

    /**
     * Returns the oldest activity whose runtime class equals cls exactly, or null when none does.
     */
    public Activity getActivity(Class cls) {
        Iterator it = activities.iterator();
        while (it.hasNext()) {
            Activity next = (Activity) it.next();
            if (next.getClass().equals(cls)) {
                return next;
            }
        }
        return null;
    }

    public Activity findActivityByName(String name) {
        Iterator it = activities.iterator();
        while (it.hasNext()) {
            Activity next = (Activity) it.next();
            // Matches any activity whose fully qualified class name contains name as a substring,
            // oldest first. A null name throws NullPointerException from indexOf.
            if (next.getClass().getName().indexOf(name) >= 0) {
                return next;
            }
        }
        return null;
    }

    public void exitApp(Context context) {
        while (activities.size() > 0) {
            // Each pass removes the newest entry before finishing it, so the list shrinks on every
            // pass and the loop ends.
            Activity pop = activities.remove(activities.size() - 1);
            pop.finish();
        }
        // finish only requests teardown, so System.exit here can stop the process before that
        // teardown completes.
        System.exit(0);
    }
}
