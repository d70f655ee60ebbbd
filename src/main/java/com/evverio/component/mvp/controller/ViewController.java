package com.evverio.component.mvp.controller;

/**
 * A controller that owns views (a page).
 */
public interface ViewController extends Controller2 {
}
