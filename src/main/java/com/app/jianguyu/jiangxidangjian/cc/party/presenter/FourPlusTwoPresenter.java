/*
 * Issues the network calls behind the four-plus-two screens: important matters, their public
 * matters and advice, meeting discussions, VaUa meeting dictionary entries, area lookups and
 * statistics. Each method builds a request on the VillageInterface Retrofit service and hands it
 * to subscribeOn with an HttpSubscriber2 callback. On the reply, the callback looks up one
 * FourPlusTwoContact view interface through findView and calls its success or failure method. The
 * class holds no fields, so no state is kept between calls. Anything a view needs to match a reply
 * to its request, such as a pull flag, list position, type or doUpdate, is captured in the
 * callback and handed back with the result.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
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
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.VillageInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FourPlusTwoPresenter extends FourPlusTwoContact.Presenter{

    @Override
    public void getImportantMatterList(boolean fromPull, ParamsImportantMatterList params) {
        // Records are fetched 20 per page, and the page number comes from getPage(fromPull). This
        // call goes through HttpRetrofit.getService, while every other call in this class uses
        // getInstance().getMainService.
        subscribeOn(HttpRetrofit.getService(VillageInterface.class).getImportantMatterList(
                getPage(fromPull), 20, params), new HttpSubscriber2<BPPageResult<ImportantMatterListBean>>() {
            @Override
            public void onSuccess(BPPageResult<ImportantMatterListBean> matterListBeanBPPageResult) {
                // The third argument tells the view whether this is the last page by testing
                // current >= pages. Page 3 of 3 gives true and page 2 of 3 gives false. An empty
                // result reporting 0 pages also counts as last whenever current is 0 or more.
                findView(FourPlusTwoContact.ImportantMatterListView.class).setData(fromPull,
                        matterListBeanBPPageResult.getRecords(),matterListBeanBPPageResult.getCurrent()
                                >=matterListBeanBPPageResult.getPages());
            }
            @Override
            public void onFail(String msg) {
                // fromPull is handed back on failure too, so the view can tell which kind of load
                // failed.
                findView(FourPlusTwoContact.ImportantMatterListView.class).onFail(fromPull, msg);
            }
        });
    }

    @Override
    public void saveImportantMatter(ParamsSaveImportantMatter matterParams) {
        // The Boolean reply is not inspected; any reply that reaches onSuccess counts as saved.
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).saveImportantMatter(matterParams), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                findView(FourPlusTwoContact.SaveImportantMatterView.class).saveImportantMatterSuc();
            }
            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.SaveImportantMatterView.class).saveImportantMatterFail(msg);
            }
        });
    }

    @Override
    public void commitImportantMatter(final String id, final boolean doUpdate) {
        // doUpdate is sent to the server and also echoed to commitImportantMatterSuc, so the view
        // learns which of the two modes completed.
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).commitImportantMatter(id,doUpdate), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                findView(FourPlusTwoContact.CommitImportantMatterView.class).commitImportantMatterSuc(doUpdate);
            }
            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.CommitImportantMatterView.class).commitImportantMatterFail(msg);
            }
        });
    }

    @Override
    public void deleteImportantMatter(String id,final int position) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).deleteImportantMatter(id), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                findView(FourPlusTwoContact.LookPublicMatterView.class).lookPublicMatterSuc(position);
            }
            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.LookPublicMatterView.class).lookPublicMatterFail(msg);
            }
        });
    }

    @Override
    public void addPublicMatter(PublicMatterBean publicMatterBean) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).addPublicMatter(publicMatterBean), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                findView(FourPlusTwoContact.AddPublicMatterView.class).addPublicMatterSuc();
            }
            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.AddPublicMatterView.class).addPublicMatterFail(msg);
            }
        });
    }

    @Override
    public void updatePublicMatter(PublicMatterBean publicMatterBean) {
        // Sends the same PublicMatterBean shape as addPublicMatter; only the endpoint and the view
        // that is told differ.
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).updatePublicMatter(publicMatterBean), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                findView(FourPlusTwoContact.UpdatePublicMatterView.class).updatePublicMatterSuc();
            }
            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.UpdatePublicMatterView.class).updatePublicMatterFail(msg);
            }
        });
    }

    @Override
    public void getPublicMatterList(String importantMatterId){
        // The lone id is wrapped in a one-key map and turned into a request body by createBody,
        // rather than passed as a bare argument the way deletePublicMatter passes its id.
        Map<String, String> map = new HashMap<>();
        map.put("importantMatterId", importantMatterId);
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).getPublicMatterList(createBody(map)), new HttpSubscriber2<PublicMatterListBean>() {
            @Override
            public void onSuccess(PublicMatterListBean publicMatterListBean) {
                findView(FourPlusTwoContact.PublicMatterListView.class).getPublicMatterListSuc(publicMatterListBean);
            }
            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.PublicMatterListView.class).getPublicMatterListFail(msg);
            }
        });
    }

    @Override
    public void deletePublicMatter(String publicMatterId , final int position) {
        // position is never sent to the server. It only travels with the callback, so
        // deletePublicMatterSuc receives the row index the caller asked to delete.
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).deletePublicMatter(publicMatterId), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                findView(FourPlusTwoContact.PublicMatterDeleteView.class).deletePublicMatterSuc(position);
            }
            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.PublicMatterDeleteView.class).deletePublicMatterFail(msg);
            }
        });
    }

    @Override
    public void getPublicMatterDetail(String id) {
        Map<String, String> map = new HashMap<>();
        // The detail lookup uses the key "id", unlike the list call, which sends
        // "importantMatterId".
        map.put("id", id);
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).getPublicMatterDetail(createBody(map)), new HttpSubscriber2<PublicMatterDetailBean>() {
            @Override
            public void onSuccess(PublicMatterDetailBean publicMatterDetailBean) {
                findView(FourPlusTwoContact.PublicMatterDetailView.class).getPublicMatterDetailSuc(publicMatterDetailBean);
            }
            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.PublicMatterDetailView.class).getPublicMatterDetailFail(msg);
            }
        });
    }

    @Override
    public void addAdvice(final String busId, final String publicMatterId, String adviceContext) {
        // Object values are needed because originType is put as an Integer next to the String
        // fields.
        Map<String, Object> map = new HashMap<>();
        map.put("publicMatterId", publicMatterId);
        map.put("adviceContext", adviceContext);
        // busId is left out of the body entirely when it is null or empty, since TextUtils.isEmpty
        // treats both as empty.
        if(!TextUtils.isEmpty(busId)){
            map.put("busId", busId);
        }
        // originType is a fixed code sent with every advice, whatever the arguments.
        map.put("originType", 201742);
        // The reply is typed as PublicMatterDetailBean, but only its arrival is used; addAdviceSuc
        // receives no data.
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).addAdvice(createBody(map)), new HttpSubscriber2<PublicMatterDetailBean>() {
            @Override
            public void onSuccess(PublicMatterDetailBean publicMatterDetailBean) {
                findView(FourPlusTwoContact.AdviceView.class).addAdviceSuc();
            }
            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.AdviceView.class).addAdviceFail(msg);
            }
        });
    }

    @Override
    public void lookPublicMatter(String publicMatterId) {
        Map<String, String> map = new HashMap<>();
        map.put("publicMatterId", publicMatterId);
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).lookPublicMatter(createBody(map)), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }
        });
    }

    @Override
    public void lookPublicMatterList(String publicMatterId) {
        Map<String, String> map = new HashMap<>();
        map.put("publicMatterId", publicMatterId);
        // Sends the same publicMatterId body shape as lookPublicMatter, but expects a list of
        // LookPublicMatterBean back and forwards it unchanged.
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).lookPublicMatterList(createBody(map)), new HttpSubscriber2<List<LookPublicMatterBean>>() {
            @Override
            public void onSuccess(List<LookPublicMatterBean> lookPublicMatterBeans) {
                findView(FourPlusTwoContact.LookPublicMatterListView.class).lookPublicMatterListSuc(lookPublicMatterBeans);
            }

            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.LookPublicMatterListView.class).lookPublicMatterListFail(msg);
            }
        });
    }

    @Override
    public void saveMeetingDiscuss(MeetingDiscussBean meetingDiscussBean) {
        // The reply is declared as a list of LookPublicMatterBean but is not read;
        // saveMeetingDiscussSuc takes no arguments.
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).saveMeetingDiscuss(meetingDiscussBean), new HttpSubscriber2<List<LookPublicMatterBean>>() {
            @Override
            public void onSuccess(List<LookPublicMatterBean> lookPublicMatterBeans) {
                findView(FourPlusTwoContact.SaveMeetingDiscussView.class).saveMeetingDiscussSuc();
            }

            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.SaveMeetingDiscussView.class).saveMeetingDiscussFail(msg);
            }
        });
    }

    @Override
    public void getMeetingDiscuss(String busId) {
        // busId is passed straight to the service method, not wrapped with createBody.
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).getMeetingDiscuss(busId), new HttpSubscriber2<MeetingDiscussBean>() {
            @Override
            public void onSuccess(MeetingDiscussBean meetingDiscussBean) {
                findView(FourPlusTwoContact.MeetingDiscussView.class).getMeetingDiscussSuc(meetingDiscussBean);
            }

            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.MeetingDiscussView.class).getMeetingDiscussFail(msg);
            }
        });
    }

    @Override
    public void deleteMeetingDiscuss(String id) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).deleteMeetingDiscuss(id), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                findView(FourPlusTwoContact.ImportantMatterDeleteView.class).deleteImportantMatterSuc();
            }
            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.ImportantMatterDeleteView.class).deleteImportantMatterFail(msg);
            }
        });
    }

    @Override
    public void getMeetingDiscussList(String areaId, final int meetingType) {
        // meetingType is sent with areaId and echoed to getMeetingDiscussListSuc, so the view can
        // tell which type a returned list belongs to.
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).getMeetingDiscussList(areaId,meetingType), new HttpSubscriber2<List<MeetingDiscussListBean>>() {
            @Override
            public void onSuccess(List<MeetingDiscussListBean> meetingDiscussListBean) {
                findView(FourPlusTwoContact.MeetingDiscussListView.class).getMeetingDiscussListSuc(meetingDiscussListBean
                ,meetingType);
            }
            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.MeetingDiscussListView.class).getMeetingDiscussListFail(msg);
            }
        });
    }

    @Override
    public void saveVaUaMeeting(String dictKeyCode, String dictKeyValue, int type) {
        // type is converted with String.valueOf here, while getVaUaMeeting and deleteVaUaMeeting
        // pass it to the service as an int.
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).saveVaUaMeeting(
                dictKeyCode,dictKeyValue,String.valueOf(type)), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                findView(FourPlusTwoContact.DeleteVaUaMeetingView.class).deleteVaUaMeetingSuc();
            }

            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.DeleteVaUaMeetingView.class).deleteVaUaMeetingFail(msg);
            }
        });
    }

    @Override
    public void getVaUaMeeting(String dictKeyCode, final int type) {
        // type travels back with the list so the view knows which type the entries answer, as
        // meetingType does in getMeetingDiscussList.
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class
        ).getVaUaMeeting(dictKeyCode,type), new HttpSubscriber2<List<VaUaMeetingBean>>() {
            @Override
            public void onSuccess(List<VaUaMeetingBean> meetingBeans) {
                findView(FourPlusTwoContact.VaUaMeetingView.class).getVaUaMeetingSuc(meetingBeans,type);
            }

            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.VaUaMeetingView.class).getVaUaMeetingFail(msg);
            }
        });
    }

    @Override
    public void deleteVaUaMeeting(String dictKeyCode, String dictKeyValue, int type) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).deleteVaUaMeeting(
                dictKeyCode,dictKeyValue,type), new HttpSubscriber2<List<VaUaMeetingBean>>() {
            @Override
            public void onSuccess(List<VaUaMeetingBean> meetingBeans) {
                findView(FourPlusTwoContact.DeleteMeetingDiscussView.class).deleteMeetingDiscussSuc();
            }
            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.DeleteMeetingDiscussView.class).deleteMeetingDiscussFail(msg);
            }
        });
    }

    @Override
    public void ucInfoArea(UcInfoAreaParams ucInfoAreaParams) {
        // The params object is sent as given, and the returned area list is forwarded whole to
        // FourPlusTwoView.
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).UcInfoArea(
                ucInfoAreaParams), new HttpSubscriber2<List<UcInfoAreaBean>>() {
            @Override
            public void onSuccess(List<UcInfoAreaBean> ucInfoAreaBeans) {
                findView(FourPlusTwoContact.FourPlusTwoView.class).ucInfoAreaSuc(ucInfoAreaBeans);
            }

            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.FourPlusTwoView.class).ucInfoAreaFail(msg);
            }
        });
    }

    @Override
    public void getImportantMatterStatistics(String areaId, String startTime, String endTime, final boolean isSelf) {
        // All three keys are always put, even when a value is null. HashMap accepts null values,
        // so how such a key appears in the body depends on createBody.
        Map<String, String> map = new HashMap<>();
        map.put("areaId",areaId);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).getImportantMatterStatsistics(
                createBody(map)), new HttpSubscriber2<FourPlusTwoStatisticsBean>() {
            @Override
            public void onSuccess(FourPlusTwoStatisticsBean bean) {
                // isSelf is not sent to the server. It only rides along with the callback, so the
                // view knows which request the statistics answer.
                findView(FourPlusTwoContact.ImportantMatterStatisticsView.class).getImportantMatterStatisticsSuc(bean,
                        isSelf);
            }
            @Override
            public void onFail(String msg) {
                findView(FourPlusTwoContact.ImportantMatterStatisticsView.class).getImportantMatterStatisticsFail(msg);
            }
        });
    }
}
