/*
 * Shows tips on a screen, starting its repeating task with the view and stopping it with the view.
 */
package app.setting;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fongmi.android.tv.App;
import com.wmdz.qwys313m.R;

import java.util.ArrayList;
import java.util.List;

import app.task.TaskRunnable;

/** A screen that shows a random tip, changing every 10 seconds while its view exists. */
public class TipFragment extends Fragment {
    public final List<String> tips = new ArrayList<>();
    /**
     * The same instance must be both posted and removed, so it is made once per fragment.
     */
    public final Runnable tipTask = new TaskRunnable(this, 20);
    public Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(inflater.inflate(R.layout.fragment_tip, container, false));
        App.post(tipTask);
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the callback stops further tips once the views are gone; a later onCreateView
        // posts it again.
        App.removeCallbacks(tipTask);
    }

    /** The views of fragment_tip. */
    public static final class Binding {
        public final View root;
        public final TextView tip;

        Binding(View root) {
            this.root = root;
            this.tip = root.findViewById(R.id.tip);
        }
    }
}
