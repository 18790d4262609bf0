/*
 * A centred dialog-style popup for rating a finished course and its lecturer with two RatingBars.
 * With isHasScore true it shows an earlier result read-only: the bars are fixed at the given
 * scores, the submit button is hidden, and two summary texts are filled in. Otherwise the bars are
 * editable, a comment box gets an emoji filter, and the popup handles both button clicks itself.
 * Submitting needs either two five-star ratings or a non-blank comment, plus a working network,
 * before it closes and passes the integer ratings and the trimmed comment to ScoreClick.
 */
package com.solnelin.mlds.common.myview.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.myview.view.EmojiFilter;
import com.solnelin.mlds.common.utils.PhoneUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.StringUtils;
import com.solnelin.mlds.common.utils.ToastUtils;

public class FinishCourseScore extends PopupWindow implements android.view.View.OnClickListener{

	/**
	 * scoreClick is stored only after the full constructor returns; nothing in that constructor
	 * uses it.
	 */
	public FinishCourseScore(Context context, int layoutId, ScoreClick scoreClick, int type, int score, int teacherScore, boolean isHasScore) {
        this(context, View.inflate(context, layoutId, null)
                , ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT, true, isHasScore, type, score, teacherScore);
        this.scoreClick = scoreClick;
    }

    /**
     * Read-only view of earlier scores with no callback, so the close button only dismisses the
     * popup.
     */
    public FinishCourseScore(Context context, int type, int score, int teacherScore) {
        this(context, R.layout.course_score_popup_hasscore_view, null, type, score, teacherScore, true);
    }

    /**
     * Entry form; the score arguments are zero because the form does not use them.
     */
    public FinishCourseScore(Context context, ScoreClick scoreClick) {
        this(context, R.layout.course_score_popup_new_view, scoreClick, 0, 0, 0, false);
    }

    public FinishCourseScore(Context context, View contentView, int width,
                             int height, boolean focus,boolean isHasScore, int type, int score, int teacherScore) {
        super(contentView, width, height, focus);
        this.contentView = contentView;
        this.context = context;
        setAnimationStyle(android.R.style.Animation_Dialog);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(contentView.getResources().getDrawable(R.drawable.common_pubic_bg_half));
        // Both layouts must contain leftBtn, rightBtn and both RatingBars, since the code uses
        // them in either mode.
        leftBtn = (TextView) contentView.findViewById(R.id.leftBtn);
        rightBtn = (TextView)contentView.findViewById(R.id.rightBtn);
        rbCourseScore = (RatingBar) contentView.findViewById(R.id.rbCourseScore);
        rbTeacherScore = (RatingBar) contentView.findViewById(R.id.rbTeacherScore);
        if(isHasScore){
            rbCourseScore.setIsIndicator(true);
            rbCourseScore.setRating(score);
            rbTeacherScore.setIsIndicator(true);
            rbTeacherScore.setRating(teacherScore);
            rightBtn.setVisibility(View.GONE);
            leftBtn.setText(ResourceUtils.getString(R.string.couse_score_close_lab));
            courseContent = (TextView)contentView.findViewById(R.id.courseContent);
            teacherContent = (TextView)contentView.findViewById(R.id.teacherContent);
            // A type of 0 picks the course text and any other value picks the document text; %s is
            // replaced by the score, so a score of 4 puts 4 in its place.
            courseContent.setText(type == 0 ? ResourceUtils.getString(R.string.course_point).replace("%s", ""+score) : ResourceUtils.getString(R.string.doc_point).replace("%s", ""+score));
            teacherContent.setText("你对该讲师评%s分".replace("%s",""+teacherScore));
        }else{
            rbCourseScore.setIsIndicator(false);
            rbTeacherScore.setIsIndicator(false);
            rightBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(ResourceUtils.getString(R.string.common_center_popup_cancle_txt));
            commondContent = (EditText)contentView.findViewById(R.id.commondContent);
            // The comment box is looked up only in this mode; onClick reads it when the user
            // submits.
            EmojiFilter.filtEmojiEditText(context, commondContent);
        }
        // The popup is the listener for both buttons, and onClick tells them apart by view id.
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    public void showPopup(View parent) {
        super.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public View getContentView() {
        return contentView;
    }
    public TextView getLeftBtn() {
        return leftBtn;
    }
    public TextView getRightBtn() {
        return rightBtn;
    }

    private View contentView;
    private TextView rightBtn;
    private TextView leftBtn;
    private TextView courseContent;
    private TextView teacherContent;

    private EditText commondContent;
    private RatingBar rbCourseScore;
    private RatingBar rbTeacherScore;
    private ScoreClick scoreClick;
    private int count = 0;
    private Context context;
    private int score;
    private int teacherScore;
    private int type;

    /**
     * cancel runs after the left button has closed the popup. clickResult runs after a valid
     * submit and receives the ratings cast to int.
     */
    public interface ScoreClick {
        void cancel();
        void clickResult(int commendScore, int teacherScore, String commond);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                // The popup is dismissed before the callback runs; cancel is skipped when
                // scoreClick is null.
                dismiss();
                if(scoreClick!=null){
                    scoreClick.cancel();
                }
                break;

            case R.id.rightBtn:
                // Submitting is allowed when both bars are at 5.0 or the trimmed comment is
                // non-empty. For example, ratings of 5 and 4 with a blank comment show the prompt
                // toast instead.
                if(((rbCourseScore.getRating()==5.0F && rbTeacherScore.getRating()==5.0F) || !StringUtils.isEmpty(commondContent.getText().toString().trim()))){//评论内容至少为1
                    // Without a network the popup stays open and the entry is kept; checkNetWork
                    // has already shown the error toast.
                    if (!checkNetWork()) {
                        break;
                    }
                    dismiss();
                    // The cast truncates the float rating, so a half-star value such as 3.5 would
                    // be sent as 3.
                    scoreClick.clickResult((int)rbCourseScore.getRating(), (int)rbTeacherScore.getRating(), commondContent.getText().toString().trim());
                }else{
                    ToastUtils.show(context, "请输入评论");
                }
                break;
        }
    }

    /**
     * 检测网络是否可用
     */
    public boolean checkNetWork(){
        // Starts as true and becomes false only when PhoneUtils reports no usable network, after
        // the error toast is shown.
        boolean result = true;
        if(!PhoneUtils.isNetworkOk(context)){
            ToastUtils.show(context, ResourceUtils.getString(R.string.common_network_wrong));
            result = false;
        }
        return result;
    }
}
