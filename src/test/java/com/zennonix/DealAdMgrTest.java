/*
 * Checks DealAdMgr through the lines it logs under DealAdMgr.TAG, which ShadowLog collects. Each
 * line is its arguments with a dash after each one, so Log("a", "b") writes "a-b-". Logging needs
 * a debuggable app and a current player activity.
 */
package com.zennonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;

import com.unity3d.player.UnityPlayer;
import com.widget.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DealAdMgrTest extends AppTestBase {
    /**
     * Returns only the messages for DealAdMgr's tag, in the order they were logged.
     */
    private static List<String> logged() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(DealAdMgr.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void logWritesDashedLineOnlyWhenDebuggable() {
        DealAdMgr.Log("a", "b");
        assertEquals(Arrays.asList("a-b-"), logged());

        // With the debuggable flag cleared nothing is logged. With no current activity nothing is
        // logged either, and no exception is thrown.
        activity.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        DealAdMgr.Log("c");
        UnityPlayer.currentActivity = null;
        DealAdMgr.Log("d");
        assertEquals(Arrays.asList("a-b-"), logged());
    }

    @Test
    public void playAdLogsTypeAndMessageAndThrowsOnNull() {
        DealAdMgr.PlayAD("RewardVideoAD", "revive");
        // PlayAD logs "PlayAD:", the ad type and the message.
        assertEquals(Arrays.asList("PlayAD:-RewardVideoAD-revive-"), logged());
        // A null type or a null message throws NullPointerException.
        assertThrows(NullPointerException.class, () -> DealAdMgr.PlayAD(null, "revive"));
        assertThrows(NullPointerException.class, () -> DealAdMgr.PlayAD("RewardVideoAD", null));
    }

    @Test
    public void gameToJavaMsgPlaysInterstitialOnlyForListedMessages() {
        // ButtonLose_OnClick is logged and then plays an interstitial with the message as its
        // text; ButtonWin_OnClick is only logged.
        DealAdMgr.GameToJavaMsg("ButtonLose_OnClick");
        DealAdMgr.GameToJavaMsg("ButtonWin_OnClick");
        assertEquals(Arrays.asList(
                "DealAdMgr-GameToJavaMsg-ButtonLose_OnClick-",
                "PlayAD:-InterstitialAD-ButtonLose_OnClick-",
                "DealAdMgr-GameToJavaMsg-ButtonWin_OnClick-"), logged());
    }

    @Test
    public void rewardedAdIsReady() {
        // Reports ready right after start.
        assertTrue(DealAdMgr.IsRewardedAdReady());
    }
}
