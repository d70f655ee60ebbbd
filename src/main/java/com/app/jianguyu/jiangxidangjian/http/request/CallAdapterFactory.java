/*
 * Lets Retrofit interface methods return Flow or VoidTask by turning each Call into a task that
 * sends the request, parses the JSON envelope and reports to a Callback2. get chooses the adapter
 * from the raw return type. adapt builds a Flow bound to the current activity's lifecycle, with a
 * hook that cancels the call. executeCall enqueues the call and hands the body text to
 * ResponseParser, which applies the same STATUS, INFO and msg rules as HttpSubscriber2 with a
 * fixed "result" key, and its callbacks are moved to the main thread.
 */
package com.app.jianguyu.jiangxidangjian.http.request;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.http.GsonFactory;
import com.app.jianguyu.jiangxidangjian.http.response.ErrorHandler;
import com.evverio.component.base.AppManager;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.callback.TaskResult;
import com.evverio.component.eventTask.runner.TaskRunner;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.utils.ContextUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CallAdapterFactory extends CallAdapter.Factory {

	public static CallAdapterFactory create() {
		return new CallAdapterFactory();
	}

	private CallAdapterFactory() {
	}

	@Override
	public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {

		Class<?> rawType = getRawType(returnType);
		// Returning null lets Retrofit try the other registered adapter factories for any other
		// return type.
		if (rawType != Flow.class && rawType != VoidTask.class) {
			return null;
		}
		// async is 1 for VoidTask and 0 for Flow; it chooses both the Flow class to build and
		// which type argument is the element type.
		int async = rawType == VoidTask.class ? 1 : 0;

		if (!(returnType instanceof ParameterizedType)) {
			String name = async == 1 ? "Flow" : "Flow";
			throw new IllegalStateException(name
					+ " return type must be parameterized "
					+ "as " + name + "<Foo> or " + name + "<? extends Foo>");
		}
		// async ^ 1 gives index 0 for VoidTask<R> and index 1 for Flow<P, R>; Flow<Void, User>
		// yields User.
		Type lastType = getParameterUpperBound(async ^ 1, (ParameterizedType) returnType);
		return new EventCallAdapter(async == 1, lastType);
	}

	final class EventCallAdapter<R> implements CallAdapter<R, Object> {
		final boolean isAsync;
		final Type elementType;

		EventCallAdapter(boolean isAsync, Type elementType) {
			this.isAsync = isAsync;
			this.elementType = elementType;
		}

		@Override
		public Type responseType() {
			// Requesting the raw ResponseBody keeps JSON parsing in ResponseParser, whatever
			// converters are registered.
			return ResponseBody.class;
		}

		@Override
		public Object adapt(final Call<R> call) {
			// The URL is used only in the Flow's name.
			String url = call.request() != null ? call.request().url().toString() : "--->!!未知请求";
			// The flow is bound to the Activity in front when adapt runs, not when the request is
			// later executed.
			Controller2 parentController = ContextUtils.getBaseActivity(AppManager.getInstance().currentActivity());

			// The request is enqueued inside the runner, not in adapt.
			TaskRunner<Void, Object> runner = (flow, v, callback) -> executeCall(call, flow, v, callback);

			Flow<Void, Object> flow = isAsync ? new VoidTask<>(runner) : Flow.create(runner);
			flow.setName("----发送请求:" + url);
			// Cancelling the Flow cancels the Call, and the isCancelled checks in executeCall drop
			// any response that still arrives.
			return flow.bindLifecycle(parentController).setCancelListener(flow1 -> cancelCall(call, flow1));
		}

		@SuppressWarnings("unchecked")
		private void executeCall(final Call call, Flow flow, Void v, Callback2 callback) {
			// Wraps the Flow's callback so that success and failure reach it on the main thread,
			// whichever thread parsed the response.
			Callback2<R> mainCallback = new Callback2<R>() {
				@Override
				public void onSuccess(R o) {
					AppManager.getInstance().runMainThread(() ->
							callback.onSuccess(o));
				}

				@Override
				public void onFailure(TaskResult result) {
					AppManager.getInstance().runMainThread(() ->
							callback.onFailure(result));
				}
			};

			call.enqueue(new Callback<R>() {
				@Override
				public void onResponse(Call<R> call, Response<R> response) {
					// A response that arrives after cancellation is discarded without calling
					// either callback.
					if (!flow.isCancelled()) {
						ResponseBody body = (ResponseBody) response.body();
						try {
							// A null body, as Retrofit gives for a non-2xx status, becomes a
							// failure.
							if (body == null) {
								mainCallback.onFailure("请求数据异常");
							} else {
								String s = body.string();
								ResponseParser<R> parser = new ResponseParser<>();
								// The data key is fixed to "result", so adapted methods always
								// read the envelope's result field.
								parser.parseResponse(s, elementType, "result", mainCallback);
							}
						} catch (IOException e) {
							// Only the IOException from reading the body is caught here;
							// parseResponse handles its own errors.
							mainCallback.onFailure(e.getMessage());
						}
					}
				}

				@Override
				public void onFailure(Call<R> call, Throwable throwable) {
					if (!flow.isCancelled()) {
						// Transport failures report the throwable's message, which can be null.
						mainCallback.onFailure(throwable.getMessage());
					}
				}
			});
		}

		private void cancelCall(Call call, Flow flow) {
			// Cancels only a call that is not already cancelled.
			if (call != null && !call.isCanceled()) {
				call.cancel();
			}
		}
	}

	/**
	 * Static and public, so it can be used without an adapter; it applies HttpSubscriber2's
	 * envelope rules but reports through a Callback2 instead of subclass hooks.
	 */
	public static class ResponseParser<T> {
		public void parseResponse(String json, Type type, String dataKey, Callback2<T> mainCallback) {
			try {
				org.json.JSONObject repJson = new org.json.JSONObject(json);
				boolean flag = false;
				// A missing STATUS or status leaves flag false, so the body is treated as an
				// error.
				if (repJson.has("STATUS"))
					flag = repJson.getBoolean("STATUS");
				else if (repJson.has("status"))
					flag = repJson.getBoolean("status");
				if (flag) { // 请求成功
					if (parseData(repJson, type, dataKey, mainCallback))
						return;
				} else {  // 请求出错
					String msg = "";
					String info = "";
					// Info "401" sends code 401 to ErrorHandler with toasts off; a missing or
					// non-numeric info leaves -1 and nothing is sent.
					int infoInt = -1;
					if (repJson.has("msg")) {
						msg = repJson.getString("msg");
					}
					try {
						if (repJson.has("INFO"))
							info = repJson.get("INFO").toString();
						else if (repJson.has("info"))
							info = repJson.get("info").toString();
						infoInt = Integer.parseInt(info);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (infoInt != -1)
						ErrorHandler.getInstance().reportError(infoInt, false);
					// msg wins over info for the failure text; if both are empty, the message is
					// empty.
					mainCallback.onFailure(TextUtils.isEmpty(msg) ? info : msg);
				}
			} catch (Exception e) {
				// A non-JSON body or a Gson failure is logged and reported as a failure.
				Logger.i("http onNext:" + e);
				mainCallback.onFailure(e.getMessage());
			}
		}

		/**
		 * parseResponse returns as soon as this returns true, which this implementation always
		 * does.
		 */
		protected boolean parseData(org.json.JSONObject repJson, Type type, String dataKey, Callback2<T> callback) throws JSONException {
			// 不需要解析
			if (TextUtils.isEmpty(dataKey)) {
				callback.onSuccess(null);
				return true;
			}
			if (repJson.has(dataKey)) {
				// Unlike HttpSubscriber2, a Gson error here propagates, and parseResponse turns it
				// into a failure.
				callback.onSuccess(convert(repJson.get(dataKey).toString(), type));
				return true;
			}
			// A missing key still succeeds, with null.
			callback.onSuccess(null);
			return true;
		}

		@SuppressWarnings("unchecked")
		protected T convert(String data, Type type) {
			// String or Object element types receive the raw JSON text; Flow<Void, String> gets
			// the result value unparsed.
			if (type == String.class || type == Object.class)
				return (T) data;
			else
				return GsonFactory.createGson().fromJson(data, type);
		}
	}
}
