/*
 * Robolectric tests for the main tab screen, together with static helpers, also used by other test
 * classes, that read tabs and pages and collect started screens. The tab count depends on the
 * gamesPageShow flag. Before login, tapping a tab that needs login starts the login screen; after
 * login it selects the tab or starts another screen. Values written with SpUtils are read by the
 * screen, so each test stores them before the step that should see them. Intent extras and
 * lifecycle steps driven through an ActivityController move the pager between pages.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.*;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.widget.*;

import com.zaldaria.androidenjoybet.*;
import com.zaldaria.androidenjoybet.utils.SpUtils;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

public class MainActivityTest extends AppTest {
    /**
     * Reads each tab's name from tv_tab_name inside its custom view, in tab order.
     */
    public static List<String> tabTitles(MainActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tl_main_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++)
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_name)).getText().toString());
        return titles;
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static MainActivity main() {
        // setup() runs the activity through create, start and resume, so the tabs and the pager
        // exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the first fragment of the given type that the support fragment manager lists, or
     * null when there is none. Nested child fragments are not searched.
     */
    public static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        return null;
    }

    /** The screen started last; earlier ones (e.g. login after a -2000) are dropped. */
    public static Intent lastStarted(Activity activity) {
        Intent last = shadowOf(activity).getNextStartedActivity();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        return last;
    }

    public static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    static int page(MainActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.vp_main_pages)).getCurrentItem();
    }

    static void tap(MainActivity activity, int tab) {
        TabLayout tabs = activity.findViewById(R.id.tl_main_tabs);
        ((View) tabs.getTabAt(tab).getCustomView().getParent()).performClick();
    }

    /** Tabs drawn selected: a selected icon or a state-coloured name (Robolectric keeps no fake bold). */
    static List<Integer> drawnSelected(MainActivity activity) {
        // Holds the constant states of the five selected icons. A tab counts as drawn selected
        // when its icon shares one of them.
        List<Object> icons = new ArrayList<>();
        for (int id : new int[]{R.drawable.assets_img_tab_home_sel, R.drawable.assets_img_tab_games_sel,
                R.drawable.assets_img_tab_recharge_sel, R.drawable.assets_img_tab_personal_sel, R.drawable.assets_img_tab_more_sel})
            icons.add(activity.getDrawable(id).getConstantState());
        TabLayout tabs = activity.findViewById(R.id.tl_main_tabs);
        List<Integer> drawn = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            TextView name = tab.findViewById(R.id.tv_tab_name);
            // A tab also counts when its name's current colour differs from the colour list's
            // default, which covers state-coloured names.
            if (icons.contains(((ImageView) tab.findViewById(R.id.iv_tab_icon)).getDrawable().getConstantState())
                    || name.getCurrentTextColor() != name.getTextColors().getDefaultColor())
                drawn.add(i);
        }
        return drawn;
    }

    @Test
    public void showsFourTabsWithoutGamesAndFiveWithGames() {
        MainActivity activity = main();
        List<String> titles = tabTitles(activity);
        // Without the games flag there are four tabs, recharge is second, and only home is drawn
        // selected.
        assertEquals(4, titles.size());
        assertEquals(activity.getString(R.string.str_tab_name_recharge), titles.get(1));
        assertEquals(asList(0), drawnSelected(activity));

        // The flag is stored before a new activity is built. That activity shows five tabs with
        // games second, and tapping tab 1 selects it.
        SpUtils.putInt(app(), "cfg", "gamesPageShow", 1);
        activity = main();
        titles = tabTitles(activity);
        assertEquals(5, titles.size());
        assertEquals(activity.getString(R.string.str_tab_name_games), titles.get(1));
        tap(activity, 1);
        assertEquals(asList(1), drawnSelected(activity));
    }

    @Test
    public void tabsNeedLogin() {
        MainActivity activity = main();
        // Before login, tab 2 starts login and the selection stays on home.
        tap(activity, 2);
        assertEquals(LoginActivity.class.getName(), screen(lastStarted(activity)));
        assertEquals(asList(0), drawnSelected(activity));

        // With a sid and balance stored, tab 2 selects. Tab 1 starts a screen with path "recharge"
        // until changeSuccNum is 1; after that it moves the pager to page 1.
        SpUtils.putString(activity, "cfg", "sid", "stored-sid");
        SpUtils.putString(activity, "user_message", "accountBalance", "50000");
        tap(activity, 2);
        assertEquals(asList(2), drawnSelected(activity));
        tap(activity, 1);
        assertEquals("recharge", lastStarted(activity).getStringExtra("path"));
        SpUtils.putInt(activity, "user_message", "changeSuccNum", 1);
        tap(activity, 1);
        assertEquals(1, page(activity));
    }

    @Test
    public void backAsksToExit() {
        MainActivity activity = main();
        // A full back press, down then up. The activity stays open until the dialog's positive
        // button is pressed.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The finish is only seen after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signalsMoveTheTabs() {
        // A sid, changeSuccNum 1 and the fromRegister extra open the screen on page 1. A new
        // intent carrying fromOverdue then moves the pager back to page 0.
        MyApplication.sid = "sid";
        SpUtils.putInt(app(), "user_message", "changeSuccNum", 1);
        Intent start = new Intent(app(), MainActivity.class).putExtra("fromRegister", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start).setup();
        MainActivity activity = controller.get();
        assertEquals(1, page(activity));
        controller.pause().newIntent(new Intent(activity, MainActivity.class).putExtra("fromOverdue", true)).resume();
        assertEquals(0, page(activity));

        tap(activity, 2);
        // betGoHome is stored while the screen is on tab 2, and the restart that follows sends the
        // pager back to page 0.
        SpUtils.putBoolean(activity, "cfg", "betGoHome", true);
        controller.pause().stop().restart().start().resume();
        assertEquals(0, page(activity));
    }
}
