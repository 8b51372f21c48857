/*
 * A dialog that shows a long text in a scroll view above an agree and a disagree button, and
 * reports which one was clicked. The caller passes the text and whether Back may cancel the
 * dialog, calls setCallback, and then shows it. onCreate builds the whole view tree in code, with
 * no layout resource. setCallback has to run before either button is clicked, because the click
 * handler calls the callback directly.
 */
package com.widget.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ProtocolDialog extends Dialog {
    private final String text;
    private ProtocolDialogCallback callback;

    public interface ProtocolDialogCallback {
        void agree();

        void cancel();
    }

    public ProtocolDialog(Activity activity, String text, boolean cancelable) {
        super(activity);
        this.text = text;
        // The privacy button builds this dialog with false, so its test finds it not cancelable.
        setCancelable(cancelable);
    }

    public void setCallback(ProtocolDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        // The text above, the buttons below.
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(getContext());
        textView.setText(this.text);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(textView);
        // A height of 0 with weight 1 gives the scroll view all the height the button row leaves,
        // so a long text scrolls and the buttons stay on screen.
        layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.addView(buildButton("同意", true));
        buttons.addView(buildButton("不同意", false));
        layout.addView(buttons);
        setContentView(layout);
    }

    /**
     * agree is final so that the anonymous listener can capture it.
     */
    private Button buildButton(String txt, final boolean agree) {
        Button btn = new Button(getContext());
        btn.setText(txt);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either button closes the dialog before the callback runs, so the callback never
                // sees it showing.
                dismiss();
                if (agree) {
                    callback.agree();
                } else {
                    callback.cancel();
                }
            }
        });
        return btn;
    }
}
