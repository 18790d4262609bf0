/*
 * Finds TextViews and sets their text from strings or resource ids, rejecting a null view with
 * NullPointerException. Empty strings either keep the existing text or switch to a placeholder.
 */
package com.solnelin.mlds.common.utils;

import android.view.View;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;

public class ViewUtils {

	public static TextView getTextView(View v, int id) {
		if (v == null) {
			throw new NullPointerException();
		}
		return (TextView) v.findViewById(id);
	}

	public static void setText(TextView v, String str) {
		if (v == null) {
			throw new NullPointerException();
		}
		// An empty string leaves whatever text the view already shows.
		if (!StringUtils.isEmpty(str)) {
			v.setText(str);
		}
	}

	public static void setText(TextView v, int strId) {
		if (v == null) {
			throw new NullPointerException();
		}
		// A failing resource lookup is only logged, and the view keeps its previous text.
		try {
			v.setText(ResourceUtils.getString(strId));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void setText(TextView v, String prefix, String str) {
		if (v == null) {
			throw new NullPointerException();
		}
		// Empty values show the placeholder without the prefix.
		if (StringUtils.isEmpty(str)) {
			v.setText(ResourceUtils.getString(R.string.person_centrality_none));
		} else {
			v.setText(prefix + str);
		}
	}
}
