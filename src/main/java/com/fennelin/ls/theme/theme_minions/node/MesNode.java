/*
 * Draws a panel for missed calls and unread messages: a notice bitmap, a call card and a message
 * card, each with blue text and a red count. The constructor measures the bitmaps and text once
 * and offsets every rect into screen pixels. missedCall and missedMsg update the counts and
 * rebuild the strings or rects that depend on them, and doDraw reads that state. Nothing is drawn
 * while both counts are zero, and a press inside a shown card asks the director to open the SMS
 * screen or the phone history.
 */
package com.fennelin.ls.theme.theme_minions.node;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.fennelin.ls.theme.theme_minions.R;
import com.fennelin.ls.theme.theme_minions.ThemeMinionsDirector;
import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.theme.graphic.engine.nodes.CCNode;

public class MesNode extends CCNode {

	private Bitmap notiBg;
	private Bitmap callBg;
	private Bitmap messageBg;

	private Rect notiRect;
	private Rect callRect;
	private Rect messageRect;

	private Paint bluePaint;
	private Paint redPaint;

	private Rect callTextRect;
	private Rect callTextRect2;

	private Rect messageTextRect;
	private Rect messageTextRectNum;
	private Rect messageTextRect1;
	private Rect messageTextRect2;

	private String callString = "主人，这里有";
	private String callStringDefault = "个未接电话";
	private String callStringNow;

	private String messageString = "你有";
	private String messageString1 = "条";
	private String messageStringNum = "";
	private String messageString2 = "未读信息";

	private int callNum;

	private int messageNum;
	private ThemeMinionsDirector director;

	public MesNode(Context context, ThemeMinionsDirector director) {
		super(context);
		this.director = director;
		notiBg = getBitmap(R.drawable.minios_noti);
		callBg = getBitmap(R.drawable.minios_call);
		messageBg = getBitmap(R.drawable.minios_message);

		// The offsets below shift these relative to wherever measureBitmapBounds placed them.
		notiRect = measureBitmapBounds(notiBg);
		callRect = measureBitmapBounds(callBg);
		messageRect = measureBitmapBounds(messageBg);
		
		

		// The call card is right-aligned with a 32-unit margin and its top at 610 units. The
		// notice and message cards are then placed from its edges.
		int t = (int) getDimenSize(610);
		int l = (int) (dm.widthPixels - getDimenSize(32) - callRect.width());
		callRect.offset(l, t);

		t = (int) (callRect.bottom + getDimenSize(4));
		// Shifts the notice left by its own width from the call card's left edge, and 4 units
		// below the call card's bottom.
		l = callRect.left - notiRect.width();
		notiRect.offset(l, t);

		// Shifts the message card 10 units left of the call card's left edge, and 4 units below
		// the notice.
		l = (int) (callRect.left - getDimenSize(10));
		t = (int) (notiRect.bottom + getDimenSize(4));
		messageRect.offset(l, t);

		bluePaint = copyPaint(paint);
		bluePaint.setColor(Color.parseColor("#0a9bcf"));
		bluePaint.setTextSize(getSP(26));
		// Screens under 860 pixels tall drop the text size from getSP(26) to getSP(23).
		if(dm.heightPixels < 860){
			bluePaint.setTextSize(getSP(23));
		}

		// Red is copied after the size is chosen, so red text always matches blue's size and
		// differs only in color.
		redPaint = copyPaint(bluePaint);
		redPaint.setColor(Color.parseColor("#fe717f"));

		callTextRect = new Rect();
		// Text bounds come back relative to the baseline origin, so after the offset each rect's
		// bottom serves as the baseline y in doDraw.
		bluePaint.getTextBounds(callString, 0, callString.length(), callTextRect);
		l = (int) (callRect.left + getDimenSize(36));
		t = (int) (callRect.top + getDimenSize(56) + callTextRect.height());
		callTextRect.offset(l, t);

		// The second line sits one text height plus lineGap below the first. With a height of 30 and
		// a lineGap of 10, it moves down 40.
		int lineGap = (int)getDimenSize(10);
		callTextRect2 = new Rect(callTextRect.left, callTextRect.top + callTextRect.height() + lineGap, callTextRect.right,
				callTextRect.bottom + callTextRect.height() + lineGap);

		messageTextRect = new Rect();
		messageTextRectNum = new Rect();
		messageTextRect1 = new Rect();
		
		bluePaint.getTextBounds(messageString, 0, messageString.length(), messageTextRect);

		l = (int) (messageRect.left + getDimenSize(68));
		t = (int) (messageRect.top + getDimenSize(60));
		messageTextRect.offset(l, t);

		messageTextRect2 = new Rect(messageTextRect.left, messageTextRect.top + messageTextRect.height() + lineGap,
				messageTextRect.right, messageTextRect.bottom + messageTextRect.height() + lineGap);
		
		// Places the count and the word after it, which depend on messageNum; messageNum is still
		// 0 here.
		layoutMessageRects();
		
	}

	/**
	 * Puts the red count directly right of the first message word, and the next word right of the
	 * count, 2 units higher. The count's width changes with its digits, so this reruns when
	 * messageNum changes; for 12, the next word starts at the right edge of the two-digit rect.
	 */
	private void layoutMessageRects(){
		int l, t;
		l = messageTextRect.right;
		// The baseline y sits one text height below the first word's top.
		t = messageTextRect.top + messageTextRect.height();
		messageStringNum = String.valueOf(messageNum);
		redPaint.getTextBounds(messageStringNum, 0, messageStringNum.length(), messageTextRectNum);
		messageTextRectNum.offset(l, t);

		bluePaint.getTextBounds(messageString1, 0, messageString1.length(), messageTextRect1);
		l = messageTextRectNum.right;
		messageTextRect1.offset(l, (int) (t - getDimenSize(2)));
	}
	
	/**
	 * A count of 0 or less leaves callStringNow as it was. doDraw then skips the call card, so
	 * that text is not shown.
	 */
	public void missedCall(int missedCallNum) {
		callNum = missedCallNum;
		if(callNum > 0){
			callStringNow = String.valueOf(callNum) + callStringDefault;
		}
	}

	/**
	 * Layout is redone only for a positive count. With 0, the message card is not drawn at all.
	 */
	public void missedMsg(int missedMsgNum) {
		messageNum = missedMsgNum;
		if(messageNum > 0){
			layoutMessageRects();
		}
	}

	@Override
	public void doDraw(Canvas canvas) {
		super.doDraw(canvas);
		// The notice bitmap shows while either count is positive, and each card appears only for
		// its own count.
		if (callNum > 0 || messageNum > 0) {
			canvas.drawBitmap(notiBg, notiRect.left, notiRect.top, paint);
			
			if (callNum > 0) {
				canvas.drawBitmap(callBg, callRect.left, callRect.top, paint);
				
				canvas.drawText(callString, callTextRect.left, callTextRect.bottom, bluePaint);
				canvas.drawText(callStringNow, callTextRect2.left, callTextRect2.bottom, bluePaint);
				canvas.drawText(String.valueOf(callNum), callTextRect2.left, callTextRect2.bottom, redPaint);
				
			}
			if (messageNum > 0) {
				canvas.drawBitmap(messageBg, messageRect.left, messageRect.top, paint);

				canvas.drawText(messageString, messageTextRect.left, messageTextRect.bottom, bluePaint);
				canvas.drawText(messageStringNum, messageTextRectNum.left, messageTextRectNum.bottom, redPaint);
				canvas.drawText(messageString1, messageTextRect1.left, messageTextRect1.bottom, bluePaint);
				canvas.drawText(messageString2, messageTextRect2.left, messageTextRect2.bottom, bluePaint);
			}
		} 
		
	}
	
	@Override
	public boolean onTouch(MotionEvent event) {
		// Raw screen coordinates match the rects, which are laid out in screen pixels. Only a press
		// asks, once per tap. The event is always passed on to super afterwards.
		boolean down = event.getAction() == MotionEvent.ACTION_DOWN;
		if(down && messageNum > 0 && messageRect.contains((int)event.getRawX(), (int)event.getRawY())){
			director.startAct(StartActRequest.OPEN_SMS);
		}
		if(down && callNum > 0 && callRect.contains((int)event.getRawX(), (int)event.getRawY())){
			director.startAct(StartActRequest.OPEN_PHONEHISTORY);
		}
		return super.onTouch(event);
	}

}
