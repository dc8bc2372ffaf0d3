/*
 * Tests CompanyInterface on the shared local server. It covers creating companies with a given or
 * generated code and a parent, refusing a duplicate code, updating, and reading a user's company,
 * the caller's company and the full list.
 */
package peacock.yunfang.sdk;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import peacock.yunfang.sdk.command.CreateCompanyCommand;
import peacock.yunfang.sdk.command.CreateUserApiCommand;
import peacock.yunfang.sdk.command.UpdateCompanyCommand;
import peacock.yunfang.sdk.entities.api.CompanyApiDto;
import peacock.yunfang.sdk.http.Client;
import peacock.yunfang.sdk.interfaces.CompanyInterface;

class CompanyInterfaceTest extends CrmTestBase {

	@Test
	void managesCompanies() throws Exception {
		Client client = login("admin", "123456");
		CompanyInterface company = client.API.CrmApi.Company;
		// The name is given with surrounding spaces; the created company comes back trimmed.
		CreateCompanyCommand branch = new CreateCompanyCommand(" 分公司 ", "BR1");
		branch.BaseCompanyId = 1L;
		CompanyApiDto coded = company.Create(branch);
		assertEquals("分公司", coded.CompanyName);
		assertEquals("总部", coded.BaseCompanyName);
		// A duplicate code makes Create return null, whereas a duplicate account in
		// AccountInterface throws.
		assertNull(company.Create(new CreateCompanyCommand("重复", "BR1")));
		CompanyApiDto generated = company.Create(new CreateCompanyCommand("自动编码"));
		// Without a code, one starting with EC is generated, and it differs on each create.
		assertTrue(generated.CompanyCode.startsWith("EC"));
		assertNotEquals(generated.CompanyCode, company.Create(new CreateCompanyCommand("自动编码")).CompanyCode);

		UpdateCompanyCommand update = new UpdateCompanyCommand(coded.Id, "上海分公司");
		update.Address = "上海";
		assertEquals("上海", company.Update(update).Address);
		// Updating an unknown id gives null rather than an exception.
		assertNull(company.Update(new UpdateCompanyCommand(9999L, "无")));

		long userId = client.API.CrmApi.Account.Create(new CreateUserApiCommand("周八", "zhouba", "pw", coded.Id)).Id;
		// Get with a user id returns that user's company, here the renamed branch.
		assertEquals("上海分公司", company.Get(userId).CompanyName);
		assertEquals("HQ", company.Get().CompanyCode);
		List<String> codes = new ArrayList<>();
		for (CompanyApiDto each : company.GetList()) {
			codes.add(each.CompanyCode);
		}
		assertTrue(codes.containsAll(java.util.Arrays.asList("HQ", "BR1", generated.CompanyCode)));
	}
}
