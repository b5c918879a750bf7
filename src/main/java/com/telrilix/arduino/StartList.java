/*
 * Lists the entries of an asset folder named by the folder_name argument. Tapping an entry pushes
 * another StartList for folders or a ShowData for files, through Common.addFragment, with the path
 * extended by the entry name. The fragment assumes its host is HomePage: at the root folder it
 * reinstalls the drawer toggle, and deeper down it replaces the toolbar button with a back arrow
 * that pops the back stack.
 */
package com.telrilix.arduino;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draberex.adapters.ListAdapter;
import com.draberex.commons.Common;
import com.common.inapp_purchase.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class StartList extends Fragment {

    Common common;
    String folder_array[] = null;
    String selected_folder = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No view is returned when the folder is missing, unreadable or empty. A fragment restored
        // from saved state keeps its arguments and builds its list again.
        if (getArguments() != null) {

            common = new Common(getActivity());

            Bundle args = getArguments();

            String selectedFolder = args.getString("folder_name");

            if (selectedFolder != null) {
                selected_folder = selectedFolder;

                Logger.logInfo("Folder", "Selected :" + selected_folder);

                final HomePage home = (HomePage) getActivity();
                // A folder name equal to the parent folder name marks the root list. Any other
                // name is a subfolder.
                if (!selected_folder.equalsIgnoreCase(common.getParentFolderName())) {
                    home.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
                    home.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            home.getSupportFragmentManager().popBackStack();
                        }
                    });
                } else {
                    // setUpDrawer builds a fresh toggle, which takes the toolbar button back from
                    // the back arrow.
                    home.mDrawerToggle.syncState();
                    home.setUpDrawer();
                }

                common.setPageTitle(selected_folder);

                try {
                    // Lists the names directly inside the folder. On an IOException, folder_array
                    // keeps its earlier value, which is null on a new fragment.
                    folder_array = getActivity().getAssets().list(selected_folder);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                boolean isList = true;

                if (folder_array != null && folder_array.length > 0) {
                    ArrayList<String> list_data = new ArrayList<>();
                    for (String file : folder_array) {
                        // Entries are shown without the extension, matched as plain text.
                        list_data.add(file.replace(getString(R.string.file_extension), ""));
                    }

                    ListView lView = new ListView(getActivity());

                    ArrayAdapter<String> adapter = new ListAdapter(getActivity(), list_data, isList);
                    lView.setAdapter(adapter);

                    lView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int position, long arg3) {

                            Bundle args = new Bundle();
                            // list_data was built in the same order as folder_array, so position
                            // indexes both. The path is joined with File.separator, which ShowData
                            // splits on to count folder levels.
                            args.putString("folder_name", selected_folder + File.separator +
                                    folder_array[position]);

                            // Entries without the file extension are folders
                            Fragment fragment;

                            // The type is decided from the raw name in folder_array, not from the
                            // shown text.
                            if (!folder_array[position].endsWith(getString(R.string.file_extension))) {
                                fragment = new StartList();
                            } else {
                                fragment = new ShowData();
                            }

                            Common.addFragment(getActivity(), fragment, args);
                        }
                    });

                    return lView;

                }

            }

        }
        return null;
    }


}
