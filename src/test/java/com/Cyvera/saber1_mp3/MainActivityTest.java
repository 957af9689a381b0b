/*
 * Robolectric tests that drive MainActivity through its views, its media player and its two ads.
 * Before each test, launch() installs a player create-listener that records the newest player and
 * idles it on an empty source, and a layout factory that swaps the banner for a recording
 * subclass. It then registers a fake duration for each track URL. The helpers find views, tap list
 * rows, advance the main looper's fake clock and check which track plays. The seek-bar tests mix
 * fake looper time with real Thread.sleep, because the activity polls the player from its own
 * thread.
 */
package com.Cyvera.saber1_mp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Set by the create-listener to the most recently created MediaPlayer, so every assertion
     * checks the newest player.
     */
    private MediaPlayer player;
    /**
     * Assigned by the inflater factory when the layout inflates an AdView; it stays null if none
     * is inflated.
     */
    private Banner banner;

    /** The banner that the layout inflates, recording the request it is asked to load. */
    static class Banner extends AdView {
        AdRequest request;

        public Banner(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void loadAd(AdRequest adRequest) {
            // Stores the request instead of calling super, so a test can check that the activity
            // asked for a banner.
            request = adRequest;
        }
    }

    /** Counts what the activity asks of its interstitial. */
    static class CountingInterstitial extends InterstitialAd {
        /**
         * loads counts every loadAd call, including those the test makes itself.
         */
        int loads, shows;

        CountingInterstitial(Context context) {
            super(context);
            // The stub's show() calls adListener.onAdClosed() without a null check, so an empty
            // listener keeps show() from throwing.
            setAdListener(new AdListener() {});
        }

        @Override
        public void loadAd(AdRequest adRequest) {
            loads++;
            super.loadAd(adRequest);
        }

        @Override
        public void show() {
            shows++;
            super.show();
        }
    }

    /** Track i lasts i + 2 minutes and as many seconds: track 0 is 2:02, track 70 is 1:13:12. */
    static int duration(int track) {
        // Worked values: track 3 is 5 × 61,000 = 305,000 ms, which is 5:05, and track 70 is 72 ×
        // 61,000 = 4,392,000 ms, which is 1:13:12.
        return (track + 2) * 61_000;
    }

    @Before
    public void launch() {
        // A new player's getDuration() throws under Robolectric where a device gives 0: every new
        // player gets an empty source, which leaves it idle.
        DataSource none = DataSource.toDataSource("none");
        // A zero duration and zero preparation delay, so getDuration() on an idle new player
        // returns 0 instead of throwing.
        ShadowMediaPlayer.addMediaInfo(none, new MediaInfo(0, 0));
        ShadowMediaPlayer.setCreateListener((created, shadow) -> {
            player = created;
            shadow.doSetDataSource(none);
        });
        controller = Robolectric.buildActivity(MainActivity.class);
        // The factory must be in place before setup() runs onCreate, so that the layout's AdView
        // is built as a Banner.
        controller.get().getLayoutInflater().setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                // The assignment inside the conditional also keeps the banner; returning null lets
                // the inflater build every other view as usual.
                return name.equals(AdView.class.getName()) ? banner = new Banner(context, attrs) : null;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return null;
            }
        });
        // setup() runs the activity through create, start and resume.
        activity = controller.setup().get();
        // Robolectric's stand-in for the stream server.
        for (int i = 0; i < activity.songs_urls.length; i++) {
            // Registered after setup because the URLs are read from the activity's own fields;
            // every track a test plays is loaded after this point.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.songs_urls[i]), new MediaInfo(duration(i), 0));
        }
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock and runs each task that falls due, including the
        // player's playback progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void tapTrack(int position) {
        shadowOf((ListView) view(R.id.lv)).performItemClick(position);
    }

    private void assertPlaying(int track, String duration) {
        // Compared against the latest player, so this also shows that a new player was built for
        // the track.
        assertEquals(DataSource.toDataSource(activity.songs_urls[track]), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(activity.songs_name[track], text(R.id.name));
        assertEquals(duration, text(R.id.textViewDuration));
        // The seek bar's maximum must equal the track length in milliseconds.
        assertEquals(duration(track), this.<SeekBar>view(R.id.seekBar).getMax());
    }

    private int icon() {
        // Tells play from pause by the resource id the button's background drawable was created
        // from.
        return shadowOf(view(R.id.imageButton_play).getBackground()).getCreatedFromResId();
    }

    @Test
    public void launchListsTheTracksLoadsTheAdsAndRefreshesTheTime() {
        ListAdapter adapter = this.<ListView>view(R.id.lv).getAdapter();
        // 71 tracks, indices 0 to 70.
        assertEquals(71, adapter.getCount());
        for (int i = 0; i < 71; i++) {
            assertEquals(activity.songs_name[i], adapter.getItem(i));
        }
        TextView row = (TextView) adapter.getView(70, null, view(R.id.lv));
        assertEquals(R.id.tx, row.getId());
        assertEquals("يا رسول الله", row.getText().toString());
        assertNotNull(banner.request);
        assertTrue(activity.mInterstitialAd.isLoaded());
        // Blanking the text first shows that the one-second refresh wrote it again; "0:00" follows
        // because nothing is playing and the position is 0.
        this.<TextView>view(R.id.textViewCurrentTime).setText("");
        idle(1000);
        assertEquals("0:00", text(R.id.textViewCurrentTime));
    }

    @Test
    public void tappedTrackPlays() {
        tapTrack(3);
        assertPlaying(3, "5:05");
        assertEquals(android.R.drawable.ic_media_pause, icon());
        tapTrack(10);
        assertPlaying(10, "12:12");
    }

    @Test
    public void nextPlaysTheFollowingTrackAndWrapsToTheFirst() {
        tapTrack(69);
        view(R.id.imageButton_next).performClick();
        // From track 69, next reaches the last index, 70, then wraps to 0.
        assertPlaying(70, "1:13:12");
        view(R.id.imageButton_next).performClick();
        assertPlaying(0, "2:02");
    }

    @Test
    public void previousPlaysTheTrackBeforeAndWrapsToTheLast() {
        // Before any tap the activity is on track 0, so previous wraps to 70.
        view(R.id.imageButton_prev).performClick();
        assertPlaying(70, "1:13:12");
        view(R.id.imageButton_prev).performClick();
        assertPlaying(69, "1:12:11");
    }

    @Test
    public void playPausesAndResumes() {
        ImageButton play = view(R.id.imageButton_play);
        play.performClick();
        assertPlaying(0, "2:02");
        assertEquals(android.R.drawable.ic_media_pause, icon());
        // Four fake seconds of playback move the position; the later three-second idle while
        // paused must leave it unchanged.
        idle(4000);
        play.performClick();
        assertFalse(player.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, icon());
        int paused = player.getCurrentPosition();
        idle(3000);
        play.performClick();
        assertPlaying(0, "2:02");
        assertEquals(android.R.drawable.ic_media_pause, icon());
        assertEquals(paused, player.getCurrentPosition());
    }

    @Test
    public void seekBarMovesThePlayerAndFollowsIt() throws InterruptedException {
        tapTrack(2);
        SeekBar bar = view(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // setProgress between the start and stop callbacks imitates a drag; idle(0) then runs any
        // work it posted.
        bar.setProgress(30_000);
        drag.onStopTrackingTouch(bar);
        idle(0);
        assertEquals(30_000, player.getCurrentPosition());
        // After 35 more seconds the position is 65,000 ms, which the paused display shows as 1:05.
        idle(35_000);
        view(R.id.imageButton_play).performClick();
        // The seek-bar thread polls the player every 500 ms of real time.
        Thread.sleep(1500);
        assertEquals(player.getCurrentPosition(), bar.getProgress());
        // Lets the one-second time refresh run before its text is read.
        idle(1000);
        assertEquals("1:05", text(R.id.textViewCurrentTime));
    }

    @Test
    public void seekBarFollowsTracksStartedWithNextPastTheEndOfTheFirst() throws InterruptedException {
        view(R.id.imageButton_next).performClick();
        // Track 1 plays its full 183,000 ms; next then starts track 2 (244,000 ms), which runs
        // 193,000 ms, past track 1's length but still before its own end.
        idle(duration(1));
        Thread.sleep(1000);
        view(R.id.imageButton_next).performClick();
        idle(duration(1) + 10_000);
        Thread.sleep(1500);
        assertEquals(duration(1) + 10_000, player.getCurrentPosition());
        assertEquals(player.getCurrentPosition(), this.<SeekBar>view(R.id.seekBar).getProgress());
    }

    @Test
    public void trackChangeShowsALoadedInterstitialAndClosingOneRequestsAnother() {
        InterstitialAd own = activity.mInterstitialAd;
        CountingInterstitial ad = new CountingInterstitial(activity);
        // Replaces the activity's interstitial and keeps the original, whose listener the activity
        // set.
        activity.mInterstitialAd = ad;
        view(R.id.imageButton_next).performClick();
        // The new ad is not yet loaded, so a track change does not show it.
        assertEquals(0, ad.shows);
        ad.loadAd(new AdRequest.Builder().build());
        view(R.id.imageButton_next).performClick();
        assertEquals(1, ad.shows);
        // Neither show() nor the empty listener loads, so the load beyond the test's own came from
        // the activity.
        assertEquals(2, ad.loads);
        // Showing the activity's own interstitial lets the person close it.
        own.show();
        // The activity's listener on its own ad loads into whatever mInterstitialAd holds now, the
        // counting ad.
        assertEquals(3, ad.loads);
    }

    @Test
    public void backStopsThePlayerAndTheTimerAndCloses() {
        tapTrack(0);
        // Back must stop the player and finish the activity.
        activity.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
        assertTrue(activity.isFinishing());
        this.<TextView>view(R.id.textViewCurrentTime).setText("");
        // The text stays blank after three seconds, which shows that the time refresh was stopped.
        idle(3000);
        assertEquals("", text(R.id.textViewCurrentTime));
        controller.destroy();
        // Destroying the activity must release the player, which puts it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // The seek-bar polling thread must have ended as well.
        assertFalse(activity.updateSeekBar.isAlive());
    }

    @Test
    public void timerFormatsHoursMinutesAndSeconds() {
        assertEquals("1:05", activity.milliSecondsToTimer(65_000));
        // 3,725,000 ms is 1 h 2 min 5 s: the minutes are not padded, the seconds are padded to two
        // digits.
        assertEquals("1:2:05", activity.milliSecondsToTimer(3_725_000));
        assertEquals("1:13:12", activity.milliSecondsToTimer(4_392_000));
    }

    @Test
    public void trackThatFailsToLoadLeavesTheAppRunning() {
        // Makes loading this URL throw an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity.songs_urls[5]), new IOException("unreachable"));
        tapTrack(5);
        // The track name is still shown although its source failed, and the next tap must still
        // play.
        assertEquals(activity.songs_name[5], text(R.id.name));
        tapTrack(6);
        assertPlaying(6, "8:08");
    }
}
