// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.uinfo.model): a user's profile kept by the IM server.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

public class NimUserInfo implements UserInfo {
    private final String account;
    private String name;
    private String avatar;
    private String extension;
    private GenderEnum gender = GenderEnum.UNKNOWN;

    public NimUserInfo(String account) {
        this.account = account;
        this.name = account;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * There are no setters here, so extension and gender stay null and UNKNOWN, unlike the SDK's
     * profile values.
     */
    public String getExtension() {
        return extension;
    }

    public GenderEnum getGenderEnum() {
        return gender;
    }
}
