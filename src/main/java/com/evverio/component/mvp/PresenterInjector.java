/*
 * Wires presenters and child controllers into an object by reflection. injectFields walks the
 * object's declared fields and lets AutoInjector fill them from arguments, by the Presenter
 * annotation, or by the AutoInject and Controller annotations. Each injected object is linked to
 * its parent controller and then injected recursively. attachPresenter gives a presenter its
 * controller and, unless NullView or viewNull says otherwise, a view. createPresenter is a
 * separate path that builds a presenter from a class's generic type argument.
 */
package com.evverio.component.mvp;

import android.app.Activity;

import com.evverio.component.annotation.AutoInject;
import com.evverio.component.annotation.Controller;
import com.evverio.component.annotation.NullView;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.utils.AutoInjector;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class PresenterInjector {

    /**
     * The controller serves both as the object whose fields are injected and as their parent.
     */
    public static void injectAll(Controller2 controller) {
        new PresenterInjector().inject(controller, controller);
    }

    /**
     * Builds the first type argument of o's direct generic superclass with its no-arg constructor:
     * Page extends Base<LoginPresenter> yields a new LoginPresenter. A non-generic superclass
     * gives null, and any reflective failure is logged and also gives null.
     */
    public <P extends Unsubscribable> P createPresenter(Object o, Controller2 controller2) {
        try {
            Class<?> aClass = o.getClass();
            Type genericSuperclass = aClass.getGenericSuperclass();
            if (genericSuperclass instanceof ParameterizedType) {
                Type type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
                Class<?> presenterClass = (Class<?>) type;
                if (presenterClass != null) {
                    Unsubscribable presenter = (Unsubscribable) presenterClass.newInstance();
                    final NullView nullView1 = aClass.getAnnotation(NullView.class);
                    final NullView nullView2 = presenterClass.getAnnotation(NullView.class);
                    View2 v = null;
                    // NullView on either the object's class or the presenter class leaves the
                    // presenter without a view.
                    if (nullView1 == null && nullView2 == null) {
                        if (o instanceof View2) {
                            v = (View2) o;
                        }
                    }
                    attachPresenter(o, controller2, (BasePresenter) presenter, v);
                    return (P) presenter;
                }
            }

        } catch (Exception e) {
            Logger.d("无法初始化泛型Presenter");
        }
        return null;
    }

    /**
     * Calls the three-argument setProvider, which MultiPresenter and RefreshPresenter override, so
     * their own view handling applies.
     */
    private void attachPresenter(Object object, Controller2 controller, BasePresenter presenter, View2 view) {
        presenter.setProvider(view, controller, (Activity) controller.getContext());
        if (presenter instanceof MultiPresenter) {
            Class<?> aClass = object.getClass();
            MultiPresenter ps = (MultiPresenter) presenter;
            Class<?>[] interfaces = aClass.getInterfaces();
            // The object is stored under each interface it implements directly whose own direct
            // parent is View2: LoginView extends View2 is stored, but an interface extending
            // RefreshView is not.
            if (interfaces.length > 0) {
                for (Class<?> anInterface : interfaces) {
                    Class<?>[] superInterfaces = anInterface.getInterfaces();
                    for (Class<?> superInterface : superInterfaces) {
                        if (superInterface == View2.class) {
                            ps.put((Class<? extends View2>) anInterface, (View2) object);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Only fields declared by o's own class are seen, not inherited ones. The try wraps the whole
     * loop, so an exception on one field skips every field after it.
     */
    public void injectFields(Object o, Controller2 controller, View2 view) {
        Field[] fields = o.getClass().getDeclaredFields();
        try {
            for (Field field : fields) {
                field.setAccessible(true);
                Class<?> type = field.getType();
                // A field that injectFromArgs fills gets no further handling.
                if (AutoInjector.injectFromArgs(o, field, AutoInject.class, controller, controller.getContext())) {
                    continue;
                }

                Object injectByAnnotation = AutoInjector.injectByAnnotation(o, field, Presenter.class, controller, controller.getContext());
                //注入Presenter
                if (injectByAnnotation != null) {
                    // The view is withheld when the field's type carries NullView or the field's
                    // Presenter annotation sets viewNull.
                    final NullView nullView = type.getAnnotation(NullView.class);
                    View2 v = null;
                    //这里要注意要取出viewNull是否为true
                    if (nullView == null && !field.getAnnotation(Presenter.class).viewNull()) {
                        v = view;
                    }
                    attachPresenter(o, controller, (BasePresenter) injectByAnnotation, v);
                } else {
                    injectByAnnotation = AutoInjector.injectAnnotated(o,controller, field, AutoInject.class, Controller.class, controller, controller.getContext());
                }

                // 注入后，如果是父控制器要注入子控制器
                if (injectByAnnotation != null) {
                    // 子控制器设置父控制器，如果是presenter，不加入watch
                    if (injectByAnnotation instanceof Controller2) {
                        Controller2 c2 = (Controller2) injectByAnnotation;
                        c2.setControllerParent(controller);
                        // Presenters are not watched here because attachPresenter's setProvider
                        // already registers them with the controller.
                        if (!(injectByAnnotation instanceof BasePresenter) && !c2.isUnSubscribe()) {
                            controller.watch(c2);
                        }
                    }

                    // The injected object becomes the controller for its own fields when it is a
                    // Controller2, and the view when it is a View2; otherwise the current
                    // controller and view are passed down.
                    injectFields(injectByAnnotation,
                            injectByAnnotation instanceof Controller2 ? (Controller2) injectByAnnotation : controller,
                            injectByAnnotation instanceof View2 ? (View2) injectByAnnotation : view);
                }
            }
        } catch (Exception e) {
            Logger.d("必须实现该子类的presenter接口");
        }
    }

    /**
     * Null objects are ignored, and the object itself becomes the view when it implements View2.
     */
    public void inject(Object o, Controller2 controller) {
        if (o != null) {
            View2 view = null;
            if (o instanceof View2) {
                view = (View2) o;
            }
            injectFields(o, controller, view);
        }
    }


}
