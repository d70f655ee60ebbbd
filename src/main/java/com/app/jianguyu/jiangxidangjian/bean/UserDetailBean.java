/*
 * Carries one user's profile, with its units, posts, roles and party details, as public fields,
 * and moves it between Android components inside a Parcel. The outer object writes its scalar
 * fields first, then nested objects and lists, and its protected Parcel constructor reads them
 * back in the same order. Each nested type does the same for its own fields, and each CREATOR
 * hands the Parcel to that constructor. Nested objects go through writeParcelable and
 * readParcelable, which record the class name so the reader can rebuild them with the given class
 * loader. Lists go through writeList and readList, and every pair of methods reads in exactly the
 * order and with exactly the types it wrote.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers set every field directly. The no-argument constructor leaves references null and numbers
 * zero, and those values survive a parcel round trip, except that a list that was null when
 * written comes back as an empty ArrayList.
 */
public class UserDetailBean implements Parcelable {

    public String icon;
    public String createAt;
    /**
     * This is kept separately from postList, and nothing here derives one from the other, so a
     * caller that changes one must update the other itself.
     */
    public String postListStr;
    public String password;
    public String id;
    public String modifyAt;
    public String email;
    public String oldUserId;
    /**
     * The numeric sex and the text sexStr are parcelled independently, and this class never checks
     * that they agree.
     */
    public int sex;
    public String mobile;
    /**
     * This is independent of roleList in the same way that postListStr is independent of postList.
     */
    public String roleListStr;
    public String userName;
    public String sexStr;
    public String createBy;
    public String idcard;
    public String name;
    public HighestPostBean highestPost;
    public PartyUnitBean partyUnit;
    public DevelopUnitBean developUnit;
    public UnionUnitBean unionUnit;
    public DetailBean detail;
    public PartyMemberBean partyMember;
    /**
     * After unparcelling, this and the other three lists are always ArrayList instances, whatever
     * List type was assigned before writing.
     */
    public List<PostListBean> postList;
    public List<LeaderPostListBean> leaderPostList;
    public List<HistoryPartyUnitListBean> historyPartyUnitList;
    public List<RoleListBean> roleList;
    public String accid;

    /**
     * A flat record of six strings and two ints. It is written and read in declaration order, so a
     * new field must go into both methods at the same position.
     */
    public static class HighestPostBean implements Parcelable {

        public String code;
        public int postType;
        public String name;
        public String unitId;
        public String id;
        public int postSequence;
        public String parentId;
        public String postSequenceStr;

        /**
         * Returns 0 because none of the fields holds a file descriptor; every type in this
         * document returns the same value.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null string written here reads back as null, while an unset int is written as 0
            // and cannot be told apart from a real 0.
            dest.writeString(this.code);
            dest.writeInt(this.postType);
            dest.writeString(this.name);
            dest.writeString(this.unitId);
            dest.writeString(this.id);
            dest.writeInt(this.postSequence);
            dest.writeString(this.parentId);
            dest.writeString(this.postSequenceStr);
        }

        public HighestPostBean() {
        }

        /**
         * Reached through CREATOR. Each read must match the type and position of the write:
         * reading postType with readString instead of readInt would shift every later field.
         */
        protected HighestPostBean(Parcel in) {
            this.code = in.readString();
            this.postType = in.readInt();
            this.name = in.readString();
            this.unitId = in.readString();
            this.id = in.readString();
            this.postSequence = in.readInt();
            this.parentId = in.readString();
            this.postSequenceStr = in.readString();
        }

        /**
         * Android looks up a public static field named exactly CREATOR to rebuild the object, so
         * renaming it or making it non-static breaks unparcelling.
         */
        public static final Parcelable.Creator<HighestPostBean> CREATOR = new Parcelable.Creator<HighestPostBean>() {
            @Override
            public HighestPostBean createFromParcel(Parcel source) {
                return new HighestPostBean(source);
            }

            @Override
            public HighestPostBean[] newArray(int size) {
                return new HighestPostBean[size];
            }
        };
    }

    /**
     * A unit record with five strings and six ints, parcelled in declaration order. Its layout is
     * the same as the unit type nested in LeaderPostListBean.
     */
    public static class PartyUnitBean implements Parcelable {

        public String code;
        public String oldUnitId;
        public String parentUnitName;
        public int level;
        public String name;
        public String id;
        public int sort;
        public int type;
        public int isLeaf;
        /**
         * superiorId is an int here but parentId is a string, so the two identifiers use different
         * parcel calls.
         */
        public int superiorId;
        public String parentId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.oldUnitId);
            dest.writeString(this.parentUnitName);
            dest.writeInt(this.level);
            dest.writeString(this.name);
            dest.writeString(this.id);
            dest.writeInt(this.sort);
            dest.writeInt(this.type);
            dest.writeInt(this.isLeaf);
            dest.writeInt(this.superiorId);
            dest.writeString(this.parentId);
        }

        public PartyUnitBean() {
        }

        protected PartyUnitBean(Parcel in) {
            this.code = in.readString();
            this.oldUnitId = in.readString();
            this.parentUnitName = in.readString();
            this.level = in.readInt();
            this.name = in.readString();
            this.id = in.readString();
            this.sort = in.readInt();
            this.type = in.readInt();
            this.isLeaf = in.readInt();
            this.superiorId = in.readInt();
            this.parentId = in.readString();
        }

        public static final Parcelable.Creator<PartyUnitBean> CREATOR = new Parcelable.Creator<PartyUnitBean>() {
            @Override
            public PartyUnitBean createFromParcel(Parcel source) {
                return new PartyUnitBean(source);
            }

            @Override
            public PartyUnitBean[] newArray(int size) {
                return new PartyUnitBean[size];
            }
        };
    }

    /**
     * This has the same field names as PartyUnitBean, but name is an int here. The parcel layouts
     * therefore differ, and one type's parcel cannot be read as the other.
     */
    public static class DevelopUnitBean implements Parcelable {

        public String code;
        public String oldUnitId;
        public String parentUnitName;
        public int level;
        /**
         * Because name is an int, an unset name parcels as 0 rather than as null.
         */
        public int name;
        public String id;
        public int sort;
        public int type;
        public int isLeaf;
        public int superiorId;
        public String parentId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.oldUnitId);
            dest.writeString(this.parentUnitName);
            dest.writeInt(this.level);
            // name is written with writeInt, so the constructor must use readInt at the same
            // position. Using readString would put the rest of this record out of step.
            dest.writeInt(this.name);
            dest.writeString(this.id);
            dest.writeInt(this.sort);
            dest.writeInt(this.type);
            dest.writeInt(this.isLeaf);
            dest.writeInt(this.superiorId);
            dest.writeString(this.parentId);
        }

        public DevelopUnitBean() {
        }

        protected DevelopUnitBean(Parcel in) {
            this.code = in.readString();
            this.oldUnitId = in.readString();
            this.parentUnitName = in.readString();
            this.level = in.readInt();
            this.name = in.readInt();
            this.id = in.readString();
            this.sort = in.readInt();
            this.type = in.readInt();
            this.isLeaf = in.readInt();
            this.superiorId = in.readInt();
            this.parentId = in.readString();
        }

        public static final Parcelable.Creator<DevelopUnitBean> CREATOR = new Parcelable.Creator<DevelopUnitBean>() {
            @Override
            public DevelopUnitBean createFromParcel(Parcel source) {
                return new DevelopUnitBean(source);
            }

            @Override
            public DevelopUnitBean[] newArray(int size) {
                return new DevelopUnitBean[size];
            }
        };
    }

    /**
     * Like the other unit records, except that type and superiorId are strings here, so they
     * parcel with writeString and can travel as null.
     */
    public static class UnionUnitBean implements Parcelable {

        public String code;
        public String oldUnitId;
        public String parentUnitName;
        public int level;
        public String name;
        public String id;
        public int sort;
        /**
         * This is a string here, while PartyUnitBean and DevelopUnitBean keep type as an int.
         */
        public String type;
        public int isLeaf;
        public String superiorId;
        public String parentId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.oldUnitId);
            dest.writeString(this.parentUnitName);
            dest.writeInt(this.level);
            dest.writeString(this.name);
            dest.writeString(this.id);
            dest.writeInt(this.sort);
            dest.writeString(this.type);
            dest.writeInt(this.isLeaf);
            dest.writeString(this.superiorId);
            dest.writeString(this.parentId);
        }

        public UnionUnitBean() {
        }

        protected UnionUnitBean(Parcel in) {
            this.code = in.readString();
            this.oldUnitId = in.readString();
            this.parentUnitName = in.readString();
            this.level = in.readInt();
            this.name = in.readString();
            this.id = in.readString();
            this.sort = in.readInt();
            this.type = in.readString();
            this.isLeaf = in.readInt();
            this.superiorId = in.readString();
            this.parentId = in.readString();
        }

        public static final Parcelable.Creator<UnionUnitBean> CREATOR = new Parcelable.Creator<UnionUnitBean>() {
            @Override
            public UnionUnitBean createFromParcel(Parcel source) {
                return new UnionUnitBean(source);
            }

            @Override
            public UnionUnitBean[] newArray(int size) {
                return new UnionUnitBean[size];
            }
        };
    }

    /**
     * Personal and job details. Four codes (positionLevel, education, partyMemberType, nation) are
     * longs, each with a matching *Str text field that is stored separately.
     */
    public static class DetailBean implements Parcelable {

        public String birthday;
        /**
         * This is a long, so it takes eight bytes in the parcel and must be read back with
         * readLong.
         */
        public long positionLevel;
        public String nationStr;
        public String specialty;
        public String address;
        public long education;
        public long partyMemberType;
        public long nation;
        public String signature;
        public String positionStr;
        public String partyMemberTypeStr;
        /**
         * The only int among the DetailBean fields. It uses writeInt and readInt, and mixing these
         * with the long calls would misalign every field after it.
         */
        public int isTaiwan;
        public String companyAddress;
        public String nativePlace;
        public String company;
        public String id;
        public String position;
        public String educationStr;
        public String positionLevelStr;
        public String beginCareer;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.birthday);
            // The long codes are interleaved with strings in this exact sequence, and the
            // constructor repeats that sequence.
            dest.writeLong(this.positionLevel);
            dest.writeString(this.nationStr);
            dest.writeString(this.specialty);
            dest.writeString(this.address);
            dest.writeLong(this.education);
            dest.writeLong(this.partyMemberType);
            dest.writeLong(this.nation);
            dest.writeString(this.signature);
            dest.writeString(this.positionStr);
            dest.writeString(this.partyMemberTypeStr);
            dest.writeInt(this.isTaiwan);
            dest.writeString(this.companyAddress);
            dest.writeString(this.nativePlace);
            dest.writeString(this.company);
            dest.writeString(this.id);
            dest.writeString(this.position);
            dest.writeString(this.educationStr);
            dest.writeString(this.positionLevelStr);
            dest.writeString(this.beginCareer);
        }

        public DetailBean() {
        }

        /**
         * Reads the twenty fields in the order writeToParcel wrote them. For example, the fourth
         * slot is specialty and the fifth is address, so swapping these two reads would silently
         * exchange the values.
         */
        protected DetailBean(Parcel in) {
            this.birthday = in.readString();
            this.positionLevel = in.readLong();
            this.nationStr = in.readString();
            this.specialty = in.readString();
            this.address = in.readString();
            this.education = in.readLong();
            this.partyMemberType = in.readLong();
            this.nation = in.readLong();
            this.signature = in.readString();
            this.positionStr = in.readString();
            this.partyMemberTypeStr = in.readString();
            this.isTaiwan = in.readInt();
            this.companyAddress = in.readString();
            this.nativePlace = in.readString();
            this.company = in.readString();
            this.id = in.readString();
            this.position = in.readString();
            this.educationStr = in.readString();
            this.positionLevelStr = in.readString();
            this.beginCareer = in.readString();
        }

        public static final Parcelable.Creator<DetailBean> CREATOR = new Parcelable.Creator<DetailBean>() {
            @Override
            public DetailBean createFromParcel(Parcel source) {
                return new DetailBean(source);
            }

            @Override
            public DetailBean[] newArray(int size) {
                return new DetailBean[size];
            }
        };
    }

    /**
     * Party membership state. Four int codes (outPartyType, partyMembershipStatus, dataType,
     * outPartyReason) sit beside their text forms, and the times are kept as strings.
     */
    public static class PartyMemberBean implements Parcelable {

        /**
         * Each int code here is parcelled on its own, and nothing keeps it in step with its *Str
         * counterpart.
         */
        public int outPartyType;
        public int partyMembershipStatus;
        public String joinTime;
        public String outPartyReasonStr;
        public int dataType;
        public String partyMembershipStatusStr;
        public int outPartyReason;
        public String outPartyReasonDesc;
        public String userId;
        public String outPartyTypeStr;
        public String outPartyTime;
        public String id;
        public String positiveTime;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The ints and strings alternate in this order, and the constructor has to follow the
            // same alternation.
            dest.writeInt(this.outPartyType);
            dest.writeInt(this.partyMembershipStatus);
            dest.writeString(this.joinTime);
            dest.writeString(this.outPartyReasonStr);
            dest.writeInt(this.dataType);
            dest.writeString(this.partyMembershipStatusStr);
            dest.writeInt(this.outPartyReason);
            dest.writeString(this.outPartyReasonDesc);
            dest.writeString(this.userId);
            dest.writeString(this.outPartyTypeStr);
            dest.writeString(this.outPartyTime);
            dest.writeString(this.id);
            dest.writeString(this.positiveTime);
        }

        public PartyMemberBean() {
        }

        protected PartyMemberBean(Parcel in) {
            this.outPartyType = in.readInt();
            this.partyMembershipStatus = in.readInt();
            this.joinTime = in.readString();
            this.outPartyReasonStr = in.readString();
            this.dataType = in.readInt();
            this.partyMembershipStatusStr = in.readString();
            this.outPartyReason = in.readInt();
            this.outPartyReasonDesc = in.readString();
            this.userId = in.readString();
            this.outPartyTypeStr = in.readString();
            this.outPartyTime = in.readString();
            this.id = in.readString();
            this.positiveTime = in.readString();
        }

        public static final Parcelable.Creator<PartyMemberBean> CREATOR = new Parcelable.Creator<PartyMemberBean>() {
            @Override
            public PartyMemberBean createFromParcel(Parcel source) {
                return new PartyMemberBean(source);
            }

            @Override
            public PartyMemberBean[] newArray(int size) {
                return new PartyMemberBean[size];
            }
        };
    }

    /**
     * One post assignment. This Parcelable holds two lists whose elements are Serializable rather
     * than Parcelable, so those elements travel through Java serialization inside the parcel.
     */
    public static class PostListBean implements Parcelable {

        public String id;
        public String postId;
        public String postSequence;
        public String unitId;
        public String unitName;
        public String userId;
        public String endReason;
        public String createAt;
        public String createBy;
        /**
         * isDelete is spelled this way here, while LeaderPostListBean uses isDeleted; the two are
         * separate fields with no mapping between them.
         */
        public int isDelete;
        public String postName;
        /**
         * This is an int here but a String in LeaderPostListBean, and nothing converts between the
         * two.
         */
        public int endReasonType;
        public String startTime;
        public String endTime;
        /**
         * writeList passes each element to writeValue, which writes a Serializable object as a
         * serialized blob, so every element must be a UnitBean or another Serializable type.
         */
        public List<UnitBean> unitList;
        /**
         * The field name begins with a capital letter. It is a different member from the outer
         * class's postList, which holds PostListBean items.
         */
        public List<PostBean> PostList;

        /**
         * Serializable only, with no CREATOR. It is distinct from LeaderPostListBean.UnitBean even
         * though the simple name is the same, and its fields are serialized by default Java
         * serialization.
         */
        public static class UnitBean implements java.io.Serializable {

            public String code;
            public String oldUnitId;
            public String parentUnitName;
            public int level;
            public String name;
            public String id;
            public int sort;
            public int type;
            public int isLeaf;
            public int superiorId;
            public String parentId;
        }

        /**
         * Also Serializable. Unlike LeaderPostListBean.PostBean, it stores unitId, id and parentId
         * as ints.
         */
        public static class PostBean implements java.io.Serializable {

            public String code;
            public int postType;
            public String name;
            public int unitId;
            public int id;
            public int postSequence;
            public int parentId;
            public String postSequenceStr;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The two lists are written at fixed points in the order, unitList after createBy and
            // PostList after isDelete, rather than at their declared positions.
            dest.writeString(this.id);
            dest.writeString(this.postId);
            dest.writeString(this.postSequence);
            dest.writeString(this.unitId);
            dest.writeString(this.unitName);
            dest.writeString(this.userId);
            dest.writeString(this.endReason);
            dest.writeString(this.createAt);
            dest.writeString(this.createBy);
            // A null list is written as a count of -1, which the reader turns into an empty list.
            dest.writeList(this.unitList);
            dest.writeInt(this.isDelete);
            dest.writeList(this.PostList);
            dest.writeString(this.postName);
            dest.writeInt(this.endReasonType);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
        }

        public PostListBean() {
        }

        protected PostListBean(Parcel in) {
            this.id = in.readString();
            this.postId = in.readString();
            this.postSequence = in.readString();
            this.unitId = in.readString();
            this.unitName = in.readString();
            this.userId = in.readString();
            this.endReason = in.readString();
            this.createAt = in.readString();
            this.createBy = in.readString();
            // readList appends to the list it is given, so a fresh ArrayList is needed first.
            // Passing null would fail, and a reused list would keep stale items.
            this.unitList = new ArrayList<>();
            // The loader of UnitBean lets the Parcel resolve the element classes named in the
            // serialized data.
            in.readList(this.unitList, UnitBean.class.getClassLoader());
            this.isDelete = in.readInt();
            this.PostList = new ArrayList<>();
            // The read comes after isDelete, which matches the position where PostList was
            // written.
            in.readList(this.PostList, PostBean.class.getClassLoader());
            this.postName = in.readString();
            this.endReasonType = in.readInt();
            this.startTime = in.readString();
            this.endTime = in.readString();
        }

        public static final Parcelable.Creator<PostListBean> CREATOR = new Parcelable.Creator<PostListBean>() {
            @Override
            public PostListBean createFromParcel(Parcel source) {
                return new PostListBean(source);
            }

            @Override
            public PostListBean[] newArray(int size) {
                return new PostListBean[size];
            }
        };
    }

    /**
     * One leadership post. Unlike PostListBean, it holds a single unit and a single post, and both
     * are Parcelable objects nested inside it.
     */
    public static class LeaderPostListBean implements Parcelable {

        public String unitName;
        public String endReason;
        public String postId;
        public String postSequence;
        public String userId;
        public String createAt;
        public String createBy;
        /**
         * This resolves to the nested LeaderPostListBean.UnitBean, not to PostListBean.UnitBean.
         */
        public UnitBean unit;
        public int isDeleted;
        public PostBean post;
        public String postName;
        public String endReasonType;
        public String unitId;
        public String startTime;
        public String endTime;
        public String id;

        /**
         * The same eleven fields as PartyUnitBean, parcelled in the same order, but as its own
         * class with its own CREATOR.
         */
        public static class UnitBean implements Parcelable {

            public String code;
            public String oldUnitId;
            public String parentUnitName;
            public int level;
            public String name;
            public String id;
            public int sort;
            public int type;
            public int isLeaf;
            public int superiorId;
            public String parentId;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.code);
                dest.writeString(this.oldUnitId);
                dest.writeString(this.parentUnitName);
                dest.writeInt(this.level);
                dest.writeString(this.name);
                dest.writeString(this.id);
                dest.writeInt(this.sort);
                dest.writeInt(this.type);
                dest.writeInt(this.isLeaf);
                dest.writeInt(this.superiorId);
                dest.writeString(this.parentId);
            }

            public UnitBean() {
            }

            protected UnitBean(Parcel in) {
                this.code = in.readString();
                this.oldUnitId = in.readString();
                this.parentUnitName = in.readString();
                this.level = in.readInt();
                this.name = in.readString();
                this.id = in.readString();
                this.sort = in.readInt();
                this.type = in.readInt();
                this.isLeaf = in.readInt();
                this.superiorId = in.readInt();
                this.parentId = in.readString();
            }

            /**
             * Only the short name Creator is used because Parcelable is implemented here; it is
             * the same interface as Parcelable.Creator.
             */
            public static final Creator<UnitBean> CREATOR = new Creator<UnitBean>() {
                @Override
                public UnitBean createFromParcel(Parcel source) {
                    return new UnitBean(source);
                }

                @Override
                public UnitBean[] newArray(int size) {
                    return new UnitBean[size];
                }
            };
        }

        /**
         * Here id is an int while unitId and parentId are strings, a mix that differs from both
         * HighestPostBean and PostListBean.PostBean.
         */
        public static class PostBean implements Parcelable {

            public String code;
            public int postType;
            public String name;
            public String unitId;
            public int id;
            public int postSequence;
            public String parentId;
            public String postSequenceStr;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.code);
                dest.writeInt(this.postType);
                dest.writeString(this.name);
                dest.writeString(this.unitId);
                // id is written as an int, which readInt matches at the same position in the
                // constructor.
                dest.writeInt(this.id);
                dest.writeInt(this.postSequence);
                dest.writeString(this.parentId);
                dest.writeString(this.postSequenceStr);
            }

            public PostBean() {
            }

            protected PostBean(Parcel in) {
                this.code = in.readString();
                this.postType = in.readInt();
                this.name = in.readString();
                this.unitId = in.readString();
                this.id = in.readInt();
                this.postSequence = in.readInt();
                this.parentId = in.readString();
                this.postSequenceStr = in.readString();
            }

            public static final Creator<PostBean> CREATOR = new Creator<PostBean>() {
                @Override
                public PostBean createFromParcel(Parcel source) {
                    return new PostBean(source);
                }

                @Override
                public PostBean[] newArray(int size) {
                    return new PostBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.unitName);
            dest.writeString(this.endReason);
            dest.writeString(this.postId);
            dest.writeString(this.postSequence);
            dest.writeString(this.userId);
            dest.writeString(this.createAt);
            dest.writeString(this.createBy);
            // writeParcelable first records the class name and then calls the object's own
            // writeToParcel. A null unit is stored as a null marker and comes back as null.
            dest.writeParcelable(this.unit, flags);
            dest.writeInt(this.isDeleted);
            // post is written after isDeleted, and the constructor reads it in that same slot.
            dest.writeParcelable(this.post, flags);
            dest.writeString(this.postName);
            dest.writeString(this.endReasonType);
            dest.writeString(this.unitId);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
            dest.writeString(this.id);
        }

        public LeaderPostListBean() {
        }

        protected LeaderPostListBean(Parcel in) {
            this.unitName = in.readString();
            this.endReason = in.readString();
            this.postId = in.readString();
            this.postSequence = in.readString();
            this.userId = in.readString();
            this.createAt = in.readString();
            this.createBy = in.readString();
            // The recorded name is the full nested class name. With this loader the Parcel finds
            // that class's CREATOR and rebuilds a LeaderPostListBean.UnitBean.
            this.unit = in.readParcelable(UnitBean.class.getClassLoader());
            this.isDeleted = in.readInt();
            this.post = in.readParcelable(PostBean.class.getClassLoader());
            this.postName = in.readString();
            this.endReasonType = in.readString();
            this.unitId = in.readString();
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.id = in.readString();
        }

        public static final Parcelable.Creator<LeaderPostListBean> CREATOR = new Parcelable.Creator<LeaderPostListBean>() {
            @Override
            public LeaderPostListBean createFromParcel(Parcel source) {
                return new LeaderPostListBean(source);
            }

            @Override
            public LeaderPostListBean[] newArray(int size) {
                return new LeaderPostListBean[size];
            }
        };
    }

    /**
     * An earlier party unit. Like UnionUnitBean, it keeps type as a string, but it has only eight
     * fields and no oldUnitId, parentUnitName or superiorId.
     */
    public static class HistoryPartyUnitListBean implements Parcelable {

        public String code;
        public String id;
        public int isLeaf;
        public int level;
        public String name;
        public String parentId;
        public int sort;
        public String type;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.id);
            // isLeaf and level are written together as ints, in the same order the constructor
            // reads them.
            dest.writeInt(this.isLeaf);
            dest.writeInt(this.level);
            dest.writeString(this.name);
            dest.writeString(this.parentId);
            dest.writeInt(this.sort);
            dest.writeString(this.type);
        }

        public HistoryPartyUnitListBean() {
        }

        protected HistoryPartyUnitListBean(Parcel in) {
            this.code = in.readString();
            this.id = in.readString();
            this.isLeaf = in.readInt();
            this.level = in.readInt();
            this.name = in.readString();
            this.parentId = in.readString();
            this.sort = in.readInt();
            this.type = in.readString();
        }

        public static final Parcelable.Creator<HistoryPartyUnitListBean> CREATOR = new Parcelable.Creator<HistoryPartyUnitListBean>() {
            @Override
            public HistoryPartyUnitListBean createFromParcel(Parcel source) {
                return new HistoryPartyUnitListBean(source);
            }

            @Override
            public HistoryPartyUnitListBean[] newArray(int size) {
                return new HistoryPartyUnitListBean[size];
            }
        };
    }

    /**
     * A role held in a unit, stored as six strings parcelled in declaration order; any of them may
     * be null.
     */
    public static class RoleListBean implements Parcelable {

        public String roleId;
        public String roleName;
        public String unitId;
        public String unitName;
        public String userId;
        public String userName;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.roleId);
            dest.writeString(this.roleName);
            dest.writeString(this.unitId);
            dest.writeString(this.unitName);
            dest.writeString(this.userId);
            dest.writeString(this.userName);
        }

        public RoleListBean() {
        }

        protected RoleListBean(Parcel in) {
            this.roleId = in.readString();
            this.roleName = in.readString();
            this.unitId = in.readString();
            this.unitName = in.readString();
            this.userId = in.readString();
            this.userName = in.readString();
        }

        public static final Parcelable.Creator<RoleListBean> CREATOR = new Parcelable.Creator<RoleListBean>() {
            @Override
            public RoleListBean createFromParcel(Parcel source) {
                return new RoleListBean(source);
            }

            @Override
            public RoleListBean[] newArray(int size) {
                return new RoleListBean[size];
            }
        };
    }

    /**
     * Returns 0 because the outer object holds no file descriptors either directly or in its
     * nested types.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the sixteen scalar fields from icon to name, then nested objects and lists
     * interleaved: highestPost, postList, partyUnit, developUnit, leaderPostList,
     * historyPartyUnitList, unionUnit, roleList, detail, partyMember, and finally accid. This
     * sequence is not the declaration order, and the constructor follows it exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.createAt);
        dest.writeString(this.postListStr);
        dest.writeString(this.password);
        dest.writeString(this.id);
        dest.writeString(this.modifyAt);
        dest.writeString(this.email);
        dest.writeString(this.oldUserId);
        // sex is the only int among the scalar fields, so it is the one place in the first block
        // that uses writeInt.
        dest.writeInt(this.sex);
        dest.writeString(this.mobile);
        dest.writeString(this.roleListStr);
        dest.writeString(this.userName);
        dest.writeString(this.sexStr);
        dest.writeString(this.createBy);
        dest.writeString(this.idcard);
        dest.writeString(this.name);
        // The nested object is written with the flags passed in, so the nested writeToParcel
        // receives the same flags as this call.
        dest.writeParcelable(this.highestPost, flags);
        // Each element passes through writeValue, which tags it as Parcelable and records its
        // class name, so readList can rebuild the element through that class's CREATOR.
        dest.writeList(this.postList);
        dest.writeParcelable(this.partyUnit, flags);
        dest.writeParcelable(this.developUnit, flags);
        dest.writeList(this.leaderPostList);
        dest.writeList(this.historyPartyUnitList);
        dest.writeParcelable(this.unionUnit, flags);
        dest.writeList(this.roleList);
        dest.writeParcelable(this.detail, flags);
        dest.writeParcelable(this.partyMember, flags);
        // accid is written last, so a new field placed after it has to be read after accid in the
        // constructor too.
        dest.writeString(this.accid);
    }

    public UserDetailBean() {
    }

    /**
     * Mirrors writeToParcel slot for slot. Misreading an earlier slot, for example reading
     * developUnit before partyUnit, would hand each value to the wrong field and could make the
     * later reads fail.
     */
    protected UserDetailBean(Parcel in) {
        this.icon = in.readString();
        this.createAt = in.readString();
        this.postListStr = in.readString();
        this.password = in.readString();
        this.id = in.readString();
        this.modifyAt = in.readString();
        this.email = in.readString();
        this.oldUserId = in.readString();
        this.sex = in.readInt();
        this.mobile = in.readString();
        this.roleListStr = in.readString();
        this.userName = in.readString();
        this.sexStr = in.readString();
        this.createBy = in.readString();
        this.idcard = in.readString();
        this.name = in.readString();
        this.highestPost = in.readParcelable(HighestPostBean.class.getClassLoader());
        // Each list gets a fresh ArrayList before readList because readList only appends. Elements
        // come back as newly built objects, not as the ones that were written.
        this.postList = new ArrayList<PostListBean>();
        in.readList(this.postList, PostListBean.class.getClassLoader());
        // partyUnit is read after postList, which matches the position where it was written, not
        // its declared position.
        this.partyUnit = in.readParcelable(PartyUnitBean.class.getClassLoader());
        this.developUnit = in.readParcelable(DevelopUnitBean.class.getClassLoader());
        this.leaderPostList = new ArrayList<LeaderPostListBean>();
        in.readList(this.leaderPostList, LeaderPostListBean.class.getClassLoader());
        this.historyPartyUnitList = new ArrayList<HistoryPartyUnitListBean>();
        in.readList(this.historyPartyUnitList, HistoryPartyUnitListBean.class.getClassLoader());
        this.unionUnit = in.readParcelable(UnionUnitBean.class.getClassLoader());
        this.roleList = new ArrayList<RoleListBean>();
        in.readList(this.roleList, RoleListBean.class.getClassLoader());
        // A null detail or partyMember comes back as null because readParcelable returns null for
        // the marker that writeParcelable leaves.
        this.detail = in.readParcelable(DetailBean.class.getClassLoader());
        this.partyMember = in.readParcelable(PartyMemberBean.class.getClassLoader());
        // This read lines up with the last write only if every earlier read consumed exactly what
        // was written.
        this.accid = in.readString();
    }

    /**
     * Used whenever a UserDetailBean is taken out of a Parcel, for example from an Intent extra.
     * It passes the source straight to the protected constructor.
     */
    public static final Parcelable.Creator<UserDetailBean> CREATOR = new Parcelable.Creator<UserDetailBean>() {
        @Override
        public UserDetailBean createFromParcel(Parcel source) {
            return new UserDetailBean(source);
        }

        @Override
        public UserDetailBean[] newArray(int size) {
            return new UserDetailBean[size];
        }
    };
}
