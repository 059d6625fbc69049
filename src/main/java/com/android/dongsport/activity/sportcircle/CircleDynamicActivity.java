/*
 * Shows a sport circle's page: a header with the circle name, member avatars and a group chat
 * button, above a paged feed of posts inside a scroll view. On start, two requests go out. The
 * group detail fills the header and memberList, and the first page of 10 posts fills dyResData and
 * a newly built adapter. Touches on the scroll view fade the header from transparent to blue and
 * load the next page when a finger lifts without the scroll offset changing, while swipes on the
 * list show or hide the header and the post button. Results from the post screen reload the feed
 * from page 1, and results from the detail screen drop the deleted item at the recorded click
 * position.
 */
package com.android.dongsport.activity.sportcircle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.venue.groupchat.ChatGroupImgs;
import com.android.dongsport.adapter.sportcircle.dynamiclist.CircleDynamicListAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.preorder.venue.GroupDetail;
import com.android.dongsport.domain.preorder.venue.UserData;
import com.android.dongsport.domain.sportcircle.dynamiclist.DynamicList;
import com.android.dongsport.domain.sportcircle.dynamiclist.DynamicListData;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.GroupDetailParse;
import com.android.dongsport.parser.MapParse;
import com.android.dongsport.parser.sportcircle.DynamicListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.view.MyListView;
import com.android.dongsport.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

/**
 * 圈子动态界面
 */
public class CircleDynamicActivity extends BaseActivity {
	private MyListView dynamicList;
	private RelativeLayout headLayout;
	private RelativeLayout headbg;
	private ScrollView scrolllayout;
	private int postion;//点击的条目位置
	/**
	 * Scroll offset recorded on the most recent non-UP touch event; 0 means nothing has been
	 * recorded yet, so the bottom-of-list check is skipped.
	 */
	private int mLastY;
	private TextView circleName;//圈子名字
	private TextView gchat;//聊天群组
	private TextView cirName;//群名
	private ImageView circleHeadBg;
	private String venueImg;//图片
	private String gid;//群组Id 传递过来
	private String cName;//圈子名
	private String tgid;//群ID
	/**
	 * Filled by the group detail callback and null until then, so showAllMember does nothing
	 * before it arrives.
	 */
	private ArrayList<UserData> memberList;
	//第几页
	private int pageNo=1;
	//动态列表标识
	private RequestVo dynamicListVo;
	//动态列表回调
	private DataCallback<DynamicList> dynamicListCallBack;
	//对象，动态bean类
	private DynamicList circleDynamicList;
	private CircleDynamicListAdapter dynamicListAdapter;
	/**
	 * Posts from every loaded page, appended in order and handed to each new adapter; its size is
	 * compared with 10 and with the server total to decide whether more pages exist.
	 */
	private ArrayList<DynamicListData> dyResData=new ArrayList<DynamicListData>();
	
	/**
	 * 聊天群组
	 */
	private RequestVo chatGrouDdetailvo;
	private DataCallback<GroupDetail> chatGroupCallback;

	/**
	 * The share board is a static field on the adapter, so Back closes an open board first and
	 * only leaves the screen when none is showing.
	 */
	@Override
	public void onBackPressed() {
		if (CircleDynamicListAdapter.dyShareBoard != null&& CircleDynamicListAdapter.dyShareBoard.isShowing()) {
			CircleDynamicListAdapter.dyShareBoard.dismiss();
		} else {
			super.onBackPressed();
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100100 comes from the post button and 111000 from tapping a post; the result
		// codes 4161 and 101010 are the only ones acted on.
		switch (requestCode) {
		case 100100:
			if (resultCode==4161) {
				// Refresh: the list is emptied and pageNo reset so the next callback sees an empty
				// list, keeps pageNo at 1 and builds a fresh adapter. Until that response arrives
				// the notified adapter shows nothing.
				this.dyResData.clear();
				pageNo=1;
				String dynamicListUrl=ConstantsDongSport.DYNAMIC_LIST_URL+"&curUid="+DongSportApp.getInstance().getSpUtil().getMyUserId()+"&groupId="+gid+"&pageNum=10&pageNo="+1;
				dynamicListVo=new RequestVo(dynamicListUrl, this, null, new DynamicListParse());
				getDataForServer(dynamicListVo, dynamicListCallBack);
				if (dynamicListAdapter!=null) {
					dynamicListAdapter.notifyDataSetChanged();
				}
				LinearLayout linearLayout= (LinearLayout) findViewById(R.id.ll_circle_dynamic_layout);
				// With descendant focus blocked, no child of the layout can take focus after the
				// reload.
				linearLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			}
			break;
		case 111000:
			if (resultCode==101010) {
				// postion was stored in the item click handler just before the detail screen was
				// opened, so it names the post that screen reported as deleted.
				dyResData.remove(postion);
				if (dynamicListAdapter!=null) {
					dynamicListAdapter.notifyDataSetChanged();//动态删除导致
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_circle_dynamic);
	}

	@Override
	protected void initRequestVo() {
		// Reads groupId from the launching intent's extras; init and the later page requests reuse
		// gid.
		gid=getIntent().getExtras().getString("groupId");
		String chatGrouDdetailUrl="https://api.circle-app.example/v1/group/"+gid+ConstantsDongSport.SERVER_URL_add;
		// init sends this request and the feed request, so this method and initDataCallback have
		// to run before init.
		chatGrouDdetailvo=new RequestVo(chatGrouDdetailUrl, context, null, new GroupDetailParse());
		chatGrouDdetailvo.setSaveLocal(true);
		// pageNum=10 is the page size, which is the same 10 that loadingMoreData compares against.
		String dynamicListUrl=ConstantsDongSport.DYNAMIC_LIST_URL+"&curUid="+DongSportApp.getInstance().getSpUtil().getMyUserId()+"&groupId="+gid+"&pageNum=10&pageNo="+pageNo;
		dynamicListVo=new RequestVo(dynamicListUrl, this, null, new DynamicListParse());
	}

	@Override
	protected void initDataCallback() {
		//动态列表
		dynamicListCallBack=new DataCallback<DynamicList>() {
			@Override
			public void processData(DynamicList paramInfo) {
				// A null result means the request or parse failed, so a toast is shown. A non-null
				// result whose status is not "0", or whose data is empty, changes nothing and
				// shows no message.
				if (paramInfo!=null) {
					circleDynamicList=paramInfo;
					if ("0".equals(paramInfo.getStatus())
							&& paramInfo.getResData()!=null
							&& !"[]".equals(paramInfo.getResData().toString())) {
						// pageNo holds the last page loaded. On the first load the list is empty,
						// so it stays at 1; when page 2 (requested as pageNo+1) arrives, the list
						// already has items and pageNo becomes 2.
						if (!dyResData.isEmpty()) {
							pageNo++;
						}
						dyResData.addAll(paramInfo.getResData());
						// A new adapter is built and set on every successful page instead of
						// notifying the old one.
						dynamicListAdapter = new CircleDynamicListAdapter(
								CircleDynamicActivity.this, dyResData);
						dynamicList.setAdapter(dynamicListAdapter);
					}
				} else {
					Toast.makeText(CircleDynamicActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
				}
			}
		};
		//聊天群组回调
		chatGroupCallback=new DataCallback<GroupDetail>() {
			
			@Override
			public void processData(GroupDetail paramT) {
				if (paramT!=null) {
					if (paramT.getUserData()!=null) {
						memberList=paramT.getUserData();
						tgid=paramT.getTagId();//获得群组ID
						cName=paramT.getTagName();//获取群名
						circleName.setText(paramT.getTagName());
						cirName.setText(paramT.getTagName());
						// Chooses between the "群聊" and "加入群聊" labels by whether the stored user id
						// is among the members.
						if (isAddGroupChat(memberList)) {
							gchat.setText("群聊");
						}else {
							gchat.setText("加入群聊");
						}
						// Only the first five members get an avatar slot, and the count label
						// beside them is set only in case 0. With 12 members, slots 1–5 show
						// members 0–4 and the label reads "12"; with no members, neither is
						// touched.
						for (int i = 0; i < memberList.size(); i++) {
							switch (i) {
							case 0:
								RoundImageView memebrImg1 = (RoundImageView) findViewById(R.id.riv_circle_dynamic_chatmemberlist1);
								ImageLoader
										.getInstance()
										.displayImage(
												memberList.get(i).getLogo(),
												memebrImg1,
												ImageLoadUtils
														.getDisplayNoRudioImageOptions(context));
								TextView memberNum=(TextView) findViewById(R.id.riv_circle_dynamic_chatmemberlist6);
								memberNum.setText(Integer.toString(memberList.size()));
								break;

							case 1:
								RoundImageView memebrImg2 = (RoundImageView) findViewById(R.id.riv_circle_dynamic_chatmemberlist2);
								ImageLoader
										.getInstance()
										.displayImage(
												memberList.get(i).getLogo(),
												memebrImg2,
												ImageLoadUtils
														.getDisplayNoRudioImageOptions(context));
								break;
						
							case 2:
								RoundImageView memebrImg3 = (RoundImageView) findViewById(R.id.riv_circle_dynamic_chatmemberlist3);
								ImageLoader
										.getInstance()
										.displayImage(
												memberList.get(i).getLogo(),
												memebrImg3,
												ImageLoadUtils
														.getDisplayNoRudioImageOptions(context));
								break;
							case 3:
								RoundImageView memebrImg4 = (RoundImageView) findViewById(R.id.riv_circle_dynamic_chatmemberlist4);
								ImageLoader
										.getInstance()
										.displayImage(
												memberList.get(i).getLogo(),
												memebrImg4,
												ImageLoadUtils
														.getDisplayNoRudioImageOptions(context));
								break;
							case 4:
								RoundImageView memebrImg5 = (RoundImageView) findViewById(R.id.riv_circle_dynamic_chatmemberlist5);
								ImageLoader
										.getInstance()
										.displayImage(
												memberList.get(i).getLogo(),
												memebrImg5,
												ImageLoadUtils
														.getDisplayNoRudioImageOptions(context));
								break;
							}
						}
					}
				} else {
					Toast.makeText(CircleDynamicActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
				}
			}
		};
	}
	

	/**
	 * Linear scan comparing each member's uid with the stored user id; it returns true on the
	 * first match and false for an empty list.
	 */
	private boolean isAddGroupChat(ArrayList<UserData> uidArrayList) {
		for (int i = 0; i < uidArrayList.size(); i++) {
			if (uidArrayList.get(i).getUid().equals(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void init() {
		scrolllayout = (ScrollView)findViewById(R.id.sv_circle_dynamic_layout);
		headLayout = (RelativeLayout) findViewById(R.id.rl_circle_dynamic_head);
		headbg = (RelativeLayout)findViewById(R.id.rl_circle_dynamic_headbg);
		dynamicList=(MyListView) findViewById(R.id.mlv_circle_dynamic_list);
		circleName=(TextView) findViewById(R.id.tv_circle_dynamic_cirname);
		cirName=(TextView) findViewById(R.id.tv_circle_dynamic_circlename);
		gchat=(TextView) findViewById(R.id.tv_circle_dynamic_gchat);
		circleHeadBg=(ImageView) findViewById(R.id.iv_circle_dynamic_bgimg);//背景图
		venueImg=getIntent().getExtras().getString("venueImg");
		// The header background image comes from the venueImg extra passed by the launching
		// screen.
		ImageLoader.getInstance().displayImage(venueImg, circleHeadBg, ImageLoadUtils.getfieldDisplayNoRudioImageOptions(this));//背景图
		getDataForServer(chatGrouDdetailvo, chatGroupCallback);//圈子、聊天
		getDataForServer(dynamicListVo, dynamicListCallBack);//动态列表
	}

	@Override
	protected void initListener() {
		findViewById(R.id.ll_circle_dynamic_memeberlist).setOnClickListener(this);
		findViewById(R.id.tv_circle_dynamic_groupchat).setOnClickListener(this);
		findViewById(R.id.tv_circle_dynamic_back).setOnClickListener(this);
		findViewById(R.id.tv_circle_dynamic_issue).setOnClickListener(this);
		gchat.setOnClickListener(this);
		headChangeAlpha();
		slidSetForIssueBtton();
		// position indexes dyResData directly. The post id and circle name go to the detail
		// screen, whose result comes back under request 111000.
		dynamicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Bundle bundle =new Bundle();
				bundle.putString("id", dyResData.get(position).getId());
				bundle.putString("circleName", cName);
				postion=position;
				ActivityUtils.startActivityForResultAndExttras(CircleDynamicActivity.this, DynamicDetailActivity.class,bundle,111000);
			}
		});
		
	}
	
	/**
	 * 
	 * @Title: headChangeAlpha
	 * @Description: 顶部颜色渐变
	 */
	public void headChangeAlpha() {
		findViewById(R.id.sv_circle_dynamic_layout).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// allH is the scroll distance at which the header becomes solid blue: the
				// background height minus half the header height. For example, 400 − 100/2 = 350.
				int allH=headbg.getHeight()-headLayout.getHeight()/2;
				if (v.getScrollY()>allH) {
					showBlue();
				}else {
					showAlpha(v,allH);
				}
				//加载更多
				loadingMoreData(event);
				// Returning false leaves the event to the scroll view, so scrolling still works.
				return false;
			}
		});
	}
	
	/**
	 * 
	 * @Title: loadingMoreData
	 * @Description: 滚动停止在底部时加载下一页
	 */
	private void loadingMoreData(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			//抬起时位置未变化，说明已滚动到底
			if (mLastY!=0 && mLastY==scrolllayout.getScrollY()) {
				// No request is made when the first page held fewer than 10 posts or when every
				// post the server counts has already been loaded. For example, with a total of 20
				// and 20 in the list, it stops here.
				if (dyResData.size()<10 ||
						dyResData.size()==Integer.parseInt(circleDynamicList.getTotal())) {
					Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
					return;
				}
				//获取更多数据
				String dyUrl=ConstantsDongSport.DYNAMIC_LIST_URL+"&curUid="+DongSportApp.getInstance().getSpUtil().getMyUserId()+"&groupId="+gid+"&pageNum=10&pageNo="+(pageNo+1);
				// Asks for the page after the last loaded one; pageNo is advanced only when its
				// response is appended.
				dynamicListVo=new RequestVo(dyUrl, this, null, new DynamicListParse());
				getDataForServer(dynamicListVo, dynamicListCallBack);
			}
		} else {
			//记录滚动高度
			mLastY = scrolllayout.getScrollY();
		}
	}

	private void showBlue() {
		headLayout.setBackgroundColor(getResources().getColor(R.color.sport_blue));
	}
	
	/**
	 * all is split in half, and the first half and second half fade differently. With all = 350,
	 * half = 175. At y = 87 the header is transparent with alpha 100 − 87·100/175 = 51. At y = 175
	 * it is blue with alpha 175·255/175 − 255 = 0, and it reaches alpha 255 at y = 350.
	 */
	private void showAlpha(View v,int all) {
		int y=v.getScrollY();
		int half=all/2;
		if(y < half){
			headLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
			headLayout.getBackground().setAlpha(100 - v.getScrollY() * 100 / (half)); 
		} else {
			headLayout.setBackgroundColor(getResources().getColor(R.color.sport_blue));
			headLayout.getBackground().setAlpha(v.getScrollY() * 255 /(half) -255); 
		}
	}
	/**
	 * 
	 * @Title: slidSetForIssueBtton
	 * @Description: 上下滑动按钮状态	
	 */
	public void slidSetForIssueBtton(){
		dynamicList.setOnTouchListener(new View.OnTouchListener() {
			// Holds the DOWN position for each gesture, and every MOVE is measured against it. It
			// is a field of the listener, so it survives between calls.
			int ystart=0;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                	ystart=(int) event.getY();//开始坐标
                    break;
                case MotionEvent.ACTION_MOVE:
                	int yEnd; //结束坐标
                    yEnd = (int) event.getY();
                    Log.d("CircleDynamicActivity", Integer.toString(yEnd));
                    // Runs on every MOVE event, so the header and post button follow the current
                    // direction of the swipe relative to where it started.
                    slidShowJuge(ystart, yEnd);
                    break;
				}
				return false;
			}
		});
	}
	private void slidShowJuge(int ystart, int yEnd) {
		// A positive difference means the finger moved down the screen. A difference of zero
		// counts as upward and hides both views.
		if ((yEnd-ystart)>0) {//向下滑动 显示
			findViewById(R.id.tv_circle_dynamic_issue).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_circle_dynamic_head).setVisibility(View.VISIBLE);
		}else {//向上滑动   隐藏
			findViewById(R.id.tv_circle_dynamic_issue).setVisibility(View.GONE);
			findViewById(R.id.rl_circle_dynamic_head).setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_circle_dynamic_memeberlist:
			showAllMember();
			break;
		case R.id.tv_circle_dynamic_back:
			finish();
			break;
		case R.id.tv_circle_dynamic_issue:
			//判断登陆
			if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
				DialogUtils.loginJugeDialog(this);
				return;
			}
			Bundle bundle =new Bundle();
			bundle.putString("gid", gid);
			bundle.putString("circleName", cName);
			// A result code of 4161 under request 100100 reloads the feed from page 1 in
			// onActivityResult.
			ActivityUtils.startActivityForResultAndExttras(this, IssueDynamicActivity.class,bundle,100100);
			break;
		case R.id.tv_circle_dynamic_gchat:
			inChatGroup();
			break;
		}
	}
	
	private void showAllMember() {
		if (memberList==null) {
			return;
		}
		Bundle bundle=new Bundle();
		bundle.putSerializable("imgs", memberList);
		// The label shows the member count, e.g. "群成员(8人)" for eight members.
		bundle.putSerializable("num", "群成员(" + memberList.size() + "人)");
		ActivityUtils.startActivityForExtras(CircleDynamicActivity.this,ChatGroupImgs.class, bundle);
	}
	
	/**
	 * 加群聊
	 */
	private void inChatGroup() {
		if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
			DialogUtils.loginJugeDialog(this);
		}else {
			// The label changes only after the server confirms the join.
			if (tgid==null) {
				// tgid is set only by the group detail callback, so a tap before that response
				// arrives does nothing.
				return;
			}
			String getQuestionUrl="https://apis.circle-app.example/api/im/join_group.jsp?"
					+ "uId=" + DongSportApp.getInstance().getSpUtil().getMyUserId()
					+"&tagId=" + tgid
					+"&tagName=" + Uri.encode(cName);
			RequestVo vo = new RequestVo(getQuestionUrl,this, null,new MapParse());
			DataCallback<Map<String, String>> getQuestionCallBack =new DataCallback<Map<String, String>>() {
				@Override
				public void processData(Map<String, String> paramT) {
					// A status of "0" from the parsed map means the join succeeded. A null map or
					// any other status ends in the failure toast.
					if (paramT!=null) {
						String status =paramT.get("status");
						if ("0".equals(status)) {
							gchat.setText("群聊");
							return;
						}
					}
					Toast.makeText(CircleDynamicActivity.this, "加入群聊失败", Toast.LENGTH_SHORT).show();
				}
			};
			getDataForServer(vo, getQuestionCallBack);
		}
	}
}
