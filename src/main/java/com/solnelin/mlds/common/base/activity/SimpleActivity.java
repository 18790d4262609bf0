/*
 * Template base for most screens. onCreate sets the content view from getLayout, records its root
 * as baseView, then calls initView and initEvent in that order, so both can use baseView and
 * findViewById. setCommonTitle fills the shared title bar and routes the back image to onClick,
 * which finishes the screen.
 */
package com.solnelin.mlds.common.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.utils.ResourceUtils;

/**
 * 简单界面基类: onCreate 中加载 getLayout(), 然后依次调用 initView()、initEvent()
 */
public abstract class SimpleActivity extends BaseActivity implements View.OnClickListener {

	/** 界面之间传递的控制器 */
	public static SimpleControllerImpl controllerImpl;
	protected Activity mContext;
	/** getLayout() 的根视图 */
	protected View baseView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(getLayout());
		// android.R.id.content wraps the inflated layout, and child 0 is that layout's root.
		baseView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		initView();
		initEvent();
	}

	public abstract int getLayout();

	protected void initView() {
	}

	protected abstract void initEvent();

	public abstract SimpleControllerImpl getController();

	/**
	 * 通用标题栏: 显示传入的 titleShowName, 没有则显示 titleId 的文字; 返回键关闭界面
	 */
	protected void setCommonTitle(int titleId) {
		String name = getIntent().getStringExtra("titleShowName");
		// Example: titleShowName "News" shows News. A missing or empty value shows the string for
		// titleId.
		getTextView(R.id.common_activity_title_textview).setText(TextUtils.isEmpty(name) ? preStr(titleId) : name);
		findViewById(R.id.common_activity_backImage).setOnClickListener(this);
	}

	public String preStr(int resId) {
		return ResourceUtils.getString(resId);
	}

	protected TextView getTextView(int id) {
		return (TextView) findViewById(id);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_activity_backImage) {
			finish();
		}
	}

	/** 界面控制器 */
	public interface SimpleControllerImpl {
	}
}
