/*
 * An EditText that adapts the platform's text and focus listeners to two smaller interfaces. Text
 * callbacks drop beforeTextChanged, and focus callbacks drop the view and pass only whether focus
 * was gained.
 */
package com.fenrotec.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * SDK输入框：文本变化和焦点变化的简化监听
 */
public class QGEditText extends EditText {

    public interface TextChangedListener {
        void afterTextChanged(Editable s);

        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface OnFocusChangeListener {
        void onFocusChange(boolean focus);
    }

    public QGEditText(Context context) {
        super(context);
    }

    public QGEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call wraps the listener in a new TextWatcher and adds it, so registering twice delivers
     * every change twice.
     */
    public void addTextChangedListener(final TextChangedListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged(s);
            }
        });
    }

    public void addFocusChangeListener(final OnFocusChangeListener listener) {
        // Uses setOnFocusChangeListener, so a later call replaces the earlier listener instead of
        // adding a second one.
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                listener.onFocusChange(hasFocus);
            }
        });
    }

}
