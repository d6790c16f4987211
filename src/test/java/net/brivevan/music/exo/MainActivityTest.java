/*
 * Runs MainActivity through setup and checks that its first hit names the Main screen. It then
 * starts the service from the intent the activity issued and checks that the shown title equals
 * the title the service broadcast. Destroying the activity must then stop that service.
 */
package net.brivevan.music.exo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import net.brivevan.music.exo.service.BGMService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsThePlayingTitleAndStopsTheMusicWhenDestroyed() {
		Application app = RuntimeEnvironment.getApplication();
		// Every source reports 1000 ms and no preparation delay, so the shadow player can prepare
		// whatever the service picks.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(ShadowLog.getLogsForTag("GAv4").get(0).msg.contains("cd=Main"));

		// The host starts the service that the activity asked for.
		Intent started = shadowOf(app).getNextStartedService();
		Robolectric.buildService(BGMService.class, started).create().startCommand(0, 1);
		// The receiver runs on the main looper, so the broadcast reaches the view only after this
		// idle.
		shadowOf(getMainLooper()).idle();
		String title = shadowOf(app).getBroadcastIntents().get(0).getStringExtra("title");
		TextView shown = controller.get().findViewById(R.id.bgmTitle);
		assertEquals(title, shown.getText().toString());

		controller.destroy();
		// onDestroy's stopService is recorded rather than run, and its component names the
		// service.
		assertEquals(BGMService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
