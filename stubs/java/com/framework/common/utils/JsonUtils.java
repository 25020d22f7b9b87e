/*
 * Stand-in for the shared utility library com.framework.common.utils, which no registry serves:
 * only the members this project calls, handed on to fastjson.
 */
package com.framework.common.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtils {

	public static String serial(Object obj) {
		return JSON.toJSONString(obj);
	}

	public static <T> T toObject(Class<T> clazz, String json) {
		return JSON.parseObject(json, clazz);
	}
}
