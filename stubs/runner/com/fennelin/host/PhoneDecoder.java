// Stand-in for the phone's media decoder: Robolectric's MediaPlayer prepares only sources whose media info is
// registered, so this registers the theme's talk sound (one second long) before the theme is built.
package com.fennelin.host;

import android.content.Context;

import com.fennelin.ls.theme.theme_minions.R;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public final class PhoneDecoder {

	public static void register(Context ctx) {
		// MediaPlayer.create(ctx, id) reads a raw resource by this address.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + ctx.getPackageName() + "/" + R.raw.talk),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}
}
