/*
 * Screen that lists credit links. onCreate pairs the link_names and link_values string arrays by
 * index into CreditLink objects. onViewCreated gives these to a LinkAdapter on the list and wires
 * the close button through a ClickDispatcher.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.dialog.ClickDispatcher;

import com.quarenex.bebase.R;

import androidx.fragment.app.Fragment;

public class CreditsFragment extends Fragment {
    public CreditLink[] credits;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] names = getResources().getStringArray(R.array.link_names);
        String[] urls = getResources().getStringArray(R.array.link_values);

        // Pairing by index needs arrays of equal length; on a mismatch, credits is not assigned
        // and no links are built.
        if (names.length != urls.length) {

            return;
        }

        int numLinks = names.length;
        credits = new CreditLink[numLinks];
        for (int i = 0; i < numLinks; i++) {
            credits[i] = new CreditLink(names[i], urls[i]);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.credits_content, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ListView listView = view.findViewById(R.id.list);

        listView.setAdapter(new LinkAdapter(this));

        view.findViewById(R.id.close).setOnClickListener(new ClickDispatcher(4, this));
    }



}
