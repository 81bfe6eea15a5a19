/*
 * Checks GUtil's background scaling and MathUtil's geometry against the theme's drawables. The at
 * helper scales a drawable with one GScaleType and reads the alpha at one screen pixel. Each crop
 * mode is then told apart by where the opaque switch or dot lands on the result. The polygon and
 * circle tests use small hand-made shapes whose answers can be worked out by hand.
 */
package com.fennelin.theme.graphic.util;

import static com.fennelin.theme.graphic.util.GScaleType.*;
import static org.junit.Assert.*;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.fennelin.ls.theme.theme_minions.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GeometryTest {
	static final int SW = R.drawable.mininos_unlock1, DOT = R.drawable.mininos_dot;
	Resources res = RuntimeEnvironment.getApplication().getResources();

	// Alpha at a screen point; the switch (in SW) and the dot (in DOT) are the only opaque parts.
	int at(GScaleType t, int id, int x, int y) {
		Bitmap b = GUtil.scaleBg(t, res, id);
		// at accepts only an exact 720x1280 result, so it is used only for modes that fill the
		// screen exactly.
		assertEquals(720, b.getWidth());
		assertEquals(1280, b.getHeight());
		// The unsigned shift keeps the top byte of the ARGB pixel, its alpha, with no sign
		// extension.
		return b.getPixel(x, y) >>> 24;
	}

	@Test
	public void backgroundCoversScreen() {
		assertEquals(720, GUtil.scaleBg(res, R.drawable.mininos_bg).getWidth());
		Bitmap b = GUtil.scaleBg(res, SW);
		assertEquals(1280, b.getHeight());
		assertEquals(720, b.getWidth());
		// With no scale type, the switch lands near x 440, while the CENTER crop below puts it
		// near x 150, so the default is not a centre crop.
		assertEquals(255, b.getPixel(440, 900) >>> 24);
		assertEquals(0, b.getPixel(150, 900) >>> 24);
	}

	@Test
	public void crops() {
		assertEquals(255, at(CENTER, SW, 150, 900));
		assertEquals(0, at(CENTER, SW, 440, 900));
		assertEquals(0, at(CENTER, SW, 100, 900));
		assertEquals(255, at(CENTER, DOT, 360, 600));
		assertEquals(0, at(CENTER, DOT, 360, 300));
		assertEquals(0, at(CENTER, DOT, 360, 1000));
		// The dot shows at y 1100 when cropping from the top, at 600 from the centre and at 100
		// from the bottom. These are steps of 500 px, as when the scaled drawable is 1000 px
		// taller than the screen.
		assertEquals(255, at(LEFT_TOP, DOT, 360, 1100));
		assertEquals(255, at(RIGHT_TOP, SW, 100, 900));
		assertEquals(255, at(lEFT_BOTTOM, DOT, 360, 100));
		assertEquals(0, at(lEFT_BOTTOM, DOT, 360, 300));
		assertEquals(255, at(RIGHT_BOTTOM, SW, 100, 900));
		assertEquals(255, at(RIGHT_BOTTOM, DOT, 360, 100));
	}

	// The background scales to 641x1140: the centre crop starts at x 0.
	@Test
	@Config(qualifiers = "w320dp-h570dp-xhdpi")
	public void centreCropOnePixelWider() {
		Bitmap b = GUtil.scaleBg(CENTER, res, R.drawable.mininos_bg);
		// At xhdpi the 320x570 dp screen is 640x1140 px, and the crop must return exactly that,
		// not the 641 px scaled width.
		assertEquals(640, b.getWidth());
		assertEquals(1140, b.getHeight());
	}

	@Test
	public void matchKeepsCoverFitStretches() {
		// MATCH_WIDTH and MATCH_HEIGHT give 825 and 2571 px on the checked side, so these modes do
		// not cut the result to the screen size.
		assertEquals(825, GUtil.scaleBg(MATCH_WIDTH, res, SW).getWidth());
		assertEquals(2571, GUtil.scaleBg(MATCH_HEIGHT, res, DOT).getHeight());
		// FIT_XY fills 720x1280 as at requires, but moves the switch to x 170, where the centre
		// crop has it near 150.
		assertEquals(255, at(FIT_XY, SW, 170, 900));
		assertEquals(0, at(FIT_XY, SW, 440, 900));
		assertEquals(1116, GUtil.scaleToSW(res, SW).getHeight());
	}

	@Test
	public void pointInPolygon() {
		// An L-shaped hexagon: the 10x10 square with the 6x6 block from (4,4) to (10,10) cut out,
		// so (8,8) falls in the notch.
		PointF[] l = { new PointF(0, 0), new PointF(10, 0), new PointF(10, 4), new PointF(4, 4), new PointF(4, 10), new PointF(0, 10) };
		assertTrue(MathUtil.isPointIn(2, 8, l));
		assertTrue(MathUtil.isPointIn(8, 2, l));
		assertFalse(MathUtil.isPointIn(8, 8, l));
		assertFalse(MathUtil.isPointIn(-1, 2, l));
		// Points on the boundary, the vertex (4,10) and the side point (0,5), count as inside. A
		// polygon with no points contains nothing.
		assertTrue(MathUtil.isPointIn(4, 10, l));
		assertTrue(MathUtil.isPointIn(0, 5, l));
		assertFalse(MathUtil.isPointIn(0, 0, new PointF[0]));
	}

	@Test
	public void circles() {
		// The answers are in degrees, reading the last pair as the centre. Unit vectors along x
		// and y about the origin are 90 apart, and (3,2) and (-1,2) lie on opposite sides of
		// (1,2), giving 180.
		assertEquals(90, MathUtil.getRotation(1, 0, 0, 1, 0, 0), 1e-3);
		assertEquals(180, MathUtil.getRotation(3, 2, -1, 2, 1, 2), 1e-3);
		// Radius 100 at 90 degrees about (5,5) gives x 5 + 100·cos 90 = 5 and y 5 + 100·sin 90 =
		// 105, so the angle grows towards +y.
		PointF p = MathUtil.getCirlePoint(100, 90, 5, 5);
		assertEquals(5, p.x, 0.1);
		assertEquals(105, p.y, 0.1);
		// Radius 5 about the origin at 3: sqrt(25 - 9) = 4, giving x -4 on the left and y 4 below.
		// At 6 the root is of -11, hence NaN.
		assertEquals(-4, MathUtil.getCircleLeftX(5, 0, 0, 3), 1e-4);
		assertEquals(4, MathUtil.getCircleDownY(5, 0, 0, 3), 1e-4);
		assertTrue(Float.isNaN(MathUtil.getCircleLeftX(5, 0, 0, 6)));
	}
}
