/*
 * A news category as an integer id and a name.
 */
package com.zaldaria.androidenjoybet.data.entity;

public class Categories {
    public int id;
    public String name;
}
