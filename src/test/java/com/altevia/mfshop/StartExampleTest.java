package com.altevia.mfshop;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (README): launches the app as its host does, follows the screens it opens,
 * prints the texts of the screen it lands on and writes a PNG of it under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExampleTest {

    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Test
    public void startsFromTheLauncher() throws Exception {
        Activity screen = AppDriver.launch(8000);
        System.out.println("Landed on " + screen.getClass().getName());
        System.out.println("Visible texts: " + AppDriver.visibleTexts(screen));
        File png = AppDriver.screenshot(screen, "start");
        System.out.println("Screenshot: " + png.getAbsolutePath());
        assertTrue(png.length() > 0);
    }
}
