package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.view.View;

/**
 * Shows and hides a view; subclasses add their own effects.
 */
public class ViewControler {

	protected View mView;

	private Context mContext;

	public ViewControler(View view, Context context) {
		mView = view;
		mContext = context;
	}

	public void show() {
		mView.setVisibility(View.VISIBLE);
	}

	public void hide() {
		mView.setVisibility(View.GONE);
	}

	public Context getContext() {
		return mContext;
	}
}
