/*
 * Requests the "coupons" API with one status parameter and receives the user's coupons from the
 * reply's user_cards array as Coupon objects.
 */
package com.zaldaria.androidenjoybet.data.achieve;

import com.zaldaria.androidenjoybet.common.http.BaseRequest;
import com.zaldaria.androidenjoybet.data.entity.Coupon;

import java.util.List;

/**
 * 优惠券
 */
public class GetCoupons extends BaseRequest {
    private List<Coupon> user_cards;

    public GetCoupons(int status) {
        super("coupons");
        put("status", status);
    }

    public List<Coupon> getUser_cards() {
        return user_cards;
    }
}
