/*
 * Pairs the abstract notice presenter with three view interfaces, one each for the list,
 * single-notice and save screens, which receive the presenter's results.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice.contact;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfo;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

public interface NoticeModuleContact {

	abstract class Presenter extends MultiPresenter {
		public abstract void getNoticeList(int page, int pageSize, int state, String keyword, String title);
		
		public abstract void getMineNoticeList(int page, int pageSize);
		
		public abstract void getNoticeInfo(String noticeId);
		
		public abstract void postNewNotice(NoticeInfo bean);
		
		public abstract void updateNotice(NoticeInfo bean);
		
	}
	
	interface NoticeSaveView extends View2 {
		void postNewNoticeSuc(NoticeInfo info);

		/**
		 * NoticePresenter passes the server's Boolean here on success and false on failure.
		 */
		void updateNoticeSuc(boolean isSave);
	}

	interface NoticeInfoView extends View2{
		void getNoticeInfoSuc(NoticeInfo bpPageInfo);
		
		void getNoticeInfoFail(String error);
	}
	
	interface NoticeListView extends View2 {
		/**
		 * NoticePresenter passes null on any failure, so implementations must handle a null page.
		 */
		void onListLoaded(BPPageResult<NoticeInfo> list);
	}
}
