/*
 * Holds a question record made of text fields, several int counts and flags, and a nested user
 * record. Getters expose the reply and collection counts, the text, the id, the priority and the
 * type. The outer class has no setters, so after construction its fields change only by
 * reflection.
 */
package com.app.jianguyu.jiangxidangjian.bean.collect;

public class FavQuestionInfo {
    /**
     * answerCount : 0
     * collectionCount : 0
     * communityUser : {"mobilePhone":"string","sex":"string","unitId":"string","unitName":"string","userName":"string"}
     * description : string
     * id : string
     * isAnonymous : 0
     * isPublish : 0
     * priority : 0
     * question : string
     * replyCount : 0
     * type : 0
     */

    private int answerCount;
    private int collectionCount;
    /**
     * This is a nested object rather than flat fields; it stays null unless something fills it,
     * and the outer class offers no getter for it.
     */
    private CommunityUserBean communityUser;
    private String description;
    private String id;
    private int isAnonymous;
    private int isPublish;
    private int priority;
    private String question;
    private int replyCount;
    private int type;

    public int getReplyCount() {
        return replyCount;
    }

    public String getQuestion() {
        return question;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public int getType() {
        return type;
    }

    /**
     * The class is static, so its instances need no enclosing FavQuestionInfo; only sex has a
     * setter, and the other fields cannot be changed from outside.
     */
    public static class CommunityUserBean {
        /**
         * mobilePhone : string
         * sex : string
         * unitId : string
         * unitName : string
         * userName : string
         */

        private String mobilePhone;
        private String sex;
        private String unitId;
        private String unitName;
        private String userName;

        public String getUserName() {
            return userName;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }


    }
}
