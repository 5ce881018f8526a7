/*
 * Shows a do-not-disturb setting as a checkbox image whose state is kept as "1" or "2" and saved
 * through QGSdkUtils under one key. The screen opens with the saved state, and taps flip only the
 * in-memory value. OK saves that value and goes back, while Cancel goes back without saving.
 */
package com.fenrotec.fragment.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.utils.QGSdkUtils;

public class DisturbFragment extends BaseFragment {

    public ImageView disturbAgreement;
    public Button btnOK, btnCancel;

    /**
     * "1" pairs with the qg_check image and "2" with qg_cancel_check. Any saved value other than
     * "2", including none, leaves it at "1".
     */
    private String qgIvDisturbAgreementValue = "1";
    private String isDisturbAgreementKey = "is_disturb_agreement";

    @Override
    protected String getTitle() {
        return "免打扰设置";
    }

    @Override
    protected String getRootName() {
        return "R.layout.qg_fragment_disturb";
    }

    @Override
    protected void onRootViewInflated(View rootView) {
        // With the close icon hidden, the OK and Cancel buttons are the only on-screen ways out.
        mTitleBar.hideCloseIcon();
        disturbAgreement = (ImageView) findView("R.id.qg_iv_disturb_agreement");
        btnOK = (Button) findView("R.id.qg_btn_ok");
        btnCancel = (Button) findView("R.id.qg_btn_cancel");



        // Restores the last saved choice so the checkbox opens in that state.
        String dataSavedDisturbAgreement = QGSdkUtils.getString(mActivity.getApplicationContext(), isDisturbAgreementKey);
        if (dataSavedDisturbAgreement != null && dataSavedDisturbAgreement.equals("2")){
            disturbAgreement.setImageResource(getResId("R.drawable.qg_cancel_check"));
            qgIvDisturbAgreementValue = "2";
        }

        //协议
        disturbAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap swaps the image and the value together, keeping them in step.
                if (qgIvDisturbAgreementValue.equals("1")) {
                    disturbAgreement.setImageResource(getResId("R.drawable.qg_cancel_check"));
                    qgIvDisturbAgreementValue = "2";
                } else {
                    disturbAgreement.setImageResource(getResId("R.drawable.qg_check"));
                    qgIvDisturbAgreementValue = "1";
                }
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this path persists the toggled value; Cancel discards it.
                QGSdkUtils.saveString(mActivity.getApplicationContext(), isDisturbAgreementKey, qgIvDisturbAgreementValue);
                back();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }
}
