/*
 * End-to-end checks of the minions theme's main jobs through ThemeBase: the first frame, idle
 * animation and music, clock and weather, battery, missed calls and messages, unlock, the guide
 * and release. Each test calls the director the way the container would, runs frames or ticks,
 * then compares pixels at fixed points, the request list, unlock sounds or the media player's
 * state. Some tests wait just over two seconds of real time, so they rely on the wall clock that
 * drawFrame reads.
 */
package com.fennelin.ls.theme.theme_minions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;

import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg.MsgBean;
import com.fennelin.plugin.theme.container.service.impl.Weather;
import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.gl.Director;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ThemeJobsTest extends ThemeBase {
	/**
	 * Drawable ids of the digit images, indexed by the digit each shows; NodeRulesTest reads this
	 * too.
	 */
	static final int[] DIGITS = {R.drawable.mininos_zero, R.drawable.mininos_one, R.drawable.mininos_two, R.drawable.mininos_three,
			R.drawable.mininos_four, R.drawable.mininos_five, R.drawable.mininos_six, R.drawable.mininos_seven,
			R.drawable.mininos_eight, R.drawable.mininos_nine};

	@Test
	public void load() {
		// The ThemeName annotation has runtime retention, so it can be read here, and its value
		// must match exactly.
		assertEquals("小黄人", ThemeMinionsDirector.class.getAnnotation(Director.ThemeName.class).value());
		assertEquals(BG, px(20, 600));
		assertEquals(BG, px(719, 1279));
		assertEquals(0xffffe14d, px(359, 253));
		assertTrue(left(320, 420) < 200);
		assertEquals(0xffe0f7f5, px(634, 28));
		assertEquals(SWITCH, px(321, 962));
		assertEquals(LOCK, px(148, 1220));
		// The minion's still frame, before any idle animation starts.
		assertEquals("still frame", 0xffff8a3d, px(360, 720));
	}

	/** Distinct minion colours over ten 0.1 s frames. */
	int kinds() {
		// One colour at the minion's centre across ten frames means it is still; more than one
		// means it is animating.
		Set<Integer> s = new HashSet<Integer>();
		for (int i = 0; i < 10; i++) {
			tick(0.1f);
			frame();
			s.add(px(360, 720));
		}
		return s.size();
	}

	MediaPlayer player() throws Exception {
		return (MediaPlayer) get(d, "mediaPlayer");
	}

	@Test
	public void idle() throws Exception {
		// During the first two seconds the minion stays still and the music stays off.
		assertEquals(1, kinds());
		MediaPlayer first = player();
		assertFalse(first.isPlaying());
		// After two idle seconds a frame starts looping music in a new player, and the player it
		// replaces must be released.
		Thread.sleep(2100);
		frame();
		assertTrue(player().isPlaying() && player().isLooping());
		assertEquals("replaced player released", State.END, shadowOf(first).getState());
		assertTrue(kinds() > 1);
		// Pause stops both music and animation, and resume doesn't restart them at once; only
		// after another two idle seconds do they start again.
		d.onPause();
		assertFalse(player().isPlaying());
		assertEquals(1, kinds());
		d.onResume();
		assertEquals(1, kinds());
		assertFalse(player().isPlaying());
		Thread.sleep(2100);
		frame();
		assertTrue(player().isPlaying() && player().isLooping());
		assertTrue(kinds() > 1);
	}

	@Test
	public void timeAndWeather() {
		int date = left(320, 420);
		d.onWeatherChange(new Weather("Sunny"));
		long m;
		// Repeats until one pass fits within a single wall-clock minute, so m is the minute the
		// drawn clock shows.
		do {
			m = System.currentTimeMillis() / 60000;
			d.onTimeChange();
			frame();
		} while (m != System.currentTimeMillis() / 60000);
		// Once weather arrives, the date row starts further left than before.
		assertTrue(left(320, 420) < date);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(m * 60000);
		int h = c.get(Calendar.HOUR_OF_DAY), n = c.get(Calendar.MINUTE);
		// Each digit is 64x100 at y 203 and the matching x; at 09:45, ds is 0, 9, 4, 5.
		int[] xs = {218, 282, 374, 438}, ds = {h / 10, h % 10, n / 10, n % 10};
		for (int i = 0; i < 4; i++) {
			// The digit image drawn over background, since transparent parts of the drawn digit
			// show BG.
			Bitmap want = Bitmap.createBitmap(64, 100, Bitmap.Config.ARGB_8888);
			Canvas cv = new Canvas(want);
			cv.drawColor(BG);
			cv.drawBitmap(BitmapFactory.decodeResource(d.getResource(), DIGITS[ds[i]]), 0, 0, null);
			assertTrue("digit " + i, Bitmap.createBitmap(shot, xs[i], 203, 64, 100).sameAs(want));
		}
	}

	@Test
	public void battery() {
		d.onBatteryChange("50", false);
		frame();
		int half = left(12, 44);
		// At 50 the bar colour reaches x 660 but not 670; at 100 it reaches 680.
		assertEquals(0xff4caf50, px(660, 28));
		assertEquals(BG, px(670, 28));
		d.onBatteryChange("100", false);
		frame();
		int full = left(12, 44);
		assertEquals(0xff4caf50, px(680, 28));
		// Each step, a higher level and then charging, moves the row's leftmost drawn pixel
		// further left.
		assertTrue(full < half);
		d.onBatteryChange("100", true);
		frame();
		assertTrue(left(12, 44) < full);
	}

	@Test
	public void missedCallsAndMessages() {
		d.missedCall(3);
		d.missedMsg(Arrays.asList(new MsgBean(), new MsgBean()));
		frame();
		// Both panels show once the counts are positive; a tap on the call panel asks for call
		// history and one on the message panel for SMS, in that order.
		assertEquals(PANEL, px(660, 790));
		assertEquals(PANEL, px(650, 1040));
		assertEquals(0xfffff3c4, px(260, 850));
		// The colour must appear somewhere in each box rather than at one pixel, so its exact
		// place within the box is free.
		assertTrue(has(0xfffe717f, 332, 610, 688, 810));
		assertTrue(has(0xfffe717f, 386, 898, 678, 1058));
		tap(600, 700);
		assertEquals(Arrays.<Object>asList(StartActRequest.OPEN_PHONEHISTORY), asks);
		tap(600, 1000);
		assertEquals(Arrays.<Object>asList(StartActRequest.OPEN_PHONEHISTORY, StartActRequest.OPEN_SMS), asks);
	}

	@Test
	public void unlock() {
		// A 50 px drag is below the threshold, and the drag starting at x 250 doesn't unlock
		// either.
		drag(320, 960, 1010);
		drag(250, 960, 1200);
		assertEquals(0, sounds());
		frame();
		drag(320, 960, 1110);
		assertEquals(1, sounds());
		// Shortly after the unlock sound, the switch has slid down over y 1050.
		tick(0.07f);
		frame();
		assertNotEquals("switch slides down", BG, px(320, 1050));
		// A second drag within the guard doesn't unlock again: still one sound and one unlock
		// request.
		drag(320, 960, 1110);
		tick(0.3f);
		frame();
		assertEquals(1, sounds());
		assertEquals(Collections.<Object>singletonList("unlock"), asks);
		assertEquals("minion's unlock frame", 0xffa57cf0, px(360, 720));
	}

	@Test
	public void guide() {
		assertEquals(LOCK, px(148, 1220));
		// Tapping the lock icon shows the guide and darkens the background's blue; a second tap
		// hides it again.
		tap(148, 1220);
		frame();
		assertEquals(Color.WHITE, px(292, 940));
		assertTrue(Color.blue(px(20, 600)) < 0x10);
		tap(148, 1220);
		frame();
		assertEquals(SWITCH, px(292, 940));
		assertEquals(BG, px(20, 600));
		drag(320, 960, 1110);
		tick(0.3f);
		frame();
		// After an unlock the lock icon is gone, and a new director in the same process still
		// hides it, because the guide flag is static.
		assertEquals(BG, px(148, 1220));
		d.release();
		d = make();
		frame();
		assertEquals(BG, px(148, 1220));
	}

	/**
	 * Collects n and all its descendants depth first; a null children list ends that branch.
	 */
	static void nodes(CCNode n, List<CCNode> out) {
		out.add(n);
		if (n.getChildren() != null) {
			for (CCNode c : n.getChildren()) {
				nodes(c, out);
			}
		}
	}

	@Test
	public void release() throws Exception {
		drag(320, 960, 1110);
		List<CCNode> all = new ArrayList<CCNode>();
		nodes((CCNode) get(d, "ccNode"), all);
		int n = 0;
		for (CCNode c : all) {
			n += c.numberOfRunningActions();
		}
		// A drag leaves at least three actions running in the tree; release must stop all of them
		// and end the media player.
		assertTrue(n >= 3);
		MediaPlayer p = player();
		d.release();
		assertEquals(State.END, shadowOf(p).getState());
		// Already released, so tearDown skips it.
		d = null;
		for (CCNode c : all) {
			assertEquals(0, c.numberOfRunningActions());
		}
	}
}
