/*
 * Turns a string into a square QR code bitmap. ZXing encodes the string into a BitMatrix using
 * UTF-8, each set module becomes an opaque black pixel, and every other pixel stays transparent.
 * Encoding failures reach the caller as WriterException.
 */
package com.android.dongsport.interfaces;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 生成二维码图片
 */
public class EncodingHandler {
	private static final int BLACK = 0xff000000;

	/**
	 * 把文字编码成边长为 widthAndHeight 像素的二维码
	 */
	public static Bitmap createQRCode(String str, int widthAndHeight) throws WriterException {
		Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
		// ZXing's default charset is ISO-8859-1, which cannot hold Chinese text.
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// Java zero-fills the array, so unset pixels are 0x00000000, transparent rather than
		// white.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					// The index is row-major: with width 200, the module at x=5, y=2 goes to
					// 2*200+5 = 405.
					pixels[y * width + x] = BLACK;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
