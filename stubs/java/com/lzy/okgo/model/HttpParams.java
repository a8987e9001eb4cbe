/* Stand-in for OkGo 3's model.HttpParams (only the members this app calls): ordered text fields
 * and file parts of a request. */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {

    /**
     * Text fields in insertion order; a key may hold several values.
     */
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    /**
     * File parts in insertion order.
     */
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    /**
     * Sets a text field. {@code isReplace} (default true) replaces the key's earlier values;
     * false adds another value under the same key. A null value is sent as "".
     */
    public void put(String key, String value, boolean... isReplace) {
        if (null == key) {
            return;
        }
        boolean replace = isReplace.length == 0 || isReplace[0];
        List<String> values = urlParamsMap.get(key);
        if (null == values || replace) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(null == value ? "" : value);
    }

    /**
     * Adds a file part; the request is then sent as multipart/form-data.
     */
    public void put(String key, File file) {
        if (null == key || null == file) {
            return;
        }
        List<File> files = fileParamsMap.get(key);
        if (null == files) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        files.add(file);
    }
}
