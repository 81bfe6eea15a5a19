/*
 * Wraps one battery sprite for the theme's scene. The constructor styles the sprite's text paint,
 * pins it near the top-right corner and adds it as the node's only child, and onBatteryChange
 * forwards status updates to it.
 */
package com.fennelin.ls.theme.theme_minions.node;

import android.content.Context;
import android.graphics.Color;

import com.fennelin.ls.theme.theme_minions.R;
import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.nodes.impl.BatterySprite;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.paint.BaseTextPaint;

public class BatteryNode extends CCNode {
	
	private BatterySprite batterySprite;

	public BatteryNode(Context context) {
		super(context);
		batterySprite = new BatterySprite(context, R.drawable.mininos_battery_border,R.drawable.mininos_battery);
		BaseTextPaint textPaint = batterySprite.getTextPaint();
		textPaint.setTextSize(getSP(20f));
		textPaint.setColor(Color.parseColor("#a8fff5"));
		
		int t = (int)getDimenSize(12);
		// Right-aligns the sprite. Its left edge is the screen width minus the battery width minus
		// a 22-unit margin.
		int l = (int) (dm.widthPixels - batterySprite.getBatteryWidth() - getDimenSize(22));
		batterySprite.setStartPosition(l, t);
		
		addChild(batterySprite);
		
	}
	
	/**
	 * Passes the percent text and charging flag straight to the sprite, which the constructor has
	 * already created.
	 */
	public void onBatteryChange(String percent, boolean isCharging){
		batterySprite.onBatteryChange(percent, isCharging);
	}
}
