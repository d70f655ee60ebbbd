package com.evverio.component.mvp.controller;

/**
 * A controller that lives as long as its page (activity or fragment).
 */
public interface LifecycleController extends Controller2 {
}
