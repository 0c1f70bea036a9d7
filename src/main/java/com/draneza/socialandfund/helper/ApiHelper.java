package com.draneza.socialandfund.helper;

import com.draneza.saf.utils.PinyinUtils;
import com.draneza.socialandfund.bean.EntityCity;
import com.draneza.socialandfund.bean.EntityProvince;
import com.draneza.socialsecurity.http.rsponse.Head;
import com.draneza.socialsecurity.http.rsponse.Response;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers: parseResponse turns reply JSON into a Response, and startLogcat runs
 * LogcatDumper on a new thread. sortCities and sortProvinces fill in missing name spellings,
 * derive a one-letter sort key from the full spelling, and sort the list in place with
 * CityComparator or ProvinceComparator.
 */
public class ApiHelper {
	/**
	 * A missing head leaves the Response head unset and a missing body leaves the body unset;
	 * inside head, only the keys that are present get copied. Malformed JSON throws JSONException.
	 */
	public static Response parseResponse(String respJson) throws JSONException {
		JSONObject jo = new JSONObject(respJson);
		Response rsp = new Response();
		if (jo.has("head")) {
			JSONObject header = jo.getJSONObject("head");
			Head head = new Head();
			if (header.has("stat")) {
				head.setStat(header.getString("stat"));
			}

			if (header.has("date")) {
				head.setDate(header.getString("date"));
			}

			if (header.has("result")) {
				head.setResult(header.getString("result"));
			}
			rsp.setHead(head);
		}

		if (jo.has("body")) {
			rsp.setBody(jo.getString("body"));
		}

		return rsp;
	}

	public static void startLogcat() {
		// Each call starts another thread, and every dumper writes to the same file.
		LogcatDumper dumper = new LogcatDumper();
		new Thread(dumper).start();
	}

	public static void sortCities(List<EntityCity> cityList) {
		for (int i = 0; i < cityList.size(); i++) {
			String cityName = cityList.get(i).getCityName();
			String cityFullPy = cityList.get(i).getCityFullPy();
			String citySimplePy = cityList.get(i).getCitySimplePy();
			// Entries with a null or empty name are skipped and keep whatever sortKey they already
			// had; the comparator reads a null key as "#".
			if (cityName != null && cityName.length() > 0) {
				if (cityFullPy == null || cityFullPy.length() < 1) {
					cityFullPy = PinyinUtils.toPinyin(cityName);
					cityList.get(i).setCityFullPy(cityFullPy);
				}
				if (citySimplePy == null || citySimplePy.length() < 1) {
					citySimplePy = PinyinUtils.toPinyinInitials(cityName);
					cityList.get(i).setCitySimplePy(citySimplePy);
				}
				// The key comes from the full spelling: "beijing" gives "B", and a spelling that
				// starts with a digit gives "#".
				String sortString = sortIndex(cityFullPy);
				cityList.get(i).setSortKey(sortString);
			}
		}
		// Collections.sort is stable, so cities that share a letter keep their input order.
		Collections.sort(cityList, new CityComparator());
	}

	/**
	 * Same steps as sortCities, applied to the province fields.
	 */
	public static void sortProvinces(List<EntityProvince> cityList) {
		for (int i = 0; i < cityList.size(); i++) {
			String provinceName = cityList.get(i).getProvinceName();
			String provinceFullPy = cityList.get(i).getProvinceFullPy();
			String provinceSimplePy = cityList.get(i).getProvinceSimplePy();
			if (provinceName != null && provinceName.length() > 0) {
				if (provinceFullPy == null || provinceFullPy.length() < 1) {
					provinceFullPy = PinyinUtils.toPinyin(provinceName);
					cityList.get(i).setProvinceFullPy(provinceFullPy);
				}
				if (provinceSimplePy == null || provinceSimplePy.length() < 1) {
					provinceSimplePy = PinyinUtils.toPinyinInitials(provinceName);
					cityList.get(i).setProvinceSimplePy(provinceSimplePy);
				}
				String sortString = sortIndex(provinceFullPy);
				cityList.get(i).setSortKey(sortString);
			}
		}
		Collections.sort(cityList, new ProvinceComparator());
	}

	/**
	 * Returns the first character of the trimmed input, uppercased, when it is an ASCII letter,
	 * and "#" otherwise; null or blank input also gives "#". Used to build sort keys and again by
	 * the comparators on those keys.
	 */
	static String sortIndex(String cityName) {
		String retStr;
		if (cityName == null) {
			retStr = "#";
		} else if (cityName.trim().length() == 0) {
			retStr = "#";
		} else {
			char headChar = cityName.trim().substring(0, 1).charAt(0);
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			if (pattern.matcher(headChar + "").matches()) {
				retStr = (headChar + "").toUpperCase();
			} else {
				retStr = "#";
			}
		}
		return retStr;
	}
}
