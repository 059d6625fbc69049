/*
 * Lays out a 720-pixel-wide share image on white: a name heading, optional wrapped text and an
 * optional picture scaled to the inner width, separated by 30-pixel gaps. create first measures
 * each block to size the bitmap, then draws the blocks in the same order by moving the canvas
 * origin. It writes the result as a full-quality JPEG to a fixed path and only logs a write
 * failure. ysBitmap separately recompresses a bitmap.
 */
package com.android.dongsport.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/**
 * 分享动态用的图片: 昵称、动态文字和配图画成一张图, 存为 /sdcard/issue.jpg.
 */
public class CreatImageUtils {

	private static final String PATH = "/sdcard/issue.jpg";
	private static final int WIDTH = 720;
	private static final int PADDING = 30;

	/** 文字 + 图片 */
	public static Bitmap getTextAndImage(Context context, Bitmap bitmap, String content, String nickName) {
		return create(bitmap, content, nickName);
	}

	/** 只有图片 */
	public static Bitmap getImage(Context context, Bitmap bitmap, String nickName) {
		return create(bitmap, null, nickName);
	}

	/** 只有文字 */
	public static Bitmap getTextImage(Context context, String content, String nickName) {
		return create(null, content, nickName);
	}

	/** 压缩: JPEG 质量从80起每次降10, 直到不超过512KB */
	public static Bitmap ysBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 80;
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		// Size is compared in whole kilobytes, so 512.9 KB counts as 512 and stops the loop. The
		// loop also stops at quality 10 even if the image is still larger.
		while (baos.toByteArray().length / 1024 > 512 && options > 10) {
			baos.reset();
			options -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		byte[] bytes = baos.toByteArray();
		// Returns a new bitmap decoded from the final JPEG, so the quality loss shows in its
		// pixels; the input bitmap is left untouched.
		return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	private static Bitmap create(Bitmap image, String content, String nickName) {
		// 720 minus two 30-pixel paddings leaves 660 pixels, the width of every block.
		int inner = WIDTH - 2 * PADDING;
		TextPaint namePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		namePaint.setTextSize(34);
		namePaint.setColor(Color.parseColor("#44cce8"));
		TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(30);
		textPaint.setColor(Color.parseColor("#333333"));
		StaticLayout name = new StaticLayout(nickName + " 的动态", namePaint, inner, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
		StaticLayout text = content == null ? null
				: new StaticLayout(content, textPaint, inner, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0f, false);
		// Scales the picture to the inner width while keeping its aspect ratio; 1000×500 becomes
		// 660×330. max(1, width) avoids dividing by zero.
		int imageHeight = image == null ? 0 : image.getHeight() * inner / Math.max(1, image.getWidth());
		// Each block adds its height plus a gap after it; with no text and no image the total is
		// 30 + name height + 30.
		int height = PADDING + name.getHeight() + PADDING + (text == null ? 0 : text.getHeight() + PADDING)
				+ (image == null ? 0 : imageHeight + PADDING);
		// RGB_565 has no alpha channel and uses 16 bits per pixel.
		Bitmap result = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(Color.WHITE);
		canvas.translate(PADDING, PADDING);
		name.draw(canvas);
		// Each translate moves the origin below the block just drawn, so the drawing order must
		// match the order of the height sum.
		canvas.translate(0, name.getHeight() + PADDING);
		if (text != null) {
			text.draw(canvas);
			canvas.translate(0, text.getHeight() + PADDING);
		}
		if (image != null) {
			// Stretches the picture into inner × imageHeight at the current origin.
			canvas.drawBitmap(image, null, new Rect(0, 0, inner, imageHeight), null);
		}
		try {
			// The file is overwritten on each call, so only the latest image remains at this path.
			FileOutputStream out = new FileOutputStream(PATH);
			result.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (Exception e) {
			LogUtils.e("CreatImageUtils", e.getMessage());
		}
		return result;
	}
}
