/*
 * Builds the chapter screen from the intent: its name becomes the title, and its id picks the rows
 * of chapters.json whose subject matches. SubjectActivity.showList then puts those rows in a
 * vertical list.
 */
package in.belnevio.aipmt.ui;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;

import in.belnevio.aipmt.adapter.ChapterAdapter;
import in.belnevio.aipmt.model.ChapterListItem;
import in.belnevio.aipmt.utils.AssetData;

import java.util.ArrayList;
import java.util.List;

/** Lists the chapters of the subject whose id and name SubjectAdapter sends. */
public class ChapterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
        List<ChapterListItem> items = new ArrayList<>();
        // With no id extra the value is null, so no row's subject equals it and the list is empty
        // rather than failing.
        for (JSONObject row : AssetData.rows(this, "chapters.json", "subject", getIntent().getStringExtra("id"))) {
            items.add(new ChapterListItem(row));
        }
        SubjectActivity.showList(this, new ChapterAdapter(items, this));
    }
}
