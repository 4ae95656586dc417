/*
 * A coupon as Gson reads it from the reply, with money amounts and threshold as ints and times as
 * text. The all-field constructor lets code build one directly.
 */
package com.zaldaria.androidenjoybet.data.entity;

public class Coupon {
    public int id;
    public String name;
    //使用门槛
    public int charge_money;
    public int money;
    public String start_time;
    public String end_time;
    public int status;
    public String description;
    public int type;
    public String type_name;

    /**
     * Takes arguments in field order; status and type are stored as given, with no checks.
     */
    public Coupon(int id, String name, int charge_money, int money, String start_time, String end_time, int status,
                  String description, int type, String type_name) {
        this.id = id;
        this.name = name;
        this.charge_money = charge_money;
        this.money = money;
        this.start_time = start_time;
        this.end_time = end_time;
        this.status = status;
        this.description = description;
        this.type = type;
        this.type_name = type_name;
    }
}
