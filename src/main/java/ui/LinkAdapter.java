package ui;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarenex.bebase.R;

import androidx.fragment.app.Fragment;

/**
 * Adapter für die Link-Liste der Credits; jeder Eintrag öffnet seine URL.
 *
 */
public final class LinkAdapter extends BaseAdapter {
    public final CreditsFragment fragment;

    public LinkAdapter(CreditsFragment creditsFragment) {
        this.fragment = creditsFragment;
    }

    @Override
    public final int getCount() {
        // credits must be set in onCreate before the list queries the adapter.
        return fragment.credits.length;
    }

    @Override
    public final Object getItem(int i) {
        return fragment.credits[i];
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public final View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            Fragment host = fragment;
            LayoutInflater inflater = host.getLayoutInflater();
            // The inflater is created once and cached on the host fragment.
            // Recycled views are reused. The root of the row layout must be a TextView, because it
            // is cast below.
            view = inflater.inflate(R.layout.list_item, viewGroup, false);
        }

        TextView textView = (TextView) view;
        CreditLink link = (CreditLink) getItem(i);
        SpannableString content = new SpannableString(link.name);
        // The underline covers the whole name. An empty name gets a zero-length span.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        textView.setText(content);

        // The listener is replaced on every bind, so a recycled row opens its current link.
        textView.setOnClickListener(new ButtonClickListener(this, 0, link));

        return view;

    }

}
