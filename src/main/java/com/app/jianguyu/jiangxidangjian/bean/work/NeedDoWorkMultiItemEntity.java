/*
 * Wraps any payload as a list row whose layout is chosen by itemType, with parentType kept as a
 * second int alongside it. The three constructors chain: the payload constructor calls the two-int
 * one and then sets data. No field has a setter, so every value is fixed at construction. The
 * no-argument form leaves both types at 0 and data null. The nested ChildMultiItemEntity is a
 * fully mutable option entry with an int selection value, an id, a type, a type name and two icon
 * URLs.
 */
package com.app.jianguyu.jiangxidangjian.bean.work;

import java.io.Serializable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NeedDoWorkMultiItemEntity<T> implements MultiItemEntity, Serializable {

    private int itemType;
    private int parentType;
    private T data;

    public NeedDoWorkMultiItemEntity() {
    }

    public NeedDoWorkMultiItemEntity(int itemType, int parentType) {
        this.itemType = itemType;
        this.parentType = parentType;
    }

    public NeedDoWorkMultiItemEntity(int itemType, int parentType, T data) {
        this(itemType, parentType);
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public int getItemType() {
        return itemType;
    }

    public int getParentType() {
        return parentType;
    }

    public static class ChildMultiItemEntity implements Serializable {
        private int select;
        private String id;
        private String type;
        private String typeName;
        private String iconUrlDisabled;
        private String iconUrl;

        /**
         * Despite the is prefix, this returns the int selection value, so callers compare it with
         * a number instead of testing it as a boolean.
         */
        public int isSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getIconUrlDisabled() {
            return iconUrlDisabled;
        }

        public void setIconUrlDisabled(String iconUrlDisabled) {
            this.iconUrlDisabled = iconUrlDisabled;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
