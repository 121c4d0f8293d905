/*
 * Free videos shown through VideosAdapter; the caller's flag chooses list rows with a view count
 * or cover-flow cards.
 */
package fitnessapp.barqapps.adapter;

import android.content.Context;

import fitnessapp.barqapps.models.freevideos.Payload;

import java.util.ArrayList;

public class FreeVideosAdapter extends VideosAdapter {

    public FreeVideosAdapter(Context context, ArrayList<Payload> payload, boolean list) {
        super(context, payload, list);
    }
}
