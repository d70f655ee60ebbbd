// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.api.model.main): the app's texts for a contact's online
// state (the stand-in keeps no online states, so it calls nothing on it).
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
}
