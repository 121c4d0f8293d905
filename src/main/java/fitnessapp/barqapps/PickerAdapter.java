/*
 * Feeds a RecyclerView with plain, centred TextViews built in code, one for each string in the
 * list. The RecyclerView passed in is kept and used for two things: sizing each item from its
 * width, and scrolling when an item is tapped.
 */
package fitnessapp.barqapps;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The words of a picker strip (years, months), five to its width; a tapped word scrolls to the middle.
 */
public class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.TextVH> {

    private final Context context;
    private final List<String> dataList;
    private final RecyclerView recyclerView;

    public PickerAdapter(Context context, List<String> dataList, RecyclerView recyclerView) {
        this.context = context;
        this.dataList = dataList;
        this.recyclerView = recyclerView;
    }

    @Override
    public TextVH onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // 12 dp converted to pixels, split evenly between the top and bottom padding, e.g. 6 px
        // each at density 1.0.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad / 2, 0, pad / 2);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        // The width is read when the holder is created, so the RecyclerView must already be laid
        // out. A 1000 px wide list gives 200 px items, while a width of 0 gives items of width 0.
        view.setLayoutParams(new RecyclerView.LayoutParams(recyclerView.getWidth() / 5, ViewGroup.LayoutParams.MATCH_PARENT));
        return new TextVH(view);
    }

    @Override
    public void onBindViewHolder(final TextVH holder, int position) {
        holder.textView.setText(dataList.get(position));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time rather than the bound position, so it
                // stays correct after items move. It is NO_POSITION (-1) while the item is being
                // removed.
                recyclerView.smoothScrollToPosition(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class TextVH extends RecyclerView.ViewHolder {
        final TextView textView;

        TextVH(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
