/*
 * Requests the "ads" API with no parameters and receives four integer switches from the reply's
 * data. Each switch is 0 when the reply omits it.
 */
package com.zaldaria.androidenjoybet.data.achieve;

import com.zaldaria.androidenjoybet.common.http.BaseRequest;

/**
 * 首页开关
 */
public class GetAds extends BaseRequest {
    private int invite_is_open;
    private int task_is_open;
    private int games_page_show;
    private int first_recharge;

    public GetAds() {
        super("ads");
    }

    public int getInvite_is_open() {
        return invite_is_open;
    }

    public int getTask_is_open() {
        return task_is_open;
    }

    public int getGames_page_show() {
        return games_page_show;
    }

    public int getFirst_recharge() {
        return first_recharge;
    }
}
