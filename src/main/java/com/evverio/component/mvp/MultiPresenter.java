/*
 * Presenter that serves several views at once, each stored under the View2 subinterfaces it
 * implements instead of in the single base view field. Views arrive through setProvider, view or
 * put, and callers fetch them by interface with findView. Interface discovery uses reflection on
 * the view's class and, when needed, its superclasses.
 */
package com.evverio.component.mvp;

import android.app.Activity;

import com.evverio.component.mvp.controller.Controller2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class MultiPresenter extends BasePresenter<View2>{
    /**
     * The same view may be stored under several keys, and a later put for an existing key replaces
     * the earlier view.
     */
    private LinkedHashMap<Class<? extends View2>,View2> mViewMap = new LinkedHashMap<>(2);

    @Override
    public void setProvider(View2 view, Controller2 controller, Activity context) {
        // Passing null keeps the base view field empty; this presenter's views are reached through
        // findView.
        super.setProvider(null,controller, context);
        if (view != null) {
            view(view);
        }
    }

    @Override
    public void setProvider(View2 view, Controller2 controller) {
        super.setProvider(null, controller);
        if (view != null) {
            view(view);
        }
    }

    public void setProvider(Controller2 controller) {
        super.setProvider(null, controller);
    }

    public boolean put(Class<? extends View2> viewClass,View2 view){
        if (viewClass != null){
            mViewMap.put(viewClass,view);
            return true;
        }
        return false;
    }

    /**
     * view must be non-null; the method returns true when at least one View2 interface was found
     * and stored.
     */
    public <T extends View2> boolean view(T view) {
        Set<Class<? extends View2>> set = new LinkedHashSet<>(1);
        getIViewInterface(set, view.getClass());
        if (!set.isEmpty()) {
            for (Class<? extends View2> viewClass : set) {
                put(viewClass, view);
            }
        }
        return !set.isEmpty();
    }
    /**
     * Collects the View2-assignable interfaces that clazz declares directly, and moves to the
     * superclass only when it declares none. For example, A extends B implements LoginView
     * registers only LoginView, even if B implements another View2 interface.
     */
    private  void getIViewInterface(Set<Class<? extends View2>> set, Class<?> clazz) {
        Class<?>[] clazzs = clazz.getInterfaces();
        boolean isInterface = true;
        if (clazzs.length > 0) {
            for (Class<?> interfaze : clazzs) {
                if (View2.class.isAssignableFrom(interfaze)) {
                    set.add((Class<? extends View2>) interfaze);
                    isInterface = false;
                }
            }
        }
        if (isInterface && clazz.getSuperclass() != null) {
            getIViewInterface(set, clazz.getSuperclass());
        }
    }


    /**
     * runable runs only when at least one interface was stored.
     */
    public <T extends View2> boolean view(Runnable runable, T view) {
        boolean result = view(view);
        if (result) {
            runable.run();
        }
        return result;
    }
    /**
     * Lookup uses the exact key, so findView(View2.class) returns null for a view stored only
     * under LoginView.
     */
    public <T extends View2>T findView(Class<T> clazz){
        return (T)mViewMap.get(clazz);
    }


}
