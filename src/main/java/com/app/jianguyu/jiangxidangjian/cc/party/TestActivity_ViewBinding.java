/*
 * Connects a fixed set of views in a TestActivity layout to the activity's single
 * onViewClicked(View) handler, and later undoes that wiring. The constructor looks up each view by
 * resource id inside source, keeps it in a field, and attaches a DebouncingOnClickListener that
 * passes the clicked view on to target. unbind has to run after construction and exactly once. It
 * clears target, then removes every listener and drops every stored view, so nothing here still
 * points at the activity. Because every listener calls the same method, onViewClicked has to tell
 * the views apart from the View it receives, for example by its id.
 */
package com.app.jianguyu.jiangxidangjian.cc.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.app.jianguyu.jiangxidangjian.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so the caller can hold this object and release the bindings later through
 * unbind.
 */
public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. After that it is null, and unbind uses this to
   * detect a second call.
   */
  private TestActivity target;

  /**
   * The view fields are kept only so unbind can reach the same views again. They are typed as
   * plain View because setOnClickListener is the only call made on them.
   */
  private View twinHelpButton;

  private View flowButton;

  private View letterReportButton;

  private View flow2Button;

  private View gdWyButton;

  private View trainList;

  private View placeList;

  private View button0;

  private View button1;

  private View button2;

  private View button3;

  private View button4;

  private View button5;

  private View button6;

  private View button7;

  private View button8;

  private View button9;

  private View button10;

  private View button11;

  private View button12;

  private View button13;

  private View button18;

  private View button19;

  private View button20;

  private View button21;

  private View button22;

  private View button23;

  private View button24;

  private View suggestBoxPartyMemberButton;

  private View suggestBoxPartyWorkButton;

  private View warningStatusButton;

  private View button25;

  private View button26;

  private View villageStatisticsButton;

  private View button27;

  private View button28;

  private View button29;

  private View button30;

  private View dutyReportButton;

  /**
   * Each findRequiredView throws IllegalStateException if the id is missing under source. The
   * message names the id and "method 'onViewClicked'". So the layout must contain every id looked
   * up here, and a failure partway leaves the earlier views already wired with no binding object
   * returned to unbind them.
   */
  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    twinHelpButton = Utils.findRequiredView(source, R.id.btn_twin_help, "method 'onViewClicked'");
    // A DebouncingOnClickListener handles a click and then ignores further clicks until it is
    // re-enabled by a post to the main thread. A double tap in quick succession therefore reaches
    // doClick once.
    twinHelpButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The view itself is forwarded, not its id, so the handler reads the id from the view to
        // choose an action.
        target.onViewClicked(view);
      }
    });
    flowButton = Utils.findRequiredView(source, R.id.btn_flow, "method 'onViewClicked'");
    flowButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    letterReportButton = Utils.findRequiredView(source, R.id.btn_letter_report, "method 'onViewClicked'");
    letterReportButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    flow2Button = Utils.findRequiredView(source, R.id.btn_flow2, "method 'onViewClicked'");
    flow2Button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Same pattern as the buttons above: a required lookup, a stored field, and a listener calling
    // onViewClicked.
    gdWyButton = Utils.findRequiredView(source, R.id.btn_gd_wy, "method 'onViewClicked'");
    gdWyButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // trainList and placeList are bound exactly like the buttons. Whatever view type they are in
    // the layout, they only get a click listener here.
    trainList = Utils.findRequiredView(source, R.id.trainList, "method 'onViewClicked'");
    trainList.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // If this id sits in a layout that does not hold the other ids, the lookup fails here and the
    // whole constructor fails with it.
    placeList = Utils.findRequiredView(source, R.id.placeList, "method 'onViewClicked'");
    placeList.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The numbered buttons follow. Adding a new one takes three matching edits: a field, a lookup
    // with a listener here, and a listener removal with a field clear in unbind.
    button0 = Utils.findRequiredView(source, R.id.btn0, "method 'onViewClicked'");
    button0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button1 = Utils.findRequiredView(source, R.id.btn1, "method 'onViewClicked'");
    button1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button2 = Utils.findRequiredView(source, R.id.btn2, "method 'onViewClicked'");
    button2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button3 = Utils.findRequiredView(source, R.id.btn3, "method 'onViewClicked'");
    button3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button4 = Utils.findRequiredView(source, R.id.btn4, "method 'onViewClicked'");
    button4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button5 = Utils.findRequiredView(source, R.id.btn5, "method 'onViewClicked'");
    button5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button6 = Utils.findRequiredView(source, R.id.btn6, "method 'onViewClicked'");
    button6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button7 = Utils.findRequiredView(source, R.id.btn7, "method 'onViewClicked'");
    button7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button8 = Utils.findRequiredView(source, R.id.btn8, "method 'onViewClicked'");
    button8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Each lookup and listener stands alone, so the order of these blocks has no effect on which
    // view triggers which call.
    button9 = Utils.findRequiredView(source, R.id.btn9, "method 'onViewClicked'");
    button9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button10 = Utils.findRequiredView(source, R.id.btn10, "method 'onViewClicked'");
    button10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button11 = Utils.findRequiredView(source, R.id.btn11, "method 'onViewClicked'");
    button11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button12 = Utils.findRequiredView(source, R.id.btn12, "method 'onViewClicked'");
    button12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button13 = Utils.findRequiredView(source, R.id.btn13, "method 'onViewClicked'");
    button13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The ids jump from btn13 to btn18. Only the ids looked up here get a listener from this
    // class.
    button18 = Utils.findRequiredView(source, R.id.btn18, "method 'onViewClicked'");
    // Resumes the numbered series after the gap in ids.
    button18.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button19 = Utils.findRequiredView(source, R.id.btn19, "method 'onViewClicked'");
    button19.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button20 = Utils.findRequiredView(source, R.id.btn20, "method 'onViewClicked'");
    button20.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button21 = Utils.findRequiredView(source, R.id.btn21, "method 'onViewClicked'");
    button21.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button22 = Utils.findRequiredView(source, R.id.btn22, "method 'onViewClicked'");
    button22.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button23 = Utils.findRequiredView(source, R.id.btn23, "method 'onViewClicked'");
    button23.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button24 = Utils.findRequiredView(source, R.id.btn24, "method 'onViewClicked'");
    button24.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Named and numbered ids are mixed from here on. Their position in this list only sets the
    // lookup order, not any behaviour.
    suggestBoxPartyMemberButton = Utils.findRequiredView(source, R.id.btn_suggest_box_party_member, "method 'onViewClicked'");
    suggestBoxPartyMemberButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    suggestBoxPartyWorkButton = Utils.findRequiredView(source, R.id.btn_suggest_box_party_work, "method 'onViewClicked'");
    suggestBoxPartyWorkButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    warningStatusButton = Utils.findRequiredView(source, R.id.btn_warning_status, "method 'onViewClicked'");
    warningStatusButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button25 = Utils.findRequiredView(source, R.id.btn25, "method 'onViewClicked'");
    button25.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button26 = Utils.findRequiredView(source, R.id.btn26, "method 'onViewClicked'");
    button26.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Bound like every other entry, so a click on it also arrives at onViewClicked and not at any
    // separate method.
    villageStatisticsButton = Utils.findRequiredView(source, R.id.btn_village_statistics, "method 'onViewClicked'");
    villageStatisticsButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button27 = Utils.findRequiredView(source, R.id.btn27, "method 'onViewClicked'");
    button27.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button28 = Utils.findRequiredView(source, R.id.btn28, "method 'onViewClicked'");
    button28.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button29 = Utils.findRequiredView(source, R.id.btn29, "method 'onViewClicked'");
    button29.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    button30 = Utils.findRequiredView(source, R.id.btn30, "method 'onViewClicked'");
    button30.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Last binding. Once the constructor returns, every field above is non-null, which unbind
    // relies on when it calls setOnClickListener on each field without checking.
    dutyReportButton = Utils.findRequiredView(source, R.id.btn_duty_report, "method 'onViewClicked'");
    dutyReportButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws here with "Bindings already cleared.", so callers must unbind exactly
    // once. Because target is checked before anything else is touched, a repeated call changes no
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field lets the activity be collected once nothing else holds it. The captured
    // parameter inside each listener still refers to it until the listener is removed below.
    target = null;

    // Removing the listener drops the view's reference to the listener, and with it the listener's
    // captured reference to the activity. Without this, a view that outlives the activity would
    // keep the activity reachable.
    twinHelpButton.setOnClickListener(null);
    // Nulling the field releases the view even while this binding object itself is still
    // referenced.
    twinHelpButton = null;
    flowButton.setOnClickListener(null);
    flowButton = null;
    letterReportButton.setOnClickListener(null);
    letterReportButton = null;
    flow2Button.setOnClickListener(null);
    flow2Button = null;
    gdWyButton.setOnClickListener(null);
    gdWyButton = null;
    trainList.setOnClickListener(null);
    trainList = null;
    placeList.setOnClickListener(null);
    placeList = null;
    // The removals mirror the constructor's bindings. A field bound there but missing here keeps
    // its listener. A field cleared here but never bound there is null and throws
    // NullPointerException on setOnClickListener.
    button0.setOnClickListener(null);
    button0 = null;
    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
    button3.setOnClickListener(null);
    button3 = null;
    button4.setOnClickListener(null);
    button4 = null;
    button5.setOnClickListener(null);
    button5 = null;
    button6.setOnClickListener(null);
    button6 = null;
    button7.setOnClickListener(null);
    button7 = null;
    button8.setOnClickListener(null);
    button8 = null;
    button9.setOnClickListener(null);
    button9 = null;
    button10.setOnClickListener(null);
    button10 = null;
    button11.setOnClickListener(null);
    button11 = null;
    button12.setOnClickListener(null);
    button12 = null;
    button13.setOnClickListener(null);
    button13 = null;
    // The numbered removals skip from button13 to button18, matching the fields the constructor
    // actually filled.
    button18.setOnClickListener(null);
    button18 = null;
    button19.setOnClickListener(null);
    button19 = null;
    button20.setOnClickListener(null);
    button20 = null;
    button21.setOnClickListener(null);
    button21 = null;
    button22.setOnClickListener(null);
    button22 = null;
    button23.setOnClickListener(null);
    button23 = null;
    button24.setOnClickListener(null);
    button24 = null;
    // The named buttons are cleared in the same interleaved order as they were bound. Only pairing
    // matters: each setOnClickListener(null) has to come before that field is nulled, or the call
    // lands on null.
    suggestBoxPartyMemberButton.setOnClickListener(null);
    suggestBoxPartyMemberButton = null;
    suggestBoxPartyWorkButton.setOnClickListener(null);
    suggestBoxPartyWorkButton = null;
    warningStatusButton.setOnClickListener(null);
    warningStatusButton = null;
    button25.setOnClickListener(null);
    button25 = null;
    button26.setOnClickListener(null);
    button26 = null;
    villageStatisticsButton.setOnClickListener(null);
    villageStatisticsButton = null;
    button27.setOnClickListener(null);
    button27 = null;
    button28.setOnClickListener(null);
    button28 = null;
    button29.setOnClickListener(null);
    button29 = null;
    button30.setOnClickListener(null);
    button30 = null;
    // Last removal. After it, every field of this object is null, and a later unbind call stops at
    // the target check above.
    dutyReportButton.setOnClickListener(null);
    dutyReportButton = null;
  }
}
