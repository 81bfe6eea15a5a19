package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.protocols.CCFrameProtocol;

/**
 * Steps a CCFrameProtocol target through the frames from fromFrame to toFrame inclusive, each
 * shown for an equal share of the duration; it ends on toFrame.
 */
public class CCFrameTo extends CCIntervalAction {
	private final int fromFrame;
	private final int toFrame;

	public static CCFrameTo action(float duration, int fromFrame, int toFrame) {
		return new CCFrameTo(duration, fromFrame, toFrame);
	}

	protected CCFrameTo(float duration, int fromFrame, int toFrame) {
		super(duration);
		this.fromFrame = fromFrame;
		this.toFrame = toFrame;
	}

	public CCIntervalAction copy() {
		return new CCFrameTo(duration, fromFrame, toFrame);
	}

	@Override
	public void update(float t) {
		// Example: frames 0 to 9 over 1 s show frame 3 from t 0.3 until t 0.4.
		int count = Math.abs(toFrame - fromFrame) + 1;
		int passed = Math.min((int) (t * count), count - 1);
		int frame = toFrame >= fromFrame ? fromFrame + passed : fromFrame - passed;
		CCFrameProtocol sprite = (CCFrameProtocol) target;
		// Never an index the target does not have.
		frame = Math.max(0, Math.min(frame, sprite.getFrameSize() - 1));
		sprite.setFrame(frame);
	}
}
