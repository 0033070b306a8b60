/*
 * Holds the views of two different layouts in one class and tells them apart with bindingType. The
 * static inflate builds the sort dialog layout, checks that its include and every sort radio
 * button and the group exist, and calls the dialog constructor. The second constructor stores a
 * pager layout's views in the same fields. Because both layouts share fields, several are typed
 * only as Object, View or ViewGroup, and callers must check bindingType before casting a field
 * back to a concrete type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.velbevel.hulkxtream.R;

import androidx.viewbinding.ViewBinding;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import androidx.viewbinding.ViewBindings;

// The fields are shared by two layouts: bindingType 1 is the sort dialog, 0 is the pager layout.
public final class SortDialogBinding  implements ViewBinding {
  /**
   * Final and fixed at construction; it is the only record of which constructor filled the fields.
   */
  public final int bindingType;

  public final RelativeLayout rootView;

    /**
     * Holds a ButtonBarBinding for the dialog but a RelativeLayout for the pager layout, hence the
     * Object type.
     */
    public final Object includeButtons;

    public final RelativeLayout container;

    public final View rbAtoZ;

    public final Object rbChannelAsc;

    public final View rbChannelDesc;

    public final View rbDefault;

    /**
     * The only field typed TextView. In the dialog it holds a RadioButton, which is a TextView; in
     * the pager layout it holds a plain TextView.
     */
    public final TextView rbTopAdded;

    public final View rbZtoA;

    /**
     * Holds the RadioGroup for the dialog and the ViewPager for the pager layout. For example,
     * casting it to ViewPager is valid only when bindingType is 0.
     */
    public final ViewGroup rgSort;

    public SortDialogBinding(RelativeLayout rootView, ButtonBarBinding includeButtons,
        RelativeLayout container, RadioButton rbAtoZ, RadioButton rbChannelAsc,
        RadioButton rbChannelDesc, RadioButton rbDefault, RadioButton rbTopAdded,
        RadioButton rbZtoA, RadioGroup rgSort) {
      this.bindingType = 1;
      this.rootView = rootView;
      this.includeButtons = includeButtons;
      this.container = container;
      this.rbAtoZ = rbAtoZ;
      this.rbChannelAsc = rbChannelAsc;
      this.rbChannelDesc = rbChannelDesc;
      this.rbDefault = rbDefault;
      this.rbTopAdded = rbTopAdded;
      this.rbZtoA = rbZtoA;
      this.rgSort = rgSort;
    }

    @Override
    public @NonNull View getRoot() {
      // Both layouts keep their root in rootView, so every bindingType falls to the default
      // branch.
      switch (bindingType) {
        default:
          return rootView;
      }
    }

    public static @NonNull SortDialogBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflated with no parent and without attaching, so the returned root is free for the caller
      // to place.
      View rootView = inflater.inflate(R.layout.sort_alert_box, null, false);
      int id;
      // Unlike the checks below, includeButtons is tested with a positive if. When it is missing,
      // control skips the whole body and records its id on the way out of the block.
      missingId: {
        View includeButtons;
        includeButtons = ViewBindings.findChildViewById(rootView, R.id.includeButtons);
        if (includeButtons != null) {
          ButtonBarBinding binding_includeButtons = ButtonBarBinding.bind(includeButtons);
          // The root itself serves as the container and is also passed as rootView, so both fields
          // point at the same RelativeLayout. The cast throws if the layout's root is another
          // type.
          RelativeLayout container = (RelativeLayout) rootView;
          id = R.id.rbAtoZ;
          RadioButton rbAtoZ = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rbAtoZ);
          if (rbAtoZ == null) {
            break missingId;
          }
          id = R.id.rbChannelAsc;
          RadioButton rbChannelAsc = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rbChannelAsc);
          if (rbChannelAsc == null) {
            break missingId;
          }
          id = R.id.rbChannelDesc;
          RadioButton rbChannelDesc = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rbChannelDesc);
          if (rbChannelDesc == null) {
            break missingId;
          }
          id = R.id.rbDefault;
          RadioButton rbDefault = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rbDefault);
          if (rbDefault == null) {
            break missingId;
          }
          id = R.id.rbTopAdded;
          RadioButton rbTopAdded = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rbTopAdded);
          if (rbTopAdded == null) {
            break missingId;
          }
          id = R.id.rbZtoA;
          RadioButton rbZtoA = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rbZtoA);
          if (rbZtoA == null) {
            break missingId;
          }
          id = R.id.rgRadioGroup;
          RadioGroup rgSort = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.rgRadioGroup);
          if (rgSort == null) {
            break missingId;
          }

          return new SortDialogBinding(container, binding_includeButtons, container,
              rbAtoZ, rbChannelAsc, rbChannelDesc, rbDefault, rbTopAdded, rbZtoA, rgSort);
        }
        // Reached only when includeButtons was null. Its id is recorded here because it was not
        // set before that lookup.
        id = R.id.includeButtons;
      }
      // Every failed check ends here with the recorded id, which is turned back into its resource
      // name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public SortDialogBinding(RelativeLayout rootView, PagerIncludeBinding pagerInclude,
        ScrollingPagerIndicator pageIndicator, ImageView imageView, RelativeLayout layout1,
        RelativeLayout layout2, RelativeLayout layout3, TextView textView,
        ProgressBar progressBar, ViewPager viewPager) {
      this.bindingType = 0;
      this.rootView = rootView;
      // Pager views are stored crosswise in the dialog-named fields. rbChannelAsc gets the pager
      // include binding, rbChannelDesc the page indicator and rbDefault the image. container,
      // includeButtons and rbAtoZ get the three layouts, rbTopAdded the text, rbZtoA the progress
      // bar and rgSort the ViewPager.
      this.rbChannelAsc = pagerInclude;
      this.rbChannelDesc = pageIndicator;
      this.rbDefault = imageView;
      this.container = layout1;
      this.includeButtons = layout2;
      this.rbAtoZ = layout3;
      this.rbTopAdded = textView;
      this.rbZtoA = progressBar;
      this.rgSort = viewPager;
    }
}
