/*
 * Defines the contract for querying, adding and deleting a like or favorite record, keyed by
 * business id, user id and an int type. The presenter reports each result through a view callback,
 * and a no-op view is provided for callers that want no result.
 */
package com.app.jianguyu.jiangxidangjian.common.likecollection;

import com.app.jianguyu.jiangxidangjian.bean.LikeCollectionBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

public interface LikeCollectionContact {
    interface LikeCollectionView extends View2 {
        void queryOperationSuc(LikeCollectionBean likeCollectionBean);
        
        /**
         * type echoes the request's type, and isSuc is false on any failure.
         */
        void addOperationSuc(int type, boolean isSuc);
        
        void deleteOperationSuc(int type, boolean isSuc);
    }
    
    /**
     * Presenters implementing these run the request and report back through LikeCollectionView.
     */
    abstract class Presenter extends MultiPresenter {
        public abstract void queryOperation(final String businessId, final String userId);
        
        public abstract void addOperation(final String businessId, final String userId, final int type, final String createAt);
        
        public abstract void deleteOperation(final String businessId, final String userId, final int type);
    }
    
    /**
     * Every callback is empty, so this can be passed where a view is required but results should
     * be ignored.
     */
    class EmptyLikeCollectionView implements LikeCollectionView {
        @Override
        public void queryOperationSuc(final LikeCollectionBean likeCollectionBean) {
        
        }
        
        @Override
        public void addOperationSuc(final int type, final boolean isSuc) {
        
        }
        
        @Override
        public void deleteOperationSuc(final int type, final boolean isSuc) {
        
        }
    }
}
