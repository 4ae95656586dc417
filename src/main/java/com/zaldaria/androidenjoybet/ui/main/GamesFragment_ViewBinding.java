/*
 * Binds GamesFragment's eight annotated view fields to the views of its inflated layout and clears
 * them again. The constructor looks up each id in the source view and assigns the result to the
 * fragment's matching field. unbind drops its reference to the fragment first, then nulls the same
 * eight fields, so it can succeed only once per binding.
 */
package com.zaldaria.androidenjoybet.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.widget.HomeGridView;

public class GamesFragment_ViewBinding implements Unbinder {
  private GamesFragment target;

  @UiThread
  public GamesFragment_ViewBinding(GamesFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.homeGridView = Utils.findRequiredViewAsType(source, R.id.home_gridView, "field 'homeGridView'", HomeGridView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind call throws
    // IllegalStateException instead of nulling the fields twice.
    GamesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.homeGridView = null;
    target.llList = null;
    target.rvList = null;
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
  }
}
