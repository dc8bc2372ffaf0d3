/*
 * Authenticated client. Each constructor stores the CRM and log roots and creates an OAuth from
 * either credentials or a token. Only then does it build the InterfaceSelector, handing it this
 * client. The credential constructor calls Login immediately, so a login failure surfaces from
 * construction; constructors without roots read them from config files.
 */
package peacock.yunfang.sdk.http;

import peacock.yunfang.sdk.common.OAuth;
import peacock.yunfang.sdk.http.base.BaseClient;
import peacock.yunfang.sdk.interfaces.base.InterfaceSelector;

/**
 * sdk标准用户客户端
 */
public class Client extends BaseClient {
	// 认证类
	public OAuth  OAuth;
	// 接口
	public InterfaceSelector API;


	/**
	 * Relies on the implicit no-argument base constructor, so the roots are assigned directly.
	 */
	public Client(String userName, String paw, String crmRestRoot, String logRestRoot) throws Exception {
		this.CrmRestRoot = crmRestRoot;
		this.LogRestRoot = logRestRoot;
		this.OAuth = new OAuth(userName, paw, crmRestRoot);
		this.OAuth.Login();
		this.API = new InterfaceSelector(this);
	}

	public Client(String userName, String paw) throws Exception {
		this(userName, paw, GetCrmConfig(), GetLogConfig());
	}

	/**
	 * Logs in with the token during construction, so a rejected token throws.
	 */
	public Client(String token) throws Exception {
		this(token, GetCrmConfig(), GetLogConfig());
	}

	public Client(String token, String crmRestRoot, String logRestRoot) throws Exception {
		super(crmRestRoot,logRestRoot);
		// This path builds OAuth from the token without calling Login.
		this.OAuth = new OAuth(token, crmRestRoot);
		this.API = new InterfaceSelector(this);
	}

}
