// Stand-in for the game center SDK: no game center app is here, so a jump is only logged.
package com.nearme.game.sdk;

import android.util.Log;

public class GameCenterSDK {
    private static final GameCenterSDK instance = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void jumpLeisureSubject() {
        Log.i("GameCenterSDK", "jumpLeisureSubject");
    }
}
