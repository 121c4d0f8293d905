/*
 * Adapter for category videos: VideosAdapter with the list flag fixed to true, so every row shows
 * the thumbnail, title and view count.
 */
package fitnessapp.barqapps.adapter;

import android.content.Context;

import fitnessapp.barqapps.models.categoryvideos.Payload;

import java.util.ArrayList;

public class CategoryVideosAdapter extends VideosAdapter {

    public CategoryVideosAdapter(Context context, ArrayList<Payload> payload) {
        super(context, payload, true);
    }
}
