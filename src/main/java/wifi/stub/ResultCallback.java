package wifi.stub;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 处理结束时返回结果所用的回调接口
 */
public interface ResultCallback extends Serializable {
	/**
	 * 处理结束后会触发回调
	 * 
	 * @param resultObj
	 *            调用结束之后返回的结果(包含code、message和可选的data)
	 */
	void onFinish(JSONObject resultObj);
}
