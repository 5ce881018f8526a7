/*
 * Shows the account server's user-center web page for the logged-in user, with JavaScript and DOM
 * storage on, opened on the section named by the hosting activity's intent.
 */
package com.fenrotec.fragment.usercenter;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenrotec.QGManager;
import com.fenrotec.constant.Constant;
import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.manager.DataManager;

/**
 * 用户中心：账号服务器的用户中心页，打开 intent 中 EXTRA_PAGE 指定的栏目
 */
public class UserCenterFragment extends BaseFragment {

    public static final String EXTRA_PAGE = "page";

    @Override
    protected String getRootName() {
        return "R.layout.qg_fragment_webview";
    }

    @Override
    protected String getTitle() {
        return getString("R.string.qg_usercenter_user_center");
    }

    @Override
    protected void onRootViewInflated(View rootView) {
        WebView webView = (WebView) findView("R.id.qg_webview");
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        QGUserInfo userInfo = (QGUserInfo) DataManager.getInstance().getData("userInfo");
        // Without a stored login result the authToken parameter is sent empty rather than left
        // out.
        String authToken = userInfo == null ? "" : userInfo.getAuthtoken();
        // Values are joined into the query as they are; if the intent has no EXTRA_PAGE,
        // getStringExtra returns null and the query ends with page=null.
        webView.loadUrl(Constant.HOST + "/userCenter/index?product_code=" + Constant.PRODUCT_ID
                + "&uid=" + QGManager.getUID() + "&authToken=" + authToken
                + "&page=" + mActivity.getIntent().getStringExtra(EXTRA_PAGE));
    }

}
