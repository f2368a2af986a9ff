/*
 * Feeds the more-apps screen from the fragment's apps list in one of two forms chosen by kind.
 * Kind 0 is a list of app icon cards, and any other kind is a full list that puts a header, a
 * placeholder and a footer around the app rows. getItemViewType gives the type for each position,
 * onCreateViewHolder picks the holder class from that type, and onBindViewHolder fills only app
 * holders, because section and placeholder holders set themselves up when created. Exceptions
 * while binding are caught and logged through EventLogger, so one failing entry does not stop the
 * binding.
 */
package moreapps.ui;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarenex.bebase.moreapps.App;
import com.quarenex.bebase.moreapps.MoreAppsFragment;

import app.control.EventLogger;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class MoreAppsAdapter extends Adapter {    public final int kind;
    public final MoreAppsFragment fragment;


    public MoreAppsAdapter(MoreAppsFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return this.fragment.apps.size();
            default:
                return this.fragment.apps.size() + 3;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.kind) {
            case 1:
                if (position == 0) {
                    return 3;
                } else if (position == 1) {
                    return 0;
                } else {
                    return position >= 2 && position <= this.fragment.apps.size() + 1 ? 1 : 2;
                }
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        MoreAppsFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                AppIconViewHolder iconHolder = (AppIconViewHolder) holder;
                App iconApp = (App) fragment.apps.get(position);

                try {
                    // The icon is decoded from the file LocalStore returns for this app, and any
                    // exception while loading it is logged and the card is left as it is.
                    View iconView = iconHolder.itemView.findViewById(2131362388);
                    Context iconContext = iconHolder.adapter.fragment.requireContext();
                    ImageView imageView = (ImageView) iconView;
                    imageView.setImageBitmap(BitmapFactory.decodeFile(LocalStore.getIconFile(iconContext, iconApp).getPath()));
                } catch (Exception e) {
                    EventLogger.log();
                }

                return;
            default:
                int viewType = holder.getItemViewType();
                if (viewType != 0) {
                    if (viewType != 1) {
                        // Header and footer rows were set up in SectionViewHolder's constructor,
                        // and placeholder rows (type 0) skip this whole block, so only type 1 rows
                        // are bound here.
                        if (viewType == 2 || viewType == 3) {
                            return;
                        }

                        throw new IllegalStateException("Unexpected value: " + this.getItemViewType(position));
                    }

                    if (holder instanceof AppItemViewHolder) {
                        // Subtracting 2 skips the header and placeholder rows, so position 2 maps
                        // to the first app.
                        App app = (App) fragment.apps.get(position - 2);
                        AppItemViewHolder itemHolder = (AppItemViewHolder) holder;
                        View itemView = itemHolder.itemView;
                        if (app != null) {
                            try {
                                TextView nameView = (TextView) itemView.findViewById(2131362092);
                                TextView subtitleView = (TextView) itemView.findViewById(2131362091);
                                ImageView iconView = (ImageView) itemView.findViewById(2131362050);
                                TextView openView = (TextView) itemView.findViewById(2131361981);
                                nameView.setText(app.getName());
                                Context context = itemHolder.adapter.fragment.requireContext();
                                ExecutorService executor = LocalStore.EXECUTOR;
                                // split takes a regex, so the dot is escaped. For package name
                                // a.b.notes the icon is read from the file named notes in the
                                // app's files directory.
                                String[] packageParts = app.getPackageName().split("\\.");
                                int lastIndex = packageParts.length - 1;
                                iconView.setImageBitmap(BitmapFactory.decodeFile((new File(context.getFilesDir(), packageParts[lastIndex])).getPath()));
                                subtitleView.setText(app.getSubtitle());
                                SpannableString openText = new SpannableString("Open");
                                UnderlineSpan underline = new UnderlineSpan();
                                int length = openText.length();
                                // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, and the span covers
                                // the whole word, so the label shows fully underlined.
                                openText.setSpan(underline, 0, length, 18);
                                openView.setText(openText);
                            } catch (Exception e) {
                                EventLogger.log();
                            }
                        }
                    }
                }

        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.kind) {
            case 0:
                MoreAppsFragment iconFragment = this.fragment;
                View view = LayoutInflater.from(iconFragment.requireContext())
                        .inflate(2131558430, parent, false);
                float density = TypedValue.applyDimension(1, 1.0F, iconFragment.getResources().getDisplayMetrics());
                // Each card is the parent width less 62 dp, with a height of 0.49 times that
                // width. With a 1080 px parent at density 3 the width is 1080 - 186 = 894 px and
                // the height 438 px.
                int width = parent.getWidth() - (int) (62.0F * density);
                view.setLayoutParams(new LayoutParams(width, (int) (0.49 * (double) width)));
                return new AppIconViewHolder(this, view);
            default:
                ViewHolder holder;
                MoreAppsFragment fragment = this.fragment;
                // Each view type gets its own layout. Types 2 and 3 both use SectionViewHolder,
                // with kind 0 for the footer and 1 for the header, and any other type throws.
                if (viewType == 1) {
                    holder = new AppItemViewHolder(
                            this, LayoutInflater.from(fragment.requireContext())
                                    .inflate(2131558431, parent, false)
                    );
                } else if (viewType == 2) {
                    holder = new SectionViewHolder(
                            this, LayoutInflater.from(fragment.requireContext())
                                    .inflate(2131558432, parent, false), 0
                    );
                } else if (viewType == 0) {
                    holder = new PlaceholderViewHolder(
                            LayoutInflater.from(fragment.requireContext())
                                    .inflate(2131558433, parent, false)
                    );
                } else {
                    if (viewType != 3) {
                        throw new IllegalArgumentException("Invalid viewType");
                    }

                    holder = new SectionViewHolder(
                            this, LayoutInflater.from(fragment.requireContext())
                                    .inflate(2131558502, parent, false), 1
                    );
                }

                return holder;
        }
    }
}
