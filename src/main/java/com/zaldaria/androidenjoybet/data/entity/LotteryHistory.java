/*
 * One past draw: its issue number and result, both as text.
 */
package com.zaldaria.androidenjoybet.data.entity;

public class LotteryHistory {
    public String issue_no;
    public String result;
}
