/*
 * Inflates fragment_setting and holds its views in a binding for code that updates them later.
 */
package app.setting;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wmdz.qwys313m.R;

/** The settings screen; binding.cache shows the cache size. */
public class SettingFragment extends Fragment {
    /**
     * Null until onCreateView runs, so code that writes to the views must wait for it.
     */
    public Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent is passed only for layout parameters; the fragment manager attaches the view.
        this.binding = new Binding(inflater.inflate(R.layout.fragment_setting, container, false));
        return this.binding.root;
    }

    /** Views of fragment_setting. */
    public static final class Binding {
        public final View root;
        public final TextView cache;

        Binding(View root) {
            this.root = root;
            this.cache = root.findViewById(R.id.cache);
        }
    }
}
