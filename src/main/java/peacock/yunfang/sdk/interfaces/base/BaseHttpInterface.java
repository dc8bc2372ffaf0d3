/*
 * Base for the interface classes. The constructor chooses a request identity from the client's
 * concrete type: the logged-in client's current token, a TMC client's UserKeyId, or nothing. IsTmc
 * records which header HttpHelper should use for it.
 */
package peacock.yunfang.sdk.interfaces.base;

import peacock.yunfang.sdk.http.ClientTmc;
import peacock.yunfang.sdk.http.base.BaseClient;

/**
 * 接口基类
 */
public abstract class BaseHttpInterface {

	// 接口所属客户端
	protected final BaseClient Client;

	// 访问身份：登录用户的Token，或TMC的UserKeyId；非登录客户端为null
	protected final String Token;

	// 是否TMC访问
	protected final boolean IsTmc;

	/**
	 * The token is taken once, when the interface is built.
	 */
	public BaseHttpInterface(BaseClient client) throws Exception {
		this.Client = client;
		if (client instanceof peacock.yunfang.sdk.http.Client) {
			// GetToken can refresh or log in again, as ClientTest shows. Building an interface can
			// therefore send a request and throw.
			this.Token = ((peacock.yunfang.sdk.http.Client) client).OAuth.GetToken();
			this.IsTmc = false;
		} else if (client instanceof ClientTmc) {
			this.Token = ((ClientTmc) client).UserKeyId;
			this.IsTmc = true;
		} else {
			// Any other client type gets a null token, so HttpHelper sends its requests with no
			// identity header.
			this.Token = null;
			this.IsTmc = false;
		}
	}

}
