package com.gartalor.lite.been;

/**
 * Reply to Common.Active.BrandActive. No code reads its fields yet, so it declares none.
 */
public class ZYActiveBeen {
}
