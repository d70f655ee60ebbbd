/*
 * Loads the contact lists a share selection screen shows and sends the chosen payload to one or
 * many targets as IM messages. getRecentContact and queryPartList fetch recent sessions and the
 * unit's members merged with IM friends, and cache them in recentContacts and contacts. search
 * then filters those caches locally, and each half of search does nothing until its load has run.
 * Member lists and search results are sorted by pinyin and split into runs, each headed by a
 * ContactsLetter row. The share methods read whichever payload the hosting ShareSelectionActivity
 * holds, build a matching attachment or component call for each target, then close the screen.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.MemberRequestBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.chat.CardBean;
import com.app.jianguyu.jiangxidangjian.bean.cricle.CircleShareBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.FileInfoBean;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjian.bean.share.ActivityShareBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.MemberBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.ShareSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact.ShareContact;
import com.app.jianguyu.jiangxidangjian.cc.chat.event.PersonalCardEvent;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.SessionHelper;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CardAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CustomAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.FileAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.NewsShareAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.PicShareAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.VideoShareAttachment;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.event.NamedFlag;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.util.PingYinUtil;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

/**
 * The presenter expects context to be the activity hosting the share, since several paths cast it
 * to BaseActivity or ShareSelectionActivity; results reach the bound view only through its
 * callbacks.
 */
public class SharePresenter extends BasePresenter<ShareContact.View> implements ShareContact.Presenter {

    /**
     * Copy of the last recent-contact query; it stays null until getRecentContact's callback runs,
     * and search skips recent contacts while it is null.
     */
    private List<RecentContact> recentContacts;
    /**
     * Pinyin-sorted members and friend entries without letter headers, set by queryPartList;
     * search filters this list and rebuilds the headers itself.
     */
    List<MultiItemEntity> contacts;

    /**
     * Header row placed before each run of contacts that share a first pinyin letter; it carries
     * only that uppercase letter.
     */
    public static class ContactsLetter implements MultiItemEntity {
        private String letter;

        public ContactsLetter(String letter) {
            this.letter = letter;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        /**
         * Item type 1 lets the list adapter tell header rows apart from contact rows.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }

    @Override
    public void getRecentContact() {
        NIMClient.getService(MsgService.class)
                // 获取最近联系人列表
                .queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                // Each callback replaces the cache with a fresh list, and a null result leaves it
                // empty rather than null, so later searches still run and simply find nothing.
                recentContacts = new ArrayList<>();
                if(result != null)
                    recentContacts.addAll(result);
                // The view gets the raw result, which can be null even when the cache is an empty
                // list.
                view.getRecentContactSuc(result);
            }
        });
    }

    @Override
    public void queryTeamList() {
        NIMClient.getService(TeamService.class).queryTeamList()
                .setCallback(new RequestCallback<List<Team>>() {
                    @Override
                    public void onSuccess(List<Team> param) {
                        // Only success reaches the view; on failure or exception the view receives
                        // no callback.
                        view.getTeamsSuc(param);
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    @Override
    public void queryPartList() {
        // Asks for the members of the session's current unit, with party members included.
        MemberRequestBean requestBean = new MemberRequestBean();
        requestBean.setUnitId(BeiPingSession.getInstance().getUnitId());
        requestBean.setIncludePartyMember(true);
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class).getMembers(createBody(requestBean)), new HttpSubscriber2<List<MemberBean>>() {
            @Override
            public void onSuccess(List<MemberBean> result) {
                // Merging, sorting and grouping happen in a second observable, which starts only
                // once the member list has arrived.
                subscribeOn(Observable.create(emitter -> {
                    // Friend accounts that match a member id are skipped, so each person appears
                    // once. The remaining accounts become friend-only entries that hold just the
                    // account id. The check scans every member for each friend.
                    List<String> list = NIMClient.getService(FriendService.class).getFriendAccounts();
                    List<MultiItemEntity> friendlist = new ArrayList<>();
                    if(list != null && list.size() >0){
                        for(String chatid : list){
                            boolean isFriend = false;
                            for(MemberBean bean:result){
                                if(bean.getId().equals(chatid)){
                                    isFriend = true;
                                    break;
                                }
                            }
                            if(!isFriend)
                                friendlist.add(new MultiItemResult(2,chatid));
                        }
                    }
                    // Members are appended after the friend entries, and the sort below sets the
                    // final order.
                    friendlist.addAll(result);
                    // The comparator computes pinyin through getPinYin, which also stores it on
                    // each entry. The grouping loop reads those stored values through
                    // getPinYinByTag, so it has to run after this sort.
                    Collections.sort(friendlist, (o1, o2) -> {
                        return getPinYin(o1).compareTo(getPinYin(o2));
                    });

                    // The list is cached before headers are added, so search can filter plain
                    // entries.
                    contacts = friendlist;
                    //处理分组字母
                    List<MultiItemEntity> members = new ArrayList<>();
                    // itemGroupName holds the letter of the current run, and a header is added
                    // whenever an entry's first letter differs from it. For pinyins li, liu and
                    // wang this yields L, li, liu, W, wang.
                    String itemGroupName = null;
                    for(MultiItemEntity bean : friendlist) {
                        // Entries whose stored pinyin is empty are left out of the grouped list
                        // but stay in contacts. getPinYin stores nothing for a member with an
                        // empty user name.
                        if(TextUtils.isEmpty(getPinYinByTag(bean)))
                            continue;
                        String pinyin = getPinYinByTag(bean).substring(0,1).toUpperCase();
                        if(itemGroupName == null || !itemGroupName.equals(pinyin)) {
                            members.add(new ContactsLetter(pinyin));
                            itemGroupName = pinyin;
                        }
                        members.add(bean);
                    }
                    emitter.onNext(members);
                }), new Subscriber<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> list) {
                        view.getPartMembersSuc(list);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
            }

            @Override
            public void onFail(Throwable e) {
                // A failed member request is reported to the view as a failure.
                view.getPartMembersFailure();
            }
        });
    }

    /**
     * Computes the sort key and caches it on the entry. Members use the pinyin of getUserName,
     * stored with setPinYin; friend entries use the pinyin of their IM display name, stored as the
     * tag. Null, an empty user name or any other item type returns a single space, which sorts
     * before letters and is not stored.
     */
    final String getPinYin(MultiItemEntity bean) {
        if(bean == null)
            return " ";
        if(bean instanceof MemberBean) {
            MemberBean member = (MemberBean) bean;
            if(TextUtils.isEmpty(member.getUserName()))
                return " ";
            String pinyin = PingYinUtil.getPingYin(member.getUserName());
            member.setPinYin(pinyin);
            return pinyin;
        }

        if(bean instanceof MultiItemResult) {
            MultiItemResult member = (MultiItemResult) bean;
            // Friend entries get their tag from the display name's pinyin, which is also
            // returned as their sort key.
            String pinyin = PingYinUtil.getPingYin(UserInfoHelper.getUserDisplayName((String) member.getData()));
            member.setTag(pinyin);
            return pinyin;
        }

        return " ";
    }

    /**
     * Reads the value getPinYin cached, without recomputing it. For an entry getPinYin has not
     * stored anything on, it returns whatever the field already held.
     */
    final String getPinYinByTag(MultiItemEntity bean) {
        if(bean == null)
            return " ";
        if(bean instanceof MemberBean) {
            return ((MemberBean) bean).getPinYin();
        }

        if(bean instanceof MultiItemResult) {
            return (String) ((MultiItemResult) bean).getTag();
        }

        return " ";
    }

    /**
     * Gives the name that search matches on. Members use getName, which differs from the
     * getUserName used for pinyin, and friend entries use their IM user name. Null or any other
     * type gives a single space.
     */
    private String getContactName(MultiItemEntity bean) {
        if(bean == null)
            return " ";
        if(bean instanceof MemberBean) {
            return ((MemberBean) bean).getName();
        }

        if(bean instanceof MultiItemResult) {
            return UserInfoHelper.getUserName((String) ((MultiItemResult) bean).getData());
        }
        return " ";
    }

    /**
     * Single-target share. The id is lowercased first, team ids included (ABC becomes abc), then
     * the payload is sent and the matching chat session is opened.
     */
    @Override
    public void share(String id, boolean isTeam) {
        share(id.toLowerCase(),true,isTeam);
    }

    /**
     * targets and isTeam are parallel lists, where isTeam.get(i) says whether targets.get(i) is a
     * team, so isTeam needs at least as many entries as targets. Each target is sent the payload,
     * but no session is opened.
     */
    @Override
    public void share(List<String> targets, List<Boolean> isTeam) {

        for (int i=0;i<targets.size();i++) {
            String target = targets.get(i);
            if (isTeam.get(i)) {
                share(target, false,true);
            }else {
                share(target,false,false);
            }
        }
        // The toast and the friend flag are posted once after the loop, even if every target was a
        // team. The toast does not wait for the sends to complete.
        ToastUtils.showToast(context,"分享成功");
        EventBus.getDefault().post(new NamedFlag("friend",true));
        ((BaseActivity) getContext()).oldFinish();
    }

    /**
     * Sends one payload to one target, but only when context is a ShareSelectionActivity; with any
     * other context nothing happens. The first non-null payload in the order news, card, file,
     * circle, learning, activity is the one used.
     */
    private void share(String target, boolean singleTarget,boolean isTeam) {
        if (context instanceof ShareSelectionActivity) {

            ShareSelectionActivity shareSelectionActivity = (ShareSelectionActivity) this.context;
            if (shareSelectionActivity.getRsNews() != null) {
                shareNews(target, shareSelectionActivity.getRsNews(),isTeam);
            } else if (shareSelectionActivity.getCard() != null) {
                // A card is not sent as a message here. shareCard posts it as an event and closes
                // the screen, and the return skips the session opening below.
                shareCard(target,shareSelectionActivity.getCard());
                return;
            } else if (shareSelectionActivity.getFileInfo() != null) {
                shareFile(target,shareSelectionActivity.getFileInfo(),isTeam);
            } else if (shareSelectionActivity.getCircleShare() != null){
                shareCircle(target,shareSelectionActivity.getCircleShare(),isTeam);
            }else if (shareSelectionActivity.getLearn() != null){
                shareLearn(target,shareSelectionActivity.getLearn(),isTeam);
            }else if (shareSelectionActivity.getActivityShare() != null){
                shareActivity(target,shareSelectionActivity.getActivityShare(),isTeam);
            }
            // For a single target, the sharing flag is set and the team or one-to-one chat is
            // opened. The posted flag names which kind of chat it was.
            if (singleTarget) {
                NimUIKit.setIsShareing(true);
                if(isTeam){
                    SessionHelper.startTeamSession(context,target);
                    EventBus.getDefault().post(new NamedFlag("team",true));
                }
                else {
                    SessionHelper.startP2PSession(context,target);
                    EventBus.getDefault().post(new NamedFlag("friend",true));
                }
                ((BaseActivity)getContext()).oldFinish();
            }
        }
    }

    /**
     * Activity shares are not built here. They go through CC to the ComponentChat component's
     * shareActivity action, which receives the payload, the target id and the team flag as
     * parameters.
     */
    private void shareActivity(String target, ActivityShareBean activityShare,boolean isTeam) {

        CC.obtainBuilder("ComponentChat").setActionName("shareActivity")
                .addParam("activity",activityShare)
                .addParam("id",target)
                .addParam("isTeam",isTeam)
                .setContext(context)
                .build().call();
    }

    /**
     * Learning items of item type 2 are shared as video, with the video path or null when it is
     * empty. Every other type is shared as a study item with the first picture path, if any. A
     * fixed "0" goes where shareNews passes the catalog id.
     */
    private void shareLearn(String target, LearningListBean circleShare,boolean isTeam) {
        String imageUrl = null;
        String vedioUrl = null;
        if (circleShare.getItemType() != 2) {
            if (!ContextUtils.isEmpty(circleShare.getPicPath()))
                imageUrl = circleShare.getPicPath().get(0);
        } else {
            vedioUrl = TextUtils.isEmpty(circleShare.getVideoPath())?null:circleShare.getVideoPath();
        }
        NewsShareAttachment attachment = NewsShareAttachment.createAttachment(circleShare.getTitle()
                , circleShare.getItemType() == 2?"video":"study", imageUrl, vedioUrl,"0"
                ,circleShare.getId());
        // The message goes to a team or one-to-one session, and the third argument is its text
        // content.
        IMMessage message = MessageBuilder.createCustomMessage(target, isTeam?SessionTypeEnum.Team:SessionTypeEnum.P2P, "学习教育", attachment);
        // Passing false sends it as a new message rather than as a resend.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    private void shareCircle(String target, CircleShareBean circleShare,boolean isTeam) {
        CustomAttachment attachment;
        // Type 1 becomes a video attachment with a thumbnail, and every other type is treated as a
        // picture; the text content follows the same split.
        if(circleShare.getType() == 1)
            attachment = VideoShareAttachment.createAttchment(circleShare.getUrl(),circleShare.getThumbUrl(),circleShare.getWidth(),circleShare.getHeight());
        else
            attachment = PicShareAttachment.createAttchment(circleShare.getUrl(),circleShare.getWidth(),circleShare.getHeight());
        IMMessage message = MessageBuilder.createCustomMessage(target, isTeam?SessionTypeEnum.Team:SessionTypeEnum.P2P, circleShare.getType() == 1 ? "视频" : "图片", attachment);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    private void shareFile(String target, FileInfoBean fileInfo,boolean isTeam) {
        FileAttachment attachment = FileAttachment.createAttchment(fileInfo.getFileName(),fileInfo.getFileSize(),fileInfo.getFileType(),fileInfo.getFileUrl(),fileInfo.getDocId());
        IMMessage message = MessageBuilder.createCustomMessage(target, isTeam?SessionTypeEnum.Team:SessionTypeEnum.P2P, "文库文档", attachment);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    private void shareNews(String target, BpRsNews rsNews,boolean isTeam) {
        // Only the first entry of a comma-separated URL list is used as the image, so a.jpg,b.jpg
        // gives a.jpg. An empty URL gives null.
        String mImageUrl = TextUtils.isEmpty(rsNews.getUrl())?null:rsNews.getUrl().split(",")[0];
        // The expression reduces to itemType == 1. Video items send mediaPath with type video, and
        // the others send path with an empty type.
        boolean isVideo = true?rsNews.getItemType() == 1:false;
        NewsShareAttachment attachment = NewsShareAttachment.createAttachment(rsNews.getTitle()
                ,isVideo?"video":""
                ,mImageUrl, isVideo?rsNews.mediaPath:rsNews.path,rsNews.getCatalogId(),rsNews.getContentId());
        IMMessage message = MessageBuilder.createCustomMessage(target, isTeam?SessionTypeEnum.Team:SessionTypeEnum.P2P, "新闻资讯", attachment);
        NIMClient.getService(MsgService.class).sendMessage(message, false);

    }

    private void shareCard(String target,CardBean card) {
        // The card takes the target account as its first value, and its name falls back to that
        // account's IM user name when the card has none. It is posted as a PersonalCardEvent
        // instead of being sent here, and then the hosting screen is closed if there is one.
        CardAttachment attachment = CardAttachment.createAttchment(target
                , TextUtils.isEmpty(card.getName())?UserInfoHelper.getUserName(target):card.getName()
                , card.getContent());
        EventBus.getDefault().post(new PersonalCardEvent(attachment));
        if (context != null) {
            context.finish();
        }
    }

    /**
     * Filters the two caches locally with a case-sensitive substring test. Each half reports on
     * its own, so the view can get searchEmpty from one half and a result from the other.
     */
    @Override
    public void search(String searchKey) {
        if(recentContacts != null) {
            subscribeOn(Observable.create(emitter -> {
                List<RecentContact> recentContetactSearch = new ArrayList<>();
                for (RecentContact recentContact : recentContacts) {
                    // Recent contacts match on the title name resolved for their session type.
                    String name = UserInfoHelper.getUserTitleName(recentContact.getContactId(), recentContact.getSessionType());
                    if(!TextUtils.isEmpty(name)&&name.contains(searchKey))
                        recentContetactSearch.add(recentContact);
                }
                emitter.onNext(recentContetactSearch);
                emitter.onCompleted();

            }),new Subscriber<List<RecentContact>>() {
                @Override
                public void onNext(List<RecentContact> recentContacts) {
                    if(recentContacts != null&&recentContacts.size() != 0)
                        view.searchRecentContactSuc(recentContacts); //搜索最近联系人结果
                    else
                        view.searchEmpty();
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable error) {

                }
            });
        }
        if(contacts != null) {
            subscribeOn(Observable.create(new Observable.OnSubscribe<List<MultiItemEntity>>() {
                @Override
                public void call(Subscriber<? super List<MultiItemEntity>> emitter) {
                    List<MultiItemEntity> resultFriendsSearch = new ArrayList<>();
                    // contacts is already pinyin-sorted, so the filtered entries keep that order
                    // and the grouping below still forms contiguous letter runs.
                    for (MultiItemEntity bean : contacts) {
                        String name = getContactName(bean);
                        if (name != null && name.contains(searchKey))
                            resultFriendsSearch.add(bean);
                    }

                    //处理分组字母
                    List<MultiItemEntity> members = new ArrayList<>();
                    String itemGroupName = null;
                    // Uses the same letter grouping as queryPartList, relying on the pinyin stored
                    // during its sort.
                    for(MultiItemEntity bean : resultFriendsSearch) {
                        if(TextUtils.isEmpty(getPinYinByTag(bean)))
                            continue;
                        String pinyin = getPinYinByTag(bean).substring(0,1).toUpperCase();
                        if(itemGroupName == null || !itemGroupName.equals(pinyin)) {
                            members.add(new ContactsLetter(pinyin));
                            itemGroupName = pinyin;
                        }
                        members.add(bean);
                    }
                    emitter.onNext(members);
                    emitter.onCompleted();
                }
            }), new Subscriber<List<MultiItemEntity>>() {
                @Override
                public void onNext(List<MultiItemEntity> multiItemEntities) {
                    if(multiItemEntities != null &&multiItemEntities.size() != 0)
                        view.searchPartMemberSuc(multiItemEntities);
                    else
                        view.searchEmpty();
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable error) {

                }
            });
        }

    }
}
