/*
 * Shows the user's QR code. It takes the "data" extra from the launching intent, drops its first
 * two characters, encrypts the rest with the shared AES instance and draws it as a 350-pixel QR
 * bitmap; the close button finishes the screen.
 */
package com.android.dongsport.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.interfaces.EncodingHandler;
import com.android.dongsport.utils.AES;
import com.google.zxing.WriterException;

/**
 * [显示我的二维码]
 * 
 */
public class CodeConfindActivity extends BaseActivity {

	/**
	 * A single static instance, built from constants on AES and shared by every instance of this
	 * screen.
	 */
	public static AES aes = new AES(AES.AESKEY,
			AES.AesPublicKey);
	private TextView tv_no_right_title;
	private ImageView im_order_code;

	@Override
	protected void initRequestVo() {

	}

	@Override
	protected void initDataCallback() {

	}

	@Override
	protected void init() {
		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
		tv_no_right_title.setText("我的二维码");
		im_order_code = (ImageView) findViewById(R.id.im_order_code);
		String text = getIntent().getStringExtra("data");
		try {
			// Null or blank text only shows a toast. Text must have at least two characters,
			// because substring(2) on a one-character value throws an exception that the
			// WriterException catch does not handle.
			if (null != text && text.trim().length() > 0) {
				// 去掉前两个字符后加密生成二维码
				text = text.substring(2);
				text = aes.encryptCodeString(text);
				Bitmap qrCodeBitmap;
				qrCodeBitmap = EncodingHandler.createQRCode(text, 350);
				im_order_code.setImageBitmap(qrCodeBitmap);
			} else {
				Toast.makeText(this, "Text can not be empty", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (WriterException e) {
			// A QR encoding failure is only printed, and the image stays empty.
			e.printStackTrace();
		}
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tv_no_right_myclose:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.order_code_activity);
	}
}
