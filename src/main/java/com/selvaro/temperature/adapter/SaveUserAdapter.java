/*
 * Backs the save dialog's single-choice list of names: each row shows a name, and the row at
 * selectedPosition gets the selected background and a visible check icon. Tapping a name calls
 * setSelectedPosition, whose notifyDataSetChanged redraws every row so the previous choice loses
 * its highlight. getSelectedName then reports the chosen name for SaveUserDialog to return.
 */
package com.selvaro.temperature.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvaro.temperature.R;
import com.selvaro.temperature.database.RecordManager;

import java.util.ArrayList;

public class SaveUserAdapter extends BaseAdapter {

    private ArrayList<String> names;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first row is drawn as selected before any tap; reloading or replacing
     * names leaves the index unchanged.
     */
    private int selectedPosition;
    private Activity activity;
    public SaveUserAdapter(Activity activity) {
        this.activity = activity;
        names = new ArrayList<String>();
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void reloadNames() {
        // Only rows with measure time 0, the name entries, come back from RecordManager.
        names = RecordManager.getInstance(activity).getNames();
        this.notifyDataSetChanged();
    }

    public void clearNames() {
        names = new ArrayList<String>();
        this.notifyDataSetChanged();
    }

    public void setNames(ArrayList<String> names) {
        // Stores the caller's list reference, not a copy.
        this.names = names;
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
        // With an empty list the default index 0 fails the range check, so the caller gets an
        // empty string.
        if (selectedPosition >= 0 && selectedPosition < getCount()) {
            return getName(selectedPosition);
        }
        return "";
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    public class SaveViewHolder {
        public TextView nameText;
        public ImageView checkIcon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SaveViewHolder holder;
        // A fresh row inflates the layout and caches its views in a holder; a recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            holder = new SaveViewHolder();
            convertView = inflater.inflate(R.layout.save_user_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.save_user_name);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.save_user_seleted);
            convertView.setTag(holder);
        } else{
            holder = (SaveViewHolder) convertView.getTag();
        }

        // Both branches set background and visibility, since a recycled row may still carry the
        // other state from its previous position.
        if (selectedPosition != position) {
            holder.nameText.setBackgroundResource(R.drawable.body_save_user_item_unseleted);
            holder.checkIcon.setVisibility(View.GONE);
        } else {
            holder.nameText.setBackgroundResource(R.drawable.body_save_user_item_seleted);
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        holder.nameText.setText(getName(position));
        // The listener captures the final position parameter, so a tap selects the row this bind
        // was for.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(position);
            }
        });
        return convertView;
    }
}
