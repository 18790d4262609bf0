/*
 * Shows the user's collections as fragment pages in a pager whose tab strip is hidden. initEvent
 * builds the fragment adapter from the package name and three array resources, then passes the
 * activity to BaseTabsPager as its TabsPagerCallBack, whose setAdapter returns that adapter; the
 * page-change listener gets the same fragments. A static flag, isRefsh, lets other code ask for a
 * reload: on resume, if it is true, it is cleared and each PersonDocFragment and
 * PersonCourseFragment page reloads its list.
 */
package com.solnelin.mlds.business.person.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.base.adapter.BaseFragmentPagerAdapter;
import com.solnelin.mlds.common.base.fragment.SimpleFragment;
import com.solnelin.mlds.common.base.model.tabfragment.SimpleFragmentPagerAdapter;
import com.solnelin.mlds.common.base.model.tabfragment.SimpleTabBean;
import com.solnelin.mlds.common.base.view.pager.BaseTabsPager;
import com.solnelin.mlds.common.base.view.pager.CarchPagerListener;
import com.solnelin.mlds.common.base.view.pager.TabsPagerCallBack;
import com.solnelin.mlds.common.utils.ActivityUtils;

/**
 * 我的收藏
 */
public class PersonCollectActivity extends SimpleActivity implements TabsPagerCallBack {

	private ImageView back_btn;
	private TextView title_textview;
	private SimpleFragmentPagerAdapter tabAdapter;

	/**
	 * Static so another screen can set it; it is shared by all instances of this activity.
	 */
	public static Boolean isRefsh;

	@Override
	public int getLayout() {
		return R.layout.main_activity_person_collection;
	}

	@Override
	protected void initView() {
		// Cleared when the view is built, so a flag left set from an earlier visit does not cause
		// a reload on the first resume.
		isRefsh = false;

		back_btn = (ImageView) findViewById(R.id.common_activity_backImage);
		title_textview = (TextView) findViewById(R.id.common_activity_title_textview);
	}

	@Override
	protected void initEvent() {
		title_textview.setText(preStr(R.string.person_centrality_collect));
		
		tabAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(),
													new SimpleTabBean(getClass().getPackage().getName(), 
													R.array.my_collection_tabs, 
													R.array.my_collection_class, 
													R.array.my_collection_tag));
		// tabAdapter is assigned first because setAdapter hands it to the pager.
		new BaseTabsPager(baseView, this).setOnPageChangeListener(new CarchPagerListener(tabAdapter.getFragments()));
		
		findViewById(R.id.tabs).setVisibility(View.GONE);
		
		back_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_activity_backImage:
			ActivityUtils.finishActivity(mContext);
			break;

		default:
			break;
		}
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}

	@Override
	public BaseFragmentPagerAdapter setAdapter() {
		return tabAdapter;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (isRefsh) {
			// Cleared before reloading so each request causes one refresh.
			isRefsh = false;
			SimpleFragment[] fragments = tabAdapter.getFragments();
			for (SimpleFragment simpleFragment : fragments) {
				if (simpleFragment instanceof PersonDocFragment) {
					((PersonDocFragment) simpleFragment).reshListView();
				}else if (simpleFragment instanceof PersonCourseFragment) {
					((PersonCourseFragment) simpleFragment).reshListView();
				}
			}
		}
	}
}
