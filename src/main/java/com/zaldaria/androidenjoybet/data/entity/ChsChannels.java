/*
 * A recharge channel with its name, display name and mobile_related flag.
 */
package com.zaldaria.androidenjoybet.data.entity;

public class ChsChannels {
    public String name;
    public String show_name;
    //1 支持代充
    public int mobile_related;
}
