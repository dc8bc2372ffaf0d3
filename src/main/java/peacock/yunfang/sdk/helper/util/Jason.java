/*
 * Converts between objects and JSON with one shared Jackson mapper, removing the U+FEFF byte order
 * mark character from text after writing and before parsing. The two WebApiResult readers work in
 * two passes. They first parse the envelope through the raw WebApiResult class, which leaves Data
 * untyped. They then write Data back to JSON with Gson and parse that text again into the
 * requested type or list type.
 */
package peacock.yunfang.sdk.helper.util;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import peacock.yunfang.sdk.api.base.WebApiResult;

public class Jason {

	private static ObjectMapper mapper = new ObjectMapperImpl();
	/**
	 * Built once from the shared mapper, so every toJson result is indented by the default pretty
	 * printer.
	 */
	private static ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter();

	/**
	 * 序列化对象到字符串
	 */
	public static String toJson(Object ob) throws Exception {
		// Holds the argument's monitor while writing, so threads synchronizing on the same object
		// wait; a null argument throws NullPointerException here.
		synchronized (ob) {
			String json = ow.writeValueAsString(ob);
			// Removes every U+FEFF in the output, not only a leading one.
			return json.replace("\uFEFF", "");
		}
	}

	/**
	 * 将字符串反序列化为对象
	 */
	public static <T> T toObject(String source, Class<T> clazz) throws JsonParseException,
			JsonMappingException, IOException {
		source = source.replace("\uFEFF", "");
		return mapper.readValue(source, clazz);
	}

	/**
	 * 将字符串反序列化为WebApiResult对象
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T> WebApiResult<T> toObjectForWebApiResult(String source, Class<T> dataClassType)
			throws JsonParseException, JsonMappingException, IOException {
		source = source.replace("\uFEFF", "");
		// The raw class gives Jackson no element type for Data, so it arrives as generic maps or
		// lists and the assignment is unchecked.
		WebApiResult<T> obj = mapper.readValue(source, WebApiResult.class);

		Gson gs = new Gson();
		// A null Data is written as the text null, which the second parse turns back into null.
		String dataJson = gs.toJson(obj.Data, Map.class);
		obj.Data = toObject(dataJson, dataClassType);
		return obj;
	}

	/**
	 * 将字符串反序列化为WebApiResult对象(List)
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T> WebApiResult<List<T>> toObjectForWebApiResultList(String source, Class<T> dataClassType)
			throws JsonParseException, JsonMappingException, IOException {
		source = source.replace("\uFEFF", "");
		WebApiResult<List<T>> obj = mapper.readValue(source, WebApiResult.class);

		Gson gs = new Gson();
		// The second pass below needs JSON text, so Data is re-serialized as a list first.
		String dataJson = gs.toJson(obj.Data, ArrayList.class);

		// Data is rebound as a List of the requested element type.
		obj.Data = mapper.readValue(dataJson,
				mapper.getTypeFactory().constructCollectionType(List.class, dataClassType));
		return obj;
	}

}
