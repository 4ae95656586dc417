/*
 * Shows news categories as tabs over a pager, or an empty-state panel when there are none or
 * loading fails. initViews sets the title, makes the empty-state image a retry button and calls
 * loadCategories, which sends a GetNewsCategories request through RequestTask. The callback reads
 * the parsed list back from that same request object and picks showTabs or showEmptyState. The
 * categories field is shared between the callback and showTabs, which builds a NewsPagerAdapter
 * over it.
 */
package com.zaldaria.androidenjoybet.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.common.http.RequestCallback;
import com.zaldaria.androidenjoybet.common.http.RequestTask;
import com.zaldaria.androidenjoybet.utils.ClickUtils;
import com.zaldaria.androidenjoybet.data.achieve.GetNewsCategories;
import com.zaldaria.androidenjoybet.data.entity.Categories;
import com.zaldaria.androidenjoybet.data.entity.base.ErrorMsg;
import com.zaldaria.androidenjoybet.ui.BaseFragment;
import com.zaldaria.androidenjoybet.ui.adapter.NewsPagerAdapter;
import com.zaldaria.androidenjoybet.widget.NoScrollViewPager;

import java.util.List;

public class NewsFragment extends BaseFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tl_news)
    TabLayout tlNews;
    @BindView(R.id.vp_news)
    NoScrollViewPager vpNews;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Set only on a successful response; it stays null until the first success.
     */
    private List<Categories> categories;
    /**
     * Taken from the host activity in createView and used by initViews and showEmptyState for
     * resources.
     */
    private Context context;

    @Override
    protected void initViews() {
        tvTitle.setText(context.getResources().getText(R.string.news));
        //重试
        ivEmpty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Taps close together, as judged by ClickUtils.isFastClick with 300 for this view
                // id, are dropped, so repeated taps do not stack duplicate requests.
                if (!ClickUtils.isFastClick(v.getId(), 300)) {
                    loadCategories();
                }
            }
        });
        loadCategories();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    private void loadCategories() {
        // Final so the callback can read the parsed categories from this same object once the
        // request succeeds.
        final GetNewsCategories categoriesRequest = new GetNewsCategories();
        final RequestCallback callback = new RequestCallback() {
            @Override
            public void onFailure(String msg) {
                // Failure, network error and data error pass true, which enables retry; cancel and
                // server error pass false, which leaves the retry image disabled.
                showEmptyState(true);
            }
             @Override
            public void onCancel() {
                 showEmptyState(false);
            }
            @Override
            public void onNetworkError() {
                showEmptyState(true);
            }
            @Override
            public void onDataError(ErrorMsg msg) {
                showEmptyState(true);
            }
            @Override
            public void onServerError(ErrorMsg msg) {
                showEmptyState(false);
            }
            @Override
            public void onSuccess(String response) {
                categories = categoriesRequest.getCategories();
                // A null or empty list is shown as the "no more data" state, not as a failure.
                if (categories != null && categories.size() > 0) {
                    showTabs();
                } else {
                    showEmptyState(false);
                }
            }
        };

        // The task object is not kept; results reach this fragment only through the callback
        // above.
        new RequestTask(context, getChildFragmentManager(), categoriesRequest, callback, true, false);

    }

    private void showTabs() {
        vpNews.setVisibility(View.VISIBLE);
        tlNews.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        // A new adapter is built from the current list each time, so a retry that succeeds
        // replaces any earlier one.
        NewsPagerAdapter adapter = new NewsPagerAdapter(getChildFragmentManager(), categories);
        vpNews.setAdapter(adapter);
        // setOpenScroll(true) is called only here, once there are categories to page through.
        vpNews.setOpenScroll(true);
        // The tabs are taken from the pager's adapter, so setAdapter must come before this call.
        tlNews.setupWithViewPager(vpNews);
    }

    /**
     * true enables the retry image with the loading_failed text; false disables it with the
     * no_more_data text, so only failures can be retried by tapping.
     */
    private void showEmptyState(boolean loadFailed) {
        vpNews.setVisibility(View.GONE);
        tlNews.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        if (loadFailed) {
            ivEmpty.setEnabled(true);
            tvEmpty.setText(context.getResources().getString(R.string.loading_failed));
        } else {
            ivEmpty.setEnabled(false);
            tvEmpty.setText(context.getResources().getString(R.string.no_more_data));
        }
    }
}
