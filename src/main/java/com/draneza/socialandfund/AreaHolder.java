/*
 * Static area state shared across screens: cached province and city responses, two default codes,
 * and the selected code that the list adapters put into their preference keys.
 */
package com.draneza.socialandfund;

import com.draneza.socialandfund.bean.ProvinceRsp;

public class AreaHolder {

	 public static ProvinceRsp provinceRsp = null;
	 public static ProvinceRsp cityRsp = null;
	    public static String defaultCodeB = "02";
	    public static String defaultCodeA = "01";

	    public static String selectedCode = null;
}
