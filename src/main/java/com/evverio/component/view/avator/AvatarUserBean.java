package com.evverio.component.view.avator;

/**
 * A person shown in a FlowLayout: name, picture and gender (true = male).
 */
public class AvatarUserBean {
    private String name;
    private String icon;
    private boolean gender = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isGender() {
        return gender;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }
}
