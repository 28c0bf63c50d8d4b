/*
 * Shows a list of overlay drawables as thumbnails with a checkbox and applies the tapped one to
 * the video preview. Row position indexes the drawable array, where index 0 holds -1 for no
 * filter. A tap calls setVideo_effect, which updates PreviewActivity.ivFilter and stores the id in
 * the application object. When an overlay is chosen, a copy scaled to the video size is written as
 * a PNG to FileUtil.filterFile. Check marks are derived on bind by comparing each row's id with
 * the application's stored effect, and lastPos tracks the checked row so it can be rebound when
 * the choice changes.
 */
package jad.music.video.maker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import jad.music.video.maker.MyBaseApplication;
import jad.music.video.maker.PreviewActivity;
import jad.music.video.maker.R;
import jad.music.video.maker.util.FileUtil;
import jad.music.video.maker.util.ScalingUtilities;

import java.io.FileOutputStream;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {

    /**
     * Holds the last value passed to setVideo_effect.
     */
    int video_effect;
    private OnItemClickListner<Object> clickListner;
    private MyBaseApplication application;
    private RequestManager glide;
    private LayoutInflater inflater;
    MediaPlayer mMediaPlayer;
    String VIDEO_PATH;
    SurfaceHolder mSurfaceHolder;
    Context mcontext;
    /**
     * Index 0 is the -1 "No Filter" sentinel and every other entry is a drawable id. Row labels
     * follow the index, so row 1, "Filter1", is love_filter1.
     */
    private int drawable[] = new int[]{-1, R.drawable.love_filter1,R.drawable.love_filter2, R.drawable.love_filter3, R.drawable.love_filter4,
            R.drawable.love_filter5, R.drawable.love_filter6,

            R.drawable.birthdayfilter1,R.drawable.birthdayfilter2,R.drawable.birthdayfilter3,R.drawable.birthdayfilter4,R.drawable.birthdayfilter5,

            R.drawable.wedding_filter1,R.drawable.wedding_filter2, R.drawable.wedding_filter3, R.drawable.wedding_filter4,
            R.drawable.wedding_filter5,


            R.drawable.kids_filter1,R.drawable.kids_filter2, R.drawable.kids_filter3, R.drawable.kids_filter4,
            R.drawable.kids_filter5,


            R.drawable.music_filter1,R.drawable.music_filter2, R.drawable.music_filter3, R.drawable.music_filter4,
            R.drawable.music_filter5,


            R.drawable.party_filter1,R.drawable.party_filter2, R.drawable.party_filter3
    };

    /**
     * Position of the row last shown as checked; it defaults to row 0, "No Filter".
     */
    int lastPos = 0;

    public FilterAdapter(Context context) {
        mcontext = context;
        application = MyBaseApplication.getInstance();
        inflater = LayoutInflater.from(mcontext);
        // The cast requires the context to be a FragmentActivity.
        glide = Glide.with((FragmentActivity) mcontext);
    }


    public void setOnItemClickListner(OnItemClickListner<Object> clickListner) {
        this.clickListner = clickListner;
    }


    /**
     * -1 clears the preview overlay, and any other value is shown as a drawable resource. Either
     * way the value is saved in the application object, which drives the check marks.
     */
    public void setVideo_effect(int effect) {
        video_effect = effect;
        if (effect == -1) {
            PreviewActivity.ivFilter.setImageDrawable(null);

        } else
            PreviewActivity.ivFilter.setImageResource(video_effect);
        application.setEffect(effect);
    }

    /**
     * Reads the selection back from the application object, not from video_effect.
     */
    public int getFilter() {
        return application.getEffect();
    }

    @Override
    public int getItemCount() {
        return drawable.length;
    }

    public int getItem(int i) {
        return drawable[i];
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int pos) {
        final int filter = getItem(pos);
        holder.ivThumb.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(application).load(filter).into(holder.ivThumb);

        // Row 0 is labelled "No Filter" and other rows "Filter" plus the index, for example
        // "Filter7" for row 7.
        if (pos == 0) {
            holder.tvThemeName.setText("No Filter");

        } else
            holder.tvThemeName.setText("Filter" + pos);



        // A row is checked only when its id equals the stored effect, and binding that row records
        // its position in lastPos.
        holder.cbSelect.setChecked(filter == getFilter());
        if (filter == getFilter())
            lastPos = pos;


        // The listener is rebuilt on each bind and captures this bind's filter and pos.
        holder.clickableView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping the filter that is already selected does nothing.
                if (filter != getFilter()) {
                    setVideo_effect(filter);

                    // lastPos is the row last shown checked, so its check mark is cleared.
                    notifyItemChanged(lastPos);
                    notifyItemChanged(pos);

                    lastPos = pos;

                    // "No Filter" only clears the overlay, so no file is written.
                    if (filter != -1) {

                        // The old file is deleted first. If decoding or writing fails, no
                        // overlay file remains and "No Filter" is selected again.
                        FileUtil.deleteFile(FileUtil.filterFile);

                        try {
                            Bitmap defaultBitmap = BitmapFactory.decodeResource(mcontext.getResources(), filter);
                            // Center-cropping to VIDEO_WIDTH by VIDEO_HEIGHT makes the saved
                            // overlay match the output frame size.
                            defaultBitmap = ScalingUtilities.scaleCenterCrop(defaultBitmap, MyBaseApplication.VIDEO_WIDTH, MyBaseApplication.VIDEO_HEIGHT);
                            FileOutputStream out = new FileOutputStream(FileUtil.filterFile);
                            try {
                                defaultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                out.flush();
                            } finally {
                                out.close();
                            }
                            // The bitmap is not used after writing, so its pixel memory is freed
                            // at once.
                            defaultBitmap.recycle();
                            System.gc();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On failure the tapped row is rebound unchecked, and row 0 is rebound
                            // checked as "No Filter".
                            setVideo_effect(-1);
                            notifyItemChanged(pos);
                            lastPos = 0;
                            notifyItemChanged(lastPos);
                        }
                    }

                }

            }
        });


    }



    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.movie_theme_items,
                parent, false));
    }

    /**
     * cbSelect only shows state, and taps are taken by clickableView.
     */
    public class Holder extends RecyclerView.ViewHolder {

        CheckBox cbSelect;
        private ImageView ivThumb;
        private TextView tvThemeName;

        private View clickableView,mainView;

        public Holder(View item) {
            super(item);
            cbSelect = item.findViewById(R.id.cbSelect);
            ivThumb = item.findViewById(R.id.ivThumb);
            tvThemeName = item.findViewById(R.id.tvThemeName);

            clickableView = item.findViewById(R.id.clickableView);
            mainView=item;


        }
    }





}
