/*
 * Holds one activity's detail as three parts: the activity record, its attached files and its
 * participants. The whole tree can be passed through an Android Parcel. Each nested bean writes
 * its fields in writeToParcel, and its protected Parcel constructor reads them back in exactly the
 * same order and with the same kinds. A Parcel stores only raw values and no field names, so that
 * order is the only thing that matches a value to its field. Single nested objects travel through
 * writeParcelable and readParcelable. Lists travel through writeTypedList and
 * createTypedArrayList, using the element class's CREATOR.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Root of the tree. Any of its three parts may be null, and a null part comes back as null after a
 * parcel round trip, because writeParcelable and writeTypedList both record a null marker.
 */
public class NewActivityDetailBean implements Parcelable {

    private ActivityBean activity;
    /**
     * Set as any List, but after unparceling it is an ArrayList built by createTypedArrayList,
     * whatever List type was stored before.
     */
    private List<FilesBean> files;
    private ParticipantsBean participants;

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    public ParticipantsBean getParticipants() {
        return participants;
    }

    public void setParticipants(ParticipantsBean participants) {
        this.participants = participants;
    }

    /**
     * Flat record of one activity's text, counts and voting state. Most flags are ints rather than
     * booleans; only canUpdate and showVrMeeting are booleans, and the parcel code stores each of
     * those as a single byte.
     */
    public static class ActivityBean implements Parcelable {

        /**
         * Declared first, but written and read near the end of the parcel, after is_report. The
         * parcel order, not the declaration order, is what the Parcel constructor has to follow.
         */
        private MaterialReportBean materialReport;

        private MoreSetBean more_set;
        private String end_time;
        private int commentBackNum;
        private int collectNum;
        private String logo;
        private String activity_intr;
        private int supporterNum;
        private String unit_name;
        private String start_time;
        /**
         * Held as a String rather than a number, like activity_addY; this class never parses
         * either of them.
         */
        private String activity_addX;
        private String activity_address;
        private int signIn;
        private int activity_id;
        private int clickNum;
        private String title_name;
        private String activity_addY;
        private int canVote;
        private boolean canUpdate;
        private String teamId;
        /**
         * Starts at 1 for beans made with the no-arg constructor, while every other int starts at
         * 0. The Parcel constructor overwrites it with the stored value, so a parcelled 0 stays 0.
         */
        private int isCreateGroup = 1;

        private int canPutongVote;
        private int putongVote;
        private int canMzpyVote;
        private int mzpyVote;
        private int mzpyVoteZp;
        private int mzpyVoteHp;
        private int isJoin;
        private int is_report;
        private boolean showVrMeeting;

        public boolean isShowVrMeeting() {
            return showVrMeeting;
        }

        public void setShowVrMeeting(boolean showVrMeeting) {
            this.showVrMeeting = showVrMeeting;
        }

        public int getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(int isJoin) {
            this.isJoin = isJoin;
        }

        public int getMzpyVoteZp() {
            return mzpyVoteZp;
        }

        public void setMzpyVoteZp(int mzpyVoteZp) {
            this.mzpyVoteZp = mzpyVoteZp;
        }

        public int getMzpyVoteHp() {
            return mzpyVoteHp;
        }

        public void setMzpyVoteHp(int mzpyVoteHp) {
            this.mzpyVoteHp = mzpyVoteHp;
        }

        public int getCanPutongVote() {
            return canPutongVote;
        }

        public void setCanPutongVote(int canPutongVote) {
            this.canPutongVote = canPutongVote;
        }

        public int getPutongVote() {
            return putongVote;
        }

        public void setPutongVote(int putongVote) {
            this.putongVote = putongVote;
        }

        public int getCanMzpyVote() {
            return canMzpyVote;
        }

        public void setCanMzpyVote(int canMzpyVote) {
            this.canMzpyVote = canMzpyVote;
        }

        public int getMzpyVote() {
            return mzpyVote;
        }

        public void setMzpyVote(int mzpyVote) {
            this.mzpyVote = mzpyVote;
        }


        public int getIs_report() {
            return is_report;
        }

        public void setIs_report(int is_report) {
            this.is_report = is_report;
        }

        public MaterialReportBean getMaterialReport() {
            return materialReport;
        }

        public void setMaterialReport(MaterialReportBean materialReport) {
            this.materialReport = materialReport;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public int getIsCreateGroup() {
            return isCreateGroup;
        }

        public void setIsCreateGroup(int isCreateGroup) {
            this.isCreateGroup = isCreateGroup;
        }

        public MoreSetBean getMore_set() {
            return more_set;
        }

        public void setMore_set(MoreSetBean more_set) {
            this.more_set = more_set;
        }

        public int getCanVote() {
            return canVote;
        }

        public void setCanVote(int canVote) {
            this.canVote = canVote;
        }

        public boolean isCanUpdate() {
            return canUpdate;
        }

        public void setCanUpdate(boolean canUpdate) {
            this.canUpdate = canUpdate;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getCommentBackNum() {
            return commentBackNum;
        }

        public void setCommentBackNum(int commentBackNum) {
            this.commentBackNum = commentBackNum;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getActivity_intr() {
            return activity_intr;
        }

        public void setActivity_intr(String activity_intr) {
            this.activity_intr = activity_intr;
        }

        public int getSupporterNum() {
            return supporterNum;
        }

        public void setSupporterNum(int supporterNum) {
            this.supporterNum = supporterNum;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getActivity_addX() {
            return activity_addX;
        }

        public void setActivity_addX(String activity_addX) {
            this.activity_addX = activity_addX;
        }

        public String getActivity_address() {
            return activity_address;
        }

        public void setActivity_address(String activity_address) {
            this.activity_address = activity_address;
        }

        public int getSignIn() {
            return signIn;
        }

        public void setSignIn(int signIn) {
            this.signIn = signIn;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public int getClickNum() {
            return clickNum;
        }

        public void setClickNum(int clickNum) {
            this.clickNum = clickNum;
        }

        public String getTitle_name() {
            return title_name;
        }

        public void setTitle_name(String title_name) {
            this.title_name = title_name;
        }

        public String getActivity_addY() {
            return activity_addY;
        }

        public void setActivity_addY(String activity_addY) {
            this.activity_addY = activity_addY;
        }

        /**
         * Four int flags, parcelled as four consecutive ints in declaration order. Ints cannot be
         * null, so no null marker is needed.
         */
        public static class MoreSetBean implements Parcelable {

            private int cloudFlag;
            private int videoFlag;
            private int messageFlag;
            private int mailFlag;

            public int getCloudFlag() {
                return cloudFlag;
            }

            public void setCloudFlag(int cloudFlag) {
                this.cloudFlag = cloudFlag;
            }

            public int getVideoFlag() {
                return videoFlag;
            }

            public void setVideoFlag(int videoFlag) {
                this.videoFlag = videoFlag;
            }

            public int getMessageFlag() {
                return messageFlag;
            }

            public void setMessageFlag(int messageFlag) {
                this.messageFlag = messageFlag;
            }

            public int getMailFlag() {
                return mailFlag;
            }

            public void setMailFlag(int mailFlag) {
                this.mailFlag = mailFlag;
            }

            /**
             * Zero tells the framework that the parcel holds no file descriptors. Every bean in
             * this file returns the same value.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.cloudFlag);
                dest.writeInt(this.videoFlag);
                dest.writeInt(this.messageFlag);
                dest.writeInt(this.mailFlag);
            }

            /**
             * The no-arg constructor leaves all four flags at 0 until setters run.
             */
            public MoreSetBean() {
            }

            /**
             * Must read the four ints in the order writeToParcel wrote them. Swapping two reads
             * would not fail; it would silently swap the two flags.
             */
            protected MoreSetBean(Parcel in) {
                this.cloudFlag = in.readInt();
                this.videoFlag = in.readInt();
                this.messageFlag = in.readInt();
                this.mailFlag = in.readInt();
            }

            /**
             * The framework finds this public static field by name to rebuild instances from a
             * parcel. newArray supplies typed arrays of the class.
             */
            public static final Creator<MoreSetBean> CREATOR = new Creator<MoreSetBean>() {
                @Override
                public MoreSetBean createFromParcel(Parcel source) {
                    return new MoreSetBean(source);
                }

                @Override
                public MoreSetBean[] newArray(int size) {
                    return new MoreSetBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores the nested object's class name before its contents, or a null
            // marker, so more_set may be null here and is read back as null.
            dest.writeParcelable(this.more_set, flags);
            dest.writeString(this.end_time);
            dest.writeInt(this.commentBackNum);
            dest.writeInt(this.collectNum);
            dest.writeString(this.logo);
            dest.writeString(this.activity_intr);
            dest.writeInt(this.supporterNum);
            dest.writeString(this.unit_name);
            dest.writeString(this.start_time);
            dest.writeString(this.activity_addX);
            dest.writeString(this.activity_address);
            dest.writeInt(this.signIn);
            dest.writeInt(this.activity_id);
            dest.writeInt(this.clickNum);
            dest.writeString(this.title_name);
            dest.writeString(this.activity_addY);
            dest.writeInt(this.canVote);
            // A boolean goes out as one byte, 1 for true and 0 for false. The constructor turns it
            // back with readByte() != 0, so any nonzero byte reads as true.
            dest.writeByte(this.canUpdate ? (byte) 1 : (byte) 0);
            dest.writeString(this.teamId);
            dest.writeInt(this.isCreateGroup);
            dest.writeInt(this.canPutongVote);
            dest.writeInt(this.putongVote);
            dest.writeInt(this.canMzpyVote);
            dest.writeInt(this.mzpyVote);
            dest.writeInt(this.mzpyVoteZp);
            dest.writeInt(this.mzpyVoteHp);
            dest.writeInt(this.isJoin);
            dest.writeInt(this.is_report);
            // materialReport sits here, between is_report and showVrMeeting. The constructor reads
            // it at the same point.
            dest.writeParcelable(this.materialReport, flags);
            dest.writeByte(this.showVrMeeting ? (byte) 1 : (byte) 0);
        }

        /**
         * Used when a bean is built field by field. isCreateGroup keeps its initial value of 1
         * unless it is set.
         */
        public ActivityBean() {
        }

        /**
         * Reads in lockstep with writeToParcel: 30 reads of the same kinds, in the same order. For
         * example, if end_time were read before more_set, the string read would consume the
         * class-name string that writeParcelable stored, and every later field would come from the
         * wrong place.
         */
        protected ActivityBean(Parcel in) {
            // Passing MoreSetBean's class loader lets readParcelable resolve the class name that
            // writeParcelable stored.
            this.more_set = in.readParcelable(MoreSetBean.class.getClassLoader());
            this.end_time = in.readString();
            this.commentBackNum = in.readInt();
            this.collectNum = in.readInt();
            this.logo = in.readString();
            this.activity_intr = in.readString();
            this.supporterNum = in.readInt();
            this.unit_name = in.readString();
            this.start_time = in.readString();
            this.activity_addX = in.readString();
            this.activity_address = in.readString();
            this.signIn = in.readInt();
            this.activity_id = in.readInt();
            this.clickNum = in.readInt();
            this.title_name = in.readString();
            this.activity_addY = in.readString();
            this.canVote = in.readInt();
            // Reverses the byte encoding of canUpdate: 1 becomes true and 0 becomes false.
            this.canUpdate = in.readByte() != 0;
            this.teamId = in.readString();
            // Replaces the initial default of 1 with whatever was parcelled.
            this.isCreateGroup = in.readInt();
            this.canPutongVote = in.readInt();
            this.putongVote = in.readInt();
            this.canMzpyVote = in.readInt();
            this.mzpyVote = in.readInt();
            this.mzpyVoteZp = in.readInt();
            this.mzpyVoteHp = in.readInt();
            this.isJoin = in.readInt();
            this.is_report = in.readInt();
            // Read after is_report, matching where writeToParcel put it. It is null if a null was
            // written.
            this.materialReport = in.readParcelable(MaterialReportBean.class.getClassLoader());
            this.showVrMeeting = in.readByte() != 0;
        }

        public static final Parcelable.Creator<ActivityBean> CREATOR = new Parcelable.Creator<ActivityBean>() {
            @Override
            public ActivityBean createFromParcel(Parcel source) {
                return new ActivityBean(source);
            }

            @Override
            public ActivityBean[] newArray(int size) {
                return new ActivityBean[size];
            }
        };

        /**
         * Nine fields, eight strings and one int, parcelled in declaration order. The field names
         * follow the keys listed in the comment below.
         */
        public static class MaterialReportBean implements Parcelable {

            /**
             * "gmt_create": "string",
             * "create_id": "string",
             * "gmt_modify": "string",
             * "id": 0,
             * "type": "string",
             * "file_json": "string",
             * "material_description": "string",
             * "create_name": "string",
             * "relation_id": "string"
             */

            private String gmt_create;
            private String create_id;
            private String gmt_modify;
            private int id;
            private String type;
            /**
             * Kept as one raw string; nothing in this class reads or parses its contents.
             */
            private String file_json;
            private String material_description;
            private String create_name;
            private String relation_id;

            public String getGmt_create() {
                return gmt_create;
            }

            public void setGmt_create(String gmt_create) {
                this.gmt_create = gmt_create;
            }

            public String getCreate_id() {
                return create_id;
            }

            public void setCreate_id(String create_id) {
                this.create_id = create_id;
            }

            public String getGmt_modify() {
                return gmt_modify;
            }

            public void setGmt_modify(String gmt_modify) {
                this.gmt_modify = gmt_modify;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getFile_json() {
                return file_json;
            }

            public void setFile_json(String file_json) {
                this.file_json = file_json;
            }

            public String getMaterial_description() {
                return material_description;
            }

            public void setMaterial_description(String material_description) {
                this.material_description = material_description;
            }

            public String getCreate_name() {
                return create_name;
            }

            public void setCreate_name(String create_name) {
                this.create_name = create_name;
            }

            public String getRelation_id() {
                return relation_id;
            }

            public void setRelation_id(String relation_id) {
                this.relation_id = relation_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.gmt_create);
                dest.writeString(this.create_id);
                dest.writeString(this.gmt_modify);
                dest.writeInt(this.id);
                dest.writeString(this.type);
                dest.writeString(this.file_json);
                dest.writeString(this.material_description);
                dest.writeString(this.create_name);
                dest.writeString(this.relation_id);
            }

            public MaterialReportBean() {
            }

            /**
             * Reads the nine values in the order they were written, with id as the only int among
             * the strings.
             */
            protected MaterialReportBean(Parcel in) {
                this.gmt_create = in.readString();
                this.create_id = in.readString();
                this.gmt_modify = in.readString();
                this.id = in.readInt();
                this.type = in.readString();
                this.file_json = in.readString();
                this.material_description = in.readString();
                this.create_name = in.readString();
                this.relation_id = in.readString();
            }

            /**
             * Used by ActivityBean's readParcelable to rebuild materialReport.
             */
            public static final Parcelable.Creator<MaterialReportBean> CREATOR = new Parcelable.Creator<MaterialReportBean>() {
                @Override
                public MaterialReportBean createFromParcel(Parcel source) {
                    return new MaterialReportBean(source);
                }

                @Override
                public MaterialReportBean[] newArray(int size) {
                    return new MaterialReportBean[size];
                }
            };
        }
    }

    /**
     * One attached file. file_id is an int, while fileSize is a String, so the size travels as
     * text and is never computed here.
     */
    public static class FilesBean implements Parcelable {

        private String key;
        private String name;
        private int file_id;
        private String fileSize;
        private String url;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getFile_id() {
            return file_id;
        }

        public void setFile_id(int file_id) {
            this.file_id = file_id;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.name);
            dest.writeInt(this.file_id);
            dest.writeString(this.fileSize);
            dest.writeString(this.url);
        }

        public FilesBean() {
        }

        /**
         * Reads the five values back in the order they were written; moving the readInt for
         * file_id would shift the three strings after it.
         */
        protected FilesBean(Parcel in) {
            this.key = in.readString();
            this.name = in.readString();
            this.file_id = in.readInt();
            this.fileSize = in.readString();
            this.url = in.readString();
        }

        /**
         * Passed to createTypedArrayList by the root bean's Parcel constructor to rebuild each
         * file in the list.
         */
        public static final Parcelable.Creator<FilesBean> CREATOR = new Parcelable.Creator<FilesBean>() {
            @Override
            public FilesBean createFromParcel(Parcel source) {
                return new FilesBean(source);
            }

            @Override
            public FilesBean[] newArray(int size) {
                return new FilesBean[size];
            }
        };
    }

    /**
     * Holds two independent lists, units and users. writeTypedList stores a null list as a count
     * of -1, and createTypedArrayList turns that back into null, so a null list stays null and an
     * empty list stays empty.
     */
    public static class ParticipantsBean implements Parcelable {
        private List<UnitListBean> unitList;

        private List<UserListBean> userList;

        public List<UnitListBean> getUnitList() {
            return unitList;
        }

        public void setUnitList(List<UnitListBean> unitList) {
            this.unitList = unitList;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        /**
         * A unit as two strings, its name and its id, parcelled in that order.
         */
        public static class UnitListBean implements Parcelable {
            private String unitName;
            private String unitId;

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getUnitId() {
                return unitId;
            }

            public void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.unitName);
                dest.writeString(this.unitId);
            }

            public UnitListBean() {
            }

            protected UnitListBean(Parcel in) {
                this.unitName = in.readString();
                this.unitId = in.readString();
            }

            public static final Parcelable.Creator<UnitListBean> CREATOR = new Parcelable.Creator<UnitListBean>() {
                @Override
                public UnitListBean createFromParcel(Parcel source) {
                    return new UnitListBean(source);
                }

                @Override
                public UnitListBean[] newArray(int size) {
                    return new UnitListBean[size];
                }
            };
        }

        /**
         * A user with its own unit name and unit id. All four values are strings, parcelled in
         * declaration order.
         */
        public static class UserListBean implements Parcelable {
            private String unit_name;
            private String user_id;
            private String user_name;
            private String unitId;

            public String getUnit_name() {
                return unit_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUnitId() {
                return unitId;
            }

            public void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.unit_name);
                dest.writeString(this.user_id);
                dest.writeString(this.user_name);
                dest.writeString(this.unitId);
            }

            public UserListBean() {
            }

            /**
             * Reads unit_name, user_id, user_name, then unitId, mirroring writeToParcel.
             */
            protected UserListBean(Parcel in) {
                this.unit_name = in.readString();
                this.user_id = in.readString();
                this.user_name = in.readString();
                this.unitId = in.readString();
            }

            public static final Parcelable.Creator<UserListBean> CREATOR = new Parcelable.Creator<UserListBean>() {
                @Override
                public UserListBean createFromParcel(Parcel source) {
                    return new UserListBean(source);
                }

                @Override
                public UserListBean[] newArray(int size) {
                    return new UserListBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.unitList);
            dest.writeTypedList(this.userList);
        }

        public ParticipantsBean() {
        }

        protected ParticipantsBean(Parcel in) {
            // Rebuilds each element through the element CREATOR. Elements written as null come
            // back as null entries in the list.
            this.unitList = in.createTypedArrayList(UnitListBean.CREATOR);
            this.userList = in.createTypedArrayList(UserListBean.CREATOR);
        }

        public static final Parcelable.Creator<ParticipantsBean> CREATOR = new Parcelable.Creator<ParticipantsBean>() {
            @Override
            public ParticipantsBean createFromParcel(Parcel source) {
                return new ParticipantsBean(source);
            }

            @Override
            public ParticipantsBean[] newArray(int size) {
                return new ParticipantsBean[size];
            }
        };
    }



    /**
     * The framework uses this to rebuild the root bean from a parcel. It delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<NewActivityDetailBean> CREATOR = new Creator<NewActivityDetailBean>() {
        @Override
        public NewActivityDetailBean createFromParcel(Parcel in) {
            return new NewActivityDetailBean(in);
        }

        @Override
        public NewActivityDetailBean[] newArray(int size) {
            return new NewActivityDetailBean[size];
        }
    };

    /**
     * Returns 0: neither the root nor any part of it writes a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.activity, flags);
        dest.writeTypedList(this.files);
        dest.writeParcelable(this.participants, flags);
    }

    /**
     * Leaves all three parts null until setters run.
     */
    public NewActivityDetailBean() {
    }

    /**
     * Reads the three parts in the same order they were written. Each part is rebuilt by its own
     * class's Parcel constructor or CREATOR.
     */
    protected NewActivityDetailBean(Parcel in) {
        this.activity = in.readParcelable(ActivityBean.class.getClassLoader());
        this.files = in.createTypedArrayList(FilesBean.CREATOR);
        this.participants = in.readParcelable(ParticipantsBean.class.getClassLoader());
    }

}
