/*
 * Base screen for activities that host fragments. onCreate locks the screen to portrait, hides the
 * title bar and keyboard, and builds a cancellable loading dialog. It then takes the shared thread
 * pool and preferences from DongSportApp, registers the activity, and calls the six abstract setup
 * hooks. getDataForServer runs a RequestVo on the pool through BaseRunnble, which reports a status
 * code to a BaseHandler. The handler closes the dialog and either hands the response to the
 * DataCallback or reports the failure. A press outside the focused EditText hides the soft
 * keyboard.
 */
package com.android.dongsport.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.domain.EventTimeout;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.net.ThreadPoolManager;
import com.android.dongsport.utils.LogUtils;
import com.android.dongsport.utils.NetUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.greenrobot.eventbus.EventBus;

public abstract  class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener{
	protected Context  context;
	protected SharedPreferences sp;
	protected SharedPreferences.Editor edit;
	protected Dialog progressDialog;
	protected  ThreadPoolManager threadPoolManager;
	/**
	 * These four values are read when the instance is constructed, before onCreate, so later
	 * changes to the stored user, city or sport are not seen here.
	 */
	public String uid = DongSportApp.getInstance().getSpUtil().getMyUserId();
	public String cityNameId = DongSportApp.getInstance().getSpUtil().getCityID();
	public String cityName = DongSportApp.getInstance().getSpUtil().getCityName();
	public String sportName =  DongSportApp.getInstance().getSpUtil().getSportName();
	/**
	 * Millisecond timestamps of the latest request, used only for the duration log.
	 */
	private long begin,end;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(null);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Cancelling the loading dialog, for example with the back key, finishes the whole
		// activity.
		progressDialog= BaseActivity.createLoadingDialog(this,null);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
				
			}
		});
		threadPoolManager =  DongSportApp.mApp.threadPoolManager;
		sp = DongSportApp.mApp.sp;
		context = this;
		DongSportApp.mApp.addActivity(this);
		// Must come after the sp assignment; editPutString and editPutBoolean reuse this one
		// editor.
		edit =  sp.edit();
		// The hooks run in this fixed order, so initView sees the layout and init sees the
		// prepared request and callbacks.
		setMyContentView();
		initView();
		initRequestVo();
		initDataCallback();
		init();
		initListener();
		
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press can hide the keyboard, and the press is still dispatched normally
        // afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
    /**
     * Returns true only when v is an EditText and the touch lies outside its window bounds, and
     * the strict comparisons make the edges count as outside. Example: for a field at left 100,
     * top 200, 300 wide and 50 high, a tap at (150, 220) keeps the keyboard open and a tap at
     * (100, 220) hides it.
     */
    public  boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    } 
	
	protected abstract void setMyContentView();
	
	
	protected abstract void initView(); 

	protected abstract void initRequestVo(); 
	
	protected abstract void initDataCallback(); 
	
	protected abstract void init();
	
	protected abstract void initListener();
	
	
	
	
	
	@Override
	public void onResume() {
		super.onResume();
		if (getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		MobclickAgent.onResume(this);
		ZhugeSDK.getInstance().disablePhoneNumber(true);
		ZhugeSDK.getInstance().disableAccounts(true);
	    ZhugeSDK.getInstance().init(getApplicationContext());
	}
	
	protected void closeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	protected void showProgressDialog() {
		// A new dialog is built only when none exists and the activity is not finishing, and the
		// title is reset on every call.
		if ( (!isFinishing())&& progressDialog ==null) {
			progressDialog = BaseActivity.createLoadingDialog(this, null);
		}
		progressDialog.setTitle(getString(R.string.loadTitle));
		progressDialog.show();
		
	}
	
	protected void showProgressDialog(String title) {
		if ( (!isFinishing())&& progressDialog ==null) {
			progressDialog = BaseActivity.createLoadingDialog(this, null);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	protected void editPutString(String key , String value){
		edit.putString(key,value);
		edit.commit();
	}
	protected void editPutBoolean(String key , Boolean value){
		edit.putBoolean(key,value);
		edit.commit();
	}
	
	public void getDataForServer(RequestVo vo,DataCallback<?> processData){
		begin = System.currentTimeMillis();
		Log.d("BaseFragmentActivity", "begin=="+begin);
		// Stored so the handler can read isShowToast; a later request replaces it.
		this.vo = vo;
		if (vo.isShowDialog()) {
			showProgressDialog();
		}
		// The handler binds to the Looper of the calling thread, so results arrive there while
		// BaseRunnble does the network work on the pool.
		BaseHandler h =new BaseHandler(processData);
		threadPoolManager.addTask(new BaseRunnble(h, vo));
	}
	private RequestVo vo;
	
	class  BaseHandler extends Handler{

		private  DataCallback callback;
		public BaseHandler(DataCallback processData) {
			callback =processData;
		}
		@Override
		public void handleMessage(Message msg) {
			closeProgressDialog();
			end = System.currentTimeMillis();
			Log.d("BaseFragmentActivity", "end=="+end+"=="+(end-begin));
			// 200 carries the response (a null response counts as a timeout), -1 means the request
			// failed and 0 means there is no connection. Toasts and EventTimeout appear only when
			// the stored request enables isShowToast.
			switch (msg.what) {
			case 200:
				if (msg.obj != null) {
					if (callback !=null) {
						callback.processData(msg.obj);
					}
				}else {
					if (vo!=null&&vo.isShowToast) {
						EventBus.getDefault().post(new EventTimeout());
					}
				}
				break;

			case -1:
				if (vo!=null&&vo.isShowToast) {
				LogUtils.toast(getApplicationContext(), "亲,获取数据失败了");
				EventBus.getDefault().post(new EventTimeout());
				}
				break;
			case 0:
				if (vo!=null&&vo.isShowToast) {
					LogUtils.toast(getApplicationContext(), "亲,无网络请检查网络连接");
				}

				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
		
		
	}
	
	class BaseRunnble implements Runnable{
		private   BaseHandler  h;
		private  RequestVo vo;
		
		public BaseRunnble( BaseHandler h,RequestVo vo) {
			this.h = h;
			this.vo = vo;
		}
		@Override
		public void run() {
			if (NetUtil.hasConnectedNetwork(getApplicationContext())) {
				try{
				Message msg = Message.obtain();
				msg.what = 200;
				// The match on "post" is exact and case-sensitive, so any other type, including
				// null, is sent as GET.
				if("post".equals(vo.getType())){
					msg.obj = (NetUtil.post(vo));
				}else{
					msg.obj = (NetUtil.get(vo));
				}
				h.sendMessage(msg);
			   }catch (Exception e) {
				e.printStackTrace();
				h.sendEmptyMessage(-1);
			  }
			}else{
				h.sendEmptyMessage(0);
			}
		}
	}
	
	/**
	 * The handler passes msg.obj unchanged through a raw type, so nothing checks it against T.
	 */
	public interface DataCallback<T>{
		/**
		 * 处理请求返回的数据
		 */
		 void processData (T result);
		
	}
	@Override
	protected void onDestroy() {
		// The open dialog is dismissed before destruction, and removeActivity undoes the
		// addActivity call made in onCreate.
		if (progressDialog != null&& progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		DongSportApp.mApp.removeActivity(this);
		super.onDestroy();
	}
}
