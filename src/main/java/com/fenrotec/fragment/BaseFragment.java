/*
 * Serves as the base for SDK pages. onCreateView stacks a title bar above the layout named by
 * getRootName, then hands the inflated layout to onRootViewInflated. Resources are found at
 * runtime from "R.type.name" strings. The shared click listener routes view IDs to onClicks, and
 * back pops the fragment stack or closes the activity. The activity reference lives in a static
 * field shared by every page.
 */
package com.fenrotec.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.utils.QGSdkUtils;
import com.fenrotec.view.QGEditText;
import com.fenrotec.view.QGTitleBar;

/**
 * SDK页面基类：标题栏加 getRootName() 指定的布局；资源按名称（"R.类型.名称"）查找
 */
public abstract class BaseFragment extends Fragment {

    public enum CerificationNode {
        ON_LOGIN
    }

    /**
     * Static and set in each onCreateView, so across all instances it points to the activity of
     * the most recently created page.
     */
    protected static Activity mActivity;
    protected QGTitleBar mTitleBar;
    private View rootView;
    private String mTag;

    /**
     * Pages attach this listener to their views and override onClicks to handle each view ID.
     */
    protected final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClicks(v.getId());
        }
    };

    protected abstract String getRootName();

    protected abstract String getTitle();

    protected abstract void onRootViewInflated(View rootView);

    public void onClicks(int viewId) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before any helper below resolves resources or builds views.
        mActivity = getActivity();
        LinearLayout page = new LinearLayout(mActivity);
        page.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new QGTitleBar(mActivity, getTitle());
        mTitleBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // The close button finishes the whole activity, not just this page.
        mTitleBar.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        page.addView(mTitleBar);
        // Inflated with the page as parent for layout params but not attached, then added
        // explicitly on the next line.
        rootView = inflater.inflate(getResId(getRootName()), page, false);
        page.addView(rootView);
        // Runs after rootView is set, so findView already works inside the hook.
        onRootViewInflated(rootView);
        return page;
    }

    public View findView(String name) {
        // Only valid after onCreateView, because rootView is null before then.
        return rootView.findViewById(getResId(name));
    }

    /**
     * @param name "R.类型.名称"，例如 "R.drawable.qg_check"
     */
    public int getResId(String name) {
        // For example, "R.drawable.qg_check" splits into R, drawable and qg_check, so parts[1] is
        // the type and parts[2] the name. A name with fewer than three parts throws.
        String[] parts = name.split("\\.");
        return mActivity.getResources().getIdentifier(parts[2], parts[1], mActivity.getPackageName());
    }

    public String getString(String name) {
        return mActivity.getString(getResId(name));
    }

    /**
     * @param message 字符串资源名（"R.string.名称"）或直接显示的文本
     */
    public void showToast(String message) {
        // Looks up only messages that start with "R.string.". Anything else, including null, is
        // passed through unchanged.
        String text = message != null && message.startsWith("R.string.") ? getString(message) : message;
        Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
    }

    public boolean isNumeric(String str) {
        // Accepts only one or more ASCII digits, so an empty string, a sign or a decimal point
        // fails.
        return str != null && str.matches("[0-9]+");
    }

    public void changeEyeState(ImageView eye, QGEditText editText) {
        // The current transformation decides the toggle. A masked field becomes visible and shows
        // the open-eye icon, and a visible field is masked again with the closed-eye icon.
        boolean hidden = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        editText.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        eye.setImageResource(getResId(hidden ? "R.drawable.qg_eye_open" : "R.drawable.qg_eye_close"));
        // Puts the cursor back at the end of the text after the toggle.
        editText.setSelection(editText.getText().length());
    }

    /** 保存帐号密码，供记住帐号密码 */
    public void saveAccountInfo(String username, String password) {
        // Saved through QGSdkUtils under fixed keys, so each save overwrites the previous account.
        QGSdkUtils.saveString(mActivity.getApplicationContext(), "account_username", username);
        QGSdkUtils.saveString(mActivity.getApplicationContext(), "account_password", password);
    }

    public boolean isNeedActive(QGUserInfo userInfo) {
        return userInfo != null && userInfo.isNeedActive();
    }

    /**
     * Kept apart from the framework's fragment tag and read back only through getFragmentTag.
     */
    public void setTag(String tag) {
        mTag = tag;
    }

    public String getFragmentTag() {
        return mTag;
    }

    /** 登录完成，进入实名认证节点；本SDK没有实名认证页面，关闭SDK页面回到游戏 */
    public void switchToCerificationFragment(CerificationNode node) {
        mActivity.finish();
    }

    public void back() {
        // A null fragment manager, as when the page is detached, falls through to finishing the
        // activity.
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else {
            mActivity.finish();
        }
    }

}
