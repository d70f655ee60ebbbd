/*
 * A node in a tree of units, posts and users, shown as an expandable row in a multi-type list
 * adapter. The type string decides the adapter item type, child nodes are the adapter's sub items,
 * and a parent link lets a node count its depth from the root. Check state, person and selected
 * counts, and an optional Extension with sex, mobile, post name and icon travel with each node.
 * The node and its children, recursively, can be written to and read from a Parcel.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class UnitTree implements Parcelable, IExpandable<UnitTree>, MultiItemEntity {

    /**
     * Adapter item types returned by getItemType; "sup" nodes share USER_TYPE with users.
     */
    public final static int USER_TYPE = 0;
    public final static int UNIT_TYPE = 1;
    public final static int POST_TYPE = 2;

    private String id;
    private String parentId;
    private String name;
    private String code;
    private int isLeaf;
    private String type;
    private int depth;
    private List<UnitTree> nodes;
    private boolean expanded;
    private String icon;
    private Extension extension;
    private boolean isCheck;
    private int personCount;
    private int level;
    private int selectedCount;
    private String unitId;
    /**
     * Back link to the enclosing node, used here only by getRealDepth; it is not written to the
     * parcel.
     */
    private UnitTree parent;
    private String businessDesc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(int isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<UnitTree> getNodes() {
        return nodes;
    }

    public void setNodes(List<UnitTree> nodes) {
        this.nodes = nodes;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Extension getExtension() {
        // A missing extension yields a fresh empty Extension that is not stored, so values set on
        // it are lost; setExtension keeps them.
        return extension == null ? new Extension() : extension;
    }

    public void setExtension(Extension extension) {
        this.extension = extension;
    }

    /**
     * Returns nodes itself, which is null until set, unless the node was read from a parcel.
     */
    @Override
    public List<UnitTree> getSubItems() {
        return nodes;
    }

    /**
     * True when at least one child is a unit or a post. A node with no children, or with only user
     * children, gives false.
     */
    public boolean isHasSubUnit() {
        if (ContextUtils.isEmpty(nodes)) {
            return false;
        }
        for (UnitTree unitTree : nodes) {
            if (unitTree.getItemType() == UNIT_TYPE || unitTree.getItemType() == POST_TYPE) {
                return true;
            }
        }
        return false;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public int getItemType() {
        // Matching is exact and case-sensitive: "user" and "sup" map to USER_TYPE and "post" to
        // POST_TYPE. Any other value, null included, maps to UNIT_TYPE.
        if ("user".equals(type)) {
            return USER_TYPE;
        } else if ("post".equals(type)) {
            return POST_TYPE;
        } else if ("sup".equals(type)) {
            return USER_TYPE;
        }
        return UNIT_TYPE;
    }

    @Override
    public int getLevel() {
        // The adapter level is always -1 for these nodes, independent of the level field set by
        // setLevel.
        return -1;
    }

    /**
     * Counts parent links up to the root: a root gives 0, its child 1 and a grandchild 2. Parent
     * links must not form a cycle, or the recursion never ends.
     */
    public int getRealDepth() {
        return getParent(this, 0);
    }

    private static int getParent(UnitTree unitTree, int deep) {
        UnitTree parent = unitTree.getParent();
        if (parent != null) {
            return getParent(parent, deep + 1);
        }
        return deep;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public UnitTree getParent() {
        return parent;
    }

    public void setParent(UnitTree parent) {
        this.parent = parent;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Optional details carried by a node. It is parcelled on its own through writeParcelable, so
     * its field order only has to match its own Parcel constructor.
     */
    public static class Extension implements Parcelable {
        private int sex;
        private String mobile;
        private String postName;
        private String icon;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.sex);
            dest.writeString(this.mobile);
            dest.writeString(this.postName);
            dest.writeString(this.icon);
        }

        public Extension() {
        }

        protected Extension(Parcel in) {
            this.sex = in.readInt();
            this.mobile = in.readString();
            this.postName = in.readString();
            this.icon = in.readString();
        }

        public static final Creator<Extension> CREATOR = new Creator<Extension>() {
            @Override
            public Extension createFromParcel(Parcel source) {
                return new Extension(source);
            }

            @Override
            public Extension[] newArray(int size) {
                return new Extension[size];
            }
        };
    }

    public UnitTree() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written by position and read back in the same order by the Parcel constructor.
     * parent and businessDesc are left out, so a node read back has no parent, getRealDepth
     * returns 0 and businessDesc is null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.parentId);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeInt(this.isLeaf);
        dest.writeString(this.type);
        dest.writeInt(this.depth);
        // writeList writes each child through its own writeToParcel, so the whole subtree goes
        // into the parcel.
        dest.writeList(this.nodes);
        dest.writeByte(this.expanded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(this.personCount);
        dest.writeInt(this.level);
        dest.writeInt(this.selectedCount);
        dest.writeString(this.icon);
        dest.writeParcelable(this.extension, flags);
        dest.writeString(this.unitId);
    }

    protected UnitTree(Parcel in) {
        this.id = in.readString();
        this.parentId = in.readString();
        this.name = in.readString();
        this.code = in.readString();
        this.isLeaf = in.readInt();
        this.type = in.readString();
        this.depth = in.readInt();
        // nodes is a fresh list before reading, so a node read from a parcel never has null sub
        // items.
        this.nodes = new ArrayList<UnitTree>();
        // Children are rebuilt with this class's loader; their parent links are not restored.
        in.readList(this.nodes, UnitTree.class.getClassLoader());
        this.expanded = in.readByte() != 0;
        this.isCheck = in.readByte() != 0;
        this.personCount = in.readInt();
        this.level = in.readInt();
        this.selectedCount = in.readInt();
        this.icon = in.readString();
        // A null extension comes back as null, and getExtension then supplies an empty one.
        this.extension = in.readParcelable(Extension.class.getClassLoader());
        this.unitId = in.readString();
    }

    public String getBusinessDesc() {
        return businessDesc;
    }

    public void setBusinessDesc(String businessDesc) {
        this.businessDesc = businessDesc;
    }

    public static final Creator<UnitTree> CREATOR = new Creator<UnitTree>() {
        @Override
        public UnitTree createFromParcel(Parcel source) {
            return new UnitTree(source);
        }

        @Override
        public UnitTree[] newArray(int size) {
            return new UnitTree[size];
        }
    };
}
