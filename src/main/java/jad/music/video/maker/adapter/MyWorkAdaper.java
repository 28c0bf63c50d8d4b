/*
 * Lists saved videos by file path, showing a thumbnail and file name for each row. Tapping a row
 * opens the video in VideoPlayActivity. Deleting goes through a confirmation dialog, after which
 * the file and its MediaStore entry are removed, the path is dropped from the caller's list and
 * every row is rebound.
 */
package jad.music.video.maker.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import jad.music.video.maker.BhavikClass;
import jad.music.video.maker.BhavikHelper;
import jad.music.video.maker.R;
import jad.music.video.maker.VideoPlayActivity;

import java.io.File;
import java.util.ArrayList;

public class MyWorkAdaper  extends RecyclerView.Adapter<MyWorkAdaper.ItemViewHolder> {

    Context context;
    Activity activity;
    int selected_position;
    /**
     * File paths of saved videos; the constructor replaces this initial empty list with the
     * caller's list, so removals here change that list too.
     */
    ArrayList<String> your_video_list = new ArrayList<>();

    public MyWorkAdaper(Context context, ArrayList<String> your_video_list) {
        this.context = context;
        this.activity=activity;
        this.your_video_list = your_video_list;
    }

    @Override
    public int getItemCount() {
        return your_video_list.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_work_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void  onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {

        final String path = your_video_list.get(position);
        // Takes the text after the last slash, so /a/b/clip.mp4 shows as clip.mp4; a path with no
        // slash gives -1 + 1 = 0 and shows whole.
        final String filename = path.substring(path.lastIndexOf("/") + 1);
        Uri uri = Uri.fromFile(new File(path));
        // Glide loads the thumbnail straight from the local file URI.
        Glide.with(context).load(uri).into(holder.created_video_item);
        holder.txt_name.setText(filename);

        holder.rel_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Set before startActivity, so the flag is already true when the player screen
                // starts.
                BhavikHelper.is_come_from_mywork=true;
                Intent intent = new Intent(context,VideoPlayActivity.class);
                // isfolder is passed as the string "true", not a boolean, along with the full file
                // path.
                intent.putExtra("isfolder", "true");
                intent.putExtra("path", path);
                context.startActivity(intent);
            }
        });

        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position captured at bind time is the index the dialog later removes from
                // the list.
                deleteDialog(path,position);
            }
        });

    }

    /**
     * Nothing is deleted until Yes is pressed; No has a null listener, so it only closes the
     * dialog.
     */
    private void deleteDialog(final  String filepath, final int pos) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog);
        builder.setTitle(R.string.app_name)
                .setMessage("Are you sure ? \nYour want to delete these video!")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        deleteVideoFile(filepath);
                        // The file goes first, then the list entry; notifyDataSetChanged then
                        // rebinds all rows, which refreshes the positions captured in their click
                        // handlers.
                        your_video_list.remove(pos);
                        notifyDataSetChanged();

                    }
                }).setNegativeButton("No", null).create().show();
    }

    /**
     * Deletes the file and its MediaStore row only if the file exists, matching the row by a DATA
     * column equal to the path; the success toast is shown in every case, including when no file
     * was found.
     */
    public void deleteVideoFile(String filepath) {
        File file = new File(filepath);
        if (file.exists()) {
            file.delete();
            // Also drop the entry from the media store
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            context.getContentResolver().delete(uri, MediaStore.Video.Media.DATA + " =?", new String[]{filepath});
        }
        BhavikClass.ShowSuccessToast(context,"Video Deleted Successfully");
    }

    /**
     * Holds the row views; rel_video is the tappable area that opens the video.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView img_delete;
        ImageView created_video_item;
        RelativeLayout rel_video;
        TextView txt_name;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            created_video_item = view.findViewById(R.id.created_video_item);
            img_delete = view.findViewById(R.id.img_delete);
            txt_name = view.findViewById(R.id.txt_name);
            rel_video = view.findViewById(R.id.created_video_item_layout);

        }
    }

}
