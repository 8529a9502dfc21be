package in.belnevio.aipmt.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Reads the app's bundled data: each file in the assets folder holds a JSON array of objects.
 */
public class AssetData {

    /** The objects of the file whose key holds value, in their order; all of them when key is null. */
    public static List<JSONObject> rows(Context con, String file, String key, String value) {
        List<JSONObject> rows = new ArrayList<>();
        try (Scanner scanner = new Scanner(con.getAssets().open(file), "UTF-8")) {
            JSONArray array = new JSONArray(scanner.useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject row = array.getJSONObject(i);
                if (key == null || row.optString(key).equals(value)) {
                    rows.add(row);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read assets/" + file, e);
        }
        return rows;
    }
}
