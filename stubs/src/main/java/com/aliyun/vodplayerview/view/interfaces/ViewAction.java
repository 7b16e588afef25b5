package com.aliyun.vodplayerview.view.interfaces;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;

/**
 * Stand-in for the Aliyun player view module's ViewAction: a control layer the player view shows,
 * hides and resets.
 */
public interface ViewAction {

    enum HideType {
        Normal
    }

    void reset();

    void show();

    void hide(HideType hideType);

    void setScreenModeStatus(AliyunScreenMode screenMode);
}
