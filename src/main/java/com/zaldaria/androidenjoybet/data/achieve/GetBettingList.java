/*
 * Requests one page of betting records from "betting_list", filtered by type, date range, lottery
 * and status. The reply fills the record list, the total page count and three text fields.
 */
package com.zaldaria.androidenjoybet.data.achieve;

import com.zaldaria.androidenjoybet.common.http.BaseRequest;
import com.zaldaria.androidenjoybet.data.entity.BettingRecordList;

import java.util.List;

/**
 * 投注记录，分页
 */
public class GetBettingList extends BaseRequest {
    private List<BettingRecordList> list;
    private int total_pages;
    private String tax_ratio;
    private String bonus_coast_money;
    private String tips;

    /**
     * Parameters are sent in this order. The dates go exactly as the caller passes them, and a
     * null date becomes an empty value.
     */
    public GetBettingList(int type, String startDate, String endDate, int lotteryId, int status, int page) {
        super("betting_list");
        put("type", type);
        put("start_date", startDate);
        put("end_date", endDate);
        put("lottery_id", lotteryId);
        put("status", status);
        put("page", page);
    }

    /**
     * Returns the reply's "list" field.
     */
    public List<BettingRecordList> getRecordLists() {
        return list;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public String getTax_ratio() {
        return tax_ratio;
    }

    public String getBonus_coast_money() {
        return bonus_coast_money;
    }

    public String getTips() {
        return tips;
    }
}
