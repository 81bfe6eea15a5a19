/*
 * Lock icon sprite that bobs without end once startAnim runs. The constructors choose the icon:
 * the lock drawable as is, the lock drawable through a scale decoder and size, or a caller's
 * bitmap.
 */
package com.fennelin.theme.graphic.engine.nodes.impl.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.fennelin.graphic.R;
import com.fennelin.theme.graphic.engine.actions.base.CCRepeatForever;
import com.fennelin.theme.graphic.engine.actions.interval.CCMoveBy;
import com.fennelin.theme.graphic.engine.actions.interval.CCSequence;
import com.fennelin.theme.graphic.engine.nodes.impl.CCBitmapSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseBitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseDimenSize;
import com.fennelin.theme.graphic.engine.types.CGPoint;

public final class GuideLockSprite extends CCBitmapSprite {

    public GuideLockSprite(Context context) {
        super(context, R.drawable.theme_plugin_lock);
    }

    public GuideLockSprite(Context context, BaseBitmapDecoder scaleDecoder, BaseDimenSize scaleSize) {
        super(context, R.drawable.theme_plugin_lock, scaleDecoder, scaleSize);
    }

    public GuideLockSprite(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }


    public void startAnim() {
        // Each cycle moves by -getDimenSize(30) in y over one second, then runs upBy.reverse(),
        // and CCRepeatForever restarts the pair without end.
        CCMoveBy upBy = CCMoveBy.action(1f, CGPoint.ccp(0, -getDimenSize(30)));
        CCSequence cSequence = CCSequence.actions(upBy, upBy.reverse());
        CCRepeatForever cRepeatForever = CCRepeatForever.action(cSequence);
        runAction(cRepeatForever);
    }
}
