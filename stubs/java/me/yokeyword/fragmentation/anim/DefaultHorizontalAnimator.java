// Stand-in for Fragmentation (me.yokeyword.fragmentation): the sideways slide. The stand-in ships
// no anim resources, so it changes fragments without animation, like DefaultNoAnimator.
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
}
