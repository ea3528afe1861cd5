/*
 * Robolectric tests of the audio screen, MainActivity1, and its options menu. open() sets every
 * track's length to 125000 ms and then builds a fresh resumed screen for each test. The tests read
 * the screen's package-visible fields (listView, sound, tvTitle, tvTotalTime, tvCurrentTime)
 * directly. Helpers tap rows, click views, move the paused looper clock (play), run tasks that are
 * already due (idle), and wait in real time for the screen's polling thread (waitFor).
 * pollersStartedBy and assertEnded check that a polling thread started by one action is ended by a
 * later one.
 */
package com.elrilia.eenglish1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {
    MainActivity1 a;
    SeekBar seekBar;

    @Before
    public void open() {
        // The device's media decoder is the host's part: every track reads as 2 min 5 s long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(125000, 0));
        a = Robolectric.buildActivity(MainActivity1.class).setup().get();
        seekBar = a.findViewById(R.id.seekBar);
    }

    static DataSource track(int id) {
        // The URI is the package followed by the raw resource id, so comparing it with
        // getDataSource checks which track the player was given.
        return DataSource.toDataSource("android.resource://com.elrilia.eenglish1/" + id);
    }

    void tap(int position) {
        // The position is passed as both the position and the row id.
        a.listView.performItemClick(a.listView.getAdapter().getView(position, null, a.listView), position, position);
    }

    void click(int id) {
        a.findViewById(id).performClick();
    }

    /** Advances the clock that the player's position follows, and runs what it posted. */
    static void play(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static void idle() {
        // Unlike play, this runs only the tasks that are already due and does not move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // It tries at most 50 times, 50 ms apart, so about 2.5 s, and then returns without
        // failing; the caller's next assertion is what reports a timeout. The real sleep lets a
        // background thread run, and idle then runs whatever it posted.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Runs the action and returns the seek-bar polling threads that it started. */
    static List<Thread> pollersStartedBy(Runnable action) {
        // Threads that exist before the action are excluded, and after it only new threads whose
        // class is nested in MainActivity1 (name starting "MainActivity1$") are kept. A thread
        // that ends before the second snapshot is missed.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        action.run();
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getClass().getName().startsWith(MainActivity1.class.getName() + "$"))
                .collect(Collectors.toList());
    }

    static void assertEnded(List<Thread> threads) throws InterruptedException {
        // An empty list fails here, so a test cannot pass when no polling thread was caught.
        assertFalse(threads.isEmpty());
        for (Thread t : threads) {
            t.join(1000);
            assertFalse(t.isAlive());
        }
    }

    // ---- the audio screen

    @Test
    public void listShowsEachTrackWithItsTitleAndImage() throws Exception {
        assertEquals(110, a.listView.getCount());
        View row = a.listView.getAdapter().getView(109, null, a.listView);
        assertEquals("Teacher Track - 110", ((TextView) row.findViewById(R.id.textView_title)).getText().toString());
        ImageView image = row.findViewById(R.id.imageView);
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void rowTapPlaysThatTrackAndStopsThePreviousOne() throws Exception {
        // The pollers come from the play click, so assertEnded below checks that tapping a row
        // ends the previous track's polling thread.
        List<Thread> pollers = pollersStartedBy(() -> click(R.id.btn_play));
        MediaPlayer previous = a.sound;
        tap(10);
        assertFalse(previous.isPlaying());
        // END means the old player was released, not just paused or stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());
        assertEnded(pollers);
        assertEquals(track(R.raw.s), shadowOf(a.sound).getDataSource());
        assertTrue(a.sound.isPlaying());
        // Row 10 is the eleventh track; the title must match exactly, including the trailing
        // space.
        assertEquals("Unit 1 Track - 11 ", a.tvTitle.getText().toString());
        // 125000 ms is 2 min 5 s, shown without zero padding; the seek bar's maximum is the length
        // in ms.
        assertEquals("2 : 5", a.tvTotalTime.getText().toString());
        assertEquals(125000, seekBar.getMax());
        play(3000);
        // play moves the player's position; the real-time wait then gives the polling thread time
        // to copy that position into the seek bar.
        waitFor(() -> seekBar.getProgress() >= 3000);
        assertTrue(seekBar.getProgress() >= 3000);
    }

    @Test
    public void playBeforeAnyTapPlaysTrackOne() {
        click(R.id.btn_play);
        assertEquals(track(R.raw.a), shadowOf(a.sound).getDataSource());
        assertTrue(a.sound.isPlaying());
    }

    @Test
    public void pauseHoldsThePlaceAndPlayResumesThere() {
        click(R.id.btn_play);
        play(2000);
        click(R.id.btn_pause);
        assertFalse(a.sound.isPlaying());
        int place = a.sound.getCurrentPosition();
        // While the player is paused, moving the clock must leave its position unchanged.
        play(1000);
        assertEquals(place, a.sound.getCurrentPosition());
        click(R.id.btn_play);
        assertTrue(a.sound.isPlaying());
        assertTrue(place >= 2000 && a.sound.getCurrentPosition() == place);
    }

    @Test
    public void stopStopsAndPlayThenStartsTheTrackAgainFromItsStart() throws Exception {
        List<Thread> pollers = pollersStartedBy(() -> tap(0));
        // As on a device, a call in the wrong state puts the player in its error state.
        shadowOf(a.sound).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
        play(2000);
        click(R.id.btn_stop);
        assertFalse(a.sound.isPlaying());
        assertEnded(pollers);
        click(R.id.btn_play);
        // This idle runs the tasks that are due, such as a prepared callback after an asynchronous
        // prepare.
        idle();
        assertTrue(a.sound.isPlaying());
        assertEquals(0, a.sound.getCurrentPosition(), 100);
    }

    @Test
    public void draggingTheSeekBarSeeksThePlayerAndTheLabelFollows() {
        tap(0);
        click(R.id.btn_pause);
        // The seek bar's key step defaults to max/20, rounded: 125000 / 20 = 6250 ms, which the
        // label shows as "0 : 6" at once, while the player is expected to reach 6250 only after
        // idle.
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("0 : 6", a.tvCurrentTime.getText().toString());
        idle();
        assertEquals(6250, a.sound.getCurrentPosition());
    }

    @Test
    public void progressSetByPlaybackDoesNotSeekThePlayer() {
        tap(0);
        play(2000);
        int place = a.sound.getCurrentPosition();
        // setProgress from code is not from the user, so the player must keep its place, within
        // 100 ms.
        seekBar.setProgress(65000);
        idle();
        assertEquals(place, a.sound.getCurrentPosition(), 100);
    }

    @Test
    public void backOpensTheMainScreenAndStopsTheSound() {
        click(R.id.btn_play);
        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.sound.isPlaying());
        assertEquals("القائمة الرئيسية", ShadowToast.getTextOfLatestToast());
    }

    // ---- the options menu

    Intent select(int item) {
        // clickMenuItem is true only when the screen handles the item; select returns the next
        // started intent, which is null for items that start nothing.
        assertTrue(shadowOf(a).clickMenuItem(item));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void mainMenuItemOpensTheMainScreenAndStopsTheSound() {
        click(R.id.btn_play);
        assertEquals(MainActivity.class.getName(), select(R.id.item).getComponent().getClassName());
        assertFalse(a.sound.isPlaying());
        assertEquals("القائمة الرئيسية", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareItemStartsAChooserForTheShareText() {
        Intent chooser = select(R.id.item1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and the shared text is checked only
        // by how it ends.
        assertEquals("اختار ", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(" انكليزي 1 ", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.elrilia.eenglish1"));
    }

    @Test
    public void feedbackMoreAppsAndPrivacyItemsViewTheirAddresses() {
        // Each item's ACTION_VIEW data is compared as an exact string, spaces included.
        assertView("mailto:feedback@mail.example?subject= صوتيات الاول  ", select(R.id.item2));
        assertView("https://play.google.com/store/apps/developer?id=Example-Developer", select(R.id.item6));
        assertView("https://privacy-policy.example/english1", select(R.id.item10));
    }

    static void assertView(String address, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }

    @Test
    public void exitItemFinishesTheAppAndStopsTheSound() {
        click(R.id.btn_play);
        // The exit item starts nothing, so the null from select is not used.
        select(R.id.item5);
        assertTrue(a.isFinishing());
        assertFalse(a.sound.isPlaying());
        assertEquals("اتمنى التطبيق نال اعجابكم ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutItemShowsTheDialogAndCancelClosesIt() {
        select(R.id.item4);
        // idle lets the dialog finish showing before getLatestDialog reads the dialog shown most
        // recently.
        idle();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("حول سامي الراوي", shadowOf(about).getTitle().toString());
        about.findViewById(R.id.bucancel).performClick();
        idle();
        assertFalse(about.isShowing());
    }

    @Test
    public void anyOtherItemFallsThroughAndStartsNothing() {
        // R.id.button belongs to the main screen's layout, not to the menu, so the handler is
        // expected to return false for it.
        assertFalse(shadowOf(a).clickMenuItem(R.id.button));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
