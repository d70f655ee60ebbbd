/*
 * Describes one work task: title, content, start and end times as strings, state and send-back
 * counters, the unit, a user count, the assigned people and a dynamic detail record. The outer
 * class is only Serializable, while the nested person entry WorkTaskPersonVoList is also
 * Parcelable. So single persons can be put into a Parcel, but a whole task cannot.
 * WorkTaskDynaDetailVoBean reuses WorkTaskPersonVoList for its leaderVos list, so leaders and
 * assigned persons share one shape. content is the only field with a setter.
 */
package com.app.jianguyu.jiangxidangjian.bean.work;

import java.io.Serializable;
import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;

public class BpWorkTaskDetailBean implements Serializable {

    private String title;
    private String content;
    private String endTime;
    private String startTime;
    /**
     * checkOrglive appears both here and on each person entry, and the two values are separate
     * fields.
     */
    private int checkOrglive;
    private String workTaskId;
    private List<WorkTaskPersonVoList> workTaskPersonVoList;
    private WorkTaskDynaDetailVoBean workTaskDynaDetailVo;
    private int sendbackCount;
    private int state;
    private String unitName;
    /**
     * userCount is kept as a string, not as a number.
     */
    private String userCount;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getCheckOrglive() {
        return checkOrglive;
    }

    public String getWorkTaskId() {
        return workTaskId;
    }

    public List<WorkTaskPersonVoList> getWorkTaskPersonVoList() {
        return workTaskPersonVoList;
    }

    public WorkTaskDynaDetailVoBean getWorkTaskDynaDetailVo() {
        return workTaskDynaDetailVo;
    }

    public int getSendbackCount() {
        return sendbackCount;
    }

    public int getState() {
        return state;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUserCount() {
        return userCount;
    }

    /**
     * The Parcel constructor reads six strings, two ints, then two strings, exactly the order
     * writeToParcel writes them. A new field must be added at the same position in both.
     */
    public static class WorkTaskPersonVoList implements Parcelable, Serializable {
        private String icon;
        private String userName;
        private String sex;
        private String userId;
        private String unitId;
        private String feedback;
        private int checkOrglive;
        private int state;
        private String unitName;
        private String updateTime;

        public String getIcon() {
            return icon;
        }

        public String getUserName() {
            return userName;
        }

        public String getSex() {
            return sex;
        }

        public String getUserId() {
            return userId;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getFeedback() {
            return feedback;
        }

        public int getCheckOrglive() {
            return checkOrglive;
        }

        public int getState() {
            return state;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public WorkTaskPersonVoList() {
        }

        protected WorkTaskPersonVoList(Parcel in) {
            icon = in.readString();
            userName = in.readString();
            sex = in.readString();
            userId = in.readString();
            unitId = in.readString();
            feedback = in.readString();
            // The two ints sit between feedback and unitName; reading them at any other point
            // would misread every value that follows in the Parcel.
            checkOrglive = in.readInt();
            state = in.readInt();
            unitName = in.readString();
            updateTime = in.readString();
        }

        /**
         * Android looks up CREATOR to rebuild entries from a Parcel, including entries inside
         * typed lists.
         */
        public static final Creator<WorkTaskPersonVoList> CREATOR = new Creator<WorkTaskPersonVoList>() {
            @Override
            public WorkTaskPersonVoList createFromParcel(Parcel in) {
                return new WorkTaskPersonVoList(in);
            }

            @Override
            public WorkTaskPersonVoList[] newArray(int size) {
                return new WorkTaskPersonVoList[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeString(userName);
            dest.writeString(sex);
            dest.writeString(userId);
            dest.writeString(unitId);
            dest.writeString(feedback);
            dest.writeInt(checkOrglive);
            dest.writeInt(state);
            dest.writeString(unitName);
            dest.writeString(updateTime);
        }
    }

    public static class WorkTaskDynaDetailVoBean implements Serializable {
        public String workTaskType;
        public String departmentId;
        public String departmentName;
        public String workTaskTypeStr;
        /**
         * Leaders use the same person type, so they can be parcelled exactly like the assigned
         * persons.
         */
        public List<WorkTaskPersonVoList> leaderVos;
    }
}
