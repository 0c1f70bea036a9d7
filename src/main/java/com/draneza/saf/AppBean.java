/*
 * Holds application-wide state for every screen. On start it creates the HTTP client manager and
 * an empty request cache, captures the UserSession singleton and the device id, installs a handler
 * from NetworkUtils and registers NetworkChangeReceiver for connectivity broadcasts. The cache
 * maps keys to HttpRequestSender objects behind a read/write lock, so lookups can overlap while
 * puts, removals and clearing are exclusive. Other state (user info, card list, token, user id,
 * page status, recent records) sits in plain fields with getters and setters. Activities reach it
 * through getApplication(), as BaseActivity and ActivityStack do.
 */
package com.draneza.saf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.xml.XmlReader;
import com.draneza.saf.httputil.HttpClientManager;
import com.draneza.saf.httputil.HttpRequestSender;
import com.draneza.saf.utils.DeviceInfo;
import com.draneza.saf.utils.NetworkUtils;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * @description 类描述:全局Application类
 * @see AppBean
 *      1 必须在AndroidManifest.xml中注册
 *      2 保存了整个APP运行期间的一些变量，如是否已登入、当前登入者信息等
 *      3 Android四大组件（Activity、Service、BroadcastReceiver、ContentProvider）都可以访问 Application对象
 */
public class AppBean extends Application {

    /**
     * http请求客户端
     **/
    private HttpClientManager requester;
    /**
     * Http消息队列
     **/
    public HashMap<String, HttpRequestSender> cache;
    /**
     * 拥有一个ReentrantReadWriteLock具备如下特性
     * <p>获取顺序:是否遵循获取顺序的构造方法</p>
     * <p>重进入:是否可以重复获取这把锁</p>
     * <p>可降级:写锁是否可以降级为读锁</p>
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * 读锁
     **/
    private final Lock readLock = lock.readLock();
    /**
     * 写锁
     **/
    private final Lock writeLock = lock.writeLock();
    /**
     * 网络是否可用
     **/
    private boolean networkAvailable = false;
    /**
     * 访问标识
     **/
    private String accessToken = "";
    /**
     * 暂忽略
     **/
    @SuppressWarnings("UnusedDeclaration")
    private XmlReader cacheLock = new XmlReader();


    /**
     * ********************************************************************************************
     * <p/>
     * 高频率访问需求数据
     * <p/>
     * *********************************************************************************************
     */
    /**
     * 当前页面的状态
     **/
    private int pageStatus = 0;
    /**
     * The UserSession singleton captured in onCreate; BaseActivity copies it into its own
     * navigator field through getNavigator.
     */
    private UserSession navigator;
    /**
     * 用户Id
     **/
    private String userId = "0";
    /**
     * 设备Id
     **/
    private String imei = "";
    /**
     * Receives the what=0 FragmentBean messages that BaseActivity sends after fragment stack
     * changes; set in onCreate from NetworkUtils.createHandler.
     */
    private Handler handler;
    /**
     * 用户信息
     **/
    private UserInfo userInfo;
    /**
     * 社会保障卡信息
     **/
    private CardList cardList;
    /**
     * 用户最近查询记录
     **/
    private List<Map<String, String>> recentRecords = new CopyOnWriteArrayList<Map<String, String>>();

    /**
     * 暂忽略
     **/
    @SuppressWarnings("UnusedDeclaration")
    private void reserved() {

    }

    /**
     * 获取实例
     *
     * @return HTTP请求对象(单例创建)
     */
    public HttpRequestSender getRequester() {
        // Creates the manager lazily if onCreate has not run yet. Every call asks for a new
        // plain-HTTP sender.
        if (requester != null) {
            return requester.createSender(HttpClientManager.TYPE_HTTP);
        } else {
            requester = new HttpClientManager();
            return requester.createSender(HttpClientManager.TYPE_HTTP);
        }
    }

    /**
     * 获取缓存
     *
     * @param key 缓存Key
     * @return HTTP请求
     */
    public HttpRequestSender getCached(String key) {
        // Several readers can hold the read lock at once. A writer in putCached, removeCached or
        // clearCache waits until all of them have released it.
        readLock.lock();
        try {
            // An unknown key gives null. Any exception here, such as a NullPointerException while
            // cache has not yet been created in onCreate, is printed and also ends in the null
            // returned below.
            return cache.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            readLock.unlock();
        }
        // Reached only when the lookup threw; the finally block has already released the read
        // lock.
        return null;
    }

    /**
     * 设置页面状态
     *
     * @param pageStatus 页面状态
     */
    public void setPageStatus(int pageStatus) {
        this.pageStatus = pageStatus;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 设置社会保险卡
     *
     * @param cardList 社会保险卡
     */
    public void setCardList(CardList cardList) {
        this.cardList = cardList;
    }

    /**
     * 设置用户信息
     *
     * @param userInfo 用户信息
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 缓存操作
     *
     * @param key       缓存Key
     * @param requester HTTP请求
     */
    public void putCached(String key, HttpRequestSender requester) {
        // The write lock is exclusive, so no lookup sees a half-finished update. A second put with
        // the same key overwrites the earlier sender.
        writeLock.lock();
        try {
            cache.put(key, requester);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * 网络状态
     *
     * @param networkAvailable 网络是否可用
     */
    public void setNetworkAvailable(boolean networkAvailable) {
        this.networkAvailable = networkAvailable;
    }

    /**
     * 清空缓存
     */
    public void clearCache() {
        // ActivityStack.logout calls this to drop every cached sender at sign-out. The lock keeps
        // it from running while a lookup is in progress.
        writeLock.lock();
        try {
            cache.clear();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * 移除一项缓存
     *
     * @param key 缓存Key
     */
    public void removeCached(String key) {
        writeLock.lock();
        try {
            // Removing a key that is not present leaves the map unchanged.
            cache.remove(key);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * 设置访问标识
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * 网络变化广播接收器
     */
    private BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);

    /**
     * 网络是否可用
     */
    public boolean isNetworkAvailable() {
        // Starts false and changes only through setNetworkAvailable; the field has no lock or
        // volatile, unlike the cache.
        return networkAvailable;
    }

    public UserSession getNavigator() {
        return navigator;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<Map<String, String>> getRecentRecords() {
        return recentRecords;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public CardList getCardList() {
        return cardList;
    }

    /**
     * Not named getUserId: that name is taken by the framework's own int getUserId() on Context.
     */
    public String getAppUserId() {
        return userId;
    }

    public String getImei() {
        return imei;
    }

    public Handler getHandler() {
        return handler;
    }

    public int getPageStatus() {
        return pageStatus;
    }


    /**
     * 初始化请求客户端、缓存，并注册网络变化广播
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Created first, so getRequester normally finds it; getRequester still builds one on
        // demand if it is called before this runs.
        requester = new HttpClientManager();
        // The cache must exist before putCached, getCached, removeCached or clearCache run,
        // because they lock but never create the map.
        cache = new HashMap<String, HttpRequestSender>();
        // Captured once, so every activity's navigator points to this same session object.
        navigator = UserSession.getInstance();
        // The device id is sent as "imei" with every request; from Android 10 on the system
        // refuses it to ordinary apps, and the value stays "".
        try {
            setImei(new DeviceInfo(this).getDeviceId());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Runs after the setImei attempt, so the shared constant gets either the device id or the
        // default "". BaseActivity.sendPostRequest reads it.
        AppConstants.appPassword = imei;
        // Must be set before any activity changes fragments, because BaseActivity sends to
        // getHandler() directly after each change.
        this.setHandler(NetworkUtils.createHandler(this));
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//注册一个action
        // Registered on the application context, so the receiver is tied to the process rather
        // than to any single activity.
        this.registerReceiver(connectivityReceiver, filter);
    }

}
