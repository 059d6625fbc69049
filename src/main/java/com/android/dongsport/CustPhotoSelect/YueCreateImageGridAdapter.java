/*
 * Grid adapter for UserAlbum items that lets the user pick up to num images; a num of 0 is treated
 * as 9. Selected items are tracked by name in strings and their bitmaps by position in
 * selectBitmaps; both are public for the owner to read. getView draws each cell's check mark from
 * strings, so recycled cells show the right state. Tapping an image opens a popup ViewPager over
 * all items at that position and also toggles the selection. Tapping the check mark toggles the
 * selection, or sends message 0 to mHandler when the limit is reached and the item is not yet
 * chosen.
 */
package com.android.dongsport.CustPhotoSelect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.base.MyOnClickListener2;
import com.android.dongsport.domain.my.UserAlbum;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.PopupWindowUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YueCreateImageGridAdapter extends BaseAdapter {
	final String TAG = getClass().getSimpleName();
	
	Activity act;
	List<UserAlbum> dataList;
	/**
	 * Names of the chosen items; whether a cell counts as selected is always decided by looking
	 * its name up here.
	 */
	public ArrayList<String> strings=new ArrayList<String>();
	private Handler mHandler;
	/**
	 * Keyed by grid position; each bitmap is taken from the cell's drawable at the moment the item
	 * is selected.
	 */
	public Map<Integer, Bitmap> selectBitmaps = new HashMap<Integer, Bitmap>() ;
	private int selectTotal = 0;
	private int num;
	public YueCreateImageGridAdapter(Activity act, ArrayList<UserAlbum> list,Handler mHandler,int num) {
		this.act = act;
		this.dataList = list;
		this.mHandler = mHandler;
		// A num of 0 means no limit was given, so nine is used.
		if(num==0){
			this.num=9;
		}else{
			this.num=num;
		}
	}
	public int getCount() {
		if(dataList != null){
			return dataList.size();
		}
		return 0;
	}

	/**
	 * Replaces the list but leaves strings and selectBitmaps as they are; the grid redraws only
	 * after notifyDataSetChanged.
	 */
	public void setList(ArrayList<UserAlbum> list){
		this.dataList = list;
	}
	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;

		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(act, R.layout.item_image_grid, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.image);
			holder.selected = (ImageView) convertView.findViewById(R.id.isselected);
			holder.text = (TextView) convertView.findViewById(R.id.item_image_grid_text);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Set on every bind, because a recycled cell may still show the mark of another item.
		holder.selected.setImageResource(strings.contains(dataList.get(position).getName()) ? R.drawable.uploadxuanzhong : R.drawable.weixuanzhong);

		ImageLoader.getInstance().displayImage(dataList.get(position).getAimg(), holder.iv, ImageLoadUtils.getfieldDisplayNoRudioImageOptions(act));
		ImageLoader.getInstance().loadImageSync(dataList.get(position).getAimg());

		// The tag carries the item name for this cell.
		holder.iv.setTag(dataList.get(position).getName());
		holder.iv.setOnClickListener(new MyOnClickListener2(position, holder.iv) {
			@Override
			public void onClick(View v) {
				final PopupWindowUtils popUtils = new PopupWindowUtils();
				popUtils.showPopuWindows(act, holder.iv, R.layout.loadimag_showbigpic_popwindow);
				final ViewPager vp = (ViewPager) popUtils.getCustView().findViewById(R.id.vp_pop_big_picture);

				popUtils.getCustView().findViewById(R.id.iv_upload_pop_back).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popUtils.dismiss();
					}
				});

				final TextView currentPosition = (TextView)popUtils.getCustView().findViewById(R.id.tv_pic_count);
				// Position 2 in a list of 5 shows "3/5".
				currentPosition.setText((position+1)+"/"+ dataList.size());
				vp.setAdapter(new MyViewPagerAdapter());
				vp.setCurrentItem(position);
				// An image tap removes a chosen item, or adds one only while fewer than num are
				// chosen; when the limit is full it does nothing and sends no handler message.
				if (strings.contains(dataList.get(position).getName())) {
					holder.selected.setImageResource(R.drawable.weixuanzhong);
					strings.remove(dataList.get(position).getName());
					selectBitmaps.remove(position);
				}else if (strings.size()<num) {
					holder.selected.setImageResource(R.drawable.uploadxuanzhong);
					strings.add(dataList.get(position).getName());
					// Stores whatever bitmap the cell is showing at that moment.
					selectBitmaps.put(position, ((BitmapDrawable)((ImageView)holder.iv).getDrawable()).getBitmap());
				}

				vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int index) {
						vp.setCurrentItem(index);
						strings.contains(dataList.get(index).getName());
						// Keeps the counter in step with paging; selection is not changed here.
						currentPosition.setText((index+1)+"/"+ dataList.size());
					}
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});
			}
		});

		holder.selected.setOnClickListener(new MyOnClickListener2(position, holder.iv) {
			@Override
			public void onClick(View v) {
				// At or above the limit, a tap can still deselect; it only refuses to add. For
				// example, with num 9 and 9 chosen, tapping an unchosen cell sends the message.
				if (strings.size()<num) {
					if (strings.contains(dataList.get(position).getName())) {
						holder.selected.setImageResource(R.drawable.weixuanzhong);
						strings.remove(dataList.get(position).getName());
						selectBitmaps.remove(position);
					}else{
						holder.selected.setImageResource(R.drawable.uploadxuanzhong);
						strings.add(dataList.get(position).getName());
						selectBitmaps.put(position, ((BitmapDrawable)((ImageView)holder.iv).getDrawable()).getBitmap());
					}
				} else {
					if (strings.contains(dataList.get(position).getName())) {
						holder.selected.setImageResource(R.drawable.weixuanzhong);
						strings.remove(dataList.get(position).getName());
						selectBitmaps.remove(position);
					}else{
						// Delivers a Message with what 0 to mHandler instead of selecting.
						Message.obtain(mHandler, 0).sendToTarget();
					}
				}
			}
		});
		
		return convertView;
	}
	
	class Holder
	{
		private ImageView iv;
		private ImageView selected;
		private TextView text;
	}
	public interface TextCallback{
		public void onListen(int count);
	}
	
	/**
	 * Pager for the popup, showing the getSimg image of each item. The grid cells use getAimg
	 * instead. img and finalI are overwritten on every instantiateItem call, so they only ever
	 * hold the page created last.
	 */
	class MyViewPagerAdapter extends PagerAdapter {
		private ImageView img;
		private int finalI;

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			img = new ImageView(act);
			finalI=position;
			ImageLoader.getInstance().displayImage(dataList.get(finalI).getSimg(),img,ImageLoadUtils.getfieldDisplayNoRudioImageOptions(act));
			img.setScaleType(ImageView.ScaleType.FIT_CENTER);
			container.addView(img);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view instance that instantiateItem added and returned.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are matched by identity, because instantiateItem returns the view itself as
			// its key.
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return dataList.size();
		}
	}
}
