/*
 * Shows subjects in a RecyclerView: each row gets the subject name and an image loaded through
 * Glide from a folder given by a string resource, and a tap opens ChapterActivity for that
 * subject. updateList swaps in a copy of a new list and redraws all rows.
 */
package in.belnevio.aipmt.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.belnevio.aipmt.R;
import in.belnevio.aipmt.model.SubjectListItem;
import in.belnevio.aipmt.ui.ChapterActivity;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> {

    /**
     * It may be null, in which case getItemCount reports zero rows.
     */
    private List<SubjectListItem> mListItems;
    private Activity con;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName;
        public LinearLayout linearLayout;
        public ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtSubject);
            linearLayout = itemView.findViewById(R.id.linearSubject);
            imageView = itemView.findViewById(R.id.img);
        }
    }

    public SubjectAdapter(List<SubjectListItem> mlistItems, Activity con) {
        this.mListItems = mlistItems;
        this.con = con;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.subject_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final SubjectListItem data = mListItems.get(position);

        // The image location is the image_folder resource with the item's img value appended as
        // is, with no separator added between them.
        String imageFolderPath = con.getString(R.string.image_folder);
        String imagePath = imageFolderPath + data.getImg();
        // fitCenter scales the whole image to fit the view; ic_photo shows while loading and
        // ic_error on failure, and a new request into a recycled row's ImageView replaces that
        // view's earlier one.
        Glide.with(con).load(imagePath)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .placeholder(R.drawable.ic_photo)
                .error(R.drawable.ic_error)
                .into(holder.imageView);

        holder.txtName.setText(data.getName());

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the chapter rows, this sends the subject's own id rather than a fid and
                // adds no API_Type key.
                Bundle bundle = new Bundle();
                bundle.putString("id", data.getId());
                bundle.putString("name", data.getName());
                Intent intent = new Intent(con, ChapterActivity.class);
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
     * Copying keeps later changes to the caller's list from reaching the adapter; a null argument
     * throws from addAll, and every row is rebound afterwards.
     */
    public void updateList(List<SubjectListItem> mListItems) {
        this.mListItems = new ArrayList<>();
        this.mListItems.addAll(mListItems);
        notifyDataSetChanged();
    }

}
