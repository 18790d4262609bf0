/*
 * Maps each emoji text code to its drawable. NAMES and RES_IDS are paired by index, so they need
 * the same length and order. The LinkedHashMap keeps that order for callers.
 */
package com.solnelin.mlds.common.emoji;

import com.solnelin.mlds.business.live.bean.ExpressionBean;
import com.solnelin.mlds.business.main.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表情资源: 文字代码与图片的对应
 */
public class EmojiResUtils {

	private static final String[] NAMES = {"[微笑]", "[大笑]", "[难过]", "[鼓掌]"};
	private static final int[] RES_IDS = {R.drawable.core2_emoji_smile, R.drawable.core2_emoji_laugh,
			R.drawable.core2_emoji_sad, R.drawable.core2_emoji_clap};

	/** 代码 -> 表情, 按表情顺序 */
	public static Map<String, ExpressionBean> initMmojiResBeanMap2() {
		Map<String, ExpressionBean> map = new LinkedHashMap<String, ExpressionBean>();
		for (int i = 0; i < NAMES.length; i++) {
			map.put(NAMES[i], new ExpressionBean(NAMES[i], RES_IDS[i]));
		}
		return map;
	}
}
