/*
 * Backs the share-target picker: it loads recent sessions and teams from the NIM SDK, and it
 * builds a contact list from the unit user list plus NIM friends, sorted by pinyin and split by
 * letter headers. search filters both loaded lists by a key. When targets are chosen, share reads
 * which payload the hosting ShareSelectionActivity holds and sends it to each target. Depending on
 * the payload it sends a NIM custom message, posts an event or calls a component. It may then open
 * the session and close the screen. search only filters lists that getRecentContact and
 * queryPartList have already filled, so those calls must run first.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.chat.CardBean;
import com.app.jianguyu.jiangxidangjian.bean.share.ActivityShareBean;
import com.app.jianguyu.jiangxidangjian.event.NamedFlag;
import com.app.jianguyu.jiangxidangjianOld.event.CardShareEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.contacts.Contact;
import com.app.jianguyu.jiangxidangjian.bean.cricle.CircleShareBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.FileInfoBean;
import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.nim.session.SessionHelper;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CardAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CustomAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.FileAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.NewsShareAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.PicShareAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.VideoShareAttachment;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.ShareSelectionActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.constact.RecentTeamContact;
import com.app.jianguyu.jiangxidangjianOld.util.PinyinUtils;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ContextUtils;
import com.netease.nim.uikit.api.NimUIKit;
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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class SharePresenter extends BasePresenter<RecentTeamContact.RecentTeamView> {

    /**
     * Non-null copy of the SDK's recent sessions once getRecentContact's callback has run; while
     * it is null, search skips the recent-session filter entirely.
     */
    private List<RecentContact> recentContacts;
    /**
     * Sorted merge of unit contacts and extra friends, without section headers; search filters
     * this list and rebuilds the headers itself.
     */
    private List<MultiItemEntity> contacts;

    /**
     * The list is rebuilt on every callback whatever the result code, so a failed query leaves an
     * empty list rather than stale data.
     */
    public void getRecentContact() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                recentContacts = new ArrayList<>();
                if (recents != null)
                    recentContacts.addAll(recents);

                // The view gets the SDK list exactly as returned, which may be null, while the
                // field keeps the non-null copy.
                view.showRecentContacts(recents);
            }
        });
    }

    /**
     * Only a successful query reaches the view; failures and exceptions leave the team list as it
     * was.
     */
    public void queryTeamList() {
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallback<List<Team>>() {


            @Override
            public void onSuccess(List<Team> param) {

                view.showTeams(param);
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * Fetches the unit's users with the session phone and token, then merges NIM friends into
     * them, sorts and groups them in a second subscription; a failed fetch clears the recent list
     * in the view instead.
     */
    public void queryPartList() {
        String phone = UserSessionManager.getInstance().getUserPhone();
        String token = UserSessionManager.getInstance().getToken();
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getUnitUserList(phone, token), new HttpSubscriber<List<Contact>>(context, "datamap") {

            @Override
            public void onSuccess(List<Contact> result) {
                handleContacts(result);
            }

            public void handleContacts(List<Contact> result) {
                subscribeOn(Observable.create(new Observable.OnSubscribe<List<MultiItemEntity>>() {
                    @Override
                    public void call(Subscriber<? super List<MultiItemEntity>> emitter) {
                        // A friend whose account equals any contact's user_id is skipped, so each
                        // person appears once; e.g. friends [a, b] with unit user ids [b] add only
                        // a as a friend item, and b then comes from the unit list.
                        List<String> friends = NIMClient.getService(FriendService.class).getFriendAccounts();
                        List<MultiItemEntity> entities = new ArrayList<>();
                        if (friends != null && friends.size() > 0) {
                            // friends that are already in the unit list are not added twice
                            out:
                            for (String str : friends) {
                                for (Contact contact : result) {
                                    if (contact.getUser_id().equals(str))
                                        continue out;

                                }
                                // Friend-only entries are item type 2 and carry the account string
                                // as their data.
                                entities.add(new MultiItemResult(2, str));
                            }
                        }
                        entities.addAll(result);
                        // Besides ordering, getPinYin stores each entity's pinyin on the contact
                        // or in the friend's tag, and the grouping loop below reads those stored
                        // values, so sorting must come before grouping.
                        Collections.sort(entities, new Comparator<MultiItemEntity>() {
                            @Override
                            public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                                return getPinYin(o1).compareTo(getPinYin(o2));
                            }
                        });
                        // The header-free list is kept for search before headers are inserted.
                        SharePresenter.this.contacts = entities;
                        // insert a letter header before each group of the sorted list
                        List<MultiItemEntity> items = new ArrayList<>();
                        String currentSegment = null;
                        for (MultiItemEntity entity : entities) {
                            // Entities with no stored pinyin stay in contacts but are left out of
                            // the displayed list.
                            if (TextUtils.isEmpty(getPinYinByTag(entity)))
                                continue;
                            // The header letter is the upper-cased first character of the pinyin;
                            // a new header starts whenever it differs from the previous one, so
                            // sorted pinyin anna, bai, bo gives A, anna, B, bai, bo.
                            String tag = getPinYinByTag(entity).substring(0, 1).toUpperCase();
                            if (currentSegment == null || !currentSegment.equals(tag)) {
                                items.add(new SectionHeader(tag));
                                currentSegment = tag;
                            }
                            items.add(entity);
                        }
                        emitter.onNext(items);
                    }

                }), new Subscriber<List<MultiItemEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<MultiItemEntity> items) {
                        handleGrouped(items);
                    }

                    public void handleGrouped(List<MultiItemEntity> items) {
                        view.showFriendItems(items);
                    }
                });

            }

            @Override
            public void onFail(Throwable t) {
                // On a failed unit-list request the view is told to clear the recent list; no
                // contact items are shown.
                view.clearRecent();
            }
        });
    }

    /**
     * Converts the entity's name to pinyin and caches it on the entity, so getPinYinByTag can read
     * it later without converting again; null entities, unknown types and contacts without a name
     * give a single space.
     */
    private String getPinYin(MultiItemEntity entity) {
        if (entity == null)
            return " ";
        if (entity instanceof Contact) {
            Contact contact = (Contact) entity;
            if (!TextUtils.isEmpty(contact.getUser_name())) {
                String tpinyin = PinyinUtils.getPinyin(contact.getUser_name());
                contact.setPinyin(tpinyin);
                return tpinyin;
            } else
                return " ";
        } else if (entity instanceof MultiItemResult) {
            MultiItemResult result = (MultiItemResult) entity;
            // A friend's pinyin comes from its NIM display name, looked up by the account stored
            // as its data, and is cached in the item's tag.
            String tpinyin = PinyinUtils.getPinyin(UserInfoHelper.getUserDisplayName((String) result.getData()));
            result.setTag(tpinyin);
            return tpinyin;
        }
        return " ";
    }

    /**
     * Reads only the values cached by getPinYin and does no conversion, so it gives useful results
     * only after the list has been sorted.
     */
    private String getPinYinByTag(MultiItemEntity entity) {
        if (entity == null)
            return " ";
        if (entity instanceof Contact)
            return ((Contact) entity).getPinyin();
        else if (entity instanceof MultiItemResult) {
            return (String) ((MultiItemResult) entity).getTag();
        }
        return " ";
    }

    /**
     * Name matched by search: the unit contact's user name, or the NIM user name for a friend
     * account.
     */
    private String getContactName(MultiItemEntity entity) {
        if (entity == null)
            return " ";
        if (entity instanceof Contact)
            return ((Contact) entity).getUser_name();
        else if (entity instanceof MultiItemResult) {
            return UserInfoHelper.getUserName((String) ((MultiItemResult) entity).getData());
        }
        return " ";
    }

    /**
     * Single-target share: the id is lower-cased and isFinish is true, so after sending, the
     * session opens and the screen closes.
     */
    public void share(String id, boolean isTeam) {
        share(id.toLowerCase(), true, isTeam);

    }

    /**
     * Multi-target share: flags is matched to id by index, true meaning team, so it must hold at
     * least as many entries as id. Each target is sent without opening a session, and the screen
     * is finished once after the loop.
     */
    public void share(List<String> id, List<Boolean> flags) {
        int i = 0;
        for (String item : id) {
            if (flags.get(i++))
                share(item, false, true);
            else
                share(item, false, false);
        }
        ToastUtils.show(context, "分享成功");
        // The "friend" flag is posted even when some targets were teams.
        EventBus.getDefault().post(new NamedFlag("friend", true));
        ((BaseActivity) getContext()).oldFinish();
    }

    /**
     * Does nothing unless the context is a ShareSelectionActivity. The payload getters are checked
     * in a fixed order and the first non-null payload is the one shared.
     */
    private void share(String id, boolean isFinish, boolean isTeam) {
        if (!(context instanceof ShareSelectionActivity))
            return;
        ShareSelectionActivity ac = (ShareSelectionActivity) context;
        if (ac.getRsNews() != null) {
            shareNews(id, ac.getRsNews(), isTeam);
        } else if (ac.getCard() != null) {
            shareCard(id, ac.getCard());
            // The card path returns before the isFinish block because shareCard closes the context
            // itself.
            return;
        } else if (ac.getFileInfo() != null)
            shareFile(id, ac.getFileInfo(), isTeam);
        else if (ac.getCircleShare() != null)
            shareCircle(id, ac.getCircleShare(), isTeam);
        else if (ac.getLearn() != null)
            shareLearn(id, ac.getLearn(), isTeam);
        else if (ac.getActivityShare() != null)
            shareActivity(id, ac.getActivityShare(), isTeam);
        // Only single-target shares reach this block: it marks the UIKit as sharing, opens the
        // target's session, posts a flag named after the session type and finishes the screen.
        if (isFinish) {
            NimUIKit.setIsShareing(true);
            if (isTeam) {
                SessionHelper.startTeamSession(context, id);
                EventBus.getDefault().post(new NamedFlag("team", true));
            } else {
                SessionHelper.startP2PSession(context, id);
                EventBus.getDefault().post(new NamedFlag("friend", true));
            }

            ((BaseActivity) getContext()).oldFinish();
        }
    }

    /**
     * Type 1 is shared as a video attachment with a thumbnail; any other type becomes a picture
     * attachment. The same check picks the message text.
     */
    private void shareCircle(String id, CircleShareBean circleShare, boolean isTeam) {
        CustomAttachment attachment;
        if (circleShare.getType() == 1)
            attachment = VideoShareAttachment.createAttchment(circleShare.getUrl(), circleShare.getThumbUrl(), circleShare.getWidth(), circleShare.getHeight());
        else
            attachment = PicShareAttachment.createAttchment(circleShare.getUrl(), circleShare.getWidth(), circleShare.getHeight());
        IMMessage message = MessageBuilder.createCustomMessage(id, isTeam ? SessionTypeEnum.Team : SessionTypeEnum.P2P, circleShare.getType() == 1 ? "视频" : "图片", attachment);
        // The false argument sends it as a new message rather than a resend.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    private void shareFile(String id, FileInfoBean fileInfo, boolean isTeam) {
        FileAttachment fileAttachment = FileAttachment.createAttchment(fileInfo.getFileName(), fileInfo.getFileSize(), fileInfo.getFileType(), fileInfo.getFileUrl(), fileInfo.getDocId());
        IMMessage message = MessageBuilder.createCustomMessage(id, isTeam ? SessionTypeEnum.Team : SessionTypeEnum.P2P, "文库文档", fileAttachment);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /**
     * Only the first comma-separated image is used, e.g. "a.jpg,b.jpg" gives "a.jpg"; item type 1
     * is marked "video" and any other type gets an empty type string.
     */
    private void shareNews(String id, RsNews rsNews, boolean isTeam) {
        String img = null;
        if (!TextUtils.isEmpty(rsNews.getImgs()))
            img = rsNews.getImgs().split(",")[0];
        NewsShareAttachment attachment = NewsShareAttachment.createAttachment(rsNews.getTitle(), rsNews.getItemType() == 1 ? "video" : "",
                img, rsNews.getVideo(), String.valueOf(rsNews.getChannelId()), String.valueOf(rsNews.getId()));
        IMMessage message = MessageBuilder.createCustomMessage(id, isTeam ? SessionTypeEnum.Team : SessionTypeEnum.P2P, "新闻资讯", attachment);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }


    /**
     * No message is built here: the bean, target id and team flag go to the ComponentChat
     * component's shareActivity action, which does the sending.
     */
    private void shareActivity(String id, ActivityShareBean bean, boolean isTeam) {
        CC.obtainBuilder("ComponentChat")
                .setActionName("shareActivity")
                .addParam("activity", bean)                           //按照key-value的方式传递自定义数据
                .addParam("id", id)
                .addParam("isTeam", isTeam)
                .setContext(context)
                .build()
                .call();
    }

    /**
     * Uses the first picture path if any; item type 2 is marked "video", any other "study", and
     * the channel is fixed at "0".
     */
    private void shareLearn(String id, LearningListBean rsNews, boolean isTeam) {
        String img = null;
        if (!ContextUtils.isEmpty(rsNews.getPicPath()))
            img = rsNews.getPicPath().get(0);
        NewsShareAttachment attachment = NewsShareAttachment.createAttachment(rsNews.getTitle(), rsNews.getItemType() == 2 ? "video" : "study",
                img, rsNews.getVideoPath(), "0", String.valueOf(Long.parseLong(rsNews.getId())));
        IMMessage message = MessageBuilder.createCustomMessage(id, isTeam ? SessionTypeEnum.Team : SessionTypeEnum.P2P, "学习教育", attachment);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /**
     * The card attachment uses the target id, and is posted as a CardShareEvent for a subscriber
     * to handle instead of being sent here; the context is then finished if present.
     */
    private void shareCard(String id, CardBean card) {
        CardAttachment attachment = CardAttachment.createAttchment(id, card.getName(), card.getContent());
        EventBus.getDefault().post(new CardShareEvent(attachment));
        if (context != null) {
            context.finish();
        }
    }

    /**
     * Filters each loaded list on its own by case-sensitive substring match; a list that was never
     * loaded is not searched, and its part of the view is left unchanged.
     */
    public void search(String key) {
        if (recentContacts != null)
            subscribeOn(Observable.create(new Observable.OnSubscribe<List<RecentContact>>() {
                @Override
                public void call(Subscriber<? super List<RecentContact>> emitter) {
                    List<RecentContact> filterRecent = new ArrayList<>();
                    for (RecentContact recent : recentContacts) {
                        // The title is looked up by the recent's session type, so a team matches
                        // its team name. Recents without a title never match.
                        String text = UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType());
                        if (TextUtils.isEmpty(text))
                            continue;
                        if (text.contains(key))
                            filterRecent.add(recent);
                    }
                    emitter.onNext(filterRecent);
                    emitter.onCompleted();
                }
            }), new Subscriber<List<RecentContact>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(List<RecentContact> filterRecent) {
                    handleRecent(filterRecent);
                }

                public void handleRecent(List<RecentContact> filterRecent) {
                    // No matching recent session clears the team area of the view.
                    if (filterRecent == null || filterRecent.size() == 0)
                        view.clearTeams();
                    else
                        view.showRecentChats(filterRecent);
                }
            });
        if (contacts != null)
            subscribeOn(Observable.create(new Observable.OnSubscribe<List<MultiItemEntity>>() {
                @Override
                public void call(Subscriber<? super List<MultiItemEntity>> emitter) {
                    List<MultiItemEntity> filterEntities = new ArrayList<>();
                    for (MultiItemEntity entity : contacts) {
                        String name = getContactName(entity);
                        // A null name never matches; non-null names are matched as substrings, so
                        // the key "an" finds "Zhang San".
                        if (name != null && name.contains(key))
                            filterEntities.add(entity);
                    }
                    // Same header grouping as in queryPartList; contacts is already sorted, so the
                    // filtered subset keeps that order and each letter's header stays contiguous.
                    List<MultiItemEntity> items = new ArrayList<>();
                    String currentSegment = null;
                    for (MultiItemEntity entity : filterEntities) {
                        if (TextUtils.isEmpty(getPinYinByTag(entity)))
                            continue;
                        String tag = getPinYinByTag(entity).substring(0, 1).toUpperCase();
                        if (currentSegment == null || !currentSegment.equals(tag)) {
                            items.add(new SectionHeader(tag));
                            currentSegment = tag;
                        }
                        items.add(entity);
                    }
                    emitter.onNext(items);
                    emitter.onCompleted();
                }
            }), new Subscriber<List<MultiItemEntity>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(List<MultiItemEntity> items) {
                    handleGrouped(items);
                }

                public void handleGrouped(List<MultiItemEntity> items) {
                    // An empty result clears the team area, otherwise the grouped contacts are
                    // shown there.
                    if (items == null || items.size() == 0)
                        view.clearTeams();
                    else
                        view.showTeamItems(items);
                }
            });
    }

    // letter header shown above each group of contacts
    public static class SectionHeader implements MultiItemEntity {
        /**
         * Upper-case first letter of the group's pinyin, as computed when grouping.
         */
        private String letter;

        public SectionHeader(String letter) {
            this.letter = letter;
        }

        public String getLetter() {
            return letter;
        }

        @Override
        public int getItemType() {
            // Type 1 marks headers, apart from the type 2 used for friend-only entries.
            return 1;
        }
    }
}
