package app.ui.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.heartofindustry.R;

/**
 * A tab whose content is not built yet: shows the icon and title given in its arguments.
 */
public class PlaceholderFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_placeholder, container, false);
        Bundle args = getArguments();
        // Without arguments, the layout's default texts stay. A missing key sets null, which shows
        // as empty text.
        if (args != null) {
            ((TextView) view.findViewById(R.id.tv_placeholder_icon)).setText(args.getString("icon"));
            ((TextView) view.findViewById(R.id.tv_placeholder_title)).setText(args.getString("title"));
        }
        return view;
    }
}
