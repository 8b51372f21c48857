/*
 * Builds a labelled button over an activity's content view and keeps handles to it for later
 * toggling. BuildBtn gives each button its own full-screen vertical layout, places it through
 * padding and aligns it left or right by gravity. It also forwards clicks to an optional listener.
 * The other two methods act on that layout, so they need a widget returned by BuildBtn.
 */
package com.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

class BtnWidget {
    /**
     * The button and its layout are set only by BuildBtn; they stay null on an instance made by
     * the constructor alone.
     */
    public Button gdbtn;
    public IWidgetListener listener;
    public LinearLayout gdlayout = null;
    /**
     * Mirrors the gravity chosen for gdlayout, where true means RIGHT and false means LEFT;
     * assigning the field directly does not change the gravity.
     */
    public boolean isLeftOrRight = false;

    BtnWidget() {
    }

    /**
     * Adds views to the window, so it must run on the UI thread; the padding values are in pixels.
     */
    public static BtnWidget BuildBtn(final Activity act, String txt, int left, int top, int right, int bottom, final IWidgetListener listener, boolean alignRight) {
        BtnWidget widget = new BtnWidget();
        // widget is new here, so gdlayout is always null and each call creates a fresh layout.
        if (widget.gdlayout == null) {
            widget.gdlayout = new LinearLayout(act);
            // The layout fills the content view, so its padding decides where the button sits.
            widget.gdlayout.setOrientation(LinearLayout.VERTICAL);
            widget.gdlayout.setPadding(left, top, right, bottom);
            widget.gdlayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((FrameLayout) act.getWindow().getDecorView().findViewById(android.R.id.content)).addView(widget.gdlayout);
            widget.isLeftOrRight = alignRight;
            if (widget.isLeftOrRight) {
                widget.gdlayout.setGravity(Gravity.RIGHT);
            } else {
                widget.gdlayout.setGravity(Gravity.LEFT);
            }
        }
        widget.listener = listener;
        widget.gdbtn = new Button(act);
        widget.gdbtn.setText(txt);
        widget.gdbtn.setTextSize(12.0f);
        widget.gdbtn.setBackgroundColor(100);
        widget.gdbtn.setTextColor(-1442840576);
        widget.gdbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This checks the captured listener argument, not the widget field, so a later
                // change to widget.listener does not affect clicks.
                if (listener != null) {
                    listener.OnClick();
                }
            }
        });
        LinearLayout.LayoutParams btnLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnLParams.setMargins(0, 0, 0, 0);
        // The fixed height of 105 pixels overrides WRAP_CONTENT, while the width still wraps the
        // text.
        btnLParams.height = 105;
        widget.gdlayout.addView(widget.gdbtn);
        widget.gdbtn.setLayoutParams(btnLParams);
        return widget;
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
