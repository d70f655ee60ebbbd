package com.evverio.component.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.evverio.component.annotation.AutoInject;
import com.evverio.component.mvp.controller.Controller2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Field injection used by PresenterInjector. The field must already be accessible.
 */
public class AutoInjector {

    /**
     * Fills the field from the page's arguments (an activity's intent extras, a fragment's
     * arguments), keyed by the label or else the field name. True when the key was there.
     */
    public static boolean injectFromArgs(Object o, Field field, Class<? extends Annotation> annotation, Controller2 controller, Context context) throws IllegalAccessException {
        Annotation ann = field.getAnnotation(annotation);
        if (ann == null) {
            return false;
        }
        Bundle args = null;
        if (o instanceof Activity) {
            args = ((Activity) o).getIntent() != null ? ((Activity) o).getIntent().getExtras() : null;
        } else if (o instanceof Fragment) {
            args = ((Fragment) o).getArguments();
        }
        String key = ann instanceof AutoInject && !TextUtils.isEmpty(((AutoInject) ann).label()) ? ((AutoInject) ann).label() : field.getName();
        if (args == null || !args.containsKey(key)) {
            return false;
        }
        Object value = args.get(key);
        if (value == null && field.getType().isPrimitive()) {
            return false;
        }
        field.set(o, value);
        return true;
    }

    /**
     * Creates the field's type with its no-arg constructor when the field carries the annotation.
     * Returns the new object, or null when the field is not annotated.
     */
    public static Object injectByAnnotation(Object o, Field field, Class<? extends Annotation> annotation, Controller2 controller, Context context) throws Exception {
        if (field.getAnnotation(annotation) == null) {
            return null;
        }
        Object value = newInstance(field.getType());
        field.set(o, value);
        return value;
    }

    /**
     * For a field with the annotation: a Context-typed field gets the page's context (and null is
     * returned, nothing to recurse into); a type marked with typeAnnotation is created and returned.
     */
    public static Object injectAnnotated(Object o, Controller2 owner, Field field, Class<? extends Annotation> annotation, Class<? extends Annotation> typeAnnotation, Controller2 controller, Context context) throws Exception {
        Annotation ann = field.getAnnotation(annotation);
        if (ann == null) {
            return null;
        }
        if (ann instanceof AutoInject && !owner.autoInject((AutoInject) ann, o.getClass())) {
            return null;
        }
        Class<?> type = field.getType();
        if (Context.class.isAssignableFrom(type)) {
            if (context != null && type.isInstance(context)) {
                field.set(o, context);
            }
            return null;
        }
        if (type.getAnnotation(typeAnnotation) != null || Controller2.class.isAssignableFrom(type)) {
            Object value = newInstance(type);
            field.set(o, value);
            return value;
        }
        return null;
    }

    private static Object newInstance(Class<?> type) throws Exception {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
