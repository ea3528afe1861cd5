/*
 * start drives the run step by step. Each later screen is reached by taking the intent that the
 * previous screen passed to startActivity and handing it to show, which builds and resumes that
 * screen and prints its view tree through print. The media-info provider is static and must be set
 * before any screen makes a player. Nothing is asserted, so a screen that fails to appear shows up
 * only as odd output or an exception.
 */
package com.elrilia.eenglish1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

/**
 * The start: runs the app under Robolectric from its launcher, as Android finds it in the manifest,
 * and prints each screen it shows: the splash, the main screen after 5 s, the audio screen that the
 * main screen's button opens, and that screen after a tap on its first row. Not part of the test
 * suite: README has the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // The host's part: Robolectric has no media decoder, so every sound reads as a 2 min 5 s track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(125000, 0));
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ((Splash1) splash).td.join(10000);
        System.out.println("splash finished: " + splash.isFinishing());
        // Robolectric only records the intent that the splash started, without launching anything,
        // so getNextStartedActivity pops that intent and show builds the screen itself.
        Activity main = show(shadowOf(splash).getNextStartedActivity());
        main.findViewById(R.id.button).performClick();
        Activity audio = show(shadowOf(main).getNextStartedActivity());
        ListView list = audio.findViewById(R.id.listView2);
        // A freshly built view for row 0, with position 0 and id 0, goes to the list's item-click
        // listener just as a real tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // This advances the paused main-looper clock by 1 s, which the shadow player's position
        // follows, and runs the tasks that came due in that time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(300); // the screen's own thread polls the player every 100 ms
        // The second idle runs whatever reached the main looper during the sleep, so the printed
        // seek bar and time label are up to date.
        ShadowLooper.idleMainLooper();
        System.out.println("== after a tap on the first row and 1 s of playback");
        print(audio.findViewById(android.R.id.content), "  ");
    }

    /**
     * The class comes from the intent's component, so the intent must be explicit; setup() takes
     * the screen through create, start and resume, and the title printed is its manifest label.
     */
    static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("== " + screen.getSimpleName() + " (" + activity.getTitle() + ")");
        print(activity.findViewById(android.R.id.content), "  ");
        return activity;
    }

    static void print(View view, String indent) {
        // getResourceEntryName turns the id into its name from R, so R.id.button prints as "
        // button"; a view with no id prints no name.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        // Button extends TextView, so buttons print their label here as well.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view instanceof ProgressBar) {
            text += " " + ((ProgressBar) view).getProgress() + " of " + ((ProgressBar) view).getMax();
        }
        if (view.getContentDescription() != null) {
            text += " [" + view.getContentDescription() + "]";
        }
        // An AdapterView is also a ViewGroup, so the return keeps the loop below from printing its
        // rows as well; only the row count and row 0, built fresh by the adapter, are printed, and
        // the text gathered above is dropped.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            System.out.println(indent + view.getClass().getSimpleName() + id + " " + list.getCount() + " rows; the first:");
            print(list.getAdapter().getView(0, null, list), indent + "  ");
            return;
        }
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // Children are printed depth first, and each level is indented two more spaces.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
