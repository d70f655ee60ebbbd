/*
 * Runs an RxJava request as a TaskRunner step. run builds the Observable from the subclass and
 * subscribes a TaskSubscriber on the IO scheduler, observed on the Android main thread. Success
 * goes to the Flow callback and failure to flow.failWith. The subscriber and its subscription are
 * registered with the controller given at construction, and the result type comes from the R type
 * argument of the direct superclass.
 */
package com.app.jianguyu.jiangxidangjian.http.request;

import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.runner.TaskRunner;
import com.evverio.component.mvp.controller.Controller2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscription;

public abstract class RequestTask<P, R> implements TaskRunner<P, R> {

	/**
	 * 构建http请求
	 */
	public abstract Observable<ResponseBody> buildRequest(Flow flow, P v);

	private Controller2 controller;

	public RequestTask(Controller2 controller) {
		this.controller = controller;
	}

	@Override
	public void run(Flow flow, P v, Callback2<R> callback) {
		Observable<ResponseBody> task = buildRequest(flow, v);
		// The type is passed explicitly because this anonymous TaskSubscriber<R> would expose only
		// the type variable R through getType, which Gson cannot deserialize into.
		TaskSubscriber<R> subscriber = new TaskSubscriber<R>(getResultType()) {
			@Override
			public void onSuccess(R r) {
				callback.onSuccess(r);
			}

			@Override
			public void onFail(String msg) {
				flow.failWith(msg);
			}
		};
		Subscription subscription = task.subscribeOn(rx.schedulers.Schedulers.io()).
				observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
		// The controller watches the subscriber and holds its subscription, so stopping the
		// controller can stop delivery.
		subscriber.setControllerParent(controller);
		controller.watch(subscriber);
		controller.addSubscription(subscription);
	}

	public static <T> T createService(Class<T> interfaceClass) {
		return HttpRetrofit.getService(interfaceClass);
	}

	/**
	 * 获得R的type
	 */
	public Type getResultType() {
		Type type = String.class;
		Type genericSuperclass = getClass().getGenericSuperclass();
		if (genericSuperclass instanceof ParameterizedType) {
			ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
			// Index 1 is R in RequestTask<P, R>, so extends RequestTask<Void, User> gives User; an
			// unparameterized superclass falls back to String.
			type = parameterizedType.getActualTypeArguments()[1];
		}
		return type;
	}

	public static abstract class TaskSubscriber<T> extends HttpSubscriber2<T> {
		Type type;

		public TaskSubscriber(Type type) {
			this.type = type;
		}

		@Override
		public Type getType() {
			return type;
		}

	}
}
