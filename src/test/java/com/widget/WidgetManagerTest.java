/*
 * Exercises WidgetManager through the started app: each button's dialog or jump, the two privacy
 * dialogs, showing and hiding the buttons, tip toasts, asset reading and button gravity. Calls
 * that post to the main looper are followed by an idle before asserting. Dialogs and toasts are
 * taken from Robolectric's record of the latest one shown.
 */
package com.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import com.widget.dialogs.ProtocolDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

public class WidgetManagerTest extends AppTestBase {
    @Test
    public void privacyButtonShowsAssetTextUntilItsOwnButtonIsClicked() {
        button("<隐私政策>").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The privacy button shows a ProtocolDialog whose text is the yszc.txt asset, and neither
        // Back nor a touch outside closes it.
        assertTrue(dialog instanceof ProtocolDialog);
        View decor = dialog.getWindow().getDecorView();
        String text = WidgetManager.getInstance().initAssets("yszc.txt");
        assertTrue(text.contains("隐私政策"));
        assertNotNull(findByText(decor, text));
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        // Only its own agree button closes it.
        findByText(decor, "同意").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreButtonJumpsToGameCenterWithoutToast() {
        button("<更多精彩>").performClick();
        // The jump is seen only after the looper has run for 1 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("jumpLeisureSubject", ShadowLog.getLogsForTag("GameCenterSDK").get(0).msg);
        // A jump shows no toast to the player.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void mailButtonShowsAddressWithOkButtonNotCancelable() {
        button("<邮箱>").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is a fixed contact line, and the dialog's only button is the negative one.
        assertEquals("联系邮箱：support@studio.example", shadowOf(dialog).getMessage());
        assertEquals("好的", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void showPrivacyShowsTipWithCancelButton() {
        // The dialog is shown right away, with no looper idle needed.
        WidgetManager.getInstance().showPrivacy();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(PrivacyText.tipStr, shadowOf(dialog).getMessage());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void showPrivacy2LoadsPageAndLinksInsideAndCancelDismisses() {
        WidgetManager.getInstance().showPrivacy2();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        WebView webView = (WebView) shadowOf(dialog).getView();
        // The WebView starts on the privacy.html asset.
        assertEquals("file:///android_asset/privacy.html", shadowOf(webView).getLastLoadedUrl());
        // A true result means the client takes the link itself, and the next assert shows it loads
        // the link in the same WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/yszc.txt"));
        assertEquals("file:///android_asset/yszc.txt", shadowOf(webView).getLastLoadedUrl());

        // The positive button closes the dialog only once the looper has run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showHideWidgetShowsAndHidesEveryButtonThroughHandler() {
        // showHideWidget only posts the change, so right after the call the buttons are unchanged.
        WidgetManager.getInstance().showHideWidget(true);
        assertButtons(View.GONE);
        shadowOf(getMainLooper()).idle();
        assertButtons(View.VISIBLE);
        WidgetManager.getInstance().showHideWidget(false);
        shadowOf(getMainLooper()).idle();
        assertButtons(View.GONE);
    }

    @Test
    public void showTipsToastsPurchaseAndIgnoresUnknownCodes() {
        // Type_Ad_Banner gives no toast and leaves the buttons hidden.
        WidgetManager.getInstance().showTips(WidgetManager.Type_Ad_Banner);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertButtons(View.GONE);

        WidgetManager.getInstance().showTips(WidgetManager.Type_Gem_Enough);
        shadowOf(getMainLooper()).idle();
        // Type_Gem_Enough toasts a purchase-success message.
        assertEquals("恭喜购买道具成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void assetsReadAsLinesEndingInNewlineAndMissingAssetIsNull() {
        // A missing asset gives null rather than an exception.
        assertNull(WidgetManager.getInstance().initAssets("missing.txt"));
        // Every line gets a newline, the last one too: "a\nb" becomes "a\n" + "b\n".
        assertEquals("a\nb\n", WidgetManager.getString(
                new ByteArrayInputStream("a\nb".getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void setIsLeftOrRightSetsGravity() {
        // The first widget in the list is created by initWidget during start.
        BtnWidget widget = WidgetManager.btnWidgetList.get(0);
        widget.setIsLeftOrRight(true);
        // The mask keeps only the horizontal bits, since vertical gravity may be set as well.
        assertEquals(Gravity.RIGHT, widget.gdlayout.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        widget.setIsLeftOrRight(false);
        assertEquals(Gravity.LEFT, widget.gdlayout.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}
