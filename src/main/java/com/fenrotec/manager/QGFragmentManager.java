/*
 * Shows a fragment as the activity's whole content and pushes that change onto the back stack
 * under the fragment's simple class name.
 */
package com.fenrotec.manager;

import android.app.Activity;
import android.app.Fragment;

/**
 * 在SDK页面（QGActivity）中切换 Fragment，每个页面进入返回栈
 */
public class QGFragmentManager {

    private final Activity activity;

    private QGFragmentManager(Activity activity) {
        this.activity = activity;
    }

    public static QGFragmentManager getInstance(Activity activity) {
        // Each call builds a new wrapper; nothing is cached between calls.
        return new QGFragmentManager(activity);
    }

    public void add(Fragment fragment) {
        // commitAllowingStateLoss lets this run even after the activity saved its state, though
        // such a change can be lost on restore.
        activity.getFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

}
