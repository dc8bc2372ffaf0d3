/*
 * Client with no authentication. It holds only the CRM and log roots, taken from config files or
 * from arguments, and an InterfaceSelector built over itself.
 */
package peacock.yunfang.sdk.http;

import peacock.yunfang.sdk.http.base.BaseClient;
import peacock.yunfang.sdk.interfaces.base.InterfaceSelector;

/**
 * 非登录客户端
 */
public class ClientNoLogin extends BaseClient {

	public InterfaceSelector API;
	
	public ClientNoLogin() throws Exception {
		super(GetCrmConfig(), GetLogConfig());
		this.API = new InterfaceSelector(this);
	}

	public ClientNoLogin(String crmRestRoot, String logRestRoot) throws Exception {
		super(crmRestRoot, logRestRoot);
		this.API = new InterfaceSelector(this);
	}

}
