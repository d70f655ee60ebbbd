/*
 * Holds one meeting or event record together with its topics, attendees, study entries, document
 * entries and labels, and lets Android pass the whole record between components as a Parcelable.
 * Each of the four nested beans writes its own fields to a Parcel in a fixed order and reads them
 * back in the same order in its protected Parcel constructor. The outer writeToParcel writes the
 * scalar fields, then hands each list to writeTypedList, which writes the elements through their
 * own writeToParcel. The outer Parcel constructor reads in the same sequence and rebuilds each
 * list with the matching nested CREATOR. Any field added, removed or moved must change the writer
 * and the reader in step, or every later value is read into the wrong field.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EventMeetingInfoBean implements Parcelable {
    private String id;
    private String title;// 标题
    private String unitId;// 单位ID
    private String typeCode;// 类型编码
    private String typeCodeName;// 类型编码名称
    private String startTime;// 开始时间
    private String endTime;// 结束时间
    /**
     * Sent as a plain int; a new instance holds 0, which is neither of the two noted values, until
     * a setter or the parcel fills it, and the same holds for the other int flags here.
     */
    private int isSign;// 是否需要签到，1需要，2不需要
    private String longitude;// 经度
    private String latitude;// 纬度
    private String address;// 地址
    private String content;// 内容
    private String sendType;// 通知类型，1短信,2短信和App，3App
    private int isCreateChatGroup;// 是否创建聊天组，1创建，2不创建
    private int isSpeak;// 是否禁言，1是，2否
    private String backgroundKey;// 背景key
    /**
     * Kept as a String rather than an int, so the codes move through the parcel with writeString
     * and readString, and comparisons elsewhere must be made as strings.
     */
    private String status;// 审批状态，默认0：未提交、1：审批中、2：退回、3：驳回、4：审批通过、5：作废
    private String comprehensiveOpinion;// 综合意见
    private String secretaryOpinion;// 书记意见
    private int pc;// 是否为pc端消息
    private String createBy;// 创建人id
    private int isDeleted;// 是否删除
    private int isReport; // 是否上报：1上报；2不上报
    private int isVote; // 是否投票：1是；2否
    private int isOpinions;  // 是否看到组织意见1 是  2 否
    private String createName;// 创建人名称
    private String procedureCode;// 流程代码
    /**
     * Parcelled with writeTypedList and rebuilt with UaMeetingTopicVoListBean.CREATOR, so its
     * elements must be that nested type.
     */
    private List<UaMeetingTopicVoListBean> uaMeetingTopicVoList;// 议题列表
    private List<AttendeesListBean> attendeesList;// 参会人员列表
    private String duty;
    private String unitName;// 单位名称
    /**
     * 承办单位id
     */
    private String workflowUnitId;
    /**
     * studyInfos and documentInfos share the StudyInfoBean element type, so both are rebuilt with
     * the same CREATOR.
     */
    private List<StudyInfoBean> studyInfos;// 学习内容
    private List<StudyInfoBean> documentInfos;// 文件
    /**
     * documentCount and studyCount are stored and parcelled separately from the lists, and nothing
     * in this class keeps them equal to the list sizes.
     */
    private int documentCount;//文件数量
    private int studyCount;//学习内容数量
    private String groupId;
    /**
     * Public and without accessors, and parcelled as a single byte: true becomes 1 and false
     * becomes 0, and any nonzero byte reads back as true.
     */
    public boolean isUnitPartyMember;

    public List<MeetingLabelVoListBean> getMeetingLabelVoList() {
        return meetingLabelVoList;
    }

    public void setMeetingLabelVoList(List<MeetingLabelVoListBean> meetingLabelVoList) {
        this.meetingLabelVoList = meetingLabelVoList;
    }

    /**
     * Declared among the accessors, yet it is the final entry written by writeToParcel and the
     * final entry read by the Parcel constructor.
     */
    private List<MeetingLabelVoListBean> meetingLabelVoList;

    public List<StudyInfoBean> getStudyInfos() {
        return studyInfos;
    }

    public void setStudyInfos(List<StudyInfoBean> studyInfos) {
        this.studyInfos = studyInfos;
    }

    public List<StudyInfoBean> getDocumentInfos() {
        return documentInfos;
    }

    public void setDocumentInfos(List<StudyInfoBean> documentInfos) {
        this.documentInfos = documentInfos;
    }

    public int getDocumentCount() {
        return documentCount;
    }

    public void setDocumentCount(int documentCount) {
        this.documentCount = documentCount;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public int getIsCreateChatGroup() {
        return isCreateChatGroup;
    }

    public void setIsCreateChatGroup(int isCreateChatGroup) {
        this.isCreateChatGroup = isCreateChatGroup;
    }

    public int getIsSpeak() {
        return isSpeak;
    }

    public void setIsSpeak(int isSpeak) {
        this.isSpeak = isSpeak;
    }

    public String getBackgroundKey() {
        return backgroundKey;
    }

    public void setBackgroundKey(String backgroundKey) {
        this.backgroundKey = backgroundKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComprehensiveOpinion() {
        return comprehensiveOpinion;
    }

    public void setComprehensiveOpinion(String comprehensiveOpinion) {
        this.comprehensiveOpinion = comprehensiveOpinion;
    }

    public String getSecretaryOpinion() {
        return secretaryOpinion;
    }

    public void setSecretaryOpinion(String secretaryOpinion) {
        this.secretaryOpinion = secretaryOpinion;
    }

    public int getPc() {
        return pc;
    }

    public void setPc(int pc) {
        this.pc = pc;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getTypeCodeName() {
        return typeCodeName;
    }

    public void setTypeCodeName(String typeCodeName) {
        this.typeCodeName = typeCodeName;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public List<UaMeetingTopicVoListBean> getUaMeetingTopicVoList() {
        return uaMeetingTopicVoList;
    }

    public void setUaMeetingTopicVoList(List<UaMeetingTopicVoListBean> uaMeetingTopicVoList) {
        this.uaMeetingTopicVoList = uaMeetingTopicVoList;
    }

    public List<AttendeesListBean> getAttendeesList() {
        return attendeesList;
    }

    public void setAttendeesList(List<AttendeesListBean> attendeesList) {
        this.attendeesList = attendeesList;
    }

    public String getProcedureCode() {
        return procedureCode;
    }

    public void setProcedureCode(String procedureCode) {
        this.procedureCode = procedureCode;
    }

    public int getIsReport() {
        return isReport;
    }

    public void setIsReport(int isReport) {
        this.isReport = isReport;
    }

    public int getIsVote() {
        return isVote;
    }

    public void setIsVote(int isVote) {
        this.isVote = isVote;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getIsOpinions() {
        return isOpinions;
    }

    public void setIsOpinions(int isOpinions) {
        this.isOpinions = isOpinions;
    }

    public String getWorkflowUnitId() {
        return workflowUnitId;
    }

    public void setWorkflowUnitId(String workflowUnitId) {
        this.workflowUnitId = workflowUnitId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * One agenda topic of a meeting, made of four strings that are parcelled in declaration order.
     * meetingId is carried as a plain value; nothing in this class checks it against the outer id.
     */
    public static class UaMeetingTopicVoListBean implements Parcelable {
        private String id;
        private String meetingId;// 会议id
        private String topicId;// 字典表中的主题值
        private String topicContent;// 议题内容


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getTopicContent() {
            return topicContent;
        }

        public void setTopicContent(String topicContent) {
            this.topicContent = topicContent;
        }


        /**
         * Returns 0 because the bean holds only strings and no file descriptors, and the nested
         * beans and the outer class return 0 for the same reason.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here (id, meetingId, topicId, topicContent) must match the read order in
         * the Parcel constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.meetingId);
            dest.writeString(this.topicId);
            dest.writeString(this.topicContent);
        }

        public UaMeetingTopicVoListBean() {
        }

        /**
         * Reads the four strings in exactly the order writeToParcel wrote them; swapping two lines
         * would silently swap those values.
         */
        protected UaMeetingTopicVoListBean(Parcel in) {
            this.id = in.readString();
            this.meetingId = in.readString();
            this.topicId = in.readString();
            this.topicContent = in.readString();
        }

        /**
         * Android finds this public static field by name when it unparcels the type; the outer
         * Parcel constructor passes it to createTypedArrayList to rebuild uaMeetingTopicVoList.
         */
        public static final Parcelable.Creator<UaMeetingTopicVoListBean> CREATOR = new Parcelable.Creator<UaMeetingTopicVoListBean>() {
            @Override
            public UaMeetingTopicVoListBean createFromParcel(Parcel source) {
                return new UaMeetingTopicVoListBean(source);
            }

            @Override
            public UaMeetingTopicVoListBean[] newArray(int size) {
                return new UaMeetingTopicVoListBean[size];
            }
        };
    }

    /**
     * One attendee of a meeting, with two int fields among seven strings. Its parcel layout is six
     * strings, then isSign and signType as ints, then unitName last.
     */
    public static class AttendeesListBean implements Parcelable {
        private String id;
        private String userId;// 用户ID
        private String unitId;// 单位ID
        private String userName;// 用户名称
        private String meetingId;// 会议id
        /**
         * A String code, not an int, so the role values are parcelled and compared as text.
         */
        private String userType;// 用户类型 1支委成员、参会人 , 2监票人 , 3计票人 , 4 党员、 5 访谈人员
        private int isSign;//是否签到：1是；2否
        private int signType;// 签到方式
        private String unitName;// 单位名称

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public int getSignType() {
            return signType;
        }

        public void setSignType(int signType) {
            this.signType = signType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * unitName is written last even though its accessors sit below the constructors; the
         * Parcel constructor also reads it last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.userId);
            dest.writeString(this.unitId);
            dest.writeString(this.userName);
            dest.writeString(this.meetingId);
            dest.writeString(this.userType);
            dest.writeInt(this.isSign);
            dest.writeInt(this.signType);
            dest.writeString(this.unitName);
        }

        public AttendeesListBean() {
        }

        /**
         * Mirrors writeToParcel: six readString calls, two readInt calls, then unitName; a string
         * read where an int was written would misplace every later field.
         */
        protected AttendeesListBean(Parcel in) {
            this.id = in.readString();
            this.userId = in.readString();
            this.unitId = in.readString();
            this.userName = in.readString();
            this.meetingId = in.readString();
            this.userType = in.readString();
            this.isSign = in.readInt();
            this.signType = in.readInt();
            this.unitName = in.readString();
        }

        /**
         * These accessors sit after the constructors, but unitName is still part of the parcel
         * layout, as the last value written and read.
         */
        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * Used by the outer Parcel constructor to rebuild attendeesList, and by Android for any
         * parcel that carries this type directly.
         */
        public static final Creator<AttendeesListBean> CREATOR = new Creator<AttendeesListBean>() {
            @Override
            public AttendeesListBean createFromParcel(Parcel source) {
                return new AttendeesListBean(source);
            }

            @Override
            public AttendeesListBean[] newArray(int size) {
                return new AttendeesListBean[size];
            }
        };
    }

    /**
     * A bare id-and-name pair; the outer class uses it as the element type of both studyInfos and
     * documentInfos.
     */
    public static class StudyInfoBean implements Parcelable {
        private String id;
        private String name;// 学习内容

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
        }

        public StudyInfoBean() {
        }

        protected StudyInfoBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
        }

        public static final Parcelable.Creator<StudyInfoBean> CREATOR = new Parcelable.Creator<StudyInfoBean>() {
            @Override
            public StudyInfoBean createFromParcel(Parcel source) {
                return new StudyInfoBean(source);
            }

            @Override
            public StudyInfoBean[] newArray(int size) {
                return new StudyInfoBean[size];
            }
        };
    }

    /**
     * One label attached to a meeting; it has no id of its own, only meetingId and labelName,
     * parcelled in that order.
     */
    public static class MeetingLabelVoListBean implements Parcelable {
        private String meetingId;//	会议id
        private String labelName;//	标签名称

        public String getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.meetingId);
            dest.writeString(this.labelName);
        }

        public MeetingLabelVoListBean() {
        }

        protected MeetingLabelVoListBean(Parcel in) {
            this.meetingId = in.readString();
            this.labelName = in.readString();
        }

        public static final Parcelable.Creator<MeetingLabelVoListBean> CREATOR = new Parcelable.Creator<MeetingLabelVoListBean>() {
            @Override
            public MeetingLabelVoListBean createFromParcel(Parcel source) {
                return new MeetingLabelVoListBean(source);
            }

            @Override
            public MeetingLabelVoListBean[] newArray(int size) {
                return new MeetingLabelVoListBean[size];
            }
        };
    }

    /**
     * Returns 0 because none of the parcelled fields or nested beans hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Scalars and lists are interleaved in one fixed sequence that the protected Parcel
     * constructor repeats read for read. New fields are appended at the end of both methods, as
     * seen with theMassesOpinion through meetingLabelVoList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.unitId);
        dest.writeString(this.typeCode);
        dest.writeString(this.typeCodeName);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.isSign);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.address);
        dest.writeString(this.content);
        dest.writeString(this.sendType);
        dest.writeInt(this.isCreateChatGroup);
        dest.writeString(this.backgroundKey);
        dest.writeString(this.status);
        dest.writeString(this.comprehensiveOpinion);
        dest.writeString(this.secretaryOpinion);
        dest.writeInt(this.pc);
        dest.writeString(this.createBy);
        dest.writeInt(this.isDeleted);
        dest.writeInt(this.isReport);
        dest.writeInt(this.isVote);
        dest.writeInt(this.isOpinions);
        // isSpeak goes here, after isOpinions, and not in its declared position; the reader takes
        // it at the same point, so the two sides still match.
        dest.writeInt(this.isSpeak);
        dest.writeString(this.createName);
        dest.writeString(this.procedureCode);
        // writeTypedList writes the list size and then each element through its own writeToParcel;
        // the reader needs the element's CREATOR to rebuild it.
        dest.writeTypedList(this.uaMeetingTopicVoList);
        dest.writeTypedList(this.attendeesList);
        dest.writeString(this.duty);
        dest.writeString(this.unitName);
        dest.writeString(this.workflowUnitId);
        dest.writeTypedList(this.studyInfos);
        dest.writeTypedList(this.documentInfos);
        dest.writeInt(this.documentCount);
        dest.writeInt(this.studyCount);
        dest.writeString(this.groupId);
        // A boolean has no direct write here, so it is stored as one byte, 1 for true and 0 for
        // false.
        dest.writeByte(this.isUnitPartyMember ? (byte) 1 : (byte) 0);
        // These four fields are declared near the end of the class but are parcelled here, between
        // isUnitPartyMember and meetingLabelVoList.
        dest.writeString(this.theMassesOpinion);
        dest.writeInt(this.askSuperior);
        dest.writeInt(this.gatherOpinions);
        dest.writeInt(this.isLearningDuration);
        dest.writeTypedList(this.meetingLabelVoList);
    }

    /**
     * Leaves every field at its Java default: null for strings and lists, 0 for ints, false for
     * isUnitPartyMember.
     */
    public EventMeetingInfoBean() {
    }

    /**
     * Rebuilds a bean from a parcel made by writeToParcel, read for read. For example, the 14th
     * value read goes into isCreateChatGroup because writeToParcel wrote isCreateChatGroup 14th.
     */
    protected EventMeetingInfoBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.unitId = in.readString();
        this.typeCode = in.readString();
        this.typeCodeName = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.isSign = in.readInt();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.address = in.readString();
        this.content = in.readString();
        this.sendType = in.readString();
        this.isCreateChatGroup = in.readInt();
        this.backgroundKey = in.readString();
        this.status = in.readString();
        this.comprehensiveOpinion = in.readString();
        this.secretaryOpinion = in.readString();
        this.pc = in.readInt();
        this.createBy = in.readString();
        this.isDeleted = in.readInt();
        this.isReport = in.readInt();
        this.isVote = in.readInt();
        this.isOpinions = in.readInt();
        this.isSpeak = in.readInt();
        this.createName = in.readString();
        this.procedureCode = in.readString();
        // createTypedArrayList returns a new ArrayList built with the nested CREATOR, so the
        // rebuilt list is a different object from the one that was written.
        this.uaMeetingTopicVoList = in.createTypedArrayList(UaMeetingTopicVoListBean.CREATOR);
        this.attendeesList = in.createTypedArrayList(AttendeesListBean.CREATOR);
        this.duty = in.readString();
        this.unitName = in.readString();
        this.workflowUnitId = in.readString();
        this.studyInfos = in.createTypedArrayList(StudyInfoBean.CREATOR);
        // Uses StudyInfoBean.CREATOR again because documentInfos holds the same element type as
        // studyInfos.
        this.documentInfos = in.createTypedArrayList(StudyInfoBean.CREATOR);
        this.documentCount = in.readInt();
        this.studyCount = in.readInt();
        this.groupId = in.readString();
        // Any nonzero byte gives true, matching the 1 that writeToParcel writes for true.
        this.isUnitPartyMember = in.readByte() != 0;
        this.theMassesOpinion = in.readString();
        this.askSuperior = in.readInt();
        this.gatherOpinions = in.readInt();
        this.isLearningDuration = in.readInt();
        this.meetingLabelVoList = in.createTypedArrayList(MeetingLabelVoListBean.CREATOR);
    }

    /**
     * The entry point Android uses to unparcel this class: createFromParcel delegates to the
     * protected constructor, and newArray supplies typed arrays.
     */
    public static final Creator<EventMeetingInfoBean> CREATOR = new Creator<EventMeetingInfoBean>() {
        @Override
        public EventMeetingInfoBean createFromParcel(Parcel source) {
            return new EventMeetingInfoBean(source);
        }

        @Override
        public EventMeetingInfoBean[] newArray(int size) {
            return new EventMeetingInfoBean[size];
        }
    };

    public String getTheMassesOpinion() {
        return theMassesOpinion;
    }

    public void setTheMassesOpinion(String theMassesOpinion) {
        this.theMassesOpinion = theMassesOpinion;
    }

    /**
     * Declared after CREATOR, yet written at the end of writeToParcel and read at the end of the
     * Parcel constructor, before meetingLabelVoList.
     */
    private String theMassesOpinion;//	基层党建类型的群众意见
    private int askSuperior;// 是否向上级请示（1：是，2：否）
    private int gatherOpinions;// 是否广泛征求意见（1：是，2：否）
    private int isLearningDuration;// 是否统计学习时长(1.是 2.否)

    public int getAskSuperior() {
        return askSuperior;
    }

    public void setAskSuperior(int askSuperior) {
        this.askSuperior = askSuperior;
    }

    public int getGatherOpinions() {
        return gatherOpinions;
    }

    public void setGatherOpinions(int gatherOpinions) {
        this.gatherOpinions = gatherOpinions;
    }

    public int getIsLearningDuration() {
        return isLearningDuration;
    }

    public void setIsLearningDuration(int isLearningDuration) {
        this.isLearningDuration = isLearningDuration;
    }
}
