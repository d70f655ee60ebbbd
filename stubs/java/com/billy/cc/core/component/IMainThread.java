// Stand-in for CC (com.billy.cc.core.component): lets a component ask for the main thread per
// action; null leaves the choice to the call.
package com.billy.cc.core.component;

public interface IMainThread {
    Boolean shouldActionRunOnMainThread(String actionName, CC cc);
}
