/*
 * Shows the chosen bitmaps in a grid with a trailing "add" cell, capped at nine cells in total.
 * One bitmap is marked as the cover by fengMianPosition. Photo cells are tagged "0" and the add
 * cell "1", so code that handles a cell can tell the two kinds apart.
 */
package com.android.dongsport.adapter.yuesport;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.dongsport.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建约 图片GirdView Adapter
 */
public class PhotoGirdViewAdapter extends BaseAdapter {
	private List<Bitmap> viewList;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The index of the cover bitmap, which starts as the first one.
	 */
	private  int fengMianPosition = 0;

	public PhotoGirdViewAdapter(Context context,
			ArrayList<Bitmap> list, View.OnClickListener addFl) {
		super();
		this.viewList = list;
		this.context = context;

	}
	@Override
	public int getCount() {
		// A null list gives no cells. Three bitmaps give four cells: three photos and the add
		// cell. Nine or more bitmaps give exactly nine photo cells and no add cell.
		if (viewList == null) {
			return 0;
		}else if(viewList.size() > 8){
			return 9;
		}else {
			return viewList.size() + 1;
		}

	}

	@Override
	public Object getItem(int position) {
		// Only positions below the bitmap count are valid here. The add cell's position equals the
		// list size and would be out of range.
		return viewList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		inflater = LayoutInflater.from(context);
		// The cell at index size is the add cell. With nine or more bitmaps the positions stop at
		// 8, so this branch never runs for that case. Each call inflates a new view and ignores
		// the recycled one.
		if (position == viewList.size() || viewList.size() == 0) {
			View view2 = inflater.inflate(
					R.layout.gv_item_add, null);
			view2.setTag("1");
			return view2;
		}else{
			View view2 = inflater.inflate(
					R.layout.myactivity_imgs_item, null);
			ImageView iv_myactivity_imgs_item = (ImageView) view2
					.findViewById(R.id.iv_myactivity_imgs_item);
			iv_myactivity_imgs_item.setImageBitmap(viewList.get(position));
			view2.setTag("0");
			// The cover label is shown only on the cell whose index matches fengMianPosition.
			if(position==fengMianPosition){
				view2.findViewById(R.id.tv_createyue_fengmian).setVisibility(View.VISIBLE);
			}else{
				view2.findViewById(R.id.tv_createyue_fengmian).setVisibility(View.GONE);
			}
			return view2;
		}

	}
	
	/**
	 * This does not refresh the grid by itself, so the caller must call notifyDataSetChanged
	 * before the label moves.
	 */
	public void setFengMian(int fengMianPosition){
		this.fengMianPosition = fengMianPosition;
	}

}
