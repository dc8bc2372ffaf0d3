/*
 * Subclasses share one server per test class through the static fields. startStub sets root, and
 * login passes it as both roots. md5 returns lowercase hex in the form the tests' signatures and
 * MD5 passwords need.
 */
package peacock.yunfang.sdk;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import crmstub.CrmStub;
import peacock.yunfang.sdk.http.Client;

/**
 * Starts the CRM stand-in on a free port for each test class.
 */
abstract class CrmTestBase {

	static CrmStub stub;
	static String root;

	@BeforeAll
	static void startStub() throws Exception {
		stub = new CrmStub(0, 120);
		stub.start();
		root = "http://127.0.0.1:" + stub.port() + "/";
	}

	@AfterAll
	static void stopStub() {
		stub.stop();
	}

	static Client login(String account, String paw) throws Exception {
		return new Client(account, paw, root, root);
	}

	static String md5(String value) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
		// Signum 1 keeps the digest positive, and %032x restores leading zeros that BigInteger
		// drops. For example, a digest starting with byte 0x0a prints 0a, not a.
		return String.format("%032x", new BigInteger(1, digest));
	}
}
