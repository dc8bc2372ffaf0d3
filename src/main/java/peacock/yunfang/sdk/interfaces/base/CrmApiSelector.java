/*
 * Holds the CRM account and company interfaces, both built from one client. Each one captures that
 * client's identity when this constructor runs.
 */
package peacock.yunfang.sdk.interfaces.base;

import peacock.yunfang.sdk.http.base.BaseClient;
import peacock.yunfang.sdk.interfaces.AccountInterface;
import peacock.yunfang.sdk.interfaces.CompanyInterface;

/**
 * CRM接口
 */
public class CrmApiSelector {

	// 帐号接口
	public final AccountInterface Account;

	// 公司接口
	public final CompanyInterface Company;

	public CrmApiSelector(BaseClient client) throws Exception {
		this.Account = new AccountInterface(client);
		this.Company = new CompanyInterface(client);
	}

}
