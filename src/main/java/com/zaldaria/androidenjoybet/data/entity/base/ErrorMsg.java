/*
 * A code and message pair handed to onServerError and onDataError.
 */
package com.zaldaria.androidenjoybet.data.entity.base;

public class ErrorMsg {
    public int code;
    public String message;

    public ErrorMsg(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
