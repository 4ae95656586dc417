package com.zaldaria.androidenjoybet.data.entity;

public class BettingRecordList {
    public String order_id;
    public String lottery_name;
    public String order_time;
    public String amount;
    public String status;
    public String bonus;
}
