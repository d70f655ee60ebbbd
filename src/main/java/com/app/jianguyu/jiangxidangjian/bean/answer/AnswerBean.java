/*
 * Holds a question-and-answer item as public fields plus plain getters, nesting an InfoQuestion
 * and an InfoAnswer; InfoQuestion in turn nests its own InfoAnswer as infoAnswerVo. The getters
 * add no logic: each returns its field as stored, so a null object or list comes back as null.
 * Only tag has a setter, and every field is public, so the rest are written directly.
 */
package com.app.jianguyu.jiangxidangjian.bean.answer;

import java.util.List;

public class AnswerBean {

    /**
     * tag is a long and the only field here with a setter; the class itself reads it only through
     * getTag.
     */
    public long tag;
    public int supportCount;
    public int qorA;
    public int clickCount;
    public int commentCount;
    /**
     * There is no getter for infoAnswer, so callers read this public field directly.
     */
    public InfoAnswer infoAnswer;
    public String answer;
    public int collectionCount;
    public int answerCount;
    public String description;
    public String question;
    /**
     * getImgPath returns this list itself, so changes a caller makes to the returned list show in
     * the bean.
     */
    public List<String> imgPath;
    public String createTime;
    public String id;
    public InfoQuestion infoQuestion;

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public InfoQuestion getInfoQuestion() {
        return infoQuestion;
    }

    public String getAnswer() {
        return answer;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getQorA() {
        return qorA;
    }

    public String getQuestion() {
        return question;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public List<String> getImgPath() {
        return imgPath;
    }

    /**
     * InfoQuestion repeats question, description, imgPath and answerCount from the outer bean
     * under the same names; they are separate fields and nothing here keeps the two copies in
     * step.
     */
    public static class InfoQuestion {

        public String id;
        public String userId;
        public String reviewer;
        /**
         * isAnonymous, isCollected and isPublish are held as int, not boolean, and of these only
         * isCollected has a getter.
         */
        public int isAnonymous;
        public int isCollected;
        public String question;
        public String description;
        public String startTime;
        public String endTime;
        public String option;
        public int type;
        public int priority;
        public int answerCount;
        public String videoKey;
        public String videoPath;
        public String topicTag;
        public List<String> imgPath;
        public List<String> fileKey;
        public int isPublish;
        public int collectionCount;
        /**
         * A nested answer held under the name infoAnswerVo; it has no getter.
         */
        public InfoAnswer infoAnswerVo;

        public String getVideoKey() {
            return videoKey;
        }

        public List<String> getFileKey() {
            return fileKey;
        }

        public int getPriority() {
            return priority;
        }

        public int getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public List<String> getImgPath() {
            return imgPath;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getIsCollected() {
            return isCollected;
        }

        public String getOption() {
            return option;
        }

        public String getQuestion() {
            return question;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * InfoAnswer is the type of both the outer bean's infoAnswer and InfoQuestion's infoAnswerVo,
     * so a change to this class alters both places.
     */
    public static class InfoAnswer {

        /**
         * commentCount, clickCount and supportCount share names with the outer bean's counters but
         * are separate fields.
         */
        public int commentCount;
        public int clickCount;
        public int supportCount;
        public int isPublished;
        public int isSupported;
        public int priority;
        public String createTime;
        public String endTime;
        public String option;
        public String answer;
        public String id;
        public String userId;
        public String startTime;
        public String reviewer;
        /**
         * isAnonymous and reviewer have no getters here, unlike isPublished and isSupported.
         */
        public int isAnonymous;
        public String questionId;
        public List<String> imgPath;
        public List<String> fileKey;

        public int getClickCount() {
            return clickCount;
        }

        public int getSupportCount() {
            return supportCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getIsPublished() {
            return isPublished;
        }

        public int getIsSupported() {
            return isSupported;
        }

        public int getPriority() {
            return priority;
        }

        public List<String> getFileKey() {
            return fileKey;
        }

        public List<String> getImgPath() {
            return imgPath;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getUserId() {
            return userId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getOption() {
            return option;
        }

        public String getAnswer() {
            return answer;
        }

        public String getId() {
            return id;
        }
    }
}
