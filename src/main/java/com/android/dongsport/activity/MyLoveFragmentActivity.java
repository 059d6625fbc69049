/*
 * Shows one of two server-loaded lists in a single RefreshListView: venue entries (YueField) when
 * type is 1 and YueDemain entries when type is 2. The two header rows swap the highlight icon, set
 * type and attach the matching adapter. They fetch the first page only if that list is still
 * empty. Each DataCallback appends a page to its own accumulated list and then builds or refreshes
 * the adapter. Load-more requests the next page for the visible type. Item clicks use type to pick
 * which list the tapped position indexes.
 */
package com.android.dongsport.activity;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.adapter.MyLoveFieldAdapter;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.adapter.yuesport.YueActicityAdapter;
import com.android.dongsport.base.BaseFragmentActivity;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.yuesport.YueDemain;
import com.android.dongsport.domain.yuesport.YueField;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.YueFieldListParse;
import com.android.dongsport.parser.YueListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

public class MyLoveFragmentActivity extends BaseFragmentActivity{
	private RefreshListView lv_mylove_fragmentactivity;
	private YueActicityAdapter yueAdapter;
	private MyLoveFieldAdapter fieldAdapter;
	private DataCallback<BaseArrayDemain<YueDemain>> callBack;
	private DataCallback<BaseArrayDemain<YueField>> fieldCallBack;
	private RequestVo vo,fieldVo;
	private BaseArrayDemain<YueDemain> detail;
	private BaseArrayDemain<YueField> field;
	/**
	 * Page counters for the two lists; each starts at 1 and is incremented before a load-more
	 * request, so the first load-more asks for page 2.
	 */
	private int num=1,fieldNum=1;
	private TextView tv_no_right_title;
	/**
	 * List sizes before the latest page was appended; after a refresh the list scrolls to this
	 * index, which is the first newly added row.
	 */
	private int pre_yue_number,pre_field_number;
	/**
	 * 1 means the venue list is showing and 2 means the YueDemain list; it starts at 1 because
	 * init loads venues first.
	 */
	private int type=1;
	private ArrayList<YueDemain> yues;
	private ArrayList<YueField> fields;
	
	
	/**
	 * Both accumulators are created here so that size checks in the click handlers work before any
	 * response has arrived.
	 */
	public MyLoveFragmentActivity() {
		super();
		yues = new ArrayList<YueDemain>();
		fields = new ArrayList<YueField>();
	}
	
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.mylove_fragmentactivity);
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initRequestVo() {
		// First-page request for the YueDemain list, carrying the stored user id and GPS position
		// in the query string; it is sent only when that tab is first opened.
		vo=new RequestVo("http://api.app.example/v1/ysport/list"
				+ ConstantsDongSport.SERVER_URL_add+"&uid="+DongSportApp.getInstance().getSpUtil().getMyUserId()+"&utype=2"
				+ "&glat="
				+ DongSportApp.getInstance().getSpUtil().getGpsLat()
				+ "&glon="
				+ DongSportApp.getInstance().getSpUtil().getGpsLon()
				+"&pageNum=10"
				, context, null, new YueListParse());
		// First-page request for the venue list; init sends it straight away.
		fieldVo=new RequestVo("http://api.app.example/v1/ysport/mvenue"
				+ ConstantsDongSport.SERVER_URL_add+"&uid="+DongSportApp.getInstance().getSpUtil().getMyUserId()
				+ "&glat="
				+ DongSportApp.getInstance().getSpUtil().getGpsLat()
				+ "&glon="
				+ DongSportApp.getInstance().getSpUtil().getGpsLon()
				, context, null, new YueFieldListParse());
		
		
	}

	@Override
	protected void initDataCallback() {
		callBack=new DataCallback<BaseArrayDemain<YueDemain>>() {

			@Override
			public void processData(BaseArrayDemain<YueDemain> data) {
				// A null response or a total of "0" clears the list view instead of adding rows.
				if (data!=null && !data.getTotal().equals("0")) {
					detail=data;
					// Every page is appended to yues, so the adapter and item clicks see all pages
					// loaded so far.
					yues.addAll(data.getResData());
					if(yueAdapter==null){
						yueAdapter=new YueActicityAdapter(context, data.getResData());
						lv_mylove_fragmentactivity.setAdapter(yueAdapter);
					}else{
						// For later pages the whole accumulated list is handed over, then the view
						// jumps to the old size, e.g. to row 10 after a second page of 10 arrives.
						yueAdapter.setList(yues);
						yueAdapter.notifyDataSetChanged();
						lv_mylove_fragmentactivity.setSelection(pre_yue_number);
					}
					// Recorded after appending, so the next page scrolls to where this one ended.
					pre_yue_number=yues.size();
				} else {
					lv_mylove_fragmentactivity.setAdapter(null);
				}
			}
		};
		fieldCallBack=new DataCallback<BaseArrayDemain<YueField>>() {
			@Override
			public void processData(BaseArrayDemain<YueField> data) {
				if (data!=null && !data.getTotal().equals("0")) {
					field=data;
					fields.addAll(data.getResData());
					if(fieldAdapter==null){
						fieldAdapter=new MyLoveFieldAdapter(context, fields);
						lv_mylove_fragmentactivity.setAdapter(fieldAdapter);
					}else{
						fieldAdapter.setList(fields);
						fieldAdapter.notifyDataSetChanged();
						lv_mylove_fragmentactivity.setSelection(pre_field_number);
					}
					pre_field_number=fields.size();
				} else {
					// Setting a null adapter empties the view even if the other tab's adapter was
					// attached.
					lv_mylove_fragmentactivity.setAdapter(null);
				}
			}
		};
		
	}

	@Override
	protected void init() {
		tv_no_right_title=(TextView) findViewById(R.id.tv_no_right_title);
		tv_no_right_title.setText("我喜欢的");
		findViewById(R.id.iv_mylove_field).setBackgroundResource(R.drawable.ic_launcher_lanxian);
		lv_mylove_fragmentactivity=(RefreshListView) findViewById(R.id.lv_mylove_fragmentactivity);
		// Only the venue list is fetched at start; the YueDemain list waits for its tab.
		getDataForServer(fieldVo, fieldCallBack);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		findViewById(R.id.rl_mylove_field).setOnClickListener(this);
		findViewById(R.id.rl_mylove_yue).setOnClickListener(this);
		lv_mylove_fragmentactivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					// The position indexes yues or fields depending on type, which relies on the
					// attached adapter matching type.
					if(type==2){
						// Opening a YueDemain entry needs a stored user id; without one the
						// quick-login screen opens instead.
						if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
							ActivityUtils.startActivityForData(MyLoveFragmentActivity.this, QuickLoadActivity.class, "");
						}else{
							ActivityUtils.startActivityForDataAndId(MyLoveFragmentActivity.this, ScanMySelfActivity.class,yues.get(position).getId(),yues.get(position).getDistance());		
						}
					}else{
						ActivityUtils.startActivityForStringData(MyLoveFragmentActivity.this, "venueId", VenueDetailActivity.class, fields.get(position).getVid());		
					}
			}
		});
		lv_mylove_fragmentactivity.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onPullDownRefresh() {
			}
			@Override
			public void onLoadingMore() {
				if (type==2) {	
					// A further page is requested only when at least 10 rows are loaded and the
					// count differs from the last reported total. For example, with a total of
					// "25" and 20 rows loaded, page 3 is requested. detail must already hold a
					// response.
					if (yues.size()>=10 && yues.size()!=Integer.parseInt(detail.getTotal())) {
						num++;
						// Later pages send their parameters through the ParamsMapUtils map rather
						// than the query string, with num as the page value.
						vo=new RequestVo("http://api.app.example/v1/ysport/list"
								+ ConstantsDongSport.SERVER_URL_add+"&utype=2"
								, context, ParamsMapUtils.getYueList(context, "",DongSportApp.getInstance().getSpUtil().getMyUserId(), "", "", "", "", "", "", "", "10", num+"",
										"", DongSportApp.getInstance().getSpUtil().getGpsLat(), DongSportApp.getInstance().getSpUtil().getGpsLon(), "2", "0", "0"), new YueListParse());		
						getDataForServer(vo, callBack);
					} else {
						Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
					}
				}else{
					// The venue list uses a threshold of 20 rows and compares against field's
					// total before requesting the next pageNo.
					if (fields.size()>=20 && fields.size()!=Integer.parseInt(field.getTotal())) {
						fieldNum++;
						fieldVo=new RequestVo("http://api.app.example/v1/ysport/mvenue"
								+ ConstantsDongSport.SERVER_URL_add+"&uid="+DongSportApp.getInstance().getSpUtil().getMyUserId()
								+"&pageNo="+fieldNum
								+ "&glat="
								+ DongSportApp.getInstance().getSpUtil().getGpsLat()
								+ "&glon="
								+ DongSportApp.getInstance().getSpUtil().getGpsLon()
								, context, null, new YueFieldListParse());
						getDataForServer(fieldVo, fieldCallBack);
					} else {
						Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
					}
				
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no_right_myclose:
			finish();
			break;
		case R.id.rl_mylove_field:
			findViewById(R.id.iv_mylove_field).setBackgroundResource(R.drawable.ic_launcher_lanxian);
			findViewById(R.id.iv_mylove_yue).setBackgroundDrawable(new BitmapDrawable());
			// An empty list triggers a fetch; otherwise the cached rows and adapter are reattached
			// without a request, and pre_field_number is reset to their count.
			if(fields.size()==0){
				getDataForServer(fieldVo, fieldCallBack);	
			}else{
				fieldAdapter.setList(fields);
				lv_mylove_fragmentactivity.setAdapter(fieldAdapter);
				pre_field_number=fields.size();
				fieldAdapter.notifyDataSetChanged();
			}
			type=1;
			break;
		case R.id.rl_mylove_yue:
			findViewById(R.id.iv_mylove_yue).setBackgroundResource(R.drawable.ic_launcher_lanxian);
			findViewById(R.id.iv_mylove_field).setBackgroundDrawable(new BitmapDrawable());
			if(yues.size()==0){
				getDataForServer( vo, callBack);
			}else{
				yueAdapter.setList(yues);
				lv_mylove_fragmentactivity.setAdapter(yueAdapter);
				pre_yue_number=yues.size();
				yueAdapter.notifyDataSetChanged();
			}
			// type changes after the adapter swap, so later item clicks and load-more calls act on
			// this list.
			type=2;
			break;
		default:
			break;
		}
	}
	}
