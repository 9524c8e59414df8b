/*
 * Supplies a ListView with one row per stored name, each row showing the name with a modify icon
 * and a delete icon. The list is replaced wholesale by reloadNames, clearNames or setNames, or
 * edited in place by addName and removeName, and each change calls notifyDataSetChanged so the
 * list redraws. getView wires each row's icons to RecordModifyClickListener and
 * RecordDeleteClickListener, which reach back through the package-visible fragment field to open
 * dialogs.
 */
package com.selvaro.temperature.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvaro.temperature.R;
import com.selvaro.temperature.database.RecordManager;
import com.selvaro.temperature.fragment.RecordFragment;

import java.util.ArrayList;

public class RecordAdapter extends BaseAdapter {

    private ArrayList<String> names;
    private LayoutInflater inflater;
    private int selectedPosition;
    /**
     * Package-visible so the click listeners in this package can reach the fragment and its
     * activity.
     */
    RecordFragment fragment;
    public RecordAdapter(RecordFragment fragment) {
        this.fragment = fragment;
        names = new ArrayList<String>();
        inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void reloadNames() {
        // RecordManager returns only name entries, the rows with measure time 0, not measurement
        // rows.
        names = RecordManager.getInstance(fragment.getActivity()).getNames();
        this.notifyDataSetChanged();
    }

    public void clearNames() {
        names = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    public void setNames(ArrayList<String> names) {
        // Keeps the given list reference rather than a copy.
        this.names = names;
        this.notifyDataSetChanged();
    }

    public void removeName(String name) {
        // ArrayList.remove(Object) drops only the first equal entry; a name not in the list leaves
        // it unchanged.
        names.remove(name);
        this.notifyDataSetChanged();
    }

    public void addName(String name) {
        names.add(name);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return getName(position);
    }

    public String getName(int position) {
       return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public String getSelectedName() {
        // An out-of-range index, including any index on an empty list, yields an empty string
        // instead of throwing.
        if (selectedPosition >= 0 && selectedPosition < getCount()) {
            return getName(selectedPosition);
        }
        return "";
    }

    public class RecordViewHolder {
        public TextView nameText;
        public ImageView modifyIcon;
        public TextView deleteIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        // Only a fresh row inflates the layout and caches its child views in a holder; a recycled
        // row reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new RecordViewHolder();
            convertView = inflater.inflate(R.layout.record_user_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.record_item_user_name);
            holder.modifyIcon = (ImageView) convertView.findViewById(R.id.record_item_modify);
            holder.deleteIcon = (TextView) convertView.findViewById(R.id.record_item_delete);
            convertView.setTag(holder);
        } else{
            holder = (RecordViewHolder) convertView.getTag();
        }

        holder.nameText.setText(getName(position));
        // New listeners are attached on every bind because a recycled row may now show a different
        // position.
        holder.modifyIcon.setOnClickListener(new RecordModifyClickListener(this, position));
        holder.deleteIcon.setOnClickListener(new RecordDeleteClickListener(this, position));
        return convertView;
    }
}
