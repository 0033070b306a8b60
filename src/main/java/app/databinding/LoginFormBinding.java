/*
 * Two-way data binding for a login form with name and three text fields, tied to the userModel of
 * a LogViewModel. The constructor maps every view into a slot array through an id table and passes
 * the slots to the superclass. It then creates one listener per field that writes typed text back
 * into the user model, and schedules a first rebind. executeBindings pushes model values into the
 * fields and installs the listeners according to dirty bits set by the constructor and by
 * setViewModel. This form passes its three TextInputLayout slots to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velbevel.devplayer.models.MultiUserDBModel;
import com.velbevel.devplayer.viewmodels.LogViewModel;
import com.velbevel.hulkxtream.R;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding extends MultiUserEditBinding {

    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 6 have no entry here, and the
     * constructor treats them as the scroll view, the two containers and the four edit fields.
     */
    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * One inverse listener per edit field, each copying that field's current text into the
     * matching userModel property.
     */
    public final InverseBindingListener mnameEditandroidTextAttrChanged;
    public final InverseBindingListener mp1EditandroidTextAttrChanged;
    public final InverseBindingListener mp2EditandroidTextAttrChanged;
    public final InverseBindingListener mp3EditandroidTextAttrChanged;
    /**
     * Bit value 1 marks a changed view model and bit value 2 marks the first pass, which installs
     * the text watchers. Reads and writes are synchronized on this.
     */
    public long dirtyFlags;

    public LoginFormBinding(@NonNull View root) {
        // bindViews runs before the private constructor, so the superclass receives views that are
        // already located.
        this(root, bindViews(root));
    }

    private LoginFormBinding(@NonNull View root, @NonNull Object[] bindings) {
        // The slot order comes from sViewsWithIds; for example, etDNSText maps to 19 and is passed
        // as the TextView argument. The included layouts in slots 7 and 8 are wrapped in their own
        // bindings only when mapping found them; otherwise null is passed.
        super(root,
                (Button) bindings[21],
                (Button) bindings[11],
                (Button) bindings[20],
                (TextView) bindings[19],
                (EditText) bindings[3],
                (EditText) bindings[4],
                (EditText) bindings[5],
                (EditText) bindings[6],
                null != bindings[8] ? ButtonBarBinding.bind((View) bindings[8]) : null,
                null != bindings[7] ? IncludeWarningBinding.bind((View) bindings[7]) : null,
                (TextInputLayout) bindings[12],
                (TextInputLayout) bindings[13],
                (TextInputLayout) bindings[17],
                (ImageView) bindings[10],
                (ImageView) bindings[16],
                (View) bindings[14],
                (LinearLayout) bindings[18],
                null
        );
        this.mnameEditandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Inverse of viewModel.userModel.name
                String textValue = TextViewBindingAdapter.getTextString(nameEdit);
                // While no view model or no user model is set, the listener drops the text, so
                // typing before setViewModel is not stored.
                LogViewModel viewModel = LoginFormBinding.this.mViewModel;
                if ((viewModel != null)) {
                    MultiUserDBModel userModel = viewModel.userModel;
                    if (null != userModel) {
                        userModel.setName(textValue);
                    }
                }
            }
        };
        this.mp1EditandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Inverse of viewModel.userModel.p1
                String textValue = TextViewBindingAdapter.getTextString(p1Edit);
                LogViewModel viewModel = LoginFormBinding.this.mViewModel;
                if ((viewModel != null)) {
                    MultiUserDBModel userModel = viewModel.userModel;
                    if (null != userModel) {
                        userModel.setP1(textValue);
                    }
                }
            }
        };
        this.mp2EditandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Inverse of viewModel.userModel.p2
                String textValue = TextViewBindingAdapter.getTextString(p2Edit);
                LogViewModel viewModel = LoginFormBinding.this.mViewModel;
                if ((viewModel != null)) {
                    MultiUserDBModel userModel = viewModel.userModel;
                    if (null != userModel) {
                        userModel.setP2(textValue);
                    }
                }
            }
        };
        this.mp3EditandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Inverse of viewModel.userModel.p3
                String textValue = TextViewBindingAdapter.getTextString(p3Edit);
                LogViewModel viewModel = LoginFormBinding.this.mViewModel;
                if ((viewModel != null)) {
                    MultiUserDBModel userModel = viewModel.userModel;
                    if (null != userModel) {
                        userModel.setP3(textValue);
                    }
                }
            }
        };
        // Every bit is set while the views are prepared; the assignment below then narrows it to
        // bit value 2 before the first rebind.
        this.dirtyFlags = 0xffffffffffffffffL;

        ((ScrollView) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        nameEdit.setTag(null);
        p1Edit.setTag(null);
        p2Edit.setTag(null);
        p3Edit.setTag(null);

        // Tagging the root with this binding lets code holding the root view get back to its
        // binding.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // With only bit value 2 pending, the first executeBindings installs the watchers.
            // Because 2 & 3 is nonzero, it also writes the user model text, which is null if no
            // view model has been set yet.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @NonNull
    private static Object[] bindViews(@NonNull View root) {
        // 22 slots, one past the highest index (21) in sViewsWithIds.
        final Object[] bindings = new Object[22];
        ViewDataBinding.mapBindings(root, bindings, sViewsWithIds, true);
        return bindings;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a change that arrives
            // while bindings run sets a bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        @Nullable final LogViewModel viewModel = this.mViewModel;
        @Nullable MultiUserDBModel userModel = null;
        @Nullable String userModelP3 = null;
        @Nullable String userModelName = null;
        @Nullable String userModelP2 = null;
        @Nullable String userModelP1 = null;

        // Mask 3 covers both bits, so the model is read on the first pass and after every
        // setViewModel; for example, flags 1 give 1 & 3 = 1 and the fields are refreshed.
        final long dirtyFlags0 = dirtyFlags & 3;
        if (0L != dirtyFlags0) {
            if ((null != viewModel)) {
                userModel = viewModel.userModel; // read viewModel.userModel
            }
            // With no view model or no user model, all four values stay null and each field is
            // given null text.
            if (null != (userModel)) {
                userModelName = userModel.getName(); // read viewModel.userModel.name
                userModelP3 = userModel.getP3(); // read viewModel.userModel.p3
                userModelP2 = userModel.getP2(); // read viewModel.userModel.p2
                userModelP1 = userModel.getP1(); // read viewModel.userModel.p1
            }
        }
        if ((dirtyFlags & 3) != 0L) {
            TextViewBindingAdapter.setText(nameEdit, userModelName);
            TextViewBindingAdapter.setText(p1Edit, userModelP1);
            TextViewBindingAdapter.setText(p2Edit, userModelP2);
            TextViewBindingAdapter.setText(p3Edit, userModelP3);
        }

        // Only bit value 2 installs the watchers: after setViewModel alone, flags 1 give 1 & 2 =
        // 0, so the watchers already in place are kept.
        final long dirtyFlags1 = dirtyFlags & 2;
        if (0L != dirtyFlags1) {
            TextViewBindingAdapter.setTextWatcher(nameEdit, null, null, null, this.mnameEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(p1Edit, null, null, null, this.mp1EditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(p2Edit, null, null, null, this.mp2EditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(p3Edit, null, null, null, this.mp3EditandroidTextAttrChanged);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including between setViewModel and the next
            // executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void setViewModel(@Nullable LogViewModel viewModel) {
        // The field is assigned before the dirty bit is set, so the rebind requested below reads
        // the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // notifyChange alerts observers of this binding, then requestRebind schedules
        // executeBindings to refresh the four fields.
        notifyChange();
        requestRebind();
    }

    static {
        // Every index put here must stay below the array size of 22 set in bindViews.
        sViewsWithIds.put(R.id.includeContentWarring, 7);
        sViewsWithIds.put(R.id.includeButton, 8);
        sViewsWithIds.put(R.id.ivImage, 9);
        sViewsWithIds.put(R.id.ivAppLogo, 10);
        sViewsWithIds.put(R.id.buttonRefreshDNS, 11);
        sViewsWithIds.put(R.id.inputLayoutName, 12);
        sViewsWithIds.put(R.id.inputLayoutP1, 13);
        sViewsWithIds.put(R.id.layoutP2, 14);
        sViewsWithIds.put(R.id.inputLayoutP2, 15);
        sViewsWithIds.put(R.id.ivEyes, 16);
        sViewsWithIds.put(R.id.inputLayoutP3, 17);
        sViewsWithIds.put(R.id.ll_dns_option, 18);
        sViewsWithIds.put(R.id.etDNSText, 19);
        sViewsWithIds.put(R.id.buttonVpn, 20);
        sViewsWithIds.put(R.id.buttonActivationCode, 21);
    }
}
