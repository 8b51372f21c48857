/*
 * Starts the app by setting up DealAdMgr before the Unity player activity is created, then adding
 * the widget buttons to this activity once it exists.
 */
package com.quavivik.GunRunProject;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;
import com.widget.WidgetManager;
import com.zennonix.DealAdMgr;

public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DealAdMgr.Init();
        super.onCreate(savedInstanceState);
        WidgetManager.getInstance().initWidget(this);
    }
}
