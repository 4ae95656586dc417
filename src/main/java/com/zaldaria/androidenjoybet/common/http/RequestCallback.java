/*
 * Callback surface for RequestTask. Only onSuccess must be implemented; every other outcome has an
 * empty default, and RequestTask follows each outcome, a cancel included, with onFinish.
 */
package com.zaldaria.androidenjoybet.common.http;

import com.zaldaria.androidenjoybet.data.entity.base.ErrorMsg;

/**
 * 请求结果回调，onFinish在每种结果之后调用
 */
public abstract class RequestCallback {
    /**
     * Receives the whole reply text; by then the request's fields are already filled.
     */
    public abstract void onSuccess(String response);

    //服务器返回错误码，如-2000登录失效
    public void onServerError(ErrorMsg errorMsg) {
    }

    //返回数据无法解析
    public void onDataError(ErrorMsg errorMsg) {
    }

    //请求失败，如HTTP状态码不是200
    public void onFailure(String message) {
    }

    //请求时发生异常
    public void onException(String message) {
    }

    //没有网络
    public void onNetworkError() {
    }

    //取消了加载框
    public void onCancel() {
    }

    public void onFinish() {
    }
}
