/*
 * Shows sport circles near the user in a paged list, plus a collapsible list of circles the user
 * has joined and a keyword search panel. Each request is built as a RequestVo and passed to
 * getDataForServer with a DataCallback that fills a list when the data arrives. The fields num,
 * sportType and filterFlag hold the current page and filter, so pulling past the bottom asks for
 * the next page with the same filter. A filter button resets them and clears circleDataList. The
 * joined list is inflated only while isExpand is true, and the search views are looked up when the
 * search bar is tapped.
 */
package com.android.dongsport.fragment.sportcircle;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.sportcircle.CircleDynamicActivity;
import com.android.dongsport.adapter.sportcircle.CircleFragmentAdapter;
import com.android.dongsport.base.BaseFragment;
import com.android.dongsport.domain.sportcircle.ChatGroup;
import com.android.dongsport.domain.sportcircle.ChatGroupDetail;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.CharGrouopParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.utils.Utils;
import com.android.dongsport.view.MyGridViewScrollView;
import com.android.dongsport.view.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CircleFragment extends BaseFragment {
	/**
	 * 附近的圈子SV
	 */
	private MyGridViewScrollView circleSv;
	/**
	 * 附近的圈子LV
	 */
	private MyListView nearCircleList;
	/**
	 * 附近的圈子Adapter
	 */
	private CircleFragmentAdapter adapter;
	/**
	 * 我加入的圈子LV
	 */
	private LinearLayout myJoinList;
	
	/**
	 * Handles nearby-circle responses for the first load, every filter button and every next-page
	 * request, so each response is appended to circleDataList.
	 */
	private BaseFragment.DataCallback<ChatGroup> callback;
	
	/**
	 * Rebuilt for every keyword search; unlike nearCircleVo it always asks for page 1.
	 */
	private RequestVo searchCircleVo;
	/**
	 * 附近圈子的返回数据
	 */
	private ChatGroup detail;
	/**
	 * 搜索结果的圈子SV
	 */
	private MyGridViewScrollView searchSV;
	/**
	 * 搜索结果的圈子LV
	 */
	private MyListView searchList;
	/**
	 * 搜索结果的圈子Adapter
	 */
	private CircleFragmentAdapter searchAdapter;
	/**
	 * 请求的页数
	 */
	private int num = 1;
	/**
	 * 圈子dataList
	 */
	private ArrayList<ChatGroupDetail> circleDataList = new ArrayList<ChatGroupDetail>();
	/**
	 * 附近的圈子VO
	 */
	private RequestVo nearCircleVo;
	/**
	 * 圈子共有的FM
	 */
	private FragmentManager fManager;
	/**
	 * 搜索的删除按钮
	 */
	private ImageView searchDelete;
	/**
	 * 是否展开
	 */
	private boolean isExpand = false;
	/**
	 * 存储
	 */
	private SharePreferenceUtil spUtils;
	/**
	 * 用来判断是否拉到底部
	 */
	private int mLastY = 0;
	/**
	 * 输入框
	 */
	private EditText et_circle_search;
	/**
	 * 我加入的圈子VO
	 */
	private RequestVo myJoinCircleVo;
	/**
	 * 我加入的圈子总数
	 */
	private TextView myJoinCircleNum;
	/**
	 * 我加入的圈子的CB
	 */
	private BaseFragment.DataCallback<ChatGroup> myJoinCircleCallBack;
	/**
	 * 我加入的圈子data
	 */
	private ArrayList<ChatGroupDetail> myJoinCircleData;
	/**
	 * 点击某个按钮所请求的数据
	 */
	private String sportType = "";
	/**
	 * 当前过滤的flag
	 */
	private String filterFlag = "";
	/**
	 * 搜索的data
	 */
	private ArrayList<ChatGroupDetail> searchDataList = new ArrayList<ChatGroupDetail>();

	@Override
	protected int setMyContentView() {
		return R.layout.fragment_circle;
	}

	@Override
	protected void initRequestVo() {
		// The preference helper supplies the user id, GPS coordinates and city id for every
		// request built below, so it must be set before filterCircle or paging run.
		spUtils = DongSportApp.getInstance().getSpUtil();
		// First page of nearby circles: page size "10", page num (still 1 here), and an empty
		// sport filter and flag.
		nearCircleVo = new RequestVo("http://api.circleapp.example/v1/group/list"+ConstantsDongSport.SERVER_URL_add+"&curuid="+spUtils.getMyUserId(), context,
				ParamsMapUtils.getGroupList(context, "", spUtils.getGpsLat(), "", spUtils.getGpsLon(),
						spUtils.getCityID(), "", "10", num + "", "",""),
				new CharGrouopParse());
		
		nearCircleVo.setSaveLocal(true);
		
		// The joined-circle request puts uid, num=100 and the city id straight into the URL and
		// passes no parameter map; nothing in this fragment asks for further pages of it.
		myJoinCircleVo = new RequestVo("http://api.circleapp.example/v1/group/list"+ConstantsDongSport.SERVER_URL_add+"&uid="+DongSportApp.getInstance().getSpUtil().getMyUserId()+"&num=100"+"&areaId="+DongSportApp.getInstance().getSpUtil().getCityID(), context, null, new CharGrouopParse());
		
		
		
		
	}

	@Override
	protected void initDataCallback() {
		callback = new DataCallback<ChatGroup>() {

			@Override
			public void processData(ChatGroup s) {
				// Kept so the scroll listener can compare the loaded count with getTotal() before
				// asking for another page.
				detail = s;
				if (s != null && s.getList()!= null) {
					// Appends rather than replaces: paging grows the list page by page, and
					// filterCircle clears it beforehand so a new filter starts from empty.
					circleDataList.addAll(s.getList());
					// A new adapter is set on every non-empty response, always over the same
					// circleDataList instance.
					adapter = new CircleFragmentAdapter(context,
							circleDataList);
					nearCircleList.setAdapter(adapter);
					nearCircleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(
										AdapterView<?> parent, View view,
										int position, long id) {
									Bundle b = new Bundle();
									// position indexes circleDataList directly, the list the
									// current adapter was built on.
									b.putString("circle_name", circleDataList.get(position).getTagName());
									b.putString("groupId", circleDataList.get(position).getId());
									b.putString("tagId",circleDataList.get(position).getTagId());
									b.putString("venueImg", circleDataList.get(position).getSignImg());
									ActivityUtils.startActivityForExtras(getActivity(),
											CircleDynamicActivity.class, b);
								}
							});
				} else {
					// A null or list-less response leaves circleDataList as it is and only
					// refreshes the current adapter, if there is one.
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		};
		myJoinCircleCallBack = new DataCallback<ChatGroup>() {

			@Override
			public void processData(ChatGroup data) {
				if (data != null && data.getList()!= null) {
					myJoinCircleData = data.getList();
					// The header count comes from getTotal(), not from the size of the returned
					// list.
					myJoinCircleNum.setText("我加入的(" + data.getTotal() + ")");
					// While collapsed nothing is inflated; the expand branch of onClick builds the
					// rows from myJoinCircleData later.
					if(isExpand){
						showMyJoinCircle(myJoinCircleData);
					}
					
				}
			}
		};
	}
	/**
	 * 显示我加入的圈子
	 * @param list
	 */
	private void showMyJoinCircle(final ArrayList<ChatGroupDetail> list){
		// Adds one row per entry to myJoinList without removing rows already in it; the expand
		// branch of onClick clears the layout before adding its own.
		for (int i = 0; i < list.size(); i++) {
			addMyJoinCircle(i,list);
		}
	}
	/**
	 * Inflates the row for list entry i and appends it to myJoinList; i and list are final so the
	 * click listener can read the same entry later.
	 */
	private void addMyJoinCircle(final int i,final ArrayList<ChatGroupDetail> list){
		View v = LayoutInflater.from(context).inflate(
				R.layout.circle_fragment_item_layout, null);
		ImageView circleImg = (ImageView) v
				.findViewById(R.id.iv_circleFragment_item_circleImg);
		TextView circleName = (TextView) v
				.findViewById(R.id.tv_circleFragment_item_circleName);
		TextView memberNum = (TextView) v
				.findViewById(R.id.tv_circleFragment_item_memberNum);
		TextView distance = (TextView) v
				.findViewById(R.id.tv_circleFragment_item_distance);
		TextView sportType = (TextView) v
				.findViewById(R.id.tv_circleFragment_item_sportType);
		View view = (View) v.findViewById(R.id.v_circleFragment_item_line);
		// 隐藏虚线
		view.setVisibility(View.GONE);
		
		ImageLoader.getInstance().displayImage(
				list.get(i).getSignImg(), circleImg,
				ImageLoadUtils.getDisplayImageOptions(context));
		distance.setText(list.get(i).getDistance());
		memberNum.setText(list.get(i).getUserNum() + "人");
		sportType.setText(list.get(i).getSportName());
		circleName.setText(list.get(i).getTagName());
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("circle_name", list.get(i).getTagName());
				b.putString("groupId", list.get(i).getId());
				b.putString("tagId",list.get(i).getTagId());
				b.putString("venueImg", list.get(i).getSignImg());
				ActivityUtils.startActivityForExtras(
						getActivity(), CircleDynamicActivity.class, b);
			}
		});
		myJoinList.addView(v);
	}
	@Override
	protected void init() {
		// The joined-circles header is shown only when a user id is stored, but the joined request
		// at the end of init is sent either way.
		if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
			rootView.findViewById(R.id.rl_fragment_circle_myjoin).setVisibility(View.GONE);
		}else{
			rootView.findViewById(R.id.rl_fragment_circle_myjoin).setVisibility(View.VISIBLE);
		}
		nearCircleList = (MyListView) rootView
				.findViewById(R.id.mylv_fragment_circle_nearlist);
		
		myJoinList = (LinearLayout) rootView.findViewById(R.id.ll_fragment_circle_myJoinlist);
		myJoinCircleNum = (TextView) rootView.findViewById(R.id.tv_fragment_circle_jointext);
		circleSv = (MyGridViewScrollView) rootView.findViewById(R.id.mysv_fragment_circle);
		
		
		// Both requests are sent only after the views their callbacks write to have been looked
		// up.
		getDataForServer(nearCircleVo, callback);
		
		getDataForServer(myJoinCircleVo, myJoinCircleCallBack);
		
	}

	@Override
	protected void setListeners() {
		// All filter buttons, the joined header and the search bar go to onClick below; the search
		// delete icon is wired later, in searchCircle.
		rootView.findViewById(R.id.rl_fragment_circle_myjoin).setOnClickListener(this);
		rootView.findViewById(R.id.tv_fragment_circle_all).setOnClickListener(this);
		rootView.findViewById(R.id.tv_fragment_circle_youyong).setOnClickListener(this);
		rootView.findViewById(R.id.tv_fragment_circle_yumaoqiu).setOnClickListener(this);
		rootView.findViewById(R.id.tv_fragment_circle_taiqiu).setOnClickListener(this);
		rootView.findViewById(R.id.tv_fragment_circle_lanqiu).setOnClickListener(this);
		rootView.findViewById(R.id.tv_fragment_circle_zuqiu).setOnClickListener(this);
		rootView.findViewById(R.id.tv_fragment_circle_wangqiu).setOnClickListener(this);
		rootView.findViewById(R.id.tv_fragment_circle_pingpangqiu).setOnClickListener(this);
		rootView.findViewById(R.id.tv_fragment_circle_qita).setOnClickListener(this);
		rootView.findViewById(R.id.rl_fragment_circle_search).setOnClickListener(this);

		// Returns false in every case, so the scroll view still handles the touch itself.
		circleSv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				
				// mLastY is refreshed on every event other than UP, so on UP it holds the position
				// from the last move. Example: a MOVE leaves mLastY at 840, the finger lifts and
				// getScrollY() is still 840, so the next page loads. A position of 0 never
				// triggers a load.
				if(event.getAction() == MotionEvent.ACTION_UP){
					// 松手时滚动位置未变化，表示已拉到底部，加载下一页
					if(mLastY!= 0 && mLastY == circleSv.getScrollY()){
						
						// Page size is 10, so fewer than 10 loaded means the first page was short,
						// and a count equal to getTotal() means every circle is loaded. Example:
						// with total "23" the list holds 10, 20, then 23 after the third page, and
						// the fourth pull stops here.
						if(circleDataList.size() < 10 || circleDataList.size() == Integer.parseInt(detail.getTotal())){
							Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
							 return false;
						}
						// The next page reuses the sportType and filterFlag saved by filterCircle,
						// so paging stays within the active filter; this request is not marked
						// setSaveLocal.
						num++;
						nearCircleVo = new RequestVo("http://api.circleapp.example/v1/group/list"+ConstantsDongSport.SERVER_URL_add+"&curuid="+spUtils.getMyUserId(), context,
								ParamsMapUtils.getGroupList(context, "", spUtils.getGpsLat(), "", spUtils.getGpsLon(),
										spUtils.getCityID(), sportType, "10", num + "", filterFlag,""),
										new CharGrouopParse());
						getDataForServer(nearCircleVo, callback);
					}
				}else{
					
					mLastY = circleSv.getScrollY();
				}
				
				
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.rl_fragment_circle_myjoin:	
			// 展开
			if(!isExpand){
				// Expanding turns the header arrow down and rebuilds the rows from the last joined
				// response. If none has arrived yet, the list stays empty until
				// myJoinCircleCallBack adds rows.
				myJoinCircleNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrowdown), null);
				if(myJoinList.getChildCount() > 0){
					myJoinList.removeAllViews();
				}
				if(myJoinCircleData!= null){
					for (int i = 0; i < myJoinCircleData.size(); i++) {
						addMyJoinCircle(i,myJoinCircleData);
					}
				}
				myJoinList.invalidate();				
				
				isExpand = true;
			}else{
				// 收起
				myJoinCircleNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrowright), null);
				// Collapsing removes every row but keeps myJoinCircleData, so the next expand
				// rebuilds the list without a new request.
				if(myJoinList.getChildCount() > 0){
					myJoinList.removeAllViews();
				}
				myJoinList.invalidate();
				isExpand =false;
			}

			break;
		// Each filter button resets paging through filterCircle, which replaces nearCircleVo, and
		// then sends that new request through the shared callback.
		case R.id.tv_fragment_circle_all:// 全部
			filterCircle("",0);
			getDataForServer(nearCircleVo, callback);
			break;
		case R.id.tv_fragment_circle_youyong: //游泳图片
			filterCircle("0N07",0);
			getDataForServer(nearCircleVo, callback);
			break;
		case R.id.tv_fragment_circle_yumaoqiu://羽毛球图片
			filterCircle("0L20",0);
			getDataForServer(nearCircleVo, callback);
			break;
		case R.id.tv_fragment_circle_taiqiu://台球图片
			filterCircle("0L16",0);
			getDataForServer(nearCircleVo, callback);
			break;
		case R.id.tv_fragment_circle_lanqiu://篮球图片
			filterCircle("0L06",0);
			getDataForServer(nearCircleVo, callback);
			break;
		case R.id.tv_fragment_circle_zuqiu://足球图片
			filterCircle("0L22",0);
			getDataForServer(nearCircleVo, callback);
			break;
		case R.id.tv_fragment_circle_wangqiu://网球图片
			filterCircle("0L18",0);
			getDataForServer(nearCircleVo, callback);
			break;
		case R.id.tv_fragment_circle_pingpangqiu://乒乓球图片
			filterCircle("0L11",0);
			getDataForServer(nearCircleVo, callback);
			break;
		case R.id.tv_fragment_circle_qita://其他图片
			// This button passes the comma-joined codes of all seven other sport buttons, with
			// flag 1 instead of 0.
			filterCircle("0L20,0N07,0L16,0L06,0L22,0L18,0L11",1);
			getDataForServer(nearCircleVo, callback);
			break;
		case R.id.rl_fragment_circle_search:
			// 打开搜索
			circleSv.setVisibility(View.GONE);
			searchCircle();
			break;
		// The delete icon only has this listener once searchCircle has run.
		case R.id.iv_circle_search_delete:
			et_circle_search.setText("");
			break;
		default:
			break;
		}
		
		
		
	}
 
	/**
	 * 搜索圈子
	 */
	private void searchCircle(){
		// The search views are looked up again each time the search bar is tapped.
		searchSV =  (MyGridViewScrollView) rootView.findViewById(R.id.mysv_fragment_circle_search);
		searchList = (MyListView) rootView.findViewById(R.id.lv_fragment_circle_search);
		searchDelete = (ImageView) rootView.findViewById(R.id.iv_circle_search_delete);
		searchDelete.setOnClickListener(this);
		searchSV.setVisibility(View.VISIBLE);

		et_circle_search = (EditText) rootView.findViewById(R.id.et_circle_search);
		rootView.findViewById(R.id.iv_circle_search_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				searchSV.setVisibility(View.GONE);
				circleSv.setVisibility(View.VISIBLE);
			}
		});
		et_circle_search.setFocusable(true);
		et_circle_search.requestFocus();
		Utils.autoShowKeyborad( et_circle_search);
		et_circle_search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the text empties the previous results and hides the delete icon. Typing
				// shows the icon but sends no request; searching waits for the editor action
				// below.
				if(TextUtils.isEmpty(et_circle_search.getText().toString())){
					searchDelete.setVisibility(View.GONE);
					if(searchAdapter!= null && searchDataList!= null){
						searchDataList.clear();
						searchAdapter.notifyDataSetChanged();
					}					
				}else{
					searchDelete.setVisibility(View.VISIBLE);
				}
			}
		});
		et_circle_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Any editor action submits non-empty text as the keyword, and empty text clears
				// the old results; returning true consumes the action.
				if(!TextUtils.isEmpty(et_circle_search.getText().toString())){
					
					searchCircle(et_circle_search.getText().toString());
				}else{
					if(searchAdapter!= null && searchDataList!= null){
						searchDataList.clear();
						searchAdapter.notifyDataSetChanged();
					}
				}
				return true ;
			}

			 
		});
	}
	/**
	 * 过滤圈子
	 * @param sportId 运动id，为空表示全部
	 * @param flag 0 or 1
	 */
	private void filterCircle(String sportId ,int flag){
		
		// Resetting num to 1 and storing sportType and filterFlag lets the scroll listener page
		// within this filter. Clearing circleDataList makes the next response replace, not extend,
		// the shown list.
		num  = 1 ;
		sportType = sportId;
		filterFlag = flag + "";
		circleDataList.clear();
		// Only builds the request; the callers in onClick send it.
		nearCircleVo = new RequestVo("http://api.circleapp.example/v1/group/list"+ConstantsDongSport.SERVER_URL_add+"&curuid="+spUtils.getMyUserId(), context,
				ParamsMapUtils.getGroupList(context, "", spUtils.getGpsLat(), "", spUtils.getGpsLon(),
						spUtils.getCityID(), sportId, "10", num + "", flag+"",""),
						new CharGrouopParse());
		
		nearCircleVo.setSaveLocal(true);
	}
	/**
	 * 搜索圈子
	 * @param keyword 搜索的关键字
	 */
	private void searchCircle(String keyword){
		
		// Keyword search always asks for page "1" of size "10" with no sport filter, and no
		// further pages are requested for search results.
		searchCircleVo = new RequestVo("http://api.circleapp.example/v1/group/list"+ConstantsDongSport.SERVER_URL_add+"&curuid="+spUtils.getMyUserId(), context,
				ParamsMapUtils.getGroupList(context, "", spUtils.getGpsLat(), keyword, spUtils.getGpsLon(),
						spUtils.getCityID(), "", "10", "1", "",""),
						new CharGrouopParse());
		
		searchCircleVo.setSaveLocal(true);
		
		getDataForServer(searchCircleVo, new DataCallback<ChatGroup>() {

			@Override
			public void processData(ChatGroup s) {
				// Each non-empty response clears searchDataList before adding, so its results
				// replace those of the previous keyword; a null response keeps the old list.
				if (s != null && s.getList()!= null) {
					if(searchDataList!= null){
						searchDataList.clear();
					}
					searchDataList.addAll(s.getList());
					searchAdapter = new CircleFragmentAdapter(context, searchDataList);
					searchList.setAdapter(searchAdapter);
					searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							Bundle b = new Bundle();
							// position indexes searchDataList, the list the new searchAdapter was
							// built on.
							b.putString("circle_name", searchDataList.get(position).getTagName());
							b.putString("groupId", searchDataList.get(position).getId());
							b.putString("tagId",searchDataList.get(position).getTagId());
							b.putString("venueImg", searchDataList.get(position).getSignImg());
							ActivityUtils.startActivityForExtras(getActivity(),
									CircleDynamicActivity.class, b);
						}
					});
				
					
				} else {
					if (searchAdapter != null) {
						searchAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

}
