/*
 * Static lists of images waiting for upload and their temporary file paths, shared by every caller
 * in the process.
 */
package com.solnelin.mlds.business.community.controller;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 待上传的图片及其临时文件路径，界面关闭时清空
 */
public class UploadBitmap {

	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
	public static List<String> temp = new ArrayList<String>();
}
