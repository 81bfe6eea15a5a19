package com.fennelin.theme.graphic.engine.protocols;

import com.fennelin.theme.graphic.engine.types.ccColor3B;

/**
 * A node with a colour and an alpha (0 to 255).
 */
public interface CCRGBAProtocol {
    void setColor(ccColor3B color);

    ccColor3B getColor();

    int getAlpha();

    void setAlpha(int opacity);
}
