/*
 * Holds process-wide state for the app. On creation it stores itself in a static field, builds a
 * table from single Unicode characters to drawable ids, opens the "config" preferences, and sets
 * up the thread pool, image loader, sound player and notification manager. Other code reaches it
 * through getInstance and then its lazily created helpers; most of those getters are synchronized,
 * so concurrent first calls create only one instance. Activities register and unregister
 * themselves in a list so exit and exit2 can finish them all, and exit2 also stops pooled tasks
 * and ends the process. showNotification posts a single ongoing status-bar entry that opens the
 * message screen.
 */
package com.android.dongsport;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.widget.RemoteViews;

import com.android.dongsport.db.RecentDB;
import com.android.dongsport.db.UserDB;
import com.android.dongsport.db.UserMessageDB;
import com.android.dongsport.net.ThreadPoolManager;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DongSportApp extends MultiDexApplication {
	
	/**
	 * Set in onCreate, so both this field and getInstance give null until the application object
	 * has been created.
	 */
	public static DongSportApp mApp;
	/**
	 * Preference file name for other code to use; nothing in this class opens it.
	 */
	public final static String SP_FILE_NAME = "push_msg_sp";
	
	private NotificationManager mNotificationManager;
	private Notification mNotification;
	private SharePreferenceUtil mSpUtil;
	private MediaPlayer mMediaPlayer;
	private RecentDB mRecentDB;
	private UserMessageDB mUserMsgDB;
	private UserDB mUserDB;
	
	public static final String API_KEY ="YOUR_API_KEY";
	public static final String SECRIT_KEY ="YOUR_SECRET_KEY";
			
	/**
	 * Not final, so any code can change this value at run time for every reader.
	 */
	public static  int  NUM=21;
	public static  final int  NUM_PAGE=3;
	
	/**
	 * The "config" preferences opened in onCreate, with one shared editor; changes made through
	 * edit are only stored once a caller commits or applies them.
	 */
	public SharedPreferences sp ;
	public SharedPreferences.Editor edit ;
	/**
	 * Plain LinkedList with no locking; addActivity, removeActivity and both exit loops all touch
	 * it directly.
	 */
	private List<Activity> mActivitys = new LinkedList<Activity>();
	
	public  ThreadPoolManager threadPoolManager=null;
	/**
	 * Insertion-ordered, so iterating it follows the order of the put calls in initFaceMap.
	 */
	private Map<String, Integer> mFaceMap = new LinkedHashMap<String, Integer>();
	public Object obj;

	/**
	 * Returns null rather than an empty map, which only happens before initFaceMap has run in
	 * onCreate, so callers must check for null.
	 */
	public Map<String, Integer> getFaceMap() {
		if(!mFaceMap.isEmpty()){
			return mFaceMap;
		}else {
			return null;
		}
	}

	/**
	 * Finds the name of the process running this code by matching its pid against the running app
	 * processes, and returns null when no entry matches.
	 */
	public static String getCurProcessName(Context context) {

		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
				.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		ApplicationInfo appInfo = this.getApplicationInfo();
		if (!appInfo.packageName.equals(getCurProcessName(getApplicationContext()))) {
			boolean isPushProcess = "io.rong.push".equals(getCurProcessName(getApplicationContext()));
		}
		
		mApp=this;

		// Filled once here; getFaceMap returns null until this has run.
		initFaceMap();
		// MODE_PRIVATE keeps the file readable only by this app.
		sp = getApplicationContext().getSharedPreferences("config",MODE_PRIVATE);
		edit=sp.edit();
		threadPoolManager=ThreadPoolManager.getInstance();
		initImageLoader(getApplicationContext());
		
		mSpUtil=new SharePreferenceUtil(DongSportApp.this);
		// If MediaPlayer.create fails and returns null here, getMediaPlayer tries to create the
		// player again on its next call.
		mMediaPlayer = MediaPlayer.create(this, R.raw.office);
		mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * Posts the ongoing status-bar entry under id 0, so each call replaces the previous entry
	 * instead of adding another; the message-notify setting from SharePreferenceUtil turns it off
	 * entirely.
	 */
	public void showNotification() {
		
		if(!mSpUtil.getMsgNotify()){
			return;
		}
		final Resources resources = getResources();
		String runingMsg=resources.getString(R.string.app_is_run_background);
		
		final long when = System.currentTimeMillis();
		mNotification = new Notification(R.drawable.ic_launcher, runingMsg, when);
		// Assigned rather than OR-ed, so ongoing is the only flag set, and the user cannot swipe
		// the entry away.
		mNotification.flags = Notification.FLAG_ONGOING_EVENT;
		
		// Custom layout holding the launcher icon, the user's nickname as title, the running
		// message as text, and a time view.
		final RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notify_status_bar_latest_event_view);
		contentView.setImageViewResource(R.id.icon, R.drawable.ic_launcher);
		contentView.setTextViewText(R.id.title,mSpUtil.getNick());
		contentView.setTextViewText(R.id.text, runingMsg);
		// setLong calls the method named "setTime" on the time view by reflection, passing the
		// same timestamp given to the Notification.
		contentView.setLong(R.id.time, "setTime", when);
		                   
		mNotification.contentView = contentView;
		
		// Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and updates it
		// instead of creating a new one; the target activity is named by a string, so renaming
		// that class is not caught at compile time.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent().setClassName(this, "com.android.dongsport.activity.sportcircle.MessageActivity"),
												PendingIntent.FLAG_UPDATE_CURRENT);
		mNotification.contentIntent=pendingIntent; 
		getNotificationManager().notify(0, mNotification);
	}
	
	
	/**
	 * Each key is one character built from a code point. toChars yields a surrogate pair above
	 * 0xFFFF, so 0x1F601 gives a two-char key while 0x270C gives a one-char key. Each key maps to
	 * one drawable, and a repeated key would overwrite the earlier entry.
	 */
	private void initFaceMap() {
		mFaceMap.put(new String(Character.toChars(0x1F601)), R.drawable.e_2);
		mFaceMap.put(new String(Character.toChars(0x1F602)), R.drawable.e_3);
		mFaceMap.put(new String(Character.toChars(0x1F604)), R.drawable.e_1);

		mFaceMap.put(new String(Character.toChars(0x1F60A)), R.drawable.e_5);
		mFaceMap.put(new String(Character.toChars(0x1F60B)), R.drawable.e_6);
		mFaceMap.put(new String(Character.toChars(0x1F60D)), R.drawable.e_8);
		mFaceMap.put(new String(Character.toChars(0x1F60E)), R.drawable.e_9);
		mFaceMap.put(new String(Character.toChars(0x1F60F)), R.drawable.e_10);


		mFaceMap.put(new String(Character.toChars(0x1F613)), R.drawable.e_4);
		mFaceMap.put(new String(Character.toChars(0x1F614)), R.drawable.e_7);
		mFaceMap.put(new String(Character.toChars(0x1F616)), R.drawable.e_11);
		mFaceMap.put(new String(Character.toChars(0x1F618)), R.drawable.e_12);


		mFaceMap.put(new String(Character.toChars(0x1F61C)), R.drawable.e_13);
		mFaceMap.put(new String(Character.toChars(0x1F621)), R.drawable.e_14);
		mFaceMap.put(new String(Character.toChars(0x1F622)), R.drawable.e_15);
		mFaceMap.put(new String(Character.toChars(0x1F624)), R.drawable.e_16);


		mFaceMap.put(new String(Character.toChars(0x1F62B)), R.drawable.e_17);
		mFaceMap.put(new String(Character.toChars(0x1F62D)), R.drawable.e_18);

		mFaceMap.put(new String(Character.toChars(0x1F630)), R.drawable.e_19);
		mFaceMap.put(new String(Character.toChars(0x1F631)), R.drawable.e_20);
		mFaceMap.put(new String(Character.toChars(0x1F632)), R.drawable.e_21);
		mFaceMap.put(new String(Character.toChars(0x1F634)), R.drawable.e_22);


		
		mFaceMap.put(new String(Character.toChars(0x270C)), R.drawable.e_23);
		mFaceMap.put(new String(Character.toChars(0x1F44C)), R.drawable.e_24);
		mFaceMap.put(new String(Character.toChars(0x1F44D)), R.drawable.e_25);
		mFaceMap.put(new String(Character.toChars(0x1F44E)), R.drawable.e_26);
		mFaceMap.put(new String(Character.toChars(0x1F44A)), R.drawable.e_27);
		mFaceMap.put(new String(Character.toChars(0x270A)), R.drawable.e_28);
		mFaceMap.put(new String(Character.toChars(0x1F446)), R.drawable.e_29);
		mFaceMap.put(new String(Character.toChars(0x1F447)), R.drawable.e_30);
		mFaceMap.put(new String(Character.toChars(0x1F44F)), R.drawable.e_31);
		mFaceMap.put(new String(Character.toChars(0x270B)), R.drawable.e_32);
		mFaceMap.put(new String(Character.toChars(0x1F4AA)), R.drawable.e_33);

		
		mFaceMap.put(new String(Character.toChars(0x1F42D)), R.drawable.e_34);
		mFaceMap.put(new String(Character.toChars(0x1F42E)), R.drawable.e_35);
		mFaceMap.put(new String(Character.toChars(0x1F42F)), R.drawable.e_36);
		mFaceMap.put(new String(Character.toChars(0x1F430)), R.drawable.e_37);
		mFaceMap.put(new String(Character.toChars(0x1F431)), R.drawable.e_38);
		mFaceMap.put(new String(Character.toChars(0x1F435)), R.drawable.e_39);
		mFaceMap.put(new String(Character.toChars(0x1F436)), R.drawable.e_40);
		mFaceMap.put(new String(Character.toChars(0x1F437)), R.drawable.e_41);
		mFaceMap.put(new String(Character.toChars(0x1F438)), R.drawable.e_42);
		mFaceMap.put(new String(Character.toChars(0x1F439)), R.drawable.e_43);
		mFaceMap.put(new String(Character.toChars(0x1F43B)), R.drawable.e_44);
		mFaceMap.put(new String(Character.toChars(0x1F43C)), R.drawable.e_45);



		mFaceMap.put(new String(Character.toChars(0x1F48B)), R.drawable.e_46);
		mFaceMap.put(new String(Character.toChars(0x2764 )), R.drawable.e_47);
		mFaceMap.put(new String(Character.toChars(0x1F494)), R.drawable.e_48);
		mFaceMap.put(new String(Character.toChars(0x1F48A)), R.drawable.e_49);

		
		mFaceMap.put(new String(Character.toChars(0x2600 )), R.drawable.e_50);
		mFaceMap.put(new String(Character.toChars(0x1F319)), R.drawable.e_51);
		mFaceMap.put(new String(Character.toChars(0x1F31F)), R.drawable.e_52);
		mFaceMap.put(new String(Character.toChars(0x26A1)), R.drawable.e_53);
		mFaceMap.put(new String(Character.toChars(0x1F389)), R.drawable.e_54);
		mFaceMap.put(new String(Character.toChars(0x1F357)), R.drawable.e_55);
		mFaceMap.put(new String(Character.toChars(0x1F37A)), R.drawable.e_56);
		mFaceMap.put(new String(Character.toChars(0x1F4B0)), R.drawable.e_57);
		mFaceMap.put(new String(Character.toChars(0x1F4A3)), R.drawable.e_58);
		mFaceMap.put(new String(Character.toChars(0x1F6AB)), R.drawable.e_59);
		mFaceMap.put(new String(Character.toChars(0x3299)), R.drawable.e_60);

	}
	
	/**
	 * Fetches the manager lazily if onCreate has not set it yet; unlike the other getters this one
	 * is not synchronized.
	 */
	public NotificationManager getNotificationManager(){
		if(mNotificationManager==null){
			mNotificationManager= (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return mNotificationManager;
	}
	
	/**
	 * Recreates the same R.raw.office player that onCreate makes; synchronized so two threads
	 * cannot both create one.
	 */
	public synchronized MediaPlayer getMediaPlayer(){
		if(mMediaPlayer==null){
			mMediaPlayer = MediaPlayer.create(this, R.raw.office);
		}
		return mMediaPlayer;
	}
	
	/**
	 * Returns whatever onCreate stored, which is null before then.
	 */
	public static synchronized DongSportApp getInstance() {
		return mApp;
	}
	
	/**
	 * Fallback creation for any call made while mSpUtil is still null.
	 */
	public synchronized SharePreferenceUtil getSpUtil() {
		if(mSpUtil==null){
			mSpUtil=new SharePreferenceUtil(DongSportApp.this);
		}
		return mSpUtil;
	}

	/**
	 * The chat databases are opened when first asked for; setting one to null (on logout) opens it
	 * again for the next user.
	 */
	public synchronized RecentDB getRecentDB() {
		if (mRecentDB == null) {
			mRecentDB = new RecentDB(this);
		}
		return mRecentDB;
	}

	public synchronized void setmRecentDB(RecentDB recentDB) {
		mRecentDB = recentDB;
	}

	/**
	 * Same lazy pattern as getRecentDB; after setmUserMsgDB(null), the next call opens a new
	 * database.
	 */
	public synchronized UserMessageDB getUserMessageDB() {
		if (mUserMsgDB == null) {
			mUserMsgDB = new UserMessageDB(this);
		}
		return mUserMsgDB;
	}

	public synchronized void setmUserMsgDB(UserMessageDB userMsgDB) {
		mUserMsgDB = userMsgDB;
	}

	/**
	 * Opened lazily like the others, but this class has no setter for it, so once created it stays
	 * for the life of the process.
	 */
	public synchronized UserDB getUserDB() {
		if (mUserDB == null) {
			mUserDB = new UserDB(this);
		}
		return mUserDB;
	}

	/**
	 * Configures the shared ImageLoader: worker threads run at NORM_PRIORITY - 2 (5 - 2 = 3),
	 * memory holds one cached size per image, disk files are named by MD5, the disk cap is 50 *
	 * 1024 * 1024 = 52,428,800 bytes, and LIFO order makes the most recently queued images load
	 * first.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024) // 50 Mb
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
		
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Callers must pair this with removeActivity, or finished activities stay referenced in the
	 * list.
	 */
	public void addActivity(Activity activity) {
		mActivitys.add(activity);
	}
	

	/**
	 * 返回当前应用打开的Activity个数
	 */
	public int getActivityCount() {
		return mActivitys.size();
	}

	/**
	 * 从该应用Activity列表中移除一个Activity
	 */
	public void removeActivity(Activity activity) {
		mActivitys.remove(activity);
	}

	/**
	 * 把应用的所有Activity都关闭
	 */
	public void exit() {
		// The list is not cleared afterwards, so each entry stays until its activity calls
		// removeActivity.
		for (Activity itemActivity : mActivitys) {
			itemActivity.finish();
		}
	}

	/**
	 * threadPoolManager is only set in onCreate, so calling this before then throws
	 * NullPointerException at stopAllTask.
	 */
	public void exit2() {
		for (Activity itemActivity : mActivitys) {
			itemActivity.finish();
		}
		
		threadPoolManager.stopAllTask();
		
		// API level 10 and below leave through System.exit, while newer levels kill this pid
		// directly.
		if (Build.VERSION.SDK_INT <= 10) {
			// android 2.3之前
			System.exit(0);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * Crash handler that writes every Build field as a "name--value" line, followed by the stack
	 * trace, into log.txt at the external storage root, and then kills the process.
	 */
	private class MyExecptionHandler implements Thread.UncaughtExceptionHandler {

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {

			StringWriter stringWriter = null;
			PrintWriter printWriter = null;
			
			FileOutputStream fos = null;
			
			try {
				stringWriter = new StringWriter();
				printWriter = new PrintWriter(stringWriter);

				// field.get(null) reads each field as a static field, with no instance.
				for (Field field : Build.class.getDeclaredFields()) {
					stringWriter.write(field.getName() + "--"+ field.get(null) + "\n"); 
				}

				ex.printStackTrace(printWriter);

				// 规定错误日志写入路径
				File file = new File(Environment.getExternalStorageDirectory(),"log.txt");
				// Opened without the append flag, so each crash replaces the previous log.
				fos = new FileOutputStream(file);
				
				fos.write(stringWriter.toString().getBytes());

				// 系统强制退出
				android.os.Process.killProcess(android.os.Process.myPid());
				
			} catch (Exception e) {
				// If anything throws before the kill call, execution lands here and the handler
				// returns without ending the process.
				e.printStackTrace();
			}finally{
				try {
					if(printWriter!=null){
						printWriter.close();
					}
					if(fos!=null){
						fos.close();
					}
					if(stringWriter!=null){
						stringWriter.close();
					}
				} catch (IOException e) { 
					e.printStackTrace();
				}
			}
		}

	}

}
