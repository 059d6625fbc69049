/*
 * Lists sport categories as one text row per SportSort, showing its name. setList swaps the
 * backing list without notifying the view, so the caller must call notifyDataSetChanged afterward
 * for the rows to change.
 */
package com.android.dongsport.adapter.preorder.venue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.preorder.venue.SportSort;

import java.util.ArrayList;

public class SportTypeListAdapter extends BaseAdapter {

	private ArrayList<SportSort> list = new ArrayList<SportSort>();

	private Context context;

	public SportTypeListAdapter(Context context, ArrayList<SportSort> list) {
		this.context = context;
		this.list = list;
	}

	public void setList(ArrayList<SportSort> list) {
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the SportSort at the position, whereas getItemId returns the position itself.
		return list.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view is reused only when it is a LinearLayout; anything else is replaced by a
		// freshly inflated row with its own holder.
		if (convertView == null || !(convertView instanceof LinearLayout)) {
			convertView = View.inflate(context, R.layout.sportallsort_item,
					null);
			holder = new ViewHolder();
			holder.tv_sportallsortname = (TextView) convertView
					.findViewById(R.id.tv_sportallsortname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_sportallsortname.setText(list.get(position).getName());
		return convertView;
	}

	class ViewHolder {
		private TextView tv_sportallsortname;
	}
}
