/*
 * Shows a red-packet web page in a transparent WebView and lets that page's script close the
 * screen or open the user center. onRootViewInflated passes the root to initView, which builds the
 * URL from Constant.HOST and PRODUCT_ID and calls doWebView to configure and load it. The script
 * bridge is registered under the name "java" before loading. Both bridge methods finish the host
 * activity.
 */
package com.fenrotec.fragment;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenrotec.QGManager;
import com.fenrotec.constant.Constant;
import com.fenrotec.manager.SliderBarManager;

public class RedPacketFragment extends BaseFragment {
    private WebView redPacketWeb;

    private void doWebView(String url) {
        // Settings and the bridge are applied before loadUrl, so the first page load already has
        // JavaScript, DOM storage and the interface available.
        redPacketWeb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //参数设置
        redPacketWeb.getSettings().setJavaScriptEnabled(true);
        redPacketWeb.getSettings().setAllowFileAccess(true);
        redPacketWeb.getSettings().setDomStorageEnabled(true);
        redPacketWeb.getSettings().setSupportZoom(false);
        redPacketWeb.getSettings().setBuiltInZoomControls(false);

        //引入js
        redPacketWeb.addJavascriptInterface(new ClassJavascriptInterface(), "java");
        //布局方式
        redPacketWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //加载的url地址
        redPacketWeb.loadUrl(url);
    }

    private void initView(View v) {
        redPacketWeb = (WebView) findView("R.id.qg_red_packet_web");
        redPacketWeb.setBackgroundColor(Color.TRANSPARENT);
        // Alpha 0 on the background drawable, together with the transparent color, lets what is
        // behind the WebView show through.
        redPacketWeb.getBackground().setAlpha(0);

        // PRODUCT_ID is appended as is, with no URL encoding.
        String url = Constant.HOST + "/userCenter/getRedPacket?product_code=" + Constant.PRODUCT_ID;
        Log.d("quickgame", "RedPacketFragment__url: " + url);
        doWebView(url);
    }

    @Override
    protected String getRootName() {
        return "R.layout.qg_fragment_red_packet";
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected void onRootViewInflated(View rootView) {
        initView(rootView);
    }

    class ClassJavascriptInterface {
        @JavascriptInterface
        public void androidClickClose() {
            Log.d("quickgame", "come from js androidClickClose");
            mActivity.finish();
        }

        @JavascriptInterface
        public void androidOpenRedPacket() {
            Log.d("quickgame", "come from js androidOpenRedPacket");
            // Sets the red-packet page flag to "1" before showing the user center, then finishes
            // the activity.
            SliderBarManager.getInstance(mActivity).setIsOpenRedPacketPage("1");

            QGManager.showUserCenter(mActivity);
            mActivity.finish();
        }
    }
}
