/*
 * Holds per-login state in a static key-value map behind a lazily created singleton, and persists
 * some per-user values to the "areainfo" SharedPreferences file. Typed getters and setters wrap
 * getSessionValue and putSessionValue with fixed keys. The UserInfo, CardList, FragmentBean and
 * two ActivedInfo entries are created empty on first read, so field-level setters can edit them in
 * place. Every SharedPreferences read or write first requires a non-empty user id and access token
 * in the session, so setUserId and setAccessToken must run before anything is saved or loaded.
 * reset() empties the map and drops the singleton, while the public static fields outlive it.
 */
package com.draneza.saf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialsecurity.activity.henan.bean.InsuPayRep;
import com.draneza.socialsecurity.activity.henan.bean.InsuTypeRep;
import com.draneza.socialsecurity.activity.liaoning.bean.FlexiJobRep;
import com.draneza.socialsecurity.activity.liaoning.bean.MedicPayRemain;
import com.draneza.socialsecurity.activity.liaoning.bean.MedicalPayDetails;
import com.draneza.socialsecurity.activity.liaoning.bean.PensioPayDetails;
import com.draneza.socialsecurity.activity.liaoning.bean.PensionPayRemain;
import com.draneza.socialsecurity.bean.FragmentBean;
import com.draneza.socialsecurity.http.rsponse.bean.ActivedInfo;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;
import com.draneza.socialsecurity.http.rsponse.bean.liaoning.CityLiveMedInfo;
import com.draneza.socialsecurity.http.rsponse.bean.liaoning.InsuToPayRemain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserSession {

    /**
     * Created by getInstance and set back to null by reset; it is public and not final, so other
     * code can also replace it directly.
     */
    public static UserSession instance;
    /**
     * Static, so every UserSession object, including one still held from before a reset, reads and
     * writes this same map; a second put under a key replaces the first value.
     */
    private static Map<String, Object> sessionMap = new HashMap<String, Object>();

    /**
     * Some of these keys serve both as session-map keys and as suffixes of SharedPreferences keys;
     * for user id "u1", USER_NAME_KEY gives the stored key "u1user_name".
     */
    public static final String USER_ID_KEY = "user_id";
    public static final String ACCESS_TOKEN_KEY = "access_token";
    public static final String PROVINCE_NAME_KEY = "province_name";
    public static final String CITY_NAME_KEY = "city_name";
    public static final String PROVINCE_CODE_KEY = "province_code";
    public static final String CITY_CODE_KEY = "city_code";
    public static final String SERVICE_ID_KEY = "service_id";
    public static final String INSU_NUMBER_KEY = "insu_number";
    public static final String USER_NAME_KEY = "user_name";

    /**
     * Instance fields rather than constants, but every instance holds the same literal text, so a
     * value stored through one instance is found through another.
     */
    private String SELECTED_CITY_CODE_KEY = "selectedCityCode";
    private String BUND_CARD_NO_KEY = "bundCardNo";
    private String SOCI_CARD_NO_KEY = "sociCardNo";

    /**
     * Keys for the objects that the getters below create on demand when the map has nothing under
     * them.
     */
    private String USER_INFO_KEY = "user_info";
    private String CARD_LIST_KEY = "card_list";
    private String FRAGMENT_BEAN_KEY = "fragment_bean";

    private String SX_YANGLAO_KEY = "sx_yanglao";
    private String SX_YILIAO_KEY = "sx_yiliao";

    private String SZ_CARD_NO_KEY = "sz_card_no";
    private String SZ_CARD_NO_ENCRYPT_KEY = "sz_card_no_encrypt";

    private String SOCI_RELA_NO_KEY = "soci_rela_no";

    /**
     * These static collections and fields sit outside sessionMap, so neither clearSession nor
     * reset empties or nulls them; the final collections can still have their contents changed.
     */
    public static final ArrayList<FragmentBean> fragments = new ArrayList<FragmentBean>();

    public static final HashMap<String, String> stringMap = new HashMap<String, String>();

    public static FlexiJobRep flexiJobRep;

    /**
     * Static and not final, so any code may replace this label text at runtime.
     */
    public static String personalMedicalLabel = "个人医疗缴费";

    public static PensionPayRemain pensionPayRemain;
    public static PensioPayDetails pensionPayDetails;
    public static MedicPayRemain medicPayRemain;
    public static MedicalPayDetails medicalPayDetails;
    public static String selectedArea;
    public static String selectedService;
    public static CityLiveMedInfo cityLiveMedInfo;
    public static InsuToPayRemain insuToPayRemain;

    public static InsuTypeRep insuTypeRep;
    public static InsuPayRep insuPayRep;

    /**
     * Static int that stays 0 until something assigns it, and reset does not set it back.
     */
    public static int currentTab;

    /**
     * Creates the object on the first call and again on the first call after reset; any other call
     * returns the existing object.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
            return instance;
        }
        return instance;
    }

    /**
     * Returns null for a key never put, or one removed by clearSession; the typed getters cast
     * this result, so storing a different type under their key makes them throw
     * ClassCastException.
     */
    public Object getSessionValue(String key) {
        return sessionMap.get(key);
    }

    public void putSessionValue(String key, Object obj) {
        sessionMap.put(key, obj);
    }

    /**
     * Empties the shared map but keeps the current instance, so instance fields such as
     * pendingValue survive.
     */
    public void clearSession() {
        sessionMap.clear();
    }

    /**
     * Clearing before nulling the instance means the next getInstance returns a fresh object over
     * an empty map, and pendingValue starts as null again on that object.
     */
    public void reset() {
        clearSession();
        instance = null;
    }

    /**
     * setUserId and setAccessToken together unlock the SharedPreferences methods below, which
     * check both values for null and for "".
     */
    public void setUserId(String userId) {
        putSessionValue(USER_ID_KEY, userId);
    }

    /**
     * Returns null when no user id has been set; the SharedPreferences methods treat null and ""
     * alike as not logged in.
     */
    public String getUserId() {
        return (String) getSessionValue(USER_ID_KEY);
    }

    public void setAccessToken(String accessToken) {
        putSessionValue(ACCESS_TOKEN_KEY, accessToken);
    }

    public String getAccessToken() {
        return (String) getSessionValue(ACCESS_TOKEN_KEY);
    }

    public void setProvinceName(String provinceName) {
        putSessionValue(PROVINCE_NAME_KEY, provinceName);
    }

    public String getProvinceName() {
        return (String) getSessionValue(PROVINCE_NAME_KEY);
    }

    public void setCityName(String cityName) {
        putSessionValue(CITY_NAME_KEY, cityName);
    }

    public String getCityName() {
        return (String) getSessionValue(CITY_NAME_KEY);
    }

    public String getSelectedCityCode() {
        return (String) getSessionValue(SELECTED_CITY_CODE_KEY);
    }

    public void setSelectedCityCode(String selectedCityCode) {
        putSessionValue(SELECTED_CITY_CODE_KEY, selectedCityCode);
    }

    public String getBundCardNo() {
        return (String) getSessionValue(BUND_CARD_NO_KEY);
    }

    public void setBundCardNo(String bundCardNo) {
        putSessionValue(BUND_CARD_NO_KEY, bundCardNo);
    }

    public String getSociCardNo() {
        return (String) getSessionValue(SOCI_CARD_NO_KEY);
    }

    public void setSociCardNo(String sociCardNo) {
        putSessionValue(SOCI_CARD_NO_KEY, sociCardNo);
    }

    /**
     * Lazily creates and stores an empty UserInfo, so callers get the stored object instead of
     * null, and setters such as setIdenNo edit it in place; a later setUserInfo replaces that
     * object and discards those edits.
     */
    public UserInfo getUserInfo() {
        if (getSessionValue(USER_INFO_KEY) == null) {
            UserInfo userInfo = new UserInfo();
            putSessionValue(USER_INFO_KEY, userInfo);
        }
        return (UserInfo) getSessionValue(USER_INFO_KEY);
    }

    public void setUserInfo(UserInfo userInfo) {
        putSessionValue(USER_INFO_KEY, userInfo);
    }

    /**
     * Same lazy pattern as getUserInfo; setBankCardNo and the other card setters rely on it to
     * have an object to edit.
     */
    public CardList getCardList() {
        if (getSessionValue(CARD_LIST_KEY) == null) {
            CardList bc = new CardList();
            putSessionValue(CARD_LIST_KEY, bc);
        }
        return (CardList) getSessionValue(CARD_LIST_KEY);
    }

    public void setCardList(CardList cardList) {
        putSessionValue(CARD_LIST_KEY, cardList);
    }

    /**
     * Same lazy pattern; setFragmentInfo relies on repeated calls returning one stored object.
     */
    public FragmentBean getFragmentBean() {
        if (getSessionValue(FRAGMENT_BEAN_KEY) == null) {
            FragmentBean fragmentBeanDummy = new FragmentBean();
            putSessionValue(FRAGMENT_BEAN_KEY, fragmentBeanDummy);
        }
        return (FragmentBean) getSessionValue(FRAGMENT_BEAN_KEY);
    }

    public void setFragmentBean(FragmentBean fragmentBean) {
        putSessionValue(FRAGMENT_BEAN_KEY, fragmentBean);
    }

    /**
     * 用户信息存于本地
     */
    public String getSavedUserName(Activity activity) {
        // Without a non-empty user id and access token this returns "" without touching storage;
        // otherwise it reads userId + "user_name", e.g. "u1user_name", with "" as the default when
        // nothing was saved.
        if (getInstance().getUserId() != null && !getInstance().getUserId().equals("")
                && getInstance().getAccessToken() != null && !getInstance().getAccessToken().equals("")) {
            String userId = getInstance().getUserId();
            SharedPreferences settings = activity.getSharedPreferences("areainfo", Context.MODE_PRIVATE);
            String userName = settings.getString(userId + USER_NAME_KEY, "");
            return userName;
        } else
            return "";
    }

    /**
     * Mirrors getSavedUserName with key userId + "insu_number", so a number saved while another
     * user id was set is not visible here.
     */
    public String getSavedInsuNumber(Activity activity) {
        if (getInstance().getUserId() != null && !getInstance().getUserId().equals("")
                && getInstance().getAccessToken() != null && !getInstance().getAccessToken().equals("")) {
            String userId = getInstance().getUserId();
            SharedPreferences settings = activity.getSharedPreferences("areainfo", Context.MODE_PRIVATE);
            String insuNumber = settings.getString(userId + INSU_NUMBER_KEY, "");
            return insuNumber;
        } else
            return "";
    }

    /**
     * Writes only under the same login test the readers use; otherwise the value is dropped
     * without error. commit() writes synchronously and its boolean result is not checked.
     */
    public void saveInsuNumber(Activity activity, String insuNumber) {
        if (getInstance().getUserId() != null && !getInstance().getUserId().equals("")
                && getInstance().getAccessToken() != null && !getInstance().getAccessToken().equals("")) {
            String userId = getInstance().getUserId();
            SharedPreferences settings = activity.getSharedPreferences("areainfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(userId + INSU_NUMBER_KEY, insuNumber);
            editor.commit();
        }
    }

    public void saveUserName(Activity activity, String userName) {
        if (getInstance().getUserId() != null && !getInstance().getUserId().equals("")
                && getInstance().getAccessToken() != null && !getInstance().getAccessToken().equals("")) {
            String userId = getInstance().getUserId();
            SharedPreferences settings = activity.getSharedPreferences("areainfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(userId + USER_NAME_KEY, userName);
            editor.commit();
        }
    }

    public void saveProvinceName(Activity activity, String provinceName) {
        if (getInstance().getUserId() != null && !getInstance().getUserId().equals("")
                && getInstance().getAccessToken() != null && !getInstance().getAccessToken().equals("")) {
            String userId = getInstance().getUserId();
            SharedPreferences settings = activity.getSharedPreferences("areainfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // The key uses AreaHolder.selectedCode as it stands at call time, e.g. user "u1",
            // area "A" gives "u1Aprovince_name". The getters take areaCode as a parameter, so a
            // read finds the value only when it passes the same code.
            editor.putString(userId + AreaHolder.selectedCode + PROVINCE_NAME_KEY, provinceName);
            editor.commit();
        }
    }

    /**
     * Same AreaHolder.selectedCode key scheme as saveProvinceName with the suffix "city_name";
     * getAreaInfoSummary reads it back when passed that same code.
     */
    public void saveCityName(Activity activity, String cityName) {
        if (getInstance().getUserId() != null && !getInstance().getUserId().equals("")
                && getInstance().getAccessToken() != null && !getInstance().getAccessToken().equals("")) {
            String userId = getInstance().getUserId();
            SharedPreferences settings = activity.getSharedPreferences("areainfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(userId + AreaHolder.selectedCode + CITY_NAME_KEY, cityName);
            editor.commit();
        }
    }

    public void saveProvinceCode(Activity activity, String provinceCode) {
        if (getInstance().getUserId() != null && !getInstance().getUserId().equals("")
                && getInstance().getAccessToken() != null && !getInstance().getAccessToken().equals("")) {
            String userId = getInstance().getUserId();
            SharedPreferences settings = activity.getSharedPreferences("areainfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(userId + AreaHolder.selectedCode + PROVINCE_CODE_KEY, provinceCode);
            editor.commit();
        }
    }

    /**
     * Like saveCityName but stores the code; getSavedCityCode and getAreaInfoSummary find it only
     * when passed the area code that was selected at save time.
     */
    public void saveCityCode(Activity activity, String cityCode) {
        if (getInstance().getUserId() != null && !getInstance().getUserId().equals("")
                && getInstance().getAccessToken() != null && !getInstance().getAccessToken().equals("")) {
            String userId = getInstance().getUserId();
            SharedPreferences settings = activity.getSharedPreferences("areainfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(userId + AreaHolder.selectedCode + CITY_CODE_KEY, cityCode);
            editor.commit();
        }
    }

    /**
     * 获取本地存储区域信息
     */

    public String getSavedProvinceCode(Activity activity, String areaCode) {
        // Returns "" both when not logged in and when nothing is stored under userId + areaCode +
        // "province_code", so a caller cannot tell those two cases apart.
        if (getInstance().getUserId() != null && !getInstance().getUserId().equals("")
                && getInstance().getAccessToken() != null && !getInstance().getAccessToken().equals("")) {
            String userId = getInstance().getUserId();
            SharedPreferences settings = activity.getSharedPreferences("areainfo", Context.MODE_PRIVATE);
            String provinceGode = settings.getString(userId + areaCode + PROVINCE_CODE_KEY, "");
            return provinceGode;
        } else
            return "";
    }

    public String getSavedCityCode(Activity activity, String areaCode) {
        if (getInstance().getUserId() != null && !getInstance().getUserId().equals("")
                && getInstance().getAccessToken() != null && !getInstance().getAccessToken().equals("")) {
            String userId = getInstance().getUserId();
            SharedPreferences settings = activity.getSharedPreferences("areainfo", Context.MODE_PRIVATE);
            String CityCode = settings.getString(userId + areaCode + CITY_CODE_KEY, "");
            return CityCode;
        } else
            return "";
    }

    /**
     * The key is prefName exactly as given, with no user id prefix, so one stored value is shared
     * by every user, yet reading it still requires a logged-in session.
     */
    public String getSavedPref(Activity activity, String prefName) {
        if (getInstance().getUserId() != null && !getInstance().getUserId().equals("")
                && getInstance().getAccessToken() != null && !getInstance().getAccessToken().equals("")) {
            SharedPreferences settings = activity.getSharedPreferences("areainfo", Context.MODE_PRIVATE);
            String infoString = settings.getString(prefName, "");
            return infoString;
        } else
            return "";
    }

    /**
     * Uses the same unprefixed key as getSavedPref; skipped without error when not logged in.
     */
    public void saveAreaPref(Activity activity, String prefName, String value) {
        if (getInstance().getUserId() != null && !getInstance().getUserId().equals("")
                && getInstance().getAccessToken() != null && !getInstance().getAccessToken().equals("")) {
            SharedPreferences settings = activity.getSharedPreferences("areainfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(prefName, value);
            editor.commit();
        }
    }

    /**
     * Joins five fields with "#": area code, province name, city name, province code, city code.
     * With areaCode "A" and nothing stored the result is "A####"; with names "P" and "C" and codes
     * "p1" and "c1" it is "A#P#C#p1#c1". When not logged in it returns "" rather than a string of
     * separators.
     */
    public String getAreaInfoSummary(Activity activity, String areaCode) {
        if (getInstance().getUserId() != null && !getInstance().getUserId().equals("")
                && getInstance().getAccessToken() != null && !getInstance().getAccessToken().equals("")) {
            String userId = getInstance().getUserId();
            SharedPreferences settings = activity.getSharedPreferences("areainfo", Context.MODE_PRIVATE);
            // Missing entries default to "", which keeps every one of the five positions present
            // in the joined string.
            String provinceName = settings.getString(userId + areaCode + PROVINCE_NAME_KEY, "");
            String cityName = settings.getString(userId + areaCode + CITY_NAME_KEY, "");
            String provinceCode = settings.getString(userId + areaCode + PROVINCE_CODE_KEY, "");
            String cityCode = settings.getString(userId + areaCode + CITY_CODE_KEY, "");
            String areaInfo = areaCode + "#" + provinceName + "#" + cityName + "#" + provinceCode + "#" + cityCode;
            return areaInfo;
        } else
            return "";
    }

    /**
     * Replaces the stored object, so changes made earlier through setYanglaoIsActived are lost.
     */
    public void setYanglaoActivedInfo(ActivedInfo yanglaoActivedInfo) {
        putSessionValue(SX_YANGLAO_KEY, yanglaoActivedInfo);
    }

    /**
     * Lazily creates an empty ActivedInfo, so the wrapper getters and setYanglaoIsActived always
     * work on a stored object.
     */
    public ActivedInfo getYanglaoActivedInfo() {
        ActivedInfo yanglaoActivedInfo;
        if (getSessionValue(SX_YANGLAO_KEY) == null) {
            yanglaoActivedInfo = new ActivedInfo();
            putSessionValue(SX_YANGLAO_KEY, yanglaoActivedInfo);
        }
        return (ActivedInfo) getSessionValue(SX_YANGLAO_KEY);
    }

    /**
     * Passes the stored activation value through FormatUtils.toInt; setYanglaoIsActived writes an
     * int into that same object.
     */
    public int getYanglaoIsActived() {
        return FormatUtils.toInt(getYanglaoActivedInfo().getIsActived());
    }

    public void setYanglaoIsActived(int isActived) {
        getYanglaoActivedInfo().setIsActived(isActived);
    }

    public String getYanglaoInsuType() {
        return getYanglaoActivedInfo().getInsuType();
    }

    public String getYanglaoAreaCode() {
        return getYanglaoActivedInfo().getAreaCode();
    }

    public void setYiliaoActivedInfo(ActivedInfo yiliaoActivedInfo) {
        putSessionValue(SX_YILIAO_KEY, yiliaoActivedInfo);
    }

    /**
     * Same lazy creation as the yanglao entry but under a separate key, so the two ActivedInfo
     * objects keep separate state.
     */
    public ActivedInfo getYiliaoActivedInfo() {
        ActivedInfo yiliaoActivedInfo;
        if (getSessionValue(SX_YILIAO_KEY) == null) {
            yiliaoActivedInfo = new ActivedInfo();
            putSessionValue(SX_YILIAO_KEY, yiliaoActivedInfo);
        }
        return (ActivedInfo) getSessionValue(SX_YILIAO_KEY);
    }

    public int getYiliaoIsActived() {
        return FormatUtils.toInt(getYiliaoActivedInfo().getIsActived());
    }

    public void setYiliaoIsActived(int isActived) {
        getYiliaoActivedInfo().setIsActived(isActived);
    }

    public String getYiliaoInsuType() {
        return getYiliaoActivedInfo().getInsuType();
    }

    public String getYiliaoAreaCode() {
        return getYiliaoActivedInfo().getAreaCode();
    }

    public void setSzCardNo(String szCardNo) {
        putSessionValue(SZ_CARD_NO_KEY, szCardNo);
    }

    /**
     * Passes the raw map value through FormatUtils.toSafeString rather than casting it, unlike
     * getSociRelaNo, which casts and yields null when nothing is set.
     */
    public String getSzCardNo() {
        return FormatUtils.toSafeString(getSessionValue(SZ_CARD_NO_KEY));
    }

    public void setSzCardNoEncrypt(String szCardNoEncrypt) {
        putSessionValue(SZ_CARD_NO_ENCRYPT_KEY, szCardNoEncrypt);
    }

    public String getSzCardNoEncrypt() {
        return FormatUtils.toSafeString(getSessionValue(SZ_CARD_NO_ENCRYPT_KEY));
    }

    public void setSociRelaNo(String sociRelaNo) {
        putSessionValue(SOCI_RELA_NO_KEY, sociRelaNo);
    }

    public String getSociRelaNo() {
        return (String) getSessionValue(SOCI_RELA_NO_KEY);
    }

    /**
     * These getters read from the lazily created UserInfo, so before any setUserInfo they return
     * whatever a new UserInfo holds.
     */
    public String getIdenType() {
        return getUserInfo().getIdenType();
    }

    public String getIdenNo() {
        return getUserInfo().getIdenNo();
    }

    public String getCustName() {
        return getUserInfo().getCustName();
    }

    public String getCoreCustId() {
        return getUserInfo().getCoreCustId();
    }

    public String getGender() {
        return getUserInfo().getGender();
    }

    public String getCellPhone() {
        return getUserInfo().getCellPhone();
    }

    public String getEmail() {
        return getUserInfo().getEmail();
    }

    /**
     * The card getters read the lazily created CardList in the same way.
     */
    public String getBankCardNo() {
        return getCardList().getBankCardNo();
    }

    public String getBankCardCspName() {
        return getCardList().getBankCardCspName();
    }

    public String getBankCardAlias() {
        return getCardList().getBankCardAlias();
    }

    public String getBankCardNoEncrypt() {
        return getCardList().getBankCardNoEncrypt();
    }

    /**
     * These setters edit the stored UserInfo in place instead of putting a new value into the map.
     */
    public void setIdenType(String idenType) {
        getUserInfo().setIdenType(idenType);
    }

    public void setIdenNo(String idenNo) {
        getUserInfo().setIdenNo(idenNo);
    }

    public void setCustName(String custName) {
        getUserInfo().setCustName(custName);
    }

    public void setCoreCustId(String coreCustId) {
        getUserInfo().setCoreCustId(coreCustId);
    }

    public void setGender(String gender) {
        getUserInfo().setGender(gender);
    }

    public void setCellPhone(String cellPhone) {
        getUserInfo().setCellPhone(cellPhone);
    }

    public void setEmail(String email) {
        getUserInfo().setEmail(email);
    }

    /**
     * Edits the stored CardList in place, so the change is lost if setCardList later stores a
     * different object.
     */
    public void setBankCardNo(String bankCardNo) {
        getCardList().setBankCardNo(bankCardNo);
    }

    public void setBankCardCspName(String bankCardCspName) {
        getCardList().setBankCardCspName(bankCardCspName);
    }

    public void setBankCardAlias(String bankCardAlias) {
        getCardList().setBankCardAlias(bankCardAlias);
    }

    /**
     * Each getFragmentBean call returns the same stored object, so all three values land on one
     * FragmentBean; a later setFragmentBean replaces it.
     */
    public void setFragmentInfo(Fragment fragment, String TAG, String title) {
        getFragmentBean().setFragment(fragment);
        getFragmentBean().setTAG(TAG);
        getFragmentBean().setTitle(title);
    }

    public void setPlaceholder(String s1) {}

    private String tempValue;

    private String pendingValue;

    /**
     * pendingValue is a plain instance field kept outside sessionMap, so it is read and written
     * directly rather than through a key.
     */
    public String getPendingValue() {
        return pendingValue;
    }

    public void setPendingValue(String pendingValue) {
        this.pendingValue = pendingValue;
    }

}
