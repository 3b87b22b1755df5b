/*
 * A themed dialog with a title, a message and two buttons, whose clicks all go to one
 * OnCloseListener with a confirm flag. The constructor takes the message and the listener.
 * setTitleText has to be chained before show, because onCreate reads the title once, when it
 * builds the views.
 */
package com.pelnemex.clock.alarm.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.clock.alarm.R;

/**
 * Confirm dialog: cancel reports false and closes it; confirm reports true and leaves closing to
 * the listener.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private final String content;
    private final OnCloseListener listener;
    /**
     * Stays null if setTitleText is never called, which leaves the title view empty.
     */
    private String title;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.content)).setText(content);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than cancel counts as confirm; only the cancel and submit views have this
        // listener.
        if (v.getId() == R.id.cancel) {
            listener.onClick(this, false);
            dismiss();
        } else {
            listener.onClick(this, true);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
