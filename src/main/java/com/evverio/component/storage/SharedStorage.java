/*
 * Process-wide key-value store over SpUtils that uses Component's context. Objects can also be
 * stored as JSON strings through Gson and read back with a Type.
 */
package com.evverio.component.storage;

import com.google.gson.Gson;
import com.evverio.component.base.Component;
import com.evverio.component.utils.SpUtils;

import java.lang.reflect.Type;

/**
 * 键值存储封装，对象以JSON形式保存
 */
public class SharedStorage {
    /**
     * volatile is needed for the double-checked locking in getInstance, so that other threads do
     * not see a partly constructed instance.
     */
    private static volatile SharedStorage instance;

    private SharedStorage(){

    }

    private Gson gson = new Gson();

    public static SharedStorage getInstance(){
        if(instance == null){
            synchronized (SharedStorage.class){
                if(instance == null){
                    instance = new SharedStorage();
                }
            }
        }
        return instance;
    }

    public void put(String key, Object obj){
        SpUtils.putValue(Component.getContext(), key, obj);
    }

    public void putObject(String key, Object obj){
        // The object is serialized with Gson and stored as a plain string, so getObject reads it
        // back through getString under the same key.
        String objStr = gson.toJson(obj);
        SpUtils.putValue(Component.getContext(), key, objStr);
    }

    public <T> T getObject(String key, Type clazz){
        String source = SpUtils.getString(Component.getContext(), key);
        // Takes a Type so that generic types, such as a list of some class, can be read back; the
        // result is cast unchecked to the caller's T.
        return (T)gson.fromJson(source, clazz);
    }

    public int getInt(String key){
        return SpUtils.getInt(Component.getContext(), key);
    }

    public String getString(String key){
        return SpUtils.getString(Component.getContext(), key);
    }

    public String getStringOr(String key, String defValue){
        return  SpUtils.getStringOrDefault(Component.getContext(), key, defValue);
    }

    public long getLong(String key){return SpUtils.getLong(Component.getContext(), key);}

    /**
     * Keys that are missing read as false.
     */
    public boolean getBoolean(String key){return getBooleanOr(key, false);}

    public boolean getBooleanOr(String key, boolean defValue){
        return SpUtils.getBoolean(Component.getContext(), key, defValue);
    }
}
