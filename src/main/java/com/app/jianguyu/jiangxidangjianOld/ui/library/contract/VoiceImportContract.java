/*
 * Declares the voice-import pair, where the view only receives recognized text and the presenter
 * adds nothing beyond unsubscribing.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.library.contract;

import com.evverio.component.mvp.Unsubscribable;
import com.evverio.component.mvp.View2;

public interface VoiceImportContract {
  public interface VoicePresenter extends Unsubscribable{

  }

  public interface VoiceView extends View2 {
    void voiceSuc(String text);
  }
}
