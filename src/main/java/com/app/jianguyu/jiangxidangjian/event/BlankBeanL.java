/*
 * Empty class with no fields; only its type carries meaning.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class BlankBeanL {
}
