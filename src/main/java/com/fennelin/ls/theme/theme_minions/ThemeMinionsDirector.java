/*
 * Drives a lock-screen theme built as a tree of nodes under one root CCNode. The constructor loads
 * the background, makes the child nodes and their sounds, and adds a GuideNode only while
 * hasShowGuide is false. Each frame draws the background and then visits the tree, and touches go
 * to that same tree. Battery, time, weather, missed-call and missed-message events are each passed
 * to one node. A looping MediaPlayer and a preloaded unlock effect carry the audio, and that
 * player is stopped and rebuilt across pause, unlock and playMusic.
 */
package com.fennelin.ls.theme.theme_minions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.fennelin.ls.theme.theme_minions.node.BatteryNode;
import com.fennelin.ls.theme.theme_minions.node.GuideNode;
import com.fennelin.ls.theme.theme_minions.node.MesNode;
import com.fennelin.ls.theme.theme_minions.node.MinionsNode;
import com.fennelin.ls.theme.theme_minions.node.TimeNode;
import com.fennelin.ls.theme.theme_minions.node.UnlockNode;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;
import com.fennelin.plugin.theme.container.service.impl.Weather;
import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.ScaleBitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.ScaleDimenSize;
import com.fennelin.theme.graphic.gl.Director;
import com.fennelin.theme.graphic.gl.GDirector;
import com.fennelin.theme.graphic.sound.SoundEngine;
import com.fennelin.theme.graphic.util.ImageUtil;
import com.fennelin.theme.graphic.util.ScaleUtil;

import java.util.List;

@Director.ThemeName("小黄人")
public final class ThemeMinionsDirector extends GDirector {
	
	/**
	 * Drawn first in every doDraw, at (0, top).
	 */
	private Bitmap bgBitmap;
	private CCNode ccNode;
	private MinionsNode minionsNode;
	private MediaPlayer mediaPlayer;
	private BatteryNode batteryNode;
	private TimeNode timeNode;
	private MesNode mesNode;
	private UnlockNode unlockNode;
	private SoundEngine soundEngine;
	private GuideNode guideNode;
	/**
	 * Vertical offset for the background. It stays 0 unless the screen height is under 860 pixels;
	 * then it becomes minus getDimenSize(130), which shifts the background upward.
	 */
	private int top=0;

	public ThemeMinionsDirector(Context context) {
		super(context, 7);
		initParams();
	}

	@Override
	public void release() {
		minionsNode.release();
		ccNode.release();
		mediaPlayer.release();
		System.gc();
	}

	private void initParams() {
		ccNode = new CCNode(ctx);
		// These scale helpers are set up before getBitmap and the node constructors below run.
		ImageUtil.init(getResource());
		ScaleUtil.setDefaultBaseBitmapDecoder(ScaleBitmapDecoder.getInstance());
		ScaleUtil.setDefaultBaseDimenSize(new ScaleDimenSize());
		bgBitmap  = getBitmap(R.drawable.mininos_bg);
		
		if(dm.heightPixels<860){
			top=(int) -getDimenSize(130);
		}
		
		minionsNode = new MinionsNode(ctx,this);
		batteryNode = new BatteryNode(ctx);
		timeNode = new TimeNode(ctx);
		mesNode = new MesNode(ctx,this);
		unlockNode = new UnlockNode(ctx,this);
		
		ccNode.addChild(minionsNode);
		ccNode.addChild(batteryNode);
		ccNode.addChild(timeNode);
		ccNode.addChild(mesNode);
		ccNode.addChild(unlockNode);
		
		// Created with looping on but not started; playMusic starts it.
		mediaPlayer = MediaPlayer.create(ctx, R.raw.talk);
		mediaPlayer.setLooping(true);
		soundEngine = SoundEngine.sharedEngine();
		soundEngine.preloadEffect(ctx, R.raw.unlock);
		
		if(!hasShowGuide){
			//如果没显示过解锁引导 则显示
			guideNode = new GuideNode(ctx);
			ccNode.addChild(guideNode);
		}
		
	}

	public void playUnlock(){
		
		// Stops the looping track so it does not play over the unlock effect.
		if(mediaPlayer.isPlaying()){
			mediaPlayer.stop();
		}
		soundEngine.playEffect(ctx, R.raw.unlock);
		minionsNode.unlockStartMinions();
	}
	
	public void playMusic(){
		
		try {
			if(!mediaPlayer.isPlaying()){
				// A stopped MediaPlayer cannot start again without being prepared, so the old one
				// is released and a fresh one created here; this also covers restarting after
				// onPause or playUnlock stopped it.
				mediaPlayer.release();
				mediaPlayer = MediaPlayer.create(ctx, R.raw.talk);
				mediaPlayer.setLooping(true);
				mediaPlayer.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void unlockMinions(){
		// Calls the inherited unlock before the guide is torn down.
		unlock();
		
		//解锁之后 移除guide
		if(guideNode != null){
			ccNode.removeChild(guideNode, true);
			guideNode.setVisible(false);
			guideNode  = null;
		}
		// initParams reads this flag to decide whether to add a GuideNode.
		hasShowGuide = true;
		
	}
	
	@Override
	public void onSurfaceCreated(SurfaceView surface) {
		
	}

	public void onBatteryChange(String level, boolean isCharging) {
		batteryNode.onBatteryChange(level,isCharging);
	}

	public void missedCall(int count) {
		mesNode.missedCall(count);
	}

	public void missedMsg(List<LockMissedMsg.MsgBean> beans) {
		// A null list is ignored, while an empty list passes a count of 0.
		if (beans != null) {
			mesNode.missedMsg(beans.size());
		}
	}

	public void onTimeChange() {
		timeNode.updateTime();
	}

	@Override
	public void onWeatherChange(Weather weather) {
		timeNode.weatherChange(weather);
	}

	@Override
	public void restoreUnlockBar() {

	}

	@Override
	public void doDraw(Canvas canvas) {

		// Painting the background before visiting the nodes lets every node draw on top of it.
		canvas.drawBitmap(bgBitmap, 0,top, paint);
		ccNode.visit(canvas);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// The return value tells the caller whether the node tree consumed the event.
		return ccNode.onTouch(event);
	}

	@Override
	public void onResume() {
		super.onResume();
		minionsNode.setIsScreenOn(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		minionsNode.stopAll();
		// A stopped player cannot simply be started again, so playMusic later releases it and
		// builds a new one.
		mediaPlayer.stop();
	}

}
