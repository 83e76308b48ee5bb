package com.altevia.mfshop;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;

import com.altevia.mfshop.activity.main.IntroduceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (README): launches the app as its host does and follows the screens it opens.
 * On the guide of a first run it taps the countdown's skip, as a user does once it is clickable;
 * then it prints the texts of the screen it lands on and writes a PNG of it under
 * target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExampleTest {

    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Test
    public void startsFromTheLauncher() throws Exception {
        Activity screen = AppDriver.launch(3000);
        if (screen instanceof IntroduceActivity) {
            System.out.println("On the guide (IntroduceActivity): tapping its skip");
            screen.findViewById(R.id.cpv).performClick();
            screen = AppDriver.follow(screen, 6000);
        }
        System.out.println("Landed on " + screen.getClass().getName());
        System.out.println("Visible texts: " + AppDriver.visibleTexts(screen));
        File png = AppDriver.screenshot(screen, "start");
        System.out.println("Screenshot: " + png.getAbsolutePath());
        assertTrue(png.length() > 0);
    }
}
