/*
 * Connects voice import to its view, which receives each piece of recognised text through
 * voiceSuc.
 */
package com.app.jianguyu.jiangxidangjian.ui.library.contact;

import com.evverio.component.mvp.Unsubscribable;
import com.evverio.component.mvp.View2;

public interface VoiceImportContact {

    public interface VoiceImportPresenterContract extends Unsubscribable {
    }

    public interface VoiceImportView extends View2 {
        void voiceSuc(String text);
    }
}
