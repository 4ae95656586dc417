/*
 * Pay request sent to the "pay_yopay" API with only the common PayRequest parameters.
 */
package com.zaldaria.androidenjoybet.common.payment;

/**
 * YoPay支付
 */
public class YoPayRequest extends PayRequest {
    public YoPayRequest(String amount, String type, String proxy, int cardId) {
        super("pay_yopay", amount, type, proxy, cardId);
    }
}
