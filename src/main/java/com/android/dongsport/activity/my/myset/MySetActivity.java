/*
 * Settings screen that shows the cache size and the bound phone, and handles logout, cache
 * clearing, phone binding, password setup and app updates. The version check fetches a JSON file
 * parsed into Updata and compares its code with the installed versionCode. If they differ, a
 * dialog offers to download the package. On API 26 and above, installing first requires the
 * unknown-sources permission, and the settings page for it returns through onActivityResult to
 * downloadApk. The phone label doubles as state: its placeholder text decides which binding screen
 * opens and whether password setup is allowed.
 */
package com.android.dongsport.activity.my.myset;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.SetLoginPasswordActivity;
import com.android.dongsport.activity.SportActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.preorder.Updata;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.UpdataParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.DataCleanManager;
import com.android.dongsport.utils.DownloadTool;
import com.android.dongsport.utils.DownloadeManager;
import com.android.dongsport.utils.SavaDataUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.nostra13.universalimageloader.utils.L;

/**
 * 个人设置界面
 */
public class MySetActivity extends BaseActivity {
	private static final String TAG = "MySetActivity";
	/**
	 * Used both by the DownloadeManager in the update dialog and by each downloadApk call.
	 */
	private String downloadurl = "http://www.service.example/apk/myapp.apk";
	
	private ImageView tv_myclose;
	private RelativeLayout rl_myset_login_psd;
	private TextView tv_myset_cleancache;

	private RequestVo updateVo;
	/**
	 * Filled by the version-check callback and read later by the two result dialogs.
	 */
	private String verCode;
	private String verName;
	private TextView bPhoneNum;
	
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.myset_activity);
	}

	@Override
	protected void init() {

		tv_myclose = (ImageView) findViewById(R.id.tv_myclose);
		tv_myset_cleancache = (TextView) findViewById(R.id.tv_myset_cleancache);
		// Computed once here from the cache directory; after clearing it is only reset to "0.0B",
		// not measured again.
		tv_myset_cleancache.setText(DataCleanManager.getDirSize(context.getCacheDir()));
		rl_myset_login_psd = (RelativeLayout) findViewById(R.id.rl_myset_login_psd);
		bPhoneNum = (TextView) findViewById(R.id.tv_myset_band);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshed on every resume so the label shows the stored phone after a binding screen
		// returns. The "未绑定" placeholder is the text onClick compares against.
		if(!TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getPhone()))
		bPhoneNum.setText(DongSportApp.getInstance().getSpUtil().getPhone());
		else bPhoneNum.setText("未绑定");
	}
	
	@Override
	protected void initListener() {

		tv_myclose.setOnClickListener(this);
		//退出登录按钮
		findViewById(R.id.tv_my_logout).setOnClickListener(this);
		// 清除缓存
		findViewById(R.id.rl_myset_cleancache).setOnClickListener(this);
		// 检查版本更新
		findViewById(R.id.rl_myset_checkversion).setOnClickListener(this);
		// 绑定手机号
		findViewById(R.id.rl_myset_band).setOnClickListener(this);
		// 关于
		findViewById(R.id.rl_myset_about).setOnClickListener(this);
		//绑定手机
		findViewById(R.id.rl_myset_band).setOnClickListener(this);
		rl_myset_login_psd.setOnClickListener(this);
	}

	@Override
	protected void initDataCallback() {
		
	}

	@Override
	protected void initRequestVo() {
		// Built once with no parameters and reused for every version check.
		updateVo = new RequestVo("http://www.service.example/apk/ver.json", context, null,
				new UpdataParse());
		updateVo.setShowDialog(false);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.rl_myset_cleancache:// 清除缓存
			showAlertClean();
			break;
		case R.id.tv_my_logout:// 退出登录按钮
			// Logout opens SportActivity and finishes this screen, then deletes the saved user
			// info and blanks the nickname, head icon, user id, phone, token and sex in
			// preferences.
			ActivityUtils.startActivityAndFinish(this, SportActivity.class);
			SavaDataUtils.deleteUserInfo();
			SharePreferenceUtil spUtil = DongSportApp.getInstance().getSpUtil();
			spUtil.setNick("");
			spUtil.setHeadIcon("");
			spUtil.setMyUserId("");
			spUtil.setPhone("");
			spUtil.setToken("");
			DongSportApp.getInstance().getSpUtil().setSex("");
			break;
		case R.id.rl_myset_checkversion:// 检查版本更新
			getDataForServer(updateVo, new DataCallback<Updata>() {

				public void processData(Updata updata) {
					verCode = updata.getVerCode();
					verName = updata.getVerName();
					try {
						// The installed versionCode becomes a string and is compared as trimmed
						// text. Server "12" against installed 12 shows the up-to-date dialog; "11"
						// or "13" shows the update prompt. An empty verCode shows no dialog at
						// all.
						if (!TextUtils.isEmpty(verCode)) {
							String versionName = getPackageManager().getPackageInfo(
									getPackageName(), 0).versionCode + "";
							if (!verCode.trim().equals(versionName.trim())) {
								// 更新
								showAlertDialog();		
									
							} else {// 已经是最新版本
								showAlertDialog2();
							}
						}
					} catch (PackageManager.NameNotFoundException e) {
						L.i("getPackageInfo err = " + e.getMessage());
					}

				}

			});
			break;

		case R.id.rl_myset_band:// 绑定手机号
			// Unbound: BandPhoneActivity opens with request code 0, and its result is handled in
			// onActivityResult. Bound: the change screen opens with no result.
			if(bPhoneNum.getText().toString().equals("未绑定")){
				ActivityUtils.startActivityForResult(this,BandPhoneActivity.class,
						0);
			}else {
				ActivityUtils.startActivity(this, ChangeBandPhoneActivity.class);
			}
			break;
		case R.id.rl_myset_about:// 关于
			ActivityUtils.startActivity(this, AboutDNetActivity.class);
			break;
		case R.id.rl_myset_login_psd:// 设置登录密码
			// Password setup needs a bound phone, checked through the same label text.
			if(bPhoneNum.getText().toString().equals("未绑定")){
				Toast.makeText(this, "请绑定手机号，再设置登录密码！", Toast.LENGTH_SHORT).show();
			}else {
				ActivityUtils.startActivity(this, SetLoginPasswordActivity.class);
			}
			break;
		case R.id.tv_myclose://返回
			finish();
			break;
		}
	}
	protected void showAlertDialog2(){
				AlertDialog.Builder builder = new AlertDialog.Builder(MySetActivity.this);
				builder.setMessage("现在就是最新版本" + verName);
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {

					}
				});
				
				builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.show();
				
	}
	protected void showAlertClean(){
		
				AlertDialog.Builder builder = new AlertDialog.Builder(MySetActivity.this);
				builder.setMessage("确定清除缓存，包括聊天记录和缓存的图片");
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						
					}
				});
				builder.setNegativeButton("清空缓存数据", new android.content.DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the label is reset to "0.0B"; the size is not measured again.
						DataCleanManager.cleanInternalCache(context);
						DataCleanManager.cleanInternalCache(context);
						tv_myset_cleancache.setText("0.0B");
					}
				});
				builder.show();
			}
	protected void showAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MySetActivity.this);
		builder.setMessage("检查到最新版本" + verName + ",是否立即更新？");
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

			}
		});
		builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setPositiveButton("立刻更新", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// The download dialog saves "update.apk" into the external storage root.
				// installProcess runs right after showDownloadDialog returns, without waiting for
				// that download.
				String sdcard = Environment.getExternalStorageDirectory() + "/";
				DownloadeManager manager = new DownloadeManager(context, "update.apk", downloadurl, sdcard,false);
				manager.showDownloadDialog();
				installProcess();

			}

		});
			
		builder.show();
	}


	/**
	 * On API 26 and above, canRequestPackageInstalls decides the path: without the permission a
	 * dialog leads to the settings page, with it downloadApk runs. Below 26, downloadApk runs
	 * directly.
	 */
	private void installProcess() {

		boolean haveInstallPermission;

		//先获取是否有安装未知来源应用的权限
		if (Build.VERSION.SDK_INT >= 26) {
			haveInstallPermission = getPackageManager().canRequestPackageInstalls();
			if (!haveInstallPermission) {//没有权限

				// 弹窗，并去设置页面授权
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("安装应用需要打开未知来源权限，请去设置中开启权限");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {


						if (Build.VERSION.SDK_INT >= 26) {
							get_newPermission();
						}

					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
			}else {//有了权限

				//开启安装应用程序
				ToastUtils.showShortToast(this,"有权限，开始安装应用程序");
				downloadApk();
			}

		} else {

			ToastUtils.showShortToast(this,"有权限，开始安装应用程序");
			downloadApk();


		}

	}
 	@RequiresApi(api = Build.VERSION_CODES.O)
	public void get_newPermission(){
		// Opens the unknown-sources settings page for this package; the result comes back with
		// request code 10086.
		Uri packageURI = Uri.parse("package:"+getPackageName());
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
		startActivityForResult(intent, 10086);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10086 starts downloadApk whatever resultCode the settings page returns.
		if (requestCode == 10086){ //开启权限
			Log.d(TAG, "onActivityResult:有权限，开始下载安装应用程序=== "+downloadurl);
			downloadApk();//下载apk并安装
		}else if (requestCode==0&&resultCode==111111){
			Toast.makeText(MySetActivity.this,"绑定成功",Toast.LENGTH_SHORT).show();
			Log.d("----MySetActivity",data.getStringExtra("phoneNum"));
			bPhoneNum.setText(data.getStringExtra("phoneNum"));
		}else if (requestCode == 0) {
			startActivity(new Intent(MySetActivity.this,MySetActivity.class));
			finish();
		}

	}

	/**
	 * Each call creates a new DownloadTool and runs it on downloadurl.
	 */
	public void downloadApk() {
			DownloadTool downloadTool= new DownloadTool(MySetActivity.this);
			downloadTool.execute(downloadurl);
		}

}
