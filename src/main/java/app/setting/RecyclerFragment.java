/*
 * Builds a list screen from fragment_recycler and exposes its RecyclerView through binding.
 */
package app.setting;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wmdz.qwys313m.R;

/** A screen showing a list. */
public class RecyclerFragment extends Fragment {
    public Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new binding replaces the old one each time the view is made, so keep no reference to
        // an earlier one.
        binding = new Binding(inflater.inflate(R.layout.fragment_recycler, container, false));
        return binding.root;
    }

    /** The views of fragment_recycler. */
    public static final class Binding {
        public final View root;
        public final RecyclerView recycler;

        Binding(View root) {
            this.root = root;
            // Null if fragment_recycler lacks the recycler id.
            this.recycler = root.findViewById(R.id.recycler);
        }
    }
}
