/*
 * Runs the character animation. After the screen turns on, a still frame is drawn for two seconds;
 * then the looping frame sprite starts and the director plays music. Two frame sprites share one
 * position: one loops ten frames forever, and the other plays two frames once for unlocking.
 * startMinions and unlockStartMinions each stop and hide the other sprite before starting their
 * own. setIsScreenOn restarts the still-frame timer, and release stops and frees both sprites.
 */
package com.fennelin.ls.theme.theme_minions.node;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fennelin.ls.theme.theme_minions.R;
import com.fennelin.ls.theme.theme_minions.ThemeMinionsDirector;
import com.fennelin.theme.graphic.engine.actions.base.CCRepeatForever;
import com.fennelin.theme.graphic.engine.actions.interval.CCFrameTo;
import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.nodes.FrameSprite;

import java.util.ArrayList;
import java.util.List;

public class MinionsNode extends CCNode {
	
	private List<Bitmap> bitmapList;
	private List<Bitmap> bitmapListUnlock;

	private Bitmap bitmapA, bitmapB, bitmapC, bitmapD;
	
	private ThemeMinionsDirector director;
	
	private long screenOnTime ;
	private boolean isScreenOn;
	
	private MinionsSprite minionsSprite;
	private MinionsUnlockSprite minionsUnlockSprite;
	

	private int l;
	private int t;

	public MinionsNode(Context context, ThemeMinionsDirector director) {
		super(context);
		this.director = director;
		
		bitmapA = getBitmap(R.drawable.mininos_a);
		bitmapB = getBitmap(R.drawable.mininos_b);
		bitmapC = getBitmap(R.drawable.mininos_c);
		bitmapD = getBitmap(R.drawable.mininos_d);
		
		// The unlock sequence has two frames. The idle loop below reuses the same bitmaps in a
		// ten-frame order.
		bitmapListUnlock = new ArrayList<Bitmap>();
		bitmapListUnlock.add(bitmapA);
		bitmapListUnlock.add(bitmapD);

		bitmapList = new ArrayList<Bitmap>();
		bitmapList.add(bitmapA);
		bitmapList.add(bitmapD);
		bitmapList.add(bitmapB);
		bitmapList.add(bitmapD);
		bitmapList.add(bitmapA);
		bitmapList.add(bitmapB);
		bitmapList.add(bitmapD);
		bitmapList.add(bitmapA);
		bitmapList.add(bitmapA);
		bitmapList.add(bitmapA);
		

		l = (int) getDimenSize(173);
		t = (int) getDimenSize(550);
		
		minionsSprite = new MinionsSprite(context, bitmapList);
		minionsUnlockSprite = new MinionsUnlockSprite(context, bitmapListUnlock);
		
		minionsSprite.setStartPosition(l, t);
		minionsUnlockSprite.setStartPosition(l, t);
		
		addChild(minionsSprite);
		addChild(minionsUnlockSprite);
		// Children draw over doDraw, so both sprites stay hidden while the still frame is held.
		minionsSprite.setVisible(false);
		minionsUnlockSprite.setVisible(false);
		
		// Starts the two-second still-frame window at construction, as if the screen had just
		// turned on.
		screenOnTime = System.currentTimeMillis();
		isScreenOn = true;
	}
	
	public boolean isScreenOn(){
		return this.isScreenOn;
	}
	
	/**
	 * Turning on hides the loop sprite so the still frame shows alone. Turning off makes the loop
	 * sprite visible without starting its actions.
	 */
	public void setIsScreenOn(boolean isScreenOn){
		this.isScreenOn = isScreenOn;
		minionsSprite.setVisible(!isScreenOn);
		if(this.isScreenOn){
			screenOnTime = System.currentTimeMillis();
		}
	}

	@Override
	public void doDraw(Canvas canvas) {
		if(isScreenOn){
			// Checked on every draw. Once more than 2000 ms have passed since screenOnTime, the
			// flag clears so later draws go to the children, and the loop and music start once for
			// that window. At 1500 ms the still frame is still drawn; at 2001 ms the switch
			// happens.
			if(System.currentTimeMillis() -screenOnTime > 2000){
				isScreenOn = false;
				startMinions();
				
				director.playMusic();
			}
			// The still frame is drawn even on the draw where the switch happens. From the next
			// draw on, super.doDraw takes over.
			canvas.drawBitmap(bitmapC, l, t, paint);
		}else{
			super.doDraw(canvas);
		}
	}
	
	
	public void stopAll(){
		minionsUnlockSprite.stopAllActions();
		minionsSprite.stopAllActions();
	}

	public void startMinions(){
		minionsUnlockSprite.stopAllActions();
		minionsUnlockSprite.setVisible(false);
		minionsSprite.setVisible(true);
		minionsSprite.startMinions();
	}
	public void unlockStartMinions(){
		minionsSprite.stopAllActions();
		minionsSprite.setVisible(false);
		minionsUnlockSprite.setVisible(true);
		minionsUnlockSprite.unlockStartMinions();
	}
	
	@Override
	public void release() {
		super.release();
		
		minionsSprite.stopAllActions();
		minionsSprite.release();
		
		minionsUnlockSprite.stopAllActions();
		minionsUnlockSprite.release();
		
		minionsSprite = null;
		minionsUnlockSprite = null;
		
		bitmapListUnlock.clear();
		bitmapList.clear();
	}
	
	class MinionsSprite extends FrameSprite {
		public MinionsSprite(Context context, List<Bitmap> bitmapList) {
			super(context, bitmapList);
		}
		
		public void startMinions() {
			stopAllActions();
			// Steps from frame 0 to the last frame with a duration of 1, wrapped in a repeat so
			// the ten frames loop until the actions are stopped.
			CCFrameTo ccFrameTo = CCFrameTo.action(1, 0, getLastFrameIdx());
			CCRepeatForever ccRepeatForever = CCRepeatForever.action(ccFrameTo);
			runAction(ccRepeatForever);
		}
	}
	class MinionsUnlockSprite extends FrameSprite {
		public MinionsUnlockSprite(Context context, List<Bitmap> bitmapList) {
			super(context, bitmapList);
		}
		public void unlockStartMinions() {
			stopAllActions();
			// Plays frame 0 to the last frame once, with a duration of 0.2, and is not repeated.
			CCFrameTo ccFrameTo = CCFrameTo.action(0.2f, 0, getLastFrameIdx());
			runAction(ccFrameTo);
		}
	}
	
	
}
