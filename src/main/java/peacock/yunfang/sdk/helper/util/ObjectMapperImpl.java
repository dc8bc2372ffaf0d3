/*
 * Subclasses Jackson's ObjectMapper and only changes one setting in its constructor: unknown JSON
 * properties are skipped during reading. Every other setting keeps Jackson's default.
 */
package peacock.yunfang.sdk.helper.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Jason所用的ObjectMapper：服务返回的多余字段不报错
 */
public class ObjectMapperImpl extends ObjectMapper {

	private static final long serialVersionUID = 1L;

	public ObjectMapperImpl() {
		configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}
}
