/*
 * Gives fragments the same request flow as BaseActivity, but keeps it local: the loading dialog is
 * made lazily on first use, and each getDataForServer call builds its own main-looper Handler and
 * pool task. context is captured in onAttach, which the fragment lifecycle runs before
 * onCreateView runs the setup hooks.
 */
package com.android.dongsport.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.domain.EventTimeout;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.utils.LogUtils;
import com.android.dongsport.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the older fragments: onCreateView inflates setMyContentView() into rootView, then runs
 * initRequestVo, initDataCallback, init and setListeners. getDataForServer works as in
 * BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	protected Context context;
	protected View rootView;
	private Dialog progressDialog;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds rootView to the container
		// itself.
		rootView = inflater.inflate(setMyContentView(), container, false);
		initRequestVo();
		initDataCallback();
		init();
		setListeners();
		return rootView;
	}

	protected abstract int setMyContentView();

	protected abstract void initRequestVo();

	protected abstract void initDataCallback();

	protected abstract void init();

	protected abstract void setListeners();

	public void getDataForServer(final RequestVo vo, final DataCallback processData) {
		// With no activity attached, no dialog is shown, but the request still runs.
		if (vo.isShowDialog() && getActivity() != null) {
			if (progressDialog == null) {
				progressDialog = BaseActivity.createLoadingDialog(getActivity(), null);
			}
			progressDialog.show();
		}
		final Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Traced: a 200 with a body calls back. Otherwise, with toasts on, a null 200 only
				// posts EventTimeout, -1 shows a toast and posts it, and 0 only shows a toast.
				if (msg.what == 200 && msg.obj != null) {
					processData.processData(msg.obj);
				} else if (vo.isShowToast) {
					if (msg.what != 200) {
						// The toast uses the application object rather than the fragment's
						// context, which may be gone by the time the reply arrives.
						LogUtils.toast(DongSportApp.mApp, msg.what == 0 ? "亲,无网络请检查网络连接" : "亲,获取数据失败了");
					}
					if (msg.what != 0) {
						EventBus.getDefault().post(new EventTimeout());
					}
				}
			}
		};
		DongSportApp.mApp.threadPoolManager.addTask(new Runnable() {
			@Override
			public void run() {
				// With no network the task sends code 0 and returns without fetching.
				if (!NetUtil.hasConnectedNetwork(DongSportApp.mApp)) {
					handler.sendEmptyMessage(0);
					return;
				}
				try {
					Object obj = "post".equals(vo.getType()) ? NetUtil.post(vo) : NetUtil.get(vo);
					handler.obtainMessage(200, obj).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(-1);
				}
			}
		});
	}

	public interface DataCallback<T> {
		/**
		 * 处理请求返回的数据
		 */
		void processData(T result);
	}
}
