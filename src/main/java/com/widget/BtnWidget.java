package com.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

class BtnWidget {
    public Button gdbtn;
    public IWidgetListener listener;
    public LinearLayout gdlayout = null;
    public boolean isLeftOrRight = false;

    BtnWidget() {
    }

    public static BtnWidget BuildBtn(final Activity act, String txt, int left, int top, int right, int bottom, final IWidgetListener listener, boolean alignRight) {
        BtnWidget jt = new BtnWidget();
        // jt is new here, so gdlayout is always null and each call creates a fresh layout.
        if (jt.gdlayout == null) {
            jt.gdlayout = new LinearLayout(act);
            // The layout fills the content view, so its padding decides where the button sits.
            jt.gdlayout.setOrientation(LinearLayout.VERTICAL);
            jt.gdlayout.setPadding(left, top, right, bottom);
            jt.gdlayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((FrameLayout) act.getWindow().getDecorView().findViewById(android.R.id.content)).addView(jt.gdlayout);
            jt.isLeftOrRight = alignRight;
            if (jt.isLeftOrRight) {
                jt.gdlayout.setGravity(Gravity.RIGHT);
            } else {
                jt.gdlayout.setGravity(Gravity.LEFT);
            }
        }
        jt.listener = listener;
        jt.gdbtn = new Button(act);
        jt.gdbtn.setText(txt);
        jt.gdbtn.setTextSize(12.0f);
        jt.gdbtn.setBackgroundColor(100);
        jt.gdbtn.setTextColor(-1442840576);
        jt.gdbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IWidgetListener iWidgetListener = listener;
                if (iWidgetListener != null) {
                    iWidgetListener.OnClick();
                }
            }
        });
        LinearLayout.LayoutParams btnLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnLParams.setMargins(0, 0, 0, 0);
        // A fixed height of 105 px replaces wrap_content; the width still wraps the text.
        btnLParams.height = 105;
        jt.gdlayout.addView(jt.gdbtn);
        // Set after addView, so these params replace the ones addView assigned.
        jt.gdbtn.setLayoutParams(btnLParams);
        return jt;
    }

    public void setIsLeftOrRight(boolean isLeftOrRight) {
        this.isLeftOrRight = isLeftOrRight;
        if (this.isLeftOrRight) {
            this.gdlayout.setGravity(Gravity.RIGHT);
        } else {
            this.gdlayout.setGravity(Gravity.LEFT);
        }
    }

    /**
     * Hiding uses GONE, not INVISIBLE; the whole layout is hidden, not just the button.
     */
    public void showHideGDJCBtn(boolean isShow) {
        if (isShow) {
            this.gdlayout.setVisibility(View.VISIBLE);
        } else {
            this.gdlayout.setVisibility(View.GONE);
        }
    }
}
