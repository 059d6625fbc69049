/*
 * Binds the list view and the XRefreshView of a fragment's layout to its fields by id, and unbind
 * clears both fields again. Both lookups are required, so a layout missing either id fails at
 * construction, and a second unbind throws because target is already null.
 */
package com.android.dongsport.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dongsport.R;
import com.andview.refreshview.XRefreshView;

public class MyGameFragment_ViewBinding implements Unbinder {
  private MyGameFragment target;

  @UiThread
  public MyGameFragment_ViewBinding(MyGameFragment target, View source) {
    this.target = target;

    target.lvMyclass = Utils.findRequiredViewAsType(source, R.id.lv_myclass, "field 'lvMyclass'", ListView.class);
    target.xrvMyclass = Utils.findRequiredViewAsType(source, R.id.xrv_myclass, "field 'xrvMyclass'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyclass = null;
    target.xrvMyclass = null;
  }
}
