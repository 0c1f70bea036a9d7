/*
 * Static helpers that turn JSON text into beans, lists or maps through fastjson and write objects
 * back as JSON text. The generic map and list parsers pass this package's TypeReference subclasses
 * so fastjson keeps the full generic type.
 */
package com.draneza.saf.json;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;

public class JsonUtils {

	public static <T> T fromJson(String string, Class<T> clazz) {
		return JSON.parseObject(string, clazz);
	}

	public static String toJson(Object obj) {
		return JSON.toJSONString(obj);
	}
	
	public static Map<String, String> parseStringMap(String jsonString) {
		return JSON.parseObject(jsonString, new StringMapTypeRef());
	}
	
	/**
	 * Parses the whole text, takes the value under rootKey, turns it back into text with
	 * String.valueOf and parses that text again, so the value's string form must itself be a JSON
	 * object; null comes back only when the outer parse gives null.
	 */
	public static Map<String, Object> parseNestedMap(String jsonString, String rootKey) {
		Map<String, Object> root = parseObjectMap(jsonString);
		if (root != null) {
			Object tmp = root.get(rootKey);
			return parseObjectMap(String.valueOf(tmp));
		}
		return null;
	}
	
	public static <T> List<T> parseList(String jsonString, Class<T> clazz) {
		return JSON.parseArray(jsonString, clazz);
	}
	
	public static Map<String, Object> parseObjectMap(String jsonString) {
		return JSON.parseObject(jsonString, new ObjectMapTypeRef());
	}
	
	public static List<Map<String, Object>> parseMapList(String jsonString) {
		return JSON.parseObject(jsonString, new ListMapTypeRef());
	}
	
}
