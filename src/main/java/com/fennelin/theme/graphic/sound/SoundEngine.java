package com.fennelin.theme.graphic.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays short sound effects from raw resources through one shared SoundPool.
 */
public class SoundEngine {

	private static SoundEngine instance;

	private SoundPool soundPool;

	/**
	 * Raw resource id to SoundPool sound id.
	 */
	private Map<Integer, Integer> sounds = new HashMap<Integer, Integer>();

	private SoundEngine() {
		AudioAttributes attrs = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
		soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(attrs).build();
	}

	public static synchronized SoundEngine sharedEngine() {
		if (instance == null) {
			instance = new SoundEngine();
		}
		return instance;
	}

	/**
	 * Loads the effect once; later calls for the same id do nothing.
	 */
	public synchronized void preloadEffect(Context ctx, int resId) {
		if (!sounds.containsKey(resId)) {
			sounds.put(resId, soundPool.load(ctx, resId, 1));
		}
	}

	/**
	 * Loading is asynchronous, so on a device an effect loaded here for the first time may not be
	 * ready and that play is silent; preload it ahead.
	 */
	public synchronized void playEffect(Context ctx, int resId) {
		preloadEffect(ctx, resId);
		soundPool.play(sounds.get(resId), 1f, 1f, 1, 0, 1f);
	}
}
