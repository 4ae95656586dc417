/*
 * One betting record row, with every field, status included, kept as text.
 */
package com.zaldaria.androidenjoybet.data.entity;

public class BettingRecordList {
    public String lottery_name;
    public String order_time;
    public String amount;
    public String status;
}
