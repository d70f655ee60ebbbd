/*
 * Public-matter record plus three static helpers that turn stored values into display text.
 * convertPublicForm and convertPublicForm2Tag map the same form codes to labels, and convertTags
 * turns a "##"-separated tag string into a comma list that can be cut short.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo;

import android.text.TextUtils;

public class PublicMatterBean {
    public String id;
    public Integer type;
    public Integer subType;
    public String content;
    public String name;
    public String busId;
    public String address;
    public String startTime;
    public String endTime;
    public String publicForm;
    public String monitorMember;
    public Integer isForever;
    public String importantMatterId;

    /**
     * A comma in the input returns both labels joined; otherwise exactly one of two fixed codes
     * gives a single label, and anything else gives "". A null source throws NullPointerException
     * at contains.
     */
    public static String convertPublicForm(String source){
        if(source.contains(",")){
            return "党务公开,社会公开";
        } else if(source.equals(String.valueOf(201721))){
            return "党务公开";
        } else if(source.equals(String.valueOf(201722))){
            return "社会公开";
        }
        return "";
    }

    /**
     * Same matching as convertPublicForm, but the comma case joins the two tags with "##", the
     * separator convertTags splits on.
     */
    public static String convertPublicForm2Tag(String source){
        if(source.contains(",")){
            return "党建平台##微信公众号";
        } else if(source.equals(String.valueOf(201721))){
            return "党建平台";
        } else if(source.equals(String.valueOf(201722))){
            return "微信公众号";
        }
        return "";
    }

    /**
     * Null or empty input returns "". With subStr true, a result longer than 10 characters is cut
     * to its first 10 plus "...".
     */
    public static String convertTags(String source, boolean subStr){
        if(!TextUtils.isEmpty(source)) {
            if (source.contains("##")) {
                StringBuilder sb = new StringBuilder();
                // split drops trailing empty pieces, so "a##" yields just "a".
                String[] temp = source.split("##");
                for (int i = 0; i < temp.length; ++i) {
                    sb.append(temp[i]);
                    if (i < temp.length - 1)
                        sb.append(",");
                }
                String result = sb.toString();
                // Example: "党建平台##微信公众号" joins to "党建平台,微信公众号", which is 4+1+5 = 10 characters,
                // not over 10, so it is returned whole.
                if (result.length() > 10 && subStr)
                    return result.substring(0, 10) + "...";
                else
                    return result;
            } else {
                if (source.length() > 10 && subStr)
                    return source.substring(0, 10) + "...";
                else
                    return source;
            }
        }
        return "";
    }
}
