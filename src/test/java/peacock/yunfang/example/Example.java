/*
 * Runs the SDK against a live CRM service. It logs in with account and password only, then reaches
 * both interfaces through client.API.CrmApi. It prints the caller, the company, the roles and the
 * CRM powers. It creates a company and a user in that company, reads the user back by account,
 * deletes it and logs out.
 */
package peacock.yunfang.example;

import peacock.yunfang.sdk.command.CreateCompanyCommand;
import peacock.yunfang.sdk.command.CreateUserApiCommand;
import peacock.yunfang.sdk.entities.api.CompanyApiDto;
import peacock.yunfang.sdk.entities.api.UserApiDto;
import peacock.yunfang.sdk.entities.api.UserPowerApiDto;
import peacock.yunfang.sdk.entities.api.UserRoleApiDto;
import peacock.yunfang.sdk.http.Client;
import peacock.yunfang.sdk.interfaces.AccountInterface;
import peacock.yunfang.sdk.interfaces.CompanyInterface;

/**
 * SDK用法示例：读取config/下的地址登录，查看当前用户，建公司和用户，再退出
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// This two-argument form takes no root URLs. ClientTest runs the same form against a
		// server it starts on port 18066.
		Client client = new Client("admin", "123456");
		AccountInterface account = client.API.CrmApi.Account;
		CompanyInterface company = client.API.CrmApi.Company;

		UserApiDto me = account.Get();
		System.out.println("当前用户: " + me.Id + " " + me.UserAccount + " " + me.UserName);
		System.out.println("所属公司: " + company.Get().CompanyName);
		for (UserRoleApiDto role : account.GetUserRole()) {
			System.out.println("角色: " + role.RoleName);
		}
		for (UserPowerApiDto power : account.GetUserPower("CRM")) {
			System.out.println("CRM权限: " + power.PowerCode + " " + power.PowerName);
		}

		CompanyApiDto shop = company.Create(new CreateCompanyCommand("示例门店"));
		System.out.println("新建公司: " + shop.Id + " " + shop.CompanyCode + " " + shop.CompanyName);
		// The returned user is ignored here. The user is fetched again by account to get its Id.
		account.Create(new CreateUserApiCommand("张三", "zhangsan", "abc123", shop.Id));
		UserApiDto user = account.GetForUserAccount("zhangsan");
		System.out.println("新建用户: " + user.Id + " " + user.UserAccount + " " + user.UserName + " 公司 " + user.CompanyId);
		// Only the user is deleted, so every run leaves one more company behind.
		account.Delete(user.Id);
		// After LogOut the token is refused, as ClientTest shows for later calls.
		client.OAuth.LogOut();
	}
}
