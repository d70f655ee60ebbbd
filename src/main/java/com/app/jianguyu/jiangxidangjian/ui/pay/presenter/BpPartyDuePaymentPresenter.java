/*
 * Implements the dues statistics presenter. Each method sends one request through the main office
 * service and hands the decoded result to one view interface, which it looks up with findView.
 * Every callback checks that the view is still attached and skips the update when it is not. The
 * paged methods turn a refresh flag into a page number with getPage, request 20 rows, and echo the
 * flag back to the view. A failure without a message falls back to a fixed text, except in the
 * total and send requests, which report null or false instead.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpPayDuePersonDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpPayDueUnitDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpSearchPersonalPayDueInfoBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.PayDuePersonalBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.pay.contact.BpPartyDuePaymentContact;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields; calls are independent, and results reach views only through findView lookups
 * made when the callback runs.
 */
public class BpPartyDuePaymentPresenter extends BpPartyDuePaymentContact.Presenter {

    /**
     * Fetches one unit's payment detail for the given user and unit ids, in a single unpaged
     * request.
     */
    @Override
    public void getUnitPartyDuePaymentInfo(String userId,String unitId){
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getUnitPartyDuePaymentInfo(userId,unitId), new HttpSubscriber2<BpPayDueUnitDetailBean>() {
            @Override
            public void onSuccess(BpPayDueUnitDetailBean object) {
                handleUnitDueDetail(object);
            }

            public void handleUnitDueDetail(BpPayDueUnitDetailBean bean) {
                // findView is called again at delivery time because the screen may have gone away
                // while the request was in flight; a null result means nothing is updated.
                if(findView(BpPartyDuePaymentContact.UnitDueDetailView.class) != null){
                    findView(BpPartyDuePaymentContact.UnitDueDetailView.class).showUnitDueDetail(bean);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                // Early return when no view is attached. A failure with no message falls back to a
                // fixed text, as the list requests below do.
                if(findView(BpPartyDuePaymentContact.UnitDueDetailView.class) == null){
                    return;
                }
                if(throwable !=null && throwable.getMessage()!=null){
                    findView(BpPartyDuePaymentContact.UnitDueDetailView.class).showUnitDueDetailFail(throwable.getMessage());
                }else{
                    findView(BpPartyDuePaymentContact.UnitDueDetailView.class).showUnitDueDetailFail("获取组织下缴费记录失败");
                }
            }
        });
    }

    /**
     * Pages through one unit's member payment records filtered by status. getPage chooses the page
     * from isRefresh; at 20 per page, page 3 covers rows 41 to 60.
     */
    @Override
    public void getUnitPartyDuePaymentList(boolean isRefresh,String userId,String unitId,int status){
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getUnitPartyDuePaymentList(getPage(isRefresh),20,userId,unitId,status), new HttpSubscriber2<BPPageResult<BpSearchPersonalPayDueInfoBean>>() {
            @Override
            public void onSuccess(BPPageResult<BpSearchPersonalPayDueInfoBean> object) {
                handleUnitMembers(object);
            }

            public void handleUnitMembers(BPPageResult<BpSearchPersonalPayDueInfoBean> pageBeans) {
                if(findView(BpPartyDuePaymentContact.UnitMemberView.class) !=null){
                    // isRefresh is captured from the call, so the view learns whether to replace
                    // its rows or append to them.
                    findView(BpPartyDuePaymentContact.UnitMemberView.class).getUnitPartyDueMemberInfoSuc(isRefresh,pageBeans);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                // The view check comes before the message choice, so a detached screen receives
                // neither the server message nor the fallback text.
                if(findView(BpPartyDuePaymentContact.UnitMemberView.class) !=null){
                    if(throwable !=null && throwable.getMessage()!=null){
                        findView(BpPartyDuePaymentContact.UnitMemberView.class).getUnitPartyDueMemberInfoFail(isRefresh,throwable.getMessage());
                    }else{
                        findView(BpPartyDuePaymentContact.UnitMemberView.class).getUnitPartyDueMemberInfoFail(isRefresh,"获取组织下缴费记录失败");
                    }

                }
            }
        });
    }

    /**
     * Fetches every unpaid record for a unit in one request by asking for page 1 with a page size
     * of 100000. It reports through the same UnitMemberView callbacks as the paged method.
     */
    public void getUnitUnPayedList(String unitId){
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getUnitUnPayedList(1,100000,unitId), new HttpSubscriber2<BPPageResult<BpSearchPersonalPayDueInfoBean>>() {
            @Override
            public void onSuccess(BPPageResult<BpSearchPersonalPayDueInfoBean> object) {
                handleUnitMembers(object);
            }

            public void handleUnitMembers(BPPageResult<BpSearchPersonalPayDueInfoBean> pageBeans) {
                if(findView(BpPartyDuePaymentContact.UnitMemberView.class) !=null){
                    // Always passes true, because this method has no refresh flag and always
                    // delivers a whole list that replaces the view's rows.
                    findView(BpPartyDuePaymentContact.UnitMemberView.class).getUnitPartyDueMemberInfoSuc(true,pageBeans);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if(findView(BpPartyDuePaymentContact.UnitMemberView.class) !=null){
                    if(throwable !=null && throwable.getMessage()!=null){
                        findView(BpPartyDuePaymentContact.UnitMemberView.class).getUnitPartyDueMemberInfoFail(true,throwable.getMessage());
                    }else{
                        findView(BpPartyDuePaymentContact.UnitMemberView.class).getUnitPartyDueMemberInfoFail(true,"获取组织下缴费记录失败");
                    }

                }
            }
        });
    }

    /**
     * Pages through the unit's dues records, 20 per page. Results and failures go to
     * UnitDueListView together with the original refresh flag.
     */
    @Override
    public void getUnitPartyDueInfoList(boolean isRefresh,String userId,String unitId){
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getUnitPartyDueInfoList(getPage(isRefresh),20,userId,unitId), new HttpSubscriber2<BPPageResult<BpPayDueUnitDetailBean>>() {
            @Override
            public void onSuccess(BPPageResult<BpPayDueUnitDetailBean> object) {
                handleUnitDues(object);
            }

            public void handleUnitDues(BPPageResult<BpPayDueUnitDetailBean> pageBeans) {
                if(findView(BpPartyDuePaymentContact.UnitDueListView.class) != null){
                    findView(BpPartyDuePaymentContact.UnitDueListView.class).showUnitDueList(isRefresh,pageBeans);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if(findView(BpPartyDuePaymentContact.UnitDueListView.class) == null){
                    return;
                }
                if(throwable !=null && throwable.getMessage()!=null){
                    findView(BpPartyDuePaymentContact.UnitDueListView.class).showUnitDueListFail(isRefresh,throwable.getMessage());
                }else{
                    findView(BpPartyDuePaymentContact.UnitDueListView.class).showUnitDueListFail(isRefresh,"获取组织下缴费记录失败");
                }

            }
        });
    }

    /**
     * Pages through the user's own dues records, 20 per page, using getPage on the refresh flag.
     */
    @Override
    public void getPersonalPartyPayDueList(boolean isRefresh,String userId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getPersonalPartyPayDueList(getPage(isRefresh),20,userId), new HttpSubscriber2<BPPageResult<BpPayDuePersonDetailBean>>() {
            @Override
            public void onSuccess(BPPageResult<BpPayDuePersonDetailBean> object) {
                handlePersonalDueList(object);
            }

            public void handlePersonalDueList(BPPageResult<BpPayDuePersonDetailBean> pageBean) {
                if(findView(BpPartyDuePaymentContact.PersonalDueView.class) != null){
                    // Only getRecords() is forwarded, so the rest of the page result never reaches
                    // the view.
                    findView(BpPartyDuePaymentContact.PersonalDueView.class).
                            getPersonPartyDuePayDueListSuc(isRefresh,pageBean.getRecords());
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if(findView(BpPartyDuePaymentContact.PersonalDueView.class) != null){
                    if(throwable !=null && throwable.getMessage()!=null){
                        findView(BpPartyDuePaymentContact.PersonalDueView.class).
                                getPersonPartyPayDueListFail(isRefresh,throwable.getMessage());
                    }else{
                        findView(BpPartyDuePaymentContact.PersonalDueView.class).
                                getPersonPartyPayDueListFail(isRefresh,"获取个人缴费记录失败");
                    }

                }
            }
        });
    }

    /**
     * Unpaged overload: asks for page 1 with up to 5000 records and reports the result as a
     * refresh, so a user with 37 records gets all 37 in one callback. It uses the same view
     * callbacks and fallback text as the paged version.
     */
    public void getPersonalPartyPayDueList(String userId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getPersonalPartyPayDueList(1,5000,userId), new HttpSubscriber2<BPPageResult<BpPayDuePersonDetailBean>>() {
            @Override
            public void onSuccess(BPPageResult<BpPayDuePersonDetailBean> object) {
                handlePersonalDueList(object);
            }

            public void handlePersonalDueList(BPPageResult<BpPayDuePersonDetailBean> pageBean) {
                if(findView(BpPartyDuePaymentContact.PersonalDueView.class) != null){
                    findView(BpPartyDuePaymentContact.PersonalDueView.class).
                            getPersonPartyDuePayDueListSuc(true,pageBean.getRecords());
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if(findView(BpPartyDuePaymentContact.PersonalDueView.class) != null){
                    if(throwable !=null && throwable.getMessage()!=null){
                        findView(BpPartyDuePaymentContact.PersonalDueView.class).
                                getPersonPartyPayDueListFail(true,throwable.getMessage());
                    }else{
                        findView(BpPartyDuePaymentContact.PersonalDueView.class).
                                getPersonPartyPayDueListFail(true,"获取个人缴费记录失败");
                    }

                }
            }
        });
    }


    /**
     * Paged overload that adds item and year filters, passed after userId. It reports to the same
     * PersonalDueView callbacks, so the view cannot tell which overload produced a result.
     */
    public void getPersonalPartyPayDueList(boolean isRefresh,String userId,String item,String year) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getPersonalPartyPayDueList(getPage(isRefresh),20,userId,item,year), new HttpSubscriber2<BPPageResult<BpPayDuePersonDetailBean>>() {
            @Override
            public void onSuccess(BPPageResult<BpPayDuePersonDetailBean> object) {
                handlePersonalDueList(object);
            }

            public void handlePersonalDueList(BPPageResult<BpPayDuePersonDetailBean> pageBean) {
                if(findView(BpPartyDuePaymentContact.PersonalDueView.class) != null){
                    findView(BpPartyDuePaymentContact.PersonalDueView.class).
                            getPersonPartyDuePayDueListSuc(isRefresh,pageBean.getRecords());
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if(findView(BpPartyDuePaymentContact.PersonalDueView.class) != null){
                    if(throwable !=null && throwable.getMessage()!=null){
                        findView(BpPartyDuePaymentContact.PersonalDueView.class).
                                getPersonPartyPayDueListFail(isRefresh,throwable.getMessage());
                    }else{
                        findView(BpPartyDuePaymentContact.PersonalDueView.class).
                                getPersonPartyPayDueListFail(isRefresh,"获取个人缴费记录失败");
                    }

                }
            }
        });
    }

    /**
     * Takes an explicit page number instead of a refresh flag, and the search view callback
     * carries no refresh flag either, so the caller tracks paging itself.
     */
    @Override
    public void searchPersonalPartyPayDueList(int pageNo,String userId, String unitId,
                                               int status,String nickName ){
        // Arguments go to the service in declaration order, with page size 20 inserted between
        // pageNo and userId.
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).
                searchPersonalPartyPayDueList(pageNo, 20, userId,unitId, status, nickName), new HttpSubscriber2<BPPageResult<BpSearchPersonalPayDueInfoBean>>() {
            @Override
            public void onSuccess(BPPageResult<BpSearchPersonalPayDueInfoBean> object) {
                handleSearchResult(object);
            }

            public void handleSearchResult(BPPageResult<BpSearchPersonalPayDueInfoBean> pageBeans) {
                // Search results go to SearchDueView, not to UnitMemberView, although both receive
                // pages of BpSearchPersonalPayDueInfoBean.
                if(findView(BpPartyDuePaymentContact.SearchDueView.class) != null){
                    findView(BpPartyDuePaymentContact.SearchDueView.class).showSearchResult(pageBeans);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if(findView(BpPartyDuePaymentContact.SearchDueView.class) != null){
                    if(throwable !=null && throwable.getMessage()!=null){
                        findView(BpPartyDuePaymentContact.SearchDueView.class).
                                showSearchFail(throwable.getMessage());
                    }else{
                        findView(BpPartyDuePaymentContact.SearchDueView.class).
                                showSearchFail("获取个人缴费记录失败");
                    }

                }
            }
        });
    }

    /**
     * Fetches the dues the user still has to pay. It shares PersonalDueView with the list methods
     * but uses that view's separate NeedPayDue callbacks.
     */
    @Override
    public void getPersonalPartyPayDue(String userId){
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getPersonalPartyPayDue(userId), new HttpSubscriber2<PayDuePersonalBean>() {
            @Override
            public void onSuccess(PayDuePersonalBean object) {
                handlePersonalDue(object);
            }

            public void handlePersonalDue(PayDuePersonalBean bean) {
                if(findView(BpPartyDuePaymentContact.PersonalDueView.class) != null){
                    findView(BpPartyDuePaymentContact.PersonalDueView.class).getPersonNeedPayDueInfoSuc(bean);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if(findView(BpPartyDuePaymentContact.PersonalDueView.class) != null){
                    if(throwable !=null && throwable.getMessage()!=null){
                        findView(BpPartyDuePaymentContact.PersonalDueView.class).
                                getPersonNeedPayDueInfoFail(throwable.getMessage());
                    }else{
                        findView(BpPartyDuePaymentContact.PersonalDueView.class).
                                getPersonNeedPayDueInfoFail("获取待缴费信息失败");
                    }

                }
            }
        });
    }

    /**
     * The response is decoded as a string map, and only its payedDueTotal entry is read.
     */
    @Override
    public void getPersonnelPayTotal(String userId,String unitId,String yearMonth) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getPersonnelPayTotal(userId, unitId, yearMonth), new HttpSubscriber2<Map<String,String>>() {
            @Override
            public void onSuccess(Map<String,String> object) {
                handlePayTotal(object);
            }

            public void handlePayTotal(Map<String,String> bean) {
                if(findView(BpPartyDuePaymentContact.PersonnelTotalView.class) != null){
                    // For example, a response map with payedDueTotal "120" delivers "120"; a map
                    // that lacks the key delivers null, and so does a null map.
                    if(bean != null){
                        findView(BpPartyDuePaymentContact.PersonnelTotalView.class)
                                .getPersonnelPayTotalSuc(bean.get("payedDueTotal"));
                    }else{
                        findView(BpPartyDuePaymentContact.PersonnelTotalView.class)
                                .getPersonnelPayTotalSuc(null);
                    }
                }
            }

            // Failure goes through the success callback with null, so the view sees a failed
            // request and an absent total the same way.
            @Override
            public void onFail(Throwable throwable) {
                if(findView(BpPartyDuePaymentContact.PersonnelTotalView.class) != null){
                    findView(BpPartyDuePaymentContact.PersonnelTotalView.class)
                            .getPersonnelPayTotalSuc(null);
                }
            }
        });
    }

    /**
     * Posts a message to the listed users as a JSON body built from a raw map; the first parameter
     * is sent as sendType.
     */
    @Override
    public void sendMessageToUnPayed(String sendType, String yearMonth, JSONArray userList,String content, String fileId) {
        Map map = new HashMap<String,Object>();
        map.put("sendType",sendType);
        map.put("yearMonth",yearMonth);
        map.put("content",content);
        // TextUtils.isEmpty treats null and the empty string alike. With fileId null or "", the
        // body has four keys: sendType, yearMonth, content and userList. With fileId "f1", a fifth
        // key is added.
        if(!TextUtils.isEmpty(fileId)){
            map.put("fileId",fileId);
        }
        // userList is a JSONArray, which JSONObject keeps as a nested array, so the body carries a
        // real array rather than its string form.
        map.put("userList",userList);
        JSONObject object = new JSONObject(map);
        // The body is sent as application/json text from object.toString(), instead of going
        // through the createBody path that the other payment presenter uses.
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).sendMessageToUnPayed(
                RequestBody.create(MediaType.parse("application/json"),object.toString())), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String object) {
                // The response string is ignored; any successful response reports true.
                handleSendResult(object);
            }

            @Override
            public void onFail(Throwable throwable) {
                if(findView(BpPartyDuePaymentContact.SendMessageView.class) !=null){
                    // Any failure, with or without a message, reports false, and no message
                    // reaches the view.
                    findView(BpPartyDuePaymentContact.SendMessageView.class).sendMessageToUnPayedSuc(false);
                }
            }

            public void handleSendResult(String ttt) {
                if(findView(BpPartyDuePaymentContact.SendMessageView.class) !=null){
                    findView(BpPartyDuePaymentContact.SendMessageView.class).sendMessageToUnPayedSuc(true);
                }
            }
        });
    }
}
