// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): how a header or footer moves
// with the content (this stand-in translates all of them with the content).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
