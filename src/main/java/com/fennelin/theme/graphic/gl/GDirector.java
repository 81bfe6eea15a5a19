package com.fennelin.theme.graphic.gl;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceView;
import android.view.View;

import com.fennelin.theme.graphic.engine.actions.CCScheduler;

/***************************************************
* 描述：在容器的SurfaceView上逐帧绘制的主题，容器把它设为触摸监听
***************************************************/
public abstract class GDirector extends Director implements View.OnTouchListener {

	private long lastFrameTime;

	public GDirector(Context ctx, int screenId) {
		super(ctx, screenId);
	}

	public void onSurfaceCreated(SurfaceView surface) {
	}

	public abstract void doDraw(Canvas canvas);

	/**
	 * One frame of the container's draw loop: advances the scheduler, and so the actions, by the
	 * seconds since the previous frame, then draws on the surface's canvas.
	 */
	public void drawFrame(Canvas canvas) {
		long now = System.currentTimeMillis();
		if (lastFrameTime != 0) {
			CCScheduler.sharedScheduler().tick((now - lastFrameTime) / 1000f);
		}
		lastFrameTime = now;
		doDraw(canvas);
	}
}
