// Stand-in for the StarTimes payment library, which can't be had here: the payment result callback.
package com.star.paymentlibrary.callback;

import com.star.paymentlibrary.aidl.PayResultInfo;

public interface PaymentResultCallback {
    void onPayResult(PayResultInfo payResultInfo);
}
