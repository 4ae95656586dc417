/*
 * One ticket of an order: its numbers, amount and status, as text.
 */
package com.zaldaria.androidenjoybet.data.entity;

public class RecordTickets {
    public String numbers;
    public String amount;
    public String status;
}
