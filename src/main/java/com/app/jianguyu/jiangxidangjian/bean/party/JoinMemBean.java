/*
 * Empty Serializable class with no fields or methods, so its instances carry no data.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;

public class JoinMemBean implements Serializable {


}
