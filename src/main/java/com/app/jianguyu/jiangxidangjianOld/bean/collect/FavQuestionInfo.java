/*
 * A collected question: the outer id belongs to the collection entry, and InfoQuestion holds the
 * question's own id, text, an int type and two counts. All fields are read-only.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.collect;

/** A collected question. */
public class FavQuestionInfo {

    private String id;
    private InfoQuestion infoQuestion;

    public String getId() {
        return id;
    }

    public InfoQuestion getInfoQuestion() {
        return infoQuestion;
    }

    public static class InfoQuestion {
        private String id;
        private String question;
        /**
         * An int whose values this class does not map to meanings.
         */
        private int type;
        private int answerCount;
        private int collectionCount;

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public int getType() {
            return type;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public int getCollectionCount() {
            return collectionCount;
        }
    }
}
