/*
 * Drawer layout with a transparent scrim that animates its children while a drawer slides: child 0
 * is a background that fades, child 1 is content that shrinks and shifts, and the drawer tagged
 * "LEFT" also scales and fades in. The constructors only set the scrim and apply the skin. The
 * animation is installed only by initDrawerLayout, which must run once the children exist, because
 * child 0 is captured when the listener is created.
 */
package com.solnelin.mlds.business.main.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;
import com.solnelin.mlds.common.base.model.skin.view.SkinMainDrawerLayout;

/**
 * MainActivity,DrawerLayout配件
 */
public class MainDrawerLayout extends SkinMainDrawerLayout {
	
	public MainDrawerLayout(Context context) {
		this(context, null);
	}

	public MainDrawerLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MainDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScrimColor(Color.TRANSPARENT);
		viewSkinChange();
	}

	public void initDrawerLayout(){
		setDrawerListener(new DrawerListener(){
			
			View backGroundBg = getChildAt(0);
			
			@Override
			public void onDrawerStateChanged(int newState) {
			
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				View mContent = getChildAt(1);
				View mMenu = drawerView;
				// scale goes from 1 when closed to 0 when open, so the content shrinks from 1 to
				// 0.7. At slideOffset 0.5, rightScale is 0.85, and the left menu gets scale 0.75
				// and alpha 0.5.
				float scale = 1 - slideOffset;
				float rightScale = 0.7f + scale * 0.3f;
				
				// Any drawer whose tag is not "LEFT" takes the right-side branch, which shifts the
				// content left and pivots it on its right edge.
				if (drawerView.getTag().equals("LEFT")) {
					
					float leftScale = 1 - 0.5f * scale;
					
					ViewHelper.setScaleX(mMenu, leftScale);
					ViewHelper.setScaleY(mMenu, leftScale);
					ViewHelper.setAlpha(mMenu, 1 - scale);
					ViewHelper.setAlpha(backGroundBg, scale);
					ViewHelper.setTranslationX(mContent,
							mMenu.getMeasuredWidth() * (1 - scale));
					ViewHelper.setPivotX(mContent, 0);
					ViewHelper.setPivotY(mContent,
							mContent.getMeasuredHeight() / 2);
					mContent.invalidate();
					ViewHelper.setScaleX(mContent, rightScale);
					ViewHelper.setScaleY(mContent, rightScale);
				} else {
					
					ViewHelper.setTranslationX(mContent,
							-mMenu.getMeasuredWidth() * slideOffset);
					ViewHelper.setPivotX(mContent, mContent.getMeasuredWidth());
					ViewHelper.setPivotY(mContent,
							mContent.getMeasuredHeight() / 2);
					mContent.invalidate();
					ViewHelper.setScaleX(mContent, rightScale);
					ViewHelper.setScaleY(mContent, rightScale);
				}
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				backGroundBg.setVisibility(View.GONE);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				backGroundBg.setVisibility(View.VISIBLE);
				// After any close, the right drawer is locked closed, so user swipes can no longer
				// open it.
				setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
			}
		
		});
	}
	
}
