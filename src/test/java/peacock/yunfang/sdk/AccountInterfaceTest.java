/*
 * Tests AccountInterface against the local server from CrmTestBase, logging in anew in each test.
 * It covers user create, update, read and delete; Phone or Email filled by apply type; the four
 * ChangePassword forms; phone updates; and which roles, powers and work-range nodes an account
 * sees per app code. All tests in the class share one server, so each one uses its own account
 * names. Reusing a name would hit the duplicate-account failure.
 */
package peacock.yunfang.sdk;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import peacock.yunfang.exception.ApiBusinessException;
import peacock.yunfang.exception.ClientErrorException;
import peacock.yunfang.sdk.command.CreateUserApiCommand;
import peacock.yunfang.sdk.command.UpdateUserApiCommand;
import peacock.yunfang.sdk.entities.api.UserApiDto;
import peacock.yunfang.sdk.entities.api.UserPowerApiDto;
import peacock.yunfang.sdk.entity.enum_obj.ApplyTypeApiEnum;
import peacock.yunfang.sdk.interfaces.AccountInterface;

class AccountInterfaceTest extends CrmTestBase {

	@Test
	void managesUsers() throws Exception {
		AccountInterface account = login("admin", "123456").API.CrmApi.Account;
		UserApiDto created = account.Create(new CreateUserApiCommand("王五", "wangwu", "pw", 1));
		// The user returned by Create carries no password.
		assertNull(created.Password);
		// The same account a second time makes the server report failure, which Create raises as
		// ApiBusinessException.
		assertThrows(ApiBusinessException.class, () -> account.Create(new CreateUserApiCommand("王五", "wangwu", "pw", 1)));

		UpdateUserApiCommand update = new UpdateUserApiCommand(created.Id);
		update.UserName = "王小五";
		assertEquals("王小五", account.Update(update).UserName);
		assertEquals("王小五", account.Get(created.Id).UserName);
		assertEquals(created.Id, account.GetForUserAccount("wangwu").Id);
		assertEquals("admin", account.Get().UserAccount);
		// UserApiDto() with no id returns the caller, just like Get().
		assertEquals("admin", account.UserApiDto().UserAccount);

		account.Delete(created.Id);
		// A missing user makes Get return null, while Delete of the same id throws.
		assertNull(account.Get(created.Id));
		assertThrows(ApiBusinessException.class, () -> account.Delete(created.Id));
	}

	@Test
	void applyTypeFillsPhoneOrEmail() throws Exception {
		AccountInterface account = login("admin", "123456").API.CrmApi.Account;
		// The fifth argument decides where the account text must end up: in Phone for
		// ApplyTypeApiEnum.Phone, in Email for Email. The other field stays null.
		UserApiDto byPhone = account.Create(new CreateUserApiCommand("甲", "13800000001", "pw", 1, ApplyTypeApiEnum.Phone));
		UserApiDto byEmail = account.Create(new CreateUserApiCommand("乙", "yi@example.cn", "pw", 1, ApplyTypeApiEnum.Email));
		assertEquals("13800000001", account.Get(byPhone.Id).Phone);
		assertNull(byPhone.Email);
		assertEquals("yi@example.cn", account.Get(byEmail.Id).Email);
		assertNull(byEmail.Phone);
	}

	@Test
	void changesPasswordsInAllFourForms() throws Exception {
		AccountInterface admin = login("admin", "123456").API.CrmApi.Account;
		long id = admin.Create(new CreateUserApiCommand("赵六", "zhaoliu", "p1", 1)).Id;
		AccountInterface self = login("zhaoliu", "p1").API.CrmApi.Account;

		self.ChangePassword("p1", "p2");
		// With isMd5 true, both passwords are sent as MD5 hex. Stored state then matches what a
		// plain p3 would give.
		self.ChangePassword(md5("p2"), md5("p3"), true);
		admin.ChangePassword(id, "p3", "p4");
		// p3 is stale after the change to p4, so the check of the old password fails.
		assertThrows(ApiBusinessException.class, () -> admin.ChangePassword(id, "p3", "p5"));
		// The two-argument form sets a password without checking the old one. After this only p5
		// logs in.
		admin.ChangePassword(id, "p5");

		assertEquals("zhaoliu", login("zhaoliu", "p5").OAuth.UserAccount);
		// A failed login surfaces as ClientErrorException from the Client constructor itself.
		assertThrows(ClientErrorException.class, () -> login("zhaoliu", "p4"));
	}

	@Test
	void updatesPhone() throws Exception {
		AccountInterface account = login("admin", "123456").API.CrmApi.Account;
		long id = account.Create(new CreateUserApiCommand("孙七", "sunqi", "pw", 1)).Id;
		assertTrue(account.UpdatePhone(id, "13912345678"));
		assertEquals("13912345678", account.Get(id).Phone);
		// An unknown id such as 9999 gives false, not an exception.
		assertFalse(account.UpdatePhone(9999, "13912345678"));
	}

	@Test
	void rightsFollowRolesAndAppCode() throws Exception {
		AccountInterface admin = login("admin", "123456").API.CrmApi.Account;
		// These counts come from the server's seeded data: admin holds role 1, which has three CRM
		// powers and three CRM work-range nodes. App code OA has none.
		assertEquals("管理员", admin.GetUserRole().get(0).RoleName);
		assertEquals(3, admin.GetUserPower("CRM").size());
		assertTrue(admin.GetUserPower("OA").isEmpty());
		assertEquals(3, admin.GetUserWorkRangeTree("CRM").size());

		CreateUserApiCommand command = new CreateUserApiCommand("业务员甲", "clerk", "pw", 1);
		// Only role 2 is given, so the clerk sees only what role 2 holds: two range nodes starting
		// with 华东, and the single power CustomerView.
		command.UserRoleIds = new long[] { 2 };
		long clerkId = admin.Create(command).Id;
		assertEquals("华东", admin.GetUserWorkRangeTree(clerkId, "CRM").get(0).Name);
		assertEquals(2, admin.GetUserWorkRangeTree(clerkId, "CRM").size());

		AccountInterface clerk = login("clerk", "pw").API.CrmApi.Account;
		assertEquals("业务员", clerk.GetUserRole().get(0).RoleName);
		List<String> codes = new ArrayList<>();
		for (UserPowerApiDto power : clerk.GetUserPower("CRM")) {
			codes.add(power.PowerCode);
		}
		assertEquals("[CustomerView]", codes.toString());
	}
}
