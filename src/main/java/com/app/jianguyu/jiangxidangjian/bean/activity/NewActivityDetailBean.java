/*
 * Holds the detail of one activity as three parts: the activity record, its attached files, and
 * its participant users and units. The whole tree can cross Android component boundaries as a
 * Parcel. Each class writes its fields in a fixed order in writeToParcel and reads them back in
 * the same order in its Parcel constructor, which is reached through its static CREATOR. Nested
 * objects are written with writeParcelable or writeTypedList and restored with readParcelable or
 * createTypedArrayList. Getters and setters only store or return references, so a list passed to a
 * setter is the same object the getter later returns.
 */
package com.app.jianguyu.jiangxidangjian.bean.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level container whose three parts may each be null, both after the no-arg constructor and
 * after unparcelling a part that was written as null.
 */
public class NewActivityDetailBean implements Parcelable {

    private ActivityBean activity;
    /**
     * Null and empty stay distinct through a parcel: writeTypedList writes a count of -1 for a
     * null list, and createTypedArrayList turns that back into null rather than an empty list.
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

    @Override
    public int describeContents() {
        // Zero tells the Parcel framework that no file descriptors are carried; none of the fields
        // in this tree hold one.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These three writes must stay in the same order as the three reads in the Parcel
        // constructor, because a Parcel is read by position. Reordering only one side would make
        // later reads misinterpret the stream. The flags are passed on to the nested writes
        // unchanged.
        dest.writeParcelable(this.activity, flags);
        dest.writeTypedList(this.files);
        dest.writeParcelable(this.participants, flags);
    }

    public NewActivityDetailBean() {
    }

    protected NewActivityDetailBean(Parcel in) {
        // Each nested Parcelable is resolved with its own class's loader. A null written by
        // writeParcelable reads back as null.
        this.activity = in.readParcelable(ActivityBean.class.getClassLoader());
        // FilesBean.CREATOR rebuilds each element in order, and the result is an ArrayList, or
        // null when a null list was written.
        this.files = in.createTypedArrayList(FilesBean.CREATOR);
        this.participants = in.readParcelable(ParticipantsBean.class.getClassLoader());
    }

    /**
     * The Parcel framework finds this public static CREATOR field by name to rebuild instances.
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<NewActivityDetailBean> CREATOR = new Creator<NewActivityDetailBean>() {
        @Override
        public NewActivityDetailBean createFromParcel(Parcel source) {
            return new NewActivityDetailBean(source);
        }

        @Override
        public NewActivityDetailBean[] newArray(int size) {
            return new NewActivityDetailBean[size];
        }
    };

    /**
     * Flat record of one activity: text fields (times, address, coordinates, logo, title), int
     * counters and flags, and the nested MoreSetBean and MaterialReportBean. Fields are declared
     * in one order but parcelled in another. The order that matters is the one in writeToParcel,
     * which the Parcel constructor mirrors line by line.
     */
    public static class ActivityBean implements Parcelable {

        private MoreSetBean more_set;
        private String end_time;
        private int commentBackNum;
        private int collectNum;
        private String logo;
        private String activity_intr;
        private String unit_name;
        private String start_time;
        /**
         * The address coordinates activity_addX and activity_addY are kept as strings, so no
         * numeric range or precision applies here. Any caller that converts them must handle null
         * or non-numeric text.
         */
        private String activity_addX;
        private String activity_address;
        private int signIn;
        private int activity_id;
        private int clickNum;
        private String title_name;
        private String activity_addY;
        private int canVote;
        private int supporterNum;
        /**
         * canUpdate and showVrMeeting are the only booleans in this class. Each goes into the
         * parcel as one byte, 1 for true and 0 for false.
         */
        private boolean canUpdate;
        private String teamId;  //群ID

        private int canPutongVote;  //该活动是否可以投票
        private int putongVote;
        private int isJoin;  //当前用户是否参加投票

        private int canMzpyVote;
        private int mzpyVote;

        private int mzpyVoteZp;
        private int mzpyVoteHp;
        //专项学习
        private MaterialReportBean materialReport;
        private int is_report;  //0--未录入专刊、已上传 1--已录入专刊

        public boolean isShowVrMeeting() {
            return showVrMeeting;
        }

        /**
         * Written as the last byte of ActivityBean's parcel data, after materialReport.
         */
        private boolean showVrMeeting;  //VR会议按钮显示

        public int getIsJoin() {
            return isJoin;
        }

        public int getMzpyVoteZp() {
            return mzpyVoteZp;
        }

        public int getMzpyVoteHp() {
            return mzpyVoteHp;
        }

        /**
         * Starts at 1, so an ActivityBean built with the no-arg constructor reports a created
         * group. The Parcel constructor overwrites it with the written value, so a 0 survives a
         * round trip.
         */
        private int isCreateGroup=1;  //是否创建失败 0表示建失败,1--表示创建群成功（默认为1）

        public int getCanPutongVote() {
            return canPutongVote;
        }

        public void setCanPutongVote(int canPutongVote) {
            this.canPutongVote = canPutongVote;
        }

        public int getPutongVote() {
            return putongVote;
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

        public int getIs_report() {
            return is_report;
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

        public int getCanVote() {
            return canVote;
        }

        public boolean isCanUpdate() {
            return canUpdate;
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

        public int getCollectNum() {
            return collectNum;
        }

        public String getLogo() {
            return logo;
        }

        public String getActivity_intr() {
            return activity_intr;
        }

        public int getSupporterNum() {
            return supporterNum;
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

        public String getActivity_address() {
            return activity_address;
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

        public String getTitle_name() {
            return title_name;
        }

        public String getActivity_addY() {
            return activity_addY;
        }

        /**
         * Four int flags for the activity. Only messageFlag has a getter, but all four are
         * parcelled in declaration order: cloud, video, message, mail.
         */
        public static class MoreSetBean implements Parcelable {
            /**
             * cloudFlag : 1
             * videoFlag : 1
             * messageFlag : 0
             * mailFlag : 1
             */

            private int cloudFlag;
            private int videoFlag;
            private int messageFlag;
            private int mailFlag;

            public int getMessageFlag() {
                return messageFlag;
            }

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
             * The only constructor reads from a Parcel, so outside this package and its subclasses
             * an instance comes from CREATOR. The four reads must match the four writes above one
             * for one.
             */
            protected MoreSetBean(Parcel in) {
                this.cloudFlag = in.readInt();
                this.videoFlag = in.readInt();
                this.messageFlag = in.readInt();
                this.mailFlag = in.readInt();
            }

            /**
             * Used by ActivityBean's readParcelable call, which finds this field through
             * MoreSetBean's class loader.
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

        /**
         * Report material attached to the activity: eight strings and one int id. file_json is
         * held as raw text and is not parsed anywhere in this class.
         */
        public static class MaterialReportBean implements Parcelable {

            private String gmt_create;
            private String create_id;
            private String gmt_modify;
            private int id;
            private String type;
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Nine values, with the int id in the fourth slot. The Parcel constructor reads
                // the int at that same position; if it were moved on one side only, every later
                // field would be misread.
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
             * Rebuilds the nested materialReport when ActivityBean reads it back with
             * readParcelable.
             */
            public static final Creator<MaterialReportBean> CREATOR = new Creator<MaterialReportBean>() {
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

        public ActivityBean() {
        }

        /**
         * Lets an ActivityBean be rebuilt on its own, or as the first part of
         * NewActivityDetailBean through readParcelable.
         */
        public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
            @Override
            public ActivityBean createFromParcel(Parcel source) {
                return new ActivityBean(source);
            }

            @Override
            public ActivityBean[] newArray(int size) {
                return new ActivityBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here, not the field declaration order, defines the parcel layout. For
            // example, supporterNum is written right after logo and activity_intr, while isJoin
            // goes near the end after mzpyVoteHp. more_set may be null: writeParcelable stores a
            // null marker, which readParcelable returns as null.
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
            // The boolean is encoded as one byte, because it is written with writeByte rather than
            // as an int.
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
            // The nested report is written after is_report and may be null in the same way as
            // more_set.
            dest.writeParcelable(this.materialReport, flags);
            dest.writeByte(this.showVrMeeting ? (byte) 1 : (byte) 0);
        }

        /**
         * Mirrors writeToParcel exactly. Adding a field means inserting a write and a read at the
         * same position in both methods; otherwise every field after it is read from the wrong
         * slot.
         */
        protected ActivityBean(Parcel in) {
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
            // "!= 0" turns the byte back into a boolean, so 1 gives true and 0 gives false; any
            // other nonzero byte would also read as true.
            this.canUpdate = in.readByte() != 0;
            this.teamId = in.readString();
            this.isCreateGroup = in.readInt();
            this.canPutongVote = in.readInt();
            this.putongVote = in.readInt();
            this.canMzpyVote = in.readInt();
            this.mzpyVote = in.readInt();
            this.mzpyVoteZp = in.readInt();
            this.mzpyVoteHp = in.readInt();
            this.isJoin = in.readInt();
            this.is_report = in.readInt();
            this.materialReport = in.readParcelable(MaterialReportBean.class.getClassLoader());
            // The last read matches the last write; if a read were missing here, the next object
            // in the enclosing parcel would start one byte early.
            this.showVrMeeting = in.readByte() != 0;
        }
    }

    /**
     * One attached file: a key, a display name, a numeric file_id, a size held as text and a url.
     * file_id has no accessor but still travels in the parcel, between name and fileSize.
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
         * Reads the five values in the same order writeToParcel wrote them, so the int file_id is
         * read third.
         */
        protected FilesBean(Parcel in) {
            this.key = in.readString();
            this.name = in.readString();
            this.file_id = in.readInt();
            this.fileSize = in.readString();
            this.url = in.readString();
        }

        public static final Creator<FilesBean> CREATOR = new Creator<FilesBean>() {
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
     * Lists of participating users and units. Both lists are parcelled with writeTypedList, so
     * each element type implements Parcelable, and null lists stay null after unparcelling.
     */
    public static class ParticipantsBean implements Parcelable {
        private List<UserListBean> userList;
        private List<UnitListBean> unitList;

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


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One participating user as four strings, parcelled in declaration order.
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

            protected UserListBean(Parcel in) {
                this.unit_name = in.readString();
                this.user_id = in.readString();
                this.user_name = in.readString();
                this.unitId = in.readString();
            }

            public static final Creator<UserListBean> CREATOR = new Creator<UserListBean>() {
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


        /**
         * A unit as a name and id. Only the Parcel constructor is declared, so outside this
         * package and its subclasses instances come from CREATOR.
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

            protected UnitListBean(Parcel in) {
                this.unitName = in.readString();
                this.unitId = in.readString();
            }

            public static final Creator<UnitListBean> CREATOR = new Creator<UnitListBean>() {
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


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // unitList is written before userList, the reverse of the field declarations. The
            // constructor reads in this same order, so both methods must change together.
            dest.writeTypedList(this.unitList);
            dest.writeTypedList(this.userList);
        }

        public ParticipantsBean() {
        }

        protected ParticipantsBean(Parcel in) {
            // createTypedArrayList reads the count written by writeTypedList, then calls the
            // CREATOR once per element. For example, a stored count of 2 gives a two-element
            // ArrayList, and -1 gives null.
            this.unitList = in.createTypedArrayList(UnitListBean.CREATOR);
            this.userList = in.createTypedArrayList(UserListBean.CREATOR);
        }

        /**
         * Restores the participants part when NewActivityDetailBean reads it back with
         * readParcelable.
         */
        public static final Creator<ParticipantsBean> CREATOR = new Creator<ParticipantsBean>() {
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
}
