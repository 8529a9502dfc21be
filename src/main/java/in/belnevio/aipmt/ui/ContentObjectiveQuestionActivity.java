package in.belnevio.aipmt.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import org.json.JSONObject;

import in.belnevio.aipmt.adapter.ContentObjectiveQuestionAdapter;
import in.belnevio.aipmt.model.ContentObjectiveQuestionListItem;
import in.belnevio.aipmt.utils.AssetData;

import java.util.ArrayList;
import java.util.List;

/** Pages through the questions of the chapter that ChapterAdapter sends, in their order. */
public class ContentObjectiveQuestionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("name"));
        List<ContentObjectiveQuestionListItem> items = new ArrayList<>();
        // API_Type "Chapter": the id is a chapter's fid, the only kind that a screen sends.
        if ("Chapter".equals(intent.getStringExtra("API_Type"))) {
            for (JSONObject row : AssetData.rows(this, "questions.json", "chapter", intent.getStringExtra("id"))) {
                items.add(new ContentObjectiveQuestionListItem(row));
            }
        }
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new ContentObjectiveQuestionAdapter(items, this));
        setContentView(pager);
    }
}
