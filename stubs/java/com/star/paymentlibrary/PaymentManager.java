// Stand-in for the StarTimes payment library, which can't be had here. It is a billing stand-in that
// takes no money: every pay() answers unpaid.
package com.star.paymentlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.star.paymentlibrary.aidl.PayResultInfo;
import com.star.paymentlibrary.callback.PaymentResultCallback;

public class PaymentManager {
    private static PaymentManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PaymentResultCallback callback;

    private PaymentManager() {
    }

    public static synchronized PaymentManager getInstance(Context context) {
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    public void setPayResultCallback(PaymentResultCallback callback) {
        this.callback = callback;
    }

    public void pay(String token, String channel) {
        final PaymentResultCallback target = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onPayResult(new PayResultInfo(PayResultInfo.UNPAID));
                }
            }
        });
    }
}
