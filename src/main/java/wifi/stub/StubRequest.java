package wifi.stub;

import java.io.Serializable;

/**
 * 请求对象,分发时作为第一个参数传给各处理方法
 */
public class StubRequest implements Serializable {

	/**
	 * Holds no state; dispatch only forwards it to the chosen handler.
	 */
	public StubRequest() {
	}
}
