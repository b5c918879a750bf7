/*
 * Shows one asset file as styled HTML in a WebView. The asset path comes from the folder_name
 * argument set by StartList. setData wraps the file text in a page that links a stylesheet
 * relative to the asset root, so nesting depth must be counted from the path. In the free build it
 * sometimes shows HomePage's preloaded AdMob interstitial.
 */
package com.telrilix.arduino;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.draberex.commons.Common;

import java.io.File;
import java.util.Random;

public class ShowData extends Fragment {

    String selected_file = "";
    Common common;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        webview = new WebView(getActivity());
        webview.setPadding(2, 2, 2, 2);
        webview.setScrollBarSize(1);

        Bundle args = getArguments();
        // Expects arguments to be set, as StartList does when it pushes this fragment.
        String filename = args.getString("folder_name");
        if (filename != null) {
            selected_file = filename;
            common = new Common(getActivity());
            common.setPageTitle(selected_file);
            setData();

            Random generator = new Random();
            // nextInt(50) yields 0 to 49, and only 46 to 49 pass r > 45, which is 4 in 50. An ad
            // is also skipped when remove-ads is purchased or the app is paid.
            int r = generator.nextInt(50);

            if (!Common.ifRemoveAdsPurchased(getActivity()) && !Common.isPaidApp() && r > 45) {
                // Casts the host to HomePage and shows the interstitial only after its onAdLoaded
                // has fired.
                if (((HomePage) getActivity()).admobLoaded) {
                    ((HomePage) getActivity()).interstitial.show();
                }
            }
        }
        return webview;
    }

    WebView webview;


    void setData() {
        String htmlString = common.readFile(selected_file);

        // Relative path from the file's folder back to the asset root, for the stylesheet
        String[] dirLevels = selected_file.split(File.separator);
        // Example: "a/b/c.html" splits into 3 parts, giving prefix "../../" and link
        // "../../css/look.css".
        int numLevels = dirLevels.length;
        String prefix = "";

        for (int i = 0; i < numLevels - 1; i++) {
            prefix = prefix + "../";
        }

        String linkToCss = prefix + "css/look.css";

        htmlString = "<html><head><meta http-equiv='Content-Type' content='text/html; charset=iso-8859-1'>" +
                "<link rel='stylesheet' type='text/css' href='" + linkToCss + "'></head><body>" + htmlString + "<br /><br /></body></html>";

        webview.loadDataWithBaseURL("file:///android_asset/" + selected_file, htmlString, "text/html", "utf-8", null);
    }


}
