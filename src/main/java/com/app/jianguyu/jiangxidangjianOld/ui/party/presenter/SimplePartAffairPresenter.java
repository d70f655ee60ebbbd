/*
 * Builds the home party-affair items: a reminder summary row and the notice list from one request,
 * and a count of ongoing titles from another. loadSimplePartData starts from the server reminders,
 * checks for local birthday and payment reminders, and folds everything into one type-2
 * MultiItemResult. That work runs inside an Observable on the io scheduler and is delivered on the
 * Android main thread, while the notice list is posted separately with runOnUiThread. Each view
 * call is skipped when the view is null.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.party.PartyRemindResult;
import com.app.jianguyu.jiangxidangjianOld.bean.party.PartyReminder;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.ItemContract;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;


public class SimplePartAffairPresenter extends BasePresenter<ItemContract.ItemView> {

	public void loadSimplePartData() {
		subscribeOn(RetrofitClient.getInstance().getCommunityInterface()
				.getHomeNoticeList(), new HttpSubscriber<PartyRemindResult>(context) {
			@Override
			public void onSuccess(PartyRemindResult result) {
				Observable.create(new Observable.OnSubscribe<MultiItemResult>() {
					@Override
					public void call(Subscriber<? super MultiItemResult> subscriber) {
						// The starting count is the server total, not the size of list; each local
						// reminder found adds one more.
						List<PartyReminder> list = result.getRemindInfo().getList();
						int reminderCount = result.getRemindInfo().getTotal();
						PartyReminder birthday = addBirthdayActivity();
						PartyReminder paymentReminding = addPartyPaymentActivity();
						// The tag starts as the first tag of the first server reminder, and each
						// local reminder that exists overwrites it, birthday last, so the birthday
						// tag wins when both exist.
						String tag = "";
						if (list != null && list.size() > 0) {
							List<String> taglist = list.get(0).getTagList();
							if (taglist != null && taglist.size() > 0)
								tag = taglist.get(0);
						}
						// Only whether each local reminder exists is used here; the reminder
						// objects themselves are not added to any list.
						if (paymentReminding != null) {
							reminderCount++;
							tag = "党费缴纳";
						}
						if (birthday != null) {
							reminderCount++;
							tag = "政治生日";
						}

						// This code runs on the io thread, so the notice list is posted to the UI
						// thread, and the view is checked there because it may be gone by then.
						if (result.getNoticeInfo() != null && !ContextUtils.isEmpty(result.getNoticeInfo().getList()) && SimplePartAffairPresenter.this.context != null) {
							SimplePartAffairPresenter.this.context.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (SimplePartAffairPresenter.this.view != null)
										((ItemContract.ItemView) SimplePartAffairPresenter.this.view)
												.getStringListSuc(result.getNoticeInfo().getList());
								}
							});
						}
						// With a server total of 3 and a birthday today, the count becomes 4 and
						// the text joins that count with the birthday tag; with a count of 0, a
						// fixed text is used and the tag is dropped.
						MultiItemResult itemResult = new MultiItemResult<>(
								2, 
								reminderCount == 0 ? "暂无待办事项":"您当前有 " + reminderCount + " 条提醒" + tag,
								reminderCount);
						// Only onNext is called, so exactly one item reaches the Action1 below.
						subscriber.onNext(itemResult);
					}
				}).subscribeOn(rx.schedulers.Schedulers.io()).
						observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
						subscribe(new Action1() {
							@Override
							public void call(Object o) {
								showResult((MultiItemResult<Integer>) o);
							}

							public void showResult(MultiItemResult<Integer> result){
								if (view != null)
									view.getItemSuc(result);
							}
						});
			}

			@Override
			public void onFail(Throwable e) {

			}
		});
	    
    }

	/**
	 * Returns a reminder only when today's month and day equal those of the stored joinTime. The
	 * year is ignored. With no stored value, or a stored 0, no reminder is returned.
	 */
	private PartyReminder addBirthdayActivity() {
		// Without a context no preferences can be read, so no reminder is returned.
		if (context != null) {
			SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
			long joinTime = sharedPreferences.getLong("joinTime", 0);
			if (joinTime == 0)
				return null;
			// Today's month and day are read before setTimeInMillis moves the calendar to
			// joinTime; reversing the order would compare joinTime with itself.
			Calendar calendar = Calendar.getInstance();
			int today = calendar.get(Calendar.MONTH);
			int todayDay = calendar.get(Calendar.DAY_OF_MONTH);
			calendar.setTimeInMillis(joinTime);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			if (today == month && todayDay == day) {
				PartyReminder partyReminder = new PartyReminder();
				partyReminder.setType("birth");
				partyReminder.setContent("尊敬的党员同志，今天是您的政治生日,我们精心为您准备了生日贺卡");
				List<String> list = new ArrayList<>();
				list.add("政治生日");
				partyReminder.setState(1);
				// Calendar months count from 0, hence the plus one; a joinTime in July gives MONTH
				// 6 and a text starting with 7.
				partyReminder.setTime(calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
				partyReminder.setTagList(list);
				return partyReminder;
			}
		}
		return null;
	}

	/**
	 * Uses today's day of the month as the test value; when a reminder is returned, its time text
	 * names the 15th of the current month.
	 */
	private PartyReminder addPartyPaymentActivity() {
		Calendar calendar = Calendar.getInstance();
		int maxDay = calendar.get(Calendar.DAY_OF_MONTH);
		// DAY_OF_MONTH never reaches 32, so this reminder is never produced
		if (maxDay == 32) {
			PartyReminder partyReminder = new PartyReminder();
			partyReminder.setType("cost");
			partyReminder.setContent("尊敬的党员同志，每个月15日为固定党员缴费日，请您按时缴纳党费");
			List<String> list = new ArrayList<>();
			list.add("缴纳党费");
			partyReminder.setState(1);
			partyReminder.setTime(calendar.get(Calendar.MONTH) + 1 + "月15日");
			partyReminder.setTagList(list);
			return partyReminder;
		}
		return null;
	}

	/**
	 * Asks for the ongoing title count of the signed-in user and passes it to getItemCountSuc;
	 * failures are ignored.
	 */
	public void getGoingTitleCount(){
		subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
				.getGoingTitleCount(UserSessionManager.getInstance().getUserId()), new HttpSubscriber<Integer>(context) {
			@Override
			public void onSuccess(Integer o) {
				showCount((Integer)o);
			}

			@Override
			public void onFail(Throwable e) {

			}

			public void showCount(Integer count){
				if (view != null)
					view.getItemCountSuc(count);
			}
		});
	}
}
