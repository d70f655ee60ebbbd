/*
 * Hosts one search fragment per tab named in a string array, plus a search box and voice input.
 * The current query goes to the visible fragment on the keyboard's search key and when voice text
 * comes back, and to a page when it becomes selected. Voice input needs the record-audio
 * permission. The mic button, or opening with type 1, asks for it through
 * SearchCommunityRecordPermissions. Once the permission is granted, the presenter starts
 * recognition, and its text arrives in voiceSuc.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.ui.library.contract.VoiceImportContract;
import com.app.jianguyu.jiangxidangjianOld.ui.library.presenter.VoiceImportPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.KeyboardUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 搜索: one SearchCommunityFragment a tab (综合, 联系人, 群组, 聊天记录, 问答, 资料); a search runs on
 * the tab shown, and a tab shown later searches the same text.
 */
@Route(path = "/old/searchCommunity")
@RuntimePermissions
public class SearchCommunityActivity extends BaseActivity implements VoiceImportContract.VoiceView {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /** 1 starts voice input as the screen opens. */
    @Autowired
    int type;

    @Presenter
    VoiceImportPresenter voiceImportPresenter;

    /**
     * One slot per tab, refreshed in instantiateItem so it holds the fragment the pager actually
     * shows.
     */
    private SearchCommunityFragment[] fragments;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_search_community;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before type is read below; otherwise the voice request on open would never
        // fire.
        ARouter.getInstance().inject(this);
        String[] tabs = getResources().getStringArray(R.array.search_community_tabs);
        fragments = new SearchCommunityFragment[tabs.length];
        for (int i = 0; i < tabs.length; i++) {
            fragments[i] = SearchCommunityFragment.newInstance(i);
        }
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), tabs) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                // After a recreation the fragment manager returns restored fragments instead of
                // calling getItem. The array is therefore updated with whatever instance comes
                // back, so searches reach the fragments on screen.
                fragments[position] = (SearchCommunityFragment) item;
                return item;
            }
        });
        // Every page is kept alive, so each fragment in the array stays attached while the screen
        // is open.
        viewPager.setOffscreenPageLimit(tabs.length);
        tabStrip.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting a page reruns the box's text there even when it is empty; the empty
                // check applies only to the keyboard action.
                fragments[position].search(etSearch.getText().toString());
            }
        });
        etSearch.setOnEditorActionListener((textView, actionId, event) -> {
            String query = etSearch.getText().toString();
            // Any other key action, or an empty box, returns false so the default handling goes
            // on.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(query)) {
                fragments[viewPager.getCurrentItem()].search(query);
                KeyboardUtils.hideKeyboard(this);
                return true;
            }
            return false;
        });
        // For example, opening with type 1 starts the permission request right away, while the
        // default 0 waits for the mic button.
        if (type == 1) {
            SearchCommunityRecordPermissions.requestRecordPermission(this);
        }
    }

    @OnClick({R.id.img_voice, R.id.tv_cancel})
    public void onClick(View view) {
        if (view.getId() == R.id.img_voice) {
            SearchCommunityRecordPermissions.requestRecordPermission(this);
        } else {
            finish();
        }
    }

    @Override
    public void voiceSuc(String text) {
        // Empty voice results are dropped, leaving the box as it was.
        if (!TextUtils.isEmpty(text)) {
            etSearch.setText(text);
            fragments[viewPager.getCurrentItem()].search(text);
        }
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void toLuyin() {
        // Runs once the record permission is held; the recognized text comes back through
        // voiceSuc.
        voiceImportPresenter.startVoice(false);
    }

    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    void showRationaleForRecord(final PermissionRequest request) {
        // The dialog cannot be cancelled, so the user must choose. Proceed asks the system for the
        // permission, and cancel ends in the denied handler.
        new AlertDialog.Builder(this)
                .setPositiveButton("好的", (DialogInterface dialog, int which) -> request.proceed())
                .setNegativeButton("取消", (DialogInterface dialog, int which) -> request.cancel())
                .setCancelable(false)
                .setMessage("需要音频权限，应用将要申请音视频权限")
                .show();
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void showRecordDenied() {
        ToastUtils.showToast(this, "拒绝音频权限将无法语音搜索");
    }

    /** The answer to SearchCommunityRecordPermissions' request (code 4). */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass call above.
        if (requestCode == 4) {
            // Only the first result is checked, since a single permission is requested. An empty
            // result, as from an interrupted request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toLuyin();
            } else {
                showRecordDenied();
            }
        }
    }
}
