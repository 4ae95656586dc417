/*
 * Tests for the news tab, hosted alone through GamesFragmentTest.host. Categories become tabs;
 * otherwise the empty view tells a failed load apart from an empty list. loaded waits for
 * whichever comes first, tabs or the empty layout, so each call returns a settled view.
 */
package com.zaldaria.androidenjoybet.ui.main;

import static com.zaldaria.androidenjoybet.ui.activity.EffectiveStakeActivityTest.network;
import static com.zaldaria.androidenjoybet.ui.main.GamesFragmentTest.host;
import static org.junit.Assert.*;

import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zaldaria.androidenjoybet.*;

import org.junit.Test;

public class NewsFragmentTest extends AppTest {
    static View loaded() throws Exception {
        View news = host(new NewsFragment()).getView();
        waitFor(() -> news.findViewById(R.id.ll_empty).isShown() || ((TabLayout) news.findViewById(R.id.tl_news)).getTabCount() > 0);
        return news;
    }

    static String text(View news) {
        return ((TextView) news.findViewById(R.id.tv_empty)).getText().toString();
    }

    @Test
    public void tabsPerCategoryOrEmpty() throws Exception {
        TabLayout tabs = loaded().findViewById(R.id.tl_news);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Promotions", tabs.getTabAt(2).getText());

        // no network: the retry image is offered and loads the tabs
        NetworkInfo connected = network(null);
        View offline = loaded();
        assertEquals(offline.getResources().getString(R.string.loading_failed), text(offline));
        network(connected);
        offline.findViewById(R.id.iv_empty).performClick();
        waitFor(() -> ((TabLayout) offline.findViewById(R.id.tl_news)).getTabCount() == 3);

        // The first request gets an empty categories list and every later one an unparsable body,
        // so the two loaded() calls see no_more_data and then loading_failed.
        HttpServer server = GamesFragmentTest.serve(this, "{\"code\":0,\"data\":{\"categories\":[]}}", "not json");
        try {
            View empty = loaded();
            assertEquals(empty.getResources().getString(R.string.no_more_data), text(empty));
            // The retry image is disabled for an empty list and enabled after a failure.
            assertFalse(empty.findViewById(R.id.iv_empty).isEnabled());
            View failed = loaded();
            assertEquals(failed.getResources().getString(R.string.loading_failed), text(failed));
            assertTrue(failed.findViewById(R.id.iv_empty).isEnabled());
        } finally {
            server.stop(0);
        }
    }
}
