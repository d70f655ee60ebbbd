/*
 * Turns sign-in actions and sign-record queries into HTTP calls on the sign service and hands the
 * results to whichever contract view findView returns. Most requests build a parameter map, wrap
 * it with createBody and subscribe through subscribeOn with an anonymous subscriber, whose
 * transform or onSuccess step reshapes the data before a view method or callback gets it. Daily
 * sign state is also kept on the device: sign stores today's date under a per-user key in shared
 * storage, and the static isSign compares against that same key. Both must build the date string
 * the same way. Query dates are sent as zero-padded "yyyy-MM-dd 00:00:00" strings.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign.presenter;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.amap.api.location.AMapLocation;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignDayBean;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignInfo;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignUser;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.SignInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.TransformSubscriber;
import com.app.jianguyu.jiangxidangjian.ui.sign.contact.SignContact;
import com.app.jianguyu.jiangxidangjian.util.DateUtils2;
import com.evverio.component.callback.Callback2;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignPresenter extends SignContact.Presenter {

    /**
     * Prefix of the shared-storage key; the current user id is appended ("signTime" + userId), so
     * each user on the device has a separate last-sign date.
     */
    private static final String SIGN_TIME_SP = "signTime";

    /**
     * Posts the session's unit and user id to the login-sign endpoint. On success it compares
     * today's date with the stored one to decide whether this is the first sign of the day; force
     * takes the first-sign path even when today's date is already stored.
     */
    @Override
    public void sign(boolean force) {
        Map<String, Object> params = new HashMap<>();
        params.put("unitId", UserSession.getInstance().getUnitId());
        params.put("userId", UserSession.getInstance().getUserId());
        subscribeOn(HttpRetrofit.getInstance().getMainService(SignInterface.class)
                .loginSign(createBody(params)), new HttpSubscriber2<SignInfo>() {
            @Override
            public void onSuccess(SignInfo data) {
                SignInfo info = data;
                handleSign(info);
            }

            @Override
            public void onFail(String message) {
                // With no result view registered, or when the message is "99", nothing is
                // reported; any other message is passed to signFail unchanged.
                if (null == findView(SignContact.SignResultView.class) || "99".equals(message)) return;
                findView(SignContact.SignResultView.class).signFail(message);
            }

            private void handleSign(SignInfo info) {
                // The first-secretary flag in the session is updated from the response type (1
                // sets it) before the view sees the result.
                UserSession.getInstance().setFirstSecretary(info.type == 1);
                // isFirst starts from the server's online flag and may be forced to true by the
                // date check below.
                info.isFirst = info.getOnline() == 1;
                Calendar date = Calendar.getInstance();
                // Calendar months are zero-based, hence the +1. Month and day are not padded, so
                // the fifth of March gives year + "-3-5"; isSign builds the same format and must
                // stay in step.
                String dateTime = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1)
                        + "-" + date.get(Calendar.DAY_OF_MONTH);
                // When the stored date differs from today, or force is set, today's date is saved,
                // the device vibrates for 800 ms and isFirst becomes true. A second sign on the
                // same day without force keeps the server's online value.
                if (!dateTime.equals(SharedStorage.getInstance().getString(SIGN_TIME_SP + UserSession.getInstance().getUserId()))
                        || force) {
                    SharedStorage.getInstance().put(SIGN_TIME_SP + UserSession.getInstance().getUserId(), dateTime);
                    Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(800);
                    info.isFirst = true;
                }
                if (null != findView(SignContact.SignResultView.class)) findView(SignContact.SignResultView.class).signSuc(info);
                // The daily task is completed on every successful sign, not only the first of the
                // day.
                NewIntegralTask.getInstance().completeTask("APP_DAYQD");
            }
        });
    }

    /**
     * Sends the session's unit and user id to the secretary-sign endpoint, together with the
     * location's area code, its address, longitude as locationX and latitude as locationY.
     * Vibration happens only when secretary is true. This path does not write the stored sign
     * date, so isSign does not change.
     */
    @Override
    public void SJSign(AMapLocation location, boolean secretary) {
        Map<String, Object> params = new HashMap<>();
        params.put("unitId", UserSession.getInstance().getUnitId());
        params.put("userId", UserSession.getInstance().getUserId());
        params.put("areaId", location.getAdCode());
        params.put("address", location.getAddress());
        params.put("locationX", location.getLongitude());
        params.put("locationY", location.getLatitude());
        subscribeOn(HttpRetrofit.getInstance().getMainService(SignInterface.class)
                .secretarySign(createBody(params)), new HttpSubscriber2<SignInfo>() {
            @Override
            public void onSuccess(SignInfo data) {
                SignInfo info = data;
                handleSign(info);
            }

            private void handleSign(SignInfo info) {
                if (secretary) {
                    Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(800);
                }
                // The result view is checked for null before signSuc is called.
                if (null != findView(SignContact.SignResultView.class)) findView(SignContact.SignResultView.class).signSuc(info);
                NewIntegralTask.getInstance().completeTask("APP_DAYQD");
            }

            @Override
            public void onFail(String message) {
                findView(SignContact.SignResultView.class).signFail(message);
            }
        });
    }

    /**
     * Returns true only when the date stored for the current user equals today's date, built in
     * the same unpadded format as in sign. Only successful sign calls write that value.
     */
    public static boolean isSign() {
        Calendar date = Calendar.getInstance();
        String dateTime = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH);
        return dateTime.equals(SharedStorage.getInstance().getString(SIGN_TIME_SP + UserSession.getInstance().getUserId()));
    }

    @Override
    public void getUnitSignList(boolean isRefresh, String unitId, int year, int month, int day, boolean secretary) {
        // -1 means no signType filter, because the full overload sends signType only for positive
        // values.
        getUnitSignList(isRefresh, -1, unitId, year, month, day, secretary);
    }

    /**
     * Fetches one page of 20 sign records for a unit on a given day; the page number comes from
     * getPage(isRefresh). type is 1 for secretary lists and 0 otherwise.
     */
    public void getUnitSignList(boolean isRefresh, int isMobileSign, String unitId, int year, int month, int day, boolean secretary) {
        HashMap<String, Object> params = new HashMap<>(2);
        // Month and day are padded to two digits, so year, 3, 5 gives year + "-03-05 00:00:00",
        // while 10 and above are used as they are.
        params.put("queryTime", year + "-" + (month > 9 ? month : ("0" + month)) + "-" + (day > 9 ? day : ("0" + day)) + " 00:00:00");
        params.put("unitId", unitId);
        if (isMobileSign > 0) {
            params.put("signType", isMobileSign);
        }
        params.put("type", secretary ? 1 : 0);
        subscribeOn(HttpRetrofit.getInstance().getMainService(SignInterface.class)
                .getUnitSignList(getPage(isRefresh), 20, createBody(params)), new TransformSubscriber<BPPageResult<SignUser>, BPPageResult<SignUser>>() {
            @Override
            public void onSuccess(BPPageResult<SignUser> data) {
                showResult(data);
            }

            @Override
            public BPPageResult<SignUser> transform(BPPageResult<SignUser> data) {
                // Runs before onSuccess. It tags every record with the secretary flag the list was
                // queried with.
                return filterRecords(data);
            }

            private BPPageResult<SignUser> filterRecords(BPPageResult<SignUser> data) {
                // When the record list is empty, the data is returned unchanged.
                if (!ContextUtils.isEmpty(data.getRecords())) {
                    for (SignUser item : data.getRecords()) {
                        item.isSJ = secretary;
                    }
                }
                return data;
            }

            @Override
            public void onFail(Throwable e) {
                findView(SignContact.SignStatusView.class).showLoading(isRefresh);
            }

            private void showResult(BPPageResult<SignUser> result) {
                // The last-page flag is true when the current page number is at or past the page
                // count (an empty result has 0 pages).
                findView(SignContact.SignStatusView.class).showUserSigns(isRefresh,
                        result.getTotal(), result.getRecords(), result.getCurrent() >= result.getPages());
            }
        });
    }

    /**
     * Same query as the paged overload, but it asks for page 1 with a size of 10000 so the day's
     * list arrives in one response. It reports the total and the records to the user-list view,
     * and a failure shows the exception message there.
     */
    @Override
    public void getUnitSignAllList(int isMobileSign, String unitId, int year, int month, int day, boolean secretary) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("queryTime", year + "-" + (month > 9 ? month : ("0" + month)) + "-" + (day > 9 ? day : ("0" + day)) + " 00:00:00");
        params.put("unitId", unitId);
        if (isMobileSign > 0) {
            params.put("signType", isMobileSign);
        }
        params.put("type", secretary ? 1 : 0);
        subscribeOn(HttpRetrofit.getInstance().getMainService(SignInterface.class)
                .getUnitSignAllList(1, 10000, createBody(params)), new TransformSubscriber<BPPageResult<SignUser>, BPPageResult<SignUser>>() {
            @Override
            public void onSuccess(BPPageResult<SignUser> data) {
                showResult(data);
            }

            @Override
            public BPPageResult<SignUser> transform(BPPageResult<SignUser> data) {
                return filterRecords(data);
            }

            private BPPageResult<SignUser> filterRecords(BPPageResult<SignUser> data) {
                if (!ContextUtils.isEmpty(data.getRecords())) {
                    for (SignUser item : data.getRecords()) {
                        item.isSJ = secretary;
                    }
                }
                return data;
            }

            @Override
            public void onFail(Throwable e) {
                findView(SignContact.SignUserListView.class).showError(e.getMessage());
            }

            private void showResult(BPPageResult<SignUser> result) {
                findView(SignContact.SignUserListView.class).showUserList(result.getTotal(), result.getRecords());
            }
        });
    }

    /**
     * Asks for a user's sign records for a whole month. queryTime is the first day of that month
     * at midnight, so month 7 gives year + "-07-01 00:00:00". A failure hands the month view an
     * empty list instead of an error.
     */
    @Override
    public void getUserMonthSignData(String userId, String unitId, int year, int month, boolean secretary) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("queryTime", year + "-" + (month > 9 ? month : ("0" + month)) + "-01" + " 00:00:00");
        params.put("userId", userId);
        params.put("type", secretary ? 1 : 0);
        params.put("unitId", unitId);
        subscribeOn(HttpRetrofit.getInstance().getMainService(SignInterface.class)
                .getMonthSignData(createBody(params)), new HttpSubscriber2<List<SignUser>>() {
            @Override
            public void onSuccess(List<SignUser> data) {
                showMonthData(data);
            }

            @Override
            public void onFail(Throwable e) {
                findView(SignContact.SignMonthView.class).getMonthData(new ArrayList<SignUser>(0));
            }

            private void showMonthData(List<SignUser> data) {
                findView(SignContact.SignMonthView.class).getMonthData(data);
            }
        });
    }

    /**
     * Maps each record's signTime, parsed by DateUtils2.parseTime, to its day of the month:
     * records from the 3rd and the 17th give [3, 17]. Duplicates are kept, order follows the
     * input, and empty input gives an empty list. One Calendar is reused, since only the day field
     * is read after each set.
     */
    public List<Integer> covert(List<SignUser> data) {
        Calendar calendar = Calendar.getInstance();
        List<Integer> result = new ArrayList<>();
        if (!ContextUtils.isEmpty(data)) {
            for (SignUser user : data) {
                calendar.setTimeInMillis(DateUtils2.parseTime(user.signTime));
                result.add(calendar.get(Calendar.DAY_OF_MONTH));
            }
        }
        return result;
    }

    /**
     * Requests signed and unsigned counts for a unit on one day; the response map's string values
     * go to the list view as they are.
     */
    @Override
    public void countContainSubUnitSign(String unitId, int year, int month, int day, boolean secretary) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("queryTime", year + "-" + (month > 9 ? month : ("0" + month)) + "-" + (day > 9 ? day : ("0" + day)) + " 00:00:00");
        params.put("unitId", unitId);
        params.put("type", secretary ? 1 : 0);
        subscribeOn(HttpRetrofit.getInstance().getMainService(SignInterface.class)
                .countUnitSignNew(createBody(params)), new HttpSubscriber2<Map<String, String>>() {
            @Override
            public void onSuccess(final Map<String, String> data) {
                showCounts(data);
            }

            @Override
            public void onFail(String message) {
                // The isUnsubscribed check keeps the view from being touched after the
                // subscription is cancelled; showCounts uses the same guard.
                if (!isUnsubscribed()) findView(SignContact.SignListView.class).showMessage(message);
            }

            private void showCounts(Map<String, String> map) {
                if (!isUnsubscribed()) {
                    // the last flag is set when the response carries no "signUsers" entry
                    findView(SignContact.SignListView.class).showSignList(
                            map.get("signUsers"),
                            map.get("noSignUsers"),
                            map.get("selfSignUsers"),
                            map.get("selfNoSignUsers"),
                            !map.containsKey("signUsers")
                    );
                }
            }
        });
    }

    /**
     * Fetches the secretary sign rule map and reports it to the callback as (true, map), or as
     * (false, null) on failure, so callers must accept a null map.
     */
    @Override
    public void getSecretarySignRule(final Callback2<Map<String, String>> callback) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(SignInterface.class)
                .getSecretarySignRule(), new HttpSubscriber2<Map<String, String>>() {
            @Override
            public void onSuccess(final Map<String, String> data) {
                handleRule(data);
            }

            @Override
            public void onFail(String message) {
                callback.exec(false, null);
            }

            private void handleRule(Map<String, String> result) {
                callback.exec(true, result);
            }
        });
    }

    /**
     * Loads one user's sign records for a single day. An empty unitId or userId falls back to the
     * session's values, since TextUtils.isEmpty treats null and "" alike. type is sent only for
     * secretary queries. The transform step turns records into list items of view type 6.
     */
    @Override
    public void getUserDaySignList(String userId, String unitId, int year, int month, int day, boolean secretary) {
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("signTime", year + "-" + (month > 9 ? month : ("0" + month)) + "-" + (day > 9 ? day : ("0" + day)) + " 00:00:00");
        params.put("unitId", TextUtils.isEmpty(unitId) ? UserSession.getInstance().getUnitId() : unitId);
        params.put("userId", TextUtils.isEmpty(userId) ? UserSession.getInstance().getUserId() : userId);
        if (secretary) {
            params.put("type", secretary ? 1 : 0);
        }
        subscribeOn(HttpRetrofit.getInstance().getMainService(SignInterface.class)
                .getDaySignList(createBody(params)), new TransformSubscriber<List<SignDayBean>, List<MultiItemResult>>() {
            @Override
            public void onSuccess(final List<MultiItemResult> data) {
                showDayList(data);
            }

            @Override
            public List<MultiItemResult> transform(List<SignDayBean> data) {
                return buildItems(data);
            }

            private List<MultiItemResult> buildItems(List<SignDayBean> result) {
                List<MultiItemResult> items = new ArrayList<>();
                if (!ContextUtils.isEmpty(result)) {
                    for (SignDayBean item : result) {
                        // A non-secretary query keeps at most one item, the first record whose
                        // type is 0; a secretary query keeps every record of type 1.
                        if (!secretary && items.size() >= 1) break;
                        // Records of the other type are skipped. A non-empty response can
                        // therefore end as an empty list, and in that case no emptySign call is
                        // made.
                        if ((secretary ? 1 : 0) == item.type) {
                            items.add(new MultiItemResult(6, item));
                        }
                    }
                } else {
                    // For an empty response the outcome depends on the requested date: today or
                    // later, a past weekday, or a past weekend day.
                    Calendar current = Calendar.getInstance();
                    Calendar monthDay = Calendar.getInstance();
                    // month - 1 because Calendar months are zero-based. The time of day is kept
                    // from now, so monthDay is the requested day at roughly the current clock
                    // time.
                    monthDay.set(year, month - 1, day);
                    // Adding one day to the requested day still lands after now for today or a
                    // future day, so those get emptySign(true) and an empty list.
                    if (monthDay.getTimeInMillis() + DateUtils.DAY_IN_MILLIS > current.getTimeInMillis()) {
                        findView(SignContact.SignRecordView.class).emptySign(true);
                    } else if (monthDay.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY
                            && monthDay.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
                        SignDayBean item = new SignDayBean();
                        item.type = -1;
                        items.add(new MultiItemResult(6, item));
                    } else {
                        findView(SignContact.SignRecordView.class).emptySign(false);
                    }
                }
                return items;
            }

            @Override
            public void onFail(String message) {
                findView(SignContact.SignRecordView.class).onFail(true, message);
            }

            private void showDayList(List<MultiItemResult> result) {
                // The built list goes to the record view with both flags passed as true.
                findView(SignContact.SignRecordView.class).setData(true, result, true);
            }
        });
    }

    /**
     * Looks up a post by its sequence. The callback receives true and whether the response is an
     * all-digit number above zero, so "3" gives true while "0" or "abc" gives false. A failed
     * request reports (false, false).
     */
    @Override
    public void unitHasSJPost(String sequence, final Callback2<Boolean> callback) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .getPostByPostSequence(sequence), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String data) {
                handleResult(data);
            }

            private void handleResult(String result) {
                callback.exec(true, TextUtils.isDigitsOnly(result) && Integer.parseInt(result) > 0);
            }

            @Override
            public void onFail(String message) {
                callback.exec(false, false);
            }
        });
    }
}
