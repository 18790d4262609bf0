/*
 * Starts activities in several ways, all through startActivity(Context, Intent): by class, by
 * class name, with a Serializable bean, with map entries as extras, with a data URI, or for a
 * result. The course, document, exam and lecturer helpers set the extra keys their target screens
 * read.
 */
package com.solnelin.mlds.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.solnelin.mlds.business.course.bean.ScormCategoryBean;
import com.solnelin.mlds.business.course.view.CourseDetailActivity;
import com.solnelin.mlds.business.doc.bean.DocDetailBean;
import com.solnelin.mlds.business.doc.view.DocActivity;
import com.solnelin.mlds.business.home.bean.HomeLectureInfoBean;
import com.solnelin.mlds.business.home.view.LecturerInfoActivity;

import java.io.Serializable;
import java.util.Map;

/**
 * 界面跳转工具
 */
public class ActivityUtils {

	/** startActivity(Context, Class, Serializable) 传递对象所用的 key */
	public static final String SERIALIZE_KEY = "serializeEntity";

	public static void startActivity(Context context, Intent intent) {
		context.startActivity(intent);
	}

	public static void startActivity(Context context, Class<?> cls) {
		startActivity(context, new Intent(context, cls));
	}

	public static void startActivity(Context context, Class<?> cls, Serializable bean) {
		// The target screen reads the bean under SERIALIZE_KEY.
		startActivity(context, new Intent(context, cls).putExtra(SERIALIZE_KEY, bean));
	}

	/** map 中每一项作为 Serializable extra 传入 */
	public static void startActivity(Context context, Class<?> cls, Map<String, Object> map) {
		Intent intent = new Intent(context, cls);
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			// Each value must be Serializable, or the cast throws ClassCastException; a null map
			// throws NullPointerException.
			intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
		}
		startActivity(context, intent);
	}

	public static void startActivityWithData(Activity activity, Class<?> cls, Uri data) {
		startActivity(activity, new Intent(activity, cls).setData(data));
	}

	public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startActivityByClassName(Context context, String className) {
		startActivityByClassName(context, className, null);
	}

	public static void startActivityByClassName(Context context, String className, Bundle bundle) {
		// The class is looked up in the context's own package, and a null bundle adds no extras.
		Intent intent = new Intent().setClassName(context, className);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(context, intent);
	}

	public static void startCourseActivity(Activity activity, ScormCategoryBean bean, int position) {
		// The bean is passed through a static field, not the intent. It must be set before the
		// start, and it holds whatever value was set last.
		CourseDetailActivity.categoryBean = bean;
		startActivity(activity, new Intent(activity, CourseDetailActivity.class).putExtra("position", position));
	}

	public static void startDocActivity(Activity activity, DocDetailBean bean) {
		startActivity(activity, new Intent(activity, DocActivity.class).putExtra("detailBean", bean));
	}

	public static void startExamActivity(Context context, Serializable bean, Class<?> cls) {
		// cls picks the exam screen, which reads the bean under "detailBean", the same key
		// DocActivity uses.
		startActivity(context, new Intent(context, cls).putExtra("detailBean", bean));
	}

	public static void startLectureInfoActivity(Activity activity, HomeLectureInfoBean bean, int position) {
		startActivity(activity, new Intent(activity, LecturerInfoActivity.class)
				.putExtra("lectureInfo", bean).putExtra("position", position));
	}

	/**
	 * context must be an Activity; any other context throws ClassCastException.
	 */
	public static void finishActivity(Context context) {
		((Activity) context).finish();
	}
}
