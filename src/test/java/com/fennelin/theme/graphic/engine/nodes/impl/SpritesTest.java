/*
 * Exercises the concrete sprites on a shared 720 by 1280 bitmap. It checks static drawing of
 * bitmap, battery and colour sprites, and scheduler-driven motion of clouds, locks, slide-in
 * sprites and foams. It also covers reminder taps that reach a host callback and foam drift driven
 * by an accelerometer event. Motion is advanced by hand through the shared CCScheduler, and
 * actions are stopped once a check is done so later ticks leave those sprites alone. Host requests
 * arrive through director(), whose callback records request names in log.
 */
package com.fennelin.theme.graphic.engine.nodes.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

import com.fennelin.ls.theme.theme_minions.R;
import com.fennelin.plugin.theme.container.callback.ContainerCallback;
import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;
import com.fennelin.theme.graphic.engine.actions.CCScheduler;
import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.GuideLockSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseBitmapDecoder;
import com.fennelin.theme.graphic.engine.types.CGPoint;
import com.fennelin.theme.graphic.gl.GDirector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpritesTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(shot);
	private final List<String> log = new ArrayList<String>();

	private static void tick(float... dts) {
		for (float dt : dts) {
			CCScheduler.sharedScheduler().tick(dt);
		}
	}

	private static String pos(CCNode n) {
		return n.getPosition().x + "," + n.getPosition().y;
	}

	private boolean touch(CCNode n, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		boolean r = n.onTouch(e);
		e.recycle();
		return r;
	}

	private boolean tap(CCNode n, float x, float y) {
		// The non-short-circuit & always sends the up, even when the down was refused. The result
		// is true only if both were handled.
		return touch(n, MotionEvent.ACTION_DOWN, x, y) & touch(n, MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * A GDirector stub that neither draws nor handles touches. Only its callback matters: it logs
	 * each startAct request name and ignores unlock.
	 */
	private GDirector director() {
		GDirector d = new GDirector(ctx, 0) {
			@Override
			public void doDraw(Canvas canvas) {
			}

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		};
		d.setCallback(new ContainerCallback() {
			@Override
			public void unlock() {
			}

			@Override
			public void startAct(StartActRequest request) {
				log.add(request.name());
			}
		});
		return d;
	}

	/**
	 * Scans columns left to right over rows y0 to y1 - 1. Returns the first x holding any
	 * non-transparent pixel, or -1 for an empty band.
	 */
	private int leftmostLit(int y0, int y1) {
		for (int x = 0; x < 720; x++) {
			for (int y = y0; y < y1; y++) {
				if (Color.alpha(shot.getPixel(x, y)) > 0) {
					return x;
				}
			}
		}
		return -1;
	}

	@Test
	public void bitmapColourAndBatteryDraw() {
		CCBitmapSprite lock = new CCBitmapSprite(ctx, R.drawable.mininos_lock);
		lock.setPosition(100, 200);
		lock.visit(canvas);
		Bitmap src = new BaseBitmapDecoder().getBitmap(R.drawable.mininos_lock, ctx.getResources());
		// The bitmap is drawn at scale 1 with its top-left at the position: source pixel (48, 60)
		// lands at (100 + 48, 200 + 60).
		assertEquals(src.getPixel(48, 60), shot.getPixel(148, 260));
		BatterySprite battery = new BatterySprite(ctx, R.drawable.mininos_battery_border, R.drawable.mininos_battery);
		battery.setPosition(600, 40);
		battery.onBatteryChange("50", false);
		battery.visit(canvas);
		int fill = new BaseBitmapDecoder().getBitmap(R.drawable.mininos_battery, ctx.getResources()).getPixel(16, 16);
		// At "50", not charging, the fill bitmap is drawn from the sprite's top-left, so its (16,
		// 16) lands at (616, 56). It leaves x 640 empty.
		assertEquals(fill, shot.getPixel(616, 56));
		assertEquals(0, shot.getPixel(640, 56));
		int plain = leftmostLit(40, 72);
		shot.eraseColor(0);
		battery.onBatteryChange("50", true);
		battery.visit(canvas);
		// Charging adds drawing left of the plain battery, whose leftmost lit column in its rows
		// lies past 500.
		assertTrue(plain > 500 && leftmostLit(40, 72) < plain);
		shot.eraseColor(0);
		new CCColorSprite(ctx, R.color.black_a90).visit(canvas);
		// Both far corners take the same colour, so the colour sprite fills the whole canvas.
		assertEquals(0xE6000000, shot.getPixel(0, 0));
		assertEquals(0xE6000000, shot.getPixel(719, 1279));
	}

	@Test
	public void cloudsDriftAcrossAndComeBack() {
		// Each row holds an orientation, the start point and the points expected after each of
		// three one-second ticks. The middle point is where the cloud reappears beyond its
		// starting edge after leaving the screen. The last point shows it moving on from there,
		// e.g. left to right -96 + 408 = 312.
		float[][] cases = {{CloudSprite.LEFT_TO_RIGHT, 0, 50, 408, 50, -96, 50, 312, 50},
				{CloudSprite.RIGHT_TO_LEFT, 624, 50, 264, 50, 720, 50, 312, 50},
				{CloudSprite.TOP_TO_BOTTOM, 30, 0, 30, 640, 30, -96, 30, 592}};
		for (float[] c : cases) {
			CloudSprite cloud = new CloudSprite(ctx, R.drawable.mininos_lock, 2);
			cloud.setOrientation((int) c[0]);
			cloud.setPosition(c[1], c[2]);
			cloud.startAnim();
			cloud.visit(canvas);
			// i takes 3, 5 and 7, reading the (x, y) pair for each tick.
			for (int i = 3; i < 9; i += 2) {
				tick(1);
				assertEquals(c[i] + "," + c[i + 1], pos(cloud));
			}
			// Stopped before the next case so the shared scheduler's later ticks move only the new
			// cloud.
			cloud.stopAllActions();
		}
	}

	@Test
	public void locksBobAndLockTakesTaps() {
		LockSprite lock = new LockSprite(ctx, R.drawable.mininos_lock, () -> log.add("lock"));
		GuideLockSprite guide = new GuideLockSprite(ctx);
		for (CCNode n : new CCNode[] {lock, guide}) {
			n.setPosition(300, 500);
			n.visit(canvas);
		}
		lock.startAnim();
		guide.startAnim();
		// Both sprites rise 15 in the first 0.5 seconds, hold there through 1.5 seconds, and are
		// back at 500 at 2 seconds.
		tick(0.5f);
		assertEquals("300.0,485.0 300.0,485.0", pos(lock) + " " + pos(guide));
		tick(0.5f, 0.5f);
		assertEquals("300.0,485.0 300.0,485.0", pos(lock) + " " + pos(guide));
		tick(0.5f);
		assertEquals("300.0,500.0 300.0,500.0", pos(lock) + " " + pos(guide));
		lock.stopAllActions();
		guide.stopAllActions();
		// The lock's box starts at its position (300, 500): (310, 510) is inside and (290, 510) is
		// left of it. The listener runs on the down alone.
		assertTrue(touch(lock, MotionEvent.ACTION_DOWN, 310, 510));
		assertFalse(touch(lock, MotionEvent.ACTION_DOWN, 290, 510));
		lock.setVisible(false);
		assertFalse(touch(lock, MotionEvent.ACTION_DOWN, 310, 510));
		// A lock made without a listener and never drawn does not take the touch either.
		assertFalse(touch(new LockSprite(ctx, R.drawable.mininos_lock), MotionEvent.ACTION_DOWN, 10, 10));
		assertEquals("[lock]", log.toString());
	}

	@Test
	public void unlockSpriteAndTextSlideInToTheirPoint() {
		UnlockSprite sprite = new UnlockSprite(ctx, R.drawable.mininos_lock, 20, 50);
		UnlockTxtSprite txt = new UnlockTxtSprite(ctx, "unlock", null, 30, 40);
		sprite.setPos(100, 200);
		txt.setPos(50, 300);
		// setPos places each sprite back from its target and transparent: the sprite off by (20,
		// 50), the text only 40 up, both at alpha 0.
		assertEquals("80.0,150.0 0 50.0,260.0 0", pos(sprite) + " " + sprite.getAlpha() + " " + pos(txt) + " " + txt.getAlpha());
		sprite.startAction();
		txt.startAction();
		sprite.visit(canvas);
		txt.visit(canvas);
		int frames = 0;
		// Ticks of 0.033 until the sprite finishes, with 100 as a guard. frames counts the ticks
		// so far, and the && stops it counting past the tick that finished the sprite.
		while (!sprite.isOver && frames++ < 100) {
			tick(0.033f);
			// The text finishes on the 13th tick, between 12 x 0.033 = 0.396 and 0.429 seconds,
			// and stays finished.
			assertEquals(frames > 12, txt.isOver);
		}
		// The sprite needs 25 ticks, more than 0.792 and at most 0.825 seconds. Both sprites end
		// exactly at their targets, fully opaque, with no actions left.
		assertEquals(25, frames);
		assertEquals("100.0,200.0 255 50.0,300.0 255", pos(sprite) + " " + sprite.getAlpha() + " " + pos(txt) + " " + txt.getAlpha());
		assertEquals(0, sprite.numberOfRunningActions() + txt.numberOfRunningActions());
	}

	@Test
	public void remindersShowTheirCountAndATapAsksTheHost() {
		RemindSprite calls = new RemindSprite(ctx, R.drawable.minios_noti, StartActRequest.OPEN_PHONEHISTORY, director());
		NoBgReminderSprite msgs = new NoBgReminderSprite(ctx, R.drawable.minios_noti, 130, 0, StartActRequest.OPEN_SMS, director());
		calls.setPosition(100, 100);
		msgs.setPosition(100, 400);
		calls.missedCall(0);
		msgs.missedMsg(null);
		calls.visit(canvas);
		msgs.visit(canvas);
		// With zero calls and no messages nothing is drawn at these points, and taps are refused.
		assertEquals(0, shot.getPixel(160, 140) | shot.getPixel(160, 440));
		assertFalse(tap(calls, 110, 110) | tap(msgs, 110, 410));
		calls.missedCall(3);
		msgs.missedMsg(Arrays.asList(new LockMissedMsg.MsgBean(), new LockMissedMsg.MsgBean()));
		calls.visit(canvas);
		msgs.visit(canvas);
		assertEquals(Color.WHITE, shot.getPixel(103, 115));
		// With counts set both sprites draw: white near the call sprite's corner, and for the
		// message sprite the pixel near its left edge matches the one at (160, 440).
		assertEquals(shot.getPixel(160, 440), shot.getPixel(103, 415));
		// The call sprite takes a tap at x 110 but not at 232, while the message sprite, given 130
		// as an argument, takes one at 232.
		assertTrue(tap(calls, 110, 110));
		assertFalse(tap(calls, 232, 110));
		assertTrue(tap(msgs, 232, 410));
		// A down that moves out to x 400 before an up back inside produces no request, so the log
		// holds just the two taps.
		touch(calls, MotionEvent.ACTION_DOWN, 110, 110);
		touch(calls, MotionEvent.ACTION_MOVE, 400, 110);
		touch(calls, MotionEvent.ACTION_UP, 110, 110);
		assertEquals("[OPEN_PHONEHISTORY, OPEN_SMS]", log.toString());
	}

	@Test
	public void foamsPulseAndDriftWithTheAccelerometer() {
		FoamSprite foam = new FoamSprite(ctx, 20, 10, 10, 0, 1);
		foam.startAnim();
		foam.visit(canvas);
		// Alpha and blur radius after each 5-second tick: visible with blur 2 at 5 and 10 seconds,
		// hidden with blur 10 at 15, and visible again at 20.
		String[] want = {"100 2.0", "100 2.0", "0 10.0", "100 2.0"};
		for (String w : want) {
			tick(5);
			assertEquals(w, foam.getAlpha() + " " + foam.getBlurRadius());
		}
		foam.stopAllActions();
		SensorManager sm = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
		// An accelerometer is added to the shadow sensor manager so registerWithAccelerometer has
		// one to register with and events can be sent through it.
		Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).addSensor(acc);
		FoamSprites foams = new FoamSprites(ctx);
		foams.registerWithAccelerometer();
		foams.visit(canvas);
		tick(9);
		List<CGPoint> start = new ArrayList<CGPoint>();
		for (CCNode n : foams.getChildren()) {
			start.add(n.getPosition());
		}
		// A reading of x -5 and y 5 moves every foam toward larger x and y over the next two
		// draws, by more than 10 in total.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[] {-5, 5, 0}).setTimestamp(1).build());
		foams.visit(canvas);
		foams.visit(canvas);
		float moved = 0;
		for (int i = 0; i < start.size(); i++) {
			CGPoint p = foams.getChildren().get(i).getPosition();
			assertTrue(p.x >= start.get(i).x && p.y >= start.get(i).y);
			moved += p.x - start.get(i).x + p.y - start.get(i).y;
		}
		assertTrue(moved > 10);
		foams.unregisterWithAccelerometer();
		// foams itself is the registered listener, and it is gone after unregistering.
		assertFalse(shadowOf(sm).hasListener(foams));
		foams.cleanup();
	}
}
