/*
 * Holds a single root view for a director subclass and resolves child views, context and top
 * margins against it. The root is set by either setContentView overload; findViewById returns null
 * while it is unset, whereas $, findView's cast use and updateMarginTop depend on it being set
 * first.
 */
package com.fennelin.theme.graphic.gl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennelin.theme.graphic.util.ImageUtil;

/***************************************************
* 描述：UI的图形处理层，含help方法
***************************************************/
public abstract class SingleLayoutDirector extends Director{

	/**
	 * Root of the scene; null until setContentView is called, and every lookup searches only
	 * inside it.
	 */
	protected View mSceneView;
	
	public SingleLayoutDirector(Context ctx, int screenId) {
		super(ctx, screenId);
	}
	
	public SingleLayoutDirector(Context ctx) {
		super(ctx);
	}

	protected void setContentView(int layoutId){
		// Inflating with a null parent attaches no parent layout params to the root view.
		mSceneView = LayoutInflater.from(ctx).inflate(layoutId, null);
	}
	
	protected void setContentView(View view){
		mSceneView = view;
	}
	
	@SuppressWarnings("unchecked")
	public<V> V findViewById(int id){
		V view = null;
		// The catch mainly absorbs a NullPointerException when no content view exists yet; the
		// generic cast is erased, so a wrong target type fails at the caller's assignment instead.
		try {
			view = (V) mSceneView.findViewById(id);
		} catch (Exception e) {
		}
		return view;
	}
	
	@SuppressWarnings("unchecked")
	public<V> V $(int id){
		// Unlike findViewById, this throws if the content view is still unset.
		return (V) mSceneView.findViewById(id);
	}
	
	public View findView(int id){
		return findViewById(id);
	}
	
	public View getPluginView(){
		return mSceneView;
	}
	
	public Context getContext(){
		return ctx;
	}

	@Override
	public void release() {
	}
	
	protected void updateMarginTop(View view,int marginTopDis){
		// The cast requires the view's parent to supply margin-capable layout params; otherwise a
		// ClassCastException is thrown.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		// Each call rescales the current margin, so repeated calls compound rather than reset.
		layoutParams.topMargin *= ImageUtil.SCALE;
		layoutParams.topMargin -= ImageUtil.getMinHeightRate() * getDimenSize(marginTopDis);
		view.requestLayout();
	}
	
	protected void updateMarginTop(int id,int marginTopDis){
		updateMarginTop((View) findViewById(id), marginTopDis);
	}
}
