/*
 * Sends a POST request whose plain-text body may be Triple-DES encrypted, and parses the reply
 * with Gson into a class the caller gives. Callers set the body and call configure before the
 * request goes out. getBody encrypts on demand, getHeaders tells the server the version, channel
 * and encryption type, and parseNetworkResponse decrypts the reply before parsing it. Encryption
 * type 1 means plain text in both directions; any other value uses a key built from the configured
 * version, channel and secret. The parsed object reaches the listener through deliverResponse.
 */
package com.mellerex.libs.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mellerex.libs.security.encryption.TripleDESUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 支持加密的网络请求基础类
 * @param <T> 保存请求结果的类型
 */
public final class EncryptedGsonRequest<T> extends Request<T>{

	private Gson gson = null;

	private Class<T> dataClass = null;
	
	private String body =  null;
	
	private ArrayList<String> tags = null;
	
	private final ESNetworkListener<T> listener;
	
	/**
	 * Defaults to 1, so a request that is never configured sends and reads plain text.
	 */
	private int encryptType = 1;
	
	private String clientVersion = "";
	
	private String channelId = "";
	
	private String secret = "";
	
	/**
	 * Cached key, filled by getKey on the first encryption or decryption.
	 */
	private byte[] keyBytes = null;
	
	/**
	 * One map is reused across getHeaders calls: the four fixed entries are overwritten each time
	 * and any other entries stay.
	 */
	private Map<String, String> headers = new HashMap<String, String>();
	
	/**
	 * 设置加密所需要的一些参数
	 * @param encryptType 加密类型，1表示不加密<br/>
	 * @param clientVersion 客户端的版本号
	 * @param channelId 子渠道的id
	 * @param secret 与服务器商定的加密密钥
	 */
	public void configure(int encryptType, String clientVersion, String channelId, String secret) {
		this.encryptType = encryptType;
		this.clientVersion = clientVersion;
		this.channelId = channelId;
		this.secret = secret;
	}
	
	/**
	 * Returns content unchanged when the type is 1. Otherwise any crypto or charset failure
	 * becomes an IllegalStateException, so the request fails instead of sending a body.
	 */
	private String encrypt(String content) {
		String result = content;
		if (1 != this.encryptType) { // 如果是需要加密
			try {
				result = TripleDESUtils.encrypt(getKey(), content, "utf-8");
			} catch (InvalidKeyException e) {
				e.printStackTrace();
				throw new IllegalStateException(e);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw new IllegalStateException(e);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
				throw new IllegalStateException(e);
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
				throw new IllegalStateException(e);
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
				throw new IllegalStateException(e);
			} catch (BadPaddingException e) {
				e.printStackTrace();
				throw new IllegalStateException(e);
			}
		}
		return result;
	}
	
	private String decrypt(String content) {
		String result = "";
		// An empty reply skips decryption and yields "", which Gson then parses.
		if (content.length() <= 0) {
			return result;
		}
		result = content;
		if (1 != this.encryptType) { // 如果是需要加密
			try {
				result = TripleDESUtils.decrypt(getKey(), content, "utf-8");
			} catch (InvalidKeyException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (BadPaddingException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * The key bytes are version, channel id and secret joined in that order; for example "2.1" +
	 * "15" + "abc" gives "2.115abc". The key is built once and kept, so values passed to configure
	 * after the first encryption do not change it.
	 */
	private byte[] getKey() {
		if (null == this.keyBytes || this.keyBytes.length <= 0) {
			String key = new StringBuilder(String.valueOf(this.clientVersion))
				.append(this.channelId)
				.append(this.secret)
				.toString();
			this.keyBytes = key.getBytes();
		}
		return this.keyBytes;
	}
	
	/**
	 * 获取加密后的字符串
	 * @return 加密后的字符串
	 */
	public String getEncryptedBody(){
		return encrypt(body);
	}
	
	/**
	 * 设置Body，请使用明文，不要先加密
	 * @param body Body，明文
	 */
	public void setBody(String body){
		this.body = body;
	}

	/**
	 * 发送的Body：setBody设置的明文，按需加密
	 */
	@Override
	public byte[] getBody() {
		// A null body sends no bytes at all; otherwise the encrypted or plain text is sent as
		// UTF-8.
		return null == body ? null : getEncryptedBody().getBytes(Charset.forName("utf-8"));
	}
	
	/**
	 * 设置Tag，请根据自己的需要进行定义
	 * @param tags
	 */
	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}
	
	/**
	 * 获取当前设置的Tag<br/>
	 * @return 一个list,有可能为null
	 */
	public ArrayList<String> getTags() {
		return tags;
	}
	
	/**
	 * 构造函数，创建一个POST请求实例
	 * @param url 请求的地址，包含所有的EndPoint
	 * @param listener 请求结果的监听器
	 * @param dataClass 请求结果要解析成的类型
	 */
	public EncryptedGsonRequest(String url, ESNetworkListener<T> listener, Class<T> dataClass){
		// The listener is also passed as Volley's error listener, so it receives both results and
		// failures.
		super(Method.POST, url, listener);
		this.gson = new Gson();
		this.listener = listener;
		this.dataClass = dataClass;
	}
	
	@Override
	protected void deliverResponse(T response) {
		if(null != this.listener){
			listener.onResponse(response);
		}
	}
	
	/**
	 * 设置Request-Headers<br/>
	 * 其中客户端版本号和子渠道id取自{@link #configure(int, String, String, String)}中设置的值
	 * @return Request-Headers
	 */
	@Override
	public Map<String, String> getHeaders() {
		headers.put("client-version", clientVersion);
		headers.put("channel-id", channelId);
		// Carries the same number that decides encryption, so both sides can tell whether bodies
		// are encrypted.
		headers.put("e-type", String.valueOf(encryptType));
		headers.put("charset","UTF-8");
		return headers;
	}
	
	/**
	 * 解析网络请求返回的数据<br/>
	 * 如果需要加密，则先解密返回的字符串，再转换成结果类型的对象
	 * @return 解析后的结果，解析失败时为ParseError
	 */
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response<T> result = null;
		try {
			// Bytes are decoded with the charset named in the response headers before any
			// decryption.
			String json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			if(ESWebAccess.debug){
			}
			if(1 != encryptType){ // 如果是需要加密的
				json = decrypt(json);
			}
			// The response's cache headers are kept so Volley can cache the parsed result.
			result = Response.success(gson.fromJson(json, dataClass),
						HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// An unknown charset and malformed JSON both reach the listener as a ParseError.
			result = Response.error(new ParseError(e));
		}catch(JsonSyntaxException e){
			result = Response.error(new ParseError(e));
		}
		return result;
	}

}
