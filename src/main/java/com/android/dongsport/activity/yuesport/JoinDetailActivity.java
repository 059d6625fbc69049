/*
 * Shows the logged-in user's sign-up state for one activity and lets them sign up again or cancel.
 * init reads the "flag", "data" and "num" extras and sets the texts and the join button per flag:
 * 1 offers a sign-up confirmed in a DialogUtils dialog, 0 offers cancellation confirmed in a
 * locally built dialog, and 3 only shows the rejection text. Confirming calls joinJudge or
 * unJoinJudge, which send an operation with status 0 or 3 for sid=data and the stored user id.
 * Each then opens YueDetailActivity with the outcome and finishes this screen. onCheckedChanged
 * updates isAgress, which gates joinJudge.
 */
package com.android.dongsport.activity.yuesport;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapStatusAndIdParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;

import java.util.Map;

public class JoinDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

	private TextView tv_joindetail_success;
	private TextView tv_joindetail_wait;
	private TextView tv_joindetail_join;
	private View vi_joindetail_hline3;
	private ImageView iv_joindetail_back;
	/**
	 * Id of the activity, sent as sid and passed back to YueDetailActivity under the same "data"
	 * key.
	 */
	private String data;
	/**
	 * Remaining places; joinJudge sends nothing when this is zero or below.
	 */
	private int num;
	private TextView tv_yuejoinmanager_message;
	private RequestVo ysportUnJoinVo;
	/**
	 * Set to true only after a response with status "0"; it goes into the result bundle as
	 * joinStatus or unJoinStatus.
	 */
	private boolean status=false;
	/**
	 * Agreement flag for the join checkboxes; it starts true, so joining is allowed until a box is
	 * unchecked.
	 */
	private Boolean isAgress=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_join_detail);
	}

	@Override
	protected void init() {
		tv_joindetail_success = (TextView) findViewById(R.id.tv_joindetail_success);
		tv_joindetail_wait = (TextView) findViewById(R.id.tv_joindetail_wait);		
		vi_joindetail_hline3 = (View) findViewById(R.id.vi_joindetail_hline3);
		tv_joindetail_join = (TextView) findViewById(R.id.tv_joindetail_join);
		iv_joindetail_back = (ImageView) findViewById(R.id.iv_joindetail_back);
		// getExtras() must be non-null here; a flag other than 0, 1 or 3 keeps the layout's
		// default texts and attaches no join listener.
		int flag=getIntent().getExtras().getInt("flag");
		data=getIntent().getExtras().getString("data");
		num=getIntent().getExtras().getInt("num");
		if(flag==1){
			tv_joindetail_success.setText("很抱歉，您的报名没有通过");
			tv_joindetail_join.setVisibility(View.VISIBLE);
			tv_joindetail_join.setText("报名");
			tv_joindetail_join.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The listener passed here does nothing; the cancel and ok buttons are wired
					// below by their ids, and this activity is passed in as well.
					final Dialog dialogs = DialogUtils.showYueJoin(context, new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					}, JoinDetailActivity.this);
					dialogs.findViewById(R.id.btn_yue_manage_join_quxiao).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialogs.dismiss();
						}
					});
					dialogs.findViewById(R.id.btn_yue_manage_join_ok).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(dialogs!=null&&dialogs.isShowing()){
								dialogs.dismiss();;
							}
							// The dialog is dismissed before joinJudge runs, and joinJudge may
							// return early with only a toast, leaving the user on this screen.
							joinJudge();
									dialogs.dismiss();
													
						}
					});
				}
			});
		}else if(flag==0){
			tv_joindetail_success.setText("已报名，等待对方同意");
			tv_joindetail_wait.setVisibility(View.GONE);
			vi_joindetail_hline3.setVisibility(View.GONE);
			tv_joindetail_join.setVisibility(View.VISIBLE);
			tv_joindetail_join.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Confirmation dialog inflated from yuesport_my_ok that asks whether to cancel
					// the sign-up.
					final Dialog dialog = new Dialog(JoinDetailActivity.this, R.style.dialog_fullscreen);
					View view = getLayoutInflater().inflate(R.layout.yuesport_my_ok, null);
					tv_yuejoinmanager_message = (TextView) view
							.findViewById(R.id.tv_yuejoinmanager_message);
					tv_yuejoinmanager_message.setText("您确定要取消报名吗?");
					dialog.setContentView(view);
					dialog.show();
					view.findViewById(R.id.tv_yuejoinmanager_cancel)
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					view.findViewById(R.id.tv_yuejoinmanager_ok)
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if(dialog!=null&&dialog.isShowing()){
										dialog.dismiss();;
									}
									// Sends the cancellation; the callback leaves this screen
									// whatever the reply is.
									unJoinJudge();
									dialog.dismiss();
								}
							});
				}
			});
		}else if(flag==3){
			//失败
			tv_joindetail_success.setText("很抱歉，您的报名没有通过");
		}
	}

	@Override
	protected void initDataCallback() {

	}

	@Override
	protected void initRequestVo() {

	}

	
	@Override
	protected void initListener() {
		iv_joindetail_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_joindetail_back:
			finish();
			break;
		}
	}
	
	/**
	 * Sends status=3 for this activity. For any response, including null, the callback opens
	 * YueDetailActivity with unJoinStatus and finishes, so a failure passes the status field back
	 * without a toast.
	 */
	private void unJoinJudge() {
		ysportUnJoinVo = new RequestVo(
				"http://api.playmate.example/v1/sorder/oper"
						+ ConstantsDongSport.SERVER_URL_add
						+ "&uid="
						+ DongSportApp.getInstance().getSpUtil()
								.getMyUserId() +"&sid="+data +"&status=3", context, null,
				new MapStatusAndIdParse());
		getDataForServer(ysportUnJoinVo,
				new DataCallback<Map<String, String>>() {
					@Override
					public void processData(Map<String, String> object) {
						if (object != null) {
							if ("0".equals(object.get("status"))) {
								Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT)
										.show();
								status=true;
							}
						}
						Bundle bundle = new Bundle();
						bundle.putString("data", data);
						bundle.putBoolean("unJoinStatus",status);
						ActivityUtils.startActivityAndFinishForExtras(
								JoinDetailActivity.this, YueDetailActivity.class, bundle);
					}
				});
	}
	
	private void joinJudge() {
		// Agreement is checked before capacity, so with isAgress false and num 0 only the
		// agreement toast appears.
		if(!isAgress){
			Toast.makeText(context, "同意了动网约运动协议才可以参加哦", Toast.LENGTH_SHORT).show();
			return;
		}
		isAgress=true;
		// E.g. num 0 shows the quota-full toast and sends nothing; num 1 goes on to send the
		// request.
		if(num<=0){
			Toast.makeText(this, "名额已满", Toast.LENGTH_SHORT).show();
			return;
		}
		// Same request as unJoinJudge but with status=0; it reuses the ysportUnJoinVo field.
		ysportUnJoinVo = new RequestVo(
				"http://api.playmate.example/v1/sorder/oper"
						+ ConstantsDongSport.SERVER_URL_add
						+ "&uid="
						+ DongSportApp.getInstance().getSpUtil().getMyUserId() +"&sid="+data +"&status=0", context, null,
				new MapStatusAndIdParse());
		getDataForServer(ysportUnJoinVo,
				new DataCallback<Map<String, String>>() {
					@Override
					public void processData(Map<String, String> object) {
						if (object != null) {
							if ("0".equals(object.get("status"))) {
								Toast.makeText(context, "报名成功", Toast.LENGTH_SHORT).show();
								status=true;
							}
						}
						// Runs even when object is null or the status differs, so the detail
						// screen still opens and joinStatus carries whatever status holds.
						Bundle bundle = new Bundle();
						bundle.putString("data", data);
						bundle.putBoolean("joinStatus",status);
						ActivityUtils.startActivityAndFinishForExtras(
								JoinDetailActivity.this, YueDetailActivity.class, bundle);
					}
					
				});
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both checkbox ids set the same flag; any other id is ignored.
		switch (buttonView.getId()) {
		case R.id.cb_yue_manage_join_con:
			isAgress = buttonView.isChecked();
			break;
		case R.id.cb_yue_manage_joinagain_con:
			isAgress = buttonView.isChecked();
			break;
		}
	}
}
