/*
 * A compact player bar that mirrors the shared MusicPlayer from PlayerManager. It shows the
 * current song's title, artist and artwork, offers play/pause, next and previous buttons, and
 * opens PlayerActivity when the bar itself is tapped. showMiniPlayer fetches the player again and
 * registers this view for song-change, playback-started and playback-stopped events. It then fills
 * the views for the current index and reveals the bar, or hides it when the playlist is empty.
 * Player callbacks keep the play button and song details current, and each song change is
 * forwarded to an optional outside listener.
 */
package com.fennenex.player.letras.CustomViews;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornera.android.R;
import com.fennenex.player.letras.Activity.PlayerActivity;

import java.util.ArrayList;

import unnamed.Artwork;
import unnamed.ImageUtils;
import unnamed.AppLauncher;
import unnamed.ImageCacheManager;
import unnamed.PlayerManager;
import unnamed.Playlist;
import unnamed.LyricSearch;
import unnamed.PlaybackListeners;
import unnamed.MusicPlayer;
import unnamed.BitmapLoader;

public class MiniPlayer extends FrameLayout implements PlaybackListeners.OnPlaybackStoppedListener,
		PlaybackListeners.OnPlaybackStartedListener, PlaybackListeners.OnSongChangeListener {

	private ImageView coverImage;
	private Activity activity;
	private Resources resources;
	private ContentResolver contentResolver;
	/**
	 * Whether the bar is shown; the entry animation runs only when going from hidden to shown.
	 */
	private boolean visible = false;
	/**
	 * Key of the artwork now shown. It starts empty, so any non-empty key loads on first use.
	 */
	private String currentArtworkKey = "";
	private MusicPlayer player;
	private PlaybackListeners.OnSongChangeListener songChangeListener;

	private ImageView artwork;
    private TextView titleView;
    private TextView subtitleView;
	private RelativeLayout container;
	private ImageView playPauseButton;

	public MiniPlayer(final Context context, AttributeSet attrs) {
		super(context, attrs);

		if(!this.isInEditMode()){

			// Requires an Activity context; the activity is later used for the screen size and for
			// artwork loading.
			activity = (Activity) context;
			resources = getResources();
			contentResolver = context.getContentResolver();
			// May still be null here; showMiniPlayer fetches the player again.
			player = PlayerManager.getInstance().getPlayer();
			LayoutInflater minplayerInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			minplayerInflater.inflate(2130968692, this, true);

			container = (RelativeLayout) findViewById(2131820880);
			artwork = (ImageView) this.findViewById(2131820881);
            titleView = (TextView) findViewById(R.id.title);
            subtitleView = (TextView) findViewById(2131820884);
			playPauseButton = (ImageView) this.findViewById(2131820886);
			ImageView forwardButton = (ImageView) this.findViewById(2131820887);
			ImageView backwardButton = (ImageView) this.findViewById(2131820885);

			playPauseButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// A null player takes the pause branch, where pausePressed only refreshes the
					// button.
					if (player != null && !player.isPlaying()) {
						playPressed();
					}
					else {
						pausePressed();
					}
				}
			});

			forwardButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					forwardPressed();
				}
			});
			backwardButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					backwardPressed();
				}
			});

			// Tapping the bar opens the full player, with the launch options stored under their
			// class's toString() as the extra key. setClickListener replaces this listener.
			this.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					PlayerActivity.LaunchOptions playerOptions = new PlayerActivity.LaunchOptions(
							false);
					Intent intent = new Intent(getContext(),
							PlayerActivity.class);
					intent.putExtra(PlayerActivity.LaunchOptions.class.toString(), playerOptions);
					getContext().startActivity(intent);
				}
			});
		}

	}

	public void setOnSongChangeListener(PlaybackListeners.OnSongChangeListener l) {
		songChangeListener = l;
	}

	private void notifySongChanged(int songIndex) {
		if (songChangeListener != null)
			songChangeListener.onSongChange(songIndex);
	}

	/**
	 * bottomView is an image kept in step with the bar: it is shown when the bar appears and
	 * hidden with it. Nothing happens when no player exists.
	 */
	public void showMiniPlayer(final ImageView bottomView, boolean animate) {
		this.coverImage = bottomView;
		player = PlayerManager.getInstance().getPlayer();
		if (player != null) {

			// Get the current playing music list
			ArrayList<LyricSearch> playingList;
			Playlist controller = player
					.getPlaylist();
			if (controller != null && controller.getSongs() != null)
				playingList = controller.getSongs();
			else
				playingList = new ArrayList<LyricSearch>();

			// Hide the mini-player if the music list is empty or null
			if (playingList != null && playingList.size() > 0) {
				// Set component listeners and update views
				registerListeners();
				// Fills in the title, artist and artwork for the current index, and also notifies
				// the outside song-change listener.
				onSongChange(player.getCurrentSongIndex());
				updatePlayButton();

				setVisibleAnimated(animate);
			} else {
				visible = false;
				hideMiniPlayer();
			}
		}
	}

	private void registerListeners() {
		player.addOnSongChangeListener((PlaybackListeners.OnSongChangeListener) this);
		player.addOnPlaybackStoppedListener((PlaybackListeners.OnPlaybackStoppedListener) this);
		player.addOnPlaybackStartedListener((PlaybackListeners.OnPlaybackStartedListener) this);
	}

	public void setClickListener(View.OnClickListener clickListener) {
		setOnClickListener(clickListener);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setSubtitle(String subtitle) {
		subtitleView.setText(subtitle);
	}

	/**
	 * Set Mini Player View visibility
	 *
	 * @param animate show animation
	 */
	private void setVisibleAnimated(boolean animate) {

		setVisibility(VISIBLE);

		if (!animate)
			if (coverImage != null)
				coverImage.setVisibility(VISIBLE);
		// Animates only when going from hidden to shown, in which case the cover image appears
		// when the animation ends. In every other case the cover image is shown at once.
		if (animate && !visible) {
			Animation anim = AnimationUtils.loadAnimation(getContext(), 2131034146);
			anim.setDuration(200);
			anim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					try {
						coverImage.setVisibility(VISIBLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			startAnimation(anim);
		} else if (coverImage != null) {
			coverImage.setVisibility(VISIBLE);
		}
		visible = true;
	}

	private void hideMiniPlayer() {
		setVisibility(GONE);
		if (coverImage != null)
			coverImage.setVisibility(GONE);
		visible = false;
	}

	/**
	 * Load an artwork and adapt it to the artwork image view.
	 * 
	 * @param artworkKey
	 *            filename with full or relative path to the artwork file.
	 */
	public void loadArtwork(String artworkKey) {
		// A null or empty key shows the placeholder resource and leaves currentArtworkKey
		// unchanged.
		if (artworkKey == null || artworkKey.length() == 0) {
			artwork.setImageResource(2130837838);
		} else {
			// The same key as last time is ignored. The key is updated before loading, so a load
			// that returns a null bitmap is not retried for that key.
			if (artworkKey.compareTo(currentArtworkKey) != 0) {
				// Immediately change the key to avoid concurrent access to
				// create the same file:
				currentArtworkKey = artworkKey;

				// Scale the artwork image to the screen size
				int[] screenDimension = ImageUtils
						.getScreenSize(activity);

				// The bounds passed are the width and height returned by getScreenSize.
				Bitmap bitmap = BitmapLoader.loadScaled(
						artworkKey, screenDimension[0] , screenDimension[1]);
				if (bitmap != null)
					artwork.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * A null player gets the same image and description as a playing one.
	 */
	private void updatePlayButton() {
		// Check player's current state, so we can
		// set the corresponding play button image
		if ((player == null || player.isPlaying())) {
			playPauseButton.setImageResource(2130837766);
			playPauseButton.setContentDescription(resources.getString(2131296310));
		} else {
			playPauseButton.setImageResource(2130837767);
			playPauseButton.setContentDescription(resources.getString(2131296311));
		}
	}

	/**
	 * The button is refreshed from the player's state after the call rather than set directly.
	 */
	private void playPressed() {
		if (player != null) {
			player.play();
			AppLauncher.trackEvent("play_pressed", player.getCurrentSong().getArtist().getName()
					+ " / " + player.getCurrentSong().getTitle());
            Log.d("AnalyticsMiniPlayerPlayerEvent", "play_pressed");
        }
		updatePlayButton();
	}

	private void pausePressed() {
		if (player != null) {
			player.pause();
			AppLauncher.trackEvent("pause_pressed",player.getCurrentSong()
					.getArtist().getName()+ " / " +player
					.getCurrentSong().getTitle());
		}
		Log.d("AnalyticsMiniPlayerPlayerEvent", "pause_pressed");
		updatePlayButton();
	}

	/**
	 * After skipping, the button gets the playing-state image without checking the player, and the
	 * content description is left as it was.
	 */
	private void forwardPressed() {
		if (player != null){
			player.next(true);
			AppLauncher.trackEvent("forward_pressed",player.getCurrentSong()
					.getArtist().getName() + " / " +player.getCurrentSong()
					.getTitle());
		}
		Log.d("AnalyticsMiniPlayerPlayerEvent", "forward_pressed");
		playPauseButton.setImageResource(2130837766);
	}

	private void backwardPressed() {
		if (player != null){
			player.previous(true);
			AppLauncher.trackEvent("backward_pressed",player.getCurrentSong()
					.getArtist().getName() + " / " + player.getCurrentSong()
					.getTitle());
		}
		Log.d("AnalyticsMiniPlayerPlayerEvent", "backward_pressed");
		playPauseButton.setImageResource(2130837766);
	}

	/**
	 * Sets the same image that updatePlayButton uses for the not-playing state; the content
	 * description is not changed.
	 */
	@Override
	public void onPlaybackStopped(int total) {
		if (playPauseButton != null)
			playPauseButton.setImageResource(2130837767);
	}

	@Override
	public void onPlaybackStarted(int position) {
		if (playPauseButton != null)
			playPauseButton.setImageResource(2130837766);

	}

	/**
	 * Any exception while reading the song or loading its artwork is caught and printed, so the
	 * outside listener is still notified. Artwork from the song's Artwork object is preferred and
	 * delivered through loadArtwork. Otherwise the artwork URL is loaded into the image view with
	 * the placeholder resource.
	 */
	@Override
	public void onSongChange(int songIndex) {
		try {
			LyricSearch song = player.getSong(songIndex);
            setTitle(song.getTitle());
            setSubtitle(song.getArtist().getName());
			container.setContentDescription(resources.getString(2131296315) + song.getTitle() + song.getArtist().getName());

			if (song.getArtwork() != null) {
				song.getArtwork().load(activity,
						contentResolver,
						new Artwork.OnLoadedListener() {

							@Override
							public void onLoaded(String filename) {
								loadArtwork(filename);
							}
						});
			} else if (song.getArtworkUrl() != null) {
				ImageCacheManager itfCacheManager = new ImageCacheManager(
						activity, ImageUtils
								.getImageCache(), ImageUtils
								.getScreenSize(activity));
				itfCacheManager.loadImage(song.getArtworkUrl(),
						artwork, 2130837838);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		notifySongChanged(songIndex);
	}
}
