/*
 * Runs HTTP requests on a shared HttpClient and returns the body as a string, bytes or a file on
 * disk. Every request method stores its request object in a field, checks the aborted flag,
 * executes, reads a 200 body in 8 KB chunks while rechecking the flag, and otherwise consumes the
 * body and returns null or 0. abort() can run on another thread: it aborts whichever request
 * objects the fields hold and sets the volatile flag, which no shown code resets, so an aborted
 * sender refuses every later request. Failures, ColseRequestException included, leave through
 * sneakyThrow unchanged and undeclared.
 */
package com.draneza.saf.httputil;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.draneza.saf.AppBean;
import com.draneza.saf.utils.ChannelUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;

public class HttpRequestSender {

	private HttpClient httpClient;
	/**
	 * Each call overwrites the response and request fields, so abort() reaches only the most
	 * recent request of each kind.
	 */
	private HttpResponse response;

	private HttpPost postRequest;
	private HttpGet getRequest;
	private HttpPut putRequest;

	private Handler progressHandler;

	/**
	 * Public and volatile so a task on another thread can test it before starting work; in the
	 * shown code only abort() sets it.
	 */
	public volatile boolean aborted = false;

	private boolean reuseConnection = false;

	/**
	 * reportProgress is switched on only by setProgressHandler; progress holds the last percentage
	 * downloadFile computed.
	 */
	private boolean reportProgress = false;
	public int progress = 0;

	public HttpRequestSender(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

	public HttpRequestSender(HttpClient httpClient, boolean reuseConnection) {
		this.httpClient = httpClient;
		this.reuseConnection = reuseConnection;
	}

	/**
	 * Each non-null stream is closed on its own, and failures are logged rather than thrown so one
	 * close cannot skip the other or replace the exception already in flight.
	 */
	private void closeStreams(InputStream is, ByteArrayOutputStream baos) {
		if (is != null) {
			try {
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (baos != null) {
			try {
				baos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 下载文件
	 * 
	 * @param requestUrl
	 *            文件的下载地址
	 * @param dirName
	 *            目标文件存储的目录
	 * @param fileName
	 *            保存的文件名
	 * @return 0 下载结束或请求未成功, 2 文件大小超出限制, -1 创建文件失败
	 */
	public int downloadFile(String requestUrl, String dirName, String fileName) {
		InputStream is = null;
		OutputStream os = null;
		int result = 0;
		// progress is reset so a sender used for a second download starts from zero.
		progress = 0;

		// 判断目录是否存在
		File dirFile = new File(dirName);
		// The mkdirs result is not checked; a directory that cannot be made surfaces as
		// createNewFile throwing below, which returns -1.
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		// 判断fileName对应文件是否存在
		File file = new File(dirName, fileName);
		// An existing file is left in place here, but the FileOutputStream opened later truncates
		// it, so the download overwrites its old content.
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return -1;
			}
		}

		try {
			getRequest = new HttpGet(requestUrl);

			long fileTotalBytes = 0;
			long currentBytes = 0;

			if (aborted) {
				throw new ColseRequestException();
			}

			response = httpClient.execute(getRequest);
			if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
				HttpEntity entity = response.getEntity();
				fileTotalBytes = entity.getContentLength();
				if (entity != null) {
					// The body is written only if its declared length fits the space ChannelUtils
					// reports; otherwise the request is aborted instead of drained and 2 is
					// returned.
					if (entity.getContentLength() <= ChannelUtils.getAvailableSize()) {
						is = entity.getContent();
						os = new FileOutputStream(file);
						byte[] buffer = new byte[1024 * 8];
						int len = 0;
						while ((len = is.read(buffer)) > 0) {

							if (aborted) {
								throw new ColseRequestException();
							}

							os.write(buffer, 0, len);
							os.flush();
							// 计算进度
							if (reportProgress) {
								// 已读的字节数
								currentBytes += len;
								// Percentage of bytes written over the declared length, truncated
								// to an int: 4096 of 16384 bytes gives 25. It travels in
								// Message.what, so the handler reads the percent from there.
								progress = (int) ((float) currentBytes
										/ fileTotalBytes * 100);

								Message msg = new Message();
								msg.what = progress;
								progressHandler.sendMessage(msg);
							}
						}
					} else {
						getRequest.abort();
						result = 2;
					}
				}
			} else {
				// A non-200 body is consumed so the connection goes back to the pool; the method
				// then returns 0, the same value as a finished download.
				if (response.getEntity() != null) {
					response.getEntity().consumeContent();
				}
				result = 0;
			}
		} catch (Throwable e) {
			// Any failure reaches the caller as thrown, checked ones included, while the finally
			// block below still closes both streams.
			throw sneakyThrow(e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (os != null) {
				try {
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public String postJson(String jsonString, String moreUrl) {
		ByteArrayOutputStream baos = null;
		InputStream is = null;
		String result = null;

		try {

			// A URL starting with http is used as given; anything else is treated as a path after
			// the saf.open system property (or its default) plus /interFace, so /user/info becomes
			// <base>/interFace/user/info.
			moreUrl = moreUrl.startsWith("http") ? moreUrl : System.getProperty("saf.open", "http://open.service.example") + "/interFace" + moreUrl;
			postRequest = new HttpPost(moreUrl);
			// The JSON goes out as a UTF-8 string entity, and the reply is decoded as UTF-8 below.
			StringEntity entity = new StringEntity(jsonString, HTTP.UTF_8);
			postRequest.setEntity(entity);

			// Checking before execute means a sender aborted earlier sends nothing at all.
			if (aborted) {
				throw new ColseRequestException();
			}

			response = httpClient.execute(postRequest);
			if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
				HttpEntity resEntity = response.getEntity();
				if (resEntity != null) {
					is = resEntity.getContent();
					baos = new ByteArrayOutputStream();

					byte[] buffer = new byte[1024 * 8];
					int len = 0;
					// The loop ends on a read of 0 or less; each chunk rechecks the flag so
					// abort() stops the read with ColseRequestException.
					while ((len = is.read(buffer)) > 0) {

						if (aborted) {
							throw new ColseRequestException();
						}

						baos.write(buffer, 0, len);
						baos.flush();
					}
					result = baos.toString(HTTP.UTF_8);

				}
			} else if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (Exception ex) {
			throw sneakyThrow(ex);
		} finally {
			closeStreams(is, baos);
		}
		return result;
	}

	public String postWithHeaders(String moreUrl, String postData, Map<String, String> header){
		ByteArrayOutputStream baos = null;
		InputStream is = null;
		String result = null;
		
		try {
			
			// The path is appended to the saf.server system property (or its default) plus
			// /SocialFund; unlike postJson, a full URL in moreUrl is not detected.
			postRequest = new HttpPost(System.getProperty("saf.server", "http://203.0.113.10") + "/SocialFund" + moreUrl);
		
			// header must be non-null; every entry goes through addHeader, which adds to the
			// request's headers rather than replacing one of the same name.
			Set<String> keys = header.keySet();
			String value = "";
			if (keys != null) {
				for (String key : keys) {
					value = header.get(key);
					postRequest.addHeader(key, value);
				}
			}
			// A null or empty postData sends a POST with no body.
			if(!TextUtils.isEmpty(postData)){
				StringEntity entity = new StringEntity(postData , HTTP.UTF_8);
				postRequest.setEntity(entity);
			}
		
			if (aborted) {
				throw new ColseRequestException();
			}
			
			response = httpClient.execute(postRequest);
			if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
				HttpEntity resEntity = response.getEntity();
				if (resEntity != null) {
					is = resEntity.getContent();
					baos = new ByteArrayOutputStream();
					
					byte[] buffer = new byte[1024 * 8];
					int len = 0;
					// This loop stops only at -1, so a zero-length read does not end it.
					while ((len = is.read(buffer)) != -1) {
						
						if (aborted) {
							throw new ColseRequestException();
						}
						
						baos.write(buffer, 0, len);
						baos.flush();
					}
					result = baos.toString(HTTP.UTF_8);
					
				}
			} else if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (Exception ex) {
			throw sneakyThrow(ex);
		} finally {
			closeStreams(is, baos);
		}
		return result;
	}
	
	public String postForm(List<NameValuePair> list, String moreUrl) {
		ByteArrayOutputStream baos = null;
		InputStream is = null;
		String result = null;
		
		try {
			
			// Same base URL as postWithHeaders; the name-value list is form-encoded in UTF-8.
			postRequest = new HttpPost(System.getProperty("saf.server", "http://203.0.113.10") + "/SocialFund" + moreUrl);
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list,HTTP.UTF_8);
			postRequest.setEntity(entity);
		
			if (aborted) {
				throw new ColseRequestException();
			}
			
			response = httpClient.execute(postRequest);
			if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
				HttpEntity resEntity = response.getEntity();
				if (resEntity != null) {
					is = resEntity.getContent();
					baos = new ByteArrayOutputStream();
					
					byte[] buffer = new byte[1024 * 8];
					int len = 0;
					while ((len = is.read(buffer)) > 0) {
						
						if (aborted) {
							throw new ColseRequestException();
						}
						
						baos.write(buffer, 0, len);
						baos.flush();
					}
					result = baos.toString(HTTP.UTF_8);
					
				}
			} else if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (Exception ex) {
			throw sneakyThrow(ex);
		} finally {
			closeStreams(is, baos);
		}
		return result;
	}

	public void setProgressHandler(Handler handler) {
		// There is no way to switch progress reporting off again on this sender.
		this.reportProgress = true;
		this.progressHandler = handler;
	}

	/**
	 * 中止正在执行的请求
	 * 
	 * @return 总是返回 true
	 */
	public boolean abort() {
		// Request fields never used are null and skipped; the flag is set after the try block, so
		// even if an abort throws, later calls on this sender stop at their first check.
		try {
			if (postRequest != null) {
				postRequest.abort();
			}
			if (putRequest != null) {
				putRequest.abort();
			}
			if (getRequest != null) {
				getRequest.abort();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		aborted = true;
		return true;
	}

	/**
	 * Sends a POST with no body and returns the raw 200 body; it returns null when the client is
	 * null, the status is not 200 or there is no entity.
	 */
	public byte[] fetchBytes(String url, AppBean app) {
		byte[] buffer = null;
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		try {
			// This is the only request method that tests for a null client, which createSender
			// hands out when the HTTPS keystore failed.
			if (httpClient == null) {
				return null;
			}

			postRequest = new HttpPost(url);

			if (aborted) {
				throw new ColseRequestException();
			}

			response = httpClient.execute(postRequest);
			if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					is = entity.getContent();
					baos = new ByteArrayOutputStream();
					byte[] buffers = new byte[1024 * 8];
					int len = 0;
					while ((len = is.read(buffers)) > 0) {

						if (aborted) {
							throw new ColseRequestException();
						}

						baos.write(buffers, 0, len);
						baos.flush();
					}
					buffer = baos.toByteArray();
				}
			} else if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (Exception ex) {
			throw sneakyThrow(ex);
		} finally {
			closeStreams(is, baos);
		}
		return buffer;
	}
	
	public String putWithHeaders(String url, String putData, Map<String, String> header){
		ByteArrayOutputStream baos = null;
		InputStream is = null;
		String result = null;
		
		try {
			
			// url is used exactly as given, with no base prepended.
			putRequest = new HttpPut(url);
			
			Set<String> keys = header.keySet();
			String value = "";
			if (keys != null) {
				for (String key : keys) {
					value = header.get(key);
					putRequest.addHeader(key, value);
				}
			}
			
			if(!TextUtils.isEmpty(putData)){
				StringEntity entity = new StringEntity(putData , HTTP.UTF_8);
				putRequest.setEntity(entity);
			}
	
			if (aborted) {
				throw new ColseRequestException();
			}
			
			response = httpClient.execute(putRequest);
			if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
				HttpEntity resEntity = response.getEntity();
				if (resEntity != null) {
					is = resEntity.getContent();
					baos = new ByteArrayOutputStream();
					
					byte[] buffer = new byte[1024 * 8];
					int len = 0;
					while ((len = is.read(buffer)) != -1) {
						
						if (aborted) {
							throw new ColseRequestException();
						}
						
						baos.write(buffer, 0, len);
						baos.flush();
					}
					result = baos.toString(HTTP.UTF_8);
					
				}
			} else if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (Exception ex) {
			throw sneakyThrow(ex);
		} finally {
			closeStreams(is, baos);
		}
		return result;
	}
	
	public String getWithHeaders(String url, String params, Map<String, String> header){
		ByteArrayOutputStream baos = null;
		InputStream is = null;
		String result = null;
		
		try {
			
			// params is appended verbatim, so it carries its own ? and encoding: url /items with
			// params ?page=2 requests /items?page=2.
			String strGet =  url+params; 
			getRequest = new HttpGet(strGet);
			
			Set<String> keys = header.keySet();
			String value = "";
			if (keys != null) {
				for (String key : keys) {
					value = header.get(key);
					getRequest.addHeader(key, value);
				}
			}

			if (aborted) {
				throw new ColseRequestException();
			}

			response = httpClient.execute(getRequest);
			if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
				HttpEntity resEntity = response.getEntity();
				if (resEntity != null) {
					is = resEntity.getContent();
					baos = new ByteArrayOutputStream();

					byte[] buffer = new byte[1024 * 8];
					int len = 0;
					while ((len = is.read(buffer)) != -1) {

						if (aborted) {
							throw new ColseRequestException();
						}

						baos.write(buffer, 0, len);
						baos.flush();
					}
					result = baos.toString(HTTP.UTF_8);

				}
			} else if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (Exception ex) {
			throw sneakyThrow(ex);
		} finally {
			closeStreams(is, baos);
		}
		return result;
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
		// RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
		// sees the method end there.
		throw (T) thrown;
	}
}
