/*
 * Checks CCNode's tree behaviour: drawing order by z, how a child's transform combines with its
 * parent's, and how touches are hit-tested and routed to click and touch listeners. Nodes come
 * from node(), which logs its name on each draw and "click" plus its name on each click. Each test
 * therefore reads order from the one shared log.
 */
package com.fennelin.theme.graphic.engine.nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CCNodeTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
	private final List<String> log = new ArrayList<String>();

	/**
	 * Every node is 100 by 100 at the given point. The name is logged after super.doDraw, so the
	 * log shows the order in which nodes were actually drawn.
	 */
	private CCNode node(String name, float x, float y) {
		CCNode n = new CCNode(ctx) {
			@Override
			public void doDraw(Canvas c) {
				super.doDraw(c);
				log.add(name);
			}
		};
		n.setPosition(x, y);
		n.setContentSize(100, 100);
		n.setOnClickListener(src -> log.add("click " + name));
		return n;
	}

	/**
	 * Builds a single-pointer event at (x, y) with down and event time 0, returns what onTouch
	 * returned, and recycles the pooled event.
	 */
	private static boolean touch(CCNode n, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		boolean r = n.onTouch(e);
		e.recycle();
		return r;
	}

	@Test
	public void drawsTreeByZOrderAndCombinesTransforms() {
		CCNode root = node("root", 10, 20);
		CCNode hidden = node("hidden", 0, 0);
		hidden.addChild(node("underHidden", 0, 0));
		hidden.setVisible(false);
		CCNode a = node("a", 5, 5);
		root.addChild(node("top", 0, 0), 2);
		root.addChild(node("back", 0, 0), -1);
		root.addChild(a, 1);
		root.addChild(node("b", 0, 0), 1);
		root.addChild(hidden, 3);
		root.addChild(node("front", 0, 0));
		root.setScale(2);
		root.setRotation(30);
		root.setSkewX(0.1f);
		a.setScale(0.5f);
		a.setRotation(15);
		a.setSkewX(0.2f);
		root.visit(canvas);
		// Children with negative z draw before the parent and the rest after it, lowest z first. a
		// and b share z 1 and keep insertion order. hidden and its child are skipped entirely.
		assertEquals("[back, root, front, a, b, top]", log.toString());
		// The combined transform adds positions without scaling them by the parent (10 + 5, 20 +
		// 5) and multiplies scales (2 x 0.5). It adds rotations (30 + 15) and skews (0.1 + 0.2),
		// and leaves the content size at 100.
		CCNode.Transfromer t = a.getTransfromer();
		assertEquals(15, t.position_.x, 0);
		assertEquals(25, t.position_.y, 0);
		assertEquals(1, t.scaleX_, 0);
		assertEquals(45, t.rotation_, 0);
		assertEquals(0.3f, t.skewX_, 1e-6);
		assertEquals(100, t.size.width, 0);
	}

	@Test
	public void topmostChildTakesTheTouchFirst() {
		CCNode root = node("root", 0, 0);
		CCNode back = node("back", 60, 60);
		CCNode mid = node("mid", 60, 60);
		CCNode top = node("top", 60, 60);
		root.addChild(back, -1);
		root.addChild(mid, 1);
		root.addChild(top, 2);
		root.visit(canvas);
		// The visit logged every drawn name; clearing leaves only clicks to compare.
		log.clear();
		// All three children cover (120, 120), but root's own 100 by 100 box does not. Each round
		// the topmost visible child takes the down and the click, then is hidden so the one below
		// gets the next round.
		for (CCNode n : new CCNode[] {top, mid, back}) {
			assertTrue(touch(root, MotionEvent.ACTION_DOWN, 120, 120));
			touch(root, MotionEvent.ACTION_UP, 120, 120);
			n.setVisible(false);
		}
		// With every child hidden and the point outside root, nothing handles the down.
		assertFalse(touch(root, MotionEvent.ACTION_DOWN, 120, 120));
		assertEquals("[click top, click mid, click back]", log.toString());
	}

	@Test
	public void clickNeedsDownAndUpInsideAndTouchListenerGetsLocalPoints() {
		CCNode n = node("n", 50, 50);
		n.visit(canvas);
		log.clear();
		assertTrue(touch(n, MotionEvent.ACTION_DOWN, 60, 70));
		// A down inside makes the node keep the gesture, so an up outside still returns true, but
		// no click fires. A down outside is refused, and a later up inside is ignored.
		assertTrue(touch(n, MotionEvent.ACTION_UP, 200, 70));
		assertFalse(touch(n, MotionEvent.ACTION_DOWN, 200, 70));
		assertFalse(touch(n, MotionEvent.ACTION_UP, 60, 70));
		assertEquals("[]", log.toString());
		// The listener logs the action code and coordinates and claims only downs: List.add
		// returns true, so the && reduces to the action test.
		n.setOnTouchListener((src, e) -> log.add(e.getAction() + " " + e.getX() + "," + e.getY()) && e.getAction() == MotionEvent.ACTION_DOWN);
		// Outside the node the listener is not called at all.
		assertFalse(touch(n, MotionEvent.ACTION_DOWN, 20, 20));
		assertTrue(touch(n, MotionEvent.ACTION_DOWN, 60, 70));
		assertFalse(touch(n, MotionEvent.ACTION_MOVE, 70, 70));
		assertFalse(touch(n, MotionEvent.ACTION_UP, 70, 70));
		// Points arrive local to the node: (60, 70) minus its position (50, 50) is (10, 20). The
		// move is logged and refused, and the up after it is neither logged nor turned into a
		// click.
		assertEquals("[0 10.0,20.0, 2 20.0,20.0]", log.toString());
		CCNode root = node("root", 0, 0);
		CCNode back = node("back", 50, 50);
		root.addChild(back, 0);
		root.addChild(n, 1);
		root.visit(canvas);
		// When the top child's touch listener refuses the down, the same point goes on to back
		// below it, which then clicks.
		n.setOnTouchListener((src, e) -> false);
		assertTrue(touch(root, MotionEvent.ACTION_DOWN, 60, 70));
		touch(root, MotionEvent.ACTION_UP, 60, 70);
		assertTrue(log.contains("click back"));
	}
}
