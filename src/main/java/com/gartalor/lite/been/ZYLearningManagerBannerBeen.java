package com.gartalor.lite.been;

/**
 * Reply to XueGuanShi.XueGuanShiV1.GetData. No code reads its fields yet, so it declares none.
 */
public class ZYLearningManagerBannerBeen {
}
