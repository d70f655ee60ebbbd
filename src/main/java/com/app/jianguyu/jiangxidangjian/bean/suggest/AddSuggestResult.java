/*
 * Empty Serializable class with no fields or methods, so an instance carries no data.
 */
package com.app.jianguyu.jiangxidangjian.bean.suggest;

import java.io.Serializable;

public class AddSuggestResult implements Serializable {


}
