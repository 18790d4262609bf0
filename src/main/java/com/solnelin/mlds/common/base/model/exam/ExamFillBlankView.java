/*
 * Shows a fill-in-several-blanks question whose blanks are spans in a TextView, with one EditText
 * that SpansManager moves over whichever blank is tapped. Tapping a blank saves the editor text
 * into the previous blank, makes the tapped blank current and loads its text into the editor. A
 * TextWatcher then records each edit per blank in inputAnswer and writes the joined answer back to
 * the question bean. In review mode the stored answer, the score and the correct answer are shown
 * as well. SpansManager.mOldSpan is the state both paths share: it names the blank the editor text
 * currently belongs to.
 */
package com.solnelin.mlds.common.base.model.exam;

import android.content.Context;
import android.graphics.RectF;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.model.exam.FillBlank.ReplaceSpan;
import com.solnelin.mlds.common.base.model.exam.FillBlank.SpansManager;
import com.solnelin.mlds.common.base.model.exam.bean.ExamOptionBean;
import com.solnelin.mlds.common.base.model.exam.bean.ExamQuestionBean;
import com.solnelin.mlds.common.myview.view.EmojiFilter;
import com.solnelin.mlds.common.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 填多空控件
 *
 */
public class ExamFillBlankView extends ExamShowItem implements ReplaceSpan.OnClickListener {

    private TextView tv_content;
    private EditText et_input;
    private ExamPagerActivity activity;
    private SpansManager mSpansManager;
    /**
     * Typed text per blank, keyed by the value of mOldSpan when the edit happened; it is rebuilt
     * into the "|"-joined answer after every change.
     */
    private Map<Integer, String> inputAnswer;
    private String mTestStr = "我是个____学生,我有一个梦想，我要成为像____一样的人.";
    private ExamQuestionBean examQuestionBean;

    private TextView myScoreTxt;
    private TextView titleLabel;
    private TextView rightAnswerContentlab;
    private TextView rightAnswerContent;

    /**
     * Set just before the programmatic setText(textBeforeChange) so the watcher callbacks that call
     * fires neither overwrite textBeforeChange nor run the check again. The onTextChanged of that
     * same setText clears the flag.
     */
    private boolean resetText;
    /**
     * Editor contents captured before each user edit, restored when that edit inserted an emoji.
     */
    String textBeforeChange = "";


    /**
     * The layout is inflated and the view fields are set only when the context is an
     * ExamPagerActivity; with any other context they all stay null.
     */
    public ExamFillBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (context instanceof ExamPagerActivity) {
            this.activity = (ExamPagerActivity) context;
            setOrientation(LinearLayout.VERTICAL);
            LayoutInflater.from(context).inflate(R.layout.common_exam_fill_blank_view, this, true);
            tv_content = (TextView) findViewById(R.id.tv_content);
            rightAnswerContentlab = (TextView) findViewById(R.id.rightAnswerContentlab);
            rightAnswerContent = (TextView) findViewById(R.id.rightAnswerContent);
            myScoreTxt = (TextView) findViewById(R.id.myScoreTxt);
            titleLabel = (TextView) findViewById(R.id.titleLabel);

            et_input = (EditText) findViewById(R.id.et_input);
            mSpansManager = new SpansManager(this, tv_content, et_input);
            inputAnswer = new HashMap<Integer, String>();
        }

    }


    @Override
    public void showView(final ExamQuestionBean examQuestionBean) {


        this.examQuestionBean = examQuestionBean;
        // In exam mode only the question text with its score in full-width parentheses is shown,
        // and the blanks start empty.
        if (ExamPagerActivity.isShowRightAnswer.equals("show_exam")) {

            rightAnswerContentlab.setVisibility(GONE);
            rightAnswerContent.setVisibility(GONE);
            myScoreTxt.setVisibility(GONE);
            titleLabel.setText("填空题");
            mSpansManager.doFillBlank(examQuestionBean.getContent() + "（" + examQuestionBean.getScore() + ResourceUtils.getString(R.string.exam_pager_score) + "）");

        } else {

            rightAnswerContentlab.setVisibility(VISIBLE);
            rightAnswerContent.setVisibility(VISIBLE);
            myScoreTxt.setVisibility(VISIBLE);

            titleLabel.setText("填空题");
            String strMyAnswer = "";
            try {
                // The stored answer is looked up by the question's my_id; if the lookup throws
                // JSONException, strMyAnswer stays empty and the split below yields one empty
                // string.
                strMyAnswer = (String) activity.getAnswerMapJson().get(examQuestionBean.getMy_id());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // split takes a regex, so the pipe is escaped; "red|blue" gives ["red","blue"], one
            // value per blank in order.
            mSpansManager.doFillBlank(examQuestionBean.getContent() + "（" + examQuestionBean.getScore() + ResourceUtils.getString(R.string.exam_pager_score) + "）", strMyAnswer.split("\\|"));
            try {
                double myScore = (Double) activity.getQuestionScoreMapJson().get(examQuestionBean.getMy_id());
                myScoreTxt.setText(ResourceUtils.getString(R.string.exam_pager_score_get).replace("%s", "" + myScore));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The correct-answer text is taken from the first option only.
            rightAnswerContent.setText(examQuestionBean.getOptions().get(0).getOptionContent());
        }


        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!resetText) {
                    if (count == 2) {
                        // An insertion of exactly two UTF-16 units, the length of a surrogate
                        // pair, is checked as a possible emoji; insertions of other sizes are not
                        // checked.
                        if (EmojiFilter.containsEmoji(s.toString().substring(start, start + 2))) {// 是表情符号就将文本还原为输入表情符号之前的内容
                            resetText = true;
                            et_input.setText(textBeforeChange);
                            et_input.invalidate();
                            if (et_input.getText().length() > 1)
                                Selection.setSelection(et_input.getText(), et_input.getText().length());
                            Toast.makeText(context, ResourceUtils.getString(R.string.cannot_emoji_input), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    resetText = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!resetText) {
                    textBeforeChange = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // answered follows only the text now in the editor, so emptying the current blank
                // clears it even when other blanks hold text.
                if (s.toString().length() > 0) {
                    ExamFillBlankView.this.examQuestionBean.setAnswered(true);
                } else {
                    ExamFillBlankView.this.examQuestionBean.setAnswered(false);
                }

                // With a negative mOldSpan the text is not stored under any blank.
                if (mSpansManager.mOldSpan >= 0) {
                    inputAnswer.put(mSpansManager.mOldSpan, s.toString());
                }

                String fill_blank_content = "";
                ArrayList<String> list = new ArrayList<String>();
                // Answers join in blank order, e.g. {1:"b", 0:"a"} gives "a|b". Every blank up to
                // the last edited one keeps its slot, empty where not filled: {1:"b"} gives "|b".
                Object[] key_arr = inputAnswer.keySet().toArray();
                Arrays.sort(key_arr);
                for (int i = 0; key_arr.length > 0 && i <= (Integer) key_arr[key_arr.length - 1]; i++) {
                    list.add(inputAnswer.containsKey(i) ? inputAnswer.get(i) : "");
                }
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        fill_blank_content = fill_blank_content + list.get(i);
                    } else {
                        fill_blank_content = fill_blank_content + list.get(i) + "|";
                    }
                }
                ExamFillBlankView.this.examQuestionBean.setFill_blank_content(fill_blank_content);
            }
        });
    }


    @Override
    public void OnClick(TextView v, int id, ReplaceSpan span) {
        // The editor text is saved into the blank it belonged to before mOldSpan moves; in the
        // other order it would be written into the tapped blank.
        mSpansManager.setData(et_input.getText().toString(), null, mSpansManager.mOldSpan);//保存上面所填内容
        // mOldSpan changes before setText, so the watcher fired by that setText records the loaded
        // text under the tapped blank.
        mSpansManager.mOldSpan = id;
        et_input.setText(TextUtils.isEmpty(span.mText) ? "" : span.mText);
        et_input.setSelection(span.mText.length());//设置edittext当前位置
        // The span's own text is cleared while the editor shows it; setData on the next tap writes
        // the editor text back.
        span.mText = "";
        // The editor is positioned over the rectangle of the tapped span.
        RectF rf = mSpansManager.drawSpanRect(span);
        mSpansManager.setEtXY(rf);
    }
}
