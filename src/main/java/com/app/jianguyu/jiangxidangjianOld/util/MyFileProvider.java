/*
 * Adds nothing to FileProvider; all of its behaviour is inherited from androidx.
 */
package com.app.jianguyu.jiangxidangjianOld.util;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
