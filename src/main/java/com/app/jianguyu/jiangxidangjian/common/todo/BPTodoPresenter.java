/*
 * Sends to-do requests through the main-service STSInterface and turns each outcome into a view
 * callback: true or false for read and remove, and the user list or null for the user lookup. Each
 * request comes in two forms. The overridden form looks up the attached view by interface with
 * findView on every callback and skips the call when none is found. The overload taking a view
 * reports straight to that object, so it needs no attachment but must be given a non-null view.
 */
package com.app.jianguyu.jiangxidangjian.common.todo;

import com.app.jianguyu.jiangxidangjian.bean.BpTodoUserBean;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.List;

public class BPTodoPresenter extends BPTodoContact.Presenter {

    @Override
    public void removeTodo(String id) {
        // The request and its subscriber go to subscribeOn together, so the outcome reaches the
        // caller only through the view callback, never as a return value.
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .removeTodo(id), new HttpSubscriber2<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The view is looked up twice, once to test for null and once to invoke it.
                if (findView(BPTodoContact.RemoveTodoView.class) != null) {
                    findView(BPTodoContact.RemoveTodoView.class).removeTodoSuc(true);
                }
            }

            @Override
            public void onFail(Throwable e) {
                // Any failure, whatever its Throwable, is reduced to false; the error itself is
                // not passed on.
                if (findView(BPTodoContact.RemoveTodoView.class) != null) {
                    findView(BPTodoContact.RemoveTodoView.class).removeTodoSuc(false);
                }
            }
        });
    }

    /**
     * Same request as the overridden removeTodo, but it reports to the given view with no findView
     * lookup and no null check.
     */
    public void removeTodo(String id, BPTodoContact.RemoveTodoView view) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .removeTodo(id), new HttpSubscriber2<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.removeTodoSuc(true);
            }

            @Override
            public void onFail(Throwable e) {
                view.removeTodoSuc(false);
            }
        });
    }

    @Override
    public void readTodo(String id) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .readTodo(id), new HttpSubscriber2<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (findView(BPTodoContact.ReadTodoView.class) != null) {
                    findView(BPTodoContact.ReadTodoView.class).readTodoSuc(true);
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (findView(BPTodoContact.ReadTodoView.class) != null) {
                    findView(BPTodoContact.ReadTodoView.class).readTodoSuc(false);
                }
            }
        });
    }

    /**
     * 标记待办事项为已读
     *
     * @param id
     * @param view
     */
    public void readTodo(String id, BPTodoContact.ReadTodoView view) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .readTodo(id), new HttpSubscriber2<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.readTodoSuc(true);
            }

            @Override
            public void onFail(Throwable e) {
                view.readTodoSuc(false);
            }
        });
    }

    @Override
    public void getTodoUser(String todoId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .getTodoUser(todoId), new HttpSubscriber2<List<BpTodoUserBean>>() {
            @Override
            public void onSuccess(List<BpTodoUserBean> o) {
                // The response list is handed on unchanged, while a failure reports null, so null
                // rather than an empty list is what marks a failed lookup.
                handleTodoUsers((List<BpTodoUserBean>) o);
            }

            public void handleTodoUsers(List<BpTodoUserBean> result) {
                if (findView(BPTodoContact.GetTodoUserView.class) != null) {
                    findView(BPTodoContact.GetTodoUserView.class).getTodoUserSuc(result);
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (findView(BPTodoContact.GetTodoUserView.class) != null) {
                    findView(BPTodoContact.GetTodoUserView.class).getTodoUserSuc(null);
                }
            }
        });
    }

    /**
     * Overload that reports to the given view; on failure it also passes null.
     */
    public void getTodoUser(String todoId, BPTodoContact.GetTodoUserView view) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .getTodoUser(todoId), new HttpSubscriber2<List<BpTodoUserBean>>() {
            @Override
            public void onSuccess(List<BpTodoUserBean> o) {
                handleTodoUsers((List<BpTodoUserBean>) o);
            }

            public void handleTodoUsers(List<BpTodoUserBean> result) {
                view.getTodoUserSuc(result);
            }

            @Override
            public void onFail(Throwable e) {
                view.getTodoUserSuc(null);
            }
        });
    }
}
