/*
 * Shows the account server's agreement page in a full-screen WebView. The URL is built from the
 * configured host and product code plus the caller's "from" extra.
 */
package com.fenrotec.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.fenrotec.constant.Constant;

/**
 * 用户协议页面：账号服务器的协议页
 */
public class NoticeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getIdentifier("qg_useragreement", "string", getPackageName()));
        WebView webView = new WebView(this);
        setContentView(webView);
        // A missing "from" extra is appended as the text "null".
        webView.loadUrl(Constant.HOST + "/userCenter/agreement?product_code=" + Constant.PRODUCT_ID
                + "&from=" + getIntent().getStringExtra("from"));
    }

}
