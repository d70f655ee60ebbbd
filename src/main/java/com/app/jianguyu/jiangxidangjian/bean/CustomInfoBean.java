/*
 * Nested public-field holder: a custom type, a calendar value, and a joined entry naming a new
 * type with its list of activity type codes and names.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import java.util.List;

public class CustomInfoBean {

    public String custom_type;
    public String gd_calendar;
    public JoinedTypeCodeBean joined_type_code;

    public static class JoinedTypeCodeBean {

        public String new_type_name;
        public List<TypeCodesBean> type_codes;

        public static class TypeCodesBean {

            public String activityTypeCode;
            public String activityTypeName;
        }
    }
}
