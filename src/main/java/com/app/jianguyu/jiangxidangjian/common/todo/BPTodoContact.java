/*
 * Declares the contract for to-do actions: three single-callback view interfaces, one each for
 * marking an item read, removing it and listing its users, and an abstract presenter exposing the
 * three matching requests.
 */
package com.app.jianguyu.jiangxidangjian.common.todo;

import com.app.jianguyu.jiangxidangjian.bean.BpTodoUserBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

/**
 * 待办事项协议
 */
public interface BPTodoContact {
    interface ReadTodoView extends View2 {
        void readTodoSuc(boolean result);
    }

    interface RemoveTodoView extends View2 {
        void removeTodoSuc(boolean result);
    }

    interface GetTodoUserView extends View2 {
        void getTodoUserSuc(List<BpTodoUserBean> result);
    }

    abstract class Presenter extends MultiPresenter {
        public abstract void readTodo(String id);

        public abstract void removeTodo(String id);

        public abstract void getTodoUser(String todoId);
    }
}
