/*
 * Serves two paths. Cache reads return every stored row of one bean class, and cache writes go
 * through replace, which deletes all rows of that class before saving the new list. A module load
 * creates a Handler on the calling thread, parses the reply, replaces that module's cache and
 * hands the list to HomeContentLayout. The in-memory region list is set by getLastRegionBeanList
 * and by judgeLayoutChange. The first must run before the second for the comparison to be made
 * against the cached layout. Detail requests send a single id through a BaseLoadRequestHandler,
 * and the matching parse method decodes the reply.
 */
package com.solnelin.mlds.business.home.controller;

import android.os.Handler;
import android.os.Message;

import com.solnelin.mlds.business.course.bean.ScormCategoryBean;
import com.solnelin.mlds.business.doc.bean.DocDetailBean;
import com.solnelin.mlds.business.home.bean.BannerBean;
import com.solnelin.mlds.business.home.bean.HomeActBean;
import com.solnelin.mlds.business.home.bean.HomeCourseBean;
import com.solnelin.mlds.business.home.bean.HomeDocBean;
import com.solnelin.mlds.business.home.bean.HomeLectureInfoBean;
import com.solnelin.mlds.business.home.bean.HomeLecturerBean;
import com.solnelin.mlds.business.home.bean.HomeNewBean;
import com.solnelin.mlds.business.home.bean.HomeObliBean;
import com.solnelin.mlds.business.home.bean.HomeRegionBean;
import com.solnelin.mlds.business.home.bean.HomeShowBean;
import com.solnelin.mlds.business.home.bean.HomeTopicBean;
import com.solnelin.mlds.business.home.bean.HomeTrainBean;
import com.solnelin.mlds.business.home.view.HomeContentLayout;
import com.solnelin.mlds.business.main.view.MainActivity;
import com.solnelin.mlds.common.base.request.BaseLoadRequestHandler;
import com.solnelin.mlds.common.utils.JsonUtils;
import com.solnelin.mlds.component.http.RequestParams;
import com.solnelin.mlds.component.http.RequestTask;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页数据: 缓存的模块列表、横幅、导航和各模块条目 (数据库), 各模块数据的请求 (结果交给
 * HomeContentLayout), 以及模块条目点击时的详情请求.
 */
public class HomeCarchController {
	/**
	 * Receives each module's parsed list. Set once, in the constructor.
	 */
	private HomeContentLayout contentLayout;
	/** 当前显示的模块列表, 用于判断刷新后模块是否变化 */
	private List<HomeRegionBean> regionBeanList = new ArrayList<HomeRegionBean>();

	public HomeCarchController(MainActivity activity, HomeContentLayout contentLayout) {
		this.contentLayout = contentLayout;
	}

	/**
	 * Also stores the loaded list as the layout that judgeLayoutChange compares against.
	 */
	public List<HomeRegionBean> getLastRegionBeanList() {
		regionBeanList = DataSupport.findAll(HomeRegionBean.class);
		return regionBeanList;
	}

	public void saveHomeRegionList(List<HomeRegionBean> list) {
		replace(HomeRegionBean.class, list);
	}

	/** 模块的种类或顺序与当前显示的不同时为 true; list 成为当前显示的模块列表 */
	public boolean judgeLayoutChange(List<HomeRegionBean> list) {
		// Sizes are checked first, and only equal sizes reach the per-position check. For example,
		// old [course, doc] against new [course, topic] has equal sizes but differs at index 1, so
		// the result is true.
		boolean change = list.size() != regionBeanList.size();
		for (int i = 0; !change && i < list.size(); i++) {
			change = !list.get(i).getContent_code().equals(regionBeanList.get(i).getContent_code());
		}
		// Stored even when nothing changed, so the next call compares against this list.
		regionBeanList = list;
		return change;
	}

	public List<BannerBean> getBanners() {
		return DataSupport.findAll(BannerBean.class);
	}

	public List<HomeShowBean> getHomeShowBeanList() {
		return DataSupport.findAll(HomeShowBean.class);
	}

	public void saveHomeShowBeanList(List<HomeShowBean> list) {
		replace(HomeShowBean.class, list);
	}

	/**
	 * Each finder returns every cached row of its class. Before the first successful load the list
	 * is empty.
	 */
	public List<HomeNewBean> getRecommendNews() { return DataSupport.findAll(HomeNewBean.class); }

	public List<HomeCourseBean> getRecommendCourse() { return DataSupport.findAll(HomeCourseBean.class); }

	public List<HomeTopicBean> getRecommendTopic() { return DataSupport.findAll(HomeTopicBean.class); }

	public List<HomeDocBean> getRecommendDoc() { return DataSupport.findAll(HomeDocBean.class); }

	public List<HomeTrainBean> getRecommendTrain() { return DataSupport.findAll(HomeTrainBean.class); }

	public List<HomeObliBean> getRecommendObli() { return DataSupport.findAll(HomeObliBean.class); }

	public List<HomeLecturerBean> getRecommendLecture() { return DataSupport.findAll(HomeLecturerBean.class); }

	public List<HomeActBean> getRecommendAct() { return DataSupport.findAll(HomeActBean.class); }

	/** 用新的数据替换 cls 的缓存 */
	public static <T extends DataSupport> List<T> replace(Class<T> cls, List<T> list) {
		// The delete runs before the save, so an empty list clears the cache for that class. The
		// same list is returned so setModelData can use it directly.
		DataSupport.deleteAll(cls);
		DataSupport.saveAll(list);
		return list;
	}

	/**
	 * 请求一个模块的数据 (应答的 "result" 数组), 缓存后交给 HomeContentLayout 显示.
	 * module: 1 课程, 2 专题, 3 知识, 4 培训, 5 必修, 6 讲师, 7 活动, 8 新闻; type 为展示方式
	 */
	public void loadEveryModelData(String url, final int module, final int type) {
		// new Handler(callback) binds to the calling thread's Looper. This must therefore be
		// called on a thread that has one, and setModelData runs on that same thread.
		RequestTask.task(RequestTask.getUrl(url), RequestParams.sidParams(), new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Only messages with what equal to 3 are parsed. Every other message is consumed,
				// returning true, without touching the cache or the layout.
				if (msg.what == 3) {
					setModelData((String) msg.obj, module, type);
				}
				return true;
			}
		}));
	}

	/** loadEveryModelData 的 module 对应的条目类 */
	private static final Class<?>[] MODULE_BEANS = { null, HomeCourseBean.class, HomeTopicBean.class,
			HomeDocBean.class, HomeTrainBean.class, HomeObliBean.class, HomeLecturerBean.class, HomeActBean.class,
			HomeNewBean.class };

	/**
	 * Raw types are used because the bean class is chosen at run time. Slot 0 of MODULE_BEANS is
	 * null so module numbers index it directly, for example module 3 gives HomeDocBean.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void setModelData(String json, int module, int type) {
		Class cls = MODULE_BEANS[module];
		// The cache is replaced before display, so the rows shown match what a later cache read
		// returns.
		List list = replace(cls, parse(json, cls));
		switch (module) {
			case 1: contentLayout.setCourseLayout(list, type); break;
			case 2: contentLayout.setTopicLayout(list, type); break;
			case 3: contentLayout.setDocLayout(list, type); break;
			case 4: contentLayout.setTrainLayout(list, type); break;
			case 5: contentLayout.setObliLayout(list, type); break;
			case 6: contentLayout.setLectureLayout(list, type); break;
			case 7: contentLayout.setActLayout(list, type); break;
			// type is dropped for news because setNewLayout takes only the list.
			case 8: contentLayout.setNewLayout(list); break;
		}
	}

	/** 应答中 "result" 数组的条目, 没有时为空 */
	private static <T> List<T> parse(String json, Class<T> cls) {
		List<T> list = JsonUtils.parseToObjectList(json, cls);
		return list == null ? new ArrayList<T>() : list;
	}

	private static void request(BaseLoadRequestHandler requestHandle, String path, String key, String id) {
		// The reply goes to requestHandle, not to HomeContentLayout. A fresh empty map is passed
		// on every call.
		requestHandle.sendRequest(RequestTask.getUrl(path), RequestParams.sidParams(key, id), new HashMap<String, Object>());
	}

	/**
	 * Pairs with parseScormDir. Document detail pairs with parseDetailBean and lecturer info pairs
	 * with parseLectureInfo. Replies for training, survey and exam have no parser here.
	 */
	public void requestScormDir(BaseLoadRequestHandler h, String id) { request(h, "course/getScormDir", "course_id", id); }

	public ScormCategoryBean parseScormDir(String json) { return JsonUtils.parseToObjectBean(json, ScormCategoryBean.class); }

	public void requestDocDetail(BaseLoadRequestHandler h, String id) { request(h, "doc/getDocDetail", "doc_id", id); }

	public DocDetailBean parseDetailBean(String json) { return JsonUtils.parseToObjectBean(json, DocDetailBean.class); }

	public void requestLectureInfo(BaseLoadRequestHandler h, String id) { request(h, "lecturer/getLecturerInfo", "lecturer_id", id); }

	public HomeLectureInfoBean parseLectureInfo(String json) { return JsonUtils.parseToObjectBean(json, HomeLectureInfoBean.class); }

	public void requestTrain(BaseLoadRequestHandler h, String id) { request(h, "train/getTrainDetail", "train_id", id); }

	/** 能参加时服务器返回调研详情, 否则返回错误及原因 */
	public void requestIsCanSurvey(BaseLoadRequestHandler h, String id) { request(h, "survey/isCanSurvey", "survey_id", id); }

	public void requestExamDetail(BaseLoadRequestHandler h, String id) { request(h, "exam/getExamDetail", "exam_id", id); }

	public void requestSimExamDetail(BaseLoadRequestHandler h, String id) { request(h, "exam/getSimExamDetail", "exam_id", id); }
}
