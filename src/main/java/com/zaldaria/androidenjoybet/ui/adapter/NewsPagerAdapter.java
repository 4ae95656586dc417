package com.zaldaria.androidenjoybet.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldaria.androidenjoybet.data.entity.Categories;

import java.util.List;

/**
 * One page per news category, titled by the category's name. The news list of a category is not
 * part of this code, so each page is a plain fragment.
 */
public class NewsPagerAdapter extends FragmentPagerAdapter {
    private List<Categories> categories;

    public NewsPagerAdapter(FragmentManager fm, List<Categories> categories) {
        super(fm);
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps the first fragment returned for each position and reuses it.
        return new Fragment();
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only called for positions below getCount, which is 0 when categories is null.
        return categories.get(position).name;
    }
}
