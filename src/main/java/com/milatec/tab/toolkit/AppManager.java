package com.milatec.tab.toolkit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the live activities, oldest first. WeApplication feeds it through {@link #track};
 * BaseActivity also adds and removes itself, which is harmless as adding is idempotent.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * Follows every activity of the application: added on create, moved to the top on resume,
     * removed on destroy.
     */
    public void track(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // An activity coming back to the front is the top again, even before the one
                // that covered it has been destroyed.
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        });
    }

    public void addActivity(Activity activity) {
        if (null != activity && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recent activity that is not finishing (the most recent one if all are finishing);
     * null when there is none.
     */
    public Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every live activity of exactly this class.
     */
    public void killActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Leaves the app by finishing every activity, newest first.
     */
    public void AppExit(Context context) {
        List<Activity> all = new ArrayList<>(activities);
        activities.clear();
        for (int i = all.size() - 1; i >= 0; i--) {
            all.get(i).finish();
        }
        if (context instanceof Activity && !all.contains(context)) {
            ((Activity) context).finish();
        }
    }
}
