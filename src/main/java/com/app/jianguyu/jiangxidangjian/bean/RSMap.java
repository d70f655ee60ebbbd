/*
 * A string-keyed, insertion-ordered map built from JSON that also serves as an expandable row in a
 * multi-type list adapter, holding its own children, level, expanded flag and item type. Values
 * are read through the nested Build helper, obtained from with(). Build walks dot-separated paths
 * through nested maps and turns what it finds into booleans, numbers, strings, child maps or child
 * lists. When a value is missing or in the wrong form, it falls back to a default. Build also
 * binds values onto views in chained calls, where visibility and color decisions come from
 * Condition callbacks that read from the same Build.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.http.GsonFactory;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RSMap extends LinkedHashMap<String, Object> implements IExpandable<RSMap>, MultiItemEntity {

    /**
     * Default item type for top-level maps. Each nesting step read through getList adds one to the
     * parent's value, so nested levels get 500, 501, 502 and so on.
     */
    public static final int ITEM_TYPE = 500;

    public RSMap() {
        super();
    }

    public RSMap(int initialCapacity) {
        super(initialCapacity);
    }

    public RSMap(Map<? extends String, ?> m) {
        super(m);
    }

    public static RSMap create(JSONObject simpleAssembly) {
        return create(simpleAssembly.toString());
    }

    /**
     * Parses the text with the Gson from GsonFactory straight into an RSMap, so nested objects and
     * arrays arrive as whatever Map and List types that Gson yields. Build accepts any Map or
     * List.
     */
    public static RSMap create(String simpleJson) {
        return GsonFactory.createGson().fromJson(simpleJson, RSMap.class);
    }

    /**
     * Cached helper returned by with(); created on first use.
     */
    private Build build;

    @Override
    public int getItemType() {
        return itemType;
    }

    public interface Condition<T> {
        T option(Build build);
    }

    private boolean expanded;

    private int itemType = ITEM_TYPE;

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<RSMap> children = new ArrayList<>();

    @Override
    public List<RSMap> getSubItems() {
        // setChildren accepts null, so the list is recreated here to give the adapter a list it
        // can read and add to.
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public int level = 1;

    @Override
    public int getLevel() {
        return level;
    }

    public void setChildren(List<RSMap> children) {
        this.children = children;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returns the same Build on every call. It holds a reference to this map rather than a copy,
     * so entries added later are seen by later reads.
     */
    public Build with() {
        if (build == null) {
            build = new Build(this);
        }
        return build;
    }


    public static class Build {

        private Map<String, Object> target;

        public Build(Map<String, Object> target) {
            this.target = target;
        }

        /**
         * Returns the entry only when it is itself a map, else null, which ends the path walk in
         * getObject.
         */
        private static Map<String, Object> getKey(Map<String, Object> target, String name) {
            Object value = target.get(name);
            if (value instanceof Map) {
                return (Map<String, Object>) value;
            }
            return null;
        }

        // Resolves a dot-separated path through nested maps
        private Object getObject(String name) {
            // For "a.b.c" the loop descends into a, then into b, and returns b's entry c. If a or
            // b is absent or not a map, the result is null. A name with no dot reads the top-level
            // entry directly.
            String[] names = name.split("\\.");

            Map<String, Object> target = this.target;
            int size = names.length - 1;
            for (int i = 0, l = names.length; i < l; i++) {
                String targetName = names[i];
                if (i == size) {
                    return target.get(targetName);
                }
                target = getKey(target, targetName);
                if (target == null) {
                    return null;
                }
            }
            return null;
        }

        /**
         * Builds a new list of RSMap copies from the list at the path; a missing or non-list value
         * gives an empty list. Each child's itemType is one more than this map's, so 500 becomes
         * 501.
         */
        public List<RSMap> getList(String name) {
            Object object = getObject(name);
            List<RSMap> targets = new ArrayList<>();
            if (object instanceof List) {
                List childrens = (List) object;

                for (Object o : childrens) {
                    if (o instanceof Map) {
                        RSMap child = new RSMap((Map<? extends String, ?>) o);
                        if (target instanceof RSMap) {
                            RSMap targetRSMap = (RSMap) target;
                            child.itemType = targetRSMap.itemType + 1;
                        }
                        targets.add(child);
                    } else {
                        // The first element that is not a map stops the scan and returns only the
                        // children collected before it.
                        return targets;
                    }

                }
            }
            return targets;
        }

        /**
         * Returns a shallow copy of the nested map, or an empty RSMap when the path is missing or
         * not a map, so callers never get null.
         */
        public RSMap getMap(String name) {
            Object object = getObject(name);
            if (object instanceof Map) {
                return new RSMap((Map<? extends String, ?>) object);
            }
            return new RSMap(0);
        }

        public boolean getBoolean(String name, boolean def) {
            Object object = getObject(name);
            if (object == null) {
                return def;
            }
            if (object instanceof Boolean) {
                return (boolean) object;
            }
            // Text values count only when they read exactly "true" or "false"; "TRUE" or "1" fall
            // back to def.
            String value = object.toString();
            if (value.equals("true")) {
                return true;
            } else if (value.equals("false")) {
                return false;
            } else {
                return def;
            }
        }

        public boolean getBoolean(String name) {
            return getBoolean(name, false);
        }

        public long getLong(String name, long def) {
            Object object = getObject(name);
            if (object == null) {
                return def;
            }
            if (object instanceof Long) {
                return (long) object;
            }
            // Only plain digit strings are parsed, so "-5" or "5.0" give def. A digit string too
            // long for a long makes parseLong throw NumberFormatException.
            String value = object.toString();
            if (!value.isEmpty() && TextUtils.isDigitsOnly(value)) {
                return Long.parseLong(value);
            } else {
                return def;
            }
        }

        public long getLong(String name) {
            return getLong(name, 0);
        }

        public double getDouble(String name, double def) {
            Object object = getObject(name);
            if (object == null) {
                return def;
            }
            // Only a value already stored as a Double is returned; a Long, an Integer or a numeric
            // string yields def.
            if (object instanceof Double) {
                return (double) object;
            }

            return def;
        }

        public double getDouble(String name) {
            return getDouble(name, 0.0d);
        }

        public String getString(String name, String def) {
            Object object = getObject(name);
            // Null values and values whose text is empty both give def. Anything else is returned
            // through toString(), so numbers come back as text.
            return object == null || TextUtils.isEmpty(object.toString()) ? def : object.toString();
        }

        public String getString(String name) {
            return getString(name, "");
        }

        public int getInt(String name, int def) {
            Object object = getObject(name);
            if (object == null) {
                return def;
            }
            // Double values are truncated toward zero, so 3.9 gives 3. Other values must be plain
            // digit strings, and digits beyond int range make parseInt throw.
            if (object instanceof Double) {
                return Double.valueOf((double) object).intValue();
            }
            String value = object.toString();
            if (!value.isEmpty() && TextUtils.isDigitsOnly(value)) {
                return Integer.parseInt(value);
            } else {
                return def;
            }

        }

        public int getInt(String name) {
            return getInt(name, 0);
        }

        /**
         * Shows the string at the path, or an empty string when it is missing, and returns this
         * Build for chaining.
         */
        public Build setText(TextView textView, String name) {
            textView.setText(getString(name));
            return this;
        }

        /**
         * Runs the condition against this Build and switches between VISIBLE and INVISIBLE, so the
         * view keeps its space; setGone below uses GONE instead.
         */
        public Build setVisible(View view, Condition<Boolean> boolCondition) {
            boolean canVisible = boolCondition.option(this);
            view.setVisibility(canVisible ? View.VISIBLE : View.INVISIBLE);
            return this;
        }

        public Build setGone(View view, Condition<Boolean> boolCondition) {
            boolean canVisible = boolCondition.option(this);
            view.setVisibility(canVisible ? View.VISIBLE : View.GONE);
            return this;
        }

        public Build setTextColor(TextView view, Condition<Integer> condition) {
            // The condition's Integer is unboxed and applied as a packed color int.
            int canTextColor = condition.option(this);
            view.setTextColor(canTextColor);
            return this;
        }

    }
}
