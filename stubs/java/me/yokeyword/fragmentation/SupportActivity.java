// Stand-in for Fragmentation (me.yokeyword.fragmentation): an activity that holds a stack of
// SupportFragments: loadRootFragment puts the first one, start pushes, pop goes back, and the back
// key goes to the visible fragments first, then pops the stack, then finishes.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator mFragmentAnimator;

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) mFragmentAnimator = onCreateFragmentAnimator();
        return mFragmentAnimator.copy();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        SupportStack.loadRoot(getSupportFragmentManager(), containerId, toFragment, addToBackStack, allowAnimation);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportStack.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportStack.showHide(getSupportFragmentManager(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        ISupportFragment top = getTopFragment();
        SupportStack.start(getSupportFragmentManager(), (androidx.fragment.app.Fragment) top, android.R.id.content, toFragment);
    }

    public void pop() {
        SupportStack.pop(getSupportFragmentManager());
    }

    public ISupportFragment getTopFragment() {
        return SupportStack.top(getSupportFragmentManager());
    }

    /** Pops the stack while it holds more than its root, else finishes. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (!SupportStack.dispatchBack(getSupportFragmentManager())) onBackPressedSupport();
    }
}
