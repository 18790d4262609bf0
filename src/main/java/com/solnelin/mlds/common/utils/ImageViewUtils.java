/*
 * Blurs a bitmap cheaply. small shrinks it eightfold and BoxBlurFilter averages each pixel over a
 * 7-pixel window, first along rows and then along columns. big enlarges the result by eight again,
 * so the blur runs on about 1/64 of the pixels. Sizes do not round-trip exactly: a width of 100
 * becomes 12 and then 96.
 */
package com.solnelin.mlds.common.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.solnelin.mlds.business.main.ZXYApplication;

/**
 * 图片缩放与模糊: 先 small 缩小, 模糊, 再 big 放大回来
 */
public class ImageViewUtils {

	private static final float SCALE = 8f;
	private static final int RADIUS = 3;

	public static Bitmap small(Bitmap bitmap) {
		return scale(bitmap, 1 / SCALE);
	}

	public static Bitmap big(Bitmap bitmap) {
		return scale(bitmap, SCALE);
	}

	private static Bitmap scale(Bitmap bitmap, float s) {
		// Each side is truncated and kept at least 1 pixel, since a bitmap cannot have a zero
		// size: a width of 5 times 1/8 is 0.625, which becomes 1.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * s)),
				Math.max(1, (int) (bitmap.getHeight() * s)), true);
	}

	/** 横竖两遍均值模糊 */
	public static Drawable BoxBlurFilter(Bitmap bmp) {
		int w = bmp.getWidth(), h = bmp.getHeight();
		int[] in = new int[w * h], out = new int[w * h];
		bmp.getPixels(in, 0, w, 0, 0, w, h);
		// The first pass blurs rows into a transposed out. The second blurs the rows of that
		// transpose, which are the original columns, and transposes back, so in ends up in the
		// original row-major layout.
		blur(in, out, w, h);
		blur(out, in, h, w);
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(in, 0, w, 0, 0, w, h);
		return new BitmapDrawable(ZXYApplication.skinResources, result);
	}

	/** 对每行求均值, 结果转置写入 out (第二遍即成竖向) */
	private static void blur(int[] in, int[] out, int w, int h) {
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// The window runs from x-3 to x+3, clamped to the row, and n counts only the
				// pixels present: at x=0 it averages 4 pixels, in the middle 7.
				for (int i = Math.max(0, x - RADIUS); i <= Math.min(w - 1, x + RADIUS); i++, n++) {
					int p = in[y * w + i];
					// Alpha uses an unsigned shift so that 255 is not read as -1; channels are
					// summed apart because averaging packed ints would carry between them.
					a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
				}
				// Writing at x*h+y stores the row result transposed, with h as the new row length.
				out[x * h + y] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
			}
		}
	}
}
