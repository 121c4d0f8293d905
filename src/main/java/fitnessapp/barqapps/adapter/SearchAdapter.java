/*
 * Feeds a list view of search results, one row per payload, with no placeholder rows when the list
 * is empty. getView reuses rows through a ViewHolder kept in the view tag. It fills in the
 * category name and title, and shows a premium icon when an item is not free.
 */
package fitnessapp.barqapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fitnessapp.barqapps.R;
import fitnessapp.barqapps.models.search.Payload;
import fitnessapp.barqapps.utils.Fitness24Utils;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {
    private Context context;
    ArrayList<Payload> payload;
    boolean value;

    public SearchAdapter(Context context, ArrayList<Payload> payload) {
        this.context = context;
        this.payload = payload;
        this.value = value;

    }

    @Override
    public int getCount() {
        // An empty list reports zero rows, so getView is not asked for a row that would get a null
        // model.
        if (payload.size() > 0) {
            return payload.size();
        } else {
            return 0;
        }
    }

    @Override
    public Payload getItem(int position) {
        if (payload.size() == 0) {
            return null;
        }
        return payload.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Payload model = getItem(position);
        ViewHolder viewHolder = null;

        // A new row is inflated with no parent and its holder is stored in the tag; recycled rows
        // reuse that holder.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.search_item, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Empty text clears what a recycled row showed before.
        if (!Fitness24Utils.getAppUtils(context).isNullOrEmpty(model.getCategoryName())) {
            viewHolder.tvTitle.setText(model.getCategoryName());
        } else {
            viewHolder.tvTitle.setText("");
        }

        if (!Fitness24Utils.getAppUtils(context).isNullOrEmpty(model.getTitle())) {
            viewHolder.tvDetail.setText(model.getTitle());
        } else {
            viewHolder.tvDetail.setText("");
        }

        // The icon is set to visible or gone on every call, so a recycled row never keeps the
        // previous item's state.
        if (!model.isFree()) {
            viewHolder.ivPremium.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivPremium.setVisibility(View.GONE);
        }

        return convertView;
    }

    private static class ViewHolder {
        private TextView tvTitle;
        private TextView tvDetail;
        private ImageView ivPremium;

        public ViewHolder(View v) {
            tvTitle = (TextView) v.findViewById(R.id.tv_title);
            tvDetail = (TextView) v.findViewById(R.id.tv_detail);
            ivPremium = (ImageView) v.findViewById(R.id.iv_premium);
        }
    }
}
