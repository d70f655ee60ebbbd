/*
 * Lazily creates one shared client whose constructor registers two base URLs with HttpRetrofit,
 * then hands out service interfaces from HttpRetrofit's default service lookup. The URL
 * registrations run only in the constructor, so they happen on the first getInstance call.
 */
package com.app.jianguyu.jiangxidangjian.http;

/**
 * 说明：接口请求类
 */
public class ApiClient {

	public static String manageUrl = "https://manage.portal.example/";
	public static String backupUrl1 = "http://dev-host.example:28889/";
	public static String backupUrl2 = "http://dev-host.example:60091/";
	public static String backupUrl3 = "http://dev-host.example:60071/";
	public static String manageUrlCn = "http://manage.portal-cn.example/";
	public static String distUrl = "http://dev-host.example:40083/dist/index.html#/";
	public static String h5Url = "https://h5.portal.example/h5/#/";

	/**
	 * Both comparisons are between differing string literals, so baseUrl resolves to h5Url; only
	 * the dev or test values would select distUrl.
	 */
	public static String baseUrl = "formal".equals("dev") ? distUrl : "formal".equals("test") ? distUrl : h5Url;
	public static String defaultUrl = manageUrl;  // 默认使用manageUrl

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully constructed
	 * instance to other threads.
	 */
	private volatile static ApiClient instance = null;

	private ApiClient() {
		HttpRetrofit.getInstance().updateBaseUrl(defaultUrl, 1, true);
		HttpRetrofit.getInstance().updateBaseUrl(baseUrl, 3, true);
	}

	public static ApiClient getInstance(){
		if(instance == null){
			synchronized (ApiClient.class){
				if(instance == null){
					instance = new ApiClient();
				}
			}
		}
		return instance;
	}

	public HttpInterface getHttpInterface() {
		return HttpRetrofit.getInstance().getDefaultService(HttpInterface.class);
	}

	public CommunityInterface getCommunityInterface() {
		return HttpRetrofit.getInstance().getDefaultService(CommunityInterface.class);
	}

	public OfficeInterface getOfficeInterface() {
		return HttpRetrofit.getInstance().getDefaultService(OfficeInterface.class);
	}

}
