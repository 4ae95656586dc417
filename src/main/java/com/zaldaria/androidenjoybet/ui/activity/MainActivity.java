/*
 * Hosts the bottom tab bar and the fragment pager behind it. initViews reads a games-page mode
 * from preferences. Mode 1 gives five tabs (home, games, recharge, personal, more), and any other
 * value gives four without games. The fragment list, the offscreen limit and every hard-coded
 * index in navigateToRecharge, refreshAll, refreshMore and the tab click listener shift by one
 * between the modes. Tab clicks go through tabClickListener, which requires a session id for the
 * recharge and personal tabs, can restore it from preferences, and may open a web recharge page
 * instead of switching tabs. Page changes restyle every tab, onStart and onResume react to stored
 * or intent flags, and back asks before exiting.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.utils.ActivityStack;
import com.zaldaria.androidenjoybet.utils.SpUtils;
import com.zaldaria.androidenjoybet.dialog.DialogHelper;
import com.zaldaria.androidenjoybet.tools.MenuDialog;
import com.zaldaria.androidenjoybet.ui.BaseActivity;
import com.zaldaria.androidenjoybet.ui.adapter.MainPagerAdapter;
import com.zaldaria.androidenjoybet.ui.main.GamesFragment;
import com.zaldaria.androidenjoybet.ui.main.HomeFragment;
import com.zaldaria.androidenjoybet.ui.main.MoreFragment;
import com.zaldaria.androidenjoybet.ui.main.PersonalFragment;
import com.zaldaria.androidenjoybet.ui.main.RechargeFragment;
import com.zaldaria.androidenjoybet.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.tl_main_tabs)
    TabLayout tlMainTabs;
    @BindView(R.id.vp_main_pages)
    NoScrollViewPager vpMainPages;
    /**
     * tabTitles, tabIcons and fragments are index-aligned; position i of each describes the same
     * tab.
     */
    private String[] tabTitles;
    private int[] tabIcons;
    private List<Fragment> fragments;
    /**
     * Set from the intent in initViews and onNewIntent, and consumed once by onResume.
     */
    private boolean fromOverdue = false;
    /**
     * Read once in initViews; every index decision below depends on it, e.g. the more tab is 4 in
     * mode 1 and 3 otherwise.
     */
    private int gamesPageMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Tab 0 is built already styled as selected, because the pager starts on page 0 and no
     * page-change event fires for that first page.
     */
    private View createTabView(int position) {
        View tabView = View.inflate(context, R.layout.layout_main_tab_item, null);
        TextView tvName = tabView.findViewById(R.id.tv_tab_name);
        ImageView ivIcon = tabView.findViewById(R.id.iv_tab_icon);
        ImageView ivTabDot = tabView.findViewById(R.id.iv_tab_dot);
        tvName.setText(tabTitles[position]);
        if (0 == position) {
            tvName.getPaint().setFakeBoldText(true);
            ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.assets_img_tab_home_sel));
        } else {
            tvName.getPaint().setFakeBoldText(false);
            ivIcon.setImageDrawable(context.getResources().getDrawable(tabIcons[position]));
        }
        return tabView;
    }

    /**
     * The icon is chosen by matching the tab's visible text against the five tab-name strings, so
     * the same code works in both modes. A text that matches none of them keeps its current icon,
     * and a tab without a custom view is skipped.
     */
    private void updateTabIcon(TabLayout.Tab tab, int position, boolean selected) {
        View tabView = tab.getCustomView();
        if (null != tabView) {
            TextView tvName = tabView.findViewById(R.id.tv_tab_name);
            ImageView ivIcon = tabView.findViewById(R.id.iv_tab_icon);
            ImageView ivTabDot = tabView.findViewById(R.id.iv_tab_dot);
            if (selected) {
                tvName.getPaint().setFakeBoldText(true);
                String tabName = tvName.getText().toString();
                if (getString(R.string.str_tab_name_home).equals(tabName))
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.assets_img_tab_home_sel));
                else if (getString(R.string.str_tab_name_games).equals(tabName))
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.assets_img_tab_games_sel));
                else if (getString(R.string.str_tab_name_recharge).equals(tabName))
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.assets_img_tab_recharge_sel));
                else if (getString(R.string.str_tab_name_personal).equals(tabName))
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.assets_img_tab_personal_sel));
                else if (getString(R.string.str_tab_name_more).equals(tabName))
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.assets_img_tab_more_sel));
            } else {
                tvName.getPaint().setFakeBoldText(false);
                String tabName = tvName.getText().toString();
                if (getString(R.string.str_tab_name_home).equals(tabName))
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.assets_img_tab_home));
                else if (getString(R.string.str_tab_name_games).equals(tabName))
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.assets_img_tab_games));
                else if (getString(R.string.str_tab_name_recharge).equals(tabName))
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.assets_img_tab_recharge));
                else if (getString(R.string.str_tab_name_personal).equals(tabName))
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.assets_img_tab_personal));
                else if (getString(R.string.str_tab_name_more).equals(tabName))
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.assets_img_tab_more));
            }
        }
    }

    public void goHome() {
        // The flag is cleared before switching so the next onStart does not send the user home
        // again.
        SpUtils.putBoolean(context, "cfg", "betGoHome", false);
        vpMainPages.setCurrentItem(0, false);
    }

    public void navigateToRecharge() {
        // With a positive stored changeSuccNum, this switches to the recharge tab, which is index
        // 2 in mode 1 and 1 otherwise. With 0 it opens the recharge web page instead.
        if (SpUtils.getInt(context, "user_message", "changeSuccNum") > 0) {
            if (1 == gamesPageMode)
                vpMainPages.setCurrentItem(2, false);
            else
                vpMainPages.setCurrentItem(1, false);
        } else {
            Intent intent = new Intent(context, WebBannerActivity.class);
            intent.putExtra("from", 0);
            intent.putExtra("path", AppConstants.RECHARGE_PAGE_PATH);
            startActivity(intent);
        }
    }

    public void refreshAll() {
        // The null check lets this run even before the views are bound.
        if (null != vpMainPages)
            vpMainPages.setCurrentItem(0, false);
        // Guards calls made before initViews has built the fragment list.
        if (null != context && null != fragments && fragments.size() != 0) {
            ((HomeFragment) fragments.get(0)).showLoginButton();
            if (1 == gamesPageMode)
                ((MoreFragment) fragments.get(4)).updateAccountRows();
            else
                ((MoreFragment) fragments.get(3)).updateAccountRows();
        }
    }

    public void refreshHome() {
        // Does nothing until initViews has filled the fragment list.
        if (null != context && null != fragments && fragments.size() != 0)
            ((HomeFragment) fragments.get(0)).reloadWebView();
    }

    public void refreshMore() {
        if (null != context && null != fragments && fragments.size() != 0) {
            // Same index rule as refreshAll: the more tab is 4 in mode 1 and 3 otherwise.
            if (1 == gamesPageMode)
                ((MoreFragment) fragments.get(4)).updateTaskRows();
            else {
                ((MoreFragment) fragments.get(3)).updateTaskRows();
            }
        }
    }

    // Bottom tab clicks: the recharge and personal tabs need a logged-in user
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the tab index set in initViews; the casts below rely on that order of
            // fragments.
            int tabIndex = (Integer) v.getTag();
            int changeSuccNum = SpUtils.getInt(MainActivity.this.context, "user_message", "changeSuccNum");
            // In mode 1, recharge is index 2 and personal is 3; in the other mode they are 1 and
            // 2. For example, in mode 0 a click on index 1 with a session and changeSuccNum 0
            // opens the web recharge page and leaves the current tab selected.
            if (1 == gamesPageMode) {
                if (tabIndex == 2 || tabIndex == 3) {
                    // A session id already in memory is enough. Otherwise the one stored in
                    // preferences is used, but only when both it and the stored account balance
                    // are non-empty; if not, login opens and the tab does not change.
                    if (null != MyApplication.sid) {
                        if (changeSuccNum == 0 && tabIndex == 2) {
                            Intent intent = new Intent(context, WebBannerActivity.class);
                            intent.putExtra("from", 0);
                            intent.putExtra("path", AppConstants.RECHARGE_PAGE_PATH);
                            startActivity(intent);
                        } else {
                            // Both the tab and the pager are set, without animation, so the bar
                            // and the page stay in step.
                            TabLayout.Tab tab = tlMainTabs.getTabAt(tabIndex);
                            if (null != tab)
                                tab.select();
                            vpMainPages.setCurrentItem(tabIndex, false);
                        }
                    } else {
                        String sid = SpUtils.getString(MainActivity.this.context, "cfg", "sid");
                        String accountBalance = SpUtils.getString(MainActivity.this.context, "user_message", "accountBalance");
                        if (!TextUtils.isEmpty(sid) && !(TextUtils.isEmpty(accountBalance))) {
                            // Putting the restored id into MyApplication.sid makes later clicks
                            // take the first branch without reading preferences again.
                            MyApplication.sid = sid;
                            if (changeSuccNum == 0 && tabIndex == 2) {
                                Intent intent = new Intent(context, WebBannerActivity.class);
                                intent.putExtra("from", 0);
                                intent.putExtra("path", AppConstants.RECHARGE_PAGE_PATH);
                                startActivity(intent);
                            } else {
                                TabLayout.Tab tab = tlMainTabs.getTabAt(tabIndex);
                                if (null != tab)
                                    tab.select();
                                vpMainPages.setCurrentItem(tabIndex, false);
                            }
                        } else
                            startActivity(new Intent(context, LoginActivity.class));
                    }
                } else {
                    // Tabs that need no login switch directly, under the same recharge rule.
                    if (changeSuccNum == 0 && tabIndex == 2) {
                        Intent intent = new Intent(context, WebBannerActivity.class);
                        intent.putExtra("from", 0);
                        intent.putExtra("path", AppConstants.RECHARGE_PAGE_PATH);
                        startActivity(intent);
                    } else {
                        TabLayout.Tab tab = tlMainTabs.getTabAt(tabIndex);
                        if (null != tab)
                            tab.select();
                        vpMainPages.setCurrentItem(tabIndex, false);
                    }
                }
            } else {
                // Without the games tab, every index shifts down by one: recharge is 1 and
                // personal is 2.
                if (tabIndex == 1 || tabIndex == 2) {
                    if (null != MyApplication.sid) {
                        if (changeSuccNum == 0 && tabIndex == 1) {
                            Intent intent = new Intent(context, WebBannerActivity.class);
                            intent.putExtra("from", 0);
                            intent.putExtra("path", AppConstants.RECHARGE_PAGE_PATH);
                            startActivity(intent);
                        } else {
                            TabLayout.Tab tab = tlMainTabs.getTabAt(tabIndex);
                            if (null != tab)
                                tab.select();
                            vpMainPages.setCurrentItem(tabIndex, false);
                        }
                    } else {
                        String sid = SpUtils.getString(MainActivity.this.context, "cfg", "sid");
                        String accountBalance = SpUtils.getString(MainActivity.this.context, "user_message", "accountBalance");
                        if (!TextUtils.isEmpty(sid) && !(TextUtils.isEmpty(accountBalance))) {
                            MyApplication.sid = sid;
                            if (changeSuccNum == 0 && tabIndex == 1) {
                                Intent intent = new Intent(context, WebBannerActivity.class);
                                intent.putExtra("from", 0);
                                intent.putExtra("path", AppConstants.RECHARGE_PAGE_PATH);
                                startActivity(intent);
                            } else {
                                TabLayout.Tab tab = tlMainTabs.getTabAt(tabIndex);
                                if (null != tab)
                                    tab.select();
                                vpMainPages.setCurrentItem(tabIndex, false);
                            }
                        } else
                            startActivity(new Intent(context, LoginActivity.class));
                    }
                } else {
                    if (changeSuccNum == 0 && tabIndex == 1) {
                        Intent intent = new Intent(context, WebBannerActivity.class);
                        intent.putExtra("from", 0);
                        intent.putExtra("path", AppConstants.RECHARGE_PAGE_PATH);
                        startActivity(intent);
                    } else {
                        TabLayout.Tab tab = tlMainTabs.getTabAt(tabIndex);
                        if (null != tab)
                            tab.select();
                        vpMainPages.setCurrentItem(tabIndex, false);
                    }
                }
            }
        }
    };

    @Override
    protected void initViews() {
        // The flag is read before the tabs are built; onResume later acts on it.
        fromOverdue = getIntent().getBooleanExtra("fromOverdue", false);
        // This single read fixes the tab layout for the lifetime of this activity instance.
        gamesPageMode = SpUtils.getInt(context, "cfg", "gamesPageShow");
        if (1 == gamesPageMode) {
            tabTitles = new String[]{getString(R.string.str_tab_name_home),
                    getString(R.string.str_tab_name_games),
                    getString(R.string.str_tab_name_recharge),
                    getString(R.string.str_tab_name_personal),
                    getString(R.string.str_tab_name_more)};
            tabIcons = new int[]{R.drawable.assets_img_tab_home,
                    R.drawable.assets_img_tab_games,
                    R.drawable.assets_img_tab_recharge,
                    R.drawable.assets_img_tab_personal,
                    R.drawable.assets_img_tab_more};
        } else {
            tabTitles = new String[]{getString(R.string.str_tab_name_home),
                    getString(R.string.str_tab_name_recharge),
                    getString(R.string.str_tab_name_personal),
                    getString(R.string.str_tab_name_more)};
            tabIcons = new int[]{R.drawable.assets_img_tab_home,
                    R.drawable.assets_img_tab_recharge,
                    R.drawable.assets_img_tab_personal,
                    R.drawable.assets_img_tab_more};
        }
        // The order added here must match tabTitles, tabIcons and the hard-coded indices in the
        // methods above.
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());

        if (1 == gamesPageMode)
            fragments.add(new GamesFragment());
        fragments.add(new RechargeFragment());
        fragments.add(new PersonalFragment());
        fragments.add(new MoreFragment());
        // The limit is the page count minus one, so every page stays alive once created and
        // switching tabs never destroys a fragment.
        if (1 == gamesPageMode)
            vpMainPages.setOffscreenPageLimit(4);
        else
            vpMainPages.setOffscreenPageLimit(3);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        vpMainPages.setOpenScroll(false);
        vpMainPages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every tab is restyled on each change, so whichever tab was selected before turns
                // back to its plain icon.
                updateTabIcon(tlMainTabs.getTabAt(position), position, true);
                int tabCount = tlMainTabs.getTabCount();
                for (int index = 0; index < tabCount; index++) {
                    if (index != position)
                        updateTabIcon(tlMainTabs.getTabAt(index), index, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The page-change listener is registered before the adapter is set, so later selections
        // always restyle the tabs.
        vpMainPages.setAdapter(pagerAdapter);
        // One tab is built per pager page, so the bar always has as many tabs as there are
        // fragments.
        for (int index = 0; index < pagerAdapter.getCount(); index++) {
            TabLayout.Tab tab = tlMainTabs.newTab();
            tab.setCustomView(createTabView(index));
            if (null != tab.getCustomView()) {
                // The click listener and index tag go on the custom view's parent, the tab's own
                // view, so a click anywhere on the tab reaches tabClickListener, which reads the
                // tag.
                View tabView = (View) tab.getCustomView().getParent();
                tabView.setTag(index);
                tabView.setOnClickListener(tabClickListener);
            }
            tlMainTabs.addTab(tab, index);
        }
        // Runs once the tabs and pager are set up, so the recharge tab switch takes effect.
        if (getIntent().getBooleanExtra("fromRegister", false)) {
            navigateToRecharge();
        }

        MenuDialog dialog = new MenuDialog(context, getSupportFragmentManager());
        dialog.show(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The betGoHome flag is read from preferences on every start; goHome clears it once it has
        // been acted on.
        if (SpUtils.getBoolean(context, "cfg", "betGoHome"))
            goHome();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so the refresh happens once per overdue intent.
        if (fromOverdue) {
            fromOverdue = false;
            refreshAll();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes getIntent return it. fromOverdue set here is then handled
        // by the onResume that follows onNewIntent.
        setIntent(intent);
        if (getIntent().getBooleanExtra("fromRegister", false)) {
            navigateToRecharge();
        }
        fromOverdue = getIntent().getBooleanExtra("fromOverdue", false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps back from finishing the activity; the app
        // exits only through the dialog's confirm action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityStack.getInstance().exit(context);
                }
            }, 0);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
