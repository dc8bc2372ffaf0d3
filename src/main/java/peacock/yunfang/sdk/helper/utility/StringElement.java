/*
 * Static helpers that build identifier strings: UUID text, and a serial number made of a prefix,
 * the local time and four random digits.
 */
package peacock.yunfang.sdk.helper.utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

//字符串生成
public class StringElement {

	/**
	 * 新的GUID
	 */
	public static String NewGuid() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 流水号：前缀 + 时间(到毫秒) + 4位随机数
	 */
	public static String GenerateSerialNo(String prefix) {
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe.
		// Sharing one instance would be unsafe under concurrent calls.
		String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
		// %04d left-pads the random value, which is 0 to 9999, so 42 gives 0042. Prefix "SO" then
		// yields SO, 17 time digits and 4 random digits.
		return prefix + time + String.format("%04d", ThreadLocalRandom.current().nextInt(10000));
	}
}
