/*
 * Sends query, add and delete requests through STSInterface on the main service and reports each
 * outcome to a LikeCollectionView. Failures never propagate: a failed query reports null, and a
 * failed add or delete reports false. The four-argument add looks up the registered view at call
 * time, while the five-argument overload reports to the view the caller passes in.
 */
package com.app.jianguyu.jiangxidangjian.common.likecollection;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.LikeCollectionBean;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.pick.utils.DateFormatter;

import java.util.HashMap;
import java.util.Map;

/**
 * 点赞收藏
 */
public class LikeCollectionPresenter extends LikeCollectionContact.Presenter {
    
    
    @Override
    public void queryOperation(String businessId, String userId) {
        
        
        // On success the view receives the bean, and on failure it receives null, so
        // queryOperationSuc must accept null.
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                            .queryOperation(businessId, userId), new HttpSubscriber2<LikeCollectionBean>() {
            @Override
            public void onSuccess(LikeCollectionBean data) {
                onQueryResult(data);
            }
            
            public void onQueryResult(LikeCollectionBean data) {
                findView(LikeCollectionContact.LikeCollectionView.class).queryOperationSuc(data);
            }
            
            @Override
            public void onFail(Throwable e) {
                findView(LikeCollectionContact.LikeCollectionView.class).queryOperationSuc(null);
            }
        });
    }
    
    @Override
    public void addOperation(String businessId, String userId, int type, String createAt) {
        
        // Resolves the view now and passes it on, so the result goes to whichever view was
        // registered at call time.
        addOperation(businessId, userId, type, createAt, findView(LikeCollectionContact.LikeCollectionView.class));
    }
    
    /**
     * Builds the request body map. businessId and userId are sent only when non-empty. createAt
     * falls back to the current time in "yyyy-MM-dd HH:mm:ss". type is always sent.
     */
    public void addOperation(String businessId, String userId, int type, String createAt,
                             LikeCollectionContact.LikeCollectionView view) {
        Map<String, Object> query = new HashMap<>();
        if (!TextUtils.isEmpty(businessId)) {
            query.put("businessId", businessId);
        }
        if (!TextUtils.isEmpty(userId)) {
            query.put("userId", userId);
        }
        query.put("createAt", TextUtils.isEmpty(createAt) ? DateFormatter.getCurrentTime("yyyy-MM-dd HH:mm:ss") : createAt);
        query.put("type", type);
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                            .addOperation(createBody(query)), new HttpSubscriber2<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The captured view is used rather than another findView lookup, so a
                // caller-supplied view, such as the empty one, receives the result.
                view.addOperationSuc(type, true);
            }
            
            @Override
            public void onFail(Throwable e) {
                view.addOperationSuc(type, false);
            }
        });
    }
    
    
    @Override
    public void deleteOperation(String businessId, String userId, int type) {
        // The service takes userId, type and businessId in that order, which differs from this
        // method's parameter order.
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                            .deleteOperation(userId, type, businessId), new HttpSubscriber2<String>() {
            
            @Override
            public void onSuccess(String data) {
                onDeleteResult(data);
            }
            
            // The response body is ignored, so any successful response counts as a completed
            // delete.
            public void onDeleteResult(String data) {
                findView(LikeCollectionContact.LikeCollectionView.class).deleteOperationSuc(type, true);
            }
            
            @Override
            public void onFail(Throwable e) {
                findView(LikeCollectionContact.LikeCollectionView.class).deleteOperationSuc(type, false);
            }
        });
    }
}
