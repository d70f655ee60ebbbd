// Stand-in for Fragmentation (me.yokeyword.fragmentation): the fragment transactions shared by
// SupportActivity and SupportFragment. Each fragment is tagged with its class name, so
// findFragment(Class) finds the newest one of that class.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

final class SupportStack {

    private SupportStack() {
    }

    private static FragmentTransaction begin(FragmentManager fm, ISupportFragment to, boolean animate) {
        FragmentTransaction ft = fm.beginTransaction();
        FragmentAnimator animator = animate ? to.getFragmentAnimator() : null;
        if (animator != null) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        }
        return ft;
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to, boolean addToBackStack, boolean allowAnimation) {
        Fragment fragment = (Fragment) to;
        FragmentTransaction ft = begin(fm, to, allowAnimation).add(containerId, fragment, tag(fragment));
        if (addToBackStack) ft.addToBackStack(tag(fragment));
        ft.commitAllowingStateLoss();
    }

    /** Adds all fragments to the container and shows only the one at showPosition. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            ft.add(containerId, fragment, tag(fragment));
            if (i != showPosition) ft.hide(fragment);
        }
        ft.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        if (show == hide) return;
        fm.beginTransaction().show((Fragment) show).hide((Fragment) hide).commitAllowingStateLoss();
    }

    /** Puts the fragment over the current top of the manager, in its container, on the back stack. */
    static void start(FragmentManager fm, Fragment from, int containerId, ISupportFragment to) {
        Fragment fragment = (Fragment) to;
        FragmentTransaction ft = begin(fm, to, true);
        if (from != null) {
            containerId = from.getId();
            ft.hide(from);
        }
        ft.add(containerId, fragment, tag(fragment)).addToBackStack(tag(fragment)).commitAllowingStateLoss();
    }

    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        Fragment fragment = fm.findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? (T) fragment : null;
    }

    /** The newest fragment of the manager. */
    static ISupportFragment top(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) return (ISupportFragment) fragments.get(i);
        }
        return null;
    }

    /**
     * Offers a back press to the visible fragments, the deepest first; a fragment that does not
     * take it has its own child stack popped when that holds more than its root.
     */
    static boolean dispatchBack(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && ((ISupportFragment) fragment).isSupportVisible()) {
                FragmentManager child = fragment.getChildFragmentManager();
                if (dispatchBack(child) || ((ISupportFragment) fragment).onBackPressedSupport()) return true;
                if (child.getBackStackEntryCount() > 1) {
                    child.popBackStack();
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    private static String tag(Fragment fragment) {
        return fragment.getClass().getName();
    }
}
