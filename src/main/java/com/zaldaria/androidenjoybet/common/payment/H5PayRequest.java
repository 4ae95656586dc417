/*
 * Pay request sent to "pay_h5"; after the common PayRequest parameters, it adds a "channel"
 * parameter.
 */
package com.zaldaria.androidenjoybet.common.payment;

/**
 * H5支付
 */
public class H5PayRequest extends PayRequest {
    public H5PayRequest(String amount, String channel, String type, String proxy, int cardId) {
        super("pay_h5", amount, type, proxy, cardId);
        put("channel", channel);
    }
}
