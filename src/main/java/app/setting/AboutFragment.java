/*
 * Builds the about screen from fragment_about and keeps its views in a binding.
 */
package app.setting;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wmdz.qwys313m.R;

/** The about screen. */
public class AboutFragment extends Fragment {
    public Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = new Binding(inflater.inflate(R.layout.fragment_about, container, false));
        return binding.root;
    }

    /** The views of fragment_about. */
    public static final class Binding {
        public final View root;
        public final TextView abi;

        Binding(View root) {
            this.root = root;
            // findViewById returns null if the layout lacks this id.
            this.abi = root.findViewById(R.id.abi);
        }
    }
}
