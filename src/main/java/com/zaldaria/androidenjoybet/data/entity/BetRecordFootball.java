/*
 * One football bet's details as Gson builds them from the reply, with nested game and award lists;
 * prz_status and tax_ratio are the only numeric fields.
 */
package com.zaldaria.androidenjoybet.data.entity;

import java.util.List;

public class BetRecordFootball {
    public String lottery_name;
    public String order_time;
    public String amount;
    //2 中奖，1 未中奖，其他 未开奖
    public int prz_status;
    public String total_return;
    public double tax_ratio;
    public String tax;
    public String bonus;
    public String pool;
    public String prz_str;
    public List<JackpotGames> games;
    public List<Award> award_list;
}
