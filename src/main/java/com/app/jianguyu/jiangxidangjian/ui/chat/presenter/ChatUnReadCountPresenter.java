package com.app.jianguyu.jiangxidangjian.ui.chat.presenter;

import com.app.jianguyu.jiangxidangjian.bean.nimcompact.RecentContactCompact;
import com.app.jianguyu.jiangxidangjian.ui.chat.constact.ChatUnReadCountContact;
import com.evverio.component.utils.ContextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatUnReadCountPresenter extends ChatUnReadCountContact.Presenter {

    /**
     * Queried accounts accumulate and are never removed here. A repeated account is stored once.
     */
    private Set<String> accountSet = new HashSet<>(1);

    public ChatUnReadCountPresenter() {
        registerObservers(true);
    }

    @Override
    public void queryUnReadCount(String account) {
        accountSet.add(account);
    }

    @Override
    public void queryInTeam(String teamId) {
    }

    /**
     * 会话未读数变化通知
     */
    private void recentContactCallback(List<RecentContactCompact> messages) {
        // Only contacts whose id was queried reach the view. An empty list forwards nothing.
        if (!ContextUtils.isEmpty(messages)) {
            for (RecentContactCompact recentContact : messages) {
                String contactId = recentContact.getContactId();
                if (accountSet.contains(contactId)) {
                    // A contact appearing twice in one batch is reported twice.
                    view.unReadCountChanged(contactId, recentContact.getUnreadCount());
                }
            }
        }
    }

    @Override
    public void unSubscribe() {
        super.unSubscribe();
        registerObservers(false);
    }

    private void registerObservers(boolean register) {
    }

}
