// Stand-in for UnionPay's com.unionpay.UPPayAssistEx, which no registry serves: a billing stand-in that answers unpaid.
// No UnionPay payment screen can be had here, so none is started and no pay result comes back to the caller
// (its order stays unpaid on the server); the answer is -1, no payment plugin.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        return -1;
    }
}
