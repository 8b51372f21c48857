// Stand-in for Unity's player class: it holds only the activity that the player runs in.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
