// Stand-in for the StarTimes payment library, which can't be had here: the result of a payment.
package com.star.paymentlibrary.aidl;

public class PayResultInfo {
    public static final String UNPAID = "unpaid";

    private final String result;

    public PayResultInfo(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
