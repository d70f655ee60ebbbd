/*
 * Declares one accessor that returns an image URL string for implementing types.
 */
package com.app.jianguyu.jiangxidangjianOld.bean;

public interface IPhoto {
    String getImageUrl();
}
