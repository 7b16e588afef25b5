package com.tencent.mm.sdk.modelpay;

/**
 * Stand-in for the old WeChat SDK's PayReq (com.tencent.mm.sdk): the served opensdk PayReq under
 * its old name, with the same public fields.
 */
public class PayReq extends com.tencent.mm.opensdk.modelpay.PayReq {
}
