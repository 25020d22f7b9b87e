/*
 * Sends component messages as JSON to the platform's component API and turns each reply into a
 * ResultBean. init must run before send: it appends a fixed suffix to the tuple's platform URL and
 * opens the RestConnection that send posts through.
 */
package com.calvilia.support;

import com.alibaba.fastjson.JSONObject;
import com.framework.common.utils.JsonUtils;
import com.framework.common.utils.RestConnection;
import com.framework.common.utils.StringUtils;
import com.calvilia.support.entity.ComponentMessage;
import com.calvilia.support.entity.ResultBean;
import com.calvilia.tuple.Tuple;

public class APIEngineDriver {
	
	private static final String URL_SUFFIX = "/component/api";
	private String apiUrl;

	private RestConnection conn;
	
	public void init(Tuple tuple) {
		this.apiUrl = tuple.getStringByField(ComptArgsKey.PLATFORM_URL)+URL_SUFFIX;
		try {
			this.conn = new RestConnection(apiUrl);
		} catch (Exception e) {
			throw new RuntimeException("create report connection failture", e);
		}
	}
	
	@SuppressWarnings("unchecked")
	public <T> ResultBean<T> send(ComponentMessage<?> comptMessage, Class<T> respClass) {
		String message = JsonUtils.serial(comptMessage);
		String responseJson = conn.doPostJson(message, null);
		// An empty or missing reply yields null rather than a ResultBean, so callers must check
		// for it.
		if(StringUtils.isEmpty(responseJson)){
			return null;
		}
		// The reply is decoded against the raw class, so data keeps its JSON form until it is
		// converted below.
		ResultBean<T> respBean = JsonUtils.toObject(ResultBean.class, responseJson);
		Object objData = respBean.getData();
		// the generic payload arrives as a JSONObject and is converted to the requested type
		if(objData != null && objData instanceof JSONObject){
			T data = JsonUtils.toObject(respClass, ((JSONObject) objData).toJSONString());
			respBean.setData(data);
		}
		return respBean;
	}
	
}
