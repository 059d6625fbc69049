/*
 * Shows search history as a filterable list. The constructor reads one comma-joined string from
 * the private preferences file "search_history", stored under the same key, turns each piece into
 * a SearchAutoData and shows that full list. performFiltering swaps the shown list for the entries
 * that match a typed prefix and refreshes the view. clearSearchHistory wipes both the stored
 * preferences and the loaded list. getView reuses row views through an AutoHolder kept in the
 * view's tag.
 */
package com.android.dongsport.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.preorder.SearchAutoData;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索历史: the comma-joined history HomeSearchActivity keeps in SharedPreferences, narrowed by
 * performFiltering.
 */
public class SearchAutoAdapter extends BaseAdapter {

	private final Object mLock = new Object();

	private Context mContext;

	private ArrayList<SearchAutoData> mOriginalValues;

	private List<SearchAutoData> mObjects;
	
	/**
	 * Zero, like a negative value, leaves the number of matches unlimited, since the cap is
	 * applied only when it is above zero.
	 */
	private int mMaxMatch = 10;// 最多显示多少个选项,负数表示全部
	
	public SearchAutoAdapter(Context mContext, int maxMatch,
			View.OnClickListener listener) {
		super();
		this.mContext = mContext;
		this.mMaxMatch = maxMatch;
		initSearchHistory();
		// The shown list starts as the very same list object as the loaded history, not a copy of
		// it.
		mObjects = mOriginalValues;
	}

	@Override
	public int getCount() {
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return mObjects == null ? 0 : mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		AutoHolder holder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.home_search_item, parent, false);
			holder = new AutoHolder();
			holder.content = (TextView) view.findViewById(R.id.tv_homecontent);
			view.setTag(holder);
		} else {
			holder = (AutoHolder) view.getTag();
		}

		SearchAutoData obj = mObjects.get(position);
		holder.content.setText(obj.getContent());
		return view;
	}

	public void initSearchHistory() {
		String history = mContext
				.getSharedPreferences("search_history",
						Context.MODE_PRIVATE)
				.getString("search_history", "");
		String[] strs = history.split(",");
		mOriginalValues = new ArrayList<SearchAutoData>();
		// This check is needed because an empty string split on commas still gives one empty
		// piece, which would add a blank row.
		if (TextUtils.isEmpty(history)){
			return;
		}
		if (strs.length == 0){
			return;
		}
		for (int i = 0; i < strs.length; i++) {
			mOriginalValues.add(new SearchAutoData().setContent(strs[i]));
		}

	}

	public void clearSearchHistory(){
		SharedPreferences settings = mContext.getSharedPreferences("search_history",
				Context.MODE_PRIVATE);
		settings.edit().clear().commit();
		mOriginalValues.clear();
	}
	
	private class AutoHolder {
		TextView content;
	}

	/**
	 * Matching ignores case: with prefix "Ba", "basketball" matches on its whole text and "indoor
	 * ball" matches on its second word.
	 */
	public void performFiltering(CharSequence prefix) {
		if (prefix == null || prefix.length() == 0) {
			synchronized (mLock) {
				mObjects = mOriginalValues;
			}
		} else {
			final String prefixString = prefix.toString().toLowerCase();

			final ArrayList<SearchAutoData> values = mOriginalValues;
			final int count = values.size();

			final ArrayList<SearchAutoData> newValues = new ArrayList<SearchAutoData>(
					count);

			for (int i = 0; i < count; i++) {
				final String value = values.get(i).getContent();
				final String valueText = value.toLowerCase();

				// First match against the whole, non-splitted value
				if (valueText.startsWith(prefixString)) {
					newValues.add(new SearchAutoData().setContent(value));
				} else {
					final String[] words = valueText.split(" ");
					final int wordCount = words.length;

					// Start at index 0, in case valueText starts with space(s)
					for (int k = 0; k < wordCount; k++) {
						if (words[k].startsWith(prefixString)) {
							// The break keeps a value with several matching words from being added
							// more than once.
							newValues.add(new SearchAutoData().setContent(value));
							break;
						}
					}
				}
				if (this.mMaxMatch > 0) {
					// With mMaxMatch 10, the loop stops as soon as the tenth match is added.
					if (newValues.size() > this.mMaxMatch - 1) {
						break;
					}
				}
			}

			mObjects = newValues;
		}
		notifyDataSetChanged();
	}

}
