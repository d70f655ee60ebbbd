// Stand-in for Fragmentation (me.yokeyword.fragmentation): a fragment that knows when the user
// sees it (onSupportVisible / onSupportInvisible, onLazyInitView the first time) and that starts,
// pops and loads fragments in its activity's or its own child stack, with results
// (startForResult / setFragmentResult / onFragmentResult).
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Derives onSupportVisible and onSupportInvisible from resume, pause, hidden state and the
 * user-visible hint, and passes each change down to child SupportFragments; this stub works in any
 * activity, whereas Fragmentation throws on attach unless the activity implements
 * ISupportActivity.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    private boolean mSupportVisible;
    private boolean mLazyInited;
    private boolean mEnterEnded;
    private Bundle mSavedInstanceState;
    private FragmentAnimator mFragmentAnimator;
    /**
     * Here the result target and request code are plain fields, so they are lost if the fragment
     * is recreated; Fragmentation keeps its result record in the fragment's arguments.
     */
    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on the first resume without waiting for any enter animation, whereas Fragmentation
        // calls it once that animation ends.
        if (!mEnterEnded) {
            mEnterEnded = true;
            onEnterAnimationEnd(mSavedInstanceState);
        }
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) updateSupportVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Popped: the fragment that started it for a result gets the result.
        if (mResultTarget != null && isRemoving()) {
            SupportFragment target = mResultTarget;
            mResultTarget = null;
            target.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    private void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
        dispatchSupportVisible(isResumed() && !isHidden() && getUserVisibleHint() && parentVisible);
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == mSupportVisible) return;
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInited) {
                mLazyInited = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) ((SupportFragment) child).updateSupportVisible();
            }
        }
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public final boolean isSupportVisible() {
        return mSupportVisible;
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    /**
     * Nothing in this stub calls onNewBundle; Fragmentation calls it when a fragment is started
     * again with the SINGLETOP or SINGLETASK launch mode.
     */
    @Override
    public void onNewBundle(Bundle args) {
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        Activity activity = getActivity();
        return activity instanceof SupportActivity ? ((SupportActivity) activity).getFragmentAnimator() : new FragmentAnimator();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) mFragmentAnimator = onCreateFragmentAnimator();
        return mFragmentAnimator;
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    // ---- this fragment's stack (the one it is in) ----

    public void start(ISupportFragment toFragment) {
        SupportStack.start(getParentFragmentManager(), this, getId(), toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        if (toFragment instanceof SupportFragment) {
            ((SupportFragment) toFragment).mResultTarget = this;
            ((SupportFragment) toFragment).mRequestCode = requestCode;
        }
        start(toFragment);
    }

    public void pop() {
        SupportStack.pop(getParentFragmentManager());
    }

    // ---- the child stack ----

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        SupportStack.loadRoot(getChildFragmentManager(), containerId, toFragment, addToBackStack, allowAnimation);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportStack.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportStack.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportStack.find(getChildFragmentManager(), fragmentClass);
    }

    protected void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) return;
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : getView();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
