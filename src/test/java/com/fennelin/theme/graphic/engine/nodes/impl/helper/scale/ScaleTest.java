/*
 * Checks design-size scaling on a 320dp hdpi screen, 480 pixels wide. After ImageUtil.init,
 * ScaleDimenSize maps 100 to 66.67, two thirds, and ScaleBitmapDecoder shrinks a bitmap by the
 * same factor.
 */
package com.fennelin.theme.graphic.engine.nodes.impl.helper.scale;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.fennelin.ls.theme.theme_minions.R;
import com.fennelin.theme.graphic.util.ImageUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class ScaleTest {
	/**
	 * ImageUtil.SCALE is static and init changes it, so its value is saved here and restored after
	 * the test.
	 */
	private final float scale = ImageUtil.SCALE;

	@After
	public void restore() {
		ImageUtil.SCALE = scale;
	}

	@Test
	public void designValuesAndBitmapsScaleToA480WideScreen() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		assertEquals(480, dm.widthPixels);
		ImageUtil.init(res);
		assertEquals(66.67f, new ScaleDimenSize().getDimenSize(dm, 100), 0.01f);
		Bitmap border = ScaleBitmapDecoder.getInstance().getBitmap(R.drawable.mininos_battery_border, res);
		// 64 x 2/3 = 42.67 and 32 x 2/3 = 21.33, so the sizes round to the nearest pixel: 43 by
		// 21.
		assertEquals("64x32 at two thirds", "43x21", border.getWidth() + "x" + border.getHeight());
	}
}
