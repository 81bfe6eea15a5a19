/*
 * Shows a lock sprite with a running animation, plus a hidden help overlay made of a dark
 * background, a centered label and an arrow. A press on the lock shows the overlay through
 * updateStep. While the overlay is shown, a press anywhere hides it again, and other touches go to
 * the base node. The step counter and the show flag change together, so step is 1 exactly while
 * the overlay is visible.
 */
package com.fennelin.ls.theme.theme_minions.node;

import android.content.Context;
import android.view.MotionEvent;

import com.fennelin.ls.theme.theme_minions.R;
import com.fennelin.theme.graphic.engine.nodes.CCLabel;
import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.nodes.impl.CCBitmapSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.CCColorSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.LockSprite;

public class GuideNode extends CCNode {

	private CCColorSprite bgSprite;
	private LockSprite lockSprite;
	private CCLabel ccLabel;
	private CCBitmapSprite arrowSprite;
	private int step;

	private boolean show;
	private String text = "向下滑动红色开关解锁";
	public GuideNode(Context context) {
		super(context);

		lockSprite = new LockSprite(context, R.drawable.mininos_lock);
		// Bottom-aligns the lock at the screen height, minus its own height, minus a 20-unit
		// margin.
		float lockY  = dm.heightPixels - lockSprite.getContentSize().height - getDimenSize(20);
		lockSprite.setPosition(getDimenSize(100), lockY);
		lockSprite.startAnim();

		bgSprite = new CCColorSprite(context, R.color.black_a90);
		
		arrowSprite = new CCBitmapSprite(context, R.drawable.minions_arrow);
		arrowSprite.setStartPosition(getDimenSize(260), getDimenSize(892));
		
		
		
		ccLabel = new CCLabel(context, text, null, getSP(30));
		// Centers the label horizontally using its measured bounding-box width.
		ccLabel.setStartPosition((dm.widthPixels - ccLabel.getBoundingBox().size.width)/2, getDimenSize(800));

		bgSprite.setVisible(false);
		ccLabel.setVisible(false);
		arrowSprite.setVisible(false);
		
		addChild(bgSprite);
		addChild(lockSprite);
		addChild(ccLabel);
		addChild(arrowSprite);
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		// A hidden guide consumes nothing, so the touch falls through.
		if(!getVisible())
			return false;
		
		boolean done;
		if( (event.getAction() == MotionEvent.ACTION_DOWN) && 
				(lockSprite.getBoundingBox().contains(event.getRawX(), event.getRawY()) || show)) {
			updateStep();
			done = true;
		}else{
			done = super.onTouch(event);
		}
		return done;
	}
	
	/**
	 * Counts presses. The first press shows the overlay, and the next hides it and resets step to
	 * 0, so the cycle repeats.
	 */
	private void updateStep(){
		step ++ ;
		if(step == 1){
			//show
			bgSprite.setVisible(true);
			ccLabel.setVisible(true);
			arrowSprite.setVisible(true);
			show = true;
			
		}else{
			bgSprite.setVisible(false);
			ccLabel.setVisible(false);
			arrowSprite.setVisible(false);
			show = false;
			step = 0;
		}
	}
	
}
