/*
 * Shows the title of the background track. onCreate loads the layout, readies preferences and
 * records a "Main" screen hit. It then registers a receiver that copies each "refresh_bgm"
 * broadcast's "title" extra into the bgmTitle view, and starts BGMService asking it to play.
 * onDestroy stops the service and undoes the rest.
 */
package net.brivevan.music.exo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import net.brivevan.music.exo.service.BGMService;

public class MainActivity extends Activity {

	private final BroadcastReceiver bgmReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			((TextView) findViewById(R.id.bgmTitle)).setText(intent.getStringExtra("title"));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Must run before any isBgmOn call, which reads the static prefs field this sets.
		PrefManager.init(this);
		GATracker.hit(this, "Main");

		// Registered before the service is started, so a title sent from that start already has a
		// listener.
		registerReceiver(bgmReceiver, new IntentFilter("refresh_bgm"), RECEIVER_NOT_EXPORTED);
		startService(new Intent(this, BGMService.class).putExtra(BGMService.START_PLAY, true));
	}

	@Override
	protected void onDestroy() {
		stopService(new Intent(this, BGMService.class));
		unregisterReceiver(bgmReceiver);
		GATracker.clear(this);
		super.onDestroy();
	}
}
