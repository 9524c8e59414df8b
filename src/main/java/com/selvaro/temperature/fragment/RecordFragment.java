/*
 * Lists saved user names through RecordAdapter. Tapping a name opens that user's form, the back
 * button leaves the screen, and confirmDeleteUser asks for confirmation before
 * RecordDeleteCallback deletes.
 */
package com.selvaro.temperature.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.selvaro.base.TemperatureFragment;
import com.selvaro.reader.TemperatureParser;
import com.selvaro.temperature.R;
import com.selvaro.temperature.adapter.RecordAdapter;
import com.selvaro.temperature.dialog.DeleteUserDialog;

public class RecordFragment extends TemperatureFragment implements View.OnClickListener {

	private ImageView backButton;
	private ListView userListView;
	/**
	 * Package-private so the item click listener and the delete callback can read and update it.
	 */
	RecordAdapter adapter;

	@Override
	public String getTitle() {
		return RecordFragment.class.getSimpleName();
	}

	@Override
	public void onEvent(int arg0, Object arg1) {
	}
	
	@Override
	public boolean validateReader(TemperatureParser parser) {
		// Reader data is never accepted on this screen.
		return false;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.ui_body_record;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		backButton = (ImageView) findViewById(R.id.body_record_back);
		userListView = (ListView) findViewById(R.id.body_record_user_listview);
		backButton.setOnClickListener(this);
		adapter = new RecordAdapter(this);
		userListView.setAdapter(adapter);
		// Names are loaded after the adapter is attached to the list.
		adapter.reloadNames();
		userListView.setOnItemClickListener(new RecordItemClickListener(this));
	}

	public void confirmDeleteUser(String name) {
		// The callback gets this fragment so it can update adapter after the delete.
		DeleteUserDialog.newInstance(name, new RecordDeleteCallback(this))
				.show(getFragmentManager(), "deleteUser");
	}

	@Override
	public void onClick(View view) {
		if (view.getId()==R.id.body_record_back) {
			getActivity().onBackPressed();
		}
		
	}


}
