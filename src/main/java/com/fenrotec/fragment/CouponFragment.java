/*
 * Fills a coupon screen with up to two coupons parsed from the JSON array string in
 * Constant.Coupon_Data, and handles its two buttons. onRootViewInflated, the BaseFragment hook,
 * hands the root view to initView, which binds views by resource-name strings and fills the texts.
 * The receive button sets the coupon-page flag in SliderBarManager, opens the user center and
 * finishes the host activity. The delete button only finishes the activity.
 */
package com.fenrotec.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrotec.QGManager;
import com.fenrotec.constant.Constant;
import com.fenrotec.manager.SliderBarManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponFragment extends BaseFragment {
    private LinearLayout yw_item_1;
    /**
     * Container of the second coupon card; it is hidden when the array holds fewer than two
     * entries.
     */
    private LinearLayout yw_item_2;
    private TextView tvPrice;
    private TextView tvTitle;
    private TextView tvMsg01;
    private TextView tvMsg02;
    private TextView tvPrice2;
    private TextView tvTitle2;
    private TextView tvMsg_2_01;
    private TextView tvMsg_2_02;
    private Button btnReceive;
    private Button btnDelete;

    private void initView(View v) {
        yw_item_1 = (LinearLayout) findView("R.id.item");
        yw_item_2 = (LinearLayout) findView("R.id.item_2");
        tvPrice = (TextView) findView("R.id.tv_price");
        tvTitle = (TextView) findView("R.id.tv_title");
        tvMsg01 = (TextView) findView("R.id.tv_msg_01");
        tvMsg02 = (TextView) findView("R.id.tv_msg_02");

        tvPrice2 = (TextView) findView("R.id.tv_price_2");
        tvTitle2 = (TextView) findView("R.id.tv_title_2");
        tvMsg_2_01 = (TextView) findView("R.id.tv_msg_2_01");
        tvMsg_2_02 = (TextView) findView("R.id.tv_msg_2_02");
        btnReceive = (Button) findView("R.id.btn_receive");
        // Both buttons share the BaseFragment listener, which routes taps to onClicks by view id.
        btnReceive.setOnClickListener(listener);
        btnDelete = (Button) findView("R.id.btn_delete");
        btnDelete.setOnClickListener(listener);

        // An empty string skips parsing, so the views keep their layout defaults.
        if(!"".equals(Constant.Coupon_Data)) {
            try {
                JSONArray couponJSONArray = new JSONArray(Constant.Coupon_Data);
                // With one element only the first card is filled, and the second is set INVISIBLE,
                // which keeps its space in the layout, unlike GONE. An empty array makes
                // getJSONObject(0) throw JSONException, which is caught below, so nothing is
                // filled. With three or more elements only the first two are shown.
                if(couponJSONArray.length() < 2) {
                    JSONObject data01 = couponJSONArray.getJSONObject(0);
                    // Each field is read with getString, so a missing key throws JSONException and
                    // stops filling at that point, leaving the views already set as they are.
                    tvPrice.setText(data01.getString("typeNumerical"));
                    tvTitle.setText(data01.getString("voucherDesc"));
                    tvMsg01.setText(data01.getString("conditionAmount"));
                    tvMsg02.setText(data01.getString("expirationTime"));
                    yw_item_2.setVisibility(View.INVISIBLE);
                } else {
                    JSONObject data01 = couponJSONArray.getJSONObject(0);
                    tvPrice.setText(data01.getString("typeNumerical"));
                    tvTitle.setText(data01.getString("voucherDesc"));
                    tvMsg01.setText(data01.getString("conditionAmount"));
                    tvMsg02.setText(data01.getString("expirationTime"));

                    JSONObject data02 = couponJSONArray.getJSONObject(1);
                    tvPrice2.setText(data02.getString("typeNumerical"));
                    tvTitle2.setText(data02.getString("voucherDesc"));
                    tvMsg_2_01.setText(data02.getString("conditionAmount"));
                    tvMsg_2_02.setText(data02.getString("expirationTime"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getRootName() {
        return "R.layout.qg_fragment_coupon";
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public void onClicks(int viewId) {
        // Compares against the bound buttons' ids, so initView must have run first; otherwise the
        // fields are null.
        if(viewId == btnReceive.getId()) {
            // Stores "1" as the coupon-page flag before opening the user center, then finishes the
            // host activity.
            SliderBarManager.getInstance(mActivity).setIsOpenCouponPage("1");

            QGManager.showUserCenter(mActivity);
            mActivity.finish();
        } else if(viewId == btnDelete.getId()) {
            mActivity.finish();
        }
    }

    @Override
    protected void onRootViewInflated(View rootView) {
        initView(rootView);
    }
}
