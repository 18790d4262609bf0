/*
 * An image view that loads a picture from a URL through the application's shared image loader and,
 * when tapped, opens a full-screen preview activity for that URL. loadUrl both starts the load and
 * installs the click listener, so tapping does nothing until it has been called.
 */
package com.solnelin.mlds.common.myview.imageview.scaleview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.common.utils.ImageLoaderHelper;
import com.solnelin.mlds.common.utils.StringUtils;
import com.solnelin.mlds.common.utils.ToastUtils;

public class LogoImageView extends ImageView {

    /**
     * Context kept from construction; the click listener uses it to start the preview activity or
     * show the toast.
     */
    private Context mContext;

    public LogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void loadUrl(final String imageUrl, final int defaultPhoto) {
        // The one default resource is passed for all three drawable slots of the loader's display
        // options.
        ZXYApplication.imageLoader.displayImage(imageUrl, this, ImageLoaderHelper.configDisplay(defaultPhoto, defaultPhoto, defaultPhoto));
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty URL has nothing to preview, so a toast is shown instead of starting the
                // activity.
                if(!StringUtils.isEmpty(imageUrl)){
                    Intent intent = new Intent(mContext, PreviewPictureActivity.class);
                    intent.putExtra("imageUrl", imageUrl);
                    intent.putExtra("position", 0);
                    intent.putExtra("drawable", defaultPhoto);
                    mContext.startActivity(intent);
                }else{
                    ToastUtils.show(mContext, "暂无预览图");
                }
            }
        });
    }
}
