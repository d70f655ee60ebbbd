/*
 * Declares the views and abstract presenter for important matters, public matters, meeting
 * discussions and VaUa meetings. Nearly every view extends View2 and pairs a success callback with
 * a failure callback that takes a message. ImportantMatterListView adds nothing and relies on
 * RefreshView. All presenter methods return void, so results reach screens only through these
 * callbacks. Several requests take an int position or type, and some success callbacks accept one
 * too, so an implementation can hand it back and let the screen update the right row or list.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.UcInfoAreaBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.UcInfoAreaParams;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.FourPlusTwoStatisticsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.ImportantMatterListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.LookPublicMatterBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.MeetingDiscussBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.MeetingDiscussListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.ParamsImportantMatterList;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.ParamsSaveImportantMatter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.PublicMatterBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.PublicMatterDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.PublicMatterListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.VaUaMeetingBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.RefreshView;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface FourPlusTwoContact {

    interface ImportantMatterStatisticsView extends View2 {
        /**
         * isRefresh arrives with the data, so the receiver can tell a reload from a first load
         * without keeping its own flag.
         */
        void getImportantMatterStatisticsSuc(FourPlusTwoStatisticsBean data, boolean isRefresh);

        void getImportantMatterStatisticsFail(String msg);
    }


    interface FourPlusTwoView extends View2 {
        void ucInfoAreaSuc(List<UcInfoAreaBean> data);

        void ucInfoAreaFail(String msg);
    }


    interface DeleteMeetingDiscussView extends View2 {
        void deleteMeetingDiscussSuc();

        void deleteMeetingDiscussFail(String msg);
    }


    interface VaUaMeetingView extends View2 {
        /**
         * The int type lets one view serve more than one kind of list; getVaUaMeeting takes an int
         * type of the same kind.
         */
        void getVaUaMeetingSuc(List<VaUaMeetingBean> data, int type);

        void getVaUaMeetingFail(String msg);
    }


    interface DeleteVaUaMeetingView extends View2 {
        void deleteVaUaMeetingSuc();

        void deleteVaUaMeetingFail(String msg);
    }


    interface MeetingDiscussListView extends View2 {
        void getMeetingDiscussListSuc(List<MeetingDiscussListBean> data, int type);

        void getMeetingDiscussListFail(String msg);
    }


    /**
     * Declares nothing of its own; its callbacks come from RefreshView bound to
     * ImportantMatterListBean, plus those of View2.
     */
    interface ImportantMatterListView extends View2, RefreshView<ImportantMatterListBean> {

    }

    interface ImportantMatterDeleteView extends View2 {
        void deleteImportantMatterSuc();

        void deleteImportantMatterFail(String msg);
    }

    interface PublicMatterDeleteView extends View2 {
        /**
         * The position argument lets the view remove the deleted row directly; deletePublicMatter
         * also takes a position.
         */
        void deletePublicMatterSuc(int position);

        void deletePublicMatterFail(String message);
    }

    interface LookPublicMatterView extends View2 {
        void lookPublicMatterSuc(int position);

        void lookPublicMatterFail(String message);
    }


    interface PublicMatterListView extends View2 {
        void getPublicMatterListSuc(PublicMatterListBean data);

        void getPublicMatterListFail(String msg);
    }


    interface AdviceView extends View2 {
        void addAdviceSuc();

        void addAdviceFail(String msg);
    }


    interface PublicMatterDetailView extends View2 {
        void getPublicMatterDetailSuc(PublicMatterDetailBean data);

        void getPublicMatterDetailFail(String msg);
    }


    interface AddPublicMatterView extends View2 {
        void addPublicMatterSuc();

        void addPublicMatterFail(String msg);
    }


    interface CommitImportantMatterView extends View2 {
        /**
         * A single success callback covers two outcomes, told apart by the flag; which value
         * arrives is chosen by the presenter subclass.
         */
        void commitImportantMatterSuc(boolean isCommit);

        void commitImportantMatterFail(String message);
    }


    interface SaveImportantMatterView extends View2 {
        void saveImportantMatterSuc();

        void saveImportantMatterFail(String msg);
    }


    interface MeetingDiscussView extends View2 {
        void getMeetingDiscussSuc(MeetingDiscussBean data);

        void getMeetingDiscussFail(String msg);
    }


    interface SaveMeetingDiscussView extends View2 {
        void saveMeetingDiscussSuc();

        void saveMeetingDiscussFail(String msg);
    }


    interface LookPublicMatterListView extends View2 {
        void lookPublicMatterListSuc(List<LookPublicMatterBean> data);

        void lookPublicMatterListFail(String msg);
    }


    interface UpdatePublicMatterView extends View2 {
        void updatePublicMatterSuc();

        void updatePublicMatterFail(String msg);
    }

    public abstract class Presenter extends MultiPresenter {

        public abstract void deleteMeetingDiscuss(String id);

        /**
         * type is a String here, while getVaUaMeeting and getMeetingDiscussList take an int type,
         * so a caller holding an int must convert it.
         */
        public abstract void deleteVaUaMeeting(String id, String type, int position);

        public abstract void getVaUaMeeting(String id, int type);

        public abstract void getMeetingDiscussList(String id, int type);

        public abstract void addAdvice(String processInstanceId, String activityId, String auditOpinion);

        public abstract void ucInfoArea(UcInfoAreaParams params);

        public abstract void deleteImportantMatter(String id, int position);

        /**
         * The refresh flag comes before the params object, unlike getImportantMatterStatistics,
         * where the boolean comes last.
         */
        public abstract void getImportantMatterList(boolean isRefresh, ParamsImportantMatterList params);

        public abstract void getPublicMatterList(String officeUnitId);

        /**
         * Start and end times are passed as Strings, so the contract fixes neither their format
         * nor that start precedes end.
         */
        public abstract void getImportantMatterStatistics(String startTimeStr, String endTimeStr, String unitId, boolean isForOneStatistics);

        public abstract void deletePublicMatter(String id, int position);

        public abstract void lookPublicMatter(String id);

        public abstract void lookPublicMatterList(String id);

        public abstract void getPublicMatterDetail(String id);

        public abstract void updatePublicMatter(PublicMatterBean publicMatterBean);

        public abstract void addPublicMatter(PublicMatterBean publicMatterBean);

        public abstract void saveImportantMatter(ParamsSaveImportantMatter params);

        public abstract void commitImportantMatter(String id, boolean isShowToBpm);

        public abstract void getMeetingDiscuss(String id);

        public abstract void saveMeetingDiscuss(MeetingDiscussBean params);

        /**
         * Takes an int localType, while deleteVaUaMeeting takes its type as a String.
         */
        public abstract void saveVaUaMeeting(String pinminOrNaminId, String meetingId, int localType);
    }

}
