/*
 * Round-trips a SystemLogInfo through JAXB XML and back. It checks that the name, the LoggerState
 * enum and an ErrorPath set after construction survive.
 */
package peacock.yunfang.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

import peacock.yunfang.sdk.entities.SystemLogInfo;
import peacock.yunfang.sdk.entity.enum_obj.LoggerState;

class LogInfoTest {

	@Test
	void systemLogInfoGoesToXmlAndBack() throws Exception {
		SystemLogInfo log = new SystemLogInfo("CRM", "登录失败", "admin", LoggerState.Error);
		log.ErrorPath = "OAuth.Login";
		JAXBContext context = JAXBContext.newInstance(SystemLogInfo.class);
		StringWriter xml = new StringWriter();
		context.createMarshaller().marshal(log, xml);
		// unmarshal returns Object, so the result is cast back to SystemLogInfo.
		SystemLogInfo read = (SystemLogInfo) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
		assertEquals("登录失败", read.LogName);
		assertEquals(LoggerState.Error, read.LoggerState);
		assertEquals("OAuth.Login", read.ErrorPath);
	}
}
