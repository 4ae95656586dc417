/*
 * Requests "news_categories" with no parameters and receives the reply's categories array as
 * Categories objects with id and name.
 */
package com.zaldaria.androidenjoybet.data.achieve;

import com.zaldaria.androidenjoybet.common.http.BaseRequest;
import com.zaldaria.androidenjoybet.data.entity.Categories;

import java.util.List;

/**
 * 新闻分类
 */
public class GetNewsCategories extends BaseRequest {
    private List<Categories> categories;

    public GetNewsCategories() {
        super("news_categories");
    }

    public List<Categories> getCategories() {
        return categories;
    }
}
