/*
 * Binds each ApplicationInfo of the given list to a row. The label and icon are read through the
 * PackageManager at each bind rather than stored. The click is a MultiActionClickListener of kind
 * 2 that holds this adapter and the row's ApplicationInfo.
 */
package app.categories;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.hulkxtream.R;

import java.util.List;

import app.ui2.MultiActionClickListener;

/**
 * Lists installed apps (name, package and icon); a tap hands the app's label and package name to
 * the listener.
 */
public final class InstalledAppsAdapter extends RecyclerView.Adapter<InstalledAppsAdapter.AppViewHolder> {

    /** Told which app was picked. */
    public interface AppSelectedListener {
        void onAppSelected(String label, String packageName);
    }

    public final PackageManager packageManager;
    public final AppSelectedListener listener;
    private final List<ApplicationInfo> apps;

    public InstalledAppsAdapter(Context context, List<ApplicationInfo> apps, AppSelectedListener listener) {
        // Fetched once from the context and reused for every bind.
        this.packageManager = context.getPackageManager();
        this.apps = apps;
        this.listener = listener;
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView packageView;
        final ImageView iconView;

        AppViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_appname);
            packageView = itemView.findViewById(R.id.tv_packagename);
            iconView = itemView.findViewById(R.id.ivAppLogo);
        }
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_externalplayer_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        ApplicationInfo info = apps.get(position);
        // loadLabel falls back to the package name when the app has no label, so an unlabelled app
        // shows its package name in both text views.
        holder.nameView.setText(info.loadLabel(packageManager));
        holder.packageView.setText(info.packageName);
        // loadIcon gives the system's default icon when the app has none. It loads the drawable on
        // the calling thread each time the row is bound.
        holder.iconView.setImageDrawable(info.loadIcon(packageManager));
        // A new listener is made on each bind, so a recycled row carries the ApplicationInfo of
        // its current position, not an earlier one.
        holder.itemView.setOnClickListener(new MultiActionClickListener(2, this, info));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
