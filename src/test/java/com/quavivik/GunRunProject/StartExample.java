/*
 * Runs one pass through the started app and prints each result instead of asserting: the buttons,
 * the ad calls, a toast, the three button actions, and the DealAdMgr log. The steps depend on
 * order, because each one reads the latest dialog or toast that Robolectric recorded.
 */
package com.quavivik.GunRunProject;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.widget.AppTestBase;
import com.widget.WidgetManager;
import com.zennonix.DealAdMgr;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The README's start command: mvn -B test -Dtest=StartExample. The base class starts MainActivity
 * as Android would; this plays the game's scripts and the player, and prints what the player sees.
 */
public class StartExample extends AppTestBase {
    @Test
    public void run() throws Exception {
        // Three seconds is when the buttons become visible after start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (String text : BUTTONS) {
            boolean shown = ((View) button(text).getParent()).getVisibility() == View.VISIBLE;
            System.out.println("button " + text + (shown ? " shown" : " hidden"));
        }

        DealAdMgr.GameToJavaMsg("ContinueWinGiftPanel");
        DealAdMgr.GameToJavaMsg("ButtonWin_OnClick");
        DealAdMgr.PlayAD("RewardVideoAD", "revive");
        System.out.println("IsRewardedAdReady: " + DealAdMgr.IsRewardedAdReady());
        WidgetManager.getInstance().showTips(2000);
        // Runs whatever showTips posted, so that any toast exists before it is read.
        shadowOf(getMainLooper()).idle();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        button("<隐私政策>").performClick();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Reads the asset again, so the dialog's TextView can be matched on the exact text.
        String text = WidgetManager.getInstance().initAssets("yszc.txt");
        boolean shown = findByText(privacy.getWindow().getDecorView(), text) != null;
        System.out.println("privacy dialog (yszc.txt shown: " + shown + "):\n" + text);
        privacy.dismiss();

        button("<更多精彩>").performClick();
        // Lets the posted jump run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        // The minus one leaves out the toast that may have come from showTips above; with that one
        // toast and none from the jump, this prints 0.
        System.out.println("toasts after the game center jump: " + (ShadowToast.shownToastCount() - 1));

        button("<邮箱>").performClick();
        AlertDialog mail = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("mail dialog: " + shadowOf(mail).getMessage() + " [" + mail.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");

        // ShadowLog keeps every DealAdMgr line written since start, including those from the ad
        // calls above.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(DealAdMgr.TAG)) {
            System.out.println(DealAdMgr.TAG + ": " + item.msg);
        }
        System.out.println("libgame.so loaded: " + mapped("libgame.so"));
    }
}
