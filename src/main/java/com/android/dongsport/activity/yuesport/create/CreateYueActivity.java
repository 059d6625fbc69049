/*
 * Collects a new meet-up and creates it in two steps. Sport, venue and photos live in public
 * statics that picker screens fill while this screen waits, and onResume copies them onto the
 * views; date, times, sex, fee and the cover index stay local. The confirm button validates, then
 * upload() posts every photo file from the phone in one multipart request, and create() merges the
 * returned names with the online-album names and builds the create request. On status "0" it
 * clears the statics, opens YueDetailActivity with the new id and finishes with result 1.
 */
package com.android.dongsport.activity.yuesport.create;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.CustPhotoSelect.QueryPhotoActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;
import com.android.dongsport.activity.yuesport.YueVenueSelectActivity;
import com.android.dongsport.adapter.yuesport.PhotoGirdViewAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapStatusAndIdParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ImageSelectAndUploadUtils;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.utils.PopupWindowUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * 发起约运动: the sport and venue the pickers set in the statics below, the day with its start
 * and end time, title, number of people, who may join, who pays, the rules and photos (from the
 * phone, the camera or the user's online album). Photos from the phone are uploaded first; the
 * new meet-up then opens in YueDetailActivity.
 */
public class CreateYueActivity extends BaseActivity {
	/** Set by the sport pickers and the venue pickers before they come back here. */
	public static String sportId = "", sportName = "", venueId = "", venueName = "";
	/** Names of the photos already on the server (the online album), in the order picked. */
	public static ArrayList<String> updateUrlList = new ArrayList<String>();
	/** Every photo shown, and beside it its file on the phone (null for one of the online album). */
	public static ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Kept index for index with bitmaps: each add here goes with one add there, and a null entry
	 * marks a photo from the online album; create walks this list to rebuild the photo order.
	 */
	public static ArrayList<File> FILES = new ArrayList<File>();

	/**
	 * Request codes for startActivityForResult; the phone gallery and the online album use the
	 * literals 5 and 6.
	 */
	private static final int VENUE = 2, VENUE_MAP = 3, CAMERA = 7;
	private TextView tv_createyue_sport, tv_createyue_venue, tv_createyue_date, tv_createyue_stime, tv_createyue_etime;
	private EditText et_createyue_title, et_createyue_num, et_createyue_desc;
	private GridView gv_createyue_photos;
	private PhotoGirdViewAdapter adapter;
	/**
	 * date and the times stay "" until picked, which the confirm check treats as missing; sex and
	 * fee stay "0" unless one of the two specific radio buttons is checked.
	 */
	private String date = "", stime = "", etime = "", sex = "0", fee = "0";
	/**
	 * Position of the cover in the photo grid; create clamps it to the number of names it actually
	 * has.
	 */
	private int fengMian = 0;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.createyue_activity);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void init() {
		// A venue comes preset only when the caller says so ("venue"); photos start anew.
		if (!"venue".equals(getIntent().getStringExtra("data"))) {
			venueId = "";
			venueName = "";
		}
		// The statics outlive this screen, so photos left from an earlier visit are dropped here;
		// sportId and sportName are not reset.
		updateUrlList.clear();
		bitmaps.clear();
		FILES.clear();
		((TextView) findViewById(R.id.tv_no_right_title)).setText("发起约运动");
		tv_createyue_sport = (TextView) findViewById(R.id.tv_createyue_sport);
		tv_createyue_venue = (TextView) findViewById(R.id.tv_createyue_venue);
		tv_createyue_date = (TextView) findViewById(R.id.tv_createyue_date);
		tv_createyue_stime = (TextView) findViewById(R.id.tv_createyue_stime);
		tv_createyue_etime = (TextView) findViewById(R.id.tv_createyue_etime);
		et_createyue_title = (EditText) findViewById(R.id.et_createyue_title);
		et_createyue_num = (EditText) findViewById(R.id.et_createyue_num);
		et_createyue_desc = (EditText) findViewById(R.id.et_createyue_desc);
		gv_createyue_photos = (GridView) findViewById(R.id.gv_createyue_photos);
		// The adapter shares the static bitmaps list, so photos added by other screens or by the
		// camera appear once notifyDataSetChanged runs.
		adapter = new PhotoGirdViewAdapter(context, bitmaps, null);
		gv_createyue_photos.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		tv_createyue_sport.setText(sportName);
		tv_createyue_venue.setText(venueName);
		// Photos picked on other screens join the statics while this screen waits.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		tv_createyue_venue.setOnClickListener(this);
		findViewById(R.id.tv_createyue_venuemap).setOnClickListener(this);
		tv_createyue_date.setOnClickListener(this);
		tv_createyue_stime.setOnClickListener(this);
		tv_createyue_etime.setOnClickListener(this);
		findViewById(R.id.tv_createyue_ok).setOnClickListener(this);
		((RadioGroup) findViewById(R.id.rg_createyue_sex)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps the two specific buttons to "1" and "2"; any other checked id, including -1
				// when the group is cleared, gives "0".
				sex = checkedId == R.id.rb_createyue_sex1 ? "1" : checkedId == R.id.rb_createyue_sex2 ? "2" : "0";
			}
		});
		((RadioGroup) findViewById(R.id.rg_createyue_fee)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				fee = checkedId == R.id.rb_createyue_fee1 ? "1" : checkedId == R.id.rb_createyue_fee2 ? "2" : "0";
			}
		});
		gv_createyue_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The add cell (tag "1") picks photos; a photo becomes the cover.
				if ("1".equals(view.getTag())) {
					pickPhotos(view);
				} else {
					fengMian = position;
					adapter.setFengMian(position);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Gives the pickers today's date and the current hour as their starting values.
		final Calendar c = Calendar.getInstance();
		switch (v.getId()) {
		case R.id.tv_no_right_myclose:
			finish();
			break;
		case R.id.tv_createyue_venue:
			Bundle b = new Bundle();
			b.putString("data", "");
			b.putString("cityId", DongSportApp.getInstance().getSpUtil().getCityID());
			ActivityUtils.startActivityForResultAndExttras(this, YueVenueSelectActivity.class, b, VENUE);
			break;
		case R.id.tv_createyue_venuemap:
			Bundle m = new Bundle();
			m.putString("sportType", sportId);
			m.putString("sportName", sportName);
			ActivityUtils.startActivityForResultAndExttras(this, YueVenueAMapActivity.class, m, VENUE_MAP);
			break;
		case R.id.tv_createyue_date:
			new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int month, int day) {
					// DatePicker months count from zero, hence month + 1: month 0, day 5 ends in
					// "-01-05" after the four-digit year.
					date = String.format("%04d-%02d-%02d", year, month + 1, day);
					tv_createyue_date.setText(date);
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.tv_createyue_stime:
		case R.id.tv_createyue_etime:
			final TextView tv = (TextView) v;
			new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
				@Override
				public void onTimeSet(TimePicker view, int hour, int minute) {
					String time = String.format("%02d:%02d", hour, minute);
					// One listener serves both time fields; comparing the clicked view decides
					// whether stime or etime gets the value.
					if (tv == tv_createyue_stime) {
						stime = time;
					} else {
						etime = time;
					}
					tv.setText(time);
				}
			}, c.get(Calendar.HOUR_OF_DAY), 0, true).show();
			break;
		case R.id.tv_createyue_ok:
			// Checks run in this order, and only the first failure shows its message.
			if (TextUtils.isEmpty(sportId)) {
				Toast.makeText(context, "请先选择运动类型", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(venueId)) {
				Toast.makeText(context, "请先选择场馆", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(date) || TextUtils.isEmpty(stime) || TextUtils.isEmpty(etime)) {
				Toast.makeText(context, "请选择活动时间", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(et_createyue_desc.getText().toString().trim())) {
				Toast.makeText(context, "描述不能为空", Toast.LENGTH_SHORT).show();
			} else {
				upload();
			}
			break;
		}
	}

	private void pickPhotos(View parent) {
		final PopupWindowUtils pop = new PopupWindowUtils();
		pop.showPopuWindows(this, parent, R.layout.sc_selectimg_popup_layout);
		pop.getCustView().findViewById(R.id.tv_pop_change_photo).setVisibility(View.GONE);
		pop.getCustView().findViewById(R.id.tv_pop_dw_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				// Nine photos at most: with 4 already shown, 5 more may be picked from the online
				// album.
				ActivityUtils.startActivityForResultAndData(CreateYueActivity.this, YueCreateAllPhotoActivity.class,
						String.valueOf(9 - bitmaps.size()), 6);
			}
		});
		pop.getCustView().findViewById(R.id.tv_pop_phone_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				Bundle b = new Bundle();
				b.putString("data", "CreateYueActivity");
				// The phone gallery gets the same limit, plus this screen's name in "data".
				b.putInt("num", 9 - bitmaps.size());
				ActivityUtils.startActivityForResultAndExttras(CreateYueActivity.this, QueryPhotoActivity.class, b, 5);
			}
		});
		pop.getCustView().findViewById(R.id.tv_pop_paizhao).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				// The picture is read back in onActivityResult from dongsport.jpg in external
				// storage.
				ImageSelectAndUploadUtils.takenPhoto(CreateYueActivity.this, CAMERA);
			}
		});
		pop.getCustView().findViewById(R.id.tv_pop_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAMERA && resultCode == Activity.RESULT_OK) {
			File photo = new File(Environment.getExternalStorageDirectory(), "dongsport.jpg");
			// Bitmap and file are added together so both lists keep the same indices.
			bitmaps.add(BitmapFactory.decodeFile(photo.getPath()));
			FILES.add(photo);
		}
		// The venue pickers (result 1 from the list, 101011 from the map) and the photo pickers
		// have filled the statics; onResume shows them.
	}

	/** Photos from the phone go up first (their names come back); then the meet-up is created. */
	private void upload() {
		// final because the upload callback, which runs later, fills it.
		final ArrayList<String> names = new ArrayList<String>();
		RequestParams params = new RequestParams();
		params.put("uid", DongSportApp.getInstance().getSpUtil().getMyUserId());
		// Only non-null files are sent, numbered in order: FILES [album, f1, f2] posts upfile0=f1
		// and upfile1=f2.
		int n = 0;
		// RequestParams.put with a File throws FileNotFoundException for a missing file; the whole
		// creation then stops with a message.
		try {
			for (File f : FILES) {
				if (f != null) {
					params.put("upfile" + n++, f);
				}
			}
		} catch (Exception e) {
			Toast.makeText(context, "照片读取失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// With no phone photos nothing is uploaded, and the meet-up is created at once with album
		// names only.
		if (n == 0) {
			create(names);
			return;
		}
		new AsyncHttpClient().post("http://api.app-server.example/v2/upload", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					// Names are kept only for entries whose status is "1", in the order of
					// resData.
					JSONArray resData = new JSONObject(new String(responseBody, "UTF-8")).getJSONArray("resData");
					for (int i = 0; i < resData.length(); i++) {
						if ("1".equals(resData.getJSONObject(i).getString("status"))) {
							names.add(resData.getJSONObject(i).optString("name"));
						}
					}
					create(names);
				} catch (Exception e) {
					// A reply that cannot be parsed stops here, and the meet-up is not created.
					Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// On a network or HTTP failure nothing is created and the form keeps its contents.
				Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** uploaded: the names of the phone's photos, in the order of FILES. */
	private void create(ArrayList<String> uploaded) {
		// One name per photo shown: the album's in the order picked, the phone's as uploaded.
		ArrayList<String> imgs = new ArrayList<String>();
		// album and phone are cursors into the two name lists: FILES [null, f1, null] with album
		// [a, b] and uploaded [u1] gives [a, u1, b]; an entry whose list is used up is skipped.
		int album = 0, phone = 0;
		for (File f : FILES) {
			if (f == null && album < updateUrlList.size()) {
				imgs.add(updateUrlList.get(album++));
			} else if (f != null && phone < uploaded.size()) {
				imgs.add(uploaded.get(phone++));
			}
		}
		// The cover index is clamped: with fengMian 5 and three names the third one is the cover;
		// no names gives "".
		String cover = imgs.isEmpty() ? "" : imgs.get(Math.min(fengMian, imgs.size() - 1));
		// Start and end are the chosen date, a space and the time; the cover name goes in two
		// argument positions and all names, comma-joined, in another.
		RequestVo vo = new RequestVo("http://api.appserver.example/v1/ysport/add" + ConstantsDongSport.SERVER_URL_add, context,
				ParamsMapUtils.getYueCreat(context, DongSportApp.getInstance().getSpUtil().getMyUserId(), venueId, sportId,
						date + " " + stime, date + " " + etime, sex, fee, et_createyue_desc.getText().toString().trim(),
						DongSportApp.getInstance().getSpUtil().getCityID(), et_createyue_num.getText().toString().trim(), cover, "",
						TextUtils.join(",", imgs), et_createyue_title.getText().toString().trim(), cover), new MapStatusAndIdParse());
		getDataForServer(vo, new DataCallback<Map<String, String>>() {
			@Override
			public void processData(Map<String, String> result) {
				if (result != null && "0".equals(result.get("status"))) {
					Toast.makeText(context, "发起成功", Toast.LENGTH_SHORT).show();
					// Venue and photos are reset so the next visit starts empty; the sport stays.
					venueId = "";
					venueName = "";
					updateUrlList.clear();
					bitmaps.clear();
					FILES.clear();
					Bundle b = new Bundle();
					// The detail screen gets the new id from the reply and guid "create".
					b.putString("data", result.get("id"));
					b.putString("guid", "create");
					ActivityUtils.startActivityForExtras(CreateYueActivity.this, YueDetailActivity.class, b);
					setResult(1);
					finish();
				} else if (result != null) {
					// On failure the server's msg is shown and the form is kept for another try.
					Toast.makeText(context, result.get("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
