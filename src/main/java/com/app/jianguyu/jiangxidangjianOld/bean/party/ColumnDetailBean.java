/*
 * Holds the page of a special column: a list of banner images, each with an image address and a
 * link, and a list of tag groups. Each tag group pairs a tag, made of an id and text, with its
 * contents and a showNum count. Each content carries ids, a type, a title, an origin, addresses, a
 * release date, a topic, and comment and answer counts. Only showTag has a setter; every other
 * field is filled from outside and reads as null or 0 when missing.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.party;

import java.util.List;

/**
 * A special column: its banner images and its tag groups, each with the contents it shows.
 */
public class ColumnDetailBean {
    private List<SpecialImgsBean> specialImgs;
    private List<InfoTagContentVosBean> infoTagContentVos;

    public List<SpecialImgsBean> getSpecialImgs() {
        return specialImgs;
    }

    public List<InfoTagContentVosBean> getInfoTagContentVos() {
        return infoTagContentVos;
    }

    public static class SpecialImgsBean {
        private String url;
        private String referLink;

        public String getUrl() {
            return url;
        }

        public String getReferLink() {
            return referLink;
        }
    }

    public static class InfoTagContentVosBean {
        /**
         * showNum is stored apart from the size of the list, and nothing here limits the list to
         * showNum entries. For example, a group with showNum 3 can still hold five contents.
         */
        private int showNum;
        private SpecialTagBean specialTag;
        private List<SpecialContentsBean> specialContents;

        public int getShowNum() {
            return showNum;
        }

        public SpecialTagBean getSpecialTag() {
            return specialTag;
        }

        public List<SpecialContentsBean> getSpecialContents() {
            return specialContents;
        }

        public static class SpecialTagBean {
            private int id;
            private String specialTag;
            // Display text built by the screen, not sent by the server.
            private String showTag;

            public int getId() {
                return id;
            }

            public String getSpecialTag() {
                return specialTag;
            }

            public String getShowTag() {
                return showTag;
            }

            public void setShowTag(String showTag) {
                this.showTag = showTag;
            }
        }

        public static class SpecialContentsBean {
            /**
             * tagId is an int, like SpecialTagBean.id. Nothing here checks that a content's tagId
             * matches the id of its group's tag.
             */
            private int tagId;
            private int channelId;
            private int contentId;
            /**
             * contentType is a String, so callers branch on its text rather than on a number.
             */
            private String contentType;
            private String title;
            private String origin;
            private String url;
            private String mediaPath;
            /**
             * The release date is kept as text, not as a parsed date.
             */
            private String releaseDate;
            /**
             * topicId is a String, while the other ids in this class are ints.
             */
            private String topicId;
            private int commentCount;
            private int answerCount;

            public int getTagId() {
                return tagId;
            }

            public int getChannelId() {
                return channelId;
            }

            public int getContentId() {
                return contentId;
            }

            public String getContentType() {
                return contentType;
            }

            public String getTitle() {
                return title;
            }

            public String getOrigin() {
                return origin;
            }

            public String getUrl() {
                return url;
            }

            public String getMediaPath() {
                return mediaPath;
            }

            public String getReleaseDate() {
                return releaseDate;
            }

            public String getTopicId() {
                return topicId;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public int getAnswerCount() {
                return answerCount;
            }
        }
    }
}
