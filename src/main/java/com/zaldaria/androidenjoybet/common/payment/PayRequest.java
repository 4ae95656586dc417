/*
 * Shared base for the pay requests. Its constructor puts amount, type, proxy and card_id in that
 * order, and readData fills status, pay_data and message from the reply's data.
 */
package com.zaldaria.androidenjoybet.common.payment;

import com.zaldaria.androidenjoybet.common.http.BaseRequest;

/**
 * 支付请求：status 0 返回pay_data，1 返回message
 */
public abstract class PayRequest extends BaseRequest {
    private int status;
    private String pay_data;
    private String message;

    protected PayRequest(String api, String amount, String type, String proxy, int cardId) {
        super(api);
        put("amount", amount);
        put("type", type);
        put("proxy", proxy);
        // The int is sent as decimal text; 0 becomes "0".
        put("card_id", cardId);
    }

    public int getStatus() {
        return status;
    }

    public String getPayData() {
        return pay_data;
    }

    public String getMessage() {
        return message;
    }
}
