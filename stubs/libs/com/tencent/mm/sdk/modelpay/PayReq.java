// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq (libammsdk), which no registry serves: the served
// OpenSDK's PayReq (appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign) under the old name.
package com.tencent.mm.sdk.modelpay;

public class PayReq extends com.tencent.mm.opensdk.modelpay.PayReq {
}
