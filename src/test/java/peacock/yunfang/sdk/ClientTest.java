/*
 * Tests the three client kinds against the local server. It covers Client created from account and
 * password or from an existing token, token refresh, near-expiry and logout, signed TMC access
 * that acts as the key's user, and ClientNoLogin for sign-up. It also covers the short
 * constructors that read their roots from configuration.
 */
package peacock.yunfang.sdk;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import crmstub.CrmStub;
import peacock.yunfang.exception.ApiBusinessException;
import peacock.yunfang.exception.ClientErrorException;
import peacock.yunfang.sdk.command.CreateCompanyCommand;
import peacock.yunfang.sdk.command.CreateUserApiCommand;
import peacock.yunfang.sdk.entities.api.CompanyApiDto;
import peacock.yunfang.sdk.entities.api.UserApiDto;
import peacock.yunfang.sdk.http.Client;
import peacock.yunfang.sdk.http.ClientNoLogin;
import peacock.yunfang.sdk.http.ClientTmc;

class ClientTest extends CrmTestBase {

	@Test
	void logsInWithAccountAndPassword() throws Exception {
		assertEquals("admin", login("admin", "123456").API.CrmApi.Account.Get().UserAccount);
		// A wrong password throws ClientErrorException from the constructor, not at the first
		// call.
		assertThrows(ClientErrorException.class, () -> login("admin", "654321"));
	}

	@Test
	void logsInWithAToken() throws Exception {
		String token = login("admin", "123456").OAuth.GetToken();
		// Both root arguments point at the same server.
		Client client = new Client(token, root, root);
		assertEquals("admin", client.OAuth.UserAccount);
		assertEquals("admin", client.API.CrmApi.Account.Get().UserAccount);
		assertThrows(ClientErrorException.class, () -> new Client("no-such-token", root, root));
	}

	@Test
	void refreshReplacesTheToken() throws Exception {
		Client client = login("admin", "123456");
		String old = client.OAuth.GetToken();
		// RefreshToken swaps the token. The new one opens a new Client and the old one is refused.
		client.OAuth.RefreshToken();
		String fresh = client.OAuth.GetToken();
		assertNotEquals(old, fresh);
		assertEquals("admin", new Client(fresh, root, root).OAuth.UserAccount);
		assertThrows(ClientErrorException.class, () -> new Client(old, root, root));
	}

	@Test
	void getTokenRefreshesNearExpiryAndFallsBackToLogin() throws Exception {
		// Port 0 takes a free port. Tokens from this server live one minute, so GetToken treats
		// each one as near expiry and refreshes it on the next call.
		CrmStub shortLived = new CrmStub(0, 1);
		shortLived.start();
		String shortRoot = "http://127.0.0.1:" + shortLived.port() + "/";
		try {
			Client client = new Client("admin", "123456", shortRoot, shortRoot);
			// This client works against the shared server. It is checked at the end to show that
			// work on shortRoot leaves its token there valid.
			Client onTheOtherRoot = login("admin", "123456");
			String first = client.OAuth.GetToken();
			String refreshed = client.OAuth.GetToken();
			assertNotEquals(first, refreshed);
			client.OAuth.LogOut();
			// After LogOut, GetToken logs in again with the stored account and password instead of
			// failing.
			String loggedInAgain = client.OAuth.GetToken();
			assertNotEquals(refreshed, loggedInAgain);
			assertEquals("admin", new Client(loggedInAgain, shortRoot, shortRoot).OAuth.UserAccount);
			assertEquals("admin", new Client(onTheOtherRoot.OAuth.GetToken(), root, root).OAuth.UserAccount);
		} finally {
			shortLived.stop();
		}
	}

	@Test
	void callsAfterLogOutAreRefused() throws Exception {
		Client client = login("admin", "123456");
		String token = client.OAuth.GetToken();
		client.OAuth.LogOut();
		// The interfaces still hold the token read when they were built, and the server now
		// refuses it. Reads give null, false or an empty list. Only ChangePassword throws.
		assertNull(client.API.CrmApi.Account.Get());
		assertFalse(client.API.CrmApi.Account.UpdatePhone(1, "13800000000"));
		assertTrue(client.API.CrmApi.Account.GetUserRole().isEmpty());
		assertNull(client.API.CrmApi.Company.GetList());
		assertThrows(ApiBusinessException.class, () -> client.API.CrmApi.Account.ChangePassword("123456", "x"));
		assertThrows(ClientErrorException.class, () -> new Client(token, root, root));
	}

	@Test
	void signedAccessActsAsTheKeysUser() throws Exception {
		String time = "20261217080000";
		// The signature is the MD5 hex of the key id, the time, the param and the key's secret,
		// joined in that order.
		String signature = md5("tmc-demo" + time + "orderId=7" + "tmc-secret");
		ClientTmc tmc = new ClientTmc("tmc-demo", signature, time, "orderId=7", root, root);
		assertEquals("admin", tmc.GetUserAccount());
		assertEquals("总部", tmc.API.CrmApi.Company.Get().CompanyName);
		// The same signature without the param no longer matches, so construction fails.
		assertThrows(ClientErrorException.class, () -> new ClientTmc("tmc-demo", signature, time, root, root));
	}

	@Test
	void signsUpWithoutLogin() throws Exception {
		ClientNoLogin anonymous = new ClientNoLogin(root, root);
		CompanyApiDto company = anonymous.API.CrmApi.Company.Create(new CreateCompanyCommand("新店", "SHOP1"));
		UserApiDto user = anonymous.API.CrmApi.Account.Create(new CreateUserApiCommand("李四", "lisi", "pw", company.Id));
		// longValue unboxes the Long Id so assertEquals compares two long values.
		assertEquals(company.Id.longValue(), user.CompanyId);
		assertEquals("新店", login("lisi", "pw").API.CrmApi.Company.Get().CompanyName);

		// Calls that need a caller give null, false or an empty list without a token. Delete
		// throws instead.
		assertNull(anonymous.API.CrmApi.Account.Get());
		assertNull(anonymous.API.CrmApi.Company.Get(user.Id));
		assertFalse(anonymous.API.CrmApi.Account.UpdatePhone(user.Id, "13900000000"));
		assertTrue(anonymous.API.CrmApi.Account.GetUserPower("CRM").isEmpty());
		assertThrows(ApiBusinessException.class, () -> anonymous.API.CrmApi.Account.Delete(user.Id));
	}

	@Test
	void clientsReadTheirRootsFromConfig() throws Exception {
		// Port 18066 must be the address that the configured roots name. The test cannot start if
		// that port is busy.
		CrmStub configured = new CrmStub(18066, 120);
		configured.start();
		try {
			Client client = new Client("admin", "123456");
			assertEquals("admin", client.API.CrmApi.Account.Get().UserAccount);
			assertNotNull(client.LogRestRoot);
			assertEquals("admin", new Client(client.OAuth.GetToken()).OAuth.UserAccount);
			assertEquals("配置店", new ClientNoLogin().API.CrmApi.Company.Create(new CreateCompanyCommand("配置店")).CompanyName);
			String time = "20261217090000";
			// No param is passed, so the signature covers only the key id, the time and the
			// secret.
			assertEquals("admin", new ClientTmc("tmc-demo", md5("tmc-demo" + time + "tmc-secret"), time).GetUserAccount());
		} finally {
			configured.stop();
		}
	}
}
