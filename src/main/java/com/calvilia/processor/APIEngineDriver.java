/*
 * Posts ComponentMessage objects as JSON to the platform URL plus /component/api and parses the
 * reply into a ResultBean. init must run before send, because send uses the connection that init
 * creates.
 */
package com.calvilia.processor;

import com.alibaba.fastjson.JSONObject;
import com.framework.common.utils.JsonUtils;
import com.framework.common.utils.RestConnection;
import com.framework.common.utils.StringUtils;
import com.calvilia.contants.ComptArgsKey;
import com.calvilia.support.entity.ComponentMessage;
import com.calvilia.support.entity.ResultBean;
import com.calvilia.tuple.Tuple;

public class APIEngineDriver {
	private static final String URL_SUFFIX = "/component/api";
	
	private String apiUrl;
	private RestConnection conn;
	
	public void init(Tuple tuple) {
		this.apiUrl = tuple.getStringByField(ComptArgsKey.PLATFORM_URL) + URL_SUFFIX;
		try {
			this.conn = new RestConnection(apiUrl);
		} catch (Exception e) {
			throw new RuntimeException("create report connection failture", e);
		}
	}
	
	@SuppressWarnings("unchecked")
	public <T> ResultBean<T> send(ComponentMessage<?> message, Class<T> respClass) {
		String json = conn.doPostJson(JsonUtils.serial(message), null);
		if(StringUtils.isEmpty(json))
			return null;
		
		ResultBean<T> resultBean = (ResultBean<T>) JsonUtils.toObject(ResultBean.class, json);
		Object data = resultBean.getData();
		// After the generic parse, an object-valued data field is a JSONObject, so it is
		// serialized again and parsed into respClass. Data of any other kind is left as parsed.
		if(data != null && data instanceof JSONObject) {
			T t = JsonUtils.toObject(respClass, ((JSONObject)data).toJSONString());
			resultBean.setData(t);
		}
		return resultBean;
	}
}
