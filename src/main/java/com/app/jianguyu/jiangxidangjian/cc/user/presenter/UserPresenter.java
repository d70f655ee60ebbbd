/*
 * Implements the user-module presenter by chaining a local validation entry, a Retrofit call and a
 * view callback. Login, password reset and code sends first run an entry through EntryManager with
 * a map of the inputs, and issue the HTTP request only when that entry reports ok. Responses go to
 * the view found by interface class. Login and user info also write tokens, the user and
 * preferences into BeiPingSession and SharedStorage, and a successful login at once fetches user
 * info.
 */
package com.app.jianguyu.jiangxidangjian.cc.user.presenter;

import android.graphics.Color;
import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.bean.user.UserCenterInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.user.R;
import com.app.jianguyu.jiangxidangjian.cc.user.bean.LoginBean;
import com.app.jianguyu.jiangxidangjian.cc.user.contact.UserContact;
import com.app.jianguyu.jiangxidangjian.cc.user.http.UserInterface;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.entry.EntryManager;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.google.gson.Gson;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.Component;
import com.evverio.component.callback.Callback2;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.NetworkUtil;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observer;

/**
 * 用户模块
 */
public class UserPresenter extends UserContact.Presenter {

	public static final String CLIENT_ID = "<client-id>";
	public static final String CLIENT_SECRET = "<client-secret>";
	/**
	 * SharedStorage key under which the name of the last successful login is saved.
	 */
	private static final String LOGIN_NAME = "loginUserName";


	/**
	 * Only types 100002 and 100003 do anything; any other type returns with no view callback. For
	 * example, type 100002 adds isLogin=100002 to the entry map, while type 100003 sends the same
	 * map without it.
	 */
	@Override
	public void queryVerificationCode(final String username, int type) {
		if (type == 100002 || type == 100003){
			HashMap map = new HashMap();
			map.put("loginName",username);
			if(type == 100002){
				map.put("isLogin","100002");
			}

			map.put("key",username);
			// Checked after the map is built but before the entry starts; with no network only a
			// toast is shown and the view gets no callback.
			if (!NetworkUtil.isNetworkAvailable(getContext())) {
				ToastUtils.show(getContext(), Component.getContext().getResources().getString(R.string.no_net_tip));
				return;
			}
			new EntryManager().startEntry((BaseActivity) context, null, EntryManager.createSwitcher("com.app.jianguyu.jiangxidangjianOld.entry.ValidCodeEntry"), map, (ok, result) -> {
				if (ok) {

					// When the entry passes, the real code send runs; otherwise the entry's own
					// success flag goes to the view.
					getBpVerificationCode(username, type);

				} else {
					findView(UserContact.VerificationCodeView.class).queryVCodeSuc(result.success);
				}
			});
		}
	}

	/**
	 * Sends the code request with the numeric type turned into a string, so 100003 becomes
	 * "100003". The subscriber reads a Boolean under result with a retry count of 1. On failure it
	 * toasts any non-empty error message and reports false.
	 */
	public void getBpVerificationCode(final String username, int type) {
		subscribeOn(HttpRetrofit.getInstance().getMainService(UserInterface.class)
				.queryVerificationCode(username, "" + type),new HttpSubscriber2<Boolean>("result",1){
			@Override
			public void onSuccess(Boolean aBoolean) {
				onResult(aBoolean);
			}

			@Override
			public void onFail(Throwable throwable) {
				if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
					ToastUtils.showError(UserPresenter.this.context, throwable.getMessage());
				}
				findView(UserContact.VerificationCodeView.class).queryVCodeSuc(false);
			}

			private void onResult(Boolean value){
				findView(UserContact.VerificationCodeView.class).queryVCodeSuc(value);
			}
		});
	}

	
	
	/**
	 * The first callback argument is true on both paths, so the caller must read the second, which
	 * is false on failure.
	 */
	public void securityComplete(Callback2<Boolean> callback) {
		subscribeOn(HttpRetrofit.getInstance().getMainService(UserInterface.class)
				.securityCompleteButton(),new HttpSubscriber2<Boolean>("result"){
			@Override
			public void onSuccess(Boolean aBoolean) {
				onResult(aBoolean);
			}

			@Override
			public void onFail(String message) {
				super.onFail(message);
				callback.exec(true,false);
			}

			private void onResult(Boolean value){
				callback.exec(true,value);
			}
		});
	}
	
	/**
	 * Same shape as securityComplete, but posts the entered code; a failure reports false in the
	 * second argument.
	 */
	public void verifySecurityCode(String code, Callback2<Boolean> callback) {
		subscribeOn(HttpRetrofit.getInstance().getMainService(UserInterface.class)
				.verifySecurityCode(code),new HttpSubscriber2<Boolean>("result"){
			@Override
			public void onSuccess(Boolean aBoolean) {
				onResult(aBoolean);
			}

			@Override
			public void onFail(String message) {
				super.onFail(message);
				callback.exec(true,false);
			}

			private void onResult(Boolean value){
				callback.exec(true,value);
			}
		});
	}
	/**
	 * Sends a code through the api endpoint without the validation entry used by
	 * queryVerificationCode; failures toast any non-empty message and report false.
	 */
	@Override
	public void securityCode(String mobile, int type) {
		subscribeOn(HttpRetrofit.getInstance().getMainService(UserInterface.class)
				.securityCode(mobile, "" + type),new HttpSubscriber2<Boolean>("result",1){
			@Override
			public void onSuccess(Boolean aBoolean) {
				onResult(aBoolean);
			}

			@Override
			public void onFail(Throwable throwable) {
				if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
					ToastUtils.showError(UserPresenter.this.context, throwable.getMessage());
				}
				findView(UserContact.SecurityCodeView.class).securityCodeSuc(false);
			}

			private void onResult(Boolean value){
				findView(UserContact.SecurityCodeView.class).securityCodeSuc(value);
			}
		});
	}

	@Override
	public void userRegister(String mobile, String code, String password) {
		// The Integer parsed from the response goes to registerSuc; a failure with a null
		// throwable reaches no view callback.
		subscribeOn(HttpRetrofit.getInstance().getMainService(UserInterface.class)
				.userRegister( mobile, code, password,"app_android"),new HttpSubscriber2<Integer>(true){
			@Override
			public void onSuccess(Integer integer) {
				onResult(integer);
			}

			@Override
			public void onFail(Throwable throwable) {
				if(throwable != null) {
					findView(UserContact.RegisterView.class).registerFail(throwable.getMessage());
				}
			}

			private void onResult(Integer value){
				findView(UserContact.RegisterView.class).registerSuc(value);
			}
		});
	}
	@Override
	public void userLogin(final String grantType,String clientId, String clientSecret,final String username,  final String password, final String sMSCode,final String refresh_token,final String appVersion,final String phoneType,final String osVersion,final String longitude, final String latitude) {
		// Inputs handed to the login entry; key repeats the login name.
		HashMap map = new HashMap();
		map.put("password",password);
		map.put("loginName",username);
		map.put("validCode",sMSCode);
		map.put("longitude",longitude);
		map.put("latitude",latitude);
		map.put("key",username);
		// Without network the view still gets loginFail, with the same text as the toast, unlike
		// the code-send path.
		if (!NetworkUtil.isNetworkAvailable(getContext())) {
			ToastUtils.show(getContext(), Component.getContext().getString(R.string.no_net_tip));
			findView(UserContact.LoginView.class).loginFail(Component.getContext().getResources().getString(R.string.no_net_tip));
			return;
		}
		new EntryManager().startEntry((BaseActivity) context, null, EntryManager.createSwitcher("com.app.jianguyu.jiangxidangjianOld.entry.LoginEntry"), map, (ok, result) -> {
			if (ok) {

				// The client id and secret pass through unchanged to the token request.
				bPUserLogin( grantType, clientId,clientSecret, username,password, sMSCode, refresh_token, appVersion, phoneType, osVersion, longitude,latitude);

			} else {
				// The failure is posted through RxTimer with zero delay, bound to the presenter's
				// provider. loginFail always receives the message, but the toast shows only when
				// the entry result is not a success.
				RxTimer.delayOnMain(0,provider,tick -> {
					findView(UserContact.LoginView.class).loginFail(result.message);
					if(!result.success) {
						ToastUtils.show(context, result.message);
					}
				});

			}
		});



	}

	public void bPUserLogin(final String grantType,String clientId, String clientSecret,final String username,  final String password, final String sMSCode,final String refresh_token,final String appVersion,final String phoneType,final String osVersion,final String longitude, final String latitude) {
		subscribeOn(HttpRetrofit.getInstance().getMainService(UserInterface.class)
				.userLogin(grantType, clientId, clientSecret, username, password, sMSCode, refresh_token,appVersion,phoneType,osVersion,longitude,latitude),new Observer<ResponseBody>() {
																					@Override
																					public void onNext(ResponseBody args) {
																						onLoginResponse(args);
																					}

																					@Override
																					public void onCompleted() {

																					}

																					@Override
																					public void onError(Throwable throwable) {

																						String error  = throwable.getMessage();
																						// A failed token request drops stored tokens and
																						// user info so no half-logged-in session remains.
																						BeiPingSession.getInstance().clearTokens();
																						BeiPingSession.getInstance().setUserInfo((BeiPingUserInfo)null);
																						// The view may be absent, so it is null-checked
																						// before loginFail.
																						if(findView(UserContact.LoginView.class) != null) {
																							findView(UserContact.LoginView.class).loginFail(error);
																						}
																					}

																					public void onLoginResponse( ResponseBody response) {
																						try {
																							// response.string() reads and closes the body; an
																							// IOException there goes to onError and clears the
																							// session like a network failure.
																							String result = response.string();
																							Gson gson = new Gson();
																							LoginBean loginBean = gson.fromJson(result,LoginBean.class);
																							String accessToken = loginBean.getAccess_token();
																							String tokenType = loginBean.getToken_type();
																							// Stores the login name, title bar look and tokens
																							// before any other call, so the tokens are in the
																							// session when getUserInfo is issued.
																							SharedStorage.getInstance().put(LOGIN_NAME, username);
																							SharedStorage.getInstance().put("titleBarColor", Color.parseColor("#f7534f"));
																							SharedStorage.getInstance().put("titleBarDark",true);
																							BeiPingSession.getInstance().saveTokens(tokenType,accessToken,loginBean.getRefresh_token());

																							getUserInfo();
																							findView(UserContact.LoginView.class).loginSuc(loginBean);
																							// The grant type is stored only after the view has
																							// been told of the success.
																							SharedStorage.getInstance().put("loginType",grantType);
																							Component.setLoadVersionCode("bp_version", false);
																						} catch (IOException e) {
																							e.printStackTrace();
																							onError(e);
																						}
																					}
																				}
		);


	}

	@Override
	public void getUserInfo() {
		// The BeiPingUserInfo result is stored in BeiPingSession before the view is told, so the
		// view can read it from the session. Any failure yields the fixed message 获取用户信息失败 and
		// leaves the session untouched.
		subscribeOn(HttpRetrofit.getInstance().getMainService(UserInterface.class).getUserInfo(),new HttpSubscriber2<BeiPingUserInfo>("result"){
			@Override
			public void onSuccess(BeiPingUserInfo beiPingUserInfo) {
				onResult(beiPingUserInfo);
			}

			@Override
			public void onFail(Throwable throwable) {
				findView(UserContact.UserInfoView.class).getUserInfoFail("获取用户信息失败");
			}

			private void onResult(BeiPingUserInfo value){
				BeiPingSession.getInstance().setUserInfo(value);
				findView(UserContact.UserInfoView.class).getUserInfoSuc(value);
			}
		});
	}

	@Override
	public void resetPassword(final String username, final String code, final String password) {
		HashMap map = new HashMap();
		map.put("password",password);
		map.put("loginName",username);
		map.put("validCode",code);
		map.put("key",username);

		// The reset request runs only when the entry returns ok; a failing entry reports nothing
		// to any view.
		new EntryManager().startEntry((BaseActivity) context, null, EntryManager.createSwitcher("com.app.jianguyu.jiangxidangjianOld.entry.ResetPwdEntry"), map, (ok, result) -> {
			if (ok) {

				// ResetPasswordSubscriber reads a Boolean under result with a retry count of 1.
				subscribeOn(HttpRetrofit.getInstance().getMainService(UserInterface.class)
						.resetPassword( username, code, password),new ResetPasswordSubscriber(this,"result",1));

			}
		});
	}

	@Override
	public void userLogout() {
		// The failure message is passed on as is and may be null.
		subscribeOn(HttpRetrofit.getInstance().getMainService(UserInterface.class).userLogout(),new HttpSubscriber2<Boolean>(){
			@Override
			public void onSuccess(Boolean aBoolean) {
				onResult(aBoolean);
			}

			@Override
			public void onFail(Throwable throwable) {
				findView(UserContact.LogoutView.class).logoutFail(throwable.getMessage());
			}

			private void onResult(Boolean isSuccess){
				findView(UserContact.LogoutView.class).logoutSuc(isSuccess);
			}
		});
	}

	@Override
	public void getImToken(String docId) {
		// Subscribed with subscribeIOOn rather than subscribeOn, so each view callback here is
		// posted through RxTimer.delayOnMain with zero delay. A failure reports an empty token.
		subscribeIOOn(HttpRetrofit.getInstance().getMainService(UserInterface.class).getImToken(docId),new HttpSubscriber2<String>(){
			@Override
			public void onSuccess(String value) {
				handleImToken(value);
			}

			@Override
			public void onFail(Throwable throwable) {
				RxTimer.delayOnMain(0,UserPresenter.this.provider,tick -> notifyEmptyToken(tick));
			}

			private void notifyEmptyToken(Long tick){
				findView(UserContact.ImTokenView.class).getImTokenSuc("");
			}

			public  void handleImToken(String value){
				// The token is saved to the session, then passed to the ComponentChat loginNim
				// action along with the session accid, docId as userId and the context's class.
				BeiPingSession.getInstance().setImToken(value);
				String accountId =  BeiPingSession.getInstance().getAccid();
				CC.obtainBuilder("ComponentChat").setActionName("loginNim").addParam("account",accountId).addParam("userId",docId).addParam("token",value).addParam("clazz",UserPresenter.this.context.getClass()).build().callAsyncCallbackOnMainThread((result, o) -> onNimLogin(value, result, o));
			}

			private void onNimLogin(final String value,CC cc,CCResult result){
				// The view gets the token whatever the chat login returns, since the CC result is
				// not inspected.
				RxTimer.delayOnMain(0,UserPresenter.this.provider,tick -> notifyImTokenSuc(value,tick));
			}

			private void notifyImTokenSuc(String value,Long tick){
				findView(UserContact.ImTokenView.class).getImTokenSuc(value);
			}
		});
	}

	@Override
	public void getUserCenterInfo() {
		subscribeOn(HttpRetrofit.getInstance().getMainService(UserInterface.class).getUserCenterInfo(),new HttpSubscriber2<UserCenterInfoBean>("result"){
			@Override
			public void onSuccess(UserCenterInfoBean value) {
				onResult(value);
			}

			@Override
			public void onFail(Throwable throwable) {
				// A failure is reported as null through the success method, so views must handle a
				// null bean.
				if(findView(UserContact.UserCenterView.class) != null){
					findView(UserContact.UserCenterView.class).getUserCenterInfoSuc(null);
				}
			}

			private void onResult(UserCenterInfoBean value){
				if(findView(UserContact.UserCenterView.class) != null) {
					findView(UserContact.UserCenterView.class).getUserCenterInfoSuc(value);
				}
			}
		});
	}

	@Override
	public void updateUserCenterInfo(String address, String signature, String mobile, String code, String addressId) {
		// Only non-empty arguments are added, so the body holds just the fields being changed. For
		// example, address "A" with every other argument empty gives {"address":"A"}.
		Map userInfo = new HashMap();
		if(!TextUtils.isEmpty(address)){
			userInfo.put("address",address);
		}
		if(!TextUtils.isEmpty(signature)){
			userInfo.put("signature",signature);
		}
		if(!TextUtils.isEmpty(mobile)){
			userInfo.put("mobile",mobile);
		}
		if(!TextUtils.isEmpty(code)){
			userInfo.put("code",code);
		}
		if(!TextUtils.isEmpty(addressId)){
			userInfo.put("addressId",addressId);
		}

		JSONObject json = new JSONObject(userInfo);
		 RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
		subscribeOn(HttpRetrofit.getInstance().getMainService(UserInterface.class).updateUserCenterInfo(body),new HttpSubscriber2<Boolean>("result"){
			@Override
			public void onSuccess(Boolean value) {
				onResult(value);
			}

			@Override
			public void onFail(Throwable throwable) {
				// Failure and a false reply both reach the view as false.
				if(findView(UserContact.UserCenterView.class) != null) {
					findView(UserContact.UserCenterView.class).updateUserCenterInfoSuc(false);
				}
			}

			private void onResult(Boolean value){
				if(findView(UserContact.UserCenterView.class) != null) {
					findView(UserContact.UserCenterView.class).updateUserCenterInfoSuc(value);
				}
			}
		});
	}

	@Override
	public void updateUserIcon( String icon) {
		Map userInfo = new HashMap();
		userInfo.put("icon",icon);
		// The icon is posted as a form field; the view gets false on failure.
		subscribeOn(HttpRetrofit.getInstance().getMainService(UserInterface.class).updateUserIcon(icon),new HttpSubscriber2<Boolean>("result"){
			@Override
			public void onSuccess(Boolean value) {
				onResult(value);
			}

			@Override
			public void onFail(Throwable throwable) {
				if(findView(UserContact.UpdateUserIconView.class) != null) {
					findView(UserContact.UpdateUserIconView.class).updateUserIconSuc(false);
				}
			}

			private void onResult(Boolean value){
				if(findView(UserContact.UpdateUserIconView.class) != null) {
					findView(UserContact.UpdateUserIconView.class).updateUserIconSuc(value);
				}
			}
		});
	}


}
