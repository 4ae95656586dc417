/*
 * Reply item with name, count and amount, all kept as text.
 */
package com.zaldaria.androidenjoybet.data.entity;

public class Award {
    public String name;
    public String count;
    public String amount;
}
