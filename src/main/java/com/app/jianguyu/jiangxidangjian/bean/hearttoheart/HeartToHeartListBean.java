/*
 * Carries a paged list of entries, each with its own list of file records, and lets the whole tree
 * cross Android component boundaries as a Parcel. The outer bean holds a total and a list of
 * ListBean. Each ListBean holds text fields, numeric counters and a list of FileBean. Writing runs
 * top-down: the outer writeToParcel hands each ListBean to the Parcel, which calls that entry's
 * writeToParcel, which writes its FileBean list in turn. Reading mirrors this through the CREATOR
 * fields, so every class must read its values in exactly the order it wrote them.
 */
package com.app.jianguyu.jiangxidangjian.bean.hearttoheart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HeartToHeartListBean implements Parcelable{

    /**
     * Set independently of list, since nothing here ties it to list.size(); a page holding 10
     * entries can report a total of 57.
     */
    private int total;
    /**
     * Stays null on a bean made with the no-arg constructor until setList is called, but is never
     * null after unparceling because the Parcel constructor creates it.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads total first and then the list, so these two writes must
        // keep this order.
        dest.writeInt(this.total);
        dest.writeList(this.list);
    }

    public HeartToHeartListBean() {
    }

    protected HeartToHeartListBean(Parcel in) {
        this.total = in.readInt();
        // readList adds into an existing list instead of returning one, so the list has to be
        // created before the call.
        this.list = new ArrayList<ListBean>();
        // writeList stored each entry as a generic value tagged with its class, and this class
        // loader is what lets readList find ListBean again.
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    /**
     * Android looks up a public static field with exactly this name to rebuild the bean from a
     * Parcel, so it must not be renamed or made non-public.
     */
    public static final Creator<HeartToHeartListBean> CREATOR = new Creator<HeartToHeartListBean>() {
        @Override
        public HeartToHeartListBean createFromParcel(Parcel source) {
            return new HeartToHeartListBean(source);
        }

        @Override
        public HeartToHeartListBean[] newArray(int size) {
            return new HeartToHeartListBean[size];
        }
    };

    /**
     * One entry of the list; it nests inside the outer bean's Parcel and rebuilds itself through
     * its own CREATOR.
     */
    public static class ListBean implements Parcelable{

        private String address;
        private String unitName;
        private String typeName;
        private String unitId;
        private String startTime;
        private long id;
        private int type;
        private String title;
        private String userName;
        private String userId;
        private String content;
        private String userUrl;
        private int userSex;
        private int comentCount;
        private int supporterCount;
        private String endTime;
        private List<FileBean> file;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getStartTime() {
            return startTime;
        }

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserId() {
            return userId;
        }

        public String getContent() {
            return content;
        }

        public List<FileBean> getFile() {
            return file;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getUserSex() {
            return userSex;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setComentCount(int comentCount) {
            this.comentCount = comentCount;
        }

        public void setSupporterCount(int supporterCount) {
            this.supporterCount = supporterCount;
        }

        public void setFile(List<FileBean> file) {
            this.file = file;
        }

        public int getComentCount() {
            return comentCount;
        }

        public int getSupporterCount() {
            return supporterCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seventeen values go out in a fixed order that differs from the field declarations,
            // for example endTime right after startTime; the Parcel constructor must follow this
            // sequence, not the field order.
            dest.writeString(this.address);
            dest.writeString(this.unitName);
            dest.writeString(this.typeName);
            dest.writeString(this.unitId);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
            dest.writeLong(this.id);
            dest.writeInt(this.type);
            dest.writeString(this.title);
            dest.writeString(this.userName);
            dest.writeString(this.userId);
            dest.writeString(this.content);
            dest.writeString(this.userUrl);
            dest.writeInt(this.userSex);
            dest.writeInt(this.comentCount);
            dest.writeInt(this.supporterCount);
            // writeTypedList writes the FileBean values without class tags, so the reader has to
            // use createTypedArrayList with FileBean.CREATOR rather than readList.
            dest.writeTypedList(this.file);
        }

        public ListBean() {
        }

        /**
         * Reads the seventeen values back in the order writeToParcel wrote them; adding a field
         * means adding it at the same position on both sides, or every later value is read from
         * the wrong slot.
         */
        protected ListBean(Parcel in) {
            this.address = in.readString();
            this.unitName = in.readString();
            this.typeName = in.readString();
            this.unitId = in.readString();
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.id = in.readLong();
            this.type = in.readInt();
            this.title = in.readString();
            this.userName = in.readString();
            this.userId = in.readString();
            this.content = in.readString();
            this.userUrl = in.readString();
            this.userSex = in.readInt();
            this.comentCount = in.readInt();
            this.supporterCount = in.readInt();
            // Rebuilds the files through FileBean.CREATOR, matching the untagged writeTypedList
            // above.
            this.file = in.createTypedArrayList(FileBean.CREATOR);
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * One file record of an entry, with four string fields written and read in the same order.
         */
        public static class FileBean implements Parcelable{

            /**
             * Kept as a string, not a number, so a caller that needs a size value has to parse it.
             */
            private String fileSize;
            private String name;
            private String fileUrl;
            private String key;

            public String getFileSize() {
                return fileSize;
            }

            public String getName() {
                return name;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public String getKey() {
                return key;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.fileSize);
                dest.writeString(this.name);
                dest.writeString(this.fileUrl);
                dest.writeString(this.key);
            }

            public FileBean() {
            }

            /**
             * Must read fileSize, name, fileUrl and key in the order writeToParcel writes them.
             */
            protected FileBean(Parcel in) {
                this.fileSize = in.readString();
                this.name = in.readString();
                this.fileUrl = in.readString();
                this.key = in.readString();
            }

            public static final Parcelable.Creator<FileBean> CREATOR = new Parcelable.Creator<FileBean>() {
                @Override
                public FileBean createFromParcel(Parcel source) {
                    return new FileBean(source);
                }

                @Override
                public FileBean[] newArray(int size) {
                    return new FileBean[size];
                }
            };
        }
    }
}
