/*
 * Requests one page of an order's tickets from the "tickets" API, sending order_id and page, and
 * receives the RecordTickets list and the total page count.
 */
package com.zaldaria.androidenjoybet.data.achieve;

import com.zaldaria.androidenjoybet.common.http.BaseRequest;
import com.zaldaria.androidenjoybet.data.entity.RecordTickets;

import java.util.List;

/**
 * 订单的票据，分页
 */
public class GetTicketsOrder extends BaseRequest {
    private List<RecordTickets> list;
    private int total_pages;

    public GetTicketsOrder(String orderId, int page) {
        super("tickets");
        put("order_id", orderId);
        put("page", page);
    }

    /**
     * Returns the reply's "list" field.
     */
    public List<RecordTickets> getRecordTickets() {
        return list;
    }

    public int getTotal_pages() {
        return total_pages;
    }
}
