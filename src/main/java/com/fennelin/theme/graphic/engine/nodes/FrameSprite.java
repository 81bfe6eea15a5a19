/*
 * Animates a sprite by drawing one bitmap from a list of frames, chosen by the current frame index
 * that CCFrameProtocol callers read and set. The frames come either from a range of resource ids
 * decoded through the base sprite's getBitmap, or from a list the caller supplies. The content
 * size always follows the first frame of the newest set. The isRecycleBitmap flag records whether
 * the sprite decoded the frames itself; both setFrames methods and onExit recycle the old bitmaps
 * only when it is set.
 */
package com.fennelin.theme.graphic.engine.nodes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseBitmapDecoder;
import com.fennelin.theme.graphic.engine.protocols.CCFrameProtocol;
import com.fennelin.theme.graphic.util.debug.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FrameSprite extends CCBaseSprite implements CCFrameProtocol {
    /**
     * Frame bitmaps in draw order. The list constructor stores the caller's list itself, while
     * both setFrames methods build a new list.
     */
    List<Bitmap> frames = new ArrayList<Bitmap>();

    /**
     * Index into frames that doDraw uses. It is not checked against the list size when set.
     */
    private int currentFrame;
    /**
     * When true, onExit recycles the frames. It is cleared while the frames come from a caller.
     */
    private boolean isRecycleBitmap = true;

    public FrameSprite(Context ctx) {
        super(ctx);
    }

    public FrameSprite(Context ctx, int startRes, int endRes) {
        this(ctx, startRes, endRes, null);
    }

    public FrameSprite(Context ctx, int startRes, int endRes, BaseBitmapDecoder bitmapDecoder) {
        super(ctx, bitmapDecoder, null);
        // Both ends of the range are loaded, so ids 10 to 12 give three frames. If endRes is below
        // startRes, the list stays empty and frames.get(0) below throws.
        for (int i = startRes; i <= endRes; i++) {
            Bitmap bitmap = getBitmap(i);
            frames.add(bitmap);
            // Logs the ARGB size at 4 bytes per pixel, so a 200x100 frame logs 200*100*4/1024 =
            // 78kB.
            LogUtils.d(TAG, "create " + getClass().getSimpleName() + " " + (bitmap.getWidth() * bitmap.getHeight() * 4 / 1024) + "kB");
        }
        Bitmap firstFrame = frames.get(0);
        setContentSize(firstFrame.getWidth(), firstFrame.getHeight());
    }

    public FrameSprite(Context ctx, List<Bitmap> frames) {
        super(ctx);
        // The caller's list is kept as it is, so any later change the caller makes to it shows up
        // in the animation.
        this.frames = frames;
        isRecycleBitmap = false;
        Bitmap firstFrame = frames.get(0);
        setContentSize(firstFrame.getWidth(), firstFrame.getHeight());
    }

    public void setFrames(int startRes, int endRes) {
        // The previous frames are recycled before the new range is loaded, unless a caller owns
        // them; the new frames go into a list of the sprite's own, which onExit recycles.
        if (isRecycleBitmap) {
            for (Bitmap frame : frames) {
                recycleBitmap(frame);
            }
        }
        frames = new ArrayList<Bitmap>();
        for (int i = startRes; i <= endRes; i++) {
            Bitmap bitmap = getBitmap(i);
            frames.add(bitmap);
            LogUtils.d(TAG, "create " + getClass().getSimpleName() + " " + (bitmap.getWidth() * bitmap.getHeight() * 4 / 1024) + "kB");
        }
        isRecycleBitmap = true;
        Bitmap firstFrame = frames.get(0);
        setContentSize(firstFrame.getWidth(), firstFrame.getHeight());
    }

    public void setFrames(List<Bitmap> _frames) {
        if (isRecycleBitmap) {
            for (Bitmap frame : frames) {
                recycleBitmap(frame);
            }
        }
        frames = new ArrayList<Bitmap>();
        // The bitmaps from _frames are added to a new list, so the caller's list is left as it
        // is. After this call they are not recycled on exit.
        frames.addAll(_frames);
        isRecycleBitmap = false;
        Bitmap firstFrame = frames.get(0);
        setContentSize(firstFrame.getWidth(), firstFrame.getHeight());
    }

    @Override
    public int getFrame() {
        return currentFrame;
    }

    @Override
    public void setFrame(int frame) {
        this.currentFrame = frame;
    }

    @Override
    public int getFrameSize() {
        return frames.size();
    }

    @Override
    public int getLastFrameIdx() {
        return frames.size() - 1;
    }

    /**
     * Returns null when idx is past the end. A negative idx is not caught here and goes to
     * List.get.
     */
    public Bitmap indexOf(int idx) {
        if (idx < frames.size()) {
            return frames.get(idx);
        }
        return null;
    }

    @Override
    public void doDraw(Canvas canvas) {
       // Any exception while drawing, such as a currentFrame outside the list, is printed and the
       // frame is skipped.
       try {
           super.doDraw(canvas);
           if (inScreen()) {
               canvas.drawBitmap(frames.get(currentFrame), matrix, paint);
           }
       } catch (Exception e) {
           e.printStackTrace();
       }
    }

    @Override
    public void onExit() {
        super.onExit();
        if (isRecycleBitmap) {
            for (Bitmap bitmap : frames) {
                recycleBitmap(bitmap);
            }
            // The list is cleared and dropped only for frames the sprite owns. Frames supplied by
            // a caller stay in place for the caller.
            frames.clear();
            frames = null;
        }
        LogUtils.d(TAG, "onExit " + getClass().getSimpleName());
    }

}
