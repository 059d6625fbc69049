/*
 * Shows the empty result of a nearby search: on start it requests recommended users, stores them
 * in randoms and shows them in a grid whose adapter reads that same list. Tapping a user opens
 * their home page unless it is the current user. The buttons return to the sport list, repeat the
 * recommendation request, open a greeting dialog or start creating a sport. The dialog's send
 * button sends the edited greeting to every recommended uid in one request. init must run after
 * initRequestVo and initDataCallback, because it sends vo with callback.
 */
package com.android.dongsport.activity.yuesport.nearsearch;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.activity.yuesport.YueActiveActivity;
import com.android.dongsport.activity.yuesport.create.CreateYueSporttypeActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.yuesport.YueVenueSearchEmpty;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapStatusParse;
import com.android.dongsport.parser.YueVenueSearchEmptyParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.BadgeViewUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.view.MyGridView;
import com.android.dongsport.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.L;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

/**运动界面-附近发起-空结果页面*/
public class YueSearchEmptyResult extends BaseActivity{
	//推荐的人
	private MyGridView mgv_yuesearchempty_like;
	//发送消息的框
	private Dialog dialog;
	//输入框
	private EditText et_sendmsn;
	//推荐请求
	private RequestVo vo;
	//回调
	private DataCallback<?> callback;
	//推荐的数据
	private ArrayList<YueVenueSearchEmpty> randoms=new ArrayList<YueVenueSearchEmpty>();
	
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.yuesearchempty_activity);
	}

	@Override
	protected void initRequestVo() {
		//请求推荐的人
		vo=new RequestVo("http://api.sportsite.example/v1/user/getRandUser", context, null, new YueVenueSearchEmptyParse());
	}

	@Override
	protected void initDataCallback() {
		callback=new DataCallback<BaseArrayDemain<YueVenueSearchEmpty>>(){

			@Override
			public void processData(BaseArrayDemain<YueVenueSearchEmpty> t) {
				 // The previous list and grid are kept unless a response arrives with status
				 // exactly "1".
				 if(t==null||!"1".equals(t.getStatus())){
					 return;
					}
				 // The list reference is replaced rather than filled, so a new MyAdapter is set to
				 // read it; the repeat-search button lands here again.
				 randoms=t.getResData();
				 mgv_yuesearchempty_like.setAdapter(new MyAdapter());
			}};
	}

	@Override
	protected void init() {
		 ((TextView)findViewById(R.id.tv_no_right_title)).setText("雷达搜索结果");
		 //推荐
		 mgv_yuesearchempty_like=(MyGridView)findViewById(R.id.mgv_yuesearchempty_like); 
		 getDataForServer(vo, callback);
	}

	@Override
	protected void initListener() {
		 findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		 //重新搜索
		 findViewById(R.id.tv_yuesearchempty_new).setOnClickListener(this);
		 //一键问候
		 findViewById(R.id.tv_yuesearchempty_sendsms).setOnClickListener(this);
		 //自动创建运动
		 findViewById(R.id.tv_yuesearchempty_create).setOnClickListener(this);
		 //推荐
		 mgv_yuesearchempty_like.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Builds a minimal User from the tapped recommendation, filling only its uid,
				// nickname and logo, to pass to the profile page.
				User user=new User(randoms
						.get(position).getUid(),
						randoms.get(position)
						.getNickName(), randoms
						.get(position)
						.getLogo(), 0, "");
				// Tapping one's own entry does nothing; the check compares against the stored user
				// id.
				if (!user.getUserId().equals(DongSportApp
						.getInstance().getSpUtil()
						.getMyUserId())) {
					ActivityUtils
							.startActivityForUser(YueSearchEmptyResult.this,
									OthersHomePageActivity.class,
									user);
				}
			}});
		 
	}
	@Override
	public void onClick(View v) {
		// Any click first closes an open greeting dialog. This includes the dialog's cancel
		// button, which only reaches the default branch. The send branch still reads et_sendmsn
		// after this dismiss.
		if(dialog!=null&&dialog.isShowing()){
			dialog.dismiss();
		}
		switch (v.getId()) {
		case R.id.tv_no_right_myclose :
			ActivityUtils.startActivityAndFinish( YueSearchEmptyResult.this,YueActiveActivity.class);
			break;
		case R.id.tv_yuesearchempty_new :
			 getDataForServer(vo,callback);
			break;
		case R.id.tv_yuesearchempty_sendsms :
			// The greeting text names the address passed in the intent that started this screen.
			showSendMsn(getIntent().getStringExtra("address"));
			break;
		case R.id.tv_yuesearchempty_create :
			ActivityUtils.startActivity( YueSearchEmptyResult.this,CreateYueSporttypeActivity.class);
			break;
		case R.id.tv_sendmsn_ok : //发送消息
			// Empty text stops here with a toast and no request, and the dialog is already closed.
			if(TextUtils.isEmpty(et_sendmsn.getText().toString())){
				Toast.makeText(context, "发送消息不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			
			//对象数组
			String uids="";
			// Builds a bracketed uid list. For example, uids 5, 7 and 9 give "[5,7,9]", a single
			// uid 5 gives "[5]", and a null or empty list leaves uids empty.
			for (int i = 0; randoms != null && i < randoms.size(); i++) {
				if(i==0){
					uids+="["+randoms.get(i).getUid()+(randoms.size()==1?"]":",");
				}else if(i==randoms.size()-1){
					uids+=randoms.get(i).getUid()+"]";
				}else{
					uids+=randoms.get(i).getUid()+",";
				}
			}
			
			try {
				// The uid list and the message are both URL-encoded as UTF-8 and appended as query
				// parameters, with the current user as sender. This local vo shadows the field, so
				// the recommendation request is left unchanged.
				RequestVo vo=new RequestVo("http://www.sportsite.example/api/im/send_msg.jsp"+ConstantsDongSport.SERVER_URL_add+"&fromId="+DongSportApp.getInstance().getSpUtil().getMyUserId()+"&toIds="+URLEncoder.encode(uids, "UTF-8")+"&msg="+URLEncoder.encode(et_sendmsn.getText().toString(), "UTF-8"), context, null, new MapStatusParse());
				getDataForServer(vo, new DataCallback<Map<String, String>>(){

					@Override
					public void processData(Map<String, String> t) {
						// Here success is status "0", unlike the "1" the recommendation response
						// needs.
						if(t!=null&&"0".equals(t.get("status"))){
							Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
						}
					}});
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a standard Java charset, so this catch only logs, and no message is
				// sent.
				L.i("getPackageInfo err = " + e.getMessage());
			}
			break;
		
		default:
			break;
		}
	}
	/**发送消息的框*/
	private void showSendMsn(String location) {
		// Each call inflates a new dialog view and points et_sendmsn and dialog at it, so the send
		// branch reads the latest dialog. Both dialog buttons route to this activity's onClick.
		View v=View.inflate(context, R.layout.send_msn, null);
		et_sendmsn=(EditText)v.findViewById(R.id.et_sendmsn);
		et_sendmsn.setText("你好，我最近准备在"+location+"附近运动，有兴趣和我一起去吗？");
		v.findViewById(R.id.tv_sendmsn_cancle).setOnClickListener(this);
		v.findViewById(R.id.tv_sendmsn_ok).setOnClickListener(this);
		 dialog=new Dialog(context,R.style.dialog_fullscreen);
		 dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		 dialog.setCanceledOnTouchOutside(true);
		 dialog.show();
	}
	
	@Override
	public void onBackPressed() {
		// Back opens the sport list and finishes this screen before the default back handling.
		ActivityUtils.startActivityAndFinish(YueSearchEmptyResult.this, YueActiveActivity.class);
		super.onBackPressed();
	}
	
	/**推荐的人信息*/
	private class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// A null list counts as zero cells.
			return randoms==null?0:randoms.size();
		}

		@Override
		public Object getItem(int position) {
			return randoms.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new round image for each cell, loads the recommended user's logo into it
			// and adds a sex badge taken from the same entry.
			View v= View.inflate(context, R.layout.round_image, null);
			RoundImageView riv=(RoundImageView)v.findViewById(R.id.round_image);
			ImageLoader.getInstance().displayImage(randoms.get(position).getLogo(), riv, ImageLoadUtils.getfieldDisplayNoRudioImageOptions(context));
			BadgeViewUtils.addSexBadgeView15_15(riv,randoms.get(position).getSex(), YueSearchEmptyResult.this);
			return v;
		}
		
	}
}
