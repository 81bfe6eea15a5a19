package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.actions.base.CCAction;
import com.fennelin.theme.graphic.engine.nodes.CCNode;

/**
 * Runs its parts one after the other; its duration is the sum of theirs. The parts are driven
 * only through start and update, so one part may sit in two sequences that run at once.
 */
public class CCSequence extends CCIntervalAction {
	private final CCAction[] actions;
	private int current; // the part now running
	private boolean started; // whether actions[current] has been started

	/**
	 * The parts are interval or instant actions.
	 */
	public static CCSequence actions(CCAction first, CCAction... rest) {
		CCAction[] all = new CCAction[rest.length + 1];
		all[0] = first;
		System.arraycopy(rest, 0, all, 1, rest.length);
		return new CCSequence(all);
	}

	protected CCSequence(CCAction[] actions) {
		super(totalDuration(actions));
		this.actions = actions;
	}

	private static float durationOf(CCAction action) {
		// Instant actions take no time.
		return action instanceof CCIntervalAction ? ((CCIntervalAction) action).duration : 0;
	}

	private static float totalDuration(CCAction[] actions) {
		float sum = 0;
		for (CCAction action : actions) {
			sum += durationOf(action);
		}
		return sum;
	}

	/**
	 * Interval parts are copied; instant parts are shared, since they keep nothing between
	 * their start and their one update.
	 */
	public CCIntervalAction copy() {
		CCAction[] parts = actions.clone();
		for (int i = 0; i < parts.length; i++) {
			if (parts[i] instanceof CCIntervalAction) {
				parts[i] = ((CCIntervalAction) parts[i]).copy();
			}
		}
		return new CCSequence(parts);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		current = 0;
		started = false;
	}

	@Override
	public void update(float t) {
		float now = t * duration;
		float begin = 0; // when the current part began
		for (int i = 0; i < current; i++) {
			begin += durationOf(actions[i]);
		}
		// Every part that ends by now is driven to 1 and the next one started, so an instant
		// part fires in the same frame as the part before it ends.
		while (current < actions.length) {
			CCAction action = actions[current];
			if (!started) {
				action.start(target);
				started = true;
			}
			float d = durationOf(action);
			if (t >= 1 || now >= begin + d) {
				action.update(1);
				begin += d;
				current++;
				started = false;
			} else {
				action.update((now - begin) / d);
				break;
			}
		}
	}
}
