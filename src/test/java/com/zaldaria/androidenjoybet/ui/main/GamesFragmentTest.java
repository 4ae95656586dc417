/*
 * Tests for the games tab, plus helpers other fragment tests import. serve replaces the suite's
 * StubServer with a JDK HttpServer on the same port. host places any fragment in a bare
 * FragmentActivity, and cfg and lottoShow read what the fragment wrote to the "cfg" preferences.
 * The tests cover the grid and list styles built from the server's game list, what gets stored,
 * and the empty state once the server is gone.
 */
package com.zaldaria.androidenjoybet.ui.main;

import static com.zaldaria.androidenjoybet.ui.activity.MainActivityTest.*;
import static org.junit.Assert.*;

import android.support.v4.app.*;
import android.support.v7.widget.RecyclerView;
import android.widget.*;

import com.sun.net.httpserver.HttpServer;
import com.zaldaria.androidenjoybet.*;
import com.zaldaria.androidenjoybet.utils.SpUtils;

import appserver.StubServer;

import org.junit.Test;
import org.robolectric.*;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public class GamesFragmentTest extends AppTest {
    /** Replaces the stand-in with a server giving these replies in turn, the last one repeated. */
    public static HttpServer serve(AppTest test, String... replies) throws Exception {
        // The StubServer is held in a private AppTest field, so it is read by reflection and
        // stopped to free StubServer.PORT before the new server binds.
        Field server = AppTest.class.getDeclaredField("server");
        server.setAccessible(true);
        ((StubServer) server.get(test)).stop();
        AtomicInteger count = new AtomicInteger();
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", StubServer.PORT), 0);
        fake.createContext("/", exchange -> {
            // count chooses the reply: with replies A and B, the first request gets A and every
            // later one gets B, because the index is clamped to replies.length - 1.
            byte[] body = replies[Math.min(count.getAndIncrement(), replies.length - 1)].getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fake.start();
        // The caller owns the returned server and must stop it, as the tests here do in finally.
        return fake;
    }

    public static <T extends Fragment> T host(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // commitNow attaches the fragment synchronously, so getView() is usable as soon as host
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    static String cfg(String key) {
        return SpUtils.getString(app(), "cfg", key);
    }

    static boolean lottoShow() {
        return SpUtils.getBoolean(app(), "cfg", "lottoShow");
    }

    @Test
    public void gridOfKnownGames() throws Exception {
        SpUtils.putInt(app(), "cfg", "gamesPageShow", 1);
        GamesFragment games = fragment(main(), GamesFragment.class);
        GridView grid = games.getView().findViewById(R.id.home_gridView);
        waitFor(() -> grid.getAdapter() != null);
        // With gamesPageShow set to 1, the server's list yields eight grid cells, and homePage,
        // homeList and scratchList are stored as shown.
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("3x3", cfg("homePage"));
        assertEquals("[slot, roulette, sicbo, scratch, free_try, football_jackpot, jacks_poker, poker_wild]", cfg("homeList"));
        assertEquals("[\"lucky7\",\"gold_rush\"]", cfg("scratchList"));
        assertTrue(lottoShow());

        // a view made again (back from a far tab) gets its own grid filled
        games.getFragmentManager().beginTransaction().detach(games).commitNow();
        games.getFragmentManager().beginTransaction().attach(games).commitNow();
        GridView again = games.getView().findViewById(R.id.home_gridView);
        // The wait also checks the count of 8, so the recreated view must be filled again, not
        // just given an adapter.
        waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() == 8);
    }

    @Test
    public void listStyleAndFailures() throws Exception {
        // The reply mixes case and includes an unknown name. Poker_Wild is stored lowercased, keno
        // is dropped, and two rows remain, with homeList [poker_wild, slot].
        HttpServer server = serve(this, "{\"code\":0,\"data\":{\"style\":\"1x1\",\"items\":[\"Poker_Wild\",\"keno\",\"slot\"]}}");
        try {
            RecyclerView list = host(new GamesFragment()).getView().findViewById(R.id.rv_list);
            waitFor(() -> list.getAdapter() != null);
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("1x1", cfg("homePage"));
            assertEquals("[poker_wild, slot]", cfg("homeList"));
            // After the server stops, a new fragment gets no reply, shows ll_empty and sets
            // lottoShow to false, although it was set to true just before.
            server.stop(0);
            SpUtils.putBoolean(app(), "cfg", "lottoShow", true);
            GamesFragment unreachable = host(new GamesFragment());
            waitFor(() -> unreachable.getView().findViewById(R.id.ll_empty).isShown());
            assertFalse(lottoShow());
        } finally {
            server.stop(0);
        }
    }
}
