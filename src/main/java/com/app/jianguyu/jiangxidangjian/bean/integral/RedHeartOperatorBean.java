/*
 * The outer class holds no fields. The nested UserInfo carries a user's score, total, description,
 * name and two int sign fields.
 */
package com.app.jianguyu.jiangxidangjian.bean.integral;

import java.io.Serializable;

public class RedHeartOperatorBean implements Serializable {


    public static class UserInfo implements Serializable {
        private int score;
        private String desc;
        private int isSign;
        private int totalScore;
        private String userName;
        private int signState;
        /**
         * totalScoreAdded is a public String with no accessor, unlike the int fields, so callers
         * read and write it directly.
         */
        public String totalScoreAdded;

        public int getScore() {
            return score;
        }

        public String getDesc() {
            return desc;
        }

        public int getIsSign() {
            return isSign;
        }

        /**
         * isSign is the only private field with a setter, so it can be changed in place while
         * score and totalScore stay as received.
         */
        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public String getUserName() {
            return userName;
        }

        public int getSignState() {
            return signState;
        }
    }
}
