/*
 * Runs actions on real nodes through the shared CCScheduler, with time driven only by explicit
 * tick calls. The tests cover a long sequence of interval and instant actions, easing, blur and
 * frame actions, zero-length steps, repeat forever with pausing, stopping all actions from a
 * callback, and one delay shared by two sequences. Results are read as a state string of position,
 * scale, alpha and callback log, so each expected string traces one tick.
 */
package com.fennelin.theme.graphic.engine.actions;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fennelin.theme.graphic.engine.actions.base.CCAction;
import com.fennelin.theme.graphic.engine.actions.base.CCRepeatForever;
import com.fennelin.theme.graphic.engine.actions.ease.CCEaseElasticInOut;
import com.fennelin.theme.graphic.engine.actions.ease.CCEaseExponentialInOut;
import com.fennelin.theme.graphic.engine.actions.instant.CCCallFunc;
import com.fennelin.theme.graphic.engine.actions.instant.CCCallFuncN;
import com.fennelin.theme.graphic.engine.actions.instant.CCIScaleTo;
import com.fennelin.theme.graphic.engine.actions.instant.CCPlace;
import com.fennelin.theme.graphic.engine.actions.instant.CCPlaceX;
import com.fennelin.theme.graphic.engine.actions.interval.CCBlurTo;
import com.fennelin.theme.graphic.engine.actions.interval.CCDelayTime;
import com.fennelin.theme.graphic.engine.actions.interval.CCFadeIn;
import com.fennelin.theme.graphic.engine.actions.interval.CCFadeTo;
import com.fennelin.theme.graphic.engine.actions.interval.CCFrameTo;
import com.fennelin.theme.graphic.engine.actions.interval.CCMoveBy;
import com.fennelin.theme.graphic.engine.actions.interval.CCMoveTo;
import com.fennelin.theme.graphic.engine.actions.interval.CCMoveXTo;
import com.fennelin.theme.graphic.engine.actions.interval.CCSequence;
import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.nodes.FrameSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.FoamSprite;
import com.fennelin.theme.graphic.engine.types.CGPoint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final CCNode n = new CCNode(ctx);
	private final List<String> log = new ArrayList<String>();

	@After
	public void cleanup() {
		// The scheduler is shared, so the node's actions are cleaned up before the next test.
		n.cleanup();
	}

	private static void tick(float... dts) {
		for (float dt : dts) {
			CCScheduler.sharedScheduler().tick(dt);
		}
	}

	private String state() {
		// Format is x,y scaleX,scaleY alpha [log], the form the expected strings use.
		return n.getPosition().x + "," + n.getPosition().y + " " + n.getScaleX() + "," + n.getScaleY() + " " + n.getAlpha() + " " + log;
	}

	private void hit() {
		log.add("hit " + n.getPosition().x);
	}

	/**
	 * CCCallFuncN passes a node; the log records n only when it is this test's node.
	 */
	private void hitN(Object node) {
		log.add(node == n ? "n" : "?");
	}

	private void stop() {
		n.stopAllActions();
	}

	private static CCMoveBy by(float d, float x) {
		return CCMoveBy.action(d, CGPoint.ccp(x, 0));
	}

	@Test
	public void actionsRunAsFramesAdvance() {
		n.runAction(CCSequence.actions(by(1, 10), CCMoveTo.action(1, CGPoint.ccp(50, 60)),
				CCMoveXTo.action(1, 0), CCPlaceX.action(7), CCPlace.action(CGPoint.ccp(1, 2)),
				CCIScaleTo.action(2, 3), CCFadeIn.action(1), CCFadeTo.action(1, 100), CCDelayTime.action(1),
				CCCallFuncN.action(this, "hitN")));
		tick(0.5f);
		// The first tick changes nothing; the sequence starts moving only after the node has been
		// drawn.
		assertEquals("0.0,0.0 1.0,1.0 255 []", state());
		n.doDraw(new Canvas());
		// Each half second is halfway through a one-second step: by 10 gives 5 then 10, MoveTo
		// 50,60 passes 30,30, MoveXTo 0 passes 25, then PlaceX, Place and the scale apply at once
		// while the fade-in starts at 0, reaches 127 and 255, FadeTo 100 passes 177, the delay
		// holds, and the callback logs n.
		String[] want = {"5.0,0.0 1.0,1.0 255 []", "10.0,0.0 1.0,1.0 255 []", "30.0,30.0 1.0,1.0 255 []",
				"50.0,60.0 1.0,1.0 255 []", "25.0,60.0 1.0,1.0 255 []", "1.0,2.0 2.0,3.0 0 []", "1.0,2.0 2.0,3.0 127 []",
				"1.0,2.0 2.0,3.0 255 []", "1.0,2.0 2.0,3.0 177 []", "1.0,2.0 2.0,3.0 100 []", "1.0,2.0 2.0,3.0 100 []",
				"1.0,2.0 2.0,3.0 100 [n]"};
		for (String w : want) {
			tick(0.5f);
			assertEquals(w, state());
		}
		// Once the callback has run, the sequence is finished and removed.
		assertEquals(0, n.numberOfRunningActions());
	}

	@Test
	public void easingBlurAndFrames() {
		CCNode e = new CCNode(ctx);
		e.runAction(CCEaseElasticInOut.action(by(1, 100)));
		n.runAction(CCEaseExponentialInOut.action(CCMoveTo.action(1, CGPoint.ccp(100, 0))));
		FoamSprite foam = new FoamSprite(ctx, 20, 10, 10, 0, 1);
		foam.runAction(CCBlurTo.action(1, 2));
		Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		FrameSprite f = new FrameSprite(ctx, Arrays.asList(b, b, b));
		f.runAction(CCFrameTo.action(1, 0, 2));
		for (CCNode node : new CCNode[] {e, n, foam, f}) {
			node.onEnter();
		}
		tick(0.25f);
		// Exponential in-out at a quarter: t doubled is 0.5, and 0.5 * 2^(10 * (0.5 - 1)) =
		// 0.015625, times 100 gives 1.5625.
		assertEquals(1.5625f, n.getPosition().x, 1e-4);
		tick(0.25f);
		assertEquals(50, n.getPosition().x, 1e-4);
		assertEquals(50, e.getPosition().x, 1e-4);
		// The blur reaches 2 after one second and reads 6 at the half, so it started at 10.
		assertEquals(6, foam.getBlurRadius(), 1e-4);
		// Frames 0 to 2 over one second sit at frame 1 at the midpoint.
		assertEquals(1, f.getFrame());
		tick(0.1f);
		// Elastic in-out overshoots the 100 target, to about 106.25 at 0.6 s, before settling at
		// 100.
		assertEquals(106.25f, e.getPosition().x, 0.01);
		tick(0.4f);
		// At 0.9 s the exponential ease is still just short of 100.
		assertEquals(99.95f, n.getPosition().x, 0.01);
		assertEquals("100.0 2.0 2", e.getPosition().x + " " + foam.getBlurRadius() + " " + f.getFrame());
	}

	@Test
	public void zeroDurationAndInstantEndOfSequence() {
		n.onEnter();
		// A zero-duration move lands on its target within the first tick.
		n.runAction(CCMoveTo.action(0, CGPoint.ccp(3, 4)));
		n.runAction(CCSequence.actions(by(1, 10), CCCallFunc.action(this, "hit"), by(0, 5), CCCallFunc.action(this, "hit")));
		tick(0.5f);
		// 8,4 is 3,4 plus half of the 10 px move.
		assertEquals("8.0,4.0 1.0,1.0 255 []", state());
		tick(0.5f);
		// The tick that ends the move also runs the callback, the zero-length move by 5 and the
		// second callback, so both hits log in one tick, at 13 and 18.
		assertEquals("18.0,4.0 1.0,1.0 255 [hit 13.0, hit 18.0]", state());
		assertEquals(0, n.numberOfRunningActions());
	}

	@Test
	public void repeatForeverRestartsAndPausesWithItsNode() {
		n.runAction(CCRepeatForever.action(CCSequence.actions(by(1, 10), CCCallFunc.action(this, "hit"))));
		// Ticks while the node is not entered don't advance it, so only four running half-seconds
		// count: two full loops, with hits at 10 and 20.
		tick(0.5f);
		n.onEnter();
		tick(0.5f, 0.5f, 0.5f);
		n.onExit();
		tick(0.5f);
		n.onEnter();
		tick(0.5f);
		assertEquals("20.0,0.0 1.0,1.0 255 [hit 10.0, hit 20.0]", state());
		assertEquals(1, n.numberOfRunningActions());
	}

	@Test
	public void stopAllActionsFromCallbackDuringTick() {
		n.onEnter();
		n.runAction(by(1, 10));
		n.runAction(CCSequence.actions(CCDelayTime.action(0.5f), CCCallFunc.action(this, "stop")));
		n.runAction(CCFadeTo.action(1, 0));
		// Actions update in the order they were run: in the first tick the move reaches 5, then
		// the callback stops everything, so the fade never changes alpha and the second tick does
		// nothing.
		tick(0.5f, 0.5f);
		assertEquals("5.0,0.0 1.0,1.0 255 []", state());
		assertEquals(0, n.numberOfRunningActions());
	}

	@Test
	public void delaySharedByTwoSequences() {
		n.onEnter();
		CCDelayTime d = CCDelayTime.action(1);
		n.runAction(CCSequence.actions(CCFadeTo.action(1, 100), d, CCFadeTo.action(1, 0)));
		n.runAction(CCSequence.actions(by(1, 10), d, by(1, -10)));
		// One delay object in both sequences: after 1 s both first steps are done, the delay still
		// lasts its full second in each, and both last steps begin together at 2 s, halfway by the
		// next 0.5.
		tick(1, 0.5f, 0.5f);
		assertEquals("10.0,0.0 1.0,1.0 100 []", state());
		tick(0.5f);
		assertEquals("5.0,0.0 1.0,1.0 50 []", state());
	}
}
