/*
 * Requests "football_details" for one order, sent as orders_id, and receives its bet_record
 * object, with game and award lists, as a BetRecordFootball.
 */
package com.zaldaria.androidenjoybet.data.achieve;

import com.zaldaria.androidenjoybet.common.http.BaseRequest;
import com.zaldaria.androidenjoybet.data.entity.BetRecordFootball;

/**
 * 竞彩足球注单详情
 */
public class GetRecordFootballDetails extends BaseRequest {
    private BetRecordFootball bet_record;

    public GetRecordFootballDetails(String ordersId) {
        super("football_details");
        put("orders_id", ordersId);
    }

    public BetRecordFootball getBet_record() {
        return bet_record;
    }
}
