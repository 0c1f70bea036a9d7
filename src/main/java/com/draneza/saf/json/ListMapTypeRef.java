/*
 * JsonUtils.parseMapList passes it so fastjson builds a list of String-keyed object maps.
 */
package com.draneza.saf.json;

import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

class ListMapTypeRef extends TypeReference<List<Map<String, Object>>> {
}
