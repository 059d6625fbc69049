/*
 * Lets the user pick a sport and hands the choice back by writing the static sportId and sportName
 * fields of CreateYueVenueActiity before the page finishes. The list comes from
 * AreaSelectUtils.getSportType and is sorted in place with PinyinComparator. It is shown through
 * SortAdapter below a header row of fixed shortcut labels. Touching a letter on the SideBar
 * scrolls the list to the first entry for that letter. init must run before initListener, because
 * initListener registers clicks on the views that init looks up.
 */
package com.android.dongsport.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.adapter.SortAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.SportType;
import com.android.dongsport.utils.AreaSelectUtils;
import com.android.dongsport.utils.PinyinComparator;
import com.android.dongsport.view.SideBar;

import java.util.Collections;
import java.util.List;

public class SportSelectActivity extends BaseActivity {
	// 拼音格式比较类
private	 PinyinComparator pinyinComparator;
	// 展示每一行的适配器
	private SortAdapter adapter;
	// 分类展示侧边栏
	private SideBar sideBar;
	// 选中后显示的文字：
	private TextView dialog;
	// 显示运动项目的listView
	private ListView sortListView;
	// 运动项目数据
	private List<SportType> sports;
	// *************************************************************************在前面显示的列表
	private TextView tv_sport_select_yumaoqiu;
	private TextView tv_sport_select_youyong;
	private TextView tv_sport_select_huwai;
	private TextView tv_sport_select_gaoerfu;
	private TextView tv_sport_select_lanqiu;
	private TextView tv_sport_select_wangqiu;
	private TextView tv_sport_select_taiqiu;
	private TextView tv_sport_select_zuqiu;
	private TextView tv_sport_select_yujia;
	private TextView tv_sport_select_bagnqiu;
	private TextView tv_sport_select_pingpangqiu;
	private TextView tv_sport_select_jianshen;
	private TextView tv_sport_select_huaxue;
	private TextView tv_sport_select_wenquan;
	private TextView tv_sport_select_baolingqiu;
	private TextView tv_sport_select_biqiu;
	private TextView tv_sport_select_panyan;
	/**
	 * These arrays are read in parallel: the same index in sporttypeid and sporttype gives one
	 * sport's id and its display name, so both arrays must keep the same order and length.
	 */
	private String[] sporttypeid;
	private String[] sporttype;
	@Override
	public void	onClick(View v){
		// The header shortcuts pass fixed indexes 1 to 17 into the resource arrays, so each array
		// needs at least 18 entries or select throws ArrayIndexOutOfBoundsException; these labels
		// never use index 0.
		switch	(v.getId())	{
		case	R.id.tv_no_right_title:// 关闭页面
			finish();
			break;
		case R.id.tv_sport_select_yumaoqiu:
			select(tv_sport_select_yumaoqiu, 1);
			break;
		case R.id.tv_sport_select_youyong:
			select(tv_sport_select_youyong, 2);
			break;
		case R.id.tv_sport_select_huwai:
			select(tv_sport_select_huwai, 3);
			break;
		case R.id.tv_sport_select_gaoerfu:
			select(tv_sport_select_gaoerfu, 4);
			break;
		case R.id.tv_sport_select_lanqiu:
			select(tv_sport_select_lanqiu, 5);
			break;
		case R.id.tv_sport_select_wangqiu:
			select(tv_sport_select_wangqiu, 6);
			break;
		case R.id.tv_sport_select_taiqiu:
			select(tv_sport_select_taiqiu, 7);
			break;
		case R.id.tv_sport_select_zuqiu:
			select(tv_sport_select_zuqiu, 8);
			break;
		case R.id.tv_sport_select_yujia:
			select(tv_sport_select_yujia, 9);
			break;
		case R.id.tv_sport_select_bagnqiu:
			select(tv_sport_select_bagnqiu, 10);
			break;
		case R.id.tv_sport_select_pingpangqiu:
			select(tv_sport_select_pingpangqiu, 11);
			break;
		case R.id.tv_sport_select_jianshen:
			select(tv_sport_select_jianshen, 12);
			break;
		case R.id.tv_sport_select_huaxue:
			select(tv_sport_select_huaxue, 13);
			break;
		case R.id.tv_sport_select_wenquan:
			select(tv_sport_select_wenquan, 14);
			break;
		case R.id.tv_sport_select_baolingqiu:
			select(tv_sport_select_baolingqiu, 15);
			break;
		case R.id.tv_sport_select_biqiu:
			select(tv_sport_select_biqiu,16);
			break;
		case R.id.tv_sport_select_panyan:
			select(tv_sport_select_panyan,17);
			break;
		default:
			break;
		}
	}
	/**
	 * This title label also works as the close button, because a click on it reaches the
	 * tv_no_right_title case in onClick.
	 */
	private		TextView	tv_no_right_title;
	/**
	 * 选中常用运动项目并关闭页面
	 * @param index 运动项目在资源数组中的下标
	 */
	private	void	select( TextView view,int index){
		// The result travels through static fields rather than an Intent, so the caller sees it
		// only by reading CreateYueVenueActiity after this page closes.
		CreateYueVenueActiity.sportId=sporttypeid[index];
		CreateYueVenueActiity.sportName=sporttype[index];
		finish();
	}
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.sport_select_activity);
	}

	@Override
	protected void initRequestVo() {
		
	}

	@Override
	protected void initDataCallback() {
		
	}

	@Override
	protected void init() {
		// Both arrays are loaded here, before any click can arrive, since select indexes into
		// them.
		sporttypeid=getResources().getStringArray(R.array.sporttypeid);
		sporttype=getResources().getStringArray(R.array.sporttype);
		// The shortcut row is inflated on its own and attached later as a list header, so its
		// labels must be looked up on this view, not through the activity's findViewById.
		View view=		View.inflate(context, R.layout.sport_select_listhead, null);
		tv_sport_select_yumaoqiu=(TextView)view. findViewById( R.id.tv_sport_select_yumaoqiu);
		tv_sport_select_youyong=(TextView)view. findViewById( R.id.tv_sport_select_youyong);
		tv_sport_select_huwai=(TextView)view. findViewById( R.id.tv_sport_select_huwai);
		tv_sport_select_gaoerfu=(TextView)view. findViewById( R.id.tv_sport_select_gaoerfu);
		tv_sport_select_lanqiu=(TextView)view. findViewById( R.id.tv_sport_select_lanqiu);
		tv_sport_select_wangqiu=(TextView)view. findViewById( R.id.tv_sport_select_wangqiu);
		tv_sport_select_taiqiu=(TextView)view. findViewById( R.id.tv_sport_select_taiqiu);
		tv_sport_select_zuqiu=(TextView)view. findViewById( R.id.tv_sport_select_zuqiu);
		tv_sport_select_yujia=(TextView)view. findViewById( R.id.tv_sport_select_yujia);
		tv_sport_select_bagnqiu=(TextView)view. findViewById( R.id.tv_sport_select_bagnqiu);
		tv_sport_select_pingpangqiu=(TextView)view. findViewById( R.id.tv_sport_select_pingpangqiu);
		tv_sport_select_jianshen=(TextView)view. findViewById( R.id.tv_sport_select_jianshen);
		tv_sport_select_huaxue=(TextView)view. findViewById( R.id.tv_sport_select_huaxue);
		tv_sport_select_wenquan=(TextView)view. findViewById( R.id.tv_sport_select_wenquan);
		tv_sport_select_baolingqiu=(TextView)view. findViewById( R.id.tv_sport_select_baolingqiu);
		tv_sport_select_biqiu=(TextView)view. findViewById( R.id.tv_sport_select_biqiu);
		tv_sport_select_panyan=(TextView)view. findViewById( R.id.tv_sport_select_panyan);
		tv_no_right_title = (TextView)findViewById(R.id.tv_no_right_title);
		tv_no_right_title.setText("选择运动项目");
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		 	// 页面数据初始化
		 	pinyinComparator = new PinyinComparator();
		 	// This list backs both the adapter and the item click handler; it is sorted in place
		 	// below, so rows and clicks see the same order.
		 	sports=AreaSelectUtils.getSportType(this);
			sortListView = (ListView) findViewById(R.id.country_lvcountry);
			// The header is added before setAdapter, which older ListView versions require; it
			// takes position 0 and shifts every data row down by one.
			sortListView.addHeaderView(view);
			// 列表第0项是头部视图，数据下标需减1
			sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Taps on the header are ignored; for a data row, position 3 maps to
					// sports.get(2), the third entry in sorted order.
					if (position < 1) {
						return;
					}
		     		CreateYueVenueActiity.sportId=sports.get(position-1).getC();
		     		CreateYueVenueActiity.sportName=sports.get(position-1).getN();
		     		finish();
				}
			});

			
			dialog = (TextView) findViewById(R.id.dialog);
			sideBar.setTextView(dialog);

			// 设置右侧触摸监听
			sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener());

			// 根据a-z进行排序源数据
		Collections.sort(sports, pinyinComparator);
			adapter = new SortAdapter(context, sports);
			sortListView.setAdapter(adapter);

			
		}

	/**
	 * 监听侧边选择栏拖动屏幕时调用的方法
	 *
	 */
	protected class SideBarTouchListener implements SideBar.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(String s) {
			// 该字母首次出现的位置
			int position = adapter.getPositionUpdareForSection(s.charAt(0));
			if (position != -1) {
				// Adding 1 skips the header row: a letter whose first row is data index 4 scrolls
				// the ListView to position 5.
				sortListView.setSelection(position+1);
			}
		}
	}


	
	@Override
	protected void initListener() {
		// The title label is looked up again here and routed to onClick, which closes the page.
		findViewById(R.id.tv_no_right_title).setOnClickListener(this);
		tv_sport_select_yumaoqiu .setOnClickListener(this);
		tv_sport_select_youyong .setOnClickListener(this);
		tv_sport_select_huwai .setOnClickListener(this);
		tv_sport_select_gaoerfu .setOnClickListener(this);
		tv_sport_select_lanqiu .setOnClickListener(this);
		tv_sport_select_wangqiu .setOnClickListener(this);
		tv_sport_select_taiqiu .setOnClickListener(this);
		tv_sport_select_zuqiu .setOnClickListener(this);
		tv_sport_select_yujia .setOnClickListener(this);
		tv_sport_select_bagnqiu .setOnClickListener(this);
		tv_sport_select_pingpangqiu .setOnClickListener(this);
		tv_sport_select_jianshen .setOnClickListener(this);
		tv_sport_select_huaxue .setOnClickListener(this);
		tv_sport_select_wenquan .setOnClickListener(this);
		tv_sport_select_baolingqiu .setOnClickListener(this);
		tv_sport_select_biqiu.setOnClickListener(this);
		tv_sport_select_panyan.setOnClickListener(this);
		
	}

}
