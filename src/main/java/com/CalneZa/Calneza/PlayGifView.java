package com.CalneZa.Calneza;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays the GIF resource given to setImageResource, frame by frame, in a loop.
 */
public class PlayGifView extends View {

    private static final int DEFAULT_MOVIE_DURATION = 1000;

    private Movie mMovie;
    private long mMovieStart = 0;

    public PlayGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws only on a software layer
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setImageResource(int mvId) {
        mMovie = Movie.decodeStream(getResources().openRawResource(mvId));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A GIF that could not be decoded leaves the view empty
        if (mMovie != null) {
            long now = SystemClock.uptimeMillis();
            // The first drawn frame fixes the start. Later frames use the time since then, modulo
            // the length, so the GIF loops: with 1200 ms and 2500 ms elapsed, it shows 100 ms.
            if (mMovieStart == 0) {
                mMovieStart = now;
            }
            int duration = mMovie.duration();
            // A zero length would make the modulo below divide by zero.
            if (duration == 0) {
                duration = DEFAULT_MOVIE_DURATION;
            }
            mMovie.setTime((int) ((now - mMovieStart) % duration));
            mMovie.draw(canvas, 0, 0);
            // Asks at once for another draw, so the view redraws without pause while a movie is
            // set.
            invalidate();
        }
    }
}
