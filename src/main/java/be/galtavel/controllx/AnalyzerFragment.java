/*
 * Inflates the analyzer screen and hands a press of its continue button to the hosting activity
 * through OnContinueListener.
 */
package be.galtavel.controllx;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AnalyzerFragment extends Fragment {

    public interface OnContinueListener {
        void onContinue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_analyzer, container, false);
        // The host is cast only at click time, so a host lacking OnContinueListener fails with
        // ClassCastException on the press.
        rootView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnContinueListener) getActivity()).onContinue();
            }
        });
        return rootView;
    }
}
