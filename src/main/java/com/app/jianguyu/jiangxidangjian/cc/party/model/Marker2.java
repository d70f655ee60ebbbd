/*
 * Declares no fields or methods, so instances hold no state.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.model;

public class Marker2 {
}
