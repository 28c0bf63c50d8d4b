/*
 * Shows thumbnails of the images picked so far. Both the count and the items are read straight
 * from the static list ImageSelectActivity.imagesSelected, so the adapter keeps no copy of its
 * own. Each row's remove button deletes its path from that shared list, rebinds the rows and
 * pushes the new count to the activity's title.
 */
package jad.music.video.maker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import jad.music.video.maker.ImageSelectActivity;
import jad.music.video.maker.R;

public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.Holder> {

    /**
     * View type constants; a row of the blank type is inflated but made invisible.
     */
    final int TYPE_BLANK = 1;
    final int TYPE_IMAGE = 0;
    private RequestManager glide;
    Context mcontex;

    private OnItemClickListner<Object> clickListner;
    private LayoutInflater inflater;

    public SelectedImageAdapter(Context context) {

        inflater = LayoutInflater.from(context);
        glide = Glide.with(context);
        mcontex = context;

    }

    @Override
    public int getItemCount() {
        return ImageSelectActivity.imagesSelected.size();

    }

    public String getItem(int position) {

        // Positions at or past the end yield an empty string instead of throwing.
        if (ImageSelectActivity.imagesSelected.size() <= position) {
            return new String();
        } else {
            return ImageSelectActivity.imagesSelected.get(position);
        }
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int pos) {


        // Needed because a view hidden in onCreateViewHolder can be recycled into this row.
        holder.parent.setVisibility(View.VISIBLE);
        final String object = getItem(pos);

        glide.load(object).into(holder.ivThumb);

        holder.ivRemove.setVisibility(View.VISIBLE);

        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // Removes by the position captured at bind; the catch keeps an out-of-range
                    // index from crashing the click. Order is remove, rebind, then count: with 3
                    // images, removing row 1 leaves 2, so the title is set to 2.
                    ImageSelectActivity.imagesSelected.remove(pos);
                    notifyDataSetChanged();
                    ImageSelectActivity.selectionTitle = ImageSelectActivity.imagesSelected.size();
                    ImageSelectActivity.SetTitletext(ImageSelectActivity.selectionTitle);


                } catch (Exception e) {
                    e.printStackTrace();
                }



            }
        });

    }

    @Override
    public SelectedImageAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder;
        View view = inflater.inflate(R.layout.selected_image_item, parent, false);
        holder = new Holder(view);
        // RecyclerView's default getItemViewType returns 0, which equals TYPE_IMAGE, so the row is
        // made visible here.
        if (getItemViewType(viewType) == TYPE_BLANK) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return holder;
    }

    public class Holder extends RecyclerView.ViewHolder {

        private TextView textNumber;
        private ImageView ivThumb;
        private ImageView ivRemove;
        View parent;

        public Holder(View view) {
            super(view);

            parent = view;

            textNumber = view.findViewById(R.id.textNumber);
            // The number badge in the layout is always hidden in this list.
            textNumber.setVisibility(View.INVISIBLE);
            ivThumb = view.findViewById(R.id.ivThumb);
            ivRemove = view.findViewById(R.id.ivRemove);


        }

        /**
         * Forwards to clickListner only when one is set; otherwise the click is ignored.
         */
        public void onItemClick(View v, Object o) {
            if (clickListner != null) {
                clickListner.onItemClick(v, o);
            }
        }
    }

}
