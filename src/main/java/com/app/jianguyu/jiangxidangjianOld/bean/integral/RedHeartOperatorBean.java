package com.app.jianguyu.jiangxidangjianOld.bean.integral;

/** Red-heart (integral) data of the user. */
public class RedHeartOperatorBean {

    /** The user's score, place on the heart map (desc) and today's sign-in state. */
    public static class UserInfo {
        private String userName;
        private int score;
        private int totalScore;
        private String desc;
        private int isSign;
        private int signState;

        public String getUserName() {
            return userName;
        }

        public int getScore() {
            return score;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public String getDesc() {
            return desc;
        }

        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public int getSignState() {
            return signState;
        }
    }
}
