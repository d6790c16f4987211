/*
 * Plays background music through one MediaPlayer that the service creates lazily, reuses by
 * resetting, and releases in onDestroy. onStartCommand routes a START_PLAY intent to play(), which
 * draws a random bundled track, and a START_SELECTED_PLAY intent to playSelectedMusic, which plays
 * the BGM passed as the selectedBgm extra. Both prepare asynchronously, broadcast a refresh_bgm
 * intent with the track title once prepared, start playback, and two seconds after completion call
 * play() for a random next track. The isPlaying flag they share makes requests that arrive while a
 * track is loaded do nothing.
 */
package net.brivevan.music.exo.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.brivevan.music.exo.PrefManager;
import net.brivevan.music.exo.model.BGM;

public class BGMService extends Service {

	/**
	 * Boolean extra keys read by onStartCommand; if an intent sets both, START_PLAY wins.
	 */
	public static String START_SELECTED_PLAY = "START_SELECTED_PLAY";
	public static String START_PLAY = "START_PLAY";
    private boolean isPlaying = false;
	/**
	 * Static across service instances. Starting at 0, the first random pick is never key 1.
	 */
	private static int prevBgmIndex = 0;
	private BGM bgm = null;
	private int bgmIndex = 0;

	/**
	 * Keyed by a positive number; each BGM's id is that key negated, which is how
	 * playSelectedMusic maps a negative id back to its asset.
	 */
	private static Map<Integer, BGM> bgmMap = new HashMap<>();
	/**
	 * Keys in the random rotation; keys 3 and 4 are reachable only through a selected play.
	 */
	private static int[] bgmIdArray = new int[] {1, 2, 5, 6, 7, 8};
	private MediaPlayer mediaPlayer = null;

	static{
		BGM bgm = new BGM(-8, "standalone.mp3", "Growl");
		bgmMap.put(8, bgm);

		bgm = new BGM(-1, "Overdose.mp3", "Overdose");
		bgmMap.put(1, bgm);

		bgm = new BGM(-2, "Call me Baby.mp3", "Call Me Baby");
		bgmMap.put(2, bgm);

		bgm = new BGM(-3, "LOVE ME RIGHT.mp3", "LOVE ME RIGHT");
		bgmMap.put(3, bgm);

		bgm = new BGM(-4, "go-for-it.mp3", "Go for It");
		bgmMap.put(4, bgm);

		bgm = new BGM(-5, "happy-digital-anthem.mp3", "Happy Digital Anthem");
		bgmMap.put(5, bgm);

		bgm = new BGM(-6, "big-room.mp3", "Big Room");
		bgmMap.put(6, bgm);

		bgm = new BGM(-7, "beautiful-moments.mp3", "Beautiful Moments");
		bgmMap.put(7,bgm);
	}

	public BGMService() {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null && intent.getBooleanExtra(START_PLAY, false)) {
            play();
        } else if(intent != null && intent.getBooleanExtra(START_SELECTED_PLAY, false)) {
			final BGM selectedBgm = (BGM) intent.getSerializableExtra("selectedBgm");
			playSelectedMusic(selectedBgm);
		}
        // With START_NOT_STICKY, a service the system kills is not recreated just to receive a
        // null intent.
        return Service.START_NOT_STICKY;
	}

	private void playSelectedMusic(final BGM selectedBgm) {
        if(!isPlaying) {
            if (mediaPlayer == null) {
                mediaPlayer  = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            } else {
                // reset returns a reused player to the idle state so that a new data source can be
                // set.
                mediaPlayer.reset();
            }

            boolean isBgmReady = false;
            try {
            	// A negative id names a bundled asset: id -3 looks up key 3 and opens sample/LOVE
            	// ME RIGHT.mp3; any other id uses the file name as a path or URI.
            	if(selectedBgm.getId() < 0) {
		            BGM bgm = bgmMap.get(-selectedBgm.getId());

		            if (bgm != null) {
			            AssetFileDescriptor descriptor = getAssets().openFd("sample/" + bgm.getFileName());
			            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			            // Once setDataSource returns, the player holds its own reference, so the
			            // descriptor can be closed.
			            descriptor.close();

			            isBgmReady = true;
		            }
	            } else if(selectedBgm.getFileName() != null) {
		            mediaPlayer.setDataSource(selectedBgm.getFileName());
		            isBgmReady = true;
	            }

                // When no source could be set, isPlaying stays false, so a later command can try
                // again.
                if(isBgmReady) {
                    mediaPlayer.setLooping(false);
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setVolume(0.4f, 0.4f);

                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            Intent intent = new Intent("refresh_bgm");
                            intent.putExtra("title", selectedBgm.getTitle());
                            sendBroadcast(intent);

                            mediaPlayer.start();
                        }
                    });

                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Waits 2 seconds without blocking; the rotation continues only
                            // when the BGM preference is on and no stop() came in between.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    isPlaying = false;
                                    if (mediaPlayer != null && PrefManager.isBgmOn()) {
                                        play();
                                    }
                                }
                            }, 2000);
                        }
                    });
                    isPlaying = true;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
	}

	private void play() {
        if(!isPlaying) {
			if(mediaPlayer == null) {
				mediaPlayer  = new MediaPlayer();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			} else {
				mediaPlayer.reset();
			}

			try {
				do {
					// Math.random() times 6 floors to an index from 0 to 5; drawing again until
					// the index differs from the last one keeps a track from playing twice in a
					// row, and the loop needs at least two entries to end.
					bgmIndex = (int)(Math.random()*bgmIdArray.length);
				}while(bgmIndex == prevBgmIndex);

				// Stored statically, so a new service instance also avoids repeating the last
				// track.
				prevBgmIndex = bgmIndex;
				// The prepared listener reads the bgm field when preparation ends, so the field
				// must still hold this track then.
				bgm = bgmMap.get(bgmIdArray[bgmIndex]);

				if(bgm != null) {
					AssetFileDescriptor descriptor = getAssets().openFd("sample/" + bgm.getFileName());
					mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
					descriptor.close();

					mediaPlayer.setLooping(false);
					mediaPlayer.prepareAsync();
					mediaPlayer.setVolume(0.4f, 0.4f);

					mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						@Override
						public void onPrepared(MediaPlayer mp) {
							Intent intent = new Intent("refresh_bgm");
							intent.putExtra("title", bgm.getTitle());
							sendBroadcast(intent);

							mediaPlayer.start();
						}
					});

					// Unlike the selected path, this chain does not check the BGM preference, so
					// shuffled play continues until stop.
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							// Wait 2 seconds for play the next bgm
							new Handler().postDelayed(new Runnable() {
								public void run() {
									isPlaying = false;
									if (mediaPlayer != null) {
										play();
									}
								}
							}, 2000);
						}
					});
					isPlaying = true;
				}
			} catch(IllegalArgumentException e) {
				e.printStackTrace();
			} catch(IllegalStateException e) {
				e.printStackTrace();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Releasing the player here ends playback, and pending completion runnables then skip
		// play() because they find mediaPlayer null.
		stop();
	}

	private void stop() {
		// Acts when a player was made, also one whose track never started; the player is released,
		// so the next play creates a new one.
		if(mediaPlayer != null) {
			isPlaying = false;
			if(mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			stopForeground(true);
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is not supported; the service is driven only through started intents.
		return null;
	}
}
