/*
 * Contract for a polling task tied to a Service: start begins it, polling performs one poll.
 */
package com.app.jianguyu.jiangxidangjian.service;

import android.app.Service;

public interface IAliveTask {
    /**
     * 开始轮询任务
     */
    void start(Service service);

    /**
     * 执行轮询操作
     */
    void polling(Service service);
}
