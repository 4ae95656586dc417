/*
 * Base for the app's fragments: onCreateView takes the view from the subclass's createView and
 * binds ButterKnife fields to it. Only then does it run initTitle, initViews and initListener, so
 * all three hooks see bound fields. onDestroyView runs destroyViews while the fields are still
 * bound, then unbinds them before the framework tears the view down.
 */
package com.zaldaria.androidenjoybet.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initTitle();
        initViews();
        initListener();
        return view;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initTitle() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void destroyViews() {
    }

    @Override
    public void onDestroyView() {
        destroyViews();
        unbinder.unbind();
        super.onDestroyView();
    }
}
