/*
 * Checks the debug drawing and logging helpers by drawing into Rec, a Canvas that records each
 * rect, line and text call as a string instead of painting. Each helper is gated by the static
 * flags DebugHelper.DEBUG, DRAW_GRID, DrawUtils.DEBUG and LogUtils.DEBUG. The tests switch these
 * on, and off() clears all four after each test so none leaks into the next.
 */
package com.fennelin.theme.graphic.util.debug;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DebugDrawTest {
	static class Rec extends Canvas {
		List<String> log = new ArrayList<>();

		Rec() {
			// A real 400x300 bitmap gives the canvas that size, which drawBaseLine uses to find
			// the middle lines.
			super(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawRect(float l, float t, float r, float b, Paint p) {
			// Coordinates are cut to int so the expected strings need no decimals.
			log.add("rect " + (int) l + "," + (int) t + "," + (int) r + "," + (int) b);
		}

		@Override
		public void drawRect(RectF r, Paint p) {
			log.add("rect " + r.toShortString());
		}

		@Override
		public void drawLine(float a, float b, float c, float d, Paint p) {
			log.add("line " + (int) a + "," + (int) b + "," + (int) c + "," + (int) d);
		}

		@Override
		public void drawText(String s, float x, float y, Paint p) {
			log.add("text " + s + "@" + (int) x + "," + (int) y);
		}
	}

	Rec rec = new Rec();
	Bitmap bm = Bitmap.createBitmap(50, 10, Bitmap.Config.ARGB_8888);
	Context ctx = RuntimeEnvironment.getApplication();

	@After
	public void off() {
		DebugHelper.DEBUG = DebugHelper.DRAW_GRID = DrawUtils.DEBUG = LogUtils.DEBUG = false;
	}

	@Test
	public void debugCanvasOutlinesBitmaps() {
		// With DEBUG off, getCanvas hands back the same canvas. With it on, the canvas comes
		// wrapped in a CanvasWrapper that outlines and labels each bitmap.
		assertSame(rec, DebugHelper.getCanvas(rec));
		DebugHelper.DEBUG = true;
		Canvas c = DebugHelper.getCanvas(rec);
		c.drawBitmap(bm, 100, 200, null);
		// A 50x10 bitmap at (100,200) is outlined from 100,200 to 150,210.
		assertTrue(rec.log.toString(), rec.log.contains("rect 100,200,150,210"));
		// The label gives position and size and sits 7 px above the top, at y 193. For a bitmap at
		// y 5 it is drawn at y 18 instead.
		assertTrue(rec.log.toString(), rec.log.contains("text (100,200)(50,10)@100,193"));
		rec.log.clear();
		c.drawBitmap(bm, 10, 5, null);
		assertTrue(rec.log.toString(), rec.log.contains("text (10,5)(50,10)@10,18"));
		rec.log.clear();
		Matrix m = new Matrix();
		m.setScale(2, 3);
		m.postTranslate(10, 40);
		c.drawBitmap(bm, m, null);
		// Scale 2x3 and then translate (10,40) map the 50x10 bitmap to 10,40 to 110,70, since 50·2
		// = 100 and 10·3 = 30 are added to the offset.
		assertTrue(rec.log.toString(), rec.log.contains("rect 10,40,110,70"));
		rec.log.clear();
		((CanvasWrapper) c).drawBaseLine();
		// The base lines cross at the canvas centre: x 200 over the 300 px height and y 150 over
		// the 400 px width.
		assertEquals("[line 200,0,200,300, line 0,150,400,150]", rec.log.toString());
	}

	@Test
	public void gridNeedsBothFlags() {
		DisplayMetrics dm = new DisplayMetrics();
		dm.widthPixels = 100;
		dm.heightPixels = 60;
		DebugHelper.DRAW_GRID = true;
		DebugHelper.getInstance().drawGrid(rec, dm);
		// DRAW_GRID alone draws nothing; DEBUG must be on as well.
		assertTrue(rec.log.isEmpty());
		DebugHelper.DEBUG = true;
		DebugHelper.getInstance().drawGrid(rec, dm);
		// On a 100x60 screen the grid has 10 lines, among them y 50 and the right edge at x 100.
		assertEquals(10, rec.log.size());
		assertTrue(rec.log.contains("line 0,50,100,50"));
		assertTrue(rec.log.contains("line 100,0,100,60"));
	}

	@Test
	public void drawUtilsRects() {
		DrawUtils.init(ctx);
		DrawUtils.drawDebugRect(rec, new RectF(10, 20, 310, 220), true, "a");
		assertTrue(rec.log.isEmpty());
		DrawUtils.DEBUG = true;
		DrawUtils.drawDebugRect(rec, new RectF(10, 20, 310, 220), true, "a");
		// The order is the outline, then the centre lines at x 160 and y 120. The label at index 4
		// gives width 300, height 200 and the top-left corner.
		assertEquals("rect [10.0,20.0][310.0,220.0]", rec.log.get(0));
		assertEquals("line 160,20,160,220", rec.log.get(1));
		assertEquals("line 10,120,310,120", rec.log.get(2));
		assertTrue(rec.log.get(4), rec.log.get(4).startsWith("text a w:300 h:200 x:10 y:20@"));
		rec.log.clear();
		DrawUtils.drawScreenBounds(rec, 0);
		// drawScreenBounds takes the 720x1280 screen, not the 400x300 canvas, so its centre lines
		// are at x 360 and y 640.
		assertEquals("line 360,0,360,1280", rec.log.get(1));
		assertEquals("line 0,640,720,640", rec.log.get(2));
	}

	@Test
	public void debugLogs() {
		LogUtils.d("T", "x");
		// With LogUtils.DEBUG off, nothing reaches Robolectric's log.
		assertTrue(ShadowLog.getLogsForTag("T").isEmpty());
		LogUtils.DEBUG = true;
		LogUtils.d("T", "x");
		ShadowLog.LogItem i = ShadowLog.getLogsForTag("T").get(0);
		assertEquals(Log.DEBUG, i.type);
		// LogUtils.d appends the calling class, the method and a number after the message.
		assertTrue(i.msg, i.msg.matches("x \\[.* => DebugDrawTest\\.debugLogs-\\d+\\]"));
	}
}
