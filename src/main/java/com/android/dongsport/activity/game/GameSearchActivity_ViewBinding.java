/*
 * Generated ButterKnife binding for GameSearchActivity. The constructor looks up each required
 * view under a root view, casts it and stores it in the activity's fields. It also attaches
 * debounced click listeners that forward the back and delete views to onViewClicked. unbind nulls
 * those fields, detaches the two listeners, and refuses to run a second time.
 */
package com.android.dongsport.activity.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.dongsport.R;

public class GameSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private GameSearchActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View viewBack;
  private View viewDelete;

  @UiThread
  public GameSearchActivity_ViewBinding(GameSearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameSearchActivity_ViewBinding(final GameSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent; the description string goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_homesearch_back, "field 'ivHomesearchBack' and method 'onViewClicked'");
    target.ivHomesearchBack = Utils.castView(view, R.id.iv_homesearch_back, "field 'ivHomesearchBack'", TextView.class);
    viewBack = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etHomesearch = Utils.findRequiredViewAsType(source, R.id.et_homesearch, "field 'etHomesearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_homesearch_delete, "field 'ivHomesearchDelete' and method 'onViewClicked'");
    target.ivHomesearchDelete = Utils.castView(view, R.id.iv_homesearch_delete, "field 'ivHomesearchDelete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHomesearchLayout = Utils.findRequiredViewAsType(source, R.id.rl_homesearch_layout, "field 'rlHomesearchLayout'", RelativeLayout.class);
    target.rlHomesearch = Utils.findRequiredViewAsType(source, R.id.rl_homesearch, "field 'rlHomesearch'", RelativeLayout.class);
    target.rlHomehistory2 = Utils.findRequiredViewAsType(source, R.id.rl_homehistory2, "field 'rlHomehistory2'", RelativeLayout.class);
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameSearchActivity target = this.target;
    // A second unbind throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomesearchBack = null;
    target.etHomesearch = null;
    target.ivHomesearchDelete = null;
    target.rlHomesearchLayout = null;
    target.rlHomesearch = null;
    target.rlHomehistory2 = null;
    target.lvSearch = null;

    // Detaching the listeners drops their references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
