package com.aliyun.vodplayerview.view.moreshare;

/**
 * Stand-in for the Aliyun player view module's CustomMoreShareView: holds the share targets (this
 * stand-in has no share panel).
 */
public class CustomMoreShareView {

    public enum ShareValue {
        QQ, QQZone, Wechat, WechatCircle
    }
}
