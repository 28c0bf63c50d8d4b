/*
 * Shows the 3D themes as a list of thumbnails and makes a tapped one the app-wide theme. This
 * adapter mirrors the 2D adapter and shares the same MyBaseApplication fields, so choosing a 3D
 * theme clears any 2D choice. On a tap, the previous theme's directory is deleted on a background
 * thread and the video images are cleared. The new theme is then stored, the preview is reset and
 * ImageCreatorService is started with the theme name, after which all rows rebind.
 */
package jad.music.video.maker.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import jad.music.video.maker.MyBaseApplication;
import jad.music.video.maker.PreviewActivity;
import jad.music.video.maker.R;
import jad.music.video.maker.service.ImageCreatorService;
import jad.music.video.maker.themes.THEMES;
import jad.music.video.maker.util.FileUtil;

import java.util.ArrayList;

public class MovieTheme3DAdapter extends RecyclerView.Adapter<MovieTheme3DAdapter.Holder> {

    /**
     * Singleton holding the shared selection state (selectedTheme, selectedTheme2d, videoImages,
     * current theme).
     */
    private MyBaseApplication application = MyBaseApplication.getInstance();
    private ArrayList<THEMES> list;
    private LayoutInflater inflater;
    private Context mcontex;


    public MovieTheme3DAdapter(Context context, ArrayList<THEMES> list) {


        this.mcontex = context;
        this.list = list;
        inflater = LayoutInflater.from(mcontex);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {


        return new MovieTheme3DAdapter.Holder(inflater.inflate(R.layout.movie_theme_items, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int pos) {

        final THEMES object = list.get(pos);

        Glide.with(application).load(object.getThemeDrawable()).into(holder.ivThumb);
        // The name is built from the position: pos 0 gives Theme_1, pos 2 gives Theme_3.
        holder.tvThemeName.setText("Theme_" + (pos + 1));
        // The checkbox is ticked only when this row's item is the very object stored as the 3D
        // selection.
        holder.cbSelect.setChecked(object == application.selectedTheme);

        holder.clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switching over from a 2D theme: fall back to the default 3D theme first
                if (application.selectedTheme2d != null) {

                    application.selectedTheme2d = null;
                    application.selectedTheme = THEMES.Shine;

                }

                // Uses the old selection's name, so it has to come before selectedTheme is
                // overwritten; the delete runs asynchronously.
                deleteThemeDir(application.selectedTheme.toString());
                application.videoImages.clear();
                application.selectedTheme = list.get(pos);

                application.setCurrentTheme(application.selectedTheme.toString());

                PreviewActivity.previewActivity.reset();

                Intent service = new Intent(application, ImageCreatorService.class);
                service.putExtra("selected_theme", application.getCurrentTheme());
                application.startService(service);

                // A full rebind so the old row unticks and the tapped row ticks.
                notifyDataSetChanged();


            }
        });

    }

    /**
     * FileUtil.deleteThemeDir runs on a fresh, untracked thread so the click handler returns at
     * once.
     */
    private void deleteThemeDir(final String dir) {
        new Thread() {


            @Override
            public void run() {
                FileUtil.deleteThemeDir(dir);
            }
        }.start();

    }

    public ArrayList<THEMES> getList() {
        return list;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row views found at creation for reuse in onBindViewHolder.
     */
    public class Holder extends RecyclerView.ViewHolder {

        CheckBox cbSelect;
        private ImageView ivThumb;
        private TextView tvThemeName;
        private View clickableView;
        private View mainView;


        public Holder(View view) {
            super(view);

            cbSelect = view.findViewById(R.id.cbSelect);
            ivThumb = view.findViewById(R.id.ivThumb);
            tvThemeName = view.findViewById(R.id.tvThemeName);
            clickableView = view.findViewById(R.id.clickableView);
            mainView = view;


        }
    }
}
