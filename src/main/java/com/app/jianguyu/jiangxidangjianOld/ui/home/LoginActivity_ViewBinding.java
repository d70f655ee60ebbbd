/*
 * Connects a login screen's views to the fields and handler methods of a LoginActivity, and later
 * undoes those connections. The constructor looks up each view by id under the given root and
 * stores it in the matching activity field. Eight views also get a click listener or text watcher
 * that calls back into the activity. Those eight are also kept in this object's own fields so that
 * unbind, which may be called once, can clear the activity's fields and detach every listener.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.FormattedEditText;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Also serves as the "still bound" flag: unbind sets it to null, and a second unbind then
     * throws.
     */
    private LoginActivity target;

    /**
     * Only views that received a listener are remembered here, because unbind must detach
     * listeners after the activity's own view fields are already nulled.
     */
    private View viewLoginButton;
    private View viewUserName;
    /**
     * The exact watcher instance is stored because removeTextChangedListener only removes the same
     * object that was added.
     */
    private TextWatcher userNameTextWatcher;
    private View viewUserPassword;
    private TextWatcher userPasswordTextWatcher;
    private View viewClearUserName;
    private View viewClearPassword;
    private View viewToSeccodeLogin;
    private View viewToPasswordLogin;
    private View viewForgetPassword;
    private View viewGetSeccode;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Reused for each view that gets a listener, so the view and its remembered field are
        // assigned together before moving on.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginButton' and method 'setLoginButton'");
        target.mLoginButton = Utils.castView(view, R.id.btn_login, "field 'mLoginButton'", TextView.class);
        viewLoginButton = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
        // setLoginButton twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLoginButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_userName, "field 'et_userName' and method 'ETUserNameChanged'");
        target.et_userName = Utils.castView(view, R.id.et_userName, "field 'et_userName'", FormattedEditText.class);
        viewUserName = view;
        // Only onTextChanged forwards, and it passes no arguments, so the activity must read
        // et_userName itself. It fires on every change, including text set from code.
        userNameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.ETUserNameChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(userNameTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_userPassword, "field 'et_userPassword' and method 'ETUserPasswordChanged'");
        target.et_userPassword = Utils.castView(view, R.id.et_userPassword, "field 'et_userPassword'", EditText.class);
        viewUserPassword = view;
        // Same pattern as the user name watcher, forwarding each password edit to
        // ETUserPasswordChanged.
        userPasswordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.ETUserPasswordChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(userPasswordTextWatcher);
        view = Utils.findRequiredView(source, R.id.clear_userName, "field 'clear_userName' and method 'clearUserName'");
        target.clear_userName = Utils.castView(view, R.id.clear_userName, "field 'clear_userName'", ImageView.class);
        viewClearUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearUserName();
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_password, "field 'clear_password' and method 'clearPassword'");
        target.clear_password = Utils.castView(view, R.id.clear_password, "field 'clear_password'", ImageView.class);
        viewClearPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearPassword();
            }
        });
        // These seven views are only assigned to fields and get no listener, so unbind nulls them
        // but has nothing to detach.
        target.rllLoginName = Utils.findRequiredViewAsType(source, R.id.rll_login_name, "field 'rllLoginName'", RoundLinearLayout.class);
        target.rllLoginPassword = Utils.findRequiredViewAsType(source, R.id.rll_login_password, "field 'rllLoginPassword'", RoundLinearLayout.class);
        target.textureView = Utils.findRequiredViewAsType(source, R.id.surface, "field 'textureView'", TextureView.class);
        // Left as a plain View with no type cast, so any view type with this id is accepted.
        target.guideline = Utils.findRequiredView(source, R.id.guideline, "field 'guideline'");
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'constraintLayout'", ConstraintLayout.class);
        target.rll_login_seccode = Utils.findRequiredViewAsType(source, R.id.rll_login_seccode, "field 'rll_login_seccode'", RoundLinearLayout.class);
        target.et_seccode = Utils.findRequiredViewAsType(source, R.id.et_seccode, "field 'et_seccode'", EditText.class);
        // This view, tv_to_password_login and tv_get_seccode all call the same onClick, so the
        // activity has to tell them apart by the passed view's id.
        view = Utils.findRequiredView(source, R.id.tv_to_seccode_login, "field 'tv_to_seccode_login' and method 'onClick'");
        target.tv_to_seccode_login = Utils.castView(view, R.id.tv_to_seccode_login, "field 'tv_to_seccode_login'", TextView.class);
        viewToSeccodeLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_password_login, "field 'tv_to_password_login' and method 'onClick'");
        target.tv_to_password_login = Utils.castView(view, R.id.tv_to_password_login, "field 'tv_to_password_login'", TextView.class);
        viewToPasswordLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'modifyPassword'");
        target.tv_forget_password = Utils.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
        viewForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.modifyPassword();
            }
        });
        // The id comes from the com.netease.nim.uikit R class rather than the app's R, so the
        // inflated layout must contain a view carrying that id.
        view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.tv_get_seccode, "field 'tv_get_seccode' and method 'onClick'");
        target.tv_get_seccode = Utils.castView(view, com.netease.nim.uikit.R.id.tv_get_seccode, "field 'tv_get_seccode'", RoundTextView.class);
        viewGetSeccode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and then nulled first, so a repeated call hits the check
        // and throws IllegalStateException instead of nulling twice.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these stops the activity from holding views after unbinding.
        target.mLoginButton = null;
        target.et_userName = null;
        target.et_userPassword = null;
        target.clear_userName = null;
        target.clear_password = null;
        target.rllLoginName = null;
        target.rllLoginPassword = null;
        target.textureView = null;
        target.guideline = null;
        target.constraintLayout = null;
        target.rll_login_seccode = null;
        target.et_seccode = null;
        target.tv_to_seccode_login = null;
        target.tv_to_password_login = null;
        target.tv_forget_password = null;
        target.tv_get_seccode = null;

        // The anonymous listeners capture the activity, so leaving them on the views would keep it
        // reachable through any view that outlives it.
        viewLoginButton.setOnClickListener(null);
        viewLoginButton = null;
        ((TextView) viewUserName).removeTextChangedListener(userNameTextWatcher);
        userNameTextWatcher = null;
        viewUserName = null;
        ((TextView) viewUserPassword).removeTextChangedListener(userPasswordTextWatcher);
        userPasswordTextWatcher = null;
        viewUserPassword = null;
        viewClearUserName.setOnClickListener(null);
        viewClearUserName = null;
        viewClearPassword.setOnClickListener(null);
        viewClearPassword = null;
        viewToSeccodeLogin.setOnClickListener(null);
        viewToSeccodeLogin = null;
        viewToPasswordLogin.setOnClickListener(null);
        viewToPasswordLogin = null;
        viewForgetPassword.setOnClickListener(null);
        viewForgetPassword = null;
        viewGetSeccode.setOnClickListener(null);
        viewGetSeccode = null;
    }
}
