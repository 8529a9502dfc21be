/*
 * Copies one chapter row's three values into final strings when built; ChapterActivity makes one
 * per row that matches the tapped subject.
 */
package in.belnevio.aipmt.model;

import org.json.JSONObject;

/** One chapter of assets/chapters.json; its questions name its fid. */
public class ChapterListItem {

    private final String fid, name, img;

    public ChapterListItem(JSONObject row) {
        // optString gives "" for an absent key, so no row makes construction fail.
        fid = row.optString("fid");
        name = row.optString("name");
        img = row.optString("img");
    }

    public String getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
