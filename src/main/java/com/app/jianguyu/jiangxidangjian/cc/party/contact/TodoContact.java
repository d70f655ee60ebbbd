/*
 * Defines the contracts for to-do screens: monthly summaries, paged to-do items, notes, personal
 * tasks and workflows. Each list success callback carries the refresh flag and a canLoad flag, and
 * each failure carries only the refresh flag. One Presenter declares the requests.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.bean.BpTodoBean;
import com.app.jianguyu.jiangxidangjian.bean.TodoMonthBean;
import com.app.jianguyu.jiangxidangjian.bean.TodoNotesBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.bean.party.MineTaskBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface TodoContact {


    interface TodoMonthView  extends View2 {

        void getTodoMonthSuc(List<TodoMonthBean> result);

    }


    interface TodoListView extends View2 {

        /**
         * Carries the page number as well as refresh and canLoad, unlike the notes, task and
         * workflow callbacks, which have no page argument.
         */
        void getTodoListSuc(boolean refresh, int page, List<BpTodoBean> list, boolean canLoad);

        void getTodoListFail(boolean refresh);
    }



    interface TodoNotesView extends View2 {

        /**
         * canLoad comes with each batch of notes next to the refresh flag.
         */
        void getNotesSuc(boolean refresh,List<TodoNotesBean>  list, boolean canLoad);

        void getNotesFail(boolean refresh);

    }



    interface MineTaskView extends View2 {

        void getMineTaskSuc(boolean refresh,List<MineTaskBean>  list, boolean canLoad);

        void getMineTaskFail(boolean refresh);
    }

    interface WorkFlowView extends View2 {

        void getWorkFlowSuc(boolean refresh,List<WorkFlowBean>  list, boolean canLoad);

        void getWorkFlowFail(boolean refresh);
    }



    abstract class Presenter extends MultiPresenter {

        public abstract void getAllTodoList( boolean sss);

        public abstract void todoList(boolean refresh, String keyword);

        public abstract void doneList(boolean refresh, int page);

        /**
         * Year and month are passed as separate ints, as in getMonthTodoList, which also takes a
         * refresh flag.
         */
        public abstract void getTodoMonth(int year, int month);

        /**
         * Filters by an int business type and an int time type, and pages by page.
         */
        public abstract void getTodoWorkList(boolean refresh, int businessType, int timeType, int page);

        /**
         * The only request here with an explicit pageSize; it is scoped by userId.
         */
        public abstract void getNotes(boolean refresh, int page,int pageSize,String userId);

        public abstract void getMonthTodoList(boolean refresh, int year,int month);

    }

}
