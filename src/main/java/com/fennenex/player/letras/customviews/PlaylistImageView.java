/*
 * Renders a playlist card image in one of three forms: a cover image, a default drawable, or up to
 * three circular artist thumbnails in a container whose width grows with the artist count.
 * loadArtists assigns thumbnail views and queues one Coil request per artist. Each success raises
 * loadedCount, each missing or failed image lowers artistCount, and the container animates in when
 * the two meet. The first artist's image, or a given color, tints the card background through an
 * animated color change and is reported to ColorListener.
 */
package com.fennenex.player.letras.customviews;

import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fennenex.player.letras.R;
import com.fennenex.player.letras.backend.models.media.Artist2;
import com.fennenex.player.letras.backend.utils.colors.CompoundColor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CompoundColorPalette;
import androidx.palette.graphics.Palette;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.Target;
import coil.transform.CircleCropTransformation;
import coil.transform.RoundedCornersTransformation;

public class PlaylistImageView extends FrameLayout {
    public RelativeLayout imageContainer;
    public ImageView[] thumbViews;
    public ImageView defaultImageView;
    public ImageView bigImageView;
    public ImageView artistCircleView;
    public FrameLayout rootView;
    public ColorListener colorListener;

    /**
     * Number of thumbnails still expected for the current load; it is capped at 3 and lowered
     * whenever an image is missing or fails.
     */
    public int artistCount = 0;
    /**
     * Successful thumbnail loads in the current batch; loadArtists resets it to 0.
     */
    public int loadedCount;
    /**
     * Once set by setFixedCardBackgroundColorTo, palette colors no longer animate the background,
     * though the listener is still told.
     */
    public boolean fixedCardColor = false;

    // Default card color
    public Integer initialColor;

    /**
     * Copy of the last list given to loadArtists, used to detect when the same artists are loaded
     * again.
     */
    public final ArrayList<Artist2> artists = new ArrayList<>();

    public interface ColorListener {
        void onColorChanged(CompoundColor color);
    }

    public PlaylistImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateViews(context);
    }

    /**
     * Compares artist ids by position over the first artistCount entries, and TextUtils.equals
     * treats two null ids as equal. A count of 0 always counts as changed, so a first load is
     * never skipped.
     */
    public final boolean hasArtistsChanged(List<Artist2> newArtists) {
        if(artistCount == 0) {
            return true;
        }

        if(newArtists.size() != artistCount) {
            return true;
        }

        for(int i = 0; i < artistCount; i++) {
            if(!TextUtils.equals(newArtists.get(i).getArtistId(), artists.get(i).getArtistId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Zero and one artist share the single width, and any other count above two uses the
     * three-artist width.
     */
    public final int getContainerWidth(int artistCount) {
        switch(artistCount) {
            case 0:
            case 1: {
                return getContext().getResources().getDimensionPixelOffset(R.dimen.playlist_image_view_container_width_1_artist);
            }
            case 2: {
                return getContext().getResources().getDimensionPixelOffset(R.dimen.playlist_image_view_container_width_2_artists);
            }
            case 3: {
                return getContext().getResources().getDimensionPixelOffset(R.dimen.playlist_image_view_container_width_3_artists);
            }
        }

        return getContext().getResources().getDimensionPixelOffset(R.dimen.playlist_image_view_container_width_3_artists);
    }

    public final void inflateViews(Context context) {
        View.inflate(context, R.layout.playlist_image_view, this);

        imageContainer = findViewById(R.id.img_container);
        rootView = findViewById(R.id.root_view);
        bigImageView = findViewById(R.id.big_image_view);
        defaultImageView = findViewById(R.id.default_image_view);
        artistCircleView = findViewById(R.id.artist_circle_placeholder);
        initialColor = getResources().getColor(R.color.playlist_default_bg_color);

        // Order matters: two artists use img_0 and img_2, three use all of them.
        thumbViews = new ImageView[] {
                findViewById(R.id.img_0),
                findViewById(R.id.img_1),
                findViewById(R.id.img_2)
        };

        isInEditMode();
    }

    public final void showContainerAnimated() {
        // A hidden container is made visible but transparent so the fade below starts from 0.
        if(imageContainer.getVisibility() != View.VISIBLE) {
            imageContainer.setVisibility(View.VISIBLE);
            imageContainer.setAlpha(0);
        }

        ValueAnimator animator = ValueAnimator.ofObject(new FloatEvaluator(), 0f, 1f);
        animator.setDuration(200);

        // Start values are captured once, when the animation is set up
        final int startWidth = getContainerWidth(1);
        final float startAlpha = imageContainer.getAlpha();
        final int endWidth = getContainerWidth(artistCount);

        final float targetAlpha = 1f;

        // Width always starts from the one-artist width, so the container grows out of a single
        // thumbnail to the width for artistCount.
        final float widthDelta = endWidth - startWidth;
        final float alphaDelta = targetAlpha - startAlpha;
        final float circleStartAlpha = artistCircleView.getAlpha();

        animator.addUpdateListener(animation -> {
            // Each frame interpolates from the captured start values. Example: startAlpha 0.4 at
            // value 0.5 gives container alpha 0.7 and default image alpha 0.3, while the artist
            // placeholder falls from its start alpha toward 0.
            float alpha = startAlpha + (float)animator.getAnimatedValue() * alphaDelta;

            imageContainer.getLayoutParams().width = (int)(startWidth + (float)animator.getAnimatedValue() * widthDelta);
            imageContainer.setAlpha(startAlpha + (float)animator.getAnimatedValue() * alphaDelta);

            defaultImageView.setAlpha(1f - alpha);
            artistCircleView.setAlpha(circleStartAlpha - (float)animator.getAnimatedValue() * circleStartAlpha);

            // Changing the width in LayoutParams does not by itself trigger layout, so
            // requestLayout is needed on every frame.
            imageContainer.requestLayout();
        });

        animator.start();
    }

    private void applyAnimatedColor(ValueAnimator animator) {
        int color = (int)animator.getAnimatedValue();
        // SRC_IN keeps the background drawable's shape and replaces its color with the animated
        // one.
        rootView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    private void applyPalette(Palette palette) {
        setColor(CompoundColorPalette.colorFromPalette(palette));
    }

    private void setColor(CompoundColor color) {
        // Each animation starts from initialColor, not from the tint currently shown, and ends at
        // the lighter variant of the color.
        if(!fixedCardColor) {
            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), initialColor, color.getLighter());
            animator.addUpdateListener(this::applyAnimatedColor);
            animator.setDuration(600);
            animator.start();
        }

        if(colorListener != null) {
            colorListener.onColorChanged(color);
        }
    }

    private void setColor(int defaultColorValue) {
        CompoundColor defaultColor = CompoundColorPalette.get(defaultColorValue);
        setColor(defaultColor);
    }

    private void setColor(Bitmap bitmap) {
        // The palette is generated asynchronously, so the color is applied from its callback
        // rather than before this method returns.
        Palette.from(bitmap).generate(this::applyPalette);
    }

    public void setColorListener(ColorListener listener) {
        colorListener = listener;
    }

    public void setFixedCardBackgroundColorTo(Integer color) {
        // The flag stays set for the rest of this view's life, because nothing here clears it.
        fixedCardColor = true;
        rootView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setInitialColor(int color) {
        initialColor = color;
    }

    /**
     * Does not hide the container or change its alpha: it narrows the container from the current
     * artist width back to the one-artist width while the artist placeholder fades in from 0 to 1.
     */
    public void hideContainerAnimated() {
        if(imageContainer.getVisibility() != View.VISIBLE) {
            return;
        }

        ValueAnimator animator = ValueAnimator.ofObject(new FloatEvaluator(), 0f, 1f);
        animator.setDuration(200);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            int startWidth = getContainerWidth(artistCount);
            int fullWidth = getContainerWidth(1);
            float widthDelta = fullWidth - startWidth;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                artistCircleView.setAlpha((float)animator.getAnimatedValue());
                imageContainer.getLayoutParams().width = (int)(startWidth + (float)animator.getAnimatedValue() * widthDelta);

                imageContainer.requestLayout();
            }
        });

        animator.start();
    }

    /**
     * The initialColor parameter shadows the field: it is passed on as the first artist's color
     * override and does not change the animation start color. A null list is ignored, and
     * unchanged artists only replay the show animation without reloading.
     */
    public void loadArtists(ImageLoader imageLoader, List<Artist2> artists, Integer initialColor) {
        if(artists == null) {
            return;
        }

        if(!hasArtistsChanged(artists)) {
            showContainerAnimated();
            return;
        }

        this.artists.clear();
        this.artists.addAll(artists);

        // Capped at three because only three thumbnail views exist; extra artists are dropped.
        artistCount = Math.min(this.artists.size(), 3);

        if(artistCount == 0) {
            showDefaultImage();
        } else {
            loadedCount = 0;
            ArrayList<ImageView> usedViews = new ArrayList<>();

            if(artistCount == 1) {
                usedViews.add(thumbViews[0]);
            } else if(artistCount == 2) {
                usedViews.add(thumbViews[0]);
                usedViews.add(thumbViews[2]);
            } else if(artistCount > 2) {
                usedViews.add(thumbViews[0]);
                usedViews.add(thumbViews[1]);
                usedViews.add(thumbViews[2]);
            }

            // Every thumbnail is hidden first, so views left visible by a larger earlier batch do
            // not remain.
            for(ImageView thumb : thumbViews) {
                thumb.setVisibility(GONE);
            }

            for(int i = 0; i < usedViews.size(); i++) {
                usedViews.get(i).setVisibility(VISIBLE);
                // Only the first artist drives the card color.
                loadArtistImage(getContext(), imageLoader, artists.get(i), usedViews.get(i), i == 0, initialColor);
            }
        }
    }

    public final void showDefaultImage() {
        defaultImageView.animate().alpha(1f).setDuration(200).start();
        imageContainer.animate().alpha(0f).setDuration(200).start();
        defaultImageView.animate().alpha(1f).setDuration(200).start();
    }

    public void loadDefaultImage(ImageLoader imageLoader, Integer drawableResId) {
        imageLoader.enqueue(new ImageRequest.Builder(getContext())
                .data(drawableResId)
                .target(defaultImageView)
                .build());
    }

    /**
     * Switches the card to cover mode: the artist container is hidden, and the URL is requested at
     * a size of 600 px with corners from the corner_radius_8 dimension.
     */
    public void loadCoverImage(Context context, ImageLoader imageLoader, String coverImageUrl) {
        bigImageView.setVisibility(VISIBLE);
        defaultImageView.setVisibility(VISIBLE);
        imageContainer.setVisibility(GONE);

        imageLoader.enqueue(new ImageRequest.Builder(context)
                .data(coverImageUrl)
                .size(600)
                .transformations(new RoundedCornersTransformation(getResources().getDimensionPixelSize(R.dimen.corner_radius_8)))
                .target(bigImageView)
                .build());
    }

    /**
     * Thumbnails are loaded from local files through a file Uri and cropped to a circle. Callbacks
     * update the shared artistCount and loadedCount fields, so whichever result makes the two
     * equal shows the container, whatever the completion order.
     */
    public final void loadArtistImage(Context context, ImageLoader imageLoader, Artist2 item, ImageView imageView, boolean isFirst, Integer defaultColorValue) {
        if(imageView == null || item == null) {
            return;
        }

        // Without a thumbnail path no load is started, so this artist is dropped from the expected
        // count instead.
        if(item.getThumbnail() == null || item.getThumbnail().getPath() == null) {
            imageView.setVisibility(GONE);
            --artistCount;
            // Example: with three artists and the second one missing, the expected count drops to
            // 2, so the container shows once the first and third both succeed.
            if(artistCount > 0 && loadedCount == artistCount) {
                showContainerAnimated();
            }
            return;
        }

        Uri uri = Uri.fromFile(new File(item.getThumbnail().getPath()));

        imageLoader.enqueue(new ImageRequest.Builder(context)
                .data(uri)
                .transformations(new CircleCropTransformation())
                .target(new Target() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        // Only a BitmapDrawable counts as loaded; any other drawable leaves
                        // loadedCount unchanged.
                        if(drawable instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

                            ++loadedCount;

                            imageView.setImageBitmap(bitmap);
                            // When defaultColorValue is given, the card uses that palette entry
                            // and the bitmap's colors are ignored.
                            if(isFirst) {
                                if(defaultColorValue != null) {
                                    setColor(defaultColorValue);
                                } else {
                                    setColor(bitmap);
                                }
                            }

                            if(loadedCount == artistCount) {
                                // show container
                                showContainerAnimated();
                            }
                        }
                    }

                    // Nothing is shown while a thumbnail is loading.
                    @Override
                    public void onStart(Drawable drawable) {
                    }

                    @Override
                    public void onError(Drawable drawable) {
                        // A failure lowers the expected count and hides its thumbnail. Example:
                        // three artists where the first fails gives loaded 0 and expected 2, so
                        // the container shows once both others succeed.
                        imageView.setVisibility(GONE);

                        // decrease artist count
                        --artistCount;

                        // If every load fails, artistCount reaches 0 and the container stays
                        // hidden; the default image is not shown from this path either.
                        if(artistCount > 0 && loadedCount == artistCount) {
                            showContainerAnimated();
                        }
                    }
                })
                .build());
    }
}
