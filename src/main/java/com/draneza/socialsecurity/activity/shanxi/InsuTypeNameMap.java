/*
 * Maps insurance type codes to display names. The first character groups the kinds: 1 pension, 2
 * unemployment, 3 medical, 4 work injury, 5 maternity.
 */
package com.draneza.socialsecurity.activity.shanxi;

import java.util.HashMap;

class InsuTypeNameMap extends HashMap<String, String>
{
  private static final long serialVersionUID = 1L;

  InsuTypeNameMap()
  {
    put("110", "企业职工养老保险");
    put("120", "机关事业单位养老保险");
    put("150", "农村养老保险");

    put("210", "失业保险");

    put("310", "城镇职工医疗保险");
    put("320", "公务员补充医疗保险");
    put("330", "大额救助医疗保险");
    put("340", "离休专项医疗");
    put("350", "二乙医疗");
    put("360", "老红军专项医疗");
    put("370", "企业补充医疗");
    put("390", "居民医疗保险");
    put("3a0", "农村合作医疗保险");
    
    put("410", "工伤保险");
    put("510", "生育保险");
  }
}
