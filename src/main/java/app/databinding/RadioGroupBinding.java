/*
 * Holds a radio group, a nested header binding and two relative option layouts under a given root,
 * which getRoot returns. All views come in through the constructor, since there is no lookup
 * method.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RadioGroupBinding implements ViewBinding {

    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final AddHeaderBinding headerBinding;
    @NonNull
    public final RelativeLayout optionOne;
    @NonNull
    public final RelativeLayout optionTwo;
    @NonNull
    public final View root;

    /**
     * The root comes first and the other views follow in field order; each is stored unchanged.
     */
    public RadioGroupBinding(@NonNull View root,
                             @NonNull AddHeaderBinding headerBinding,
                             @NonNull RadioGroup radioGroup,
                             @NonNull RelativeLayout optionOne,
                             @NonNull RelativeLayout optionTwo) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.radioGroup = radioGroup;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
