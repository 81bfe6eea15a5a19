/*
 * Implements a scene-graph node that keeps its own local position, scale, rotation, skew and flip.
 * On each visit it folds these with its parent's accumulated values into transfromer, so a parent
 * must be transformed before its children. Children live in a list kept sorted by z-order. visit
 * draws the negative-z children, then the node itself, then the rest, while onTouch walks them in
 * reverse so nodes drawn on top get the first chance at an event. Actions and scheduled callbacks
 * go to the shared CCActionManager and CCScheduler, and isRunning_ decides whether they start
 * paused; onEnter and onExit resume and pause them across the subtree.
 */
package com.fennelin.theme.graphic.engine.nodes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.fennelin.theme.graphic.engine.actions.CCActionManager;
import com.fennelin.theme.graphic.engine.actions.CCScheduler;
import com.fennelin.theme.graphic.engine.actions.UpdateCallback;
import com.fennelin.theme.graphic.engine.actions.base.CCAction;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseBitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseDimenSize;
import com.fennelin.theme.graphic.engine.protocols.CCRGBAProtocol;
import com.fennelin.theme.graphic.engine.types.CGPoint;
import com.fennelin.theme.graphic.engine.types.CGRect;
import com.fennelin.theme.graphic.engine.types.CGSize;
import com.fennelin.theme.graphic.engine.types.ccColor3B;
import com.fennelin.theme.graphic.node.GNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CCNode extends GNode implements CCRGBAProtocol {

    /**
     * Tag value a node carries until one is assigned; the constructor sets tag_ to it.
     */
    public static final int kCCNodeTagInvalid = -1;
    protected boolean visible_;
    protected CCNode parent_;
    /**
     * Kept sorted by ascending zOrder_ by insertChild; stays null until the first addChild, so
     * every reader checks for null.
     */
    protected List<CCNode> children_;
    /**
     * Single rect reused by getBoundingBox, so a caller that keeps the returned rect sees it
     * change on the next call.
     */
    protected CGRect boundingBox = new CGRect();
    /**
     * Local, unscaled size; setContentSize writes into this instance rather than replacing it, so
     * references from getContentSizeRef stay live.
     */
    protected CGSize contentSize_;
    public Paint boundingPaint;
    public boolean drawBoundingRect;
    ccColor3B color_ = new ccColor3B(ccColor3B.ccWHITE);
    protected CGPoint position_ = CGPoint.ccp(0, 0);
    /**
     * Position recorded by setStartPosition and the centering helpers; resetPosition copies it
     * back into position_.
     */
    protected CGPoint startPosition_ = CGPoint.ccp(0, 0);
    protected float rotation_ = 0.0f;
    protected float scaleX_ = 1.0f, scaleY_ = 1.0f;
    public float skewX_ = 0.0f, skewY_ = 0.0f;
    /**
     * True between onEnter and onExit; actions and schedules registered while it is false are
     * added paused.
     */
    private boolean isRunning_ = false;
    public boolean flipX_ = false;
    public boolean flipY_ = false;
    /**
     * Mirrors the alpha last set through setAlpha; the range is not checked here.
     */
    int opacity_ = 255;
    /**
     * Holds the absolute values accumulated from the parent chain; transform rewrites it on every
     * visit, and children, hit tests and getBoundingBox read it.
     */
    public Transfromer transfromer = new Transfromer();
    private int tag_;
    private Object userData;
    private int zOrder_;
    private int mId;
    private static final String ON_TOUCH_TAG = "ontouch ";
    /**
     * Set on ACTION_DOWN when the touch lands inside the bounding box, then kept at the listener's
     * return value, so later events of the gesture reach the OnTouchListener only while it keeps
     * returning true.
     */
    private boolean isHandleTouchEvent;
    /**
     * Remembers whether the last ACTION_DOWN fell inside the bounding box; a click fires only when
     * the matching ACTION_UP is also inside.
     */
    private boolean isHandleClickDownEvent;
    private OnClickListener mOnClickListener;
    private OnTouchListener mOnTouchListener;
    private boolean mClickable = true;

    /**
     * Container for this node's transform combined with its parent's; the transform methods write
     * its public fields directly.
     */
    public class Transfromer {
        public CGPoint position_;
        public float scaleX_, scaleY_;
        public float rotation_;
        public float skewX_, skewY_;
        public int alpha; // 透明度
        public CGSize size;

        @Override
        public String toString() {
            return "position_=" + position_ + ",scale=" + CGPoint.ccp(scaleX_, scaleY_).toString()
                    + ",rotation=" + rotation_ + ",skew=" + CGPoint.ccp(skewX_, skewY_).toString()
                    + ",alpha=" + alpha + ",size=" + size.toString();
        }

    }

    /**
     * 获取节点的右边.
     *
     * @return
     */
    public float getAbsoluteRightX() {
        // Adds the unscaled content width to the absolute x, so the node's scale is not reflected
        // in the result.
        return transfromer.position_.x + contentSize_.width;
    }

    public Transfromer getTransfromer() {
        return transfromer;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public Paint getPaint() {
        // Returns a copy, so changes to the result do not affect drawing; getPaintRef gives the
        // node's own paint.
        return new Paint(this.paint);
    }

    public Paint getPaintRef() {
        return paint;
    }

    public void setBoundingPaint(Paint boundingPaint) {
        this.boundingPaint = boundingPaint;
    }

    public Paint getBoundingPaint() {
        return boundingPaint;
    }

    public void drawBoundingRect(boolean enabled) {
        drawBoundingRect = enabled;
    }

    public float getRotation() {
        return rotation_;
    }

    public void setRotation(float rot) {
        rotation_ = rot;
    }

    public float getScaleX() {
        return scaleX_;
    }

    public void setScaleX(float sx) {
        this.scaleX_ = sx;
    }

    public float getScaleY() {
        return scaleY_;
    }

    public void setScaleY(float sy) {
        this.scaleY_ = sy;
    }

    public void setScale(float s) {
        this.scaleY_ = this.scaleX_ = s;
    }

    public float getScale() {
        // Returns 0 when the axes differ. A single-axis flip also does this, because flipping
        // negates only one axis: scaleX_ -1 with scaleY_ 1 gives 0.
        if (scaleX_ == scaleY_) {
            return scaleX_;
        } else {
            return 0;
        }
    }

    public void setSkewX(float sx) {
        skewX_ = sx;
    }

    public float getSkewX() {
        return skewX_;
    }

    public void setSkewY(float sy) {
        skewY_ = sy;

    }

    public float getSkewY() {
        return skewY_;
    }

    public void setContentSize(CGSize size) {
        setContentSize(size.width, size.height);
    }

    public void setContentSize(float w, float h) {
        // Mutates the existing size object in place.
        contentSize_.set(w, h);
    }

    public CGSize getContentSize() {
        // Returns a copy; getContentSizeRef gives the live object.
        return CGSize.make(contentSize_.width, contentSize_.height);
    }

    public CGSize getContentSizeRef() {
        return contentSize_;
    }

    public CGRect getBoundingBox() {
        // When the absolute x is exactly 0, the box comes from the local position and unscaled
        // size. This also happens before the first transform, because the constructor copies
        // position 0,0.
        if (transfromer.position_.x == 0) {
            boundingBox.set(position_.x, position_.y, contentSize_.width, contentSize_.height);
            return boundingBox;
        }
        // Otherwise the box is scaled about the center of the unscaled content placed at the
        // absolute position, using scale magnitudes so a flip does not invert it. Example:
        // absolute (100,50), size 40x20 and scale 0.5 give center (120,60) and box (110,55,20,10).
        float absScaleX = Math.abs(transfromer.scaleX_);
        float absScaleY = Math.abs(transfromer.scaleY_);
        float absCenterX = transfromer.position_.x + contentSize_.width / 2.0f;
        float absCenterY = transfromer.position_.y + contentSize_.height / 2.0f;
        float l = absCenterX - contentSize_.width * absScaleX / 2.0f;
        float r = l + contentSize_.width * absScaleX;
        float t = absCenterY - contentSize_.height * absScaleY / 2.0f;
        float d = t + contentSize_.height * absScaleY;
        boundingBox.set(l, t, r - l, d - t);
        return boundingBox;
    }

    public CGPoint getPosition() {
        // Copy of the local position; getPositionRef returns the live point.
        return CGPoint.make(position_.x, position_.y);
    }

    public CGPoint getPositionRef() {
        return position_;
    }

    public float getPositionBottomY() {
        return position_.y + contentSize_.height;
    }

    public float getPositionRightX() {
        return position_.x + contentSize_.width;
    }

    public float getRightX() {
        return position_.x + contentSize_.width;
    }

    public CGPoint getAbsolutePos() {
        // Returns the live absolute point, not a copy; it is current only after transformPosition
        // or visit has run.
        return this.transfromer.position_;

    }

    /***
     * 返回绘制前根据父节点累加计算的绝对坐标
     *
     * @return
     */
    public CGPoint getAbsolutePosBeforeDraw() {
        // Sums local positions up the parent chain without needing transform to have run, so it
        // works before the first draw. Example: root at (5,5), parent at (10,20) and this node at
        // (3,4) give (18,29). Scale and rotation are not applied.
        CCNode parentNode = getParent();
        float x = parentNode != null ? parentNode.getAbsolutePosBeforeDraw().x : 0.0f;
        x += this.position_.x;
        float y = parentNode != null ? parentNode.getAbsolutePosBeforeDraw().y : 0.0f;
        y += this.position_.y;
        return CGPoint.ccp(x, y);
    }

    public void setPositionCenterX(float parentWidth, float py) {
        // Example: parentWidth 300 and content width 100 give px 100. The result also becomes the
        // start position used by resetPosition.
        float px = (parentWidth - contentSize_.width) / 2.0f;
        setStartPosition(px, py);
    }

    public void setPositionCenter(float parentWidth, float parentHeight) {
        float px = (parentWidth - contentSize_.width) / 2.0f;
        float py = (parentHeight - contentSize_.height) / 2.0f;
        setStartPosition(px, py);
    }

    public void setPosition(CGPoint pnt) {
        setPosition(pnt.x, pnt.y);
    }

    public void setStartPosition(float x, float y) {
        // Records the point as both the start and the current position.
        startPosition_.set(x, y);
        setPosition(x, y);
    }

    public CGPoint getStartPositionRef() {
        return startPosition_;
    }

    public void setPosition(float x, float y) {
        position_.set(x, y);
    }

    public void resetPosition() {
        position_.set(startPosition_);
    }

    public boolean getVisible() {
        return visible_;
    }

    public void setVisible(boolean visible) {
        visible_ = visible;
    }

    public CCNode getParent() {
        return parent_;
    }

    public void setParent(CCNode parent) {
        parent_ = parent;
    }

    public int getTag() {
        return tag_;
    }

    public void setTag(int tag) {
        tag_ = tag;
    }

    public int getZOrder() {
        return zOrder_;
    }

    /**
     * Private because changing zOrder_ alone would break the sorted order of the parent's list;
     * changes go through insertChild.
     */
    private void _setZOrder(int z) {
        zOrder_ = z;
    }

    public List<CCNode> getChildren() {
        return children_;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public boolean isRunning() {
        return isRunning_;
    }

    public CCNode(Context ctx) {
        this(ctx, null, null);
    }

    public CCNode(Context ctx, BaseBitmapDecoder bitmapDecoder, BaseDimenSize baseDimenSize) {
        // Field initializers have run by this point, so the local defaults (position 0,0, scale 1,
        // no rotation or skew) are copied into transfromer. This lets getBoundingBox and child
        // transforms read it before the first visit.
        super(ctx, bitmapDecoder, baseDimenSize);
        //transfromer用来存储合并后的结果
        transfromer.rotation_ = rotation_;
        transfromer.scaleX_ = scaleX_;
        transfromer.scaleY_ = scaleY_;
        transfromer.skewX_ = skewX_;
        transfromer.skewY_ = skewY_;
        transfromer.position_ = CGPoint.ccp(this.position_.x, this.position_.y);
        transfromer.size = CGSize.zero();


        contentSize_ = CGSize.zero();
        zOrder_ = 0;
        visible_ = true;
        tag_ = kCCNodeTagInvalid;
        // The children list is allocated lazily by addChild.
        children_ = null;
        userData = null;

    }

    /**
     * Orders nodes by ascending zOrder_; insertChild's binary search depends on this ordering.
     */
    private static Comparator<CCNode> zOrderComparator = new Comparator<CCNode>() {
        @Override
        public int compare(CCNode o1, CCNode o2) {
            return o1.zOrder_ - o2.zOrder_;
        }

    };

    /**
     * Inserts the child in z-order, then assigns tag and parent. If this node is already running,
     * the child's subtree is entered at once so its paused actions resume. Returns this node, not
     * the child. Nothing here removes the child from a former parent.
     */
    public CCNode addChild(CCNode child, int zOrder, int tag) {
        if (children_ == null) {
            childrenAlloc();
        }
        insertChild(child, zOrder);
        child.tag_ = tag;
        child.setParent(this);
        if (isRunning_) {
            child.onEnter();
        }
        return this;
    }

    /**
     * Adds a child to the container with a z-order. If the child is added to a 'running' node,
     * then 'onEnter' will be called immediately.
     */
    public CCNode addChild(CCNode child, int zOrder) {
        // Keeps the child's current tag.
        return addChild(child, zOrder, child.tag_);
    }

    /**
     * Adds a child to the container with the child's own z-order. If the child is added to a
     * 'running' node, then 'onEnter' will be called immediately.
     */
    public CCNode addChild(CCNode child) {
        return addChild(child, child.zOrder_, child.tag_);
    }

    /**
     * Remove itself from its parent node. If cleanup is true, then also remove all actions and
     * callbacks. If the node orphan, then nothing happens.
     */
    public void removeFromParentAndCleanup(boolean cleanup) {
        if (parent_ != null) {
            // The parent does the removal; an orphan is left unchanged.
            parent_.removeChild(this, cleanup);
        }
    }

    public void removeSelf() {
        removeFromParentAndCleanup(true);
    }

    /**
     * Removes a child from the container. It will also cleanup all running actions depending on the
     * cleanup parameter.
     *
     * @see CCNode#removeChildByTag(int, boolean)
     * @see CCNode#removeAllChildren(boolean)
     */
    public void removeChild(CCNode child, boolean cleanup) {
        // A null child, or one not in this list, is ignored.
        if (child == null) {
            return;
        }
        if ((children_ != null) && children_.contains(child)) {
            detachChild(child, cleanup);
        }
    }

    /**
     * Removes a child from the container by tag value. It will also cleanup all running actions
     * depending on the cleanup parameter.
     *
     * @see CCNode#removeChild(CCNode, boolean)
     * @see CCNode#removeAllChildren(boolean)
     */
    public void removeChildByTag(int tag, boolean cleanup) {
        CCNode child = getChildByTag(tag);
        if (child != null) {
            removeChild(child, cleanup);
        }
    }

    /**
     * Removes all children from the container and do a cleanup all running actions depending on the
     * cleanup parameter.
     *
     * @see CCNode#removeChild(CCNode, boolean)
     * @see CCNode#removeChildByTag(int, boolean)
     */
    public void removeAllChildren(boolean cleanup) {
        if (children_ != null) {
            // Each child is exited if this node runs, optionally cleaned up, and orphaned; the
            // list is emptied in one step afterwards.
            for (int i = 0; i < children_.size(); i++) {
                CCNode child = children_.get(i);
                if (isRunning_) {
                    child.onExit();
                }

                if (cleanup) {
                    child.cleanup();
                }

                // set parent nil at the end
                child.setParent(null);
            }
            children_.clear();
        }
    }

    /**
     * Gets a child from the container with its tag
     */
    public CCNode getChildByTag(int tag) {
        // Returns the first match in list order: the lowest z-order and, among equal z, the
        // earliest inserted. Returns null if nothing matches or there are no children.
        if (children_ != null) {
            for (int i = 0; i < children_.size(); i++) {
                CCNode node = children_.get(i);
                if (node.tag_ == tag) {
                    return node;
                }
            }
        }
        return null;
    }

    private void detachChild(CCNode child, boolean doCleanup) {
        // IMPORTANT:
        // -1st do onExit
        // -2nd cleanup
        if (isRunning_) {
            child.onExit();
        }

        // If you don't do cleanup, the child's actions and schedules will not get removed
        if (doCleanup) {
            child.cleanup();
        }

        // set parent nil at the end
        child.setParent(null);

        // The child leaves the list only after its exit and cleanup hooks have run.
        children_.remove(child);

    }

    /**
     * Reorders a child according to a new z value.
     *
     * @param child should be a child of this node container. It must not be nil.
     * @param zOrder is the new z order.
     */
    public void reorderChild(CCNode child, int zOrder) {
        // The assert runs only when assertions are enabled. children_ must already exist, because
        // this method does not allocate it.
        assert child != null : "Child must be non-null";

        // Removing and reinserting places the child after any existing siblings with the same new
        // z.
        children_.remove(child);
        insertChild(child, zOrder);
    }

    /**
     * Draws the children with negative z-order, then this node, then the remaining children.
     */
    public void visit(Canvas canvas) {
        // An invisible node skips transform and drawing for its whole subtree, so those
        // transfromer values go stale.
        if (visible_) {
            // Runs before any child is visited, because each child's transform reads this node's
            // transfromer.
            transform(canvas);

            if (children_ != null) {
                for (int i = 0; i < children_.size(); i++) {
                    CCNode node = children_.get(i);
                    // Children are sorted by z, so the first non-negative z ends the negative-z
                    // pass.
                    if (node.zOrder_ >= 0) {
                        break;
                    }
                    node.visit(canvas);
                }
            }

            doDraw(canvas); // self draw
            if (children_ != null) {

                for (int i = 0; i < children_.size(); i++) {
                    CCNode node = children_.get(i);
                    // The second pass skips the negative-z children already drawn.
                    if (node.zOrder_ >= 0) {
                        node.visit(canvas);
                    }
                }

            }
        }
    }

    public void drawBoundingRect(Canvas canvas) {

        if (drawBoundingRect) {
            // Builds a 2-unit red stroke paint derived from the node paint the first time it is
            // needed; a paint set with setBoundingPaint is used as is.
            if (boundingPaint == null) {
                boundingPaint = new Paint(paint);
                boundingPaint.setStyle(Paint.Style.STROKE);
                boundingPaint.setStrokeWidth(getDPX(2.0f));
                boundingPaint.setColor(android.graphics.Color.RED);
            }

            CGRect rect = getBoundingBox();
            canvas.drawRect(rect.origin.x, rect.origin.y, rect.origin.x + rect.size.width, rect.origin.y + rect.size.height, boundingPaint);
        }
    }

    public void transform(Canvas canvas) {
        // Scale is combined before size because size is derived from transfromer's scale. Each
        // step reads the parent's transfromer, which must already be updated for this frame. The
        // canvas is not used here.
        transformScale();
        transformSkew();
        // Example: content 40x20 with combined scales -2 (flipped) and 0.5 gives size 80x10.
        transfromer.size.set(contentSize_.width * Math.abs(transfromer.scaleX_), contentSize_.height * Math.abs(transfromer.scaleY_));
        transformPosition();
        transformRotation();
    }

    /**
     * 图像平移
     */
    public void transformPosition() {
        // Child offsets are added to the parent's absolute position without being scaled or
        // rotated by it. Example: parent at absolute (100,50) and local (10,5) give (110,55).
        float x = position_.x;
        float y = position_.y;
        if (parent_ != null) {
            x += parent_.transfromer.position_.x;
            y += parent_.transfromer.position_.y;
        }
        transfromer.position_.set(x, y);


    }

    /**
     * 获取Position变换
     */
    public CGPoint getTransformPositionValue() {
        // Recomputes only this node's value from the parent's last stored transform; the parent
        // itself is not refreshed.
        transformPosition();
        return CGPoint.ccp(transfromer.position_.x, transfromer.position_.y);
    }

    /**
     * X方向上缩放
     */
    public void transformScaleX() {
        // Scale combines by multiplication: parent 2 and local 0.5 give 1. A negative value from a
        // flip carries down to the children.
        float x = scaleX_;
        if (parent_ != null) {
            x *= parent_.transfromer.scaleX_;
        }
        transfromer.scaleX_ = x;
    }

    /**
     * 获取ScaleX变换
     */
    public float getTransformScaleXValue() {
        transformScaleX();
        return transfromer.scaleX_;
    }

    /**
     * Y方向上缩放
     */
    public void transformScaleY() {
        float y = scaleY_;
        if (parent_ != null) {
            y *= parent_.transfromer.scaleY_;
        }
        transfromer.scaleY_ = y;

    }

    /**
     * 获取ScaleY变换
     */
    public float getTransformScaleYValue() {
        transformScaleY();
        return transfromer.scaleY_;
    }

    /**
     * 图像缩放
     */
    public void transformScale() {
        // Same result as transformScaleX and transformScaleY together.
        float x = scaleX_;
        float y = scaleY_;
        if (parent_ != null) {
            x *= parent_.transfromer.scaleX_;
            y *= parent_.transfromer.scaleY_;
        }
        transfromer.scaleX_ = x;
        transfromer.scaleY_ = y;
    }

    /**
     * 获取Scale变换
     */
    public CGPoint getTransformScaleValue() {
        transformScale();
        return CGPoint.ccp(transfromer.scaleX_, transfromer.scaleY_);
    }

    /**
     * 图像旋转
     */
    public void transformRotation() {
        // Rotation combines by addition: parent 30 and local 15 give 45.
        float degrees = rotation_;
        if (parent_ != null) {
            degrees += parent_.transfromer.rotation_;
        }
        transfromer.rotation_ = degrees;
    }

    /**
     * 获取Rotator变换
     */
    public float getTransformRotationValue() {
        transformRotation();
        return transfromer.rotation_;
    }

    /**
     * 斜切x
     */
    public void transformSkewX() {
        // Skew also combines by addition, one axis per method.
        float skewX = skewX_;
        if (parent_ != null) {
            skewX += parent_.transfromer.skewX_;
        }
        transfromer.skewX_ = skewX;
    }

    /**
     * 获取SkewX变换
     */
    public float getTransformSkewXValue() {
        transformSkewX();
        return transfromer.skewX_;
    }

    /**
     * 斜切y
     */
    public void transformSkewY() {
        float skewY = skewY_;
        if (parent_ != null) {
            skewY += parent_.transfromer.skewY_;
        }
        transfromer.skewY_ = skewY;
    }

    /**
     * 获取SkewY变换
     */
    public float getTransformSkewYValue() {
        transformSkewY();
        return transfromer.skewY_;
    }

    /**
     * 图像斜切
     */
    public void transformSkew() {
        float skewX = skewX_;
        float skewY = skewY_;
        if (parent_ != null) {
            skewX += parent_.transfromer.skewX_;
            skewY += parent_.transfromer.skewY_;
        }
        transfromer.skewX_ = skewX;
        transfromer.skewY_ = skewY;
    }

    /**
     * 获取Skew变换
     */
    public CGPoint getTransformSkewValue() {
        transformSkew();
        return CGPoint.ccp(transfromer.skewX_, transfromer.skewY_);
    }

    public void setFlipX(boolean b) {
        // Negates the scale only when the flip state changes, so setting the same value twice has
        // no effect and two changes restore the original sign.
        if (flipX_ != b) {
            flipX_ = b;
            scaleX_ = -scaleX_;
        }
    }

    public boolean getFlipX() {
        return flipX_;
    }

    public void setFlipY(boolean b) {
        if (flipY_ != b) {
            flipY_ = b;
            scaleY_ = -scaleY_;
        }
    }

    public boolean getFlipY() {
        return flipY_;
    }

    @Override
    public void setColor(ccColor3B color) {
        // Stores the given object itself, while getColor returns a copy. The paint gets alpha 255,
        // so an earlier setAlpha on the paint is overridden even though opacity_ keeps its value.
        this.color_ = color;
        paint.setColor(android.graphics.Color.argb(255, color.r, color.g, color.b));
    }

    @Override
    public ccColor3B getColor() {
        return new ccColor3B(color_);
    }

    public void setColor(String color) {
        // Updates only the paint; color_ and getColor stay unchanged. Color.parseColor throws
        // IllegalArgumentException for text it cannot parse.
        paint.setColor(android.graphics.Color.parseColor(color));
    }

    @Override
    public int getAlpha() {
        return opacity_;
    }

    @Override
    public void setAlpha(int opacity) {
        opacity_ = opacity;
        paint.setAlpha(opacity_);
    }

    public void setAlpha(float opacity) {
        // The fraction is truncated: 127.9 becomes 127.
        this.opacity_ = (int) opacity;
        paint.setAlpha(opacity_);
    }

    /**
     * Executes an action, and returns the action that is executed.
     *
     * @return An Action pointer
     */
    public CCAction runAction(CCAction action) {
        // The third argument pauses the action while the node is not running; onEnter resumes it.
        CCActionManager.sharedManager().addAction(action, this, !isRunning_);
        return action;
    }

    /**
     * Removes all actions from the running action list
     */
    public void stopAllActions() {
        CCActionManager.sharedManager().removeAllActions(this);
    }

    /**
     * Removes an action from the running action list
     */
    public void stopAction(CCAction action) {
        CCActionManager.sharedManager().removeAction(action);
    }

    /**
     * Removes an action from the running action list given its tag
     */
    public void stopAction(int tag) {
        CCActionManager.sharedManager()
                .removeAction(tag, this);
    }

    /**
     * Gets an action from the running action list given its tag
     */
    public CCAction getAction(int tag) {
        return CCActionManager.sharedManager()
                .getAction(tag, this);
    }

    /**
     * Returns the number of actions that are running for this node.
     */
    public int numberOfRunningActions() {
        return CCActionManager.sharedManager()
                .numberOfRunningActions(this);
    }

    /**
     * schedules the "update" selector with priority 0
     */
    public void scheduleUpdate() {
        scheduleUpdate(0);
    }

    /**
     * schedules the "update" selector with a priority
     */
    public void scheduleUpdate(int priority) {
        // Passing !isRunning_ makes updates registered before onEnter wait until
        // resumeSchedulerAndActions.
        CCScheduler.sharedScheduler()
                .scheduleUpdate(this, priority, !isRunning_);
    }


    /**
     * unschedules the "update" method.
     */
    public void unscheduleUpdate() {
        CCScheduler.sharedScheduler()
                .unscheduleUpdate(this);
    }

    /**
     * schedules a selector with an interval of 0.
     */
    public void schedule(String selector) {
        schedule(selector, 0.0f);
    }

    /**
     * scheduleSelector
     *
     * @param selector a selector
     * @param interval tick interval in seconds
     */
    public void schedule(String selector, float interval) {
        // Selectors scheduled before the node runs start paused, in the same way as runAction.
        CCScheduler.sharedScheduler()
                .schedule(selector, this, interval, !isRunning_);
    }

    /**
     * schedules a callback with an interval of 0.
     *
     * @param prepare
     */
    public void schedule(UpdateCallback prepare) {
        schedule(prepare, 0);
    }

    /**
     * scheduleCallback
     *
     * @param interval tick interval in seconds
     */
    public void schedule(UpdateCallback callback, float interval) {
        CCScheduler.sharedScheduler()
                .schedule(callback, this, interval, !isRunning_);
    }

    public void unschedule(String selector) {
        // explicit nil handling
        if (selector == null) {
            return;
        }

        CCScheduler.sharedScheduler()
                .unschedule(selector, this);
    }

    /**
     * unschedule old selector
     */
    public void unschedule(UpdateCallback callback) {
        // explicit nil handling
        if (callback == null) {
            return;
        }
        CCScheduler.sharedScheduler()
                .unschedule(callback, this);
    }

    public void unscheduleAllSelectors() {
        CCScheduler.sharedScheduler()
                .unscheduleAllSelectors(this);
    }

    public void resumeSchedulerAndActions() {
        // Affects only this node's entries; onEnter handles the children through recursion.
        CCScheduler.sharedScheduler()
                .resume(this);
        CCActionManager.sharedManager()
                .resume(this);
    }


    public void pauseSchedulerAndActions() {
        CCScheduler.sharedScheduler()
                .pause(this);
        CCActionManager.sharedManager()
                .pause(this);
    }

    private void childrenAlloc() {
        // Synchronized wrapper around an ArrayList with initial room for four children.
        children_ = Collections.synchronizedList(new ArrayList<CCNode>(4));
    }

    private void insertChild(CCNode node, int z) {
        // Sets the node's z before searching, because the comparator reads it.
        node._setZOrder(z);

        // insertion sort
        int ind = Collections.binarySearch(children_, node, zOrderComparator);
        // binarySearch may land on any node with equal z. The loop walks forward past all of them,
        // so the new node goes after existing equal-z siblings and insertion order is kept.
        // Example: z list [-1,0,0,2] and new z 0 end at index 3.
        if (ind >= 0) {
            int size = children_.size();
            CCNode temp;
            do {
                temp = children_.get(ind);
                if (++ind >= size || children_.get(ind).zOrder_ != temp.zOrder_) {
                    break;
                }
            } while (true);
        } else {
            // On a miss, binarySearch returns -(insertionPoint)-1. Example: inserting z 1 into
            // [-1,0,0,2] returns -4, so ind becomes 3.
            ind = -(ind + 1);
        }
        children_.add(ind, node);
    }

    /**
     * Stops all actions and schedules of this node and its children.
     */
    public void cleanup() {
        // actions
        stopAllActions();
        unscheduleAllSelectors();

        // Children are cleaned up recursively, but they stay attached and isRunning_ is unchanged.
        if (children_ != null) {
            for (int i = 0; i < children_.size(); i++) {
                CCNode node = children_.get(i);
                node.cleanup();
            }
        }

    }

    @Override
    public String toString() {
        return "<instance of " + this.getClass() + "| Tag = " + tag_ + ">";
    }

    /**
     * Enters the children, resumes schedules and actions and marks this node as running.
     */
    public void onEnter() {
        // Children enter before this node resumes and is marked running.
        if (children_ != null) {
            for (CCNode child : children_) {
                child.onEnter();
            }
        }
        resumeSchedulerAndActions();
        isRunning_ = true;
    }

    public void onEnterTransitionDidFinish() {
        if (children_ != null) {
            for (CCNode child : children_) {
                child.onEnterTransitionDidFinish();
            }
        }
    }

    public void onExit() {
        // Reverses onEnter: this node pauses first, then its children exit.
        pauseSchedulerAndActions();
        isRunning_ = false;
        if (children_ != null) {
            for (CCNode child : children_) {
                child.onExit();
            }
        }

    }

    @Override
    public void release() {
        // Runs onExit, which pauses the subtree, then cleanup, which stops its actions and
        // schedules, and finally clears ctx inherited from GNode.
        isRunning_ = false;
        onExit();
        cleanup();
        ctx = null;

    }

    @Override
    public void doDraw(Canvas canvas) {
        // A node drawn while not running enters itself, so a node drawn without a running parent's
        // addChild still starts its actions and schedules.
        if (!isRunning_) {
            onEnter();
        }
        drawBoundingRect(canvas);

    }

    @Override
    public boolean onTouch(MotionEvent event) {
        // A hidden or non-clickable node ignores the event, and so does its whole subtree.
        if (!visible_ || !mClickable) {
            return false;
        }

        try {

            // Children get the event first, from the end of the list: non-negative z from highest
            // down, then negative z from highest down, so nodes drawn on top are tried first. The
            // first child that returns true consumes the event.
            if (children_ != null) {
                int i;
                for (i = children_.size() - 1; i >= 0; i--) {
                    CCNode node = children_.get(i);
                    if (node.zOrder_ < 0) {
                        continue;
                    }
                    if (node.onTouch(event)) {
                        return true;
                    }
                }

                for (i = children_.size() - 1; i >= 0; i--) {
                    CCNode node = children_.get(i);
                    if (node.zOrder_ >= 0) {
                        continue;
                    }
                    if (node.onTouch(event)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // An exception from a child is printed and swallowed, and this node then handles the
            // event itself.
            e.printStackTrace();
        }

        // A touch listener takes precedence; the click listener is used only when no touch
        // listener is set.
        if (mOnTouchListener != null) {
            boolean handled;
            CGRect rect = getBoundingBox();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The hit test runs only on ACTION_DOWN; later events in the gesture follow the
                // stored decision even after they leave the box.
                isHandleTouchEvent = rect.contains(event.getX(), event.getY());
            }
            if (isHandleTouchEvent == true) {
                // This shifts the shared MotionEvent into coordinates relative to the node's
                // absolute position for the listener, then shifts it back for the nodes that
                // read it afterwards.
                float touchX = event.getX();
                float touchY = event.getY();
                // Example: a touch at (150,80) on a node at absolute (100,50) reaches the listener
                // as (50,30); scale is not removed.
                event.setLocation(touchX
                        - transfromer.position_.x, touchY
                        - transfromer.position_.y);
                handled = mOnTouchListener.onTouch(this, event);
                event.setLocation(touchX, touchY);
                isHandleTouchEvent = handled;
            } else {
                // Touches that began outside the box go to GNode's handling.
                handled = super.onTouch(event);
            }
            return handled;

        } else if (mOnClickListener != null) {
            float x = event.getX();
            float y = event.getY();
            CGRect rect = getBoundingBox();

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isHandleClickDownEvent = rect.contains(x, y);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (isHandleClickDownEvent == true && rect.contains(x, y)) {
                    mOnClickListener.onClick(this);
                }

            }

            // Returns true for the whole gesture that began inside the box, even when no click
            // fires on ACTION_UP.
            return isHandleClickDownEvent;
        } else {
            return super.onTouch(event);
        }
    }

    protected Rect measureBitmapBounds(Bitmap bitmap) {
        // Null for a missing or recycled bitmap; otherwise the full bitmap area starting at the
        // origin.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public interface OnClickListener {
        void onClick(CCNode node);
    }

    public interface OnTouchListener {

        boolean onTouch(CCNode source, MotionEvent event);
    }

    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setOnTouchListener(OnTouchListener l) {
        mOnTouchListener = l;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    protected boolean inScreen() {
        float xA = transfromer.position_.x;
        float xB = transfromer.position_.x + contentSize_.width;
        float yA = transfromer.position_.y;
        float yB = transfromer.position_.y + contentSize_.height;
        // True when the unscaled content rect at the absolute position overlaps the area from 0,0
        // to dm.widthPixels by dm.heightPixels; edges that only touch do not count. Example:
        // absolute x -40 with width 40 gives xB 0 and false.
        return (xB > 0 && yB > 0 && xA < dm.widthPixels && yA < dm.heightPixels);
    }
}
