package com.evverio.component.view.avator;

/**
 * A picked person in a FlowLayout (head picture URL and whether picked).
 */
public class AvatarUser extends AvatarUserBean {
    private boolean selected;

    public void setHeadUrl(String headUrl) {
        setIcon(headUrl);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
