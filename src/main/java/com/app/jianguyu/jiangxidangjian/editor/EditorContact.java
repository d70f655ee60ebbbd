/*
 * Contract between the rich-text editor view and its presenter: the presenter resolves [## ##]
 * image tags in HTML, directly or asynchronously.
 */
package com.app.jianguyu.jiangxidangjian.editor;

import com.evverio.component.mvp.MultiPresenter;

/**
 * @Description 富文本编辑
 */
public interface EditorContact {

    interface View2 extends com.evverio.component.mvp.View2 {

        /**
         * Receives the rewritten HTML once parseAsync's work emits it.
         */
        void parseHtmlSuc(String html);
    }


    abstract class Presenter  extends MultiPresenter {

        /**
         * 异步解析自定义标签
         */
        public abstract void parseAsync(String html);

        /**
         *  处理 [##  ##] 自定义标签
         */
        public abstract String parse(String html);
    }
}
