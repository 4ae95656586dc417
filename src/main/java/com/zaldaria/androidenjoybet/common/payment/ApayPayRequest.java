/*
 * Pay request sent to the "pay_apay" API with only the common PayRequest parameters.
 */
package com.zaldaria.androidenjoybet.common.payment;

/**
 * APay支付
 */
public class ApayPayRequest extends PayRequest {
    public ApayPayRequest(String amount, String type, String proxy, int cardId) {
        super("pay_apay", amount, type, proxy, cardId);
    }
}
