/*
 * Starts the app on the list of all subjects. Its showList also serves ChapterActivity, so both
 * screens use a bare RecyclerView as their whole content.
 */
package in.belnevio.aipmt.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.json.JSONObject;

import in.belnevio.aipmt.adapter.SubjectAdapter;
import in.belnevio.aipmt.model.SubjectListItem;
import in.belnevio.aipmt.utils.AssetData;

import java.util.ArrayList;
import java.util.List;

/** The launcher: lists every subject. */
public class SubjectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<SubjectListItem> items = new ArrayList<>();
        // A null key tells AssetData to keep every row, so no filter applies here.
        for (JSONObject row : AssetData.rows(this, "subjects.json", null, null)) {
            items.add(new SubjectListItem(row));
        }
        showList(this, new SubjectAdapter(items, this));
    }

    /** Makes a vertical list of the adapter's rows the activity's content. */
    static void showList(Activity con, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = new RecyclerView(con);
        // Without a layout manager the RecyclerView lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(con));
        recyclerView.setAdapter(adapter);
        // The RecyclerView becomes the content's only child, which ScreensTest.content relies on.
        con.setContentView(recyclerView);
    }
}
