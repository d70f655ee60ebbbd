/*
 * Subscriber for the password reset request; it passes the Boolean read under its result key to
 * the ResetPasswordView found through the owning presenter.
 */
package com.app.jianguyu.jiangxidangjian.cc.user.presenter;

import com.app.jianguyu.jiangxidangjian.cc.user.contact.UserContact;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

class ResetPasswordSubscriber extends HttpSubscriber2<Boolean>{
	/**
	 * Presenter used to look up the view when a result arrives.
	 */
	final UserPresenter presenter;

	ResetPasswordSubscriber(UserPresenter presenter, String resultKey, int retryCount) {
		super(resultKey, retryCount);
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Boolean aBoolean) {
		onResult(aBoolean);
	}

	@Override
	public void onFail(Throwable throwable) {
	}

	private void onResult(Boolean value){
		presenter.findView(UserContact.ResetPasswordView.class).resetPasswordSuc(value);
	}
}
