package com.fennelin.theme.graphic.engine.protocols;

/**
 * 类名：CCLabelProtocol接口
 */
public interface CCLabelProtocol {
    /**
     * 方法描述：设置要显示的文字
     */
    void setString(CharSequence label);
}
