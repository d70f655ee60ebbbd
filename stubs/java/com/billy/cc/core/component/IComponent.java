// Stand-in for CC (com.billy.cc.core.component): a component reached by its name; onCall returns
// true when it sends its result later through CC.sendCCResult.
package com.billy.cc.core.component;

public interface IComponent {
    String getName();

    boolean onCall(CC cc);
}
