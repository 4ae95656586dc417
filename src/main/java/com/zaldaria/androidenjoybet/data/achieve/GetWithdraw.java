/*
 * Sends the amount, a bonus_money integer and the pay password to "withdraw". The reply's data
 * fills ret and the resulting balance and frozen_money texts.
 */
package com.zaldaria.androidenjoybet.data.achieve;

import com.zaldaria.androidenjoybet.common.http.BaseRequest;

/**
 * 提现
 */
public class GetWithdraw extends BaseRequest {
    private int ret;
    private String balance;
    private String frozen_money;

    public GetWithdraw(String amount, int bonusMoney, String payPassword) {
        super("withdraw");
        put("amount", amount);
        // The int is sent as its decimal text.
        put("bonus_money", bonusMoney);
        put("pay_password", payPassword);
    }

    public int getRet() {
        return ret;
    }

    public String getBalance() {
        return balance;
    }

    public String getFrozen_money() {
        return frozen_money;
    }
}
