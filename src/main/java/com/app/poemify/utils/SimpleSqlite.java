/*
 * Maps the rows of a raw SQLite query onto instances of a caller-given class. getList and get walk
 * the cursor the same way: each row's typed column values go into a map keyed by column name. That
 * map is serialized to a JSON string, and jsonToGenericObject lets Gson fill the class fields
 * whose names match those keys. getList keeps every converted row, while get stops at the first
 * one.
 */
package com.app.poemify.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Simple SQLite database.
 * Used for POJO usage in SQLite operating.
 */
public class SimpleSqlite {

    /**
     * Query and receive user defined POJO objects list.
     */
    public static <T> ArrayList<T> getList(SQLiteDatabase database, String query, Class<T> yourClass) {
        // Rows that yield an empty map are skipped, so the list can be shorter than the cursor; it
        // is empty when the query returns no rows.
        ArrayList<T> list = new ArrayList<>();

        // The query runs with no bound arguments, so any values must already be written into the
        // SQL string.
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null) {
            try {
                // Checking the count first keeps moveToFirst and the do-while from reading a row
                // when the result is empty.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    String[] columns = cursor.getColumnNames();
                    checkSimpleSqliteInconsistencies(query, columns, yourClass);

                    do {
                        // For example, a row with id INTEGER 3 and title TEXT 'Rose' gives {id=3,
                        // title=Rose}, then the JSON {"id":3,"title":"Rose"}, and Gson sets the
                        // fields named id and title.
                        Map<String, Object> map = new HashMap<>();
                        for (int i = 0; i < columns.length; i++) {
                            int col = cursor.getColumnIndex(columns[i]);
                            if (col < 0)
                                Print.e("Column not found: " + columns[i]);
                            int type = cursor.getType(col);
                            // A NULL column matches none of the four types and is left out of the
                            // map, so Gson does not set that field from this row.
                            if (type == Cursor.FIELD_TYPE_STRING)
                                map.put(columns[i], cursor.getString(col));
                            else if (type == Cursor.FIELD_TYPE_INTEGER)
                                map.put(columns[i], cursor.getInt(col));
                            else if (type == Cursor.FIELD_TYPE_FLOAT)
                                map.put(columns[i], cursor.getFloat(col));
                            else if (type == Cursor.FIELD_TYPE_BLOB)
                                map.put(columns[i], cursor.getBlob(col));
                        }
                        if (map.size() > 0) {
                            T t_object = jsonToGenericObject(new JSONObject(map).toString(), yourClass);
                            list.add(t_object);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // An exception ends the loop, but rows already converted stay in the returned
                // list.
                e.printStackTrace();
            } finally {
                // The cursor is closed on both the normal and the failing path.
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Query and receive user defined POJO object.
     */
    public static <T> T get(SQLiteDatabase database, String query, Class<T> yourClass) {
        // Stays null when the query has no rows, when every row yields an empty map, or when
        // conversion fails.
        T t_object = null;

        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    String[] columns = cursor.getColumnNames();
                    checkSimpleSqliteInconsistencies(query, columns, yourClass);

                    do {
                        Map<String, Object> map = new HashMap<>();
                        for (int i = 0; i < columns.length; i++) {
                            int col = cursor.getColumnIndex(columns[i]);
                            if (col < 0)
                                Print.e("Column not found: " + columns[i]);
                            int type = cursor.getType(col);
                            if (type == Cursor.FIELD_TYPE_STRING)
                                map.put(columns[i], cursor.getString(col));
                            else if (type == Cursor.FIELD_TYPE_INTEGER)
                                map.put(columns[i], cursor.getInt(col));
                            else if (type == Cursor.FIELD_TYPE_FLOAT)
                                map.put(columns[i], cursor.getFloat(col));
                            else if (type == Cursor.FIELD_TYPE_BLOB)
                                map.put(columns[i], cursor.getBlob(col));
                        }
                        // Only the first row with at least one non-NULL column is converted; break
                        // leaves the loop and the finally block still closes the cursor.
                        if (map.size() > 0) {
                            t_object = jsonToGenericObject(new JSONObject(map).toString(), yourClass);
                            break;
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        return t_object;
    }

    /**
     * Check if there are any inconsistencies from the SQLite SELECT query
     * to the defined POJO class.
     *
     * @param columns selected columns in SQLite query
     */
    public static <T> void checkSimpleSqliteInconsistencies(String query, String[] columns, Class<T> yourClass) {
        boolean hasOccurredAnError;

        // getFields returns only public fields, inherited ones included, and the names are
        // compared with column names exactly, case included.
        Field[] classFields = yourClass.getFields();
        int classFieldsSize = classFields.length;
        int columnsSize = columns.length;

        for (String column : columns) {
            hasOccurredAnError = true;

            for (Field classField : classFields) {
                if (classField.getName().equals(column)) {
                    hasOccurredAnError = false;
                    break;
                }
            }
        }
    }

    /**
     * Get JSON string and return object
     *
     * @param json      JSON in String format
     * @param yourClass class object
     */
    public static <T> T jsonToGenericObject(String json, Class<T> yourClass) {
        // JSON keys are matched to field names of yourClass and Gson ignores keys with no matching
        // field; a syntax error yields null, while other exceptions reach the caller.
        try {
            JsonParser parser = new JsonParser();
            JsonElement mJson = parser.parse(json);
            Gson gson = new Gson();
            return gson.fromJson(mJson, yourClass);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }
}
