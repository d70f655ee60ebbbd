package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.BpTodoBean;
import com.app.jianguyu.jiangxidangjian.bean.TodoMonthBean;
import com.app.jianguyu.jiangxidangjian.bean.TodoNotesBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.bean.party.MineTaskBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.TodoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TodoPresenter extends TodoContact.Presenter {
    /**
     * Pending workflow items for the session user in the session unit, filtered by buCategory,
     * which is filled from the title argument.
     */
    @Override
    public void todoList(boolean isRefresh, String title) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("assignee", UserSession.getInstance().getUserId());
        paramsMap.put("tenantId", UserSession.getInstance().getUnitId());
        paramsMap.put("buCategory", title);
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(PartyInterface.class)
                .todoList(getPage(isRefresh), 20, createBody(paramsMap)), new HttpSubscriber2<BPPageResult<WorkFlowBean>>() {
            @Override
            public void onSuccess(BPPageResult<WorkFlowBean> data) {
                handleList(data);
            }

            @Override
            public void onFail(Throwable t1) {
                findView(TodoContact.WorkFlowView.class).getWorkFlowFail(isRefresh);
            }

            private void handleList(BPPageResult<WorkFlowBean> data) {
                // The boolean is true only when the response's current page equals
                // getCurrentPage(). A response for page 2 while getCurrentPage() returns 2 gives
                // true, and page 1 against 2 gives false.
                findView(TodoContact.WorkFlowView.class)
                        .getWorkFlowSuc(isRefresh, data.getRecords(), data.getCurrent() == getCurrentPage());
            }
        });
    }

    @Override
    public void doneList(boolean isRefresh, int queryMonth) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("assignee", UserSession.getInstance().getUserId());
        paramsMap.put("tenantId", UserSession.getInstance().getUnitId());
        paramsMap.put("queryMonth", queryMonth);
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(PartyInterface.class)
                .doneList(getPage(isRefresh), 20, createBody(paramsMap)), new HttpSubscriber2<BPPageResult<WorkFlowBean>>() {
            @Override
            public void onSuccess(BPPageResult<WorkFlowBean> data) {
                handleList(data);
            }

            @Override
            public void onFail(Throwable t1) {
                findView(TodoContact.WorkFlowView.class).getWorkFlowFail(isRefresh);
            }

            private void handleList(BPPageResult<WorkFlowBean> data) {
                findView(TodoContact.WorkFlowView.class)
                        .getWorkFlowSuc(isRefresh, data.getRecords(), data.getCurrent() == getCurrentPage());
            }
        });
    }

    /**
     * Branches on theme. A theme of 0 or below calls the three-argument getPerTaskList with only
     * type, so what is not sent. A positive theme also sends theme and what: theme 3, what 1, type
     * 2 uses the longer overload. Both branches report to MineTaskView in the same way.
     */
    @Override
    public void getTodoWorkList(boolean isRefresh, int theme, int what, int type) {
        if (theme <= 0) {
            subscribeOn(HttpRetrofit.getInstance()
                    .getMainService(PartyInterface.class)
                    .getPerTaskList(getPage(isRefresh), 20, type), new HttpSubscriber2<BPPageResult<MineTaskBean>>() {
                @Override
                public void onSuccess(BPPageResult<MineTaskBean> data) {
                    handleTaskList(data);
                }

                private void handleTaskList(BPPageResult<MineTaskBean> data) {
                    findView(TodoContact.MineTaskView.class)
                            .getMineTaskSuc(isRefresh, data.getRecords(), data.getCurrent() == getCurrentPage());
                }

                @Override
                public void onFail(Throwable t1) {
                    findView(TodoContact.MineTaskView.class).getMineTaskFail(isRefresh);
                }
            });
        } else {
            subscribeOn(HttpRetrofit.getInstance()
                    .getMainService(PartyInterface.class)
                    .getPerTaskList(getPage(isRefresh), 20, type, theme, what), new HttpSubscriber2<BPPageResult<MineTaskBean>>() {
                @Override
                public void onSuccess(BPPageResult<MineTaskBean> data) {
                    handleTaskList(data);
                }

                private void handleTaskList(BPPageResult<MineTaskBean> data) {
                    findView(TodoContact.MineTaskView.class)
                            .getMineTaskSuc(isRefresh, data.getRecords(), data.getCurrent() == getCurrentPage());
                }

                @Override
                public void onFail(Throwable t1) {
                    findView(TodoContact.MineTaskView.class).getMineTaskFail(isRefresh);
                }
            });
        }

    }

    /**
     * The parameter order differs from getTodoWorkList: here type decides the branch, and what is
     * a String. With type 0 or below only what is sent, so theme is not used. Otherwise type,
     * theme and what are all sent.
     */
    @Override
    public void getNotes(boolean isRefresh, int type, int theme, String what) {
        if (type <= 0) {
            subscribeOn(HttpRetrofit.getInstance()
                    .getMainService(PartyInterface.class)
                    .getNotes(getPage(isRefresh), 20, what), new HttpSubscriber2<BPPageResult<TodoNotesBean>>() {
                @Override
                public void onSuccess(BPPageResult<TodoNotesBean> data) {
                    handleNotes(data);
                }

                private void handleNotes(BPPageResult<TodoNotesBean> data) {
                    findView(TodoContact.TodoNotesView.class)
                            .getNotesSuc(isRefresh, data.getRecords(), data.getCurrent() == getCurrentPage());
                }

                @Override
                public void onFail(Throwable t1) {
                    findView(TodoContact.TodoNotesView.class).getNotesFail(isRefresh);
                }
            });
        } else {
            subscribeOn(HttpRetrofit.getInstance()
                    .getMainService(PartyInterface.class)
                    .getNotes(getPage(isRefresh), 20, type, theme, what), new HttpSubscriber2<BPPageResult<TodoNotesBean>>() {
                @Override
                public void onSuccess(BPPageResult<TodoNotesBean> data) {
                    handleNotes(data);
                }

                private void handleNotes(BPPageResult<TodoNotesBean> data) {
                    findView(TodoContact.TodoNotesView.class)
                            .getNotesSuc(isRefresh, data.getRecords(), data.getCurrent() == getCurrentPage());
                }

                @Override
                public void onFail(Throwable t1) {
                    findView(TodoContact.TodoNotesView.class).getNotesFail(isRefresh);
                }
            });
        }
    }

    /**
     * A year or month of 0 or below becomes null instead of a number string: year 0 and month 7
     * send null and 7.
     */
    @Override
    public void getMonthTodoList(boolean isRefresh, int year, int month) {
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(PartyInterface.class)
                .getMonthTodoList(getPage(isRefresh), 20, year > 0 ? year + "" : null, month > 0 ? month + "" : null), new HttpSubscriber2<BPPageResult<BpTodoBean>>() {
            @Override
            public void onSuccess(BPPageResult<BpTodoBean> data) {
                handleMonthList(data);
            }

            private void handleMonthList(BPPageResult<BpTodoBean> data) {
                // This boolean is pages <= getCurrentPage(). With 4 pages it turns true once
                // getCurrentPage() reaches 4, and with 0 pages it is true at once. The total count
                // is passed along too.
                findView(TodoContact.TodoListView.class)
                        .getTodoListSuc(isRefresh, data.getTotal(), data.getRecords(), data.getPages() <= getCurrentPage());
            }

            @Override
            public void onFail(Throwable t1) {
                findView(TodoContact.TodoListView.class).getTodoListFail(isRefresh);
            }
        });
    }

    /**
     * Uses the same paging, view and boolean rule as getMonthTodoList, but with no date filter.
     */
    @Override
    public void getAllTodoList(boolean isRefresh) {
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(PartyInterface.class)
                .getAllTodoList(getPage(isRefresh), 20), new HttpSubscriber2<BPPageResult<BpTodoBean>>() {
            @Override
            public void onSuccess(BPPageResult<BpTodoBean> data) {
                handleAllList(data);
            }

            private void handleAllList(BPPageResult<BpTodoBean> data) {
                findView(TodoContact.TodoListView.class)
                        .getTodoListSuc(isRefresh, data.getTotal(), data.getRecords(), data.getPages() <= getCurrentPage());
            }

            @Override
            public void onFail(Throwable t1) {
                findView(TodoContact.TodoListView.class).getTodoListFail(isRefresh);
            }
        });
    }

    @Override
    public void getTodoMonth(int year, int month) {
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(PartyInterface.class)
                .getTodoMonth(year, month, UserSession.getInstance().getUserId(), UserSession.getInstance().getUnitId()), new HttpSubscriber2<List<TodoMonthBean>>() {
            @Override
            public void onSuccess(List<TodoMonthBean> data) {
                handleTodoMonth(data);
            }

            private void handleTodoMonth(List<TodoMonthBean> data) {
                findView(TodoContact.TodoMonthView.class)
                        .getTodoMonthSuc(data);
            }

            @Override
            public void onFail(Throwable t1) {
            }
        });
    }
}
