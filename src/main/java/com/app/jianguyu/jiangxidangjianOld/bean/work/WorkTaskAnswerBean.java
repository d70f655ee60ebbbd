/*
 * Page of member feedback: total is an int kept next to the list, and each ListBean carries the
 * author's name, unit and image path, the feedback text, a time string and separate month, day,
 * hour and minute strings.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.work;

import java.util.List;

/** The members' feedback on a task; a missing time is shown from its month, day, hour and minute. */
public class WorkTaskAnswerBean {

    /**
     * Kept apart from list, so it need not equal list.size(); it stays 0 when absent.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String userName;
        private String unitName;
        private String imgPath;
        private String feedback;
        private String time;
        /**
         * month, day, hour and minute are all Strings, used as given with no parsing or zero
         * padding in this class.
         */
        private String month;
        private String day;
        private String hour;
        private String minute;

        public String getUserName() {
            return userName;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getFeedback() {
            return feedback;
        }

        public String getTime() {
            return time;
        }

        public String getMonth() {
            return month;
        }

        public String getDay() {
            return day;
        }

        public String getHour() {
            return hour;
        }

        public String getMinute() {
            return minute;
        }
    }
}
