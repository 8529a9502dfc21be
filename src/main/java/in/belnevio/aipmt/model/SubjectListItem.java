/*
 * Copies one subject row's id, name and image into final strings; SubjectActivity makes one per
 * row of subjects.json.
 */
package in.belnevio.aipmt.model;

import org.json.JSONObject;

/** One subject of assets/subjects.json. */
public class SubjectListItem {

    private final String id, name, img;

    public SubjectListItem(JSONObject row) {
        // Chapters are matched against this id as a string, so "2" must equal a chapter's subject
        // value exactly.
        id = row.optString("id");
        name = row.optString("name");
        img = row.optString("img");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
