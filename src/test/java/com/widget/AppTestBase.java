/*
 * Base for the Robolectric tests. Before each test it clears WidgetManager's singleton and button
 * list, and points Robolectric's pid at the real JVM process. It then starts MainActivity through
 * its lifecycle and waits for the game library. Subclasses get helpers that find views by text and
 * poll this process's memory maps.
 */
package com.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivik.GunRunProject.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Starts the app as Android and the Unity player would, with the statics of an earlier start cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String[] BUTTONS = {"<邮箱>", "<隐私政策>", "<更多精彩>"};
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // Statics can outlive a test in the same JVM; without these resets, a new start would find
        // the previous activity's instance and widgets.
        WidgetManager.Instance = null;
        WidgetManager.btnWidgetList.clear();
        // Robolectric's pid is 0; the loader reads /proc/<pid>/maps of a real process.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        // setup() runs create, start and resume, so MainActivity.onCreate runs in full.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the loader thread finish before the next test resets the pid.
        mapped("libgame.so");
    }

    /** Whether the library shows in this process's maps within 5 s. */
    protected static boolean mapped(String lib) throws Exception {
        // 500 tries with a 10 ms sleep comes to roughly 5 s; /proc/self/maps is this JVM's own
        // map, the process whose pid was set above.
        for (int i = 0; i < 500; i++) {
            if (new String(Files.readAllBytes(Paths.get("/proc/self/maps"))).contains(lib)) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** The first TextView or Button under root that shows the text, or null. */
    protected static TextView findByText(View root, String text) {
        // Button extends TextView, so buttons match too, but only on the full text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // The search is depth-first in child order, so the first match in that order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected TextView button(String text) {
        // Returns null when no view shows the text; callers use the result without a check.
        return findByText(activity.findViewById(android.R.id.content), text);
    }

    protected void assertButtons(int visibility) {
        for (String text : BUTTONS) {
            // Visibility is switched on each button's parent, not on the button; the label is
            // passed as the message so that a failure names the button.
            assertEquals(text, visibility, ((View) button(text).getParent()).getVisibility());
        }
    }
}
