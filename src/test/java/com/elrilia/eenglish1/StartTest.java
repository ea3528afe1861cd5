/*
 * Checks the start of the app: the manifest's launcher is Splash1, which starts MainActivity only
 * after its td thread ends and then finishes, and the main screen's button starts MainActivity1.
 */
package com.elrilia.eenglish1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSplashOpensTheMainScreenAfterItsDelayAndFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash1.class.getName(), launch.getComponent().getClassName());
        Splash1 splash = Robolectric.buildActivity(Splash1.class, launch).setup().get();
        // peek leaves the queue as it is; null right after setup shows that the splash does not
        // start the main screen during its own setup.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // If td is still running after 8 s, the next line gets null and fails with a
        // NullPointerException.
        splash.td.join(8000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenButtonOpensTheAudioScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button).performClick();
        assertEquals(MainActivity1.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
