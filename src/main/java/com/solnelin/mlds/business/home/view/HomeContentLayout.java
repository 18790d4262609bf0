/*
 * Builds and refreshes a pull-to-refresh home screen: a vertical container holds a banner followed
 * by content sections, ordered by a region list from the server. On construction it lays out
 * sections from the region list and data cached by HomeCarchController, so the screen has content
 * before any network call. A pull starts a layout request, and its reply flows through
 * recommendHandler into setHomeLoadLayoutBean, which either rebuilds or updates the sections and
 * asks the controller to load each section's items. Only after that reply does requestOrg fetch a
 * config JSON, which orgHandler passes to setOrg to store in PreferencesDB and the local OrgBean
 * table before an update check starts. The per-section setter methods then hand loaded item lists
 * to section views that must already exist.
 */
package com.solnelin.mlds.business.home.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solnelin.mlds.business.home.bean.BannerBean;
import com.solnelin.mlds.business.home.bean.HomeActBean;
import com.solnelin.mlds.business.home.bean.HomeCourseBean;
import com.solnelin.mlds.business.home.bean.HomeDocBean;
import com.solnelin.mlds.business.home.bean.HomeLecturerBean;
import com.solnelin.mlds.business.home.bean.HomeLoadLayoutBean;
import com.solnelin.mlds.business.home.bean.HomeNavBean;
import com.solnelin.mlds.business.home.bean.HomeNewBean;
import com.solnelin.mlds.business.home.bean.HomeObliBean;
import com.solnelin.mlds.business.home.bean.HomeRegionBean;
import com.solnelin.mlds.business.home.bean.HomeShowBean;
import com.solnelin.mlds.business.home.bean.HomeTopicBean;
import com.solnelin.mlds.business.home.bean.HomeTrainBean;
import com.solnelin.mlds.business.home.controller.HomeCarchController;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.business.main.bean.HistoryOrgBean;
import com.solnelin.mlds.business.main.bean.OrgBean;
import com.solnelin.mlds.business.main.bean.SitesBean;
import com.solnelin.mlds.business.main.controller.LoadCheckUpdata;
import com.solnelin.mlds.business.main.controller.ShowAlertMsgPop;
import com.solnelin.mlds.business.main.view.LoginActivity;
import com.solnelin.mlds.business.main.view.MainActivity;
import com.solnelin.mlds.common.base.activity.BaseActivity;
import com.solnelin.mlds.common.base.model.skin.ChangeSkinObservedSubject;
import com.solnelin.mlds.common.base.model.skin.ChangeSkinObserver;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.CPResourceUtil;
import com.solnelin.mlds.common.utils.JsonUtils;
import com.solnelin.mlds.common.utils.ListUtils;
import com.solnelin.mlds.common.utils.PhoneUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.StringUtils;
import com.solnelin.mlds.common.utils.ToastUtils;
import com.solnelin.mlds.component.db.preferences.PreferencesDB;
import com.solnelin.mlds.component.http.RequestParams;
import com.solnelin.mlds.component.http.RequestTask;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Registers itself with ChangeSkinObservedSubject in the constructor so it can receive
 * viewSkinChange calls.
 */
public class HomeContentLayout extends PullToRefreshScrollView implements ChangeSkinObserver
{
    /**
     * The only child of this scroll view that the code adds; the banner is always its first child
     * and the sections follow in region-list order.
     */
    private LinearLayout homeLayout;
    private HomeBannerLayout bannerLayout;
    private HomeModelLayout modelLayout;
    private HomeAdView homeAdView;
    private HomeCourseLayout courseLayout;
    private HomeTopicLayout topicLayout;
    private HomeDocLayout docLayout;
    private HomeTrainLayout trainLayout;
    private HomeObliLayout obliLayout;
    private HomeLecturerLayout lecturerLayout;
    private HomeActLayout actLayout;
    /**
     * Shared by the banner and every section view; it supplies cached data, stores region and menu
     * lists, compares layouts and loads per-section items.
     */
    private HomeCarchController carchController;
    /**
     * Must be a MainActivity, since the constructor casts it to one for the controller.
     */
    private Context mContext;
    /**
     * Set on each successful layout reply. True means homeLayout is cleared down to the banner and
     * each section is re-added in the new order. False means no view is attached or detached, and
     * the attached views are only refreshed.
     */
    private boolean isChangeLayout;
    /**
     * Region list from the latest server reply, assigned even when it is empty or null.
     */
    private List<HomeRegionBean> thisRegionBeanList;
    /**
     * Region list cached from an earlier run; it is read once in the constructor and used only by
     * initView.
     */
    private List<HomeRegionBean> lastRegionBeanList;
    /**
     * The branches in initView and setHomeLoadLayoutBean look codes up by index, so the order
     * matters. For example, index 2 selects the course section and index 8 the activity section.
     */
    private String[] content_codes = { "navigation_module", "hot_news", "recommended_courses", "hot_subject",
            "hot_knowledge", "hot_activity", "my_required", "lecturers_list", "recommended_activity" };
    /**
     * Makes sure setNewLayout starts the news auto-scroll at most once. initView clears it when it
     * has already started the scroll from cached news.
     */
    private boolean isFirst=true;
    /**
     * Navigation item codes. The index order matches the branches that map a nav code to its icon,
     * target class and background.
     */
    private String[] menuCode = { "news", "course", "subject", "train", "live", "knowledge", "exam", "path", "survey",
            "mall", "ask_bar" };

    /**
     * Bound to the looper of the thread that constructs this view; it receives the reply to the
     * layout request made on pull-to-refresh.
     */
    private Handler recommendHandler = new Handler(new Handler.Callback()
    {

        @Override
        public boolean handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Code 3 carries a JSON string in msg.obj. Any exception from parsing or from
                // applying the layout is printed and swallowed, so requestOrg and
                // onRefreshComplete still run afterwards.
                case 3:
                    try
                    {
                        HomeLoadLayoutBean layoutBean = JsonUtils.parseToObjectBean((String) msg.obj,
                                HomeLoadLayoutBean.class);
                        setHomeLoadLayoutBean(layoutBean);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // The config request is chained only here, so it follows a code 3 reply and
                    // never an error code.
                    requestOrg();
                    onRefreshComplete();
                    break;
                // Codes 4 and 7 share one path: a toast, then relog, which ends the process. The
                // onRefreshComplete below it runs only if relog caught an exception before
                // reaching System.exit.
                case 4:
                case 7:
                    ToastUtils.show(mContext, ResourceUtils.getString(R.string.request_unknown_error));
                    relog();
                    onRefreshComplete();
                    break;
            }
            // Returning true consumes every message, including codes that are not listed and are
            // simply ignored.
            return true;
        }
    });
    
    /**
     * Precondition: the context must be a MainActivity, or the controller construction below
     * throws ClassCastException.
     */
    @SuppressWarnings("deprecation")
    public HomeContentLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        ChangeSkinObservedSubject.getInstance().attach(context, this);
        mContext = context;
        
        // The controller is created first because loadLastLayoutData and initView both read from
        // it.
        carchController = new HomeCarchController((MainActivity) mContext, this);
        homeLayout = new LinearLayout(mContext);
        homeLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        homeLayout.setOrientation(LinearLayout.VERTICAL);
        // From here on, every banner and section view is added to homeLayout rather than to this
        // view.
        addView(homeLayout);
        
        
        // The cached list must be loaded before initView iterates it; if it is not, initView sees
        // null and shows only the banner.
        loadLastLayoutData();
        initView();

        this.setOnRefreshListener(new OnRefreshListener<ScrollView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView)
            {
                // Without a network, the refresh indicator is stopped at once and only a toast is
                // shown; no request is sent and recommendHandler gets no message.
                if (PhoneUtils.isNetworkOk(mContext))
                {
                    RequestTask.task(RequestTask.getUrl("sys/loadIndexLayout"),
                            RequestParams.get_SYS_INDEXINFO(), recommendHandler);
                }
                else
                {
                    onRefreshComplete();
                    ToastUtils.show(mContext, ResourceUtils.getString(R.string.common_network_wrong));
                }

            }
        });
        // Installed after the refresh listener; it only affects the title bar's visibility, not
        // the refresh behaviour.
        initHideTitle();
    }

    // 根据首页的滚动决定头部隐藏和显现
    @TargetApi(Build.VERSION_CODES.M)
    private void initHideTitle()
    {
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the title
        // bar is never hidden by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            setOnScrollChangeListener(new OnScrollChangeListener()
            {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
                {
                    // The title bar is looked up from the root view on every scroll event, so it
                    // can live outside this layout. When it is absent, both branches do nothing.
                    View actionBar = getRootView().findViewById(R.id.home_title_bar);
                    // Reads this view's own scroll offset rather than the scrollY argument. A
                    // value below -10, for example -30, hides the bar; -10 and above show it
                    // again.
                    if (getScrollY() < -10)
                    {
                        if (actionBar != null)
                        {
                            actionBar.setVisibility(View.INVISIBLE);
                        }
                    }
                    else
                    {
                        if (actionBar != null)
                        {
                            actionBar.setVisibility(View.VISIBLE);
                        }
                    }

                }
            });
        }

    }

    // 读取上次保存的数据
    private void loadLastLayoutData()
    {
        // The cached list may be null or empty, and initView treats both the same: no cached
        // sections.
        lastRegionBeanList = carchController.getLastRegionBeanList();
    }

    /**
     * Builds the first screen from cached data only: the banner first, then one section per cached
     * region in list order. Each section is sized by the region's display mode and filled from the
     * controller's cached lists.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initView()
    {
        if (bannerLayout == null)
        {
            bannerLayout = new HomeBannerLayout(mContext, carchController);
        }
        bannerLayout.setView(carchController.getBanners());
        homeLayout.addView(bannerLayout);
        // A null or empty cache leaves only the banner until a refresh delivers regions.
        if (!ListUtils.isEmpty(lastRegionBeanList))
        {
            for (HomeRegionBean regionBean : lastRegionBeanList)
            {
                // A region whose code is not in content_codes matches no branch and adds nothing.
                String contentCode = regionBean.getContent_code();
                if (contentCode.equals(content_codes[0]))
                {
                    if (modelLayout == null)
                    {
                        modelLayout = new HomeModelLayout(mContext);
                    }
                    // Display mode picks the two numbers passed to setPageItemSizeAndColNum: "1"
                    // gives (4,4), "2" gives (5,5), "3" gives (8,4), "4" gives (10,5), and any
                    // other code falls back to (4,4).
                    if (regionBean.getDisplay_mode_code().equals("1"))
                    {
                        modelLayout.setPageItemSizeAndColNum(4, 4);
                    }
                    else if (regionBean.getDisplay_mode_code().equals("2"))
                    {
                        modelLayout.setPageItemSizeAndColNum(5, 5);
                    }
                    else if (regionBean.getDisplay_mode_code().equals("3"))
                    {
                        modelLayout.setPageItemSizeAndColNum(8, 4);
                    }
                    else if (regionBean.getDisplay_mode_code().equals("4"))
                    {
                        modelLayout.setPageItemSizeAndColNum(10, 5);
                    }
                    else
                    {
                        modelLayout.setPageItemSizeAndColNum(4, 4);
                    }
                    modelLayout.setView(carchController.getHomeShowBeanList(), 0);
                    homeLayout.addView(modelLayout);
                }
                else if (contentCode.equals(content_codes[1]))
                {
                    if (homeAdView == null)
                    {
                        homeAdView = new HomeAdView(mContext);
                    }
                    // The ad view is attached before its content is set and scrolling starts.
                    // Clearing isFirst here stops setNewLayout from starting a second auto-scroll
                    // when fresh news arrives.
                    homeLayout.addView(homeAdView);
                    homeAdView.setContent(carchController.getRecommendNews());
                    isFirst = false;
                    homeAdView.startAutoScroll();
                }
                else if (contentCode.equals(content_codes[2]))
                {
                    if (courseLayout == null)
                    {
                        // The region name is given only at creation; later replies rename the
                        // section through updateTitleName.
                        courseLayout = new HomeCourseLayout(mContext, carchController, regionBean.getRegion_name());
                    }
                    // The second argument is the count derived from the display mode, for example
                    // 3 for mode "2".
                    courseLayout.setView(carchController.getRecommendCourse(), otherModelItemType(regionBean));
                    homeLayout.addView(courseLayout);
                    // The "more" link gets the region name and a section key, here "course". The
                    // knowledge and training sections use fixed resource titles and an empty key
                    // instead.
                    courseLayout.setMoreClassName(ResourceUtils.getString(R.string.main_more_class),
                            regionBean.getRegion_name(), "course");
                }
                else if (contentCode.equals(content_codes[3]))
                {
                    if (topicLayout == null)
                    {
                        topicLayout = new HomeTopicLayout(mContext, carchController, regionBean.getRegion_name());
                    }
                    topicLayout.setView(carchController.getRecommendTopic(), otherModelItemType(regionBean));
                    homeLayout.addView(topicLayout);
                    topicLayout.setMoreClassName(ResourceUtils.getString(R.string.main_more_class),
                            regionBean.getRegion_name(), "topic");
                }
                else if (contentCode.equals(content_codes[4]))
                {
                    if (docLayout == null)
                    {
                        docLayout = new HomeDocLayout(mContext, carchController, regionBean.getRegion_name());
                    }
                    docLayout.setView(carchController.getRecommendDoc(), otherModelItemType(regionBean));
                    homeLayout.addView(docLayout);
                    // Unlike the other sections, both strings come from resources and the key is
                    // empty, so the region name does not reach this link.
                    docLayout.setMoreClassName(ResourceUtils.getString(R.string.main_fragment_class_doc),
                            ResourceUtils.getString(R.string.more_title_doc), "");
                }
                else if (contentCode.equals(content_codes[5]))
                {
                    if (trainLayout == null)
                    {
                        trainLayout = new HomeTrainLayout(mContext, carchController, regionBean.getRegion_name());
                    }
                    trainLayout.setView(carchController.getRecommendTrain(), otherModelItemType(regionBean));
                    homeLayout.addView(trainLayout);
                    trainLayout.setMoreClassName(ResourceUtils.getString(R.string.main_fragment_class_train),
                            ResourceUtils.getString(R.string.more_title_train), "");
                }
                else if (contentCode.equals(content_codes[6]))
                {
                    if (obliLayout == null)
                    {
                        obliLayout = new HomeObliLayout(mContext, carchController, regionBean.getRegion_name());
                    }
                    obliLayout.setView(carchController.getRecommendObli(), otherModelItemType(regionBean));
                    homeLayout.addView(obliLayout);
                    obliLayout.setMoreClassName(ResourceUtils.getString(R.string.main_more_class),
                            regionBean.getRegion_name(), "obli");
                }
                else if (contentCode.equals(content_codes[7]))
                {
                    if (lecturerLayout == null)
                    {
                        lecturerLayout = new HomeLecturerLayout(mContext, carchController, regionBean.getRegion_name());
                    }
                    // Cached lecturer items fill the view straight away; a later reply reloads
                    // them through loadEveryModelData with section number 6.
                    lecturerLayout.setView(carchController.getRecommendLecture(), otherModelItemType(regionBean));
                    homeLayout.addView(lecturerLayout);
                    lecturerLayout.setMoreClassName(ResourceUtils.getString(R.string.main_more_class),
                            regionBean.getRegion_name(), "lecture");
                }
                else if (contentCode.equals(content_codes[8]))
                {
                    if (actLayout == null)
                    {
                        actLayout = new HomeActLayout(mContext, carchController, regionBean.getRegion_name());
                    }
                    actLayout.setView(carchController.getRecommendAct(), otherModelItemType(regionBean));
                    homeLayout.addView(actLayout);
                    actLayout.setMoreClassName(ResourceUtils.getString(R.string.main_more_class),
                            regionBean.getRegion_name(), "activity");
                }
            }
        }
    }

    // 决定展示几个item
    private int otherModelItemType(HomeRegionBean regionBean)
    {
        // Maps display mode to the int passed on as item_type: "1" gives 1, "2" gives 3, "3" gives
        // 2 and "4" gives 4. Any other code, such as "5", keeps the default 1.
        int i = 1;
        if (regionBean.getDisplay_mode_code().equals("1"))
        {
            i = 1;
        }
        else if (regionBean.getDisplay_mode_code().equals("2"))
        {
            i = 3;
        }
        else if (regionBean.getDisplay_mode_code().equals("3"))
        {
            i = 2;
        }
        else if (regionBean.getDisplay_mode_code().equals("4"))
        {
            i = 4;
        }
        return i;
    }

    /**
     * 获取app-config
     */
    private void requestOrg()
    {
        // Fetches the config JSON with no parameters. The reply goes to orgHandler, which on code
        // 3 stores it and then starts the update check.
        RequestTask.sourceTask("https://config.example/app/android-config.json", null, orgHandler);
    }

    /**
     * 获取更新
     */
    private void requestCheckUpdate()
    {
        // The whole update check is skipped while ZXYApplication.isHideCheckUpdate is true.
        if (!ZXYApplication.isHideCheckUpdate)
        {// 是否展示更新框
            try
            {
                // LoadCheckUpdata runs on a new plain thread and gets the force-update flag that
                // setOrg has just written from reminderFlag. That is why this runs only after
                // setOrg. Its messages go to upgradeHandler.
                new Thread(new LoadCheckUpdata(mContext, upgradeHandler, PreferencesDB.getInstance()
                        .getForceUpdate())).start();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the config reply. Only code 3 is acted on, so for any other code the config is
     * neither stored nor followed by an update check.
     */
    Handler orgHandler = new Handler(new Handler.Callback()
    {

        @Override
        public boolean handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 3:
                    // setOrg must run before requestCheckUpdate, because the update check reads
                    // the force-update flag that setOrg stores.
                    setOrg((String) msg.obj);
                    requestCheckUpdate();
                    break;
            }
            return true;
        }
    });

    /**
     * Consumes every message from LoadCheckUpdata and takes no action on any of them.
     */
    Handler upgradeHandler = new Handler(new Handler.Callback()
    {

        @Override
        public boolean handleMessage(Message msg)
        {
            return true;
        }

    });

    public void setOrg(String json)
    {
        // Null or empty JSON stores nothing and leaves the earlier preference values in place.
        if (StringUtils.isEmpty(json))
        {
            return;
        }
        try
        {
            // The type is stored first and then read back to decide where the first site's murl
            // goes: type "a" sets the adapter URL, any other value sets the mlds URL.
            PreferencesDB.getInstance().setType(JsonUtils.getKeyResult(json, "type"));
            if (PreferencesDB.getInstance().getType().equals("a"))
            {
                // Only element 0 of the sites list is used. An empty list throws here, and the
                // catch then skips every later setter, including saveOrgDB and the force-update
                // flag.
                List<SitesBean> sitesBeans = JsonUtils.parseToObjectList(JsonUtils.getKeyResult(json, "sites"),
                        SitesBean.class);
                PreferencesDB.getInstance().setAdapterUrl(sitesBeans.get(0).getMurl());
            }
            else
            {
                List<SitesBean> sitesBeans = JsonUtils.parseToObjectList(JsonUtils.getKeyResult(json, "sites"),
                        SitesBean.class);
                PreferencesDB.getInstance().setMlds(sitesBeans.get(0).getMurl());
            }
            // The alert message is handed over before the server fields below are stored.
            ShowAlertMsgPop.judgeAlertMsg(mContext, JsonUtils.getKeyResult(json, "alert_msg"));
            PreferencesDB.getInstance().setServerQrUrl(JsonUtils.getKeyResult(json, "qrurl"));
            PreferencesDB.getInstance().setServerVersion(JsonUtils.getKeyResult(json, "version"));
            PreferencesDB.getInstance().setServerDescription(JsonUtils.getKeyResult(json, "description"));
            PreferencesDB.getInstance().setServerDsite(JsonUtils.getKeyResult(json, "dsite"));
            PreferencesDB.getInstance().setServerDurl(JsonUtils.getKeyResult(json, "durl"));
            PreferencesDB.getInstance().setServerVDesc(JsonUtils.getKeyResult(json, "vdesc"));
            // The update flag is set to true after the server version, description and download
            // fields have been written.
            PreferencesDB.getInstance().setIsUpdata(true);
            // Runs after setServerDsite because saveOrgDB looks up the org row whose name equals
            // that stored dsite value.
            saveOrgDB(JsonUtils.getKeyResult(json, "sites"));
            // Case-insensitive match on "2". Any other value, or null, sets force-update to false;
            // for example "3" gives false.
            if ("2".equalsIgnoreCase(JsonUtils.getKeyResult(json, "reminderFlag")))
            {
                PreferencesDB.getInstance().setForceUpdate(true);
            }
            else
            {
                PreferencesDB.getInstance().setForceUpdate(false);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 保存org到db
     */
    private void saveOrgDB(String json)
    {
        // Replaces the whole local OrgBean table with the parsed sites list, so after this step it
        // holds only the latest config's sites.
        List<OrgBean> orgList = JsonUtils.parseToObjectList(json, OrgBean.class);
        DataSupport.deleteAll(OrgBean.class);
        DataSupport.saveAll(orgList);
        // Finds org rows whose name equals the stored dsite; only the first match is used.
        List<OrgBean> find = DataSupport.where(" name = ?", PreferencesDB.getInstance().getServerDsite()).find(
                OrgBean.class);
        if (!ListUtils.isEmpty(find))
        {
            // Each call that finds a match with a non-empty name saves a new HistoryOrgBean
            // stamped with the current time in milliseconds. No existing history row is updated or
            // removed here.
            HistoryOrgBean bean = new HistoryOrgBean();
            if (!StringUtils.isEmpty(find.get(0).getName()))
            {
                bean.setMurl(find.get(0).getMurl());
                bean.setName(find.get(0).getName());
                bean.setCreateTime(System.currentTimeMillis());
                bean.save();
            }

        }
    }

    /**
     * request failure goto login
     */
    private void relog()
    {
        try
        {
            // Auto-login is switched off first, so the stored flag is already false before any
            // activity is finished or the process ends.
            PreferencesDB.getInstance().setIsAutoLogin(false);
            Intent turnIntent = new Intent(mContext, LoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context, not from an activity.
            turnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            turnIntent.putExtra("isReLogin", true);
            ZXYApplication.getContext().startActivity(turnIntent);
            // Finishes every activity tracked in BaseActivity.activities, then
            // MainActivity.mContext, and then System.exit(0) terminates the process. Code after a
            // relog call runs only if something here threw first.
            if (!ListUtils.isEmpty(BaseActivity.activities))
            {
                for (Activity activity : BaseActivity.activities)
                {
                    ActivityUtils.finishActivity(activity);
                }
            }
            ActivityUtils.finishActivity(MainActivity.mContext);
            System.exit(0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 更新数据
     * @param layoutBean
     */
    public void setHomeLoadLayoutBean(HomeLoadLayoutBean layoutBean)
    {
        // The banner is updated before the region check, so even a reply with no regions refreshes
        // it. A null layoutBean throws here; when the call comes from recommendHandler, that
        // exception is printed there.
        List<BannerBean> bannerBeanList = layoutBean.getBanner_list();// banner数据
        bannerLayout.setView(bannerBeanList);
        List<HomeRegionBean> regionBeanList = layoutBean.getRegion_list();
        thisRegionBeanList = regionBeanList;
        // With an empty or null region list, only the MainActivity loading dialog is dismissed.
        // The sections are left as they were, and nothing is saved or compared.
        if (ListUtils.isEmpty(regionBeanList))
        {
            if (mContext instanceof MainActivity)
            {
                ((MainActivity) mContext).loadDialog.loadDialogDismiss();// 关闭加载框
            }
            return;
        }
        carchController.saveHomeRegionList(regionBeanList);
        // When this is true, the container is stripped back to the banner. When it is false, no
        // view is attached, so a section view created for the first time during this pass stays
        // detached even though its data is loaded.
        isChangeLayout = judgeLayoutChange(regionBeanList);
        if (isChangeLayout)// 首页模块已变化，重新添加各模块
        {
            homeLayout.removeAllViews();
            homeLayout.addView(bannerLayout);
        }
        // Each branch creates its view once, attaches it only on a layout change, refreshes its
        // title and icon, and then asks the controller for its items. Codes outside content_codes
        // are skipped, and a repeated code reuses the same view object.
        for (HomeRegionBean regionBean : thisRegionBeanList)
        {
            // 收集各个模块的CODE
            String contentCode = regionBean.getContent_code();
            // 解析数据
            if (contentCode.equals(content_codes[0])) // 菜单模块
            {
                List<HomeShowBean> showBeanList = new ArrayList<HomeShowBean>();
                List<HomeNavBean> navBeanList = regionBean.getNav_list();
                // The four arrays are sized to the nav list and filled in step with index j, one
                // slot per nav item in server order.
                String[] modelTitles = new String[navBeanList.size()];
                String[] modelImageNames = new String[navBeanList.size()];
                String[] modelImageBgs = new String[navBeanList.size()];
                String[] modelClassNames = new String[navBeanList.size()];
                int j = 0;

                for (HomeNavBean navBean : navBeanList)
                {
                    // Each known nav code gets the server name as its title plus an icon and a
                    // target class from string resources. An unknown code leaves those three slots
                    // null but still yields a menu entry.
                    if (navBean.getCode().equals(menuCode[0]))
                    {
                        modelTitles[j] = navBean.getName();
                        modelImageNames[j] = ResourceUtils.getString(R.string.new_menu_news);
                        modelClassNames[j] = ResourceUtils.getString(R.string.main_fragment_class_news);
                    }
                    else if (navBean.getCode().equals(menuCode[1]))
                    {
                        modelTitles[j] = navBean.getName();
                        modelImageNames[j] = ResourceUtils.getString(R.string.new_menu_course);
                        modelClassNames[j] = ResourceUtils.getString(R.string.main_fragment_class_course);
                    }
                    else if (navBean.getCode().equals(menuCode[2]))
                    {
                        modelTitles[j] = navBean.getName();
                        modelImageNames[j] = ResourceUtils.getString(R.string.new_menu_special);
                        modelClassNames[j] = ResourceUtils.getString(R.string.main_fragment_class_topic);
                    }
                    else if (navBean.getCode().equals(menuCode[3]))
                    {
                        modelTitles[j] = navBean.getName();
                        modelImageNames[j] = ResourceUtils.getString(R.string.new_menu_train);
                        modelClassNames[j] = ResourceUtils.getString(R.string.main_fragment_class_train);
                    }
                    else if (navBean.getCode().equals(menuCode[4]))
                    {
                        modelTitles[j] = navBean.getName();
                        modelImageNames[j] = ResourceUtils.getString(R.string.new_menu_live);
                        modelClassNames[j] = ResourceUtils.getString(R.string.main_fragment_class_live);
                    }
                    else if (navBean.getCode().equals(menuCode[5]))
                    {
                        modelTitles[j] = navBean.getName();
                        modelImageNames[j] = ResourceUtils.getString(R.string.new_menu_knowledge);
                        modelClassNames[j] = ResourceUtils.getString(R.string.main_fragment_class_doc);
                    }
                    else if (navBean.getCode().equals(menuCode[6]))
                    {
                        modelTitles[j] = navBean.getName();
                        modelImageNames[j] = ResourceUtils.getString(R.string.new_menu_test);
                        modelClassNames[j] = ResourceUtils.getString(R.string.main_fragment_class_exam);
                    }
                    else if (navBean.getCode().equals(menuCode[7]))
                    {
                        modelTitles[j] = navBean.getName();
                        modelImageNames[j] = ResourceUtils.getString(R.string.new_menu_route);
                        modelClassNames[j] = ResourceUtils.getString(R.string.main_fragment_class_path);
                    }
                    else if (navBean.getCode().equals(menuCode[8]))
                    {
                        modelTitles[j] = navBean.getName();
                        modelImageNames[j] = ResourceUtils.getString(R.string.new_menu_research);
                        modelClassNames[j] = ResourceUtils.getString(R.string.main_fragment_class_survey);
                    }
                    else if (navBean.getCode().equals(menuCode[9]))
                    {
                        modelTitles[j] = navBean.getName();
                        modelImageNames[j] = ResourceUtils.getString(R.string.new_menu_malls);
                        modelClassNames[j] = ResourceUtils.getString(R.string.main_fragment_class_maket);
                    }
                    else if (navBean.getCode().equals(menuCode[10]))
                    {
                        modelTitles[j] = navBean.getName();
                        modelImageNames[j] = ResourceUtils.getString(R.string.new_menu_ask);
                        modelClassNames[j] = ResourceUtils.getString(R.string.main_fragment_class_question);
                    }
                    // The background is chosen separately. Course, train, live, exam and ask_bar
                    // have their own backgrounds; every other code, known or not, gets the common
                    // one.
                    if (navBean.getCode().equals(menuCode[1]))
                    {
                        modelImageBgs[j] = ResourceUtils.getString(R.string.main_home_btn_course_bg);
                    }
                    else if (navBean.getCode().equals(menuCode[3]))
                    {
                        modelImageBgs[j] = ResourceUtils.getString(R.string.main_home_btn_train_bg);
                    }
                    else if (navBean.getCode().equals(menuCode[4]))
                    {
                        modelImageBgs[j] = ResourceUtils.getString(R.string.main_home_btn_live_bg);
                    }
                    else if (navBean.getCode().equals(menuCode[6]))
                    {
                        modelImageBgs[j] = ResourceUtils.getString(R.string.main_home_btn_exam_bg);
                    }
                    else if (navBean.getCode().equals(menuCode[10]))
                    {
                        modelImageBgs[j] = ResourceUtils.getString(R.string.main_home_btn_ask_bg);
                    }
                    else
                    {
                        modelImageBgs[j] = ResourceUtils.getString(R.string.main_home_btn_common_bg);
                    }

                    // One HomeShowBean per nav item, so a list of 6 nav items gives 6 menu entries
                    // in the same order.
                    HomeShowBean showBean = new HomeShowBean(modelTitles[j], modelImageNames[j], modelImageBgs[j],
                            modelClassNames[j]);
                    showBeanList.add(showBean);
                    j++;
                }
                if (modelLayout == null)
                {
                    modelLayout = new HomeModelLayout(mContext);
                }
                // When the layout is unchanged, the menu view is not re-attached, only re-sized
                // and refilled below.
                if (isChangeLayout)
                {
                    homeLayout.addView(modelLayout);
                }
                // Uses the same display-mode table as initView, so the cached menu and the fresh
                // menu get the same two numbers.
                if (regionBean.getDisplay_mode_code().equals("1"))
                {
                    modelLayout.setPageItemSizeAndColNum(4, 4);
                }
                else if (regionBean.getDisplay_mode_code().equals("2"))
                {
                    modelLayout.setPageItemSizeAndColNum(5, 5);
                }
                else if (regionBean.getDisplay_mode_code().equals("3"))
                {
                    modelLayout.setPageItemSizeAndColNum(8, 4);
                }
                else if (regionBean.getDisplay_mode_code().equals("4"))
                {
                    modelLayout.setPageItemSizeAndColNum(10, 5);
                }
                else
                {
                    modelLayout.setPageItemSizeAndColNum(4, 4);
                }

                modelLayout.setView(showBeanList, 0);
                carchController.saveHomeShowBeanList(showBeanList);
            }
            // 新闻
            else if (contentCode.equals(content_codes[1]))
            {
                if (homeAdView == null)
                {
                    homeAdView = new HomeAdView(mContext);
                }
                if (isChangeLayout)
                {
                    homeLayout.addView(homeAdView);
                }
                // Each branch passes loadEveryModelData the region URL, a section number (8 news,
                // 1 course, 2 topic, 3 knowledge, 4 training, 5 required, 6 lecturers, 7 activity)
                // and the count from otherModelItemType.
                carchController.loadEveryModelData(regionBean.getUrl(), 8, otherModelItemType(regionBean));
            }
            // 最新课程在线课程
            else if (contentCode.equals(content_codes[2]))
            {
                if (courseLayout == null)
                {
                    courseLayout = new HomeCourseLayout(mContext, carchController, regionBean.getRegion_name());
                }
                if (isChangeLayout)
                {
                    homeLayout.addView(courseLayout);

                }
                // Title and icon are reset on every reply, because the view may have been created
                // with an older region name.
                courseLayout.updateTitleName(regionBean.getRegion_name());
                // viewPager is reached directly as a field of the section view.
                courseLayout.viewPager.updateIcon(R.drawable.main_online_course);
                carchController.loadEveryModelData(regionBean.getUrl(), 1, otherModelItemType(regionBean));
                courseLayout.setMoreClassName(ResourceUtils.getString(R.string.main_more_class),
                        regionBean.getRegion_name(), "course");
            }
            // 推荐专题
            else if (contentCode.equals(content_codes[3]))
            {
                if (topicLayout == null)
                {
                    topicLayout = new HomeTopicLayout(mContext, carchController, regionBean.getRegion_name());
                }
                if (isChangeLayout)
                {
                    homeLayout.addView(topicLayout);
                }
                topicLayout.updateTitleName(regionBean.getRegion_name());
                topicLayout.viewPager.updateIcon(R.drawable.main_recomend_topic);
                carchController.loadEveryModelData(regionBean.getUrl(), 2, otherModelItemType(regionBean));
                topicLayout.setMoreClassName(ResourceUtils.getString(R.string.main_more_class),
                        regionBean.getRegion_name(), "topic");
            }
            // 推荐知识
            else if (contentCode.equals(content_codes[4]))
            {
                if (docLayout == null)
                {
                    docLayout = new HomeDocLayout(mContext, carchController, regionBean.getRegion_name());
                }
                if (isChangeLayout)
                {
                    homeLayout.addView(docLayout);
                }
                docLayout.updateTitleName(regionBean.getRegion_name());
                docLayout.viewPager.updateIcon(R.drawable.main_recomend_doc);
                carchController.loadEveryModelData(regionBean.getUrl(), 3, otherModelItemType(regionBean));
                // As in initView, this link uses fixed resource strings and an empty key instead
                // of the region name.
                docLayout.setMoreClassName(ResourceUtils.getString(R.string.main_fragment_class_doc),
                        ResourceUtils.getString(R.string.more_title_doc), "");
            }
            // 推荐培训
            else if (contentCode.equals(content_codes[5]))
            {
                if (trainLayout == null)
                {
                    trainLayout = new HomeTrainLayout(mContext, carchController, regionBean.getRegion_name());
                }
                if (isChangeLayout)
                {
                    homeLayout.addView(trainLayout);
                }
                trainLayout.updateTitleName(regionBean.getRegion_name());
                trainLayout.viewPager.updateIcon(R.drawable.main_recomend_train);
                carchController.loadEveryModelData(regionBean.getUrl(), 4, otherModelItemType(regionBean));
                trainLayout.setMoreClassName(ResourceUtils.getString(R.string.main_fragment_class_train),
                        ResourceUtils.getString(R.string.more_title_train), "");
            }
            // 我的必修
            else if (contentCode.equals(content_codes[6]))
            {
                if (obliLayout == null)
                {
                    obliLayout = new HomeObliLayout(mContext, carchController, regionBean.getRegion_name());
                }
                if (isChangeLayout)
                {
                    homeLayout.addView(obliLayout);
                }
                obliLayout.updateTitleName(regionBean.getRegion_name());
                obliLayout.viewPager.updateIcon(R.drawable.main_recomend_orbin);
                carchController.loadEveryModelData(regionBean.getUrl(), 5, otherModelItemType(regionBean));
                obliLayout.setMoreClassName(ResourceUtils.getString(R.string.main_more_class),
                        regionBean.getRegion_name(), "obli");
            }
            // 讲师风采
            else if (contentCode.equals(content_codes[7]))
            {
                if (lecturerLayout == null)
                {
                    lecturerLayout = new HomeLecturerLayout(mContext, carchController, regionBean.getRegion_name());
                }
                if (isChangeLayout)
                {
                    homeLayout.addView(lecturerLayout);
                }
                lecturerLayout.updateTitleName(regionBean.getRegion_name());
                lecturerLayout.viewPager.updateIcon(R.drawable.main_teacher);
                carchController.loadEveryModelData(regionBean.getUrl(), 6, otherModelItemType(regionBean));
                lecturerLayout.setMoreClassName(ResourceUtils.getString(R.string.main_more_class),
                        regionBean.getRegion_name(), "lecture");
                // The click listener on the change button is replaced on each reply. A tap reloads
                // lecturer items using the URL and display mode of the regionBean captured in this
                // iteration.
                lecturerLayout.viewPager.getTv_change().setOnClickListener(new OnClickListener(){

                    @Override
                    public void onClick(View v)
                    {
                        carchController.loadEveryModelData(regionBean.getUrl(), 6, otherModelItemType(regionBean));
                    }
                });
            }
            // 推荐活动
            else if (contentCode.equals(content_codes[8]))
            {
                if (actLayout == null)
                {
                    actLayout = new HomeActLayout(mContext, carchController, regionBean.getRegion_name());
                }
                if (isChangeLayout)
                {
                    homeLayout.addView(actLayout);
                }
                actLayout.updateTitleName(regionBean.getRegion_name());
                actLayout.viewPager.updateIcon(R.drawable.main_recomend_active);
                carchController.loadEveryModelData(regionBean.getUrl(), 7, otherModelItemType(regionBean));
                actLayout.setMoreClassName(ResourceUtils.getString(R.string.main_more_class),
                        regionBean.getRegion_name(), "activity");
            }
        }
    }

    /**
     * 判断首页版块是否发生变化
     * @param regionBeanList
     * @return
     */
    private boolean judgeLayoutChange(List<HomeRegionBean> regionBeanList)
    {
        // Delegates entirely to the controller; its result alone decides between a rebuild and an
        // in-place update.
        return carchController.judgeLayoutChange(regionBeanList);
    }

    /**
     * 更新在线课程
     * @param courseBeanList
     */
    public void setCourseLayout(List<HomeCourseBean> courseBeanList, int item_type)
    {
        // Requires courseLayout to have been created by initView or setHomeLoadLayoutBean; before
        // that, the field is null and this call throws NullPointerException.
        courseLayout.setView(courseBeanList, item_type);
    }

    /**
     * 更新推荐专题
     * @param topBeanList
     */
    public void setTopicLayout(List<HomeTopicBean> topBeanList, int item_type)
    {
        // Same precondition as setCourseLayout: topicLayout must already exist.
        topicLayout.setView(topBeanList, item_type);
    }

    /**
     * 更新推荐知识
     * @param docBeanList
     */
    public void setDocLayout(List<HomeDocBean> docBeanList, int item_type)
    {
        // docLayout must already exist; the item_type value comes from otherModelItemType.
        docLayout.setView(docBeanList, item_type);
    }

    /**
     * 更新推荐培训
     * @param trainBeanList
     */
    public void setTrainLayout(List<HomeTrainBean> trainBeanList, int item_type)
    {
        // trainLayout must already exist before training items arrive.
        trainLayout.setView(trainBeanList, item_type);
    }

    /**
     * 更新我的必修
     * @param obliBeanList
     */
    public void setObliLayout(List<HomeObliBean> obliBeanList, int item_type)
    {
        // obliLayout must already exist before required-course items arrive.
        obliLayout.setView(obliBeanList, item_type);
    }

    /**
     * 更新讲师风采
     * @param lectureBeanList
     */
    public void setLectureLayout(List<HomeLecturerBean> lectureBeanList, int item_type)
    {
        // Also called again whenever the lecturer change button triggers a reload; lecturerLayout
        // must exist.
        lecturerLayout.setView(lectureBeanList, item_type);
    }

    /**
     * 更新推荐活动
     * @param actBeanList
     */
    public void setActLayout(List<HomeActBean> actBeanList, int item_type)
    {
        // actLayout must already exist before activity items arrive.
        actLayout.setView(actBeanList, item_type);
    }

    /**
     * 更新新闻
     * @param newBeanList
     */
    public void setNewLayout(List<HomeNewBean> newBeanList)
    {
        // homeAdView must already exist. The content is replaced on every call, but auto-scroll
        // starts only on the first call that finds isFirst true, and never if initView already
        // started it from cached news.
        homeAdView.setContent(newBeanList);
        if (isFirst)
        {
            isFirst = false;
            homeAdView.startAutoScroll();
        }
    }

    /**
     * Returns null until a news region has been seen in the cache or in a reply.
     */
    public HomeAdView getHomeAdView()
    {
        return homeAdView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void viewSkinChange()
    {
        try
        {
            // Looks up common_actionbar_bg by its drawable id in the skin resources. Any
            // exception, such as unavailable skin resources, sends it to the same drawable name in
            // this app's own package.
            ZXYApplication.skinResources.getDrawable(CPResourceUtil.getDrawableId("common_actionbar_bg"));
        }
        catch (Exception e)
        {
            // 皮肤资源不可用时读取本地 drawable
            getResources().getDrawable(getResources().getIdentifier("common_actionbar_bg", "drawable",
                    getContext().getPackageName()));
        }
    }
}
