/*
 * Base for each API request. A subclass constructor passes the API name and calls put for each
 * form parameter, and RequestTask sends them. On a code-0 reply, readData copies the data object
 * into the subclass's own fields, then calls the onReply hook.
 */
package com.zaldaria.androidenjoybet.common.http;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求的基类：构造参数是请求参数，子类的字段按名字接收返回的data
 */
public abstract class BaseRequest {
    private static final Gson GSON = new Gson();
    /**
     * Transient, so neither Gson nor the field copy in readData touches the request's own state.
     */
    private final transient String api;
    /**
     * Insertion order sets the order of parameters in the POST body.
     */
    private final transient Map<String, String> params = new LinkedHashMap<>();

    protected BaseRequest(String api) {
        this.api = api;
    }

    protected void put(String name, Object value) {
        // Every value is stored as text: null becomes an empty string and an int 5 becomes "5".
        // Putting the same name again replaces its value.
        params.put(name, value == null ? "" : String.valueOf(value));
    }

    String getApi() {
        return api;
    }

    Map<String, String> getParams() {
        return params;
    }

    //把data的内容填入子类的字段
    void readData(String data) throws IllegalAccessException {
        // Gson builds a throwaway instance of the concrete subclass, and its fields are then
        // copied into this one, so the object the caller holds receives the reply.
        Object reply = GSON.fromJson(data, getClass());
        // Walks from the concrete class up to, but not including, BaseRequest, so fields of
        // intermediate classes such as PayRequest are filled too. Static and transient fields are
        // skipped.
        for (Class<?> type = getClass(); type != BaseRequest.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers))
                    continue;
                field.setAccessible(true);
                field.set(this, field.get(reply));
            }
        }
        // Runs only after every field is copied, so overrides can read the reply.
        onReply();
    }

    protected void onReply() {
    }
}
