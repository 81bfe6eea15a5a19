/*
 * Checks SingleLayoutDirector's view lookups inside its content view through findViewById, $ and
 * findView, and how they behave with no content view. Also checks that updateMarginTop scales a
 * design margin. Lay only sets a content view when one is given.
 */
package com.fennelin.theme.graphic.gl;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseDimenSize;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.ScaleDimenSize;
import com.fennelin.theme.graphic.util.ImageUtil;
import com.fennelin.theme.graphic.util.ScaleUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SingleLayoutDirectorTest {
	static class Lay extends SingleLayoutDirector {
		Lay(Context c, View v) {
			super(c);
			if (v != null)
				setContentView(v);
		}
	}

	Context ctx = RuntimeEnvironment.getApplication();
	FrameLayout root = new FrameLayout(ctx);
	TextView t = new TextView(ctx);

	/**
	 * FrameLayout.LayoutParams are margin params, which the margin test casts to.
	 */
	Lay lay() {
		t.setId(5);
		root.addView(t, new FrameLayout.LayoutParams(10, 10));
		return new Lay(ctx, root);
	}

	@Test
	public void findsViewsInContent() {
		Lay d = lay();
		assertSame(t, d.findViewById(5));
		assertSame(t, d.$(5));
		assertSame(t, d.findView(5));
		assertNull(d.findView(6));
	}

	@Test
	public void noContentView() {
		Lay d = new Lay(ctx, null);
		// Without content, findView returns null while $ throws NullPointerException, which the
		// catch expects.
		assertNull(d.findView(5));
		try {
			d.$(5);
			fail();
		} catch (NullPointerException e) {
		}
	}

	@Test
	@Config(qualifiers = "w540dp-h960dp-xhdpi")
	public void updateMarginTopScales() {
		// ImageUtil and ScaleUtil hold static scaling state. The finally block puts back SCALE 1
		// and a BaseDimenSize so later tests see the defaults.
		ImageUtil.init(ctx.getResources());
		ScaleUtil.setDefaultBaseDimenSize(new ScaleDimenSize());
		try {
			Lay d = lay();
			((ViewGroup.MarginLayoutParams) t.getLayoutParams()).topMargin = 100;
			d.updateMarginTop(5, 30);
			// The preset margin of 100 does not survive: a design value of 30 on this 540dp xhdpi
			// screen gives 82.
			assertEquals(82, ((ViewGroup.MarginLayoutParams) t.getLayoutParams()).topMargin);
		} finally {
			ImageUtil.SCALE = 1f;
			ScaleUtil.setDefaultBaseDimenSize(new BaseDimenSize());
		}
	}
}
