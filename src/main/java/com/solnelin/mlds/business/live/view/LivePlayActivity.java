/*
 * Shows one live session, received as the "bean" intent extra, and lets the user sign up for it,
 * watch it live or watch its replay. initEvent builds a tabbed pager of brief and guest fragments,
 * then calls displayView. displayView picks a status panel and the watch button's text and state
 * from status, record_status and audit_flag. For a session that has not started, a background
 * thread ticks once a second into timeHandler, which redraws the countdown on the main thread
 * until onDestroy stops it. Pressing watch either posts a sign-up request, whose replies arrive in
 * applyHandler, or starts LiveDetailActivity or LiveDetailVodActivity.
 */
package com.solnelin.mlds.business.live.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelin.mlds.business.live.bean.LiveBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.base.bean.BaseJson;
import com.solnelin.mlds.common.base.bean.UserBean;
import com.solnelin.mlds.common.base.controller.ImageController;
import com.solnelin.mlds.common.base.fragment.SimpleFragment;
import com.solnelin.mlds.common.base.model.skin.view.SkinImageView;
import com.solnelin.mlds.common.base.view.tab.IndicatorWrapPagerSlider;
import com.solnelin.mlds.common.base.view.tab.SlidingTabStripPagerAdapter;
import com.solnelin.mlds.common.myview.viewpager.CustomViewPager;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.InflaterUtils;
import com.solnelin.mlds.common.utils.JsonUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.StringUtils;
import com.solnelin.mlds.common.utils.TimeUtils;
import com.solnelin.mlds.common.utils.ToastUtils;
import com.solnelin.mlds.component.http.RequestTask;

import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class LivePlayActivity extends SimpleActivity {
	
	private FrameLayout live_type_layout;
	private SkinImageView common_activity_backImage;
	private TextView common_activity_title_textview,tv_watch;
	private ImageView cover;
	private TextView tv_title,tv_watch_num,tv_living_status;
	private Button watch;
	private TextView hfBtn;
	private TextView liveBtn;
	private View liveBaseView;
	public LiveBean liveBean;
	/**
	 * Volatile because the countdown thread reads it while the main thread clears it in onDestroy.
	 * It is true only while a countdown is running.
	 */
	private volatile boolean timeCycle = false;
	/**
	 * Set in displayView before the countdown starts, then read by the countdown thread and by
	 * timeHandler on every tick.
	 */
	private String start_time;
	
	private DetailBrief detailBrief;
	private DetailGuest detailGuest;
	
	private CustomViewPager pager;
	/**
	 * ViewPager的适配器
	 */
	protected SlidingTabStripPagerAdapter pagerAdapter;
	 /**
     * viewpaer的滑动间距
     */
    protected int pageMargin;
    
	private IndicatorWrapPagerSlider tabs;

	/**
	 * Receives the progress of the sign-up request posted in apply(): 1 shows the loading dialog,
	 * 3 carries the raw reply string, 7 carries a BaseJson whose message is shown, 8 is a timeout,
	 * and 4 only closes the dialog.
	 */
	Handler applyHandler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				//开始请求
				loadDialog.loadHint(ResourceUtils.getString(R.string.main_login_loading_txt));
				loadDialog.loadDialogShow();
				break;
			case 3:
				//请求成功
				loadDialog.loadDialogDismiss();
				String str =(String)msg.obj;
				// A non-empty "status" in the reply counts as success. The bean takes that status
				// and audit_flag "0", so later presses of watch go to live or replay instead of
				// signing up again.
				String status = JsonUtils.getKeyResult(str, "status");
				if (!StringUtils.isEmpty(status)) {
					liveBean.setStatus(status);
					liveBean.setAudit_flag("0");
					// With status "1", the button changes only when record_status is "2";
					// otherwise it keeps its current look.
					if("1".equalsIgnoreCase(liveBean.getStatus())){
						//若是回顾
						if("2".equalsIgnoreCase(liveBean.getRecord_status())){
							//直播结束,有回顾
							watch.setText("查看回顾");
							watch.setEnabled(true);
							watch.setBackgroundResource(R.drawable.common_btn_bg);
						}
						
					}else{
						// Status "0" greys out and disables the button; any other status enables
						// it.
						if("0".equalsIgnoreCase(liveBean.getStatus())){
							watch.setText("进入直播");
							watch.setEnabled(false);
							watch.setBackgroundColor(Color.parseColor("#E7E7E7"));
						}else {
							watch.setText("进入直播");
							watch.setEnabled(true);
							watch.setBackgroundResource(R.drawable.common_btn_bg);
						}
					}
				} else {
					// An empty or missing status in the reply counts as a failed sign-up, and the
					// bean is left unchanged.
					ToastUtils.show(LivePlayActivity.this, "报名失败");
				}
				break;
			case 4:
				loadDialog.loadDialogDismiss();
				break;
			case 7:
				loadDialog.loadDialogDismiss();
				BaseJson serverJsonBean = (BaseJson) msg.obj;
				ToastUtils.show(LivePlayActivity.this, serverJsonBean.getMsg());
				break;
			case 8:
				//请求超时
				ToastUtils.show(LivePlayActivity.this, ResourceUtils.getString(R.string.request_timeout_error));
				loadDialog.loadDialogDismiss();
				break;
			default:
				break;
			}
			return true;
		}
	});
	@Override
	protected void initEvent() {
		tabs=(IndicatorWrapPagerSlider) findViewById(R.id.tabs);
        pager=(CustomViewPager) findViewById(R.id.pager);

		tv_title=(TextView) findViewById(R.id.tv_title);
		watch=(Button) findViewById(R.id.watch);
		common_activity_backImage=(SkinImageView) findViewById(R.id.common_activity_backImage);
		common_activity_title_textview=(TextView) findViewById(R.id.common_activity_title_textview);
		common_activity_title_textview.setText("直播");
		 // Converts 4 dp to pixels for the current screen, e.g. 8 px at a density of 2.0.
		 pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                 .getDisplayMetrics());
		 
		 pagerAdapter=new SlidingTabStripPagerAdapter(getSupportFragmentManager(), getStringArrayResId()){
			 @Override
			 public Fragment getItem(int position) {
				 return getFragmentItem(position);
			 }
			 
		 };
		 pager.setAdapter(pagerAdapter);
			pager.setPageMargin(pageMargin);
			 tabs.setViewPager(pager);
			 // Keeps up to four neighbouring pages alive, so the cached brief and guest fragments
			 // are not torn down while swiping.
			 pager.setOffscreenPageLimit(4);
			// The bean must be present in the intent: it is dereferenced right below and used by
			// every later step.
			liveBean = (LiveBean)getIntent().getSerializableExtra("bean");
			live_type_layout=(FrameLayout) findViewById(R.id.live_type_layout);
			cover=(ImageView) findViewById(R.id.cover);
		// Without a cover URL, the bundled default image is decoded and shown instead.
		if (!StringUtils.isEmpty(liveBean.getCover())){
			ImageController.loadingCoverUrl(cover, liveBean.getCover(), R.drawable.default_live);
		}else {
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.default_live);
			cover.setImageBitmap(bmp);
		}
		tv_title.setText(liveBean.getName());
		
		// Runs after watch is bound, because every branch of displayView sets the button.
		displayView(liveBean.getStatus(),liveBean.getRecord_status(),liveBean.getAudit_flag());
		watch.setOnClickListener(this);
		common_activity_backImage.setOnClickListener(this);
	}
	
	private void displayView(String gensee_status, String record_status, String audit_flag) {
		// Status "0" means the session has not started, "1" means it has finished, and anything
		// else is treated as live now.
		if ("0".equalsIgnoreCase(gensee_status)) {
            //直播未开始,预约
            liveBaseView = InflaterUtils.inflater(LivePlayActivity.this, R.layout.live_yuyue_layout);
            live_type_layout.addView(liveBaseView);
            start_time = liveBean.getStart_time();
            // start_time is stored without seconds, so ":00" completes it before conversion to
            // milliseconds. A start time already past skips the countdown and leaves timeCycle
            // false.
            long from = TimeUtils.switchMillionTime(start_time + ":00");
            long difftime = from - System.currentTimeMillis();
            if (difftime > 0) {
                timeCycle = true;
                Map<String, String> format = TimeUtils.getTimeFormatArray(start_time);
                // Draws the first values at once, so the panel is filled before the first
                // one-second tick.
                updateTime(liveBaseView, format);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The loop runs until the start time passes. Clearing timeCycle ends it at
                        // the next check.
                        while (timeCycle && TimeUtils.switchMillionTime(start_time + ":00") > System.currentTimeMillis()) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The worker never touches views: it posts an empty message, and
                            // timeHandler recomputes and draws the values on the main thread.
                            timeHandler.obtainMessage().sendToTarget();
                        }
                    }
                }).start();
            }
            // Sets the initial button from audit_flag: "0", the value a successful sign-up sets,
            // waits disabled, and "1" offers sign-up. updateTime applies the same enabled rule on
            // every tick.
            if("0".equalsIgnoreCase(audit_flag)){
            	watch.setText("进入直播");
				watch.setEnabled(false);
				watch.setBackgroundColor(Color.parseColor("#E7E7E7"));
            }else if("1".equalsIgnoreCase(audit_flag)){
            	watch.setText("我要报名");
            	watch.setEnabled(true);
				watch.setBackgroundResource(R.drawable.common_btn_bg);
            }
        } else if ("1".equalsIgnoreCase(gensee_status)) {
            // A finished session with a record_status other than "0" or "2" adds no panel and
            // leaves the button untouched.
            if ("0".equalsIgnoreCase(record_status)) {
                //直播完成,无回顾
                liveBaseView = InflaterUtils.inflater(LivePlayActivity.this, R.layout.live_huigu_layout);
                live_type_layout.addView(liveBaseView);
                hfBtn = (TextView) liveBaseView.findViewById(R.id.live_huigu_tv);
                TextView peopleTv = (TextView) liveBaseView.findViewById(R.id.live_huigu_people);
                String applied_count = liveBean.getApplied_count();
                if (TextUtils.isEmpty(applied_count)) {
                    applied_count = "0";
                }
                // The count fills the "%" placeholder, e.g. "12" gives "12人参与"; an empty count
                // shows "0人参与".
                peopleTv.setText("%人参与".replace("%", applied_count));
                hfBtn.setVisibility(View.GONE);
                liveBaseView.findViewById(R.id.tv_huigu_name).setVisibility(View.GONE);
                // With nothing to watch, the watch button is removed from the layout entirely.
                watch.setVisibility(View.GONE);
            } else if ("2".equalsIgnoreCase(record_status)) {
                //直播完成,有回顾
                liveBaseView = InflaterUtils.inflater(LivePlayActivity.this, R.layout.live_huigu_layout);
                hfBtn = (TextView) liveBaseView.findViewById(R.id.live_huigu_tv);
                live_type_layout.addView(liveBaseView);
                // This listener is attached, but the replay link is hidden just below, so replay
                // is reached through watch instead.
                hfBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intoPlay();
                    }
                });
                hfBtn.setVisibility(View.GONE);
                TextView peopleTv = (TextView) liveBaseView.findViewById(R.id.live_huigu_people);
                String applied_count = liveBean.getApplied_count();
                if (TextUtils.isEmpty(applied_count)) {
                    applied_count = "0";
                }
                peopleTv.setText("%人参与".replace("%", applied_count));
                
                // Only the text changes here; the enabled state stays as it was, and onClick
                // decides the action from the bean.
                if("0".equalsIgnoreCase(audit_flag)){
                	watch.setText("查看回顾");
                }else if("1".equalsIgnoreCase(audit_flag)){
                	watch.setText("我要报名");
                }
                
                watch.setBackgroundResource(R.drawable.common_btn_bg);
            }
        } else {
            //直播中
            liveBaseView = InflaterUtils.inflater(LivePlayActivity.this, R.layout.live_living_layout);
            // The panel's own enter link is hidden below, so entering the live session also goes
            // through watch.
            liveBtn = (TextView) liveBaseView.findViewById(R.id.live_living_into_tv);
            live_type_layout.addView(liveBaseView);
            liveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoLive();
                }
            });
            liveBtn.setVisibility(View.GONE);
            
            if("0".equalsIgnoreCase(audit_flag)){
            	watch.setText("进入直播");
            }else if("1".equalsIgnoreCase(audit_flag)){
            	watch.setText("我要报名");
            }
            watch.setBackgroundResource(R.drawable.common_btn_bg);
        }
	}
	
	@Override
	public int getLayout() {
		return R.layout.activity_live_play;
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first; the switch below then handles only the back
		// image and watch.
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.common_activity_backImage:
			finish();
			break;
		// With audit_flag "0", a press acts only when there is something to open: replay for
		// status "1" with record_status "2", or live for a status other than "0" and "1". A
		// session that has not started does nothing.
		case R.id.watch:
			//报名处理情况
			if("0".equalsIgnoreCase(liveBean.getAudit_flag())){
				 if("1".equalsIgnoreCase(liveBean.getStatus())){
					
					 if("2".equalsIgnoreCase(liveBean.getRecord_status())){
	                     intoPlay();
	                    }
				 }else{
					 if("0".equalsIgnoreCase(liveBean.getStatus())){

					 }else{
						 intoLive();
					 }
				 }
             
         }else if("1".equalsIgnoreCase(liveBean.getAudit_flag())){
        	 // audit_flag "1" sends a sign-up request; any other flag ignores the press.
        	 apply();
         }
			break;
		}
		
		
	}
	private void apply() {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("gensee_id", liveBean.getMy_id());
			// Uses the sid of the last saved UserBean, so a user row must exist in the local
			// database.
			params.put("sid",DataSupport.findLast(UserBean.class).getSid());
			
			// The replies come back through applyHandler.
			RequestTask.task(RequestTask.getUrl("gensee/genseeApply"), params, applyHandler);
	}
	
	public int getStringArrayResId(){
		return R.array.live_apply_pager_tabs;
	}
	
	/**
	 * Fragments are created on first request and cached, so the adapter gets the same instance for
	 * a position each time. Every position other than 1 maps to the brief.
	 */
	public Fragment getFragmentItem(int position) {
		SimpleFragment fragment;
		switch (position) {
		case 0:
			if( this.detailBrief==null){
				this.detailBrief=new DetailBrief();
				
			}
			fragment=this.detailBrief;
			break;
		case 1:
			if( detailGuest==null){
				detailGuest=new DetailGuest();
			}
			fragment=detailGuest;
			break;
		default:
			if( this.detailBrief==null){
				this.detailBrief=new DetailBrief();
				
			}
			fragment=this.detailBrief;
			break;
		}
		return fragment;
	}

	public LiveBean getLiveBean() {
		return liveBean;
	}
	
	private void intoLive() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("bean", liveBean);
        ActivityUtils.startActivity(this, LiveDetailActivity.class, map);
    }
    
    private void intoPlay() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("bean", liveBean);
        ActivityUtils.startActivity(this, LiveDetailVodActivity.class, map);
    }
	
	/**
	 * Each tick reformats from start_time rather than counting down locally, so the display
	 * follows the clock even when ticks arrive late.
	 */
	private Handler timeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            updateTime(liveBaseView, TimeUtils.getTimeFormatArray(start_time));
            return true;
        }
    });

    /**
     * Looks up the four countdown fields in the given view on each call; the map must hold "day",
     * "hour", "minute" and "second". While timeCycle is true, the button is enabled only for
     * audit_flag "1"; when it is false, the button is enabled.
     */
    private void updateTime(View liveBaseView, Map<String, String> timeFormatArray) {
        TextView liveDay = (TextView) liveBaseView.findViewById(R.id.live_time_day);
        liveDay.setText(timeFormatArray.get("day"));
        TextView liveHour = (TextView) liveBaseView.findViewById(R.id.live_time_hour);
        liveHour.setText(timeFormatArray.get("hour"));
        TextView liveMinute = (TextView) liveBaseView.findViewById(R.id.live_time_minute);
        liveMinute.setText(timeFormatArray.get("minute"));
        TextView liveSecond = (TextView) liveBaseView.findViewById(R.id.live_time_second);
        liveSecond.setText(timeFormatArray.get("second"));
        if (timeCycle) {
        	if("1".equalsIgnoreCase(liveBean.getAudit_flag())){
        		watch.setEnabled(true);
        		watch.setBackgroundResource(R.drawable.common_btn_bg);
        	}else{
	        	watch.setBackgroundColor(Color.parseColor("#E7E7E7"));
	        	watch.setEnabled(false);
        	}
        } else {
            watch.setBackgroundResource(R.drawable.common_btn_bg);
            watch.setEnabled(true);
        }
    }
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag ends the countdown thread at its next check, within about a second.
        // Removing queued messages stops a pending tick from touching views after destroy.
        timeCycle = false;
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);
        }
    }

}
