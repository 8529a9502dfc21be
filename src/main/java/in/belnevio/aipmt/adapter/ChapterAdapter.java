/*
 * Shows chapters in a RecyclerView: each row gets the chapter name and an image decoded from the
 * app's assets, and tapping a row opens ContentObjectiveQuestionActivity for that chapter.
 * updateList swaps in a copy of a new list and redraws every row.
 */
package in.belnevio.aipmt.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.belnevio.aipmt.R;
import in.belnevio.aipmt.model.ChapterListItem;
import in.belnevio.aipmt.ui.ContentObjectiveQuestionActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ViewHolder> {

    /**
     * Source of rows; it may be null, in which case getItemCount reports zero rows.
     */
    private List<ChapterListItem> mListItems;
    /**
     * Used to open asset files and to start the question screen.
     */
    private Activity con;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName;
        public LinearLayout linearLayout;
        public ImageView imageView;
        public ImageView img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtChapter);
            linearLayout = itemView.findViewById(R.id.linearChapter);
            imageView = itemView.findViewById(R.id.imageViewChapter);
            img = itemView.findViewById(R.id.img_chapter);
        }
    }

    public ChapterAdapter(List<ChapterListItem> mlistItems, Activity con) {
        this.mListItems = mlistItems;
        this.con = con;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.chapter_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // data is final so the click listener below can capture it; since the listener is set
        // again on every bind, a recycled row opens the item it currently shows.
        final ChapterListItem data = mListItems.get(position);
        holder.txtName.setText(data.getName());

        // Chapter image is read from the bundled assets; fall back to a placeholder
        // The path is relative to the app's assets folder. A missing asset lands in the catch
        // below and shows the placeholder instead.
        try (InputStream is = con.getAssets().open(data.getImg())) {
            // createFromStream returns null when the bytes cannot be decoded, and
            // setImageDrawable(null) then leaves the row with no picture rather than the
            // placeholder.
            Drawable d = Drawable.createFromStream(is, null);
            holder.img.setImageDrawable(d);
        } catch (IOException e) {
            holder.img.setImageResource(R.drawable.ic_photo);
            e.printStackTrace();
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key names and the "Chapter" API_Type value are what
                // ContentObjectiveQuestionActivity receives; the id sent is the item's fid.
                Bundle bundle = new Bundle();
                bundle.putString("id", data.getFid());
                bundle.putString("name", data.getName());
                bundle.putString("API_Type", "Chapter");
                Intent intent = new Intent(con, ContentObjectiveQuestionActivity.class);
                intent.putExtras(bundle);
                con.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (mListItems == null) ? 0 : mListItems.size();
    }

    /**
     * Copying keeps later changes to the caller's list from reaching the adapter, and a null
     * argument throws from addAll. notifyDataSetChanged rebinds every row because no per-item diff
     * is computed.
     */
    public void updateList(List<ChapterListItem> mListItems) {
        this.mListItems = new ArrayList<>();
        this.mListItems.addAll(mListItems);
        notifyDataSetChanged();
    }

}
