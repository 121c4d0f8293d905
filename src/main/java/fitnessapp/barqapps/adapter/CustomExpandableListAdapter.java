/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * titles. Every group or child lookup goes through the title at the group position, so each header
 * must be a key in the map. Group rows reuse a recycled view when one is given, set the title and
 * show the drop-down icon only when the group has children. Child rows are a single TextView.
 */
package fitnessapp.barqapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import fitnessapp.barqapps.R;

import java.util.HashMap;
import java.util.List;

/**
 * The drawer's groups and, under a group, its children (the categories, the challenges).
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> listDataHeader;
    /**
     * Keyed by the header strings, so two groups with the same title share one child list.
     */
    private final HashMap<String, List<String>> listDataChild;

    public CustomExpandableListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<String>> listDataChild) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no map entry has no list to count, so even a group without children needs
        // an empty list here.
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; because hasStableIds returns false, the list does not
        // rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.drawer_group_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(getGroup(groupPosition));
        // INVISIBLE keeps the icon's space, so titles line up the same way whether or not a group
        // has children.
        convertView.findViewById(R.id.iv_drop_down).setVisibility(getChildrenCount(groupPosition) > 0 ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.drawer_child_item, parent, false);
        }
        ((TextView) convertView).setText(getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child clicks reach the list's child click listener.
        return true;
    }
}
