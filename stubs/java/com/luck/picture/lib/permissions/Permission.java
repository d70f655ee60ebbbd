// Stand-in for the RxPermissions copy that older PictureSelector releases carried
// (com.luck.picture.lib.permissions); the served PictureSelector 2.7.3 has none. The answer for one permission.
package com.luck.picture.lib.permissions;

public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
