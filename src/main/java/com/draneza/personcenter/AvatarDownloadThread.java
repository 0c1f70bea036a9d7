package com.draneza.personcenter;

import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

/**
 * @desc 类描述: 头像下载线程
 * @see PersonCenterActivity 调用者
 */
class AvatarDownloadThread extends Thread {

    /**调用者**/
    final PersonCenterActivity activity;

    /**图片路径**/
    String url;

    public AvatarDownloadThread(PersonCenterActivity activity,String url){
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // A non-200 status, a missing body, an image that cannot be decoded, or any exception
        // sends no message, so the screen keeps what it already showed.
        //取得HttpClient对象
        HttpClient httpclient=new DefaultHttpClient();
        try {
            //获取图片的头像
            HttpPost httpRequest =new HttpPost(url);
            // Allows 10 s to connect and 60 s between reads, so a stalled server cannot hold this
            // thread forever.
            httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
            httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60000);
            //取得HttpResponse
            HttpResponse httpResponse = httpclient.execute(httpRequest);
            if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
                //获取HttpEntity
                HttpEntity mHttpEntity = httpResponse.getEntity();
                if(mHttpEntity != null){
                    // 取出内容
                    InputStream is = mHttpEntity.getContent();
                    // Written to a static field on this worker thread. It becomes null if decoding
                    // fails, and the UI reads it only after the handler message.
                    try {
                        PersonCenterActivity.cachedAvatar = BitmapFactory.decodeStream(is);
                    } finally {
                        is.close();
                    }
                    if(PersonCenterActivity.cachedAvatar!=null){
                     Log.d("saf", "下载的头像不为空，  要显示了！！！！！！");
                      // Asks the UI thread to show the avatar, because views must not be touched
                      // from this thread.
                      activity.messageHandler.sendEmptyMessage(PersonCenterActivity.avatarMessage);
                    }
                }
            }
        }catch (Exception e) {
            Log.d("saf", "获取图片出现异常******"+e.toString());
            e.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }

    }
}
