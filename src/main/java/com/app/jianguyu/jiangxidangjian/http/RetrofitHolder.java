/*
 * Bundles a Retrofit instance with its numeric id, base URL, cache flag and a Class-keyed map for
 * service objects; getServices returns that same map, so every caller shares and changes it.
 */
package com.app.jianguyu.jiangxidangjian.http;

import androidx.collection.ArrayMap;

import retrofit2.Retrofit;

public class RetrofitHolder {

	private int id;
	private Retrofit retrofit;
	private String baseUrl;
	private ArrayMap<Class, Object> services;

	private boolean cacheEnabled;

	public RetrofitHolder(int id, String baseUrl, Retrofit retrofit, boolean cacheEnabled) {
		this.id = id;
		this.baseUrl = baseUrl;
		this.retrofit = retrofit;
		this.cacheEnabled = cacheEnabled;
		services = new ArrayMap<Class, Object>();
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public Retrofit getRetrofit() {
		return retrofit;
	}

	public ArrayMap<Class, Object> getServices() {
		return services;
	}
}
