// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.api.model.session): what a chat screen adds to the
// default one (the extra actions of its input panel).
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
}
