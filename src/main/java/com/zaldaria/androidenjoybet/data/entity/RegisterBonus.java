/*
 * A bonus offer as Gson reads it, with amounts as doubles and the expiry time as text.
 */
package com.zaldaria.androidenjoybet.data.entity;

public class RegisterBonus {
    public int id;
    //3 注册优惠
    public int type;
    public String name;
    public String img_url;
    public double amount;
    public double coast_amount;
    public double total;
    public String expired_time;
}
