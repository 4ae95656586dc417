/*
 * Requests the "balance" API with a chs_channels flag. The reply's data fills the balance, money,
 * count and list fields, and onReply then stores the bonus list as JSON text under "registerBonus"
 * in the "user_message" preferences.
 */
package com.zaldaria.androidenjoybet.data.achieve;

import android.content.Context;

import com.google.gson.Gson;
import com.zaldaria.androidenjoybet.common.http.BaseRequest;
import com.zaldaria.androidenjoybet.data.entity.ChsChannels;
import com.zaldaria.androidenjoybet.data.entity.RegisterBonus;
import com.zaldaria.androidenjoybet.utils.SpUtils;

import java.util.List;

/**
 * 账户余额，chsChannels为1时同时返回充值渠道
 */
public class GetAccountBalance extends BaseRequest {
    /**
     * Transient, so readData leaves it alone; only onReply uses it, to reach preferences.
     */
    private transient Context context;
    private String balance;
    private String bonus_money;
    private String freeze_money;
    private String mobile;
    private int card_num;
    private int charge_succ_num;
    private int is_complete;
    /**
     * Gson fills this with RegisterBonus items from the reply's bonus array.
     */
    private List<RegisterBonus> bonus;
    /**
     * Null when the reply's data has no chs_channels array.
     */
    private List<ChsChannels> chs_channels;

    public GetAccountBalance(Context context, int chsChannels) {
        super("balance");
        this.context = context;
        put("chs_channels", chsChannels);
    }

    /**
     * A missing bonus list is saved as an empty string rather than the text "null", so the stored
     * value is either empty or a JSON array.
     */
    @Override
    protected void onReply() {
        //保存红利列表的JSON文本
        SpUtils.putString(context, "user_message", "registerBonus", null == bonus ? "" : new Gson().toJson(bonus));
    }

    public String getBalance() {
        return balance;
    }

    public String getBonus_money() {
        return bonus_money;
    }

    public String getFreeze_money() {
        return freeze_money;
    }

    public String getMobile() {
        return mobile;
    }

    public int getCard_num() {
        return card_num;
    }

    public int getCharge_succ_num() {
        return charge_succ_num;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public List<RegisterBonus> getBonus() {
        return bonus;
    }

    public List<ChsChannels> getChsChannels() {
        return chs_channels;
    }
}
