/*
 * Feeds a list view whose rows each show one of three sections (image, text or video), chosen by
 * the type string of the payload at that position. getCount and getItem decide how many rows exist
 * and what each row holds. getView inflates a row or reuses a recycled one through the ViewHolder
 * kept in its tag, then shows the matching section and hides the other two. An empty payload list
 * still yields three rows, and because their model is null, all three sections are hidden.
 */
package fitnessapp.barqapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import fitnessapp.barqapps.R;
import fitnessapp.barqapps.models.nutrition.Payload;
import fitnessapp.barqapps.utils.Fitness24Utils;

import java.util.ArrayList;

public class NutritionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored as given rather than copied, so every call reads the caller's current list.
     */
    ArrayList<Payload> payload;

    public NutritionAdapter(Context context, ArrayList<Payload> payload) {
        this.context = context;
        this.payload = payload;

    }

    @Override
    public int getCount() {
        // An empty list reports three rows instead of zero. For example, with zero payloads,
        // positions 0 to 2 each get a null item from getItem, and getView then hides every section
        // of those rows.
        if (payload.size() > 0) {
            return payload.size();
        } else {
            return 3;
        }
    }

    @Override
    public Payload getItem(int position) {
        // Any position maps to null when the list is empty; getView treats that null as a blank
        // placeholder row.
        if (payload.size() == 0) {
            return null;
        }
        return payload.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the row id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Payload model = getItem(position);
        ViewHolder viewHolder = null;

        // A new row is inflated with no parent, and its ViewHolder is saved in the tag so that
        // recycled rows skip the findViewById lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.nutrition_item, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The type is compared without regard to case. Each of the three blocks below either shows
        // or hides its own section, so a recycled row ends with only the matching section visible;
        // for example, "Video" hides image and text and shows video.
        if (model != null && model.getType().equalsIgnoreCase("image")) {
            viewHolder.llImage.setVisibility(View.VISIBLE);

            // Picasso loads the thumbnail only when the URL is non-empty; an empty title leaves
            // the title view as it was.
            if (model != null && !Fitness24Utils.getAppUtils(context).isNullOrEmpty(model.getThumb())) {
                Picasso.with(context).load(model.getThumb()).into(viewHolder.ivImage);
            }
            if (model != null && !Fitness24Utils.getAppUtils(context).isNullOrEmpty(model.getTitle())) {
                viewHolder.tvImageTitle.setText(model.getTitle());
            }
        } else {
            viewHolder.llImage.setVisibility(View.GONE);
        }

        // Text rows show a title and a description, each set only when non-empty.
        if (model != null && model.getType().equalsIgnoreCase("text")) {
            viewHolder.llText.setVisibility(View.VISIBLE);

            if (model != null && !Fitness24Utils.getAppUtils(context).isNullOrEmpty(model.getTitle())) {
                viewHolder.tvTextTitle.setText(model.getTitle());
            }
            if (model != null && !Fitness24Utils.getAppUtils(context).isNullOrEmpty(model.getDescriptions())) {
                viewHolder.tvTextDesc.setText(model.getDescriptions());
            }
        } else {
            viewHolder.llText.setVisibility(View.GONE);
        }

        // Video rows show a thumbnail, the view count as text and a title.
        if (model != null && model.getType().equalsIgnoreCase("video")) {
            viewHolder.llVideo.setVisibility(View.VISIBLE);

            if (model != null && !Fitness24Utils.getAppUtils(context).isNullOrEmpty(model.getThumb())) {
                Picasso.with(context).load(model.getThumb()).into(viewHolder.ivVideoThumb);
            }
            // A missing count leaves the counter as it is.
            if (model != null && model.getViews() != null) {
                viewHolder.tvViewCounter.setText(model.getViews().toString());
            }
            if (model != null && !Fitness24Utils.getAppUtils(context).isNullOrEmpty(model.getTitle())) {
                viewHolder.tvVideoTitle.setText(model.getTitle());
            }
        } else {
            viewHolder.llVideo.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Holds the row's views so they are looked up once, at inflation.
     */
    private static class ViewHolder {
        private LinearLayout llImage;
        private ImageView ivImage;
        private TextView tvImageTitle;
        private LinearLayout llText;
        private TextView tvTextTitle;
        private TextView tvTextDesc;
        private LinearLayout llVideo;
        private ImageView ivVideoThumb;
        private TextView tvVideoTitle;
        private TextView tvViewCounter;

        public ViewHolder(View v) {
            llImage = (LinearLayout) v.findViewById(R.id.ll_image);
            ivImage = (ImageView) v.findViewById(R.id.iv_image);
            tvImageTitle = (TextView) v.findViewById(R.id.tv_image_title);
            llText = (LinearLayout) v.findViewById(R.id.ll_text);
            tvTextTitle = (TextView) v.findViewById(R.id.tv_text_title);
            tvTextDesc = (TextView) v.findViewById(R.id.tv_text_desc);
            llVideo = (LinearLayout) v.findViewById(R.id.ll_video);
            ivVideoThumb = (ImageView) v.findViewById(R.id.iv_video_thumb);
            tvVideoTitle = (TextView) v.findViewById(R.id.tv_video_title);
            tvViewCounter = (TextView) v.findViewById(R.id.tv_view_counter);
        }
    }
}
