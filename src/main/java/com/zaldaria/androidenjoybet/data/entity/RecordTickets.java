package com.zaldaria.androidenjoybet.data.entity;

public class RecordTickets {
    public String ticket_id;
    public String numbers;
    public String amount;
    public String status;
    public String bonus;
}
