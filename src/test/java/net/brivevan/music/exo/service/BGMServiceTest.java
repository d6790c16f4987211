/*
 * Exercises BGMService on Robolectric's shadow media player: every source reports a 1000 ms track,
 * each source handed to the player is recorded, and titles are read back from "refresh_bgm"
 * broadcasts. The tests cover rotation among the built-in tracks with a 2000 ms gap after each
 * track ends, selected assets and files, and ignoring a selection while one plays. They also cover
 * the bgm_on preference, a null intent and releasing the player on destroy.
 */
package net.brivevan.music.exo.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.brivevan.music.exo.PrefManager;
import net.brivevan.music.exo.model.BGM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BGMServiceTest {

	/**
	 * Looper time that finishTrack advances so the shadow player reaches completion.
	 */
	private static final int TRACK_MS = 1000;
	/**
	 * Rotation titles are checked by membership, never by order.
	 */
	private static final Set<String> ROTATION = Set.of("Growl", "Overdose", "Call Me Baby",
			"Happy Digital Anthem", "Big Room", "Beautiful Moments");

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Filled by the media info provider in the order sources are given to the player.
	 */
	private final List<DataSource> played = new ArrayList<>();

	@Before
	public void setUp() {
		// Sets PrefManager's static prefs before the service can read them.
		PrefManager.init(app);
		// An asset's source is told by its offset in the package, so each built-in track has its own.
		DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0);
		});
	}

	private static ServiceController<BGMService> start(Intent intent) {
		return Robolectric.buildService(BGMService.class, intent).create().startCommand(0, 1);
	}

	private static Intent selected(BGM bgm) {
		return new Intent().putExtra(BGMService.START_SELECTED_PLAY, true).putExtra("selectedBgm", bgm);
	}

	private List<String> broadcastTitles() {
		// Idling first delivers posted broadcasts; the list is cumulative since the test began,
		// which is why counts only grow.
		shadowOf(getMainLooper()).idle();
		List<String> titles = new ArrayList<>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if ("refresh_bgm".equals(intent.getAction())) {
				titles.add(intent.getStringExtra("title"));
			}
		}
		return titles;
	}

	private static void finishTrack() {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(TRACK_MS));
	}

	private DataSource asset(String fileName) throws IOException {
		// Rebuilds the source string the transform yields for an asset under sample/, so it
		// compares equal to an entry in played.
		return DataSource.toDataSource("offset " + app.getAssets().openFd("sample/" + fileName).getStartOffset());
	}

	@Test
	public void rotationPlaysAnotherBuiltInTrackTwoSecondsAfterEachEnds() {
		start(new Intent().putExtra(BGMService.START_PLAY, true));
		List<String> titles = broadcastTitles();
		assertEquals(1, titles.size());
		assertTrue(ROTATION.contains(titles.get(0)));

		finishTrack();
		// For 1999 ms after the track ends nothing new is sent; the next millisecond brings the
		// second title, pinning the gap at exactly 2000 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
		assertEquals(1, broadcastTitles().size());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		titles = broadcastTitles();
		assertEquals(2, titles.size());
		assertTrue(ROTATION.contains(titles.get(1)));
		assertNotEquals(titles.get(0), titles.get(1));
	}

	@Test
	public void selectedTrackPlaysItsAssetOrFileAndIsIgnoredWhilePlaying() throws IOException {
		ServiceController<BGMService> controller = start(selected(new BGM(-3, null, "Selected")));
		assertEquals(List.of("Selected"), broadcastTitles());
		// Id -3 must resolve to sample/LOVE ME RIGHT.mp3.
		assertEquals(List.of(asset("LOVE ME RIGHT.mp3")), played);

		// Same service, startId 2: a selection arriving while a track plays sends no title.
		controller.withIntent(selected(new BGM(-4, null, "Ignored"))).startCommand(0, 2);
		assertEquals(List.of("Selected"), broadcastTitles());

		// A fresh service with a positive id plays fileName as a path.
		start(selected(new BGM(7, "/sdcard/Music/mine.mp3", "Mine")));
		assertEquals(List.of("Selected", "Mine"), broadcastTitles());
		assertEquals(DataSource.toDataSource("/sdcard/Music/mine.mp3"), played.get(1));
	}

	@Test
	public void rotationFollowsASelectedTrackOnlyWhileBgmIsOn() {
		ServiceController<BGMService> controller = start(selected(new BGM(-5, null, "Anthem")));
		broadcastTitles();
		finishTrack();
		// The wait is posted, not slept on the main thread.
		assertEquals(1, broadcastTitles().size());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
		List<String> titles = broadcastTitles();
		assertEquals(2, titles.size());
		assertTrue(ROTATION.contains(titles.get(1)));
		controller.destroy();

		// Written to the file and key PrefManager reads; with it off, the count of 3 is Anthem,
		// one rotation track and Room, with nothing after Room.
		app.getSharedPreferences(PrefManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean(PrefManager.KEY_BGM_ON, false).commit();
		start(selected(new BGM(-6, null, "Room")));
		broadcastTitles();
		finishTrack();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(3, broadcastTitles().size());
	}

	@Test
	public void nullIntentPlaysNothing() {
		// Called directly so the service receives a null intent.
		Robolectric.buildService(BGMService.class).create().get().onStartCommand(null, 0, 1);
		assertEquals(0, broadcastTitles().size());
		assertEquals(0, played.size());
	}

	@Test
	public void destroyReleasesThePlayer() {
		ServiceController<BGMService> controller = start(new Intent().putExtra(BGMService.START_PLAY, true));
		// The player is read from the service's mediaPlayer field; END is the state a MediaPlayer
		// enters after release().
		MediaPlayer player = ReflectionHelpers.getField(controller.get(), "mediaPlayer");
		controller.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
