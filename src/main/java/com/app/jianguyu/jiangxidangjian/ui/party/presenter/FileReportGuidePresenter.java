/*
 * Fetches badge counts for the file-report guide screen: the count for reports the user sent, the
 * count awaiting the user's approval, and a combined count. Each method issues one service call
 * and passes the integer to a view. The sent-count overload takes its view as an argument, while
 * the other methods look theirs up with findView inside the callback. The two approval-count
 * methods send the same request and differ only in which view they update and whether they add an
 * offset.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.FileReportGuideConstact;

import java.util.HashMap;
import java.util.Map;

public class FileReportGuidePresenter extends FileReportGuideConstact.Presenter {
    /**
     * The RedNumView is looked up once, before the request, and the callback uses that captured
     * reference rather than looking the view up again.
     */
    @Override
    public void getMySendRedNum() {
        getMySendRedNum(findView(FileReportGuideConstact.RedNumView.class));
    }

    public void getMySendRedNum(FileReportGuideConstact.RedNumView redNumView){
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getMySendReportRedNum(),
                new HttpSubscriber2<Integer>() {
                    @Override
                    public void onSuccess(Integer obj) {
                        showSentRedNum(obj);
                    }

                    public void showSentRedNum(Integer num){
                        // A null count is shown as 0.
                        redNumView.getMySendRedNumSuc(num == null ? 0 : num);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * Sends {"buCategory":150027} through createBody and passes the count to RedNumView unchanged,
     * without the null-to-0 step used for the sent count.
     */
    @Override
    public void getMyApproveRedNum() {
        Map<String, Object> map = new HashMap<>();
        map.put("buCategory", 150027);

        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getMyApproveReportRedNum(createBody(map)), new HttpSubscriber2<Integer>() {
            @Override
            public void onSuccess(Integer obj) {
                showApproveRedNum(obj);
            }

            public void showApproveRedNum(Integer num){
                findView(FileReportGuideConstact.RedNumView.class).getMyApproveRedNumSuc(num);
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * Reuses the approval-count request and adds checkNums to the server count before showing it;
     * for example, a server count of 3 with checkNums 2 shows 5.
     */
    @Override
    public void getReportRedNum(int checkNums) {
        Map<String, Object> map = new HashMap<>();
        map.put("buCategory", 150027);

        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getMyApproveReportRedNum(createBody(map)), new HttpSubscriber2<Integer>() {
            @Override
            public void onSuccess(Integer obj) {
                showRedNum(obj);
            }

            public void showRedNum(Integer num){
                findView(FileReportGuideConstact.ReportRedNumView.class).showReportRedNum(num + checkNums);
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }
}
