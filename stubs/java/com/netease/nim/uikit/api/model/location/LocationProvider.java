// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.api.model.location): the app's map and location screens
// for location messages (the stand-in sends none, so it calls nothing on it).
package com.netease.nim.uikit.api.model.location;

public interface LocationProvider {
}
