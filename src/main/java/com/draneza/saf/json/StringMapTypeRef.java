/*
 * JsonUtils.parseStringMap passes it so fastjson yields a map from String keys to String values.
 */
package com.draneza.saf.json;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class StringMapTypeRef extends TypeReference<Map<String, String>> {
}
