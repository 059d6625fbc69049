/*
 * Runs the settings screen: it closes, clears cached chat data and images after confirmation,
 * checks the installed version against a server version file and offers to download a new APK, and
 * logs out. The version check goes from a click, through getDataForServer with updateVo, into a
 * callback that stores verCode and verName and picks one of two dialogs. Logout opens the sport
 * screen, wipes the stored user fields and disconnects the RongIM chat client.
 */
package com.android.dongsport.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.Updata;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.UpdataParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.DataCleanManager;
import com.android.dongsport.utils.DownloadeManager;
import com.android.dongsport.utils.SavaDataUtils;
import com.android.dongsport.utils.SharePreferenceUtil;

import io.rong.imkit.RongIM;

/**
 * 设置界面
 *
 */
public class MySetActivity extends BaseActivity{
	private ImageView tv_myclose;
	private RequestVo updateVo;
	private DataCallback<?> updateCallback;
	/**
	 * Filled by each version-check response; verName is later shown in both version dialogs.
	 */
	private String verCode;
	private String verName;
	private TextView tv_myset_cleancache;
	/**
	 * Download location for the new APK, handed to DownloadeManager when the user accepts the
	 * update.
	 */
	private String downloadurl = "http://www.app-server.example:8080/apk/myapp.apk";
	private long cacheInfos;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_myclose: finish();
					break;
			case R.id.rl_myset_cleancache: showAlertClean();
					break;
			// A fresh callback is built on each click, so every check stores the newest server
			// values before deciding which dialog to show.
			case R.id.rl_myset_checkversion: getDataForServer(updateVo, new DataCallback<Updata>() {

                @Override
                public void processData(Updata data) {
                    MySetActivity.this.verCode = data.getVerCode();
                    MySetActivity.this.verName = data.getVerName();
                    try {
                        // An empty server version code shows no dialog at all, so the click then
                        // seems to do nothing.
                        if (!TextUtils.isEmpty(verCode)) {
                            PackageInfo packageInfo = MySetActivity.this.getPackageManager().getPackageInfo(MySetActivity.this.getPackageName(), 0);
                            String clientVersionCode =  packageInfo.versionCode + "";
                            // Both codes are compared as trimmed strings, so any difference means
                            // an update, even a lower server code. For example, server "13"
                            // against installed 12 shows the update dialog, and "12" against 12
                            // shows the up-to-date dialog.
                            if (!MySetActivity.this.verCode.trim().equals(clientVersionCode.trim())) {
                                showAlertDialog();
                            }else{
                            	showAlertDialog2();
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
					break;
			case R.id.tv_my_logout:
				// Logout finishes this screen first. It then deletes the saved user info and
				// blanks nick, avatar, user id, phone and token in shared preferences, so the app
				// no longer holds any login data.
				ActivityUtils.startActivityAndFinish(this,SportActivity.class);
				SavaDataUtils.deleteUserInfo();
				SharePreferenceUtil sputils = DongSportApp.getInstance().getSpUtil();
				sputils.setNick("");
				sputils.setHeadIcon("");
				sputils.setMyUserId("");
				sputils.setPhone("");
				sputils.setToken("");
				// getInstance can return null, for example when the chat client was never set up,
				// so disconnect is only called when an instance exists.
				if(RongIM.getInstance() != null){
					RongIM.getInstance().disconnect(false);
				}
				break;
		}
	}

	/**
	 * Tells the user they already have the latest version and names it with verName; the single
	 * button only dismisses the dialog.
	 */
	protected void showAlertDialog2() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String desc = "现在就是最新版本"+verName;
		builder.setMessage(desc);
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}

	/**
	 * Asks the user to confirm before clearing the cache. The clearing runs from the negative
	 * button and does five things: it cleans the internal cache, deletes the message database
	 * file, removes the user from the user DB, and sets the recent and message DB references held
	 * by the app to null.
	 */
	protected void showAlertClean() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String desc = "确定清除缓存，包括聊天记录和缓存的图片";
		builder.setMessage(desc);
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		builder.setNegativeButton("清空缓存数据", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DataCleanManager.cleanInternalCache(context);
				boolean result = DataCleanManager.cleanDatabaseByName(context,"/sdcard/dongsport/message.db");
				DongSportApp.getInstance().getUserDB().deleteUser();
				DongSportApp.getInstance().setmRecentDB(null);
				DongSportApp.getInstance().setmUserMsgDB(null);
				// Only a successful delete of the message database shows the toast and resets the
				// size label. If it fails, the other steps have already run but the label still
				// shows the old size.
				if(result){
					Toast.makeText(context,"清除缓存成功",Toast.LENGTH_SHORT).show();
					tv_myset_cleancache.setText("0.0B");
				}
			}
		});
		builder.show();
	}

	/**
	 * Offers the update named by verName. The positive button starts the APK download, and the
	 * negative button just closes the dialog.
	 */
	protected void showAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String desc = "检查到最新版本"+verName+",是否立即更新？";
		builder.setMessage(desc);
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setPositiveButton("立刻更新", new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The trailing slash lets DownloadeManager append the file name to the root of
				// external storage.
				String savePath = Environment.getExternalStorageDirectory() + "/";
				DownloadeManager downloadeManager = new DownloadeManager(context,"动网.apk",downloadurl,savePath);
				downloadeManager.showDownloadDialog();
				}
		});
		builder.show();
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.myset_activity);
	}
	
	@Override
	protected void initRequestVo() {
		// The version check runs without a progress dialog, and UpdataParse turns the response
		// into the Updata that the click callback reads.
		updateVo = new RequestVo("http://www.app-server.example:8080/apk/ver.json", context,null, new UpdataParse());
		updateVo.setShowDialog(false);
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void init() {
		tv_myclose = (ImageView) findViewById(R.id.tv_myclose);
		tv_myset_cleancache = (TextView) findViewById(R.id.tv_myset_cleancache);
		// The label starts with the size of the app's internal cache directory only, as formatted
		// by DataCleanManager.getDirSize.
		tv_myset_cleancache.setText(DataCleanManager.getDirSize(context.getCacheDir()));
	}

	@Override
	protected void initListener() {
		tv_myclose.setOnClickListener(this);
		// The logout, clear-cache and version-check rows are looked up here only to attach the
		// shared click handler, so no fields are kept for them.
		findViewById(R.id.tv_my_logout).setOnClickListener(this);
		findViewById(R.id.rl_myset_cleancache).setOnClickListener(this);
		findViewById(R.id.rl_myset_checkversion).setOnClickListener(this);
	}

}
