package com.fennelin.theme.graphic.gl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.fennelin.plugin.theme.container.callback.ContainerCallback;
import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;
import com.fennelin.plugin.theme.container.service.impl.Weather;
import com.fennelin.theme.graphic.util.DisplayUtil;
import com.fennelin.theme.graphic.util.ScaleUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

/***************************************************
* 描述：主题的入口，容器创建它并通过它传递锁屏事件
***************************************************/
public abstract class Director {

	/**
	 * The theme's display name, read by the container.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface ThemeName {
		String value();
	}

	/**
	 * Static: the container makes a new director each time the lock screen shows, and a guide once
	 * done stays gone for the rest of the process.
	 */
	protected static boolean hasShowGuide;

	protected Context ctx;
	protected DisplayMetrics dm;
	protected Paint paint;
	private ContainerCallback callback;

	public Director(Context ctx, int screenId) {
		this(ctx);
	}

	public Director(Context ctx) {
		this.ctx = ctx;
		this.dm = DisplayUtil.getDisplayMetrics(ctx);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setFilterBitmap(true);
	}

	/**
	 * Set by the container after construction.
	 */
	public void setCallback(ContainerCallback callback) {
		this.callback = callback;
	}

	public Resources getResource() {
		return ctx.getResources();
	}

	/**
	 * The ScaleUtil defaults are read at call time: a theme sets them after its super constructor
	 * returns.
	 */
	public Bitmap getBitmap(int id) {
		return ScaleUtil.getDefaultBaseBitmapDecoder().getBitmap(id, getResource());
	}

	public float getDimenSize(float dimen) {
		return ScaleUtil.getDefaultBaseDimenSize().getDimenSize(dm, dimen);
	}

	/**
	 * 请求容器解锁
	 */
	public void unlock() {
		if (callback != null) {
			callback.unlock();
		}
	}

	/**
	 * 请求容器打开短信或通话记录
	 */
	public void startAct(StartActRequest request) {
		if (callback != null) {
			callback.startAct(request);
		}
	}

	// The container's calls; a theme overrides those it uses.

	public void onResume() {
	}

	public void onPause() {
	}

	public void onWeatherChange(Weather weather) {
	}

	public void restoreUnlockBar() {
	}

	public void onBatteryChange(String level, boolean isCharging) {
	}

	public void missedCall(int count) {
	}

	public void missedMsg(List<LockMissedMsg.MsgBean> beans) {
	}

	public void onTimeChange() {
	}

	public void release() {
	}
}
