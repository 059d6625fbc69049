/*
 * Sets up every screen built on it: portrait only, no title bar, a hidden keyboard, music volume
 * keys, a loading dialog, and registration in the app's activity list, which onDestroy undoes.
 * Subclasses then set their content, request objects, callbacks, views and listeners in that
 * order. A request goes from getDataForServer to a BaseRunnble on the shared thread pool, which
 * fetches by GET or POST and sends a result code to a BaseHandler on the main looper. That handler
 * closes the dialog, then passes the reply to the DataCallback or reports the error.
 */
package com.android.dongsport.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.domain.EventTimeout;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.net.ThreadPoolManager;
import com.android.dongsport.utils.AES;
import com.android.dongsport.utils.LogUtils;
import com.android.dongsport.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the older screens. onCreate runs the subclass hooks in a fixed order, and
 * getDataForServer runs a request on the pool and reports back on the main thread through
 * BaseHandler.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
	protected Context context;
	protected SharedPreferences sp;
	protected SharedPreferences.Editor edit;
	protected Dialog progressDialog;
	protected ThreadPoolManager threadPoolManager;
	/** Read once, when the instance is built. */
	public String uid = DongSportApp.getInstance().getSpUtil().getMyUserId();
	public String cityNameId = DongSportApp.getInstance().getSpUtil().getCityID();
	public String cityName = DongSportApp.getInstance().getSpUtil().getCityName();
	public String sportName = DongSportApp.getInstance().getSpUtil().getSportName();
	/**
	 * One AES instance per activity, built from the key constants on AES.
	 */
	public AES aes = new AES(AES.AESKEY, AES.AesPublicKey);
	private RequestVo vo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// requestWindowFeature must run before any content view is set, so it comes ahead of
		// setMyContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		progressDialog = createLoadingDialog(this, null);
		// Cancelling the loading dialog, for example with the back key, closes the whole screen.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		// threadPoolManager, sp and edit are assigned before the subclass hooks run, so every hook
		// below can use them.
		threadPoolManager = DongSportApp.mApp.threadPoolManager;
		sp = DongSportApp.mApp.sp;
		edit = sp.edit();
		context = this;
		DongSportApp.mApp.addActivity(this);
		// Order matters: the content view comes first so init can find views, and request objects
		// exist before the callbacks, init and listeners that may use them.
		setMyContentView();
		initRequestVo();
		initDataCallback();
		init();
		initListener();
	}

	protected abstract void setMyContentView();

	protected abstract void initRequestVo();

	/** Not every screen has callbacks to set up (yuesport.create.YueVenueAMapActivity has none). */
	protected void initDataCallback() {
	}

	protected abstract void init();

	protected abstract void initListener();

	/** The loading dialog: a turning image over msg (or the layout's own text when msg is null). */
	public static Dialog createLoadingDialog(Context context, String msg) {
		View view = View.inflate(context, R.layout.dialog_custom, null);
		ImageView img = (ImageView) view.findViewById(R.id.img);
		img.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation));
		if (msg != null) {
			((TextView) view.findViewById(R.id.tipTextView)).setText(msg);
		}
		Dialog dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setCancelable(true);
		dialog.setContentView(view);
		return dialog;
	}

	protected void closeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected void showProgressDialog() {
		// The isFinishing guard keeps the dialog off a closing activity, and the isShowing check
		// stops a second request from calling show again.
		if (!isFinishing() && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * vo is kept so BaseHandler can read its isShowToast flag; a newer call replaces it.
	 */
	public void getDataForServer(RequestVo vo, DataCallback<?> processData) {
		this.vo = vo;
		if (vo.isShowDialog()) {
			showProgressDialog();
		}
		// Each request gets a new BaseHandler that carries that request's callback, and the fetch
		// runs off the main thread.
		threadPoolManager.addTask(new BaseRunnble(new BaseHandler(processData), vo));
	}

	/** Delivers on the main thread: 200 done (obj the parsed reply), -1 failed, 0 no network. */
	public class BaseHandler extends Handler {
		private DataCallback callback;

		public BaseHandler(DataCallback processData) {
			// Bound to the main looper, so callbacks and dialog changes run on the UI thread
			// whatever thread sends the message.
			super(Looper.getMainLooper());
			callback = processData;
		}

		@Override
		public void handleMessage(Message msg) {
			// Every outcome closes the dialog, even when another request is still running.
			closeProgressDialog();
			switch (msg.what) {
			case 200:
				// A 200 with a null body gets no callback; with toasts on, it only posts
				// EventTimeout, as a failure would.
				if (msg.obj != null) {
					if (callback != null) {
						callback.processData(msg.obj);
					}
				} else if (vo != null && vo.isShowToast) {
					EventBus.getDefault().post(new EventTimeout());
				}
				break;
			case -1:
				if (vo != null && vo.isShowToast) {
					LogUtils.toast(getApplicationContext(), "亲,获取数据失败了");
					EventBus.getDefault().post(new EventTimeout());
				}
				break;
			case 0:
				if (vo != null && vo.isShowToast) {
					LogUtils.toast(getApplicationContext(), "亲,无网络请检查网络连接");
				}
				break;
			default:
				break;
			}
		}
	}

	class BaseRunnble implements Runnable {
		private BaseHandler h;
		private RequestVo vo;

		BaseRunnble(BaseHandler h, RequestVo vo) {
			this.h = h;
			this.vo = vo;
		}

		@Override
		public void run() {
			// Connectivity is checked on the worker thread before each request; with no network,
			// code 0 is sent and nothing is fetched.
			if (NetUtil.hasConnectedNetwork(getApplicationContext())) {
				try {
					Message msg = Message.obtain();
					msg.what = 200;
					// A type of "post" chooses POST; any other value, null included, uses GET.
					msg.obj = "post".equals(vo.getType()) ? NetUtil.post(vo) : NetUtil.get(vo);
					h.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					h.sendEmptyMessage(-1);
				}
			} else {
				h.sendEmptyMessage(0);
			}
		}
	}

	public interface DataCallback<T> {
		/**
		 * 处理请求返回的数据
		 */
		void processData(T result);
	}

	@Override
	protected void onDestroy() {
		// The dialog is closed first so it does not outlive its window, and then the activity
		// leaves the app's list.
		closeProgressDialog();
		DongSportApp.mApp.removeActivity(this);
		super.onDestroy();
	}
}
