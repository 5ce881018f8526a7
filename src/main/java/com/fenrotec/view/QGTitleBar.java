/*
 * Builds a horizontal title bar in code, with a back button, the title and a close button from
 * left to right, and leaves click handling to the owner's listeners.
 */
package com.fenrotec.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SDK页面标题栏：返回、标题、关闭；没有标题时不显示
 */
public class QGTitleBar extends LinearLayout {

    private final Button backView;
    private final Button closeView;

    public QGTitleBar(Context context, String title) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0x2b, 0x6c, 0xb0));
        backView = new Button(context);
        backView.setText("返回");
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        closeView = new Button(context);
        closeView.setText("关闭");
        addView(backView);
        // Zero width with weight 1 makes the title take all the space left between the two
        // buttons, and its centered gravity keeps the text in the middle of that space.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(closeView);
        // TextUtils.isEmpty treats null as empty, so a null title also hides the whole bar.
        setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setOnBackListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setOnCloseListener(OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void hideCloseIcon() {
        // GONE frees the button's space, so the title widens to the right edge.
        closeView.setVisibility(GONE);
    }

}
