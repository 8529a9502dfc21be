/*
 * Drives the real screens under Robolectric with the bundled asset files. Each test starts the
 * launcher, taps rows to get the intents the adapters send, and starts the next screen from them.
 * Helpers read the content view, tap a row, read text, wait for Glide and find pager pages, and
 * the Before step resets Glide so each test loads images afresh. Assertions expect the asset data:
 * two subjects, Physics with two chapters, and Biology's first chapter with three questions.
 */
package in.belnevio.aipmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import in.belnevio.aipmt.adapter.ChapterAdapter;
import in.belnevio.aipmt.adapter.ContentObjectiveQuestionAdapter;
import in.belnevio.aipmt.adapter.SubjectAdapter;
import in.belnevio.aipmt.model.ChapterListItem;
import in.belnevio.aipmt.model.ContentObjectiveQuestionListItem;
import in.belnevio.aipmt.model.SubjectListItem;
import in.belnevio.aipmt.ui.ChapterActivity;
import in.belnevio.aipmt.ui.ContentObjectiveQuestionActivity;
import in.belnevio.aipmt.ui.SubjectActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The three screens as the app joins them: the launcher, then each screen as a tap starts it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Glide outlives a test: a new one forgets the loads whose results an earlier test left. */
    @Before
    public void newGlide() throws Exception {
        // tearDown is private and static, so it is reached by reflection and invoked with a null
        // target.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume to visible, so lists have
        // laid out their rows before a test reads them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The activity's RecyclerView or ViewPager, as setContentView left it. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T content(Activity activity) {
        // The cast is unchecked: asking for the wrong type fails with ClassCastException where the
        // caller assigns the result.
        return (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static Intent tap(Activity activity, int row) {
        ((RecyclerView) content(activity)).getChildAt(row).performClick();
        // Returns the intent that the click's handler started, or null when no activity was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** What Glide shows once the placeholder is gone, out of crossFade's transition if any. */
    private static Drawable glideResult(ImageView view) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart (about 5 s), while the ic_photo placeholder is
        // still shown, idling the main looper so Glide's queued callbacks can deliver the image.
        for (int i = 0; i < 100 && shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.ic_photo; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Drawable shown = view.getDrawable();
        // Layer 1 of a TransitionDrawable is the incoming image; layer 0 is what it fades from.
        return shown instanceof TransitionDrawable ? ((TransitionDrawable) shown).getDrawable(1) : shown;
    }

    /** The question page whose header shows the fid. */
    private static View page(ViewPager pager, String fid) {
        // A ViewPager holds only the pages it has created, so a page beyond the neighbours of the
        // current item is not found until the pager moves.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (fid.equals(text(pager.getChildAt(i), R.id.txtContentObjectiveQuestion))) {
                return pager.getChildAt(i);
            }
        }
        // Failing here names the fid that was sought instead of leaving a later null pointer.
        throw new AssertionError("no page " + fid);
    }

    @Test
    public void subjectsShowTheirNamesAndImagesAndATapOpensChapters() throws Exception {
        SubjectActivity activity = start(SubjectActivity.class, null);
        RecyclerView list = content(activity);
        // Expects subjects.json to give exactly two rows, in this order.
        assertEquals(2, list.getChildCount());
        assertEquals("Biology", text(list.getChildAt(0), R.id.txtSubject));
        assertEquals("Physics", text(list.getChildAt(1), R.id.txtSubject));
        // Only the second row's image is checked to be a loaded Glide image rather than the
        // placeholder.
        assertTrue(glideResult((ImageView) list.getChildAt(1).findViewById(R.id.img)) instanceof GlideDrawable);

        // Tapping row 1 (Physics) must send its id "2" and its name to ChapterActivity.
        Intent intent = tap(activity, 1);
        assertEquals(ChapterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("Physics", intent.getStringExtra("name"));
    }

    @Test
    public void updateListShowsACopyOfTheRowsAndANullListShowsNone() throws Exception {
        SubjectActivity activity = start(SubjectActivity.class, null);
        RecyclerView list = content(activity);
        List<SubjectListItem> subjects = new ArrayList<>();
        subjects.add(new SubjectListItem(new JSONObject("{id: '3', name: 'Chemistry'}")));
        ((SubjectAdapter) list.getAdapter()).updateList(subjects);
        // Clearing the caller's list after updateList checks that the adapter kept its own copy:
        // the row still shows.
        subjects.clear();
        // Idling lets the RecyclerView lay out again after the adapter's change.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertEquals("Chemistry", text(list.getChildAt(0), R.id.txtSubject));

        // A null list must give zero rows rather than fail, for both adapters.
        ChapterAdapter chapters = new ChapterAdapter(null, activity);
        assertEquals(0, chapters.getItemCount());
        List<ChapterListItem> rows = new ArrayList<>();
        rows.add(new ChapterListItem(new JSONObject("{fid: '31'}")));
        chapters.updateList(rows);
        // The same copy rule holds for ChapterAdapter: the count stays 1 after the source is
        // cleared.
        rows.clear();
        assertEquals(1, chapters.getItemCount());
        assertEquals(0, new SubjectAdapter(null, activity).getItemCount());
    }

    @Test
    public void chaptersOfTheTappedSubjectShowAndATapOpensQuestions() {
        // The launcher's tap on Physics supplies the intent, so the id and name come from the real
        // adapter.
        ChapterActivity activity = start(ChapterActivity.class, tap(start(SubjectActivity.class, null), 1));
        assertEquals("Physics", activity.getTitle().toString());
        RecyclerView list = content(activity);
        assertEquals(2, list.getChildCount());
        assertEquals("Motion in a Straight Line", text(list.getChildAt(0), R.id.txtChapter));
        assertEquals("Ray Optics", text(list.getChildAt(1), R.id.txtChapter));
        ImageView found = (ImageView) list.getChildAt(0).findViewById(R.id.img_chapter);
        ImageView missing = (ImageView) list.getChildAt(1).findViewById(R.id.img_chapter);
        // The first chapter's image replaced the ic_photo placeholder; the second chapter's view
        // still shows it.
        assertNotEquals(R.drawable.ic_photo, shadowOf(found.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_photo, shadowOf(missing.getDrawable()).getCreatedFromResId());

        // A chapter tap sends its fid "21" as id plus API_Type "Chapter", the only type
        // ContentObjectiveQuestionActivity loads.
        Intent intent = tap(activity, 0);
        assertEquals(ContentObjectiveQuestionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("21", intent.getStringExtra("id"));
        assertEquals("Motion in a Straight Line", intent.getStringExtra("name"));
        assertEquals("Chapter", intent.getStringExtra("API_Type"));
    }

    private static ContentObjectiveQuestionActivity questions() {
        // Takes row 0 of each list: Biology, then its first chapter.
        Activity chapters = start(ChapterActivity.class, tap(start(SubjectActivity.class, null), 0));
        return start(ContentObjectiveQuestionActivity.class, tap(chapters, 0));
    }

    @Test
    public void questionsOfTheTappedChapterPageThroughTextAndImages() throws Exception {
        ContentObjectiveQuestionActivity activity = questions();
        assertEquals("Cell: The Unit of Life", activity.getTitle().toString());
        ViewPager pager = content(activity);
        // Expects three questions for the chapter.
        assertEquals(3, pager.getAdapter().getCount());

        View four = page(pager, "Q1");
        assertEquals("Which organelle is called the <b>powerhouse</b> of the cell?", shadowOf(
                (WebView) four.findViewById(R.id.wv_question)).getLastLoadDataWithBaseURL().data);
        assertEquals("Ribosome", text(four, R.id.txtContentObjectiveQuestion_a));
        assertEquals(View.VISIBLE, four.findViewById(R.id.txt_d).getVisibility());
        // The answer line shows the option's text, not its letter.
        assertEquals("Mitochondrion", text(four, R.id.txtContentObjectiveQuestion_Answer));

        View two = page(pager, "Q2");
        // Q2 has two options: b's text shows, while c's label and d's text are gone.
        assertEquals(View.VISIBLE, two.findViewById(R.id.txtContentObjectiveQuestion_b).getVisibility());
        assertEquals(View.GONE, two.findViewById(R.id.txt_c).getVisibility());
        assertEquals(View.GONE, two.findViewById(R.id.txtContentObjectiveQuestion_d).getVisibility());
        assertEquals("False", text(two, R.id.txtContentObjectiveQuestion_Answer));

        // Moving to item 2 makes the pager create the third page, which page needs in order to
        // find Q3.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View image = page(pager, "Q3");
        // An image question hides every option label and text, A to D.
        for (int id : new int[] {R.id.txt_a, R.id.txt_b, R.id.txt_c, R.id.txt_d, R.id.txtContentObjectiveQuestion_a,
                R.id.txtContentObjectiveQuestion_b, R.id.txtContentObjectiveQuestion_c, R.id.txtContentObjectiveQuestion_d}) {
            assertEquals(View.GONE, image.findViewById(id).getVisibility());
        }
        assertEquals("Nucleolus", text(image, R.id.txtContentObjectiveQuestion_Answer));
        assertTrue(glideResult((ImageView) image.findViewById(R.id.img_question)) instanceof GlideDrawable);
    }

    @Test
    public void anAnswerOutsideAToDStaysBlankAndAMissingImageShowsTheErrorIcon() throws Exception {
        ContentObjectiveQuestionActivity activity = questions();
        ViewPager pager = content(activity);
        // Swapping in two inline rows sets up edge cases without changing the asset files.
        pager.setAdapter(new ContentObjectiveQuestionAdapter(Arrays.asList(
                new ContentObjectiveQuestionListItem(new JSONObject(
                        "{fid: 'T', questionType: '0', question: 'q', op1: 'x', op2: 'y', answer: 'E'}")),
                new ContentObjectiveQuestionListItem(new JSONObject(
                        "{fid: 'I', questionType: '1', questionPath: 'missing.png', answer: 'A'}"))), activity));
        shadowOf(Looper.getMainLooper()).idle();

        // Answer "E" names no option, so the answer text is empty.
        assertEquals("", text(page(pager, "T"), R.id.txtContentObjectiveQuestion_Answer));
        ImageView image = (ImageView) page(pager, "I").findViewById(R.id.img_question);
        // missing.png fails to load, so Glide ends on ic_error rather than the placeholder.
        assertEquals(R.drawable.ic_error, shadowOf(glideResult(image)).getCreatedFromResId());
    }
}
