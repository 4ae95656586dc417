package com.zaldaria.androidenjoybet.common.payment;

import com.zaldaria.androidenjoybet.common.http.BaseRequest;

/**
 * H5支付：status 0 返回pay_data，1 返回message
 */
public class H5PayRequest extends BaseRequest {
    private int status;
    private String pay_data;
    private String message;

    public H5PayRequest(String amount, String channel, String type, String proxy, int cardId) {
        super("pay_h5");
        put("amount", amount);
        put("channel", channel);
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
