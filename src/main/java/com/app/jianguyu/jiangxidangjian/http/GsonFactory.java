/*
 * Builds a Gson that reads numbers, booleans, strings and lists leniently. When a value cannot be
 * read as the requested type, the stack trace is printed and a default is returned (0, false, an
 * empty string or an empty list), so one bad field does not abort the whole parse. createGson
 * makes a fresh factory and Gson on every call. The list deserializer hands each element back to
 * the Gson context, so elements get the same fallbacks.
 */
package com.app.jianguyu.jiangxidangjian.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a Gson that falls back to default values instead of failing on malformed fields.
 */
public class GsonFactory {
    /**
     * An instance is needed because the adapters are instance fields and the String and List
     * deserializers are inner classes bound to it.
     */
    public static Gson createGson() {
        return new GsonFactory().buildGson();
    }

    /**
     * Each lambda only forwards to a static parse method, and one instance serves both the boxed
     * and the primitive registration below.
     */
    private JsonDeserializer<Integer> intAdapter = (json, typeOfT, context) -> parseInt(json, typeOfT, context);
    private JsonDeserializer<Double> doubleAdapter = (json, typeOfT, context) -> parseDouble(json, typeOfT, context);
    private JsonDeserializer<Float> floatAdapter = (json, typeOfT, context) -> parseFloat(json, typeOfT, context);
    private JsonDeserializer<Long> longAdapter = (json, typeOfT, context) -> parseLong(json, typeOfT, context);
    private JsonDeserializer<Boolean> booleanAdapter = (json, typeOfT, context) -> parseBoolean(json, typeOfT, context);

    private Gson buildGson() {
        // Gson matches these adapters by declared type, so Integer and int need separate entries.
        // List.class also matches parameterized types whose raw type is List, such as List<Foo>,
        // but not fields declared as ArrayList.
        return new GsonBuilder()
                .registerTypeAdapter(Integer.class, intAdapter)
                .registerTypeAdapter(int.class, intAdapter)
                .registerTypeAdapter(Double.class, doubleAdapter)
                .registerTypeAdapter(double.class, doubleAdapter)
                .registerTypeAdapter(Float.class, floatAdapter)
                .registerTypeAdapter(float.class, floatAdapter)
                .registerTypeAdapter(Long.class, longAdapter)
                .registerTypeAdapter(long.class, longAdapter)
                .registerTypeAdapter(Boolean.class, booleanAdapter)
                .registerTypeAdapter(boolean.class, booleanAdapter)
                .registerTypeAdapter(String.class, new StringDeserializer())
                .registerTypeAdapter(List.class, new ListDeserializer())
                .create();
    }

    /**
     * getAsInt parses JSON strings too, so "12" gives 12. "abc" or "12.5" fails Integer.parseInt,
     * and a JSON object cannot be read as an int; both fall back to 0.
     */
    private static Integer parseInt(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            return json.getAsInt();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static Double parseDouble(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            return json.getAsDouble();
        } catch (Exception e) {
            e.printStackTrace();
            return 0d;
        }
    }

    private static Float parseFloat(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            return json.getAsFloat();
        } catch (Exception e) {
            e.printStackTrace();
            return 0f;
        }
    }

    private static Long parseLong(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            return json.getAsLong();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Strings go through Boolean.parseBoolean, so "yes" or 1 give false without an exception; the
     * catch only fires for values such as objects.
     */
    private static Boolean parseBoolean(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            return json.getAsBoolean();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Registered raw, so it returns Object. Numbers and booleans come back as their text, for
     * example 42 becomes "42", and objects fall back to an empty string.
     */
    class StringDeserializer implements JsonDeserializer {

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseString(json, typeOfT, context);
        }

        public String parseString(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                return json.getAsString();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    class ListDeserializer implements JsonDeserializer {

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseList(json, typeOfT, context);
        }

        // Non-array values become an empty list instead of failing
        public List<?> parseList(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json.isJsonArray()) {
                JsonArray jsonArray = json.getAsJsonArray();
                // Requires a parameterized type: a List<Foo> field yields Foo. A raw List type
                // arrives as a Class, and the cast then throws ClassCastException, which is not
                // caught here.
                Type element = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
                List array = new ArrayList();
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Going through the context applies the registered adapters to each element,
                    // so List<Integer> from ["1","x"] becomes [1, 0].
                    array.add(context.deserialize(jsonArray.get(i), element));
                }
                return array;
            } else {
                // This is the shared immutable empty list, so adding to the result throws
                // UnsupportedOperationException.
                return Collections.EMPTY_LIST;
            }
        }
    }

}
