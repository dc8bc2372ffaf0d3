/*
 * Checks that command constructors and DataCheckHelper reject empty text, zero or negative ids,
 * and null or empty arrays with ArgumentNullException before any request is made. No server is
 * involved, so this class does not extend CrmTestBase.
 */
package peacock.yunfang.sdk;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import peacock.yunfang.exception.ArgumentNullException;
import peacock.yunfang.sdk.command.CreateCompanyCommand;
import peacock.yunfang.sdk.command.CreateUserApiCommand;
import peacock.yunfang.sdk.command.UpdateCompanyCommand;
import peacock.yunfang.sdk.command.UpdateUserApiCommand;
import peacock.yunfang.sdk.helper.DataCheckHelper;

class CommandTest {

	@Test
	void commandsRefuseEmptyOrNonPositiveArguments() {
		assertThrows(ArgumentNullException.class, () -> new CreateUserApiCommand("", "a", "p", 1));
		assertThrows(ArgumentNullException.class, () -> new CreateUserApiCommand("n", "a", "p", 0));
		assertThrows(ArgumentNullException.class, () -> new CreateCompanyCommand(""));
		assertThrows(ArgumentNullException.class, () -> new UpdateCompanyCommand(-1L, "n"));
		assertThrows(ArgumentNullException.class, () -> new UpdateUserApiCommand(0));
	}

	@Test
	void arrayCheckRefusesANullOrEmptyArray() {
		assertThrows(ArgumentNullException.class, () -> DataCheckHelper.IsNotNullOrEmpty(new Long[0], "ids", "ids"));
		// The cast gives the null the Long[] type that the array check takes.
		assertThrows(ArgumentNullException.class, () -> DataCheckHelper.IsNotNullOrEmpty((Long[]) null, "ids", "ids"));
	}
}
