package com.android.dongsport.fragment;

import android.widget.EditText;

import com.android.dongsport.R;

/**
 * 场馆搜索结果 (MenuSearchActivity): the venues matching the words typed in its search box. flag
 * is the result code with which a screen opened from the search tells it that the venue is set.
 */
public class VeneuFragment2 extends VeneuFragment1 {
	public static int flag = 10010;

	@Override
	protected String keyword() {
		return ((EditText) getActivity().findViewById(R.id.veneu_activity_search)).getText().toString().trim();
	}
}
