/*
 * Entry point to the CRM interfaces. All of them are built from the single client given to the
 * constructor.
 */
package peacock.yunfang.sdk.interfaces.base;

import peacock.yunfang.sdk.http.base.BaseClient;

/**
 * 接口选择器
 */
public class InterfaceSelector {

	// CRM接口
	public final CrmApiSelector CrmApi;

	public InterfaceSelector(BaseClient client) throws Exception {
		this.CrmApi = new CrmApiSelector(client);
	}

}
