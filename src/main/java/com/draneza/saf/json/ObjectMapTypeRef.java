/*
 * JsonUtils.parseObjectMap passes it so fastjson yields a String-keyed map of Object values.
 */
package com.draneza.saf.json;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class ObjectMapTypeRef extends TypeReference<Map<String, Object>> {
}
