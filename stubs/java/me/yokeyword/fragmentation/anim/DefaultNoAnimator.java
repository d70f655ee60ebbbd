// Stand-in for Fragmentation (me.yokeyword.fragmentation): fragments change without animation.
package me.yokeyword.fragmentation.anim;

public class DefaultNoAnimator extends FragmentAnimator {
}
