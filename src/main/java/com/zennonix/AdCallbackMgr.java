/*
 * Holds static hooks for ad play success and failure. Both bodies are empty, so calls have no
 * effect.
 */
package com.zennonix;

public class AdCallbackMgr {
    //播放广告成功回调
    public static void PlayAdSuccessCallback(String _adtype, String blockMsg)
    {
    }

    //播放广告失败回调
    public static void PlayAdFailCallback(String _adtype, String blockMsg)
    {
    }
}
