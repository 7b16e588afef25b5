package com.gartalor.lite.been;

/**
 * Reply to Common.Users.GetIsAgreeApp. No code reads its fields yet, so it declares none.
 */
public class ZYPrivacyPolicyBean {
}
