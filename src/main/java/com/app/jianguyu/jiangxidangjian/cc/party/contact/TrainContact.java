/*
 * Defines the contracts for training screens. TrainListView takes TrainBean rows through
 * RefreshView. TrainInfoView is a ResultCallback of TrainInfoBean rather than a View2. The detail
 * and add views each pair a success callback with a failure that carries a message. One Presenter
 * declares the requests.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.train.TrainBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.train.TrainInfoBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.RefreshView;
import com.evverio.component.mvp.View2;
import com.evverio.component.mvp.callback.ResultCallback;

import java.util.Map;

public interface TrainContact {
    interface TrainListView extends RefreshView<TrainBean>, View2 {

    }

    /**
     * Receives its result through ResultCallback and declares no methods of its own.
     */
    interface TrainInfoView extends ResultCallback<TrainInfoBean> {

    }

    interface TrainDetailView extends View2 {

        void getTrainDetailFail(String msg);

        void getTrainDetailSuc(TrainBean outBean);
    }

    /**
     * Success returns the id string of the training that was saved.
     */
    interface AddTrainView extends View2 {

        void addTrainSuc(String id);

        void addTrainFail(String msg);
    }


    abstract class Presenter extends MultiPresenter {
        /**
         * Takes a status string and a requestOnline flag, while queryTrainList instead takes a
         * type, a search key and a needLocate flag.
         */
        public abstract void getTrainList(boolean refresh, String status, boolean requestOnline);

        /**
         * Takes an int wordSegmentation together with the key.
         */
        public abstract void getTrainInfo(int wordSegmentation, String key);

        public abstract void queryTrainList(boolean refresh, String type, String key, boolean needLocate);

        /**
         * One call covers both adding and updating, with the fields passed as a map.
         */
        public abstract void addUpdateTrain(Map<String, Object> map);

        public abstract void getTrainDetail(String id);
    }

}
