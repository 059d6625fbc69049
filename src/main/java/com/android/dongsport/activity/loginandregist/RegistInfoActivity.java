/*
 * Collects a nickname, a sex choice and an optional head picture after registration, then sends
 * them to the user-update service. init fills the form from a ThirdLogin passed in the intent
 * extra "data", or with a default nickname, and the listeners recolour the confirm button through
 * canNext as fields change. A picked or captured picture is decoded, rotated by its EXIF angle and
 * written to tempFile. On confirm, a non-empty tempFile is uploaded first and the returned name
 * becomes the logo sent by saveInfo; otherwise saveInfo runs directly, and a successful update
 * finishes with result 4353.
 */
package com.android.dongsport.activity.loginandregist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.loginandregist.ThirdLogin;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapStatusParse;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.ImageSelectAndUploadUtils;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.NameUtils;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.utils.PopupWindowUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistInfoActivity extends BaseActivity {

	/**
	 * Request codes passed to the picture pickers and matched again in onActivityResult.
	 */
	private static final int PHOTO_REQUEST_GALLERY = 2;
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
	private TextView tv_registinfo_ok;
	private ImageView iv_registinfo_img;
	private EditText et_registinfo_nick;
	private RadioGroup rg_registinfo_sex;
	/**
	 * Empty means no choice yet; "1" and "2" are the two values set from the radio group or the
	 * third-party gender.
	 */
	private String sex = "";
	private ThirdLogin thirdLogin;

	private PopupWindowUtils pUtils;
	/**
	 * Upload results are inserted at index 0, and saveInfo reads index 0, so the newest uploaded
	 * name is the one sent.
	 */
	private List<String> updataUrlList = new ArrayList<String>();
	/**
	 * Shared by camera capture, setPicToView (which overwrites it) and upLoad; a non-zero length
	 * is what tells onClick that a picture is waiting, and it is deleted after a parsed upload
	 * response.
	 */
	File tempFile = new File(Environment.getExternalStorageDirectory(),"dongsport.jpg");
	private String logo;
	
	/**
	 * 根据Uri获取文件的绝对路径
	 * @param context
	 * @param uri
	 */
	@SuppressLint("NewApi")
	private String getRealFilePath( final Context context, final Uri uri ) {
	    // A null result makes setPicToView return without touching the current picture.
	    if ( null == uri ) return null;
	    final String scheme = uri.getScheme();
	    String data = null;
	    // A URI without a scheme is treated as a plain file path.
	    if ( scheme == null )
	        data = uri.getPath();
	    else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
	        data = uri.getPath();
	    } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
	        // Content URIs are resolved through the DATA column; data stays null if the cursor is
	        // null, empty or lacks that column.
	        Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
	        if ( null != cursor ) {
	            if ( cursor.moveToFirst() ) {
	                int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
	                if ( index > -1 ) {
	                    data = cursor.getString( index );
	                }
	            }
	            cursor.close();
	        }
	    }
	    return data;
	}
	
	private void setPicToView(Uri uri) {
		if(uri!=null){
			String fileName =  getRealFilePath(context,uri);
			if(fileName==null){
				return;
			}
			// The angle is read from the source file before decoding, because the decoded bitmap
			// carries no EXIF data.
			int degree = readPictureDegree(fileName);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Halves each side, so a 4000×3000 photo decodes to 2000×1500, a quarter of the
			// pixels.
			options.inSampleSize = 2;
			Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
			if(bitmap==null){
				return;
			}
			bitmap = rotaingImageView(degree, bitmap);
			FileOutputStream b = null;
			try {
				b = new FileOutputStream(tempFile);
				// Quality 100 re-encodes the rotated bitmap into tempFile; in the camera case this
				// overwrites the source, which is safe only because it was already decoded.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
				b.flush();
				b.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Write errors are only printed above, so the preview is set only when the file
			// actually received bytes.
			if(tempFile.length()>0){	
				iv_registinfo_img.setImageBitmap(bitmap);
			}
		}
	}


	private void upLoad() {
		RequestParams params = new RequestParams();
		try {
			// The file is sent under the part name "upfile0" together with the current user id.
			params.put("uid", DongSportApp.getInstance().getSpUtil().getMyUserId());
			params.put("upfile0",tempFile);
		} catch (FileNotFoundException e1) {
			// The exception is only printed and the post below is still sent.
			e1.printStackTrace();
		}
		
		AsyncHttpClient client  = new AsyncHttpClient();
		client.post("http://api.app-server.example/v2/upload", params,new AsyncHttpResponseHandler() {

			private Dialog updateDialog;
			private String url;

			@Override
			public void onStart() {
				super.onStart();
				// The dialog is created and shown here and must be dismissed in both onSuccess and
				// onFailure.
				updateDialog = creatPregressDialog(RegistInfoActivity.this);
				
			}
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				super.onProgress(bytesWritten, totalSize);
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if(updateDialog!=null&& updateDialog.isShowing()){
					updateDialog.dismiss();
				}
				try {
					String data = new String(responseBody);
					JSONObject jsonObject;
					jsonObject = new JSONObject(data);
					Log.d("ImageSelectAndUploadUti", "resdata:"+jsonObject.optString("resData"));
					// resData is an array of per-file results; only items whose status is "1" are
					// used.
					JSONArray resData = jsonObject.getJSONArray("resData");
					String name;
					for (int i = 0; i < resData.length(); i++) {
						JSONObject item = resData.getJSONObject(i);
						String flag = item.getString("status");
						// 此张图片上传成功;
						if ("1".equals(flag)) {
							name = item.optString("name");
							url = item.getString("url");
							Log.d("MyActivity", "url:"+url);
							// saveInfo is called once for each successful item, each time using
							// the name just inserted at the front.
							updataUrlList.add(0,name);
							saveInfo();
						}

					}
					// Skipped when parsing throws, so tempFile then still holds the picture and
					// the next confirm uploads it again.
					tempFile.delete();
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				if(updateDialog!=null&& updateDialog.isShowing()){
					updateDialog.dismiss();
				}
				// On failure tempFile is kept, so pressing confirm again retries the upload.
				Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();

			}
		});

	
	}
	
	/**
	 * Shows the dialog before returning; because it cannot be cancelled with the back key, the
	 * caller is responsible for dismissing it.
	 */
	public static Dialog creatPregressDialog(Activity context) {
		View v = LayoutInflater.from(context).inflate(R.layout.myprogressbar,null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		ImageView img = (ImageView) v.findViewById(R.id.img);
		TextView tv = (TextView) v.findViewById(R.id.tipTextView);

		tv.setText("上传中");

		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
		// 使用ImageView显示动画
		img.startAnimation(hyperspaceJumpAnimation);

		Dialog loadingDialog = new Dialog(context,R.style.loading_dialog);// 创建自定义样式dialog
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		// Only the inner LinearLayout of the inflated view becomes the dialog content.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
		loadingDialog.show();
		return loadingDialog;
	}
	

	
	/**
	 * Rotation by 90 or 270 swaps the sides, so a 2000×1500 bitmap comes back as 1500×2000.
	 */
	private Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		//旋转图片 动作
		Matrix matrix = new Matrix();;
		matrix.postRotate(angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}
	/**
	 * 读取图片属性：旋转的角度
	 * @param path 图片绝对路径
	 * @return degree旋转的角度
	 */
	private int readPictureDegree(String path) {
	    // Stays 0 when the file cannot be read, when the tag is absent (defaulting to
	    // ORIENTATION_NORMAL), or for any orientation value other than the three rotations.
	    int degree  = 0;
	    try {
	            ExifInterface exifInterface = new ExifInterface(path);
	            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
	            switch (orientation) {
	                    case ExifInterface.ORIENTATION_ROTATE_90:
	                            degree = 90;
	                            break;
	                    case ExifInterface.ORIENTATION_ROTATE_180:
	                            degree = 180;
	                            break;
	                    case ExifInterface.ORIENTATION_ROTATE_270:
	                            degree = 270;
	                            break;
	            }
	    } catch (IOException e) {
	            e.printStackTrace();
	    }
	    return degree;
	}
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        // resultCode is not checked; the camera case always reads back tempFile, so
	        // setPicToView decodes whatever that file holds at this point.
	        switch (requestCode) {
	       
	        case PHOTO_REQUEST_TAKEPHOTO:
	            setPicToView(Uri.fromFile(tempFile));
	            break;
	        case PHOTO_REQUEST_GALLERY:
	            if (data != null) {
	                setPicToView(data.getData());
	            }
	            break;
	        default:
	            break;
	        }
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_registinfo_ok:
			// Repeats the two checks in canNext, but with toasts, because the button stays
			// clickable even when it is shown in gray.
			if(TextUtils.isEmpty(et_registinfo_nick.getText().toString().trim())){
				Toast.makeText(context, "还没填写昵称", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(sex)){
				Toast.makeText(context, "还没选择性别", Toast.LENGTH_SHORT).show();
				return;
			}
			// A picture waiting in tempFile is uploaded first, and saveInfo then runs from the
			// upload callback; otherwise the update is sent straight away.
			if(tempFile.length()>0){
				upLoad();
				
			}else{
				saveInfo();
			}
			break;
		case R.id.iv_registinfo_img:
			changeHeadIcon();
			break;

		default:
			break;
		}
	}
	
	private void saveInfo() {
		// Without an upload the logo is sent as an empty string.
		String logo_real = "";
		if(!updataUrlList.isEmpty()){
			logo_real = updataUrlList.get(0);
		}
		RequestVo requestVo = new RequestVo("http://api.app-server.example/v1/user/update" + ConstantsDongSport.SERVER_URL_add
				, context, ParamsMapUtils.userUpdate(context, DongSportApp.getInstance().getSpUtil().getMyUserId(),et_registinfo_nick.getText().toString().trim(), logo_real, sex, "", "", "", "", null, ""),new MapStatusParse());
		getDataForServer(requestVo, new DataCallback<Map<String, String>>() {

			@Override
			public void processData(Map<String, String> paramObject) {
				// A null map (no parsed response) produces no feedback at all.
				if(paramObject!=null){
					// Status "0" only shows the server message and leaves the form open; any other
					// status stores the nickname, clears the saved head icon and closes with
					// result 4353.
					if("0".equals(paramObject.get("status"))){
						Toast.makeText(context, paramObject.get("msg"), Toast.LENGTH_SHORT).show();

					}else{
						Toast.makeText(context, paramObject.get("msg"), Toast.LENGTH_SHORT).show();
						DongSportApp.getInstance().getSpUtil().setNick(et_registinfo_nick.getText().toString().trim());
						DongSportApp.getInstance().getSpUtil().setHeadIcon("");
						setResult(4353);
						finish();
					}
				}
				
			}
			
		});
	}
	/**
	 * A new popup is built on each tap, with the gallery and camera actions wired and the
	 * tv_pop_dw_photo option hidden.
	 */
	private void changeHeadIcon() {
		pUtils = new PopupWindowUtils();
		pUtils.showPopuWindows(this, iv_registinfo_img, R.layout.sc_selectimg_popup_layout);
		pUtils.setHeadViewText("更换头像");
		pUtils.getCustView().findViewById(R.id.tv_pop_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pUtils.dismiss();
			}
		});
		pUtils.getCustView().findViewById(R.id.tv_pop_phone_photo).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
	                    pUtils.dismiss();
	                    ImageSelectAndUploadUtils.selectPhotoFromPhone(RegistInfoActivity.this, PHOTO_REQUEST_GALLERY);
                    }
		});
		pUtils.getCustView().findViewById(R.id.tv_pop_dw_photo).setVisibility(View.GONE);
		pUtils.getCustView().findViewById(R.id.tv_pop_paizhao).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
	                    pUtils.dismiss();
	                    ImageSelectAndUploadUtils.takenPhoto(RegistInfoActivity.this, PHOTO_REQUEST_TAKEPHOTO);
                    }
		});
	}



	@Override
	protected void setMyContentView() {
		setContentView(R.layout.regist_info_activity);
	}

	@Override
	protected void init() {
		if(getIntent().hasExtra("data")){
			// The third-party profile, when present, pre-fills the avatar, the sex and the
			// nickname below.
			thirdLogin = (ThirdLogin) getIntent().getSerializableExtra("data");
		}
		tv_registinfo_ok = (TextView) findViewById(R.id.tv_registinfo_ok);
		iv_registinfo_img = (ImageView) findViewById(R.id.iv_registinfo_img);
		et_registinfo_nick = (EditText) findViewById(R.id.et_registinfo_nick);
		rg_registinfo_sex = (RadioGroup) findViewById(R.id.rg_registinfo_sex);
		if(thirdLogin!=null){
			ImageLoader.getInstance().displayImage(thirdLogin.getAvatarURL(),iv_registinfo_img,ImageLoadUtils.getDisplayNoRudioImageOptions(context));
			// Only the two exact gender strings preselect a button; any other value leaves sex
			// empty so the user must choose.
			if("男".equals(thirdLogin.getGender())){
				rg_registinfo_sex.check(R.id.rb_registinfo_sex1);
				sex ="1";
				canNext();
			}else if("女".equals(thirdLogin.getGender())){
				rg_registinfo_sex.check(R.id.rb_registinfo_sex2);
				sex ="2";
				canNext();
			}
			et_registinfo_nick.setText(NameUtils.getName(thirdLogin.getNickName(), DongSportApp.getInstance().getSpUtil().getMyUserId()));
		}else{
			// The default nickname is a fixed prefix followed by MD5.MD5 of the user id.
			et_registinfo_nick.setText("动友"+MD5.MD5(DongSportApp.getInstance().getSpUtil().getMyUserId()));
		}
	
	}

	@Override
	protected void initListener() {
		// Both views share the activity's onClick, which switches on the view id.
		tv_registinfo_ok.setOnClickListener(this);
		iv_registinfo_img.setOnClickListener(this);
		rg_registinfo_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_registinfo_sex1:
					sex="1";
					canNext();
					break;
				case R.id.rb_registinfo_sex2:
					sex="2";
					canNext();
					break;
				default:
					break;
				}
			}
		});
		et_registinfo_nick.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Re-evaluated after every edit, so clearing the nickname turns the button gray
				// again.
				canNext();
			}
		});
	}

	/**
	 * Changes only the button colour: gray3 while the nickname or sex is missing, base_color once
	 * both are filled.
	 */
	private void canNext() {
		if(TextUtils.isEmpty(et_registinfo_nick.getText().toString().trim())){
			tv_registinfo_ok.setTextColor(getResources().getColor(R.color.gray3));
			return;
		}
		if(TextUtils.isEmpty(sex)){
			tv_registinfo_ok.setTextColor(getResources().getColor(R.color.gray3));
			return;
		}
		tv_registinfo_ok.setTextColor(getResources().getColor(R.color.base_color));
	}

	@Override
	protected void initRequestVo() {
		
	}

	@Override
	protected void initDataCallback() {
		
	}

}
