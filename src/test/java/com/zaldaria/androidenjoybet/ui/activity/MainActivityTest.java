package com.zaldaria.androidenjoybet.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.zaldaria.androidenjoybet.AppTest;
import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTest {
    public static List<String> tabTitles(MainActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tl_main_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++)
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_name)).getText().toString());
        return titles;
    }

    @Test
    public void showsFourTabsWithoutGamesAndFiveWithGames() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> titles = tabTitles(activity);
        assertEquals(4, titles.size());
        assertEquals(activity.getString(R.string.str_tab_name_recharge), titles.get(1));

        SpUtils.putInt(RuntimeEnvironment.getApplication(), "cfg", "gamesPageShow", 1);
        titles = tabTitles(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(5, titles.size());
        assertEquals(activity.getString(R.string.str_tab_name_games), titles.get(1));
    }
}
