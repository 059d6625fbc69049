/*
 * Binds GameActivity's annotated fields to views found under a root view, wires six of them to
 * onViewClicked, and undoes all of it in unbind. Each lookup is required and fails when its id is
 * missing, so the constructor must run after the activity's layout is set, on the UI thread. The
 * six clickable views are kept in viewSource to viewSource5 so unbind can remove their listeners,
 * while the other seven views are only assigned to fields.
 */
package com.android.dongsport.activity.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.dongsport.R;
import com.android.dongsport.view.DropDownMenu;

public class GameActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value makes a second unbind call throw.
     */
    private GameActivity target;

    private View viewSource;
    private View viewSource1;
    private View viewSource2;
    private View viewSource3;
    private View viewSource4;
    private View viewSource5;

    @UiThread
    public GameActivity_ViewBinding(GameActivity target) {
        // Uses the window's decor view as the root, so the lookups search the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameActivity_ViewBinding(final GameActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the view is
        // missing. The view is kept in viewSource for unbind, and DebouncingOnClickListener
        // filters quick repeated taps before it calls onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one call and are not kept for
        // unbind.
        target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", LinearLayout.class);
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
        view = Utils.findRequiredView(source, R.id.order, "field 'order' and method 'onViewClicked'");
        target.order = Utils.castView(view, R.id.order, "field 'order'", TextView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sportCircle = Utils.findRequiredViewAsType(source, R.id.sport_circle, "field 'sportCircle'", TextView.class);
        target.messageUnread = Utils.findRequiredViewAsType(source, R.id.message_unread, "field 'messageUnread'", TextView.class);
        target.yueyundong = Utils.findRequiredViewAsType(source, R.id.yueyundong, "field 'yueyundong'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_found, "field 'tvFound' and method 'onViewClicked'");
        target.tvFound = Utils.castView(view, R.id.tv_found, "field 'tvFound'", TextView.class);
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.game, "field 'game' and method 'onViewClicked'");
        target.game = Utils.castView(view, R.id.game, "field 'game'", TextView.class);
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me, "field 'me' and method 'onViewClicked'");
        target.me = Utils.castView(view, R.id.me, "field 'me'", TextView.class);
        viewSource5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mainButton = Utils.findRequiredViewAsType(source, R.id.main_button, "field 'mainButton'", LinearLayout.class);
        target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears target first so a second call throws, then nulls every bound field and removes
        // the six click listeners.
        GameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvSearch = null;
        target.tvTitle = null;
        target.relativeLayout1 = null;
        target.dropDownMenu = null;
        target.order = null;
        target.sportCircle = null;
        target.messageUnread = null;
        target.yueyundong = null;
        target.tvFound = null;
        target.game = null;
        target.me = null;
        target.mainButton = null;
        target.llButton = null;

        // Each listener is removed before its reference is dropped; the listeners capture target,
        // so leaving them would keep the activity reachable from its views.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
        viewSource5.setOnClickListener(null);
        viewSource5 = null;
    }
}
