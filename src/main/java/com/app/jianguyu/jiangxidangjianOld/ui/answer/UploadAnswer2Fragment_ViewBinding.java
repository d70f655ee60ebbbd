/*
 * Binds the views of the answer form into UploadAnswer2Fragment's fields and attaches its
 * listeners. The constructor looks each view up by id in the inflated layout and throws when a
 * required view is missing. The publish button, anonymity row and back button get debounced click
 * listeners that all call onViewClicked, and the content field gets a TextWatcher that calls
 * onEtUploadContentChange. unbind reverses all of this and may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.answer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class UploadAnswer2Fragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private UploadAnswer2Fragment target;

    /**
     * Views kept so that unbind can detach the listeners attached to them.
     */
    private View imgBarRightView;
    private View contentView;
    private TextWatcher contentTextWatcher;
    private View anonymityView;
    private View backView;

    @UiThread
    public UploadAnswer2Fragment_ViewBinding(final UploadAnswer2Fragment target, View source) {
        this.target = target;

        View view;
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        // The publish button is both a field and a click source, so it is found untyped first and
        // then cast.
        view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
        target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
        imgBarRightView = view;
        // Filters out repeated clicks fired in quick succession before calling the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etUploadTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_upload_title, "field 'etUploadTitle'", TextView.class);
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.et_upload_content, "field 'etUploadContent' and method 'onEtUploadContentChange'");
        target.etUploadContent = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.et_upload_content, "field 'etUploadContent'", EditText.class);
        contentView = view;
        // Only onTextChanged is forwarded, and it fires on every change, including the fragment's
        // own setText calls; that is why the fragment guards the re-colouring with a flag.
        contentTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onEtUploadContentChange();
            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(contentTextWatcher);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.iv_anonymity = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_anonymity, "field 'iv_anonymity'", ImageView.class);
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_anonymity, "field 'll_anonymity' and method 'onViewClicked'");
        target.ll_anonymity = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_anonymity, "field 'll_anonymity'", LinearLayout.class);
        anonymityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button has no field, only the click handler.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadAnswer2Fragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBarTitle = null;
        target.imgBarRight = null;
        target.etUploadTitle = null;
        target.etUploadContent = null;
        target.recyclerView = null;
        target.iv_anonymity = null;
        target.ll_anonymity = null;

        // Detaching the listeners stops the old views from calling into the fragment after
        // unbinding.
        imgBarRightView.setOnClickListener(null);
        imgBarRightView = null;
        ((TextView) contentView).removeTextChangedListener(contentTextWatcher);
        contentTextWatcher = null;
        contentView = null;
        anonymityView.setOnClickListener(null);
        anonymityView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
