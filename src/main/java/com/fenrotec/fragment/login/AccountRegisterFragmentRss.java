/*
 * Account registration screen with username and password fields, an agreement checkbox and an
 * SMS-subscription checkbox. initView binds the views and installs listeners that mirror field
 * state into floating title labels, underline buttons and the username check icon. Tapping
 * register runs register(), which validates the trimmed input locally. It then posts the username,
 * the MD5 of the password and the subscription flag to the registerUser endpoint through
 * DataManager. On success the credentials are saved and the flow moves to an activation fragment
 * or to real-name certification; on failure the server message is shown as a toast.
 */
package com.fenrotec.fragment.login;

import android.content.Intent;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrotec.activity.NoticeActivity;
import com.fenrotec.constant.Constant;
import com.fenrotec.entity.InitData;
import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.manager.DataManager;
import com.fenrotec.manager.QGFragmentManager;
import com.fenrotec.net.HttpRequest;
import com.fenrotec.net.QGParameter;
import com.fenrotec.platform.Analytics;
import com.fenrotec.utils.QGSdkUtils;
import com.fenrotec.view.QGEditText;

/**
 * 账号注册
 */
public class AccountRegisterFragmentRss extends BaseFragment {
    private QGEditText usernameView;
    private QGEditText passwordView;
    private Button registerView;
    private ImageView mUsernameCheckView, mSwitchTextType;

    private ImageView qgIvAgreement;
    private TextView userAgreementView;
    private TextView ed_title_rgst_account;
    private TextView ed_title_rgst_pwd;
    private Button qg_line_rgst_account;
    private Button qg_line_rgst_pwd;
    private ImageView qgIvRss;

    /**
     * Set by register() and read later by its success callback to save the account.
     */
    private String username;
    private String password;

    /**
     * Starts checked; register() refuses to proceed while this is "2".
     */
    private String qgIvAgreementValue = "1"; // 同意协议
    /**
     * Sent unchanged as the rss parameter, either "1" or "2".
     */
    private String qgIvRssValue = "1"; // 是否接收rss短信
    private void initView(View v) {

        usernameView = (QGEditText) findView("R.id.qg_register_username");
        passwordView = (QGEditText) findView("R.id.qg_register_password");
        registerView = (Button) findView("R.id.qg_register");
        mUsernameCheckView = (ImageView) findView("R.id.qg_username_check");
        mSwitchTextType = (ImageView) findView("R.id.qg_switch_text_type");
        userAgreementView = (TextView) findView("R.id.qk_tv_user_agreement");
        ed_title_rgst_account = (TextView) findView("R.id.ed_title_rgst_account");
        ed_title_rgst_pwd = (TextView) findView("R.id.ed_title_rgst_pwd");

        qg_line_rgst_account = (Button) findView("R.id.qg_line_rgst_account");
        qg_line_rgst_pwd = (Button) findView("R.id.qg_line_rgst_pwd");

        qgIvAgreement = (ImageView) findView("R.id.qg_iv_agreement");
        qgIvRss = (ImageView) findView("R.id.qg_iv_rss");


        qgIvAgreement.setOnClickListener(listener);
        qgIvRss.setOnClickListener(listener);

        userAgreementView.setOnClickListener(listener);
        mSwitchTextType.setOnClickListener(listener);
        registerView.setOnClickListener(listener);

        usernameView.addTextChangedListener(new QGEditText.TextChangedListener() {

            @Override
            public void afterTextChanged(Editable s) {
                // The account underline is enabled at 4 or more characters, the same minimum
                // register() enforces.
                if (usernameView.getText().length() >= 4){
                    qg_line_rgst_account.setEnabled(true);
                }else{
                    qg_line_rgst_account.setEnabled(false);
                }
                changeButtonColor();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The icon shows OK for 4 or more characters unless the text is exactly 11 digits.
                // For example, 12345678901 shows the error icon, while abc1 shows OK.
                if (s.length() >= 4 && !(s.length() == 11 && isNumeric(s.toString()))) {
                    mUsernameCheckView.setImageResource(getResId("R.drawable.qg_check_ok"));
                } else {
                    mUsernameCheckView.setImageResource(getResId("R.drawable.qg_error_deleate"));
                }
                // The floating title shows whenever the field has any text.
                ed_title_rgst_account.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        usernameView.addFocusChangeListener(new QGEditText.OnFocusChangeListener() {

            @Override
            public void onFocusChange(boolean focus) {
                // Losing focus hides the title and disables the underline regardless of content.
                // Regaining focus restores them only if text is present.
                if (!focus) {
                    ed_title_rgst_account.setVisibility(View.GONE);
                    qg_line_rgst_account.setEnabled(false);
                } else {
                    if (usernameView.getText().length() > 0) {
                        ed_title_rgst_account.setVisibility(View.VISIBLE);
                        qg_line_rgst_account.setEnabled(true);
                    }
                }
            }
        });

        passwordView.addTextChangedListener(new QGEditText.TextChangedListener() {

            @Override
            public void afterTextChanged(Editable s) {
                // Any password text enables the underline; length rules are checked only in
                // register().
                if (passwordView.getText().length() > 0){
                    qg_line_rgst_pwd.setEnabled(true);
                }else{
                    qg_line_rgst_pwd.setEnabled(false);
                }
                changeButtonColor();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ed_title_rgst_pwd.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        passwordView.addFocusChangeListener(new QGEditText.OnFocusChangeListener() {

            @Override
            public void onFocusChange(boolean focus) {
                if (!focus) {
                    ed_title_rgst_pwd.setVisibility(View.GONE);
                    qg_line_rgst_pwd.setEnabled(false);
                } else {
                    if (passwordView.getText().length() > 0) {
                        ed_title_rgst_pwd.setVisibility(View.VISIBLE);
                        qg_line_rgst_pwd.setEnabled(true);
                    }
                }
            }
        });

        // Reads InitData stored in DataManager under "initData"; when it is absent, realNameNode
        // stays 1.
        InitData initData = (InitData) DataManager.getInstance().getData("initData");
        int realNameNode = 1;
        if (initData!=null){
            realNameNode = initData.getRealNameNode();
        }

        // A value of 2 relabels the button as a next step; any other value keeps the layout text.
        if (realNameNode == 2){
            registerView.setText(getResId("R.string.qg_register_nextstep"));
        }

        mTitleBar.hideCloseIcon();
    }

    private void register() {
        // 会员注册
        username = usernameView.getText().toString().trim();
        // Both values are trimmed, so leading and trailing spaces do not count toward the length
        // limits.
        password = passwordView.getText().toString().trim();

        // The checks run in this order and stop at the first failure: username length, password
        // length from 6 to 20, 11-digit username, then agreement. For example, "abc" fails the
        // first check, and "user1" with password "12345" fails the second.
        if (username.length() < 4) {
            // 提示信息
            Toast.makeText(mActivity, getString("R.string.qg_account_regist_lengthshort"), Toast.LENGTH_LONG).show();
            return;
        }

        if (password.length() < 6 || password.length() > 20) {
            // 提示信息
            showToast("R.string.toast_text_register_notice_length_error");
            return;
        }

        // Rejects 11-character all-numeric usernames, matching the rule behind the check icon.
        if (username.length() == 11 && isNumeric(username)){
            //输入11位数字为手机号码，不允许注册
            showToast("R.string.toast_text_register_account_not_number");
            return;
        }

        if (qgIvAgreementValue.equals("2")){
            // 不同意协议，提示用户
            Toast.makeText(mActivity, "请同意用户协议并注册", Toast.LENGTH_LONG).show();
            return;
        }


        // The password is sent as the MD5 hash of the trimmed text, and unsubscribe is always "0".
        String param = new QGParameter(mActivity)
                .addParameter("username", username)// 用户名
                .addParameter("password", QGSdkUtils.getMD5Str(password)).addParameter("rss", qgIvRssValue)
                .addParameter("unsubscribe", "0")
                .create();

        HttpRequest<QGUserInfo> request = new HttpRequest<QGUserInfo>() {

            @Override
            public void onSuccess(QGUserInfo t) {
                // 注册成功， 保存帐号密码，供记住帐号密码
                try {
                    // Saves the trimmed plain password, not the hash, before choosing the next
                    // screen.
                    saveAccountInfo(username, password);
                    // 需要激活处理
                    if (isNeedActive(t)) {
                        BaseFragment fragment = new ActiveFragment();
                        // 传递authtoken
                        fragment.setTag(t.getAuthtoken());
                        QGFragmentManager.getInstance(mActivity).add(fragment);
                    } else {
                        Log.d("quickgame", "会员注册成功");
                        Analytics.getInstance().reg(username);
                        // 不需要激活，登陆成功处理
                        // 跳转到 用户实名制页面
                        switchToCerificationFragment(BaseFragment.CerificationNode.ON_LOGIN);
                    }
                } catch (Exception e) {
                    // Any exception in the success path is printed and swallowed, so the user
                    // stays on this screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String data) {
                // The data string from the failed response is the toast text.
                showToast(data);
            }
        }.post().setUrl(Constant.HOST + "/v1/user/registerUser").addParameter(param);

        DataManager.getInstance().requestHttp(request, "userInfo");

    }

    public void changeButtonColor() {
        // Enables the register button once both fields have at least one character; length rules
        // are left to register().
        boolean hasText = passwordView.getText().length() > 0 && (usernameView.getText().length() > 0);
        if (hasText) {
            registerView.setEnabled(true);
        }
    }

    @Override
    protected String getRootName() {
        return "R.layout.qg_fragment_account_register_rss";
    }

    @Override
    protected String getTitle() {
        return getString("R.string.qg_account_regist");
    }

    @Override
    public void onClicks(int viewId) {
        // These are independent if blocks, not else-if. Only the agreement branch returns early;
        // the others fall through to comparisons that cannot match the same id.
        if (viewId == userAgreementView.getId()) {
            Intent intent = new Intent();
            // Passes from=REGIST as an extra when opening NoticeActivity.
            intent.putExtra("from", "REGIST");
            intent.setClass(mActivity, NoticeActivity.class);
            mActivity.startActivity(intent);
        }

        if (viewId == qgIvAgreement.getId()) {
            // Toggles between "1" with the qg_check image and "2" with the qg_cancel_check image.
            if (qgIvAgreementValue.equals("1")) {
                qgIvAgreement.setImageResource(getResId("R.drawable.qg_cancel_check"));
                qgIvAgreementValue = "2";
            } else {
                qgIvAgreement.setImageResource(getResId("R.drawable.qg_check"));
                qgIvAgreementValue = "1";
            }
            return;
        }

        if (viewId == qgIvRss.getId()) {
            // Uses the same "1"/"2" toggle and images as the agreement box. The value goes into
            // the rss request parameter.
            if (qgIvRssValue.equals("1")) {
                qgIvRss.setImageResource(getResId("R.drawable.qg_cancel_check"));
                qgIvRssValue = "2";
            } else {
                qgIvRss.setImageResource(getResId("R.drawable.qg_check"));
                qgIvRssValue = "1";
            }
        }

        if (viewId == mSwitchTextType.getId()) {
            changeEyeState(mSwitchTextType, passwordView);
        }

        if (viewId == registerView.getId()) {
            register();
        }
    }


    @Override
    protected void onRootViewInflated(View rootView) {
        initView(rootView);
    }
}
