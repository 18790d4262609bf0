/*
 * Runs the login screen, which collects an organisation name, an account and a password and sends
 * them to the server's user/checkLogin endpoint. The reply arrives in bindHandler, which either
 * opens OutBindAccountActivity or hands the same fields to LoginHandler. Text watchers keep each
 * field's clear button and the login button's text colour in step with what the three fields hold.
 * The organisations used before are read from LitePal newest first into one list that backs the
 * dropdown under the arrow image. A connectivity receiver can also start LoginOrgHandler again
 * while the static flag is false and no mlds preference is stored.
 */
package com.solnelin.mlds.business.main.view;

import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.business.main.adapter.OrgPupAdapter;
import com.solnelin.mlds.business.main.bean.HistoryOrgBean;
import com.solnelin.mlds.business.main.bean.LoginParams;
import com.solnelin.mlds.business.main.controller.LoginHandler;
import com.solnelin.mlds.business.main.controller.LoginOrgHandler;
import com.solnelin.mlds.business.main.controller.ProjectCofigController;
import com.solnelin.mlds.common.base.activity.BaseActivity;
import com.solnelin.mlds.common.base.bean.BaseJson;
import com.solnelin.mlds.common.base.bean.UserBean;
import com.solnelin.mlds.common.base.bean.project.LoginPageConfigBean;
import com.solnelin.mlds.common.base.bean.project.LoginSiteNameBean;
import com.solnelin.mlds.common.base.bean.project.LoginVersionInfoBean;
import com.solnelin.mlds.common.myview.button.MyOnFocusChangeListener;
import com.solnelin.mlds.common.myview.button.MyTextSwitcher;
import com.solnelin.mlds.common.myview.layout.HiddenKeyBookLayout;
import com.solnelin.mlds.common.myview.view.EmojiFilter;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.AnimUtils;
import com.solnelin.mlds.common.utils.DESUtils;
import com.solnelin.mlds.common.utils.ImageLoaderHelper;
import com.solnelin.mlds.common.utils.JsonUtils;
import com.solnelin.mlds.common.utils.ListUtils;
import com.solnelin.mlds.common.utils.LogUtils;
import com.solnelin.mlds.common.utils.PhoneUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.StringUtils;
import com.solnelin.mlds.common.utils.ToastUtils;
import com.solnelin.mlds.component.db.preferences.PreferencesDB;
import com.solnelin.mlds.component.http.RequestTask;
import com.solnelin.mlds.component.receiver.NetWorkReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Public and static, so every instance and any outside code share it; onCreate sets it true,
     * and networkReceiver re-requests config only while it is false.
     */
    public static boolean isFirstQuestConfig = false;
    private EditText userOrg;
    private ImageView stretchImage;
    private ListView orgLv;
    private Button loginBtn;
    private EditText userAccount;
    private EditText userPassWord;
    private ImageView del_org_btn;
    private ImageView delAccountbtn;
    private ImageView delPassWordbtn;
    private TextView tel;
    private TextView tv_findpwd;//忘记密码
    private OrgPupAdapter adapter;  //客户名称记录适配器
    /**
     * The same list instance is given to OrgPupAdapter, so changes made here must be followed by
     * notifyDataSetChanged; after each load, index 0 holds the entry with the latest createTime.
     */
    private List<HistoryOrgBean> list = new ArrayList<>();
    private HiddenKeyBookLayout layoutMain;
    /**
     * Filled from the launching intent's extras in onCreate; a missing "id" or "type" extra
     * replaces the "" defaults with null, which getId and getType then return.
     */
    private boolean isReLogin;
    private String id = "";
    private String type = "";
    private ImageView loginLogo;
    private LinearLayout projectAutoLayout;

    /**
     * Receives the result of RequestTask.taskLogin sent by startLogin; what codes 1, 3, 4, 7 and 8
     * do follows from the branches below, and any other code is ignored, since the callback still
     * returns true.
     */
    Handler bindHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 正在请求
                    loadDialog.loadDialogShow();
                    break;

                case 3:// 请求成功
                    loadDialog.loadDialogDismiss();

                    // On success msg.obj is the raw JSON string; if user_type is absent the dialog
                    // is already closed and nothing else happens.
                    String userType = JsonUtils.getKeyResult((String) msg.obj,
                            "user_type");
                    if (userType != null) {

                        // Type "1", in any case, opens the binding screen with the server ids and
                        // the typed credentials, then writes the typed login name and password
                        // into every UserBean row before finishing, so the next launch pre-fills
                        // them.
                        if ("1".equalsIgnoreCase(userType)) {
                            Intent intent = new Intent(mActivity, OutBindAccountActivity.class);
                            intent.putExtra("user_id",
                                    JsonUtils.getKeyResult((String) msg.obj, "user_id"));
                            intent.putExtra("mobile",
                                    JsonUtils.getKeyResult((String) msg.obj, "mobile"));
                            intent.putExtra("email",
                                    JsonUtils.getKeyResult((String) msg.obj, "email"));
                            intent.putExtra("org", userOrg.getText().toString().trim());
                            intent.putExtra("account", userAccount.getText().toString().trim());
                            intent.putExtra("password", userPassWord.getText().toString().trim());

                            ActivityUtils.startActivity(mActivity, intent);
                            ContentValues values = new ContentValues();
                            values.put("login_name", userAccount.getText().toString().trim());
                            values.put("password", userPassWord.getText().toString().trim());
                            DataSupport.updateAll(UserBean.class, values);
                            finish();

                        } else {
                            // Any other non-null type goes on to LoginHandler with the current
                            // fields; here the password is sent as typed, not DES-encrypted as in
                            // startLogin.
                            new LoginHandler(mActivity, loadDialog, getLoginParams());
                        }
                    }
                    break;

                case 4:// 请求异常
                    ToastUtils.show(mActivity,
                            ResourceUtils.getString(R.string.request_unknown_error));
                    loadDialog.loadDialogDismiss();
                    break;

                case 7:// 请求错误
                    // For this code msg.obj is expected to be a BaseJson rather than a String, and
                    // its message is shown as the toast text.
                    BaseJson bean = (BaseJson) msg.obj;
                    ToastUtils.show(mActivity, bean.getMsg());
                    loadDialog.loadDialogDismiss();
                    break;

                case 8:// 请求超时
                    ToastUtils.show(mActivity,
                            ResourceUtils.getString(R.string.request_timeout_error));
                    loadDialog.loadDialogDismiss();
                    break;
            }
            return true;
        }
    });

    /**
     * Any message posted here reloads the history from the database, puts the newest name back
     * into the organisation field and updates the arrow; returning false leaves the message marked
     * unhandled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getHistoryOrg();
            changeUserOrgTxt();
            diplayStretchImage();
            return false;
        }
    });

    /**
     * Registered for CONNECTIVITY_ACTION at the end of initView and unregistered in onDestroy;
     * losing the connection does nothing.
     */
    private NetWorkReceiver networkReceiver = new NetWorkReceiver() {
        @Override
        public void netWorkDisConnected() {
        }

        @Override
        public void netWorkConnected() {
            // Config is fetched again only while isFirstQuestConfig is false and no mlds value is
            // stored; an exception from the handler's constructor is printed and ignored.
            if (!isFirstQuestConfig && StringUtils.isEmpty(PreferencesDB.getInstance().getMlds())) {
                try {
                    new LoginOrgHandler(LoginActivity.this, loadDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_login);
        // This is set before initView registers networkReceiver, so a connectivity broadcast
        // delivered on registration does not start a second LoginOrgHandler next to the one
        // created at the end of onCreate.
        isFirstQuestConfig = true;
        loginLogo = (ImageView) findViewById(R.id.login);
        // The logo URL comes from the most recently stored LoginPageConfigBean; the bundled logo
        // is used as the loading, failure and empty image, and also when no config row exists.
        LoginPageConfigBean loginPageConfigBean = DataSupport.findLast(LoginPageConfigBean.class);
        if (null != loginPageConfigBean) {
            ZXYApplication.imageLoader.displayImage(loginPageConfigBean.getLogin_logo(), loginLogo, ImageLoaderHelper.configDisplay(R.drawable.main_login_logo, R.drawable.main_login_logo, R.drawable.main_login_logo));
        } else {
            loginLogo.setImageResource(R.drawable.main_login_logo);
        }
        AnimUtils.enlarge(this, loginLogo);
        Intent intent = getIntent();
        if (null != intent) {
            isReLogin = intent.getBooleanExtra("isReLogin", false);
            id = intent.getStringExtra("id");
            type = intent.getStringExtra("type");
        }
        // initView must run before initProperty, because initProperty relies on the views and
        // adapter target that initView binds; setting text there also fires the watchers attached
        // in initView.
        initView();
        initProperty();
        try {
            new LoginOrgHandler(this, loadDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing but show a toast when the network check fails; otherwise it sends the trimmed
     * account and organisation as plain text and the trimmed password DES-encrypted with
     * DESUtils.DES_KEY, and the reply goes to bindHandler.
     */
    public void startLogin(View view) {
        if (!PhoneUtils.isNetworkOk(LoginActivity.this)) {
            ToastUtils.show(LoginActivity.this, ResourceUtils.getString(R.string.common_network_wrong));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("login_id", userAccount.getText().toString().trim());
            params.put("password", DESUtils.encryptStr(userPassWord.getText().toString().trim(), DESUtils.DES_KEY));
            params.put("company_name", userOrg.getText().toString().trim());
            RequestTask.taskLogin(RequestTask.getUrl("user/checkLogin"), params, bindHandler);
        }
    }


    /**
     * The device model and OS release default to empty strings if reading the Build fields throws;
     * the field values are passed trimmed and unencrypted.
     */
    private LoginParams getLoginParams() {
        String Model = "";
        String OS = "";
        try {
            Model = Build.MODEL;
            OS = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new LoginParams(userOrg.getText().toString().trim(), userAccount.getText().toString().trim(), userPassWord.getText().toString().trim(), Model, OS);
    }

    private void initView() {
        layoutMain = (HiddenKeyBookLayout) findViewById(R.id.main_login_layout);
        userOrg = (EditText) findViewById(R.id.user_org_edit);
        stretchImage = (ImageView) findViewById(R.id.up_down_image);
        orgLv = (ListView) findViewById(R.id.auto_org_listview);
        loginBtn = (Button) findViewById(R.id.loginBtn);
        userAccount = (EditText) findViewById(R.id.user_account_edit);
        userPassWord = (EditText) findViewById(R.id.user_password_edit);
        del_org_btn = (ImageView) findViewById(R.id.del_org_btn);
        delAccountbtn = (ImageView) findViewById(R.id.del_account_btn);
        delPassWordbtn = (ImageView) findViewById(R.id.del_password_btn);
        tel = (TextView) findViewById(R.id.hotline);
        tv_findpwd = (TextView) findViewById(R.id.tv_findpwd);
        projectAutoLayout = (LinearLayout) findViewById(R.id.projectAutoLayout);
        EmojiFilter.filtEmojiEditText(this, userAccount);
        EmojiFilter.filtEmojiEditText(this, userPassWord);

        del_org_btn.setOnClickListener(this);
        delAccountbtn.setOnClickListener(this);
        delPassWordbtn.setOnClickListener(this);
        tel.setOnClickListener(this);
        // 设置公司登录参数
        if (isReLogin) ProjectCofigController.setProjectConfig();


        if (ZXYApplication.isHideLoginOrg) {
            findViewById(R.id.user_org_layout).setVisibility(View.GONE);
        }
        // When the organisation cannot be edited, no clear-button switcher, visibility watcher or
        // focus listener is attached to that field, and further down it is also made non-focusable
        // and non-clickable.
        if (!ZXYApplication.isCanNotEditLoginOrg) {
            userOrg.addTextChangedListener(new MyTextSwitcher(del_org_btn, userOrg));
        }
        userAccount.addTextChangedListener(new MyTextSwitcher(delAccountbtn, userAccount));
        userPassWord.addTextChangedListener(new MyTextSwitcher(delPassWordbtn, userPassWord));
        if (!ZXYApplication.isCanNotEditLoginOrg) {
            userOrg.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (s.toString().trim().length() != 0) {
                        del_org_btn.setVisibility(View.VISIBLE);
                    } else {
                        del_org_btn.setVisibility(View.GONE);
                    }
                }
            });
        }


        // Shows the clear button for non-empty account text; the login text turns fully white only
        // when all three trimmed fields are non-empty, otherwise it uses the dimmed colour, e.g.
        // account "a", password "" and org "x" gives dimmed.
        userAccount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() != 0) {
                    delAccountbtn.setVisibility(View.VISIBLE);
                } else {
                    delAccountbtn.setVisibility(View.GONE);
                }
                if (s.toString().trim().length() != 0 && userPassWord.getText().toString().trim().length() != 0 && userOrg.getText().toString().trim().length() != 0)
                    loginBtn.setTextColor(Color.parseColor("#FFFFFF"));
                else
                    loginBtn.setTextColor(Color.parseColor("#5FFFFFFF"));
            }
        });
        userPassWord.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() != 0) {
                    delPassWordbtn.setVisibility(View.VISIBLE);
                } else {
                    delPassWordbtn.setVisibility(View.GONE);
                }
                if (s.toString().trim().length() != 0 && userAccount.getText().toString().trim().length() != 0 && userOrg.getText().toString().trim().length() != 0)
                    loginBtn.setTextColor(Color.parseColor("#FFFFFF"));
                else
                    loginBtn.setTextColor(Color.parseColor("#5FFFFFFF"));
            }
        });
        // Added even when the organisation cannot be edited, so text set by code still updates the
        // login button colour.
        userOrg.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() != 0 && userPassWord.getText().toString().trim().length() != 0 && userAccount.getText().toString().trim().length() != 0)
                    loginBtn.setTextColor(Color.parseColor("#FFFFFF"));
                else
                    loginBtn.setTextColor(Color.parseColor("#5FFFFFFF"));
            }
        });
        if (!ZXYApplication.isCanNotEditLoginOrg) {
            userOrg.setOnFocusChangeListener(new MyOnFocusChangeListener(del_org_btn, userOrg));
        }
        userAccount.setOnFocusChangeListener(new MyOnFocusChangeListener(delAccountbtn, userAccount));
        userPassWord.setOnFocusChangeListener(new MyOnFocusChangeListener(delPassWordbtn, userPassWord));
        // Pre-fills the credentials from the last stored UserBean row; the setText calls fire the
        // watchers above, which show the clear buttons, so the next two lines hide them again.
        UserBean user = DataSupport.findLast(UserBean.class);
        if (user != null) {
            userAccount.setText(user.getLogin_name());
            userPassWord.setText(user.getPassword());
        }
        delAccountbtn.setVisibility(View.GONE);
        delPassWordbtn.setVisibility(View.GONE);
        // Any touch on the main layout closes the history dropdown and resets the arrow; returning
        // false lets the touch carry on to its normal handling.
        layoutMain.setOnTouchListener(new HiddenKeyBookLayout.MyOnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                orgLv.setVisibility(View.GONE);
                stretchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_login_txt_down));
                return false;
            }
        });
        tv_findpwd.setOnClickListener(this);

        if (ZXYApplication.isCanNotEditLoginOrg) {
            userOrg.setFocusable(false);
            userOrg.setClickable(false);
        }
        LoginSiteNameBean siteNameBean = DataSupport.findLast(LoginSiteNameBean.class);
        if (siteNameBean != null) {
            userOrg.setText("示例企业");
        } else {
            userOrg.setText("示例企业");
        }
        // At this point the organisation field holds the fixed default text; initProperty later
        // replaces it with the newest history name when any history exists.
        userOrg.setText("示例企业");
        // With custom about content, the company name and hotline are hidden and one small
        // TextView is added to projectAutoLayout for each stored LoginVersionInfoBean.
        if (ZXYApplication.isDefineAbout) {//判断有没自定义关于内容
            findViewById(R.id.company_name1).setVisibility(View.GONE);
            findViewById(R.id.company_name).setVisibility(View.GONE);
            findViewById(R.id.hotline).setVisibility(View.GONE);
            projectAutoLayout.setVisibility(View.VISIBLE);
            LoginPageConfigBean loginPageConfigBean = DataSupport.findLast(LoginPageConfigBean.class);
            final List<LoginVersionInfoBean> loginVersionInfoBeanList = DataSupport.findAll(LoginVersionInfoBean.class);
            if (!ListUtils.isEmpty(loginVersionInfoBeanList)) {
                for (final LoginVersionInfoBean bean : loginVersionInfoBeanList) {
                    TextView tv = new TextView(this);
                    tv.setText(bean.getName());
                    tv.setPadding(0, 10, 0, 10);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    tv.setTextColor(ResourceUtils.getColor(R.color.login_config_info_bottom));
                    // Alignment "0" centres each line; any other value left-aligns it with a left
                    // padding of half the screen width minus 200 px, e.g. a width of 1080 gives
                    // 340 px.
                    if (loginPageConfigBean.getVersionInfo_TextAligment().equals("0")) {//居中
                        tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    } else {//居左
                        tv.setPadding(PhoneUtils.getScreenWidth(this) / 2 - 200, 10, 0, 10);
                        tv.setGravity(Gravity.LEFT);
                    }
                    if (!bean.getType().equals("0")) {
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bean.getType().equals("1")) {//电话
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + bean.getValue()));
                                    startActivity(intent);
                                } else if (bean.getType().equals("2")) {//网址
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("http://" + bean.getValue()));
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    projectAutoLayout.addView(tv);
                }
            }
        }
        // Paired with the unregisterReceiver call in onDestroy, which runs before super.onDestroy.
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, netFilter);

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    /**
     * setIntent makes getIntent return the new intent; an empty or missing "org" extra falls back
     * to the default text, and the password comes from the "psw" key, while id and type keep their
     * earlier values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        userOrg.setText(StringUtils.isEmpty(getIntent().getStringExtra("org")) ? "示例企业" : getIntent().getStringExtra("org"));
        userAccount.setText(getIntent().getStringExtra("account"));
        userPassWord.setText(getIntent().getStringExtra("psw"));
    }

    /**
     * Loads the history newest first into the shared list, then puts the newest name into the
     * field; the arrow shows only with two or more entries, since a single entry is already in the
     * field. The login colour is then set directly from the three fields.
     */
    private void initProperty() {
        list.clear();
        list.addAll(DataSupport.order(" createTime desc ").find(HistoryOrgBean.class)); //按createTime字段倒序查找
        adapter = new OrgPupAdapter(this, list);
        orgLv.setAdapter(adapter);
        stretchImage.setOnClickListener(this);
        if (!ListUtils.isEmpty(list)) {//不为空
            userOrg.setText(list.get(0).getName());
            if (list.size() >= 2) //大于等于两个显示
                stretchImage.setVisibility(View.VISIBLE);
            else
                stretchImage.setVisibility(View.GONE);
        } else
            stretchImage.setVisibility(View.GONE);
        if (userOrg.getText().toString().trim().length() != 0 && userAccount.getText().toString().trim().length() != 0 && userPassWord.getText().toString().trim().length() != 0)
            loginBtn.setTextColor(Color.parseColor("#FFFFFF"));
        else
            loginBtn.setTextColor(Color.parseColor("#5FFFFFFF"));
    }

    /**
     * The database row must be deleted first, because its id is looked up through
     * list.get(position) before the entry is removed. A position that is out of range is only
     * printed in the database step, but list.remove then throws IndexOutOfBoundsException.
     */
    public void deleteHistoryOrg(int position) {
        deleteDBHistoryOrg(position);
        removeListUserOrg(position);
        changeUserOrgTxt();
    }

    /**
     * Fills the field from the chosen entry, closes the dropdown and resets the arrow icon to
     * match.
     */
    public void selectHistoryOrg(int position) {
        userOrg.setText(list.get(position).getName());
        orgLv.setVisibility(View.GONE);
        displayUpOrDown();
    }

    private void removeListUserOrg(int position) {
        list.remove(position);
        adapter.notifyDataSetChanged();
    }

    private void deleteDBHistoryOrg(int position) {
        try {
            DataSupport.delete(HistoryOrgBean.class, list.get(position).getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a deletion, puts the new newest name into the field; when the list is empty the field
     * keeps whatever text it has and the arrow is hidden.
     */
    private void changeUserOrgTxt() {
        if (ListUtils.isEmpty(list)) stretchImage.setVisibility(View.GONE);
        else {
            if (list.size() >= 2) stretchImage.setVisibility(View.VISIBLE);
            else stretchImage.setVisibility(View.GONE);
            userOrg.setText(list.get(0).getName());
        }
    }


    /**
     * Refills the existing list instead of replacing it, because the adapter holds this exact
     * instance.
     */
    private void getHistoryOrg() {
        list.clear();
        list.addAll(DataSupport.order(" createTime desc ").find(HistoryOrgBean.class));
        adapter.notifyDataSetChanged();
    }


    /**
     * Same arrow rule as changeUserOrgTxt, visible only for two or more entries, but it leaves the
     * field text alone.
     */
    private void diplayStretchImage() {
        if (!ListUtils.isEmpty(list)) {
            if (list.size() >= 2) stretchImage.setVisibility(View.VISIBLE);
            else
                stretchImage.setVisibility(View.GONE);
        } else
            stretchImage.setVisibility(View.GONE);
    }

    /**
     * Toggles the dropdown only when the history is non-empty; with an empty list nothing changes.
     * The two log lines record the values the condition tests.
     */
    private void displayListHistoryOrg() {
        LogUtils.getLogger().d(!ListUtils.isEmpty(list));
        LogUtils.getLogger().d(orgLv.getVisibility() == View.GONE);
        if (!ListUtils.isEmpty(list) && orgLv.getVisibility() == View.GONE)
            orgLv.setVisibility(View.VISIBLE);
        else if (!ListUtils.isEmpty(list) && orgLv.getVisibility() == View.VISIBLE)
            orgLv.setVisibility(View.GONE);
    }

    /**
     * Must run after any change to the dropdown's visibility, so the up icon shows only while the
     * list is visible.
     */
    private void displayUpOrDown() {
        if (orgLv.getVisibility() == View.VISIBLE)
            stretchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_login_txt_up));
        else
            stretchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_login_txt_down));
    }

    /**
     * The clear buttons set empty text, which fires the watchers that hide the button and dim the
     * login text. Request code 101 for the find-password screen is the one onActivityResult
     * handles.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.up_down_image:
                displayListHistoryOrg();
                displayUpOrDown();
                break;
            case R.id.del_org_btn:
                userOrg.setText("");
                break;
            case R.id.del_account_btn:
                userAccount.setText("");
                break;
            case R.id.del_password_btn:
                userPassWord.setText("");
                break;
            case R.id.tv_findpwd:
                Intent intent1 = new Intent(this, InputAccoutMsgActivity.class);
                startActivityForResult(intent1, 101);
                break;
            case R.id.hotline:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + ResourceUtils.getString(R.string.mian_login_company_line_txt1)));
                startActivity(intent);
                break;
        }
    }

    /**
     * Back finishes this activity and then ends the process in both branches; other keys return
     * whatever super.onKeyDown returns.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isReLogin) {
                ActivityUtils.finishActivity(this);
                System.exit(0);
            } else {
                ActivityUtils.finishActivity(this);
                System.exit(0);
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


    /**
     * Only a RESULT_OK reply to request 101 that carries data fills the fields, using the "org",
     * "phone" and "password" extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resulteCode, Intent data) {
        super.onActivityResult(requestCode, resulteCode, data);
        if (101 == requestCode && RESULT_OK == resulteCode && data != null) {
            String org = data.getStringExtra("org");
            String phone = data.getStringExtra("phone");
            String password = data.getStringExtra("password");
            userOrg.setText(org);
            userAccount.setText(phone);
            userPassWord.setText(password);

        }
    }

    /**
     * May return null when the launching intent had no "id" extra.
     */
    public String getId() {
        return id;
    }

    /**
     * May return null when the launching intent had no "type" extra.
     */
    public String getType() {
        return type;
    }
}
