/*
 * Checks what starting MainActivity does. The player activity is recorded, and the three widget
 * buttons start hidden and appear three seconds later on the main looper. The game library is
 * mapped once il2cpp is.
 */
package com.quavivik.GunRunProject;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.unity3d.player.UnityPlayer;
import com.widget.AppTestBase;

import org.junit.Test;

import java.time.Duration;

public class MainActivityTest extends AppTestBase {
    @Test
    public void startAddsHiddenButtonsAndShowsThemThreeSecondsLater() {
        assertSame(activity, UnityPlayer.currentActivity);
        assertButtons(View.GONE);
        // After two seconds the buttons are still hidden, so the delay lies above two seconds and
        // at most three.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertButtons(View.GONE);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertButtons(View.VISIBLE);
    }

    @Test
    public void loaderLoadsGameLibraryOnceIl2cppIsMapped() throws Exception {
        assertTrue(mapped("libil2cpp.so"));
        assertTrue(mapped("libgame.so"));
    }
}
