/*
 * Checks that each GATracker.hit writes one log entry under the tag "GAv4" carrying "cd=" with the
 * screen name it was given, in call order. It also checks that GATracker.clear does not stop later
 * hits from being logged.
 */
package net.brivevan.music.exo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GATrackerTest {

	@Test
	public void hitsCarryTheirScreenAndGoOnAfterClear() {
		Context context = RuntimeEnvironment.getApplication();
		GATracker.hit(context, "Main");
		GATracker.hit(context, "Settings");
		GATracker.clear(context);
		GATracker.hit(context, "Player");

		// Read by tag, so only hit entries are counted.
		List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAv4");
		assertEquals(3, hits.size());
		assertTrue(hits.get(0).msg.contains("cd=Main"));
		assertTrue(hits.get(1).msg.contains("cd=Settings"));
		assertTrue(hits.get(2).msg.contains("cd=Player"));
	}
}
