/*
 * Shows its view by loading the guide-lock animation, starting it and making the view visible.
 * Hiding clears that animation and sets the view GONE, so it takes no layout space.
 */
package com.fennelin.theme.graphic.controler;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fennelin.graphic.R;
import com.fennelin.theme.graphic.util.ViewControler;

public class GuideLockControler extends ViewControler {

    public GuideLockControler(View view, Context context) {
        super(view, context);
    }

    @Override
    public void show() {
        super.show();
        Animation guideLockAnim= AnimationUtils.loadAnimation(getContext(), R.anim.plugin_anim_guide_lock);
        mView.startAnimation(guideLockAnim);
        mView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        super.hide();
        mView.clearAnimation();
        mView.setVisibility(View.GONE);
    }
}
