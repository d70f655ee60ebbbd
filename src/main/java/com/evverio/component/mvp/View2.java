package com.evverio.component.mvp;

/**
 * V视图抽象
 */

public interface View2 {
}
