/*
 * A title bar that inflates a shared layout into itself, then exposes a title text setter and a
 * back button that finishes the hosting activity. Every constructor runs initView, so both child
 * views exist before any setter is called; setTitleAndBackEvent sets the text and then wires the
 * back button.
 */
package com.solnelin.mlds.common.myview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.utils.ActivityUtils;

public class TitleView extends RelativeLayout {

    private TextView tvTitle;
    private ImageView ivBack;

    /**
     * Protected, so subclasses that override initView can reach the inflated layout.
     */
    protected View view;

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleView(Context context) {
        super(context);
        initView(context);
    }

    protected void initView(Context context) {
        // Inflating with this as the root attaches the layout directly and returns this bar, so
        // the lookups below search the bar's own children.
        view = LayoutInflater.from(context).inflate(R.layout.common_activity_title, this);

        tvTitle = (TextView) view.findViewById(R.id.common_activity_title_textview);
        ivBack = (ImageView) view.findViewById(R.id.common_activity_backImage);
    }

    public void setTitleAndBackEvent(String text) {
        tvTitle.setText(text);
        setBackEvent();
    }

    /**
     * Can be called alone to keep the layout's default title; each call replaces the back button's
     * listener.
     */
    public void setBackEvent() {
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(getContext());
            }
        });
    }

}
