/*
 * Stores and reads rows of the Enum_Tab table through a JeekSQLiteHelper that each instance
 * creates for itself. save works as an upsert keyed on ENUM_ID: it looks for an existing row,
 * updates it if one is found and inserts otherwise, then asks lastId for a row ID. findByParentId
 * maps every row with a given PARENT_ID into an EnumBean. save closes the database it used before
 * lastId opens a readable one and then closes the helper.
 */
package com.app.jianguyu.jiangxidangjian.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.jianguyu.jiangxidangjian.bean.EnumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 下级数据
 */
public class EnumDao {

    private JeekSQLiteHelper helper;

    /**
     * Private, so instances come only from create, each with its own helper.
     */
    private EnumDao(Context context){
        this.helper = new JeekSQLiteHelper(context);
    }

    public static EnumDao create(Context context){
        return new EnumDao(context);
    }

    /**
     * Returns the ID column of the row lastId reads after a successful write, or 0 when nothing
     * changed, the insert failed or no database was opened.
     */
    public int save(EnumBean bean){
        long l = 0L;
        ContentValues cv = new ContentValues();
        cv.put("ENUM_ID", bean.getId());
        cv.put("CODE", bean.getCode());
        cv.put("NAME",bean.getName());
        cv.put("PARENT_ID",bean.getParentId());
        cv.put("ENUM_DESC",bean.getEnumDesc());

        SQLiteDatabase db = helper.getWritableDatabase();
        if(db != null){
            Cursor cursor = db.query(
                    "Enum_Tab",
                    null,
                    String.format("%s=?", "ENUM_ID"),
                    new String[]{bean.getId()},
                    null,
                    null,
                    null
            );
            // True only when at least one row already has this ENUM_ID, so saving the same id
            // twice updates rather than adding a second row.
            boolean exist = false;
            if(cursor != null){
                exist = cursor.moveToNext();
                cursor.close();
            }
            if(exist){
                // update returns the count of changed rows and insert returns the new rowid or -1,
                // so l>0 means success either way; an update matching one row gives l=1.
                l = db.update(
                        "Enum_Tab",
                        cv,String.format("%s=?", "ENUM_ID"),
                        new String[]{bean.getId()});
            } else {
                l = db.insert("Enum_Tab",null,cv);
            }
            db.close();
        }
        if(l>0)
            return lastId();
        return 0;
    }

    /**
     * Returns an empty list when no row matches or no database is available; columns are looked up
     * by name, so their order in the table does not matter.
     */
    public List<EnumBean> findByParentId(String parentId){
        List<EnumBean> beans = new ArrayList<>();
        SQLiteDatabase db = helper.getWritableDatabase();
        if(db!=null){
            Cursor cursor = db.query(
                    "Enum_Tab",
                    null,
                    String.format("%s=?", "PARENT_ID"),
                    new String[]{parentId},
                    null,
                    null,
                    null
            );
            if(cursor != null){
                while (cursor.moveToNext()){
                    EnumBean bean = new EnumBean();
                    bean.setId(cursor.getString(cursor.getColumnIndex("ENUM_ID")));
                    bean.setParentId(cursor.getString(cursor.getColumnIndex("PARENT_ID")));
                    bean.setCode(cursor.getString(cursor.getColumnIndex("CODE")));
                    bean.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    bean.setEnumDesc(cursor.getString(cursor.getColumnIndex("ENUM_DESC")));
                    beans.add(bean);
                }
                cursor.close();
            }
        }
        return beans;
    }

    /**
     * Queries the whole table with no ordering and takes the ID of the row the cursor yields last;
     * an empty table gives 0.
     */
    private int lastId(){
        int lastId = 0;
        SQLiteDatabase db = helper.getReadableDatabase();
        if(db!=null){
            Cursor cursor = db.query(
                    "Enum_Tab",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            if(cursor!=null){
                if(cursor.moveToLast())
                    lastId = cursor.getInt(cursor.getColumnIndex("ID"));
                cursor.close();
            }
            db.close();
        }
        helper.close();
        return lastId;
    }
}
