/*
 * Turns each element of an org.json array into an object of the given class with Gson, keeping
 * order; an empty array gives an empty list.
 */
package com.zaldaria.androidenjoybet.tools;

import com.google.gson.Gson;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    public static <T> List<T> parseList(Class<T> type, JSONArray array) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
            list.add(gson.fromJson(array.optString(i), type));
        return list;
    }
}
