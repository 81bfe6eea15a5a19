/*
 * Draws FrameSprite, CCLabel and UnlockSpriteMoveDownImpl onto a 720 by 1280 bitmap and checks
 * pixels or positions. This covers frame selection, label placement, skew, frame replacement and
 * drag-to-unlock. The drag test wires in a GDirector stub whose ContainerCallback records unlock
 * calls and startAct request names, so the host side is seen only through the log.
 */
package com.fennelin.theme.graphic.engine.nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.fennelin.ls.theme.theme_minions.R;
import com.fennelin.plugin.theme.container.callback.ContainerCallback;
import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.theme.graphic.gl.GDirector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpriteTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
	private final List<String> log = new ArrayList<String>();

	private static Bitmap solid(int color) {
		Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	/**
	 * Every touch lands at x 140, so the drag test varies only y.
	 */
	private boolean touch(CCNode n, int action, float y) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, 140, y, 0);
		boolean r = n.onTouch(e);
		e.recycle();
		return r;
	}

	@Test
	public void frameSpriteDrawsItsCurrentFrameAndLabelItsText() {
		FrameSprite f = new FrameSprite(ctx, Arrays.asList(solid(Color.RED), solid(Color.GREEN)));
		f.setPosition(10, 10);
		// Frame index 1 is the green bitmap, drawn with its top-left at (10, 10).
		f.setFrame(1);
		CCLabel label = new CCLabel(ctx, "88", null, 40);
		label.setPosition(100, 200);
		Canvas c = new Canvas(shot);
		f.visit(c);
		label.visit(c);
		assertEquals(Color.GREEN, shot.getPixel(15, 15));
		// The label is placed by its bottom-left corner: its text sits in the w by h box that ends
		// at y 200. The loop counts pixels there with alpha above 128.
		int w = (int) label.getContentSize().width, h = (int) label.getContentSize().height, lit = 0;
		for (int x = 100; x < 100 + w; x++) {
			for (int y = 200 - h; y < 200; y++) {
				lit += Color.alpha(shot.getPixel(x, y)) > 128 ? 1 : 0;
			}
		}
		assertTrue(w > 20 && h > 20 && lit > 50);
		// The bounding box, like the drawing, extends up from the position, so its centre is (100
		// + w/2, 200 - h/2).
		assertTrue(label.getBoundingBox().contains(100 + w / 2, 200 - h / 2));
	}

	@Test
	public void skewOnOneAxisIsDrawn() {
		FrameSprite f = new FrameSprite(ctx, Arrays.asList(solid(Color.RED)));
		f.setPosition(10, 10);
		f.setSkewX(1);
		f.visit(new Canvas(shot));
		// With skewX 1 the 10 by 10 square's row at y 11 is shifted left. x 7, left of the
		// unskewed square, is red, while x 17, inside it, is empty.
		assertEquals(Color.RED, shot.getPixel(7, 11));
		assertEquals(0, shot.getPixel(17, 11));
	}

	@Test
	public void setFramesLeavesTheCallersBitmapsAlone() {
		List<Bitmap> mine = new ArrayList<Bitmap>(Arrays.asList(solid(Color.RED), solid(Color.GREEN)));
		// Replacing frames, with resource ids on one sprite and with a new list on another, must
		// leave the caller's list and bitmaps untouched. The second sprite, at the default
		// position, then shows the blue frame at (5, 5).
		new FrameSprite(ctx, mine).setFrames(R.drawable.mininos_lock, R.drawable.mininos_lock);
		FrameSprite f = new FrameSprite(ctx, mine);
		f.setFrames(Arrays.asList(solid(Color.BLUE)));
		f.visit(new Canvas(shot));
		assertEquals(Color.BLUE, shot.getPixel(5, 5));
		assertEquals(2, mine.size());
		assertFalse(mine.get(0).isRecycled() || mine.get(1).isRecycled());
	}

	@Test
	public void dragDownFarEnoughAsksTheHostToUnlock() {
		GDirector director = new GDirector(ctx, 0) {
			@Override
			public void doDraw(Canvas canvas) {
			}

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		};
		director.setCallback(new ContainerCallback() {
			@Override
			public void unlock() {
				log.add("unlock");
			}

			@Override
			public void startAct(StartActRequest request) {
				log.add(request.name());
			}
		});
		UnlockSpriteMoveDownImpl s = new UnlockSpriteMoveDownImpl(ctx, R.drawable.mininos_lock, director, 100);
		s.setStartPosition(100, 100);
		s.visit(new Canvas(shot));
		assertTrue(touch(s, MotionEvent.ACTION_DOWN, 140));
		touch(s, MotionEvent.ACTION_MOVE, 120);
		// Moving up from the down point is clamped: the sprite stays at its start y of 100.
		assertEquals(100, s.getPosition().y, 0);
		touch(s, MotionEvent.ACTION_MOVE, 239);
		// A 99-pixel drag down moves the sprite by exactly 99.
		assertEquals(199, s.getPosition().y, 0);
		// Releasing there asks nothing of the host and snaps the sprite straight back to 100
		// without a tick.
		assertTrue(touch(s, MotionEvent.ACTION_UP, 239));
		assertEquals("[]", log.toString());
		assertEquals(100, s.getPosition().y, 0);
		touch(s, MotionEvent.ACTION_DOWN, 140);
		touch(s, MotionEvent.ACTION_MOVE, 400);
		// A 260-pixel drag stops the sprite at 202, and releasing from there calls unlock once.
		assertEquals(202, s.getPosition().y, 0);
		assertTrue(touch(s, MotionEvent.ACTION_UP, 400));
		assertEquals("[unlock]", log.toString());
		s.resetPosition();
		// After resetPosition a down at y 300 misses the sprite, so the later move and up are
		// ignored: there is no second unlock and y stays 100.
		assertFalse(touch(s, MotionEvent.ACTION_DOWN, 300));
		touch(s, MotionEvent.ACTION_MOVE, 500);
		assertFalse(touch(s, MotionEvent.ACTION_UP, 500));
		assertEquals("[unlock] 100.0", log + " " + s.getPosition().y);
	}
}
