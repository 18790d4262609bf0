/*
 * Gives three buttons for a ShareBean: send through the system share chooser, copy to the
 * clipboard, or cancel. Each click closes the dialog first, then builds one share text from the
 * type name, title and URL.
 */
package com.solnelin.mlds.common.base.view.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.bean.ShareBean;
import com.solnelin.mlds.common.utils.ToastUtils;

/**
 * 分享选择框: 用系统分享发送标题和链接, 或复制链接
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

	private ShareBean shareBean;

	public ShareDialog(Context context, ShareBean shareBean) {
		super(context);
		this.shareBean = shareBean;
		setTitle(R.string.core2_share_title);
		setContentView(R.layout.core2_share_dialog);
		findViewById(R.id.share_system).setOnClickListener(this);
		findViewById(R.id.share_copy).setOnClickListener(this);
		findViewById(R.id.share_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismiss runs for all three buttons; share_cancel has no case below, so closing the
		// dialog is all it does.
		dismiss();
		// With type name "Course", title "Intro" and URL "u", the text is "【Course】Intro u".
		String text = "【" + shareBean.getTypeName() + "】" + shareBean.getTitle() + " " + shareBean.getUrl();
		switch (v.getId()) {
		case R.id.share_system:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, shareBean.getTitle());
			intent.putExtra(Intent.EXTRA_TEXT, text);
			// The chooser lets the user pick a target app each time, and the title is sent as the
			// subject.
			getContext().startActivity(Intent.createChooser(intent, getContext().getString(R.string.core2_share_title)));
			break;
		case R.id.share_copy:
			// The title is the clip label, and a toast confirms the copy.
			ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(shareBean.getTitle(), text));
			ToastUtils.show(getContext(), getContext().getString(R.string.core2_share_copied));
			break;
		}
	}
}
