/*
 * Groups two source-retention annotations, for workflow type and business category, that carry no
 * members and vanish after compilation.
 */
package com.app.jianguyu.jiangxidangjian.workflow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface WorkflowConstant {

    /**
     * 工作流类型
     **/
    @Retention(RetentionPolicy.SOURCE)
    @interface WorkflowType {
    }

    /**
     * 业务分类
     **/
    @Retention(RetentionPolicy.SOURCE)
    @interface BuCategory {
    }
}
