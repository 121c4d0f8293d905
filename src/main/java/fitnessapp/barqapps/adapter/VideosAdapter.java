/*
 * Adapts a list of any VideoItem subtype to a list or cover-flow view, picking one row layout for
 * the whole adapter from the list flag. getView inflates only when it is not given a recycled
 * view. It then fills in the title, the view count in list mode, and the thumbnail through
 * Picasso.
 */
package fitnessapp.barqapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import fitnessapp.barqapps.R;
import fitnessapp.barqapps.models.VideoItem;
import fitnessapp.barqapps.utils.Fitness24Utils;

import java.util.List;

/**
 * Videos as cover-flow cards (thumb and title) or, for a listing, as rows (thumb, title, views).
 */
public class VideosAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The wildcard lets each subclass pass its own Payload list; the adapter only reads from it.
     */
    private final List<? extends VideoItem> payload;
    private final boolean list;

    public VideosAdapter(Context context, List<? extends VideoItem> payload, boolean list) {
        this.context = context;
        this.payload = payload;
        this.list = list;
    }

    @Override
    public int getCount() {
        return payload.size();
    }

    @Override
    public VideoItem getItem(int position) {
        return payload.get(position);
    }

    @Override
    public long getItemId(int position) {
        return payload.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The flag is fixed for the adapter's lifetime, so a recycled view always has the
            // layout this branch expects.
            convertView = LayoutInflater.from(context).inflate(list ? R.layout.video_list_item : R.layout.video_card_item, parent, false);
        }
        VideoItem model = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_video_title)).setText(model.getTitle());
        // The view counter exists only in the list layout, so it is filled only in list mode.
        if (list) {
            ((TextView) convertView.findViewById(R.id.tv_view_counter)).setText(model.getViews());
        }
        ImageView thumb = convertView.findViewById(R.id.iv_video_thumb);
        // Picasso loads only when a thumb URL is present; an empty or null URL leaves the
        // ImageView as it is.
        if (!Fitness24Utils.getAppUtils(context).isNullOrEmpty(model.getThumb())) {
            Picasso.with(context).load(model.getThumb()).into(thumb);
        }
        return convertView;
    }
}
