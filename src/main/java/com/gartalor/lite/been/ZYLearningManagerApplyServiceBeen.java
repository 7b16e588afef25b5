package com.gartalor.lite.been;

/**
 * Reply to XueGuanShi.XueGuanShiV1.ApplyService, XueGuanShi.XueGuanShiV1.CancelServiceApply,
 * XueGuanShi.XueGuanShiV1.DeleteApplyService and other calls. No code reads its fields yet, so it
 * declares none.
 */
public class ZYLearningManagerApplyServiceBeen {
}
