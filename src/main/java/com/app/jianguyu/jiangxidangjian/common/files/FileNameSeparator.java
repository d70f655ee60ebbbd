/*
 * Strategy mapping a FileBean to a String, passed to file separation code.
 */
package com.app.jianguyu.jiangxidangjian.common.files;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;

public interface FileNameSeparator {
    String separate(FileBean fileBean);
}
