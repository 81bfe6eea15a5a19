package com.fennelin.theme.graphic.engine.protocols;

/**
 * A node that shows one frame of a list at a time; CCFrameTo drives it.
 */
public interface CCFrameProtocol {
    int getFrame();

    void setFrame(int frame);

    int getFrameSize();

    int getLastFrameIdx();
}
