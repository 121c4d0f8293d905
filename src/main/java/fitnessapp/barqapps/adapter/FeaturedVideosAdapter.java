/*
 * Featured videos shown through VideosAdapter; the caller's flag picks list rows with a view count
 * or cover-flow cards.
 */
package fitnessapp.barqapps.adapter;

import android.content.Context;

import fitnessapp.barqapps.models.featuredvideos.Payload;

import java.util.ArrayList;

public class FeaturedVideosAdapter extends VideosAdapter {

    public FeaturedVideosAdapter(Context context, ArrayList<Payload> payload, boolean list) {
        super(context, payload, list);
    }
}
