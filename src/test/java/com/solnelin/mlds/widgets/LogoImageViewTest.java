/*
 * Tapping a LogoImageView that loaded a non-empty URL starts PreviewPictureActivity with the URL,
 * position 0 and the default drawable as extras, and tapping the preview's content finishes it.
 * After an empty URL, the view still shows the default drawable, and a tap only shows a toast
 * without starting anything.
 */
package com.solnelin.mlds.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.solnelin.mlds.AppTestSupport;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.myview.imageview.scaleview.LogoImageView;
import com.solnelin.mlds.common.myview.imageview.scaleview.PreviewPictureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LogoImageViewTest extends AppTestSupport {

    @Test
    public void tapPreviewsTheImageOrToastsWithoutOne() {
        Activity a = start(Activity.class);
        LogoImageView logo = new LogoImageView(a, null);
        a.setContentView(logo);
        // A URL under the test server's root serves as a non-empty image address.
        String url = server.root() + "logo.png";
        logo.loadUrl(url, R.drawable.default_user);
        logo.performClick();
        PreviewPictureActivity preview = follow(a, PreviewPictureActivity.class);
        assertEquals(url, preview.getIntent().getStringExtra("imageUrl"));
        // Using -1 as the fallback makes a missing extra fail the check instead of passing as 0.
        assertEquals(0, preview.getIntent().getIntExtra("position", -1));
        assertEquals(R.drawable.default_user, preview.getIntent().getIntExtra("drawable", 0));
        ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The tap on the preview's first content view closes the preview.
        assertTrue(preview.isFinishing());

        logo.loadUrl("", R.drawable.default_user);
        assertNotNull(logo.getDrawable()); // the default image stands in for an empty url
        logo.performClick();
        assertEquals("暂无预览图", ShadowToast.getTextOfLatestToast());
        // No started activity shows that the tap on an empty URL only showed the toast.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
