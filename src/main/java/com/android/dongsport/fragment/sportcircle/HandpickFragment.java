/*
 * Hosts three sport-circle tabs: featured, newest and followed. Each tab switch puts a new child
 * fragment into one container. Before opening the followed tab, the code checks for a stored user
 * id. Without one, it shows a login prompt and falls back to the featured tab.
 */
package com.android.dongsport.fragment.sportcircle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseFragment;
import com.android.dongsport.utils.DialogUtils;

/** 精选 */
public class HandpickFragment extends BaseFragment {
	private RadioButton handPick_bnt, zuixin_bnt, attent_bnt;
	private FragmentManager fManager;

	@Override
	protected int setMyContentView() {
		return R.layout.fragment_handpick;
	}

	@Override
	protected void initRequestVo() {

	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void init() {
		// The featured feed is shown first, before the tab buttons are looked up.
		replaceFragment(new HandpickDynamicFragment());

		handPick_bnt = (RadioButton) rootView
				.findViewById(R.id.rb_fragment_handpick_handpick);
		zuixin_bnt = (RadioButton) rootView
				.findViewById(R.id.rb_fragment_handpick_zuixin);
		attent_bnt = (RadioButton) rootView
				.findViewById(R.id.rb_fragment_handpick_attent);
	}

	@Override
	protected void setListeners() {
		handPick_bnt.setOnClickListener(this);
		zuixin_bnt.setOnClickListener(this);
		attent_bnt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_fragment_handpick_handpick:
			replaceFragment(new HandpickDynamicFragment());
			break;
		case R.id.rb_fragment_handpick_zuixin:
			replaceFragment(new NewestDynamicFragment());
			break;
		case R.id.rb_fragment_handpick_attent:
			// An empty stored user id means nobody is logged in.
			boolean flag = TextUtils.isEmpty(DongSportApp.getInstance()
					.getSpUtil().getMyUserId());
			if (flag) {
				DialogUtils.loginJugeDialog(getActivity());
				// Re-checks the featured button so the selected tab matches the fragment that
				// replaces the content.
				handPick_bnt.setChecked(true);
				replaceFragment(new HandpickDynamicFragment());
			} else {
				replaceFragment(new AttentFragment());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Uses the child fragment manager, so the tab content belongs to this fragment. Each call gets
	 * a new instance, which means a tab reloads from page 1 whenever it is selected.
	 */
	private void replaceFragment(Fragment fragment) {
		fManager = getChildFragmentManager();
		FragmentTransaction fragmentTransaction = fManager.beginTransaction();
		// 用fragment来替换现在库中的fragment；
		fragmentTransaction.replace(R.id.fl_fragment_dynamic_layout,
				fragment);
		fragmentTransaction.commit();
	}
}
