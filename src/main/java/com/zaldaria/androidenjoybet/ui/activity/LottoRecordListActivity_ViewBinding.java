/*
 * Binds the four views of a LottoRecordListActivity by looking each one up by id in the source
 * view and assigning it to the activity's field, and clears those fields on unbind. The
 * constructor must run before the activity touches these fields. unbind can run only once, because
 * a second call finds the target already null and throws.
 */
package com.zaldaria.androidenjoybet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androidenjoybet.R;
import com.zaldaria.androidenjoybet.widget.NoScrollViewPager;

public class LottoRecordListActivity_ViewBinding implements Unbinder {
  private LottoRecordListActivity target;

  @UiThread
  public LottoRecordListActivity_ViewBinding(LottoRecordListActivity target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, and the quoted field name appears only in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tlRecordList = Utils.findRequiredViewAsType(source, R.id.tl_record_list, "field 'tlRecordList'", TabLayout.class);
    target.vpRecord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vpRecord'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LottoRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a call that fails partway counts as unbound
    // and is not repeated.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tlRecordList = null;
    target.vpRecord = null;
  }
}
