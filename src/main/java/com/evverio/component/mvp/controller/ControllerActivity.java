package com.evverio.component.mvp.controller;

/**
 * An activity that is the root controller of its page; BaseActivity is one.
 */
public interface ControllerActivity extends ViewController, LifecycleController {
}
