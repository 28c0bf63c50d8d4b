/*
 * Shows image file paths as a grid of Glide thumbnails and reports taps with the row position to a
 * listener set through setClickListener.
 */
package jad.music.video.maker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import jad.music.video.maker.ItemClickListener_Media;
import jad.music.video.maker.R;

import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MyViewHolder> {

    private List<String> pathList;
    private ItemClickListener_Media child_clickListener;
    private Context context;

    /**
     * The list is kept as given, and getItemCount reads its size on each call, so changes to it
     * need a notify call.
     */
    public MediaAdapter(List<String> paths,Context context) {
        this.pathList = paths;
        this.context = context;
    }

    @Override
    public MediaAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.media_item, viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MediaAdapter.MyViewHolder myViewHolder, int position) {

        Glide.with(context)
                .load("file://"+pathList.get(position))
                .override(153, 160)
                .crossFade()
                .centerCrop()
                .dontAnimate().skipMemoryCache(true)
                .into(myViewHolder.thumbnail);

    }

    @Override
    public int getItemCount() {
        return pathList.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // If no listener is set, taps are ignored; the adapter position is passed on as is.
            if (child_clickListener != null) {
                child_clickListener.onClick_child(v,getAdapterPosition());
            }

        }
    }

    /**
     * Holders read this field when clicked, so a listener set after binding still takes effect.
     */
    public void setClickListener(ItemClickListener_Media itemClickListener){
        this.child_clickListener = itemClickListener;

    }



}
