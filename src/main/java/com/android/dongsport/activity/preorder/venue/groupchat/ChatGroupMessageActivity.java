/*
 * Shows a group chat's settings page. It fetches the group detail from the server, then fills in
 * the title, venue name, member count and member avatar grid. The screen offers quitting the
 * group, opening the venue, inviting friends, listing all members, opening the group's community
 * page and toggling do-not-disturb. initRequestVo builds the detail request from the "data" extra
 * and initDataCallback builds the callback, and init needs both, so those two must run first;
 * initListener needs the views that init finds. detail, imgs, list, num, vId, signImg and id stay
 * unset until the callback runs, and the click handlers read them.
 */
package com.android.dongsport.activity.preorder.venue.groupchat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.SportActivity;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.activity.sportcircle.AddFriendsActivity;
import com.android.dongsport.activity.sportcircle.CircleDynamicActivity;
import com.android.dongsport.activity.sportcircle.SportsCircleActivity;
import com.android.dongsport.adapter.sportcircle.ChatGroupImgAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.preorder.venue.GroupDetail;
import com.android.dongsport.domain.preorder.venue.UserData;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.GroupDetailParse;
import com.android.dongsport.parser.MapParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.Map;

public class ChatGroupMessageActivity extends BaseActivity {

	private TextView tv_no_right_title;
	private TextView tv_chat_enter_exit;//确认退群
	private ImageView nodisturb_button;
	private TextView tv_chat_groupmessage_num;
	private RelativeLayout rl_chat_groupmessage_invite;//邀请
	private RelativeLayout rl_chat_groupmessage_allmember;//成员
	private RelativeLayout rl_chat_groupmessage_circlepage;//社区主页
	private GridView gv_chatgroupmessage_member;	//gridview ，内有头像
	private TextView enterField;        	//入驻场馆，和背景一样
	/**
	 * From the intent extra "type"; it must be non-null when the exit button is tapped, since
	 * type.equals is called on it.
	 */
	private String type;//type=enter是聊天室群，
	/**
	 * The "data" extra, the same group id that goes into the detail request; it is also the key of
	 * the do-not-disturb flag.
	 */
	private String targetId;
	private String vId;
	private SharePreferenceUtil mSpUtil;
	private String signImg;
	private String id;
	private String num;
	
	private String tagId;
	/**
	 * Set only by the detail callback, which is also the only place the exit button gets its
	 * listener, so detail is non-null whenever the exit case runs.
	 */
	private GroupDetail detail;
	private RequestVo detailvo ;
	private DataCallback<?> callback;
	/**
	 * Member data from the detail, left null when the group has no members; list holds one User
	 * per entry in the same order.
	 */
	private ArrayList<UserData> imgs;
	private ArrayList<User> list;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no_right_myclose:// 关闭
			finish();
			break;
		case R.id.tv_chat_enter_exit:// 退群
			// A user who is not logged in is sent to the login screen and no dialog is shown.
			if(TextUtils.isEmpty(mSpUtil.getMyUserId())){
				ActivityUtils.startActivityForData(this, QuickLoadActivity.class, "");
				return;
			}
			
			if(type.equals("enter")){
				AlertDialog.Builder enterBuilder = new AlertDialog.Builder(this);  
				enterBuilder.setTitle("");  
				enterBuilder.setMessage("退出后消息无法保留");  
				enterBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {  
				           @Override  
				           public void onCancel(DialogInterface dialog) {  
				               
				           }  
				       });  
				enterBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
				           @Override  
				           public void onClick(DialogInterface dialog, int which) {  
				                
				           }  
				       });  
				// Confirming sends the quit request with the user id and the group's tagId; only a
				// parsed reply whose "status" is "0" shows the toast and leaves for SportActivity,
				// and any other reply leaves the screen as it is.
				enterBuilder.setPositiveButton("退出", new DialogInterface.OnClickListener() {  
				           @Override  
				           public void onClick(DialogInterface dialog, int which) {  
				        	   
								//退群
								RequestVo vo = new RequestVo("http://www.sport-app.example/api/"
										+ "im/quit_group.jsp?uId=" 
										+mSpUtil.getMyUserId()
										+"&tagId="
										+ detail.getTagId(),
										ChatGroupMessageActivity.this, null, new MapParse());
								
								getDataForServer(vo, new DataCallback<Map<String, String>>() {
									@Override
									public void processData(Map<String, String> t) {
										if (t != null && "0".equals(t.get("status"))) {
										    
											Toast.makeText(context, "已经退出此群", Toast.LENGTH_SHORT).show();
											ActivityUtils.startActivityAndFinish(ChatGroupMessageActivity.this, SportActivity.class);
										}
										
									}
								});	       
				           }  
				       });  
				enterBuilder.show();  
			}else{
				
				AlertDialog.Builder enterBuilder = new AlertDialog.Builder(this);  
				enterBuilder.setTitle("");  
				// 设置消息主体  
				enterBuilder.setMessage("确认退出？");  
				enterBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {  
				           @Override  
				           public void onCancel(DialogInterface dialog) {  
				                
				           }  
				       });  
				enterBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
				           @Override  
				           public void onClick(DialogInterface dialog, int which) {  
				                
				           }  
				       });  
				// Same quit request as above; on success this variant returns to
				// SportsCircleActivity instead.
				enterBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
				           @Override  
				           public void onClick(DialogInterface dialog, int which) {  
				        	   
								//退群
								RequestVo vo = new RequestVo("http://www.sport-app.example/api/"
										+ "im/quit_group.jsp?uId=" 
										+mSpUtil.getMyUserId()
										+"&tagId="
										+ detail.getTagId(),
										ChatGroupMessageActivity.this, null, new MapParse());
								
								getDataForServer(vo, new DataCallback<Map<String, String>>() {
									@Override
									public void processData(Map<String, String> t) {
										if (t != null && "0".equals(t.get("status"))) {
										    
											Toast.makeText(context, "已经退出此群", Toast.LENGTH_SHORT).show();
											ActivityUtils.startActivityAndFinish(ChatGroupMessageActivity.this, SportsCircleActivity.class);
										}
										
									}
								});	       
				           }  
				       });  
				enterBuilder.show();  
				
			}
					
			// Runs as soon as the dialog is shown, whether or not the user confirms.
			tagId = detail.getTagId();
				
			break;
		case R.id.tv_chat_groupmessage_enterFielddetail://入驻场馆详情
			
				// Reached only once the detail had a non-empty vid, since enterField gets its
				// listener only then; result code 2 is set for the caller.
				ActivityUtils.startActivityForStringData(this, "venueId", VenueDetailActivity.class,vId);
				//设置返回值
				ChatGroupMessageActivity.this.setResult(2);
			break;
		case R.id.rl_chat_groupmessage_invite:// 邀请
			ActivityUtils.startActivity(this, AddFriendsActivity.class);
			break;
		case R.id.rl_chat_groupmessage_allmember:// 全部
			// imgs stays null until a detail with at least one member arrives, so before that this
			// tap does nothing; num is wrapped into a title such as "群成员(12人)" for a count of 12.
			if(imgs!=null){
				Bundle bundle = new Bundle();
				bundle.putSerializable("imgs", imgs);
				bundle.putSerializable("num", "群成员"+"("+num+"人"+")");
				ActivityUtils.startActivityForExtras(this, ChatGroupImgs.class, bundle);
			}
			
			break;
		case R.id.rl_chat_groupmessage_circlepage:// 社区
			// Passes the detail's signImg and id to the community page and closes this screen.
			Bundle bundle = new Bundle();
			bundle.putString("venueImg", signImg);
			bundle.putString("groupId", id);
			ActivityUtils.startActivityAndFinishForExtras(this, CircleDynamicActivity.class, bundle);
			break;
		case R.id.iv_chatgroupmessage_nodisturb_button:// 免打扰
			// Flips the stored flag for this group and swaps the icon to match: kaishi means the
			// flag is on, guanbi_message means it is off.
			if (mSpUtil.getMsgDisturb(targetId)) {
				nodisturb_button.setImageResource(R.drawable.guanbi_message);
				mSpUtil.setMsgDisturb(targetId, false);
			} else {
				nodisturb_button.setImageResource(R.drawable.kaishi);
				mSpUtil.setMsgDisturb(targetId, true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		this.setContentView(R.layout.chat_groupmessage_activity);
	}

	@Override
	protected void initRequestVo() {
		// The same "data" extra that init reads as targetId; it becomes a path segment of the
		// detail URL.
		String grId = this.getIntent().getStringExtra("data");
		detailvo= new RequestVo("http://api.sport-app.example/v1/"
				+ "group/"
				+ grId
				+ ConstantsDongSport.SERVER_URL_add, context, null, new GroupDetailParse());
		detailvo.setSaveLocal(true);
	}
	
	@Override
	protected void initDataCallback() {
		callback = new DataCallback<GroupDetail>() {
			private ChatGroupImgAdapter imgsAdapter;

			@Override
			public void processData(GroupDetail det) {

				// A null detail leaves every field unset and the exit button without a listener.
				if (det == null)
					return;
					detail = det;
					// 初始话退群按钮
					tv_chat_enter_exit.setOnClickListener(ChatGroupMessageActivity.this);
					
					tv_no_right_title.setText(det.getTagName());//群名称
					enterField.setText(det.getVenueName());//场馆名称
					
					// The grid and its tap handler are set up only for a non-empty member list; an
					// empty list keeps any earlier imgs, list and num.
					if (det.getUserData() != null && det.getUserData().size() != 0) {
						list = new ArrayList<User>();
						imgs = new ArrayList<UserData>();
						imgs = det.getUserData();
						num = det.getUserNum();
						for (UserData d : det.getUserData()) {
							String nickName = "";
							
							if (!TextUtils.isEmpty(d.getNickName())) {
								nickName = d.getNickName();
							} else {
								// Same naming rule as in ChatGroupImgs: a fixed prefix plus the
								// MD5 of the uid when there is no nickname.
								nickName = "动友" + MD5.MD5(d.getUid());
							}
							User u = new User(d.getUid(), nickName,
									d.getLogo(), 0, "");
							list.add(u);
						}
						
						imgsAdapter = new ChatGroupImgAdapter(imgs, ChatGroupMessageActivity.this, 0);
						gv_chatgroupmessage_member.setAdapter(imgsAdapter);

						gv_chatgroupmessage_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {

								// The position indexes list, which was filled in the same order as
								// imgs, the data given to the adapter.
								User u = list.get(position);
								u.setGroup(0);
								if (!u.getUserId().equals(DongSportApp.getInstance()
										.getSpUtil().getMyUserId())) {
									ActivityUtils.startActivityForUser(
											ChatGroupMessageActivity.this,
											OthersHomePageActivity.class, u);
									ChatGroupMessageActivity.this.finish();
								}
							}
						});
					} 
					
					if (det.getUserData() != null && det.getUserData().size() != 0) {
						det.getUserData();
					} 
					
					
					//场馆信息
					if (!TextUtils.isEmpty(det.getVid())) {
						vId = det.getVid();
						enterField.setOnClickListener(ChatGroupMessageActivity.this);
					} else {
						Toast.makeText(context, "此群现在没有详细页", Toast.LENGTH_SHORT).show();
					}
					
					//聊天室成员数量
					tv_chat_groupmessage_num.setText("(" + det.getUserNum() + ")");

					//动态分享
					signImg = det.getSignImg();
					id = det.getId();
					tagId = det.getTagId();
				
			}

		};
		
	}

	@Override
	protected void init() {
		mSpUtil = DongSportApp.getInstance().getSpUtil();
		type = this.getIntent().getStringExtra("type");	

		targetId = this.getIntent().getStringExtra("data");

		tv_chat_enter_exit = (TextView) findViewById(R.id.tv_chat_enter_exit);	//退群
		DongSportApp.getInstance();
		
		// 导航条用TextView去实现
		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);	//标题
		tv_no_right_title.setText("");
		
		//请求数据
		getDataForServer(detailvo, callback);
		
		nodisturb_button = (ImageView) findViewById(R.id.iv_chatgroupmessage_nodisturb_button);//免打扰按钮
		rl_chat_groupmessage_invite = (RelativeLayout) findViewById(R.id.rl_chat_groupmessage_invite);	//邀请
		rl_chat_groupmessage_allmember = (RelativeLayout) findViewById(R.id.rl_chat_groupmessage_allmember);	//全部
		rl_chat_groupmessage_circlepage = (RelativeLayout) findViewById(R.id.rl_chat_groupmessage_circlepage);	//社区
		tv_chat_groupmessage_num = (TextView) findViewById(R.id.tv_chat_groupmessage_num);	//群成员人数
		gv_chatgroupmessage_member = (GridView) findViewById(R.id.gv_chatgroupmessage_member);//群成员

		enterField  = (TextView) findViewById(R.id.tv_chat_groupmessage_enterFielddetail); //入住场馆的详情
		
		// The icon starts from the stored flag, matching what the toggle in onClick writes.
		if (mSpUtil.getMsgDisturb(targetId))
			nodisturb_button.setImageResource(R.drawable.kaishi);// 开启
		else
			nodisturb_button.setImageResource(R.drawable.guanbi_message);// 禁止

	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void initListener() {
		// The exit button and enterField are not wired here; the detail callback attaches their
		// listeners once data has loaded.
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		rl_chat_groupmessage_invite.setOnClickListener(this);
		rl_chat_groupmessage_allmember.setOnClickListener(this);
		rl_chat_groupmessage_circlepage.setOnClickListener(this);
		nodisturb_button.setOnClickListener(this);
	}

}
