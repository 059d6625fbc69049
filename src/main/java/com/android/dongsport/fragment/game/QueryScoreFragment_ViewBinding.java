/*
 * Binds the views of a score-query fragment's layout to the fragment's fields and sends clicks on
 * the tv_search_score view to onViewClicked, and unbind undoes this. The constructor must run
 * after the layout is inflated, because each lookup is required and fails if the id is absent, and
 * unbind may run only once.
 */
package com.android.dongsport.fragment.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.dongsport.R;

public class QueryScoreFragment_ViewBinding implements Unbinder {
  private QueryScoreFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own field is cleared.
   */
  private View tvSearchScoreView;

  @UiThread
  public QueryScoreFragment_ViewBinding(final QueryScoreFragment target, View source) {
    this.target = target;

    View view;
    target.etSearchScore = Utils.findRequiredViewAsType(source, R.id.et_search_score, "field 'etSearchScore'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_score, "field 'tvSearchScore' and method 'onViewClicked'");
    target.tvSearchScore = Utils.castView(view, R.id.tv_search_score, "field 'tvSearchScore'", TextView.class);
    tvSearchScoreView = view;
    // The debouncing listener ignores clicks that come in quick succession, so one tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_layout, "field 'rlSearchLayout'", RelativeLayout.class);
    target.lvScore = Utils.findRequiredViewAsType(source, R.id.lv_score, "field 'lvScore'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryScoreFragment target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchScore = null;
    target.tvSearchScore = null;
    target.rlSearchLayout = null;
    target.lvScore = null;

    tvSearchScoreView.setOnClickListener(null);
    tvSearchScoreView = null;
  }
}
