/*
 * Pay request sent to the "pay_startime" API with only the common PayRequest parameters.
 */
package com.zaldaria.androidenjoybet.common.payment;

/**
 * 星际支付
 */
public class StarTimePayRequest extends PayRequest {
    public StarTimePayRequest(String amount, String type, String proxy, int cardId) {
        super("pay_startime", amount, type, proxy, cardId);
    }
}
