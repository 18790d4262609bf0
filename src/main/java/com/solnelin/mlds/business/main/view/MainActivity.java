/*
 * Hosts the main screen: a bottom RadioGroup swaps fragments into R.id.content through
 * RadioGroupFragmentManager, and a sixth button toggles a popup of shortcuts to other screens.
 * onCreate applies the stored skin, inflates the layout, then initEvent starts analytics and push
 * handling, builds the tab listener, clicks the first tab and registers a receiver. Shared fields
 * such as lastPosition, the lazily built fragments and childViewNetWorks tie tab switching, back
 * presses and popup dismissal together. Results from other screens arrive in onActivityResult,
 * which reselects tabs, forwards to fragments, sends a QR sign-in request answered in onSuccess,
 * or ends the app.
 */
package com.solnelin.mlds.business.main.view;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solnelin.mlds.business.active.view.ActiveActivity;
import com.solnelin.mlds.business.active.view.ActiveFragment;
import com.solnelin.mlds.business.active.view.ActiveTestFragment;
import com.solnelin.mlds.business.doc.view.DocActivity;
import com.solnelin.mlds.business.home.view.HomePageFragment;
import com.solnelin.mlds.business.live.view.LiveTabActivity;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.controller.FragmentController;
import com.solnelin.mlds.business.main.controller.MainActivityRecevierImpl;
import com.solnelin.mlds.business.main.controller.MainController;
import com.solnelin.mlds.business.maket.controller.FirstNetRequestController;
import com.solnelin.mlds.business.message.view.MessageActivity;
import com.solnelin.mlds.business.person.view.MyFragment;
import com.solnelin.mlds.business.question.view.main.QuestionFragment;
import com.solnelin.mlds.business.search.view.NSearchActivity;
import com.solnelin.mlds.business.setting.view.SettingActivity;
import com.solnelin.mlds.common.base.bean.UserBean;
import com.solnelin.mlds.common.base.fragment.RadioGroupFragmentManager;
import com.solnelin.mlds.common.base.model.skin.ChangeSkinObservedSubject;
import com.solnelin.mlds.common.base.model.skin.LoadSkinManager;
import com.solnelin.mlds.common.base.request.BaseLoadRequestHandler;
import com.solnelin.mlds.common.base.request.LoadRequesHandlerCallBack;
import com.solnelin.mlds.common.base.view.dialog.BaseLoadDialog;
import com.solnelin.mlds.common.constant.GlobalConstants;
import com.solnelin.mlds.common.myview.popupwindow.AbovePopupWindow;
import com.solnelin.mlds.common.myview.popupwindow.CenterPopupWindow;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.DisplayUtils;
import com.solnelin.mlds.common.utils.JsonUtils;
import com.solnelin.mlds.common.utils.MapParamsUtils;
import com.solnelin.mlds.common.utils.PhoneUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.StringUtils;
import com.solnelin.mlds.common.utils.ToastUtils;
import com.solnelin.mlds.component.db.preferences.PreferencesDB;
import com.solnelin.mlds.component.http.RequestTask;
import com.solnelin.mlds.component.http.TrianRequestParams;
import com.solnelin.mlds.component.receiver.NetWorkReceiverImpl;
import com.solnelin.mlds.component.third.baidu.BaiduPushManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class MainActivity extends ActionBarActivity implements NetWorkReceiverImpl, FragmentController.SwitchFragmentImpl, LoadRequesHandlerCallBack {
    /**
     * Public static and set to this activity in onCreate; the rest of the class passes it wherever
     * a Context is needed.
     */
    public static Context mContext;
    private RadioGroupFragmentManager manager;
    private RadioGroup mRgHost;
    private HomePageFragment homeFragment;
    private CourseFragment courseFragment;
    private MyFragment myFragment;
    private List<NetWorkReceiverImpl> childViewNetWorks;
    private BaiduPushManager baiduPushManager;
    private Intent receiveBaiduIntent;
    private ActiveFragment activeFragment;
    private ActiveTestFragment activeTestFragment;
    AbovePopupWindow abovePopupWindow;
    private QuestionFragment questionFragment;
    private long mFirstExitTime;//第一次按退出键的时间
    private MainController controller;
    private BaseLoadRequestHandler baseLoadRequestHandler;
    private MainActivityRecevierImpl recevierImpl;// 广播处理
    public BaseLoadDialog loadDialog;
    private int lastPosition;
    /**
     * Makes onWindowFocusChanged run the login controller only on the first focus gain of this
     * instance.
     */
    private boolean isAutoRequest = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before initEvent, which hands mContext to analytics, the push manager and the
        // tab listener.
        mContext = this;
        receiveBaiduIntent = getIntent();
        // The skin package is set before initView calls setContentView, so it is in place before
        // the layout is inflated.
        initDefaultkin();
        initView();
        initEvent();
        
    }
    

    private void initDefaultkin() {
    	// Reads the last stored UserBean row; the skin is changed only when such a row exists and
    	// has a non-empty skin name.
    	UserBean user =DataSupport.findLast(UserBean.class);
    	if(user !=null&& !StringUtils.isEmpty(user.getSkin_name())){
    		LoadSkinManager.setDlPluginPackage(user.getSkin_name());
    	}
    }
    private void initView() {
        setContentView(R.layout.main_activity_main_new);
        //设置是否退出应用程序值
        PreferencesDB.getInstance().setIsExitAPP(false);
        homeFragment=new HomePageFragment();
        loadDialog=new BaseLoadDialog();
        //创建加载对话框
        loadDialog.createLoadDialog(this);
        
    }

    /**
     * The handler built at the end takes this activity as its LoadRequesHandlerCallBack, so the QR
     * sign-in request sent from onActivityResult answers through onSuccess.
     */
    private void initEvent() {
        //开启友盟统计
        MobclickAgent.updateOnlineConfig(mContext);
        //初始化百度推送
        baiduPushManager = BaiduPushManager.getInstance(mContext);
        // 推送服务
        baiduPushManager.baiduPushMessage();
        // 拿到应用主页面传过来的值
        baiduPushManager.recevierBaiduMessage(mContext, receiveBaiduIntent);
        // 初始化fragment
        setFragment();
        // 设置需要接收网络广播的fragment
        setChildViewNetWorks();
        //初始化广播
        recevierImpl=new MainActivityRecevierImpl(this);
        recevierImpl.registerRecevier();
        // 获取全局的cur_fragment值
        GlobalConstants.CURRENT_FRAGMENT_MANE = ResourceUtils
                .getString(R.string.main_menu_fragment_tag_home);
        //签到请求的处理及回调
     	baseLoadRequestHandler = new BaseLoadRequestHandler(this,this);
    }

    /**
     * 初始化fragment,默认加载id为0的首页页面
     */
    private void setFragment() {
    	
        //配置fragment管理类
        manager = new RadioGroupFragmentManager(getSupportFragmentManager(),
                R.id.content);
        // 获取底部菜单
        mRgHost = (RadioGroup) findViewById(R.id.rgHost);
        // 注册fragment选中监听事件
        mRgHost.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // lastPosition is the child index that the popup's dismiss and a back press on the
                // question tab click again. Each fragment tab sets it to its own child index.
                switch (checkedId) {
                case R.id.rb1:
                    // 选中第一个，首页
                     if (homeFragment == null) {  
                    	   homeFragment=new HomePageFragment();
                     }  
                    manager.switchFragments(homeFragment);
                    lastPosition=0;
                    break;
                case R.id.rb2:
                    // 选中课程
                    if (courseFragment == null) {
                        courseFragment = new CourseFragment();
                    }
                    manager.switchFragments(courseFragment);
                    lastPosition=1;
                    break;
                case R.id.rb3:
                    if (activeTestFragment == null) {
                        activeTestFragment = new ActiveTestFragment();
                    }
                    manager.switchFragments(activeTestFragment);
                    lastPosition=3;
                    break;
                case R.id.rb4:
                    if (questionFragment == null) {
                    	questionFragment = new QuestionFragment();
                    }
                    manager.switchFragments(questionFragment);
                    // lastPosition is left unchanged here, so a back press on this tab returns to
                    // the tab shown before it.
                    break;
                case R.id.rb5:
                    // 选中我
                    myFragment = new MyFragment();
                    manager.switchFragments(myFragment);
                    childViewNetWorks.set(1, myFragment);
                    lastPosition=2;
                 
                    break;
                case R.id.rb6:
                    // No fragment is switched; the popup opens or closes, and its dismissal
                    // re-clicks the tab at lastPosition.
                    showPop(findViewById(R.id.rb6));
                	break;
                default:
                    break;
                }
            }
        });
        //默认点击首页
        mRgHost.getChildAt(0).performClick();
    }
/**
 * The popup is built once, full width and 78 dp tall, then toggled: a call while it is showing
 * dismisses it. The click listeners are bound again on every call; each starts a screen and then
 * dismisses the popup.
 */
private void showPop(View v) {
        
        if (abovePopupWindow == null) {
        	abovePopupWindow = new AbovePopupWindow(this,  R.layout.pop_above_apply, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 78));
        } 
        if (abovePopupWindow.isShowing()) {
            abovePopupWindow.dismiss();
        } else {
        	abovePopupWindow.showUp2(v);
        }
        TextView apply_living=(TextView) abovePopupWindow.getContentView().findViewById(R.id.apply_living);
        TextView apply_activity=(TextView) abovePopupWindow.getContentView().findViewById(R.id.apply_activity);
        TextView apply_case=(TextView) abovePopupWindow.getContentView().findViewById(R.id.apply_case);
        TextView apply_shopping=(TextView) abovePopupWindow.getContentView().findViewById(R.id.apply_shopping);
        apply_living.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				ActivityUtils.startActivity(mContext, LiveTabActivity.class);
				abovePopupWindow.dismiss();
			}
        	
        });
        apply_activity.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				ActivityUtils.startActivity(mContext, ActiveActivity.class);
				abovePopupWindow.dismiss();
			}
        	
        });
        apply_case.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				ActivityUtils.startActivity(mContext, DocActivity.class);
				DocActivity.fragmentPosition=0;
				abovePopupWindow.dismiss();
			}
        	
        });
        apply_shopping.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Without a network only a toast is shown, but the popup is dismissed either way.
				if(PhoneUtils.isNetworkOk(mContext)){
				Bundle bundle=new Bundle();
				FirstNetRequestController.singleInstance().startRequest(mContext,bundle);
				}else{
					ToastUtils.show(mContext, ResourceUtils.getString(R.string.common_network_wrong));
				}
				abovePopupWindow.dismiss();
			}
        	
        });
        abovePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){

			@Override
			public void onDismiss() {
				// Any dismissal, by a shortcut or by toggling, re-clicks the tab at lastPosition
				// so the checked button moves off the popup button and the previous fragment is
				// shown again.
				mRgHost.getChildAt(lastPosition).performClick();
			}
        	
        });
    }

    /**
     * 设置需要加网络广播的fragment
     */
    private void setChildViewNetWorks() {
        // Runs after setFragment, so homeFragment is already set. myFragment is only assigned when
        // the "me" tab is selected, which then puts it in its slot here.
        childViewNetWorks = new ArrayList<NetWorkReceiverImpl>();
        // 设置首页fragment加网络状态变化广播
        childViewNetWorks.add(homeFragment);
        // 设置个人中心fragment加网络状态变化广播
        childViewNetWorks.add(myFragment);
    }

    /**
     * 返回需要加网络广播的fragment
     */
    public List<NetWorkReceiverImpl> getChildViewNetWorks() {
        return childViewNetWorks;
    }

    /**
     * 自动登录，默认请求一次
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first focus gain builds the controller, logs in using the stored auto-login flag,
        // then stores true so later starts log in automatically; getController returns null until
        // this has run.
        if(isAutoRequest){
        isAutoRequest=false;
        controller = new MainController((MainActivity) mContext);
        // 加载控制器，自动登录或者获取推送更新值
        controller.LoginContrall(PreferencesDB.getInstance().getIsAutoLogin());
        // 设置为自动登录
        PreferencesDB.getInstance().setIsAutoLogin(true);
        }
        
    }
   
    @Override
    public void onBackPressed() {
    	//如果是答疑页面，返回上一个页面，否则退出应用
    	if(mRgHost.getCheckedRadioButtonId()==R.id.rb4){
    		mRgHost.getChildAt(lastPosition).performClick();
    		mRgHost.setVisibility(View.VISIBLE);
    	}else{
        // A press more than 3000 ms after the recorded time only shows the hint and records the
        // time. Presses at t and t+2000 exit; presses at t and t+4000 show the hint twice.
        // mFirstExitTime starts at 0, so the first press always shows the hint.
        if (System.currentTimeMillis() - mFirstExitTime > 3000) {
            // 退出应用程序
            ToastUtils.show(mContext, ResourceUtils.getString(R.string.common_app_exit_hint));
            mFirstExitTime = System.currentTimeMillis();
        } else {
            //所有的操作都处理完后再退出
            new MainController(this).exitAppController();
            //销毁所有的activity
            ActivityUtils.finishActivity(mContext);
            try {
                System.exit(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }    	
    }
    /**
     * 点击搜索图标,页面跳转
     * 
     * @param view
     */
    public void toSerch(View view) {
    	//打开搜索页面
    	ActivityUtils.startActivity(mContext, new Intent(this, NSearchActivity.class));
		
		
    }

    /**
     * 点击设置图标,跳转设置页面
     * 
     * @param view
     */
    public void toSet(View view) {
    //activity跳转到activity
    	ActivityUtils.startActivityForResult(this, new Intent(this, SettingActivity.class), 60003);
    
    }

    public void toMessage(View view) {
        //打开消息页面
    	ActivityUtils.startActivity(mContext, new Intent(this, MessageActivity.class));
    	
        
    }

    public HomePageFragment getHomeFragment() {
        return homeFragment;
    }
    @Override
    protected void onResume() {
        // Each resume points RequestTask.currentActivity at this activity, so it names whichever
        // activity resumed last.
        super.onResume();
        // 统计
        MobclickAgent.onResume(this);
        //设置解析请求返回的activity类
        RequestTask.currentActivity=this;
        }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        //销毁广播
    	recevierImpl.unRegisterRecevier();
    	// Before super.onDestroy, the receiver registered in initEvent is unregistered and all
    	// skin observers are detached.
    	ChangeSkinObservedSubject.getInstance().detachAll();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Push messages arriving while the activity already exists go to the same push manager
        // that handled the launch intent in initEvent.
        super.onNewIntent(intent);
        // 处理新传入的推送消息
        baiduPushManager.recevierBaiduMessage(mContext, intent);
    }

    @Override
    public void netWorkConnected() {
    }

    @Override
    public void netWorkDisConnected() {
    }

    /** 判断有无网络 */
    public void isNetworkOk() {
        if (!PhoneUtils.isNetworkOk(mContext)) {
        	ToastUtils.show(mContext, ResourceUtils.getString(R.string.common_network_wrong));
        } 
    }

    /**
     * 设置网络
     * 
     * @param view
     */
    public void setNetWork(View view) {
        startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
    }
 /**
  * fragment返回刷新页面
  */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 60001 and 60002 reselect home; 50009 and 50010 forward to the course or survey fragment
		// found by tag, when it exists; 50011 refreshes the photo when updatePhotoResult is "1"; 1
		// is a QR scan; 60003 with RESULT_OK, from the settings screen opened by toSet, ends the
		// process. super runs last, except after the early return and on the exit path.
		if (requestCode == 60001
				|| requestCode == 60002) {
			findViewById(R.id.rb1).performClick();

		} else if (requestCode == 50009) {

			Fragment fragment = FragmentController.getInstance(this,
					this).findFragmentByName(
					ResourceUtils
							.getString(R.string.main_menu_fragment_tag_course));

			if (fragment != null) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == 50010) {

			Fragment fragment = FragmentController.getInstance(this,
					this).findFragmentByName(
					ResourceUtils
							.getString(R.string.main_menu_fragment_tag_survey));

			if (fragment != null) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}

		} else if (requestCode == 50011) {
			if (data != null) {
				if (data.getExtras() != null) {

					if ("1".equals(data.getExtras().getString("updatePhotoResult"))) {
						updateImage();
					}

				}
			}
	
		}else if(requestCode == 1){
			// 扫码结果为空则不处理
			if (data == null || data.getExtras() == null) {
				return;
			}
			String result = data.getExtras().getString("result");
			if (!StringUtils.isEmpty(result)) {
				// Each id is an empty string when its key is missing from the scan. The request
				// uses callback tag 8, and its reply arrives in onSuccess.
				String classCourseId=getStringId(result,"classCourseId=");
				String classId=getStringId(result,"classId=");
				baseLoadRequestHandler.sendRequest(RequestTask.getUrl("train/class/activeSign")
		        		, TrianRequestParams.active_sign(classCourseId,classId), MapParamsUtils.callbackTag(8));
			} else {
				ToastUtils.show(this, ResourceUtils.getString(R.string.registration_failure));
			}
		}else if (requestCode == 60003
				&& resultCode == RESULT_OK) {
			// 设置页面返回确认结果时，退出app
			ActivityUtils.finishActivity(mContext);
			System.exit(0);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 从扫码结果中取出指定参数的值
	private String getStringId(String scanResult, String key) {
		// Spaces are removed, the text is split on the key, and the part after it is cut at the
		// first "&". For "x?classId=12&classCourseId=34" with key "classId=", parts is ["x?",
		// "12&classCourseId=34"] and the result is "12". A missing key, or a key at the very end,
		// returns "".
		String[] parts=scanResult.replace(" ", "").split(key);
		if(parts.length>1){
		String[] values=parts[1].split("&");
		if(values.length>0){
		return values[0];
			}
		}
		return "";
	}
    @Override
    public void switchFragment(Fragment fg, String currentFragmentName,
            String FragmentName) {
    }
    //设置未读消息提示图标的显示状态
    public void setHitImageGone(int visibility) {
    	// Fragments not yet built are skipped, but the menu's unread icon is always set to the
    	// given visibility.
    	if(myFragment!=null){
    		myFragment.setHitImageGone(visibility);
		}
    	if(homeFragment!=null)
    	homeFragment.setHitImageGone(visibility);
    	findViewById(R.id.iv_my_unread).setVisibility(visibility);
	}

	public MainController getController() {
		return controller;
	}

	@Override
	public void onSuccess(Map<String, Object> res, String result) {
		// A null body shows a popup asking the user to scan again. Otherwise status "1" shows the
		// success toast, and any other status shows the server's msg field.
		if(result == null){
			showSignFailure();
		}else{
		String status = JsonUtils.getKeyResult(result, "status");
		if ("1".equals(status)) {
			ToastUtils.show(this, ResourceUtils.getString(R.string.sign_success));
		} else {
			ToastUtils.show(this,  JsonUtils.getKeyResult(result, "msg"));
		}
		}
	}
	/**
	 * 显示扫描二维码签到失败
	 */
	private void showSignFailure() {
		// Declared final so the confirm button's listener can dismiss this same popup.
		final CenterPopupWindow pw = new CenterPopupWindow(
				this, true, true);
		pw.showPopup(pw.getContentView());
		pw.getTitle().setText(ResourceUtils.getString(R.string.common_center_popup_title_txt));
		pw.getContent().setText(
				ResourceUtils.getString(R.string.sign_failed_please_re_scan));
		pw.getRightBtn().setText(
				ResourceUtils.getString(R.string.confirm));
		pw.getRightBtn().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pw.dismiss();
			}
		});
	}
	//刷新未读消息提示
	public void refreshMenu(boolean isLogin) {
		// When logged in, the stored count only decides the icon. Otherwise the count drops by one
		// and is written to all UserBean rows first: 3 becomes 2 and the icon stays visible, 1
		// becomes 0 and it turns invisible.
		int unMsg = DataSupport.findLast(UserBean.class).getUnread_count();
		if (isLogin) {
			if (unMsg > 0) {
				setHitImageGone(View.VISIBLE);
			 
			} else {
				setHitImageGone(View.INVISIBLE);
			}

		} else {
			unMsg--;
			try {
				ContentValues mContentValues = new ContentValues();
				mContentValues.put("unread_count", unMsg);
				DataSupport.updateAll(UserBean.class, mContentValues);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (unMsg > 0) {
				setHitImageGone(View.VISIBLE);
			 
			} else {
				setHitImageGone(View.INVISIBLE);
		 	}

		}
	}
public void updateImage() {
	if(myFragment!=null){
		myFragment.updateImage();
	}
}
/**
 * This and the next two forwarders reach the active test fragment only after rb3 has created it;
 * before that they do nothing.
 */
public void remenber(String totalCount) {
	if(activeTestFragment!=null){
	activeTestFragment.remenber(totalCount);	
	}
}

public void showremenber(String totalCount) {
	if(activeTestFragment!=null){
		activeTestFragment.showremenber(totalCount);	
		}
}
public void ActiveonRefreshComplete() {
	if(activeTestFragment!=null){
		activeTestFragment.onRefreshComplete();	
		}
}

public QuestionFragment getQuestionFragment() {
	return questionFragment;
}
//点击选课
public void setClickCourse() {
	// Indices are child positions in the RadioGroup, the same kind that lastPosition holds.
	mRgHost.getChildAt(1).performClick();
}
//点击答疑
public void setClickQuestion() {
	// The menu bar is hidden after switching; onBackPressed shows it again while rb4 is checked.
	mRgHost.getChildAt(4).performClick();
	mRgHost.setVisibility(View.GONE);
}
//点击首页
public void setClickHome() {
mRgHost.getChildAt(0).performClick();
}
public RadioGroup getmRgHost() {
	return mRgHost;
}
	
}
