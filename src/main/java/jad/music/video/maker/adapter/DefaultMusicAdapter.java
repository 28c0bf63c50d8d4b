/*
 * Lists song titles from a string-array resource and lets the user check one as the default audio
 * and preview any one through a single static MediaPlayer. Row position links the title array to
 * FileUtil.RawArray, so both need an entry at every shown index. A tap on the title moves the
 * check and stores that row's raw id in FileUtil.SELECTED_DEFAULT_AUDIO. A tap on the play icon
 * either pauses or resumes the current player, or releases it and starts a new one for the tapped
 * row. playingPosition and playingHolder record which row should show the pause icon, and the
 * completion listener resets them.
 */
package jad.music.video.maker.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import jad.music.video.maker.MyBaseApplication;
import jad.music.video.maker.R;
import jad.music.video.maker.util.FileUtil;

public class DefaultMusicAdapter  extends RecyclerView.Adapter<DefaultMusicAdapter.ViewHolder> {

    Context mContext;
    /**
     * Starts at 0, so the first row shows as checked before any tap.
     */
    int selected_position = 0;
    /**
     * Static, so the player is shared by every adapter instance; it is null when no preview
     * exists.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * -1 means no row is previewing; it is set in the constructor and again on release.
     */
    public int playingPosition;
    String[] Songlist;
    /**
     * The holder whose icon follows the player state; the completion listener resets this holder's
     * icon.
     */
    ViewHolder playingHolder;

    private MyBaseApplication application;



    public DefaultMusicAdapter(Context context) {
        this.mContext = context;
        playingPosition = -1;
        // The length of this array sets the row count.
        Songlist=mContext.getResources().getStringArray(R.array.songlist);

    }

    @NonNull
    @Override
    public DefaultMusicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.default_song_raw_item, viewGroup, false);

        return new DefaultMusicAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DefaultMusicAdapter.ViewHolder holder, final int position) {
        holder.checkedTextView.setText(Songlist[position]);

        // Holders are recycled, so the check is set on every bind; otherwise a reused holder would
        // keep another row's state.
        if (selected_position != position) {
            holder.checkedTextView.setChecked(false);
        } else {
            holder.checkedTextView.setChecked(true);
        }


        // Rebinding the playing row points playingHolder at whichever holder now shows it, so icon
        // updates reach the visible view.
        if (position == playingPosition) {
            playingHolder = holder;
            updatePlayingView();
        } else {
            updateNonPlayingView(holder);
        }

    }

    public  void updateNonPlayingView(ViewHolder holder) {
        // Any exception, such as from a null holder, is printed and ignored.
        try {
            holder.play.setImageResource(R.drawable.ic_play_vector);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Needs a non-null mediaPlayer and playingHolder: it shows pause while audio plays and play
     * while paused.
     */
    public void updatePlayingView() {
        if (mediaPlayer.isPlaying()) {
            playingHolder.play.setImageResource(R.drawable.ic_pause_vector);
        } else {
            playingHolder.play.setImageResource(R.drawable.ic_play_vector);
        }
    }

    public void stopPlayer() {
        // Does nothing when no player exists.
        if (mediaPlayer != null) {
            releaseMediaPlayer();
        }
    }


    /**
     * rawId is a raw resource id from FileUtil.RawArray, taken by row position.
     */
    public void startMediaPlayer(int rawId) {
        mediaPlayer = MediaPlayer.create(mContext, rawId);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback ends, the row shows play again, the player is released and
                // playingPosition returns to -1, so the next tap on the same row creates a new
                // player.
                updateNonPlayingView(playingHolder);
                releaseMediaPlayer();
            }
        });
        mediaPlayer.start();
    }


    /**
     * Nulling the player and resetting playingPosition makes the next play tap take the new-player
     * branch.
     */
    public void releaseMediaPlayer() {
        mediaPlayer.release();
        mediaPlayer = null;
        playingPosition = -1;

    }

    @Override
    public int getItemCount() {
        return Songlist.length;
    }

    /**
     * One listener serves both the title and the play icon and tells them apart by view id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CheckedTextView checkedTextView;

        ImageView play;

        public ViewHolder(View itemView) {
            super(itemView);

            checkedTextView = itemView.findViewById(android.R.id.text1);

            play = itemView.findViewById(R.id.play);

            checkedTextView.setOnClickListener(this);
            play.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case android.R.id.text1:

                    // Taps on a holder with no adapter position are ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    // The old row is rebound so it unchecks, then the new row so it checks.
                    // Example: selection 0, tap row 3, so rows 0 and 3 rebind and
                    // SELECTED_DEFAULT_AUDIO becomes RawArray[3].
                    notifyItemChanged(selected_position);

                    selected_position = getAdapterPosition();

                    notifyItemChanged(selected_position);
                    FileUtil.SELECTED_DEFAULT_AUDIO= FileUtil.RawArray[selected_position];
                    break;

                case R.id.play:

                    // A tap on the row already previewing toggles pause and resume on the existing
                    // player.
                    if (getAdapterPosition() == playingPosition) {
                        if (mediaPlayer.isPlaying())
                            mediaPlayer.pause();
                        else
                            mediaPlayer.start();
                    } else {
                        // Example: row 2 is playing and row 5 is tapped, so row 2's icon returns
                        // to play, its player is released, and RawArray[5] starts with row 5
                        // showing pause.
                        playingPosition = getAdapterPosition();
                        if (mediaPlayer != null) {
                            if (playingHolder != null) {
                                updateNonPlayingView(playingHolder);
                            }
                            mediaPlayer.release();

                        }
                        playingHolder = this;
                        startMediaPlayer(FileUtil.RawArray[getAdapterPosition()]);
                    }
                    // Runs after either branch, so the icon matches the new player state.
                    updatePlayingView();
                    break;
            }
        }
    }
}
