/*
 * Runs one exam. It fetches the question list through RequestTask, keeps only judge ("3") and
 * fill-blank ("4") questions, and shows each on its own page built by ExamJudgeView or
 * ExamFillBlankView. One handler receives every response, and the submitted flag decides whether a
 * success is the question list or the submit result. Answers are read from the question beans and
 * cached in the local database on pause. After the result arrives, the static isShowRightAnswer
 * switches to result mode and all pages are rebuilt; page views read answers, scores and the
 * cached answers through the public getters.
 */
package com.solnelin.mlds.common.base.model.exam;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnelin.mlds.business.exam.bean.ExamDetailBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.base.bean.BaseJson;
import com.solnelin.mlds.common.base.model.exam.bean.ExamMyAnswerBean;
import com.solnelin.mlds.common.base.model.exam.bean.ExamQuestionBean;
import com.solnelin.mlds.common.utils.JsonUtils;
import com.solnelin.mlds.common.utils.ToastUtils;
import com.solnelin.mlds.component.http.RequestParams;
import com.solnelin.mlds.component.http.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 答题: 每页一道判断题或填空题; 交卷后显示正确答案和得分
 */
public class ExamPagerActivity extends SimpleActivity {

	private static final String JUDGE = "3";
	private static final String FILL_BLANK = "4";
	// show_exam 为答题, 其他为显示结果
	public static String isShowRightAnswer = "show_exam";
	private ExamDetailBean detailBean;
	private List<ExamQuestionBean> questions = new ArrayList<ExamQuestionBean>();
	// 题目 my_id -> 所交答案
	private JSONObject answerMapJson = new JSONObject();
	// 题目 my_id -> 得分
	private JSONObject questionScoreMapJson = new JSONObject();
	/**
	 * Cached row for this exam restored from LitePal, or null when none exists; cleared once a
	 * result arrives.
	 */
	private ExamMyAnswerBean carchMyAnswerBean;
	private ViewPager viewPager;
	private TextView submitView;
	/**
	 * Prevents a second submit while one is pending, and tells the handler which request a success
	 * belongs to; any failure clears it so the user can retry.
	 */
	private boolean submitted;

	@Override
	public int getLayout() {
		return R.layout.exam_activity_pager;
	}

	@Override
	protected void initView() {
		viewPager = (ViewPager) findViewById(R.id.exam_pager);
		submitView = getTextView(R.id.exam_submit);
	}

	@Override
	protected void initEvent() {
		detailBean = (ExamDetailBean) getIntent().getSerializableExtra("detailBean");
		setCommonTitle(R.string.exam_pager_title);
		isShowRightAnswer = "show_exam";
		List<ExamMyAnswerBean> carch = DataSupport.where("exam_id = ?", detailBean.getMy_id()).find(
				ExamMyAnswerBean.class);
		// Only the first cached row is used; onPause deletes before saving, so there is normally
		// at most one.
		carchMyAnswerBean = carch.isEmpty() ? null : carch.get(0);
		// The adapter is attached before data arrives; getCount stays 0 until the question list
		// loads.
		viewPager.setAdapter(adapter);
		submitView.setOnClickListener(this);
		// The reply comes back through handler as what 3 while submitted is still false.
		RequestTask.task(RequestTask.getUrl("exam/questions"),
				RequestParams.sidParams("exam_id", detailBean.getMy_id()), handler);
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.exam_submit) {
			// In result mode the same button just closes the screen.
			if (!isShowRightAnswer.equals("show_exam")) {
				finish();
			} else if (!submitted) {
				submitted = true;
				// The answers are taken just before sending, so getAnswerMapJson returns exactly
				// what was submitted.
				answerMapJson = myAnswers();
				RequestTask.task(RequestTask.getUrl("exam/submit"), RequestParams.sidParams("exam_id",
						detailBean.getMy_id(), "answers", answerMapJson.toString()), handler);
			}
		}
	}

	/**
	 * 未答的题不在其中
	 */
	private JSONObject myAnswers() {
		Map<String, String> answers = new HashMap<String, String>();
		for (ExamQuestionBean bean : questions) {
			// A judge question answers with the selected option's my_id and a fill-blank question
			// with its raw text; a null answer leaves the question out. For example, option "b2"
			// chosen maps the question's id to "b2".
			String answer = bean.getType().equals(JUDGE) ? (bean.getSelectOption() == null ? null : bean
					.getSelectOption().getMy_id()) : bean.getFill_blank_content();
			if (answer != null) {
				answers.put(bean.getMy_id(), answer);
			}
		}
		// Each entry becomes a string field, for example {q1=b2, q2=x|y} gives
		// {"q1":"b2","q2":"x|y"}; key order is not fixed.
		return new JSONObject(answers);
	}

	/**
	 * 未交卷离开时缓存答案, 再次进入时恢复
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Skipped in result mode and before questions load, so an empty list never replaces an
		// earlier cache.
		if (isShowRightAnswer.equals("show_exam") && !questions.isEmpty()) {
			// Deleting first keeps a single cached row per exam.
			DataSupport.deleteAll(ExamMyAnswerBean.class, "exam_id = ?", detailBean.getMy_id());
			ExamMyAnswerBean bean = new ExamMyAnswerBean();
			bean.setExam_id(detailBean.getMy_id());
			bean.setAnswerJson(myAnswers().toString());
			bean.save();
		}
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// what 1 only shows the loading dialog and leaves all other state alone.
			if (msg.what == 1) {
				loadDialog.loadDialogShow();
				return true;
			}
			loadDialog.loadDialogDismiss();
			// A success before submitting carries the question list; after submitting it carries
			// the score result.
			if (msg.what == 3 && !submitted) {
				for (ExamQuestionBean bean : JsonUtils.parseToObjectList((String) msg.obj, ExamQuestionBean.class)) {
					// Other question types are dropped, so page indexes count only judge and
					// fill-blank questions.
					if (bean.getType().equals(JUDGE) || bean.getType().equals(FILL_BLANK)) {
						questions.add(bean);
					}
				}
				adapter.notifyDataSetChanged();
				// Keeping every page alive stops swiping from destroying pages and the input on
				// them.
				viewPager.setOffscreenPageLimit(questions.size());
			} else if (msg.what == 3) {
				showResult((String) msg.obj);
			} else if (msg.what == 7) {
				// what 7 carries a BaseJson whose message is shown; clearing submitted allows a
				// retry.
				ToastUtils.show(mContext, ((BaseJson) msg.obj).getMsg());
				submitted = false;
			} else {
				// Any other code shows a generic failure and allows a retry.
				ToastUtils.show(mContext, R.string.exam_pager_request_fail);
				submitted = false;
			}
			return true;
		}
	});

	private void showResult(String json) {
		try {
			// "result" is read as an object mapping question my_id to score, so {"q1":2} stores
			// 2.0 under q1. On a parse error the trace is printed, scores stay partly filled, and
			// the screen still switches to result mode.
			JSONObject scores = new JSONObject(JsonUtils.getKeyResult(json, "result"));
			for (Iterator<String> keys = scores.keys(); keys.hasNext();) {
				String key = keys.next();
				questionScoreMapJson.put(key, scores.getDouble(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		isShowRightAnswer = "show_result";
		// After a successful submit the cached answers are dropped, so reopening the exam starts
		// fresh.
		DataSupport.deleteAll(ExamMyAnswerBean.class, "exam_id = ?", detailBean.getMy_id());
		carchMyAnswerBean = null;
		submitView.setText(R.string.exam_pager_finish);
		// Since getItemPosition returns POSITION_NONE, this rebuilds every page, now in result
		// mode.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 交卷后 notifyDataSetChanged 重新生成各页
	 */
	private PagerAdapter adapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return questions.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ExamQuestionBean bean = questions.get(position);
			// Type "3" gets a judge view; anything else gets the fill-blank view, and after
			// filtering that is only type "4".
			ExamShowItem item = bean.getType().equals(JUDGE) ? new ExamJudgeView(ExamPagerActivity.this, null)
					: new ExamFillBlankView(ExamPagerActivity.this, null);
			item.showView(bean);
			container.addView(item);
			return item;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Makes notifyDataSetChanged destroy and recreate every page instead of keeping it.
			return POSITION_NONE;
		}
	};

	public JSONObject getAnswerMapJson() {
		return answerMapJson;
	}

	public JSONObject getQuestionScoreMapJson() {
		return questionScoreMapJson;
	}

	public ExamMyAnswerBean getCarchMyAnswerBean() {
		return carchMyAnswerBean;
	}

	/**
	 * Passes the exam detail's identity type through to the page views.
	 */
	public String getIdentity_type() {
		return detailBean.getIdentity_type();
	}
}
