/*
 * Takes the intent that EntryManager.dispatchReceive forwards when not on bp.
 */
package com.app.jianguyu.jiangxidangjian.common.entry;

import android.content.Context;
import android.content.Intent;

public interface EntryReceiver {

    void onReceive(Context context, Intent intent);
}
