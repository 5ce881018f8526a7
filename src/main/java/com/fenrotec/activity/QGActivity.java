/*
 * Hosts the SDK's own pages. Callers build an intent that names a Fragment class, and onCreate
 * creates that class by reflection and adds it through QGFragmentManager. Back presses pop the
 * fragment back stack until one entry is left, then close the activity.
 */
package com.fenrotec.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrotec.manager.QGFragmentManager;

/**
 * SDK自己的页面：显示 intent 中 EXTRA_FRAGMENT 指定的 Fragment，页面关闭时结束
 */
public class QGActivity extends Activity {

    public static final String EXTRA_FRAGMENT = "fragment";

    public static Intent intent(Context context, Class<? extends Fragment> fragment) {
        return new Intent(context, QGActivity.class).putExtra(EXTRA_FRAGMENT, fragment.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated, because the framework restores its fragments
        // itself.
        if (savedInstanceState == null) {
            try {
                Fragment fragment = (Fragment) Class.forName(getIntent().getStringExtra(EXTRA_FRAGMENT)).newInstance();
                QGFragmentManager.getInstance(this).add(fragment);
            } catch (Exception e) {
                // A missing or wrong class name, or a class without a public no-argument
                // constructor, closes the page instead of crashing.
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // For example, with two entries a back press returns to the first page, and with one entry
        // it finishes the activity.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

}
