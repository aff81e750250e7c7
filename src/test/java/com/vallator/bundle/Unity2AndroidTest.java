/*
 * Tests the plug-in's two jobs under Robolectric with a fresh Activity and plug-in for each test.
 * showToast is checked for its return value, the toast text and the message it sends to Unity.
 * LoadAB is checked for a present and a missing asset bundle.
 */
package com.vallator.bundle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.unity3d.player.UnityPlayer;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Unity2AndroidTest {
    private Unity2Android plugin;

    /**
     * Runs before each test, so no Activity or plug-in carries over between tests.
     */
    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new Unity2Android();
    }

    @Test
    public void showToastShowsTextAndMessagesUnity() {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Captures System.out, since UnityPlayer.UnitySendMessage only prints its arguments there.
        // The finally block restores it even if the call fails.
        System.setOut(new PrintStream(out));
        try {
            assertTrue(plugin.showToast("hi"));
        } finally {
            System.setOut(stdout);
        }
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        assertTrue(out.toString().contains("Main Camera FromAndroid hello unity i'm android"));
    }

    @Test
    public void loadABGivesAssetBytesOrEmpty() {
        assertArrayEquals("UnityFS".getBytes(), plugin.LoadAB("bundles/test.ab"));
        // A missing bundle must give an empty array, not null or an exception.
        assertArrayEquals(new byte[0], plugin.LoadAB("bundles/none.ab"));
    }
}
