/*
 * A delete-confirmation variant of CenterPopupWindow that uses the two-button layout. showPopup
 * displays the popup, then fills the title, message and button texts from resources. The left
 * button only closes it; the right button closes it and then calls startDelete.
 */
package com.solnelin.mlds.common.myview.popupwindow;

import android.content.Context;
import android.view.View;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.utils.ResourceUtils;

public class DeleteFilePupWindow extends CenterPopupWindow {
	private DeleFilePupImpl deleFilePupImpl;

	public DeleteFilePupWindow(Context context,DeleFilePupImpl deleFilePupImpl) {
        super(context, R.layout.common_center_popup_view, true);
        this.deleFilePupImpl = deleFilePupImpl;
    }

    public void showPopup(String content){
    	super.showPopup(getContentView());
    	getTitle().setText(ResourceUtils.getString(R.string.common_center_popup_title_txt));
    	getContent().setText(content);
    	getLeftBtn().setText(ResourceUtils.getString(R.string.common_center_popup_cancle_txt));
    	getRightBtn().setText(ResourceUtils.getString(R.string.common_center_popup_sure_txt));
    	getLeftBtn().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This is CenterPopupWindow's dismiss override, so it also clears
				// RequestTask.isNoLogin and runs any DismissControll.
				dismiss();
			}
		});
    	getRightBtn().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if(deleFilePupImpl!= null){
					deleFilePupImpl.startDelete();
				}
			}
		});
    }

	public interface DeleFilePupImpl{
		void startDelete();
	}
}
