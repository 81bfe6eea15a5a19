/*
 * Base for drawable nodes: subclasses supply doDraw and release, and inherit sizing, text and
 * bitmap helpers. The constructor captures display metrics once, builds an anti-aliased, dithered,
 * bitmap-filtering paint, and falls back to ScaleUtil's default decoder and dimension scaler when
 * either argument is null. Size helpers convert values through those captured metrics; bitmap
 * loading goes through the decoder with this context's resources, and fonts come from the assets
 * "font/" folder.
 */
package com.fennelin.theme.graphic.node;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseBitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseDimenSize;
import com.fennelin.theme.graphic.util.DisplayUtil;
import com.fennelin.theme.graphic.util.GUtil;
import com.fennelin.theme.graphic.util.ScaleUtil;
import com.fennelin.theme.graphic.util.StandardUI;

import java.util.List;

/***************************************************
* 描述：图像显示的节点
***************************************************/
public abstract class GNode {
	/**
	 * 最大alpha值
	 */
	public static final float MAX_ALPHA = 255;
	public abstract void doDraw(Canvas canvas);
	/**
	 * Resolved at runtime, so it holds the concrete subclass's simple name.
	 */
	protected final String TAG = getClass().getSimpleName();
	protected Context ctx;
	protected Paint paint;
	protected DisplayMetrics dm;
	private BaseDimenSize baseDimenSize;
	BaseBitmapDecoder bitmapDecoder;
	
	public GNode(Context ctx) {
		this(ctx,null, null);
	}
	
	/**
	 * 构造函数，设定UI及DisplayMetrics参数
	 * @param ctx
	 * @param decoder
	 * @param baseDimenSize
	 */
	public GNode(Context ctx,BaseBitmapDecoder decoder,BaseDimenSize baseDimenSize){
		this.ctx = ctx;
		// Captured once here; every screen-size and centring helper uses these values for the
		// node's lifetime.
		this.dm = DisplayUtil.getDisplayMetrics(ctx);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		
		// A null decoder or dimension scaler means the shared defaults from ScaleUtil are used.
		this.bitmapDecoder = decoder==null? ScaleUtil.getDefaultBaseBitmapDecoder(): decoder;
		this.baseDimenSize = baseDimenSize==null? ScaleUtil.getDefaultBaseDimenSize(): baseDimenSize;
	}
	
	/**
	 * 获得资源
	 * @return
	 */
	public Resources getResources(){
		return ctx.getResources();
	}
	
	/**
	 * 获得context
	 * @return
	 */
	public Context getContext(){
		return ctx;
	}
	
	/**
	 * 拷贝paint
	 * @param paint
	 * @return
	 */
	public Paint copyPaint(Paint paint){
		return new Paint(paint);
	}
	
	/**
	 * 拷贝bitmap
	 * @param bitmap
	 * @return
	 */
	public Bitmap copyBitmap(Bitmap bitmap){
		// Produces a mutable copy with the source's pixel configuration, independent of the
		// original.
		return bitmap.copy(bitmap.getConfig(), true);
	}
	
	/**
	 * 返回屏幕宽高
	 * @return
	 */
	public PointF getScreenWH(){
		final int width = dm.widthPixels;
		final int height = dm.heightPixels;
		return new PointF(width, height);
	}
	
	/**
	 * 获得实际尺寸
	 * @param dimen
	 * @return
	 */
	public float getDimenSize(float dimen){
		return baseDimenSize.getDimenSize(dm,dimen);
	}
	
	/**
	 * 获得dp值
	 * @param dipValue
	 * @return
	 */
	public float getDP(float dipValue){
		return StandardUI.getDP(dm,dipValue);
	}
	
	/**
	 * 获得sp值
	 * @param spValue
	 * @return
	 */
	public float getSP(float spValue) {
		return StandardUI.getSP(dm,spValue);
	}
	
	/**
	 * 按宽度获得dp值
	 * @param dipX
	 * @return
	 */
	public float getDPX(float dipX){
		return StandardUI.getDPX(dm,dipX);
	}
	
	/**
	 * 按高度获dp值
	 * @param dipY
	 * @return
	 */
	public float getDPY(float dipY){
		return StandardUI.getDPY(dm,dipY);
	}
	
	/**
	 * 监听触屏事件
	 * @param event
	 * @return
	 */
	public boolean onTouch(MotionEvent event){
		// Default does not consume the event; subclasses override to handle touches.
		return false;
	}
	
	/**
	 * 测量文字占用的空间
	 * @param txt
	 * @param paint
	 * @return
	 */
	public Rect measureTxt(String txt,Paint paint){
		Rect rect = new Rect();
		measureTxt(txt, rect, paint);
		return rect;
	}
	
	/**
	 * 测量文字占用的空间
	 * @param txt
	 * @param rect
	 * @param paint
	 */
	public void measureTxt(String txt,Rect rect,Paint paint){
		// Measures the whole string; the rect is relative to the baseline origin, so its top is
		// usually negative.
		paint.getTextBounds(txt, 0, txt.length(), rect);
	}
	
	/**
	 * 获得屏幕宽度一半水平坐标值
	 * @param bitmap
	 * @return
	 */
	public int getScreenHCenterX(Bitmap bitmap){
		// Adding 0.5 before truncation rounds the half-gap: screen 1081, bitmap 200 gives
		// 881*0.5=440.5, plus 0.5 yields 441.
		return (int) (0.5f + (dm.widthPixels - bitmap.getWidth()) * 0.5f);
	}
	
	/**
	 * 获得屏幕宽度一半水平坐标值
	 * @param txt
	 * @param paint
	 * @return
	 */
	public int getScreenHCenterX(String txt,Paint paint){
		Rect bound = measureTxt(txt, paint);
		// Uses the measured text width the same way as the bitmap overload, e.g. screen 1080 and
		// text 300 wide gives 390.
		return (int) (0.5f + (dm.widthPixels - bound.width()) * 0.5f);
	}
	
	/**
	 * 获得图片
	 * @param id
	 * @return
	 */
	public Bitmap getBitmap(int id){
		return bitmapDecoder.getBitmap(id, getResources());
	}
	
	/**
	 * 释放bitmap内存
	 * @param bitmaps
	 */
	public void recycleBitmap(Bitmap ...bitmaps){
		for(Bitmap bitmap: bitmaps){
			GUtil.recycleBitmap(bitmap);
		}
	}
	
	/**
	 * 释放bitmap内存并清空列表
	 * @param bitmaps
	 */
	public void recycleBitmap(List<Bitmap> bitmaps){
		// The list must be mutable, because it is cleared after every bitmap is recycled.
		for(Bitmap bitmap: bitmaps){
			GUtil.recycleBitmap(bitmap);
		}
		bitmaps.clear();
	}
	
	/**
	 * 获得自定义字体
	 * @param fontName
	 * @return
	 */
	public Typeface createFont(String fontName){
		Typeface tf = null;
		try {
			// The suffix check is case-sensitive: "title" becomes "font/title.ttf", but
			// "TITLE.TTF" becomes "font/TITLE.TTF.ttf".
			if(!fontName.endsWith(".ttf")){
			    fontName+=".ttf";
			}
			tf = Typeface.createFromAsset(ctx.getAssets(), "font/"+fontName);
		} catch (Exception e) {
			// Any loading failure is only printed, and null is returned to the caller.
			e.printStackTrace();
		}
		
		return tf;
	}
	
	/**
	 * 设置字体
	 * @param fontName
	 * @param paints
	 */
	public void setTypeFace(String fontName,Paint... paints){
		Typeface tf = createFont(fontName);
		// When the font cannot be loaded, every paint keeps its current typeface.
		if(tf!=null)
		for (Paint p : paints) {
			p.setTypeface(tf);
		}
	}
	
	public abstract void release();
	
}
