package com.zaldaria.androidenjoybet.common.payment;

import com.zaldaria.androidenjoybet.common.http.BaseRequest;

/**
 * 星际支付：status 0 返回pay_data，1 返回message
 */
public class StarTimePayRequest extends BaseRequest {
    private int status;
    private String pay_data;
    private String message;

    public StarTimePayRequest(String amount, String type, String proxy, int cardId) {
        super("pay_startime");
        put("amount", amount);
        put("type", type);
        put("proxy", proxy);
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
