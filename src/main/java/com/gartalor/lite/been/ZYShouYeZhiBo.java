package com.gartalor.lite.been;

/**
 * Reply to Android.WangXiao.GetShouYeZhiBo. No code reads its fields yet, so it declares none.
 */
public class ZYShouYeZhiBo {
}
