/*
 * Holds one shared list of activities, added by push and removed by pop. Any code can then finish
 * every activity of one exact class, with subclasses excluded, or finish all of them. Both loops
 * run over a copy, so the list may change while they run, and exit then empties the list itself.
 */
package com.zaldaria.androidenjoybet.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的页面栈
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void pop(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?> type) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == type)
                activity.finish();
        }
    }

    //关闭所有页面，退出应用
    public void exit(Context context) {
        for (Activity activity : new ArrayList<>(activities))
            activity.finish();
        activities.clear();
    }
}
