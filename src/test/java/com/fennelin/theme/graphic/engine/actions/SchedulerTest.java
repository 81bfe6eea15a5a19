/*
 * Checks how CCScheduler, reached through its shared instance, drives a node's timers: a per-tick
 * update, a method given by its name and a callback, each at its own interval. It also checks that
 * nothing fires while the node is not entered. Each test schedules on one Ticker, advances time by
 * hand through tick, and compares the Ticker's log.
 */
package com.fennelin.theme.graphic.engine.actions;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Canvas;

import com.fennelin.theme.graphic.engine.nodes.CCNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {
	private final Ticker n = new Ticker(RuntimeEnvironment.getApplication());

	public static class Ticker extends CCNode {
		final List<String> log = new ArrayList<String>();

		public Ticker(Context ctx) {
			super(ctx);
		}

		public void update(float dt) {
			log.add("update " + dt);
		}

		void every(float dt) {
			log.add("every " + dt);
		}
	}

	/**
	 * The scheduler outlives each test, so the node is cleaned up after each one rather than left
	 * scheduled into the next.
	 */
	@After
	public void cleanup() {
		n.cleanup();
	}

	private static void tick(float... dts) {
		for (float dt : dts) {
			CCScheduler.sharedScheduler().tick(dt);
		}
	}

	@Test
	public void selectorCallbackAndUpdateAtTheirIntervals() {
		n.schedule("every", 0.5f);
		n.schedule(dt -> n.log.add("callback " + dt), 1);
		n.scheduleUpdate();
		n.doDraw(new Canvas());
		// Trace: update logs on each of the four 0.25 ticks and comes first within a tick. "every"
		// fires on ticks two and four with the 0.5 gathered since its last call. The callback
		// fires once, on tick four, with 1.0, after "every" because it was scheduled later.
		tick(0.25f, 0.25f, 0.25f, 0.25f);
		assertEquals("[update 0.25, update 0.25, every 0.5, update 0.25, update 0.25, every 0.5, callback 1.0]", n.log.toString());
	}

	@Test
	public void pausedUntilEnterAndWhileExited() {
		n.schedule("every", 0.5f);
		n.scheduleUpdate();
		// Before onEnter the timers are paused and this 0.25 is not counted; otherwise "every"
		// would fire on the next tick.
		tick(0.25f);
		n.onEnter();
		tick(0.25f);
		n.onExit();
		// Time passed while exited is dropped too, so "every" fires only once the 0.25 before
		// onExit and the 0.25 after re-entering add up to 0.5.
		tick(0.5f);
		n.onEnter();
		tick(0.25f);
		assertEquals("[update 0.25, update 0.25, every 0.5]", n.log.toString());
	}
}
