package com.zaldaria.androidenjoybet.common.payment;

import com.zaldaria.androidenjoybet.common.http.BaseRequest;

/**
 * APay支付：status 0 返回pay_data，1 返回message
 */
public class ApayPayRequest extends BaseRequest {
    private int status;
    private String pay_data;
    private String message;

    public ApayPayRequest(String amount, String type, String proxy, int cardId) {
        super("pay_apay");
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
