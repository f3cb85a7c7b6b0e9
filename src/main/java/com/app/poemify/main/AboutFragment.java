package com.app.poemify.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.poemify.BuildConfig;
import com.app.poemify.R;

/**
 * About screen, opened from the side menu: the app's name, logo and version.
 */
public class AboutFragment extends Fragment {

    public static final int ID = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about_fragment, container, false);
        MainActivity activity = (MainActivity) getActivity();

        // Same form as the version label of AccountFragment: name, then code.
        String version = "Version " + BuildConfig.VERSION_NAME + "." + BuildConfig.VERSION_CODE;
        ((TextView) view.findViewById(R.id.versionTxt)).setText(version);

        view.findViewById(R.id.backBtn).setOnClickListener(v -> activity.onBackPressed());
        return view;
    }

    public static void go(MainActivity activity) {
        activity.showFragment(ID, 1);
    }
}
