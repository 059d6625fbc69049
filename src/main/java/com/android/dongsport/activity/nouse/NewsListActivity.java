/*
 * Shows a paged news feed in a pull-to-refresh list. initRequestVo builds the first page request
 * and init sends it. The callback from initDataCallback appends each returned page to the shared
 * newsList, creating the adapter on the first page and refreshing it on later ones. Tapping an
 * item opens a user's home page or a detail screen, depending on the item's type. Reaching the end
 * of the list requests the next page unless everything is already loaded.
 */
package com.android.dongsport.activity.nouse;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;
import com.android.dongsport.adapter.NewListAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.NewsList;
import com.android.dongsport.domain.NewsListDetail;
import com.android.dongsport.domain.User;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.NewsListPaese;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

public class NewsListActivity extends BaseActivity {
	/**
	 * Page counter. It stays 1 after the first page and grows by one for each later page, so the
	 * next load asks for num + 1.
	 */
	private int num = 1;
	private RefreshListView ls_newslist;
	private RequestVo newslistvo;
	private DataCallback<?> newslistcallback;
	private ArrayList<NewsListDetail> newsList = new ArrayList<NewsListDetail>();
	private NewListAdapter adapter;
	private TextView tv_no_right_title;
	/**
	 * Size of newsList before the latest page was appended. After a later page arrives, the list
	 * scrolls to this index, which is the first new item.
	 */
	private int pre_field_number;
	/**
	 * Latest page response; onLoadingMore compares its total against the number of loaded items.
	 */
	private NewsList detail;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no_right_myclose:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.newslist_activity);
	}
	@Override
	protected void initRequestVo() {
		String url="http://api.service.example/v1/news/list"+ConstantsDongSport.SERVER_URL_add;
		newslistvo = new RequestVo(url,context, ParamsMapUtils.getNewsList(context, "",DongSportApp.getInstance().getSpUtil().getMyUserId(), "",Integer.toString(num),""), new NewsListPaese());
	}

	@Override
	protected void initDataCallback() {
		newslistcallback= new DataCallback<NewsList>() {

			@Override
			public void processData(NewsList detail1) {
				if(detail1==null){return;}
				// A total of "0" leaves the list, the adapter and the counter untouched.
				if("0".equals(detail1.getTotal())){return;}
				newsList.addAll(detail1.getNewsListDetails());
				detail=detail1;
				// The first page creates the adapter over newsList. Later pages hand back the same
				// list and advance num: after page 2 arrives num becomes 2, and the next load asks
				// for page 3.
				if(adapter==null){
					adapter=new NewListAdapter(context, newsList);
					ls_newslist.setAdapter(adapter);
				}else{
					adapter.setList(newsList);
					ls_newslist.setSelection(pre_field_number);
					num++;
				}
				pre_field_number = newsList.size();
			}
		};
		
	}

	@Override
	protected void init() {
		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
		tv_no_right_title.setText("动态");
		ls_newslist=(RefreshListView) findViewById(R.id.ls_newslist);
		getDataForServer(newslistvo, newslistcallback);
		
		
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		ls_newslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NewsListDetail  newdetail= newsList.get(position);
				// Types "0" and "4" open a user page, type "4" using getUid and type "0" getOuid.
				// Types "2" and "3" open the detail screen with the info id. Any other type does
				// nothing.
				if("0".equals(newdetail.getType())||"4".equals(newdetail.getType())){
					User user = null;
					if("4".equals(newdetail.getType())){
						user=new User(newdetail.getUid(), newdetail.getNickName(),newdetail.getLogo(),0,"");
					}else{
						user=new User(newdetail.getOuid(), newdetail.getNickName(),newdetail.getLogo(),0,"");
					}
					ActivityUtils.startActivityForUser(NewsListActivity.this, OthersHomePageActivity.class,user);
				}else if("2".equals(newdetail.getType())||"3".equals(newdetail.getType())){
					ActivityUtils.startActivityForData(NewsListActivity.this, YueDetailActivity.class, newdetail.getInfoId());
				}
			}
		});
		ls_newslist.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			
			@Override
			public void onPullDownRefresh() {
				
			}
			
			@Override
			public void onLoadingMore() {
				//到数据最大值后
				if(!(newsList.size()>=20)||newsList.size()==Integer.parseInt(detail.getTotal())){
					Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
				}else{
					String url="http://api.service.example/v1/news/list"+ConstantsDongSport.SERVER_URL_add;
					// The request is rebuilt because the page number is fixed into its parameters
					// when it is constructed.
					newslistvo = new RequestVo(url,context, ParamsMapUtils.getNewsList(context, "",DongSportApp.getInstance().getSpUtil().getMyUserId(), "",Integer.toString(num + 1),""), new NewsListPaese());
					getDataForServer(newslistvo, newslistcallback);
				}
			}
		});
		
	}

	

}
