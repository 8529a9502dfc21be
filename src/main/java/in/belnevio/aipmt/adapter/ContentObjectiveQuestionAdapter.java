/*
 * Builds one ViewPager page per objective question so the user swipes through questions, each page
 * also showing its answer. instantiateItem inflates a page, fills it from the item at that
 * position and adds it to the pager, and destroyItem removes the same root view when the pager
 * drops the page. Type "0" items render their question in a WebView with up to four lettered
 * options, while type "1" items load a question image through Glide and hide every option row. The
 * widget fields are shared and refilled on every instantiateItem call.
 */
package in.belnevio.aipmt.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.belnevio.aipmt.R;
import in.belnevio.aipmt.model.ContentObjectiveQuestionListItem;
import in.belnevio.aipmt.utils.TouchyWebView;

import java.util.List;

public class ContentObjectiveQuestionAdapter extends PagerAdapter {

    private List<ContentObjectiveQuestionListItem> mListItems;
    private Activity con;
    /**
     * Each instantiateItem call overwrites these with the views of the page it is building; the
     * WebView Runnable reads wv_question when it runs, not when it is posted.
     */
    private TextView txtName;
    private TextView txtAns;
    private TextView txt_a, txt_b, txt_c, txt_d;
    private TextView txt_op_a, txt_op_b, txt_op_c, txt_op_d;
    private ImageView imgQuestion;
    private ImageLoader imageLoader;
    private TouchyWebView wv_question;

    public ContentObjectiveQuestionAdapter(List<ContentObjectiveQuestionListItem> mlistItems, Activity con) {
        this.mListItems = mlistItems;
        this.con = con;
    }

    @Override
    public int getCount() {
        return (mListItems == null) ? 0 : mListItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated root itself, so the root view is the page's key;
        // the cast requires the layout's root to be a LinearLayout or it throws
        // ClassCastException.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(con);
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.content_objective_question_list_item, container, false);

        txtName = viewGroup.findViewById(R.id.txtContentObjectiveQuestion);
        wv_question = viewGroup.findViewById(R.id.wv_question);
        imgQuestion = viewGroup.findViewById(R.id.img_question);
        txtAns = viewGroup.findViewById(R.id.txtContentObjectiveQuestion_Answer);

        txt_a = viewGroup.findViewById(R.id.txt_a);
        txt_b = viewGroup.findViewById(R.id.txt_b);
        txt_c = viewGroup.findViewById(R.id.txt_c);
        txt_d = viewGroup.findViewById(R.id.txt_d);

        txt_op_a = viewGroup.findViewById(R.id.txtContentObjectiveQuestion_a);
        txt_op_b = viewGroup.findViewById(R.id.txtContentObjectiveQuestion_b);
        txt_op_c = viewGroup.findViewById(R.id.txtContentObjectiveQuestion_c);
        txt_op_d = viewGroup.findViewById(R.id.txtContentObjectiveQuestion_d);

        final ContentObjectiveQuestionListItem data = mListItems.get(position);
        // The header shows the item's fid; the question itself goes into the WebView or the image
        // below.
        txtName.setText(data.getFid());

        // Type "0": HTML question with text options; type "1": image question
        if (data.getQuestionType().equals("0")) {

            // runOnUiThread runs the block at once when already on the UI thread and otherwise
            // posts it there, which is where WebView calls must be made.
            con.runOnUiThread(new Runnable() {
                public void run() {
                    wv_question.setBackgroundColor(Color.WHITE);
                    WebSettings ws = wv_question.getSettings();
                    ws.setJavaScriptEnabled(true);
                    ws.setBuiltInZoomControls(false);
                    wv_question.requestFocusFromTouch();
                    // Both overrides only call super, so the client adds nothing beyond keeping
                    // page loads inside this WebView.
                    wv_question.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                        }
                    });
                    wv_question.setWebChromeClient(new WebChromeClient());

                    // fromHtml parses the markup and String.valueOf keeps only its plain text.
                    // Entity-escaped markup such as &lt;b&gt; becomes real tags, while unescaped
                    // tags are dropped before the WebView renders the result as HTML.
                    String text = String.valueOf(Html.fromHtml(data.getQuestion()));

                    // With a null base URL the page loads as about:blank, so relative image or
                    // link paths in the markup do not resolve.
                    wv_question.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
                }
            });

            // Options A and B are always shown for type "0", while C and D are hidden when their
            // text is the empty string.
            txt_a.setVisibility(View.VISIBLE);
            txt_b.setVisibility(View.VISIBLE);
            txt_op_a.setVisibility(View.VISIBLE);
            txt_op_b.setVisibility(View.VISIBLE);

            txt_op_a.setText(data.getOp1());
            txt_op_b.setText(data.getOp2());

            // An empty string, not null, marks an absent option; equals on a null value throws
            // NullPointerException.
            if (data.getOp3().equals("")) {
                txt_c.setVisibility(View.GONE);
                txt_op_c.setVisibility(View.GONE);
            } else {
                txt_c.setVisibility(View.VISIBLE);
                txt_op_c.setVisibility(View.VISIBLE);
                txt_op_c.setText(data.getOp3());
            }

            if (data.getOp4().equals("")) {
                txt_d.setVisibility(View.GONE);
                txt_op_d.setVisibility(View.GONE);
            } else {
                txt_d.setVisibility(View.VISIBLE);
                txt_op_d.setVisibility(View.VISIBLE);
                txt_op_d.setText(data.getOp4());
            }

            // The answer letter picks which option text is shown, e.g. answer "C" shows getOp3().
            // Any other value, lowercase included, matches no case and leaves txtAns as the layout
            // inflated it.
            switch (data.getAnswer()) {
                case "A":
                    txtAns.setText(data.getOp1());
                    break;
                case "B":
                    txtAns.setText(data.getOp2());
                    break;
                case "C":
                    txtAns.setText(data.getOp3());
                    break;
                case "D":
                    txtAns.setText(data.getOp4());
                    break;
            }

        } else if (data.getQuestionType().equals("1")) {
            txt_a.setVisibility(View.GONE);
            txt_b.setVisibility(View.GONE);
            txt_c.setVisibility(View.GONE);
            txt_d.setVisibility(View.GONE);
            txt_op_a.setVisibility(View.GONE);
            txt_op_b.setVisibility(View.GONE);
            txt_op_c.setVisibility(View.GONE);
            txt_op_d.setVisibility(View.GONE);

            // The URL is the img_Question string resource with the question path appended as is,
            // so no separator is added between them.
            String imageFolderPath = con.getString(R.string.img_Question);
            String imagePath = imageFolderPath + data.getQuestionPath();
            // Glide loads asynchronously, showing ic_photo until the image arrives and ic_error on
            // failure; DiskCacheStrategy.ALL caches both the source and the resized image.
            Glide.with(con).load(imagePath)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_photo)
                    .error(R.drawable.ic_error)
                    .into(imgQuestion);

            // With no option texts to map a letter onto, the stored answer is shown directly.
            txtAns.setText(data.getAnswer());

        }

        ((ViewPager) container).addView(viewGroup);
        // An item whose type is neither "0" nor "1" still gets a page with only the header filled.
        return viewGroup;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object); }

    private void optionText (Boolean b){

        if (false){
            txt_a.setVisibility(View.GONE);
            txt_b.setVisibility(View.GONE);
            txt_c.setVisibility(View.GONE);
            txt_d.setVisibility(View.GONE);
            txt_op_a.setVisibility(View.GONE);
            txt_op_b.setVisibility(View.GONE);
            txt_op_c.setVisibility(View.GONE);
            txt_op_d.setVisibility(View.GONE);
        } else {
            txt_a.setVisibility(View.VISIBLE);
            txt_b.setVisibility(View.VISIBLE);
            txt_c.setVisibility(View.VISIBLE);
            txt_d.setVisibility(View.VISIBLE);
            txt_op_a.setVisibility(View.VISIBLE);
            txt_op_b.setVisibility(View.VISIBLE);
            txt_op_c.setVisibility(View.VISIBLE);
            txt_op_d.setVisibility(View.VISIBLE);
        }

    }

}
