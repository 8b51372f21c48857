// Stand-in for the activity that Unity's export launches: it records itself as the player's
// activity and loads the il2cpp runtime, as the player does; it renders nothing.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        System.loadLibrary("il2cpp");
    }
}
