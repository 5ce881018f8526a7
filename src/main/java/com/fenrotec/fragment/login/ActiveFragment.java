/*
 * Submits an account activation code and, on success, moves the login flow on to the certification
 * page. The click handler checks the typed code and builds a form from QGParameter's base fields
 * plus the fragment tag as authToken and the code. It posts that form through DataManager, whose
 * result arrives on the main thread after a successful QGUserInfo has already been stored under
 * "userInfo".
 */
package com.fenrotec.fragment.login;

import android.view.View;
import android.widget.Button;

import com.fenrotec.constant.Constant;
import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.manager.DataManager;
import com.fenrotec.net.HttpRequest;
import com.fenrotec.net.QGParameter;
import com.fenrotec.view.QGEditText;

/**
 * 账号激活：输入激活码，随注册时的 authtoken（setTag）提交
 */
public class ActiveFragment extends BaseFragment {

    private QGEditText activeCodeView;
    private Button activeView;

    @Override
    protected String getRootName() {
        return "R.layout.qg_fragment_active_code";
    }

    @Override
    protected String getTitle() {
        return getString("R.string.qg_active_title");
    }

    @Override
    protected void onRootViewInflated(View rootView) {
        activeCodeView = (QGEditText) findView("R.id.qg_ed_active");
        activeView = (Button) findView("R.id.qg_active");
        activeView.setOnClickListener(listener);
    }

    @Override
    public void onClicks(int viewId) {
        // Only the activation button is handled; clicks from any other view id are ignored.
        if (viewId != activeView.getId()) {
            return;
        }
        String code = activeCodeView.getText().toString().trim();
        // The code is trimmed first, so input of only spaces counts as empty and no request is
        // sent.
        if (code.isEmpty()) {
            showToast("R.string.qg_active_code");
            return;
        }
        String param = new QGParameter(mActivity)
                .addParameter("authToken", getFragmentTag())
                .addParameter("activeCode", code)
                .create();
        HttpRequest<QGUserInfo> request = new HttpRequest<QGUserInfo>() {
            @Override
            public void onSuccess(QGUserInfo t) {
                switchToCerificationFragment(CerificationNode.ON_LOGIN);
            }

            @Override
            public void onFailed(int code, String data) {
                // data is the server's message, or the fixed network-error text when sending or
                // parsing threw.
                showToast(data);
            }
        }.post().setUrl(Constant.HOST + "/v1/user/activeUser").addParameter(param);
        DataManager.getInstance().requestHttp(request, "userInfo");
    }

}
