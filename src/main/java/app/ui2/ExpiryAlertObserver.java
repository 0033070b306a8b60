/*
 * Watches a remaining-time value for the dashboard. When the value drops below zero it shows an
 * alert from the confirmation layout with a warning icon, the account-expiry title and message and
 * a single OK button; touches outside do not close it. Pressing OK closes the dialog and then runs
 * an ExpiryDismissAction for the activity, and zero or positive values do nothing. Each required
 * child view is looked up by hand, and the first one missing aborts with an exception naming its
 * resource.
 */
package app.ui2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import androidx.viewbinding.ViewBindings;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.hulkxtream.R;
import androidx.core.content.ContextCompat;
import app.databinding.ButtonBarBinding;
import app.ui.ButtonFocusListener;
import app.ui.DialogUtils;
import app.views.ViewUtils;

public final class ExpiryAlertObserver implements Observer {
    public final DashboardActivity activity;

    public ExpiryAlertObserver(final DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object o) {
        // Unboxing a null value here throws a NullPointerException; zero and positive counts show
        // nothing.
        final Long remaining = (Long) o;
        final int defaultValue = DashboardActivity.DEFAULT_VALUE;
        final DashboardActivity activity = this.activity;
        if (remaining < 0L) {
            final String title = activity.getString(R.string.account_expire);
            final String message = activity.getString(R.string.account_expire_message);
            final ExpiryDismissAction action = new ExpiryDismissAction(activity);
            final View view = LayoutInflater.from(activity).inflate(R.layout.delete_conformation_alert, null, false);
            // Tracks which required view to report; it starts as the button bar, so a missing bar
            // is reported without further checks.
            int missingId = R.id.includeButton;
            final View buttonView = ViewBindings.findChildViewById(view, R.id.includeButton);
            // The lookups run in a fixed order: button bar, title image, image background,
            // description, title. Each failure records that view's id and drops to the throw
            // below.
            if (buttonView != null) {
                final ButtonBarBinding buttonBar = ButtonBarBinding.bind(buttonView);
                final ImageView titleImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_title_image);
                if (titleImage != null) {
                    final RelativeLayout root = (RelativeLayout) view;
                    final View imageBackground = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.topImageBackground);
                    if (imageBackground != null) {
                        final TextView descriptionView = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescription);
                        if (descriptionView != null) {
                            final TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                            if (titleView != null) {
                                final Dialog dialog = DialogUtils.createDialog(activity, root);
                                dialog.setCanceledOnTouchOutside(false);
                                titleImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_warning));
                                // Tints the existing background of the image holder white behind
                                // the warning icon.
                                imageBackground.getBackground().setTint(ContextCompat.getColor(activity, R.color.colorWhite));
                                // Text is set only when non-empty, so an empty string resource
                                // leaves the layout's own text in place.
                                if ((message != null && message.length() != 0 ? 0 : 1) == 0) {
                                    descriptionView.setText(message);
                                }
                                if ((title != null && title.length() != 0 ? 0 : 1) == 0) {
                                    titleView.setText(title);
                                }
                                // The negative button is hidden so that the alert offers OK alone.
                                ViewUtils.hide((Button) buttonBar.negativeButton, true);
                                final Button okButton = (Button) buttonBar.positiveButton;
                                okButton.setText(activity.getString(R.string.ok));
                                okButton.setOnFocusChangeListener(new ButtonFocusListener(okButton, activity, false));
                                // Dismissal happens before the action runs.
                                okButton.setOnClickListener(v -> {
                                    dialog.dismiss();
                                    action.run();
                                });
                                final Window window = dialog.getWindow();
                                if (window != null) {
                                    // A background of color 0 is fully transparent, so only the
                                    // inflated layout is visible.
                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                }
                                dialog.show();
                                return;
                            }
                            missingId = R.id.tvTitle;
                        } else {
                            missingId = R.id.tvDescription;
                        }
                    } else {
                        missingId = R.id.topImageBackground;
                    }
                } else {
                    missingId = R.id.iv_title_image;
                }
            }
            // Reports the full resource name of the first missing view, qualified by its package
            // and type.
            final String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
