/*
 * Runs the plug-in outside a game under Robolectric. It gives UnityPlayer a ready Activity, calls
 * showToast, then loads each listed asset bundle and prints the results. The system properties
 * toast and bundles override the defaults.
 */
package com.vallator.bundle;

import android.app.Activity;
import com.unity3d.player.UnityPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// Does Unity's part: sets the game's Activity, creates the plug-in and calls its two jobs.
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Unity2Android plugin = new Unity2Android();
        System.out.println("showToast: " + plugin.showToast(System.getProperty("toast", "hello")));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // Paths split on bare commas and are not trimmed, so -Dbundles=a.ab, b.ab gives "a.ab" and
        // " b.ab" with its leading space.
        for (String path : System.getProperty("bundles", "bundles/test.ab").split(",")) {
            byte[] bytes = plugin.LoadAB(path);
            System.out.println(path + ": " + bytes.length + " bytes: " + new String(bytes));
        }
    }
}
