/*
 * Binds the user edit form to a LogViewModel in both directions. On construction it maps the
 * layout's views into a slot array, hands them to the base class and schedules a first rebind.
 * executeBindings then copies name, p1, p2 and p3 from viewModel.userModel into the four edits and
 * installs text watchers once. Each watcher fires an InverseBindingListener that writes the edited
 * text back into the same userModel field. The bits in mDirtyFlags, guarded by synchronized(this),
 * decide which of those steps a rebind pass performs, and setViewModel raises them for a new
 * model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.velbevel.devplayer.models.MultiUserDBModel;
import com.velbevel.devplayer.viewmodels.LogViewModel;
import com.velbevel.hulkxtream.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MultiUserEditBindingImpl  extends MultiUserEditBinding {

    /**
     * Maps each view id to its index in the array that mapBindings fills, covering slots 7 to 21.
     * The lower slots 0 to 6 are not listed here; the constructor reads them as the root scroll
     * view, a constraint layout, llRoot and the four edits.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeButton, 7);
        sViewsWithIds.put(R.id.includeContentWarring, 8);
        sViewsWithIds.put(R.id.ivAppLogo, 9);
        sViewsWithIds.put(R.id.ivImage, 10);
        sViewsWithIds.put(R.id.inputLayoutName, 11);
        sViewsWithIds.put(R.id.inputLayoutP1, 12);
        sViewsWithIds.put(R.id.layoutP2, 13);
        sViewsWithIds.put(R.id.inputLayoutP2, 14);
        sViewsWithIds.put(R.id.ivEyes, 15);
        sViewsWithIds.put(R.id.inputLayoutP3, 16);
        sViewsWithIds.put(R.id.ll_dns_option, 17);
        sViewsWithIds.put(R.id.etDNSText, 18);
        sViewsWithIds.put(R.id.buttonVpn, 19);
        sViewsWithIds.put(R.id.buttonActivationCode, 20);
        sViewsWithIds.put(R.id.buttonRefreshDNS, 21);
    }
    // Inverse bindings: copy the edited text back into viewModel.userModel
    public final InverseBindingListener nameEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameEdit);
            // viewModel.userModel
            MultiUserDBModel viewModelUserModel = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LogViewModel viewModel = mViewModel;



            // Text goes into viewModel.userModel only. When the view model or its userModel is
            // null the edit is dropped. No dirty flag is raised here, so typing does not start a
            // rebind that would push the text back into the edit.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserModel = viewModel.userModel;

                if (viewModelUserModel != null) {
                    viewModelUserModel.setName(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern as the name listener, feeding p1Edit's text into setP1.
     */
    public final InverseBindingListener p1EditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(p1Edit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LogViewModel viewModel = mViewModel;
            // viewModel.userModel
            MultiUserDBModel viewModelUserModel = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserModel = viewModel.userModel;

                if (viewModelUserModel != null) {
                    viewModelUserModel.setP1(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern, feeding p2Edit's text into setP2.
     */
    public final InverseBindingListener p2EditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(p2Edit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LogViewModel viewModel = mViewModel;
            // viewModel.userModel
            MultiUserDBModel viewModelUserModel = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserModel = viewModel.userModel;

                if (viewModelUserModel != null) {
                    viewModelUserModel.setP2(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern, feeding p3Edit's text into setP3.
     */
    public final InverseBindingListener p3EditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(p3Edit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LogViewModel viewModel = mViewModel;
            // viewModel.userModel
            MultiUserDBModel viewModelUserModel = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserModel = viewModel.userModel;

                if (viewModelUserModel != null) {
                    viewModelUserModel.setP3(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * Maps the views first, then delegates so the private constructor can cast the filled slots.
     */
    public MultiUserEditBindingImpl(@NonNull View root) {
        this(root, bindViews(root));
    }

    // Fills the slot array with the layout's views, indexed as in sViewsWithIds
    private static Object[] bindViews(View root) {
        // 22 slots: one more than the highest index, 21, used in sViewsWithIds.
        Object[] bindings = new Object[22];
        ViewDataBinding.mapBindings(root, bindings, sViewsWithIds, true);
        return bindings;
    }

    /**
     * Each cast must match the view type at that slot in the layout. For example, slot 20 becomes
     * buttonActivationCode and slot 2 becomes llRoot. Slots 7 and 8 are wrapped in their include
     * bindings only when present, which is why those two fields can be null.
     */
    private MultiUserEditBindingImpl(View root, Object[] bindings) {
        super(root
            , (Button) bindings[20]
            , (Button) bindings[21]
            , (Button) bindings[19]
            , (TextView) bindings[18]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (bindings[7] != null) ? ButtonBarBinding.bind((View) bindings[7]) : null
            , (bindings[8] != null) ? IncludeWarningBinding.bind((View) bindings[8]) : null
            , (TextInputLayout) bindings[11]
            , (TextInputLayout) bindings[12]
            , (TextInputLayout) bindings[16]
            , (ImageView) bindings[9]
            , (ImageView) bindings[15]
            , (View) bindings[13]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[2]
            );
        TextInputLayout inputLayoutP2 = (TextInputLayout) bindings[14];
        ImageView ivImage = (ImageView) bindings[10];
        // These views get their plain tag cleared. The root instead gets this binding stored under
        // R.id.dataBinding just below.
        this.nameEdit.setTag(null);
        this.p1Edit.setTag(null);
        this.p2Edit.setTag(null);
        this.p3Edit.setTag(null);
        this.llRoot.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Stores this binding on the root view under the dataBinding key, so the binding can be
        // found again from the view.
        root.setTag(R.id.dataBinding, this);
        // Starts with only flag 0x2 set, so the first pass both fills the edits (0x2 falls inside
        // the 0x3 mask) and installs the text watchers.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setViewModel that runs during this pass
        // raises a fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 means either a new view model or the first pass. After construction the flags
        // are 0x2, and 0x2 & 0x3 is nonzero, so the edits are filled. After setViewModel alone the
        // flags are 0x1, which passes this test but not the 0x2 test below.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel
                LogViewModel viewModel = mViewModel;
                // read viewModel.userModel.name
                java.lang.String viewModelUserModelName = null;
                // read viewModel.userModel
                MultiUserDBModel viewModelUserModel = null;
                // read viewModel.userModel.p3
                java.lang.String viewModelUserModelP3 = null;
                // read viewModel.userModel.p2
                java.lang.String viewModelUserModelP2 = null;
                // read viewModel.userModel.p1
                java.lang.String viewModelUserModelP1 = null;


                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // With a null view model or a null userModel, all four strings stay null and the
                // edits are set from null.
                if (viewModelJavaLangObjectNull) {


                    viewModelUserModel = viewModel.userModel;

                    if (viewModelUserModel != null) {
                        viewModelUserModelName = viewModelUserModel.getName();
                        viewModelUserModelP3 = viewModelUserModel.getP3();
                        viewModelUserModelP2 = viewModelUserModel.getP2();
                        viewModelUserModelP1 = viewModelUserModel.getP1();
                    }
                }
            if ((dirtyFlags & 0x3L) != 0) {
                // The adapter's setText skips a view whose text already equals the new value, so
                // refilling from the model does not disturb an edit whose typed text the watcher
                // has already written back.
                TextViewBindingAdapter.setText(this.nameEdit, viewModelUserModelName);
                TextViewBindingAdapter.setText(this.p1Edit, viewModelUserModelP1);
                TextViewBindingAdapter.setText(this.p2Edit, viewModelUserModelP2);
                TextViewBindingAdapter.setText(this.p3Edit, viewModelUserModelP3);
            }
        }
        // Watchers are installed only on a pass that sees 0x2, which only the constructor sets.
        // Later passes from setViewModel carry 0x1 alone and leave the existing watchers in place.
        if ((dirtyFlags & 0x2L) != 0) {
            // The three nulls leave the before, on and after text callbacks unset, so only the
            // inverse listener is attached.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, nameEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.p1Edit, null, null, null, p1EditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.p2Edit, null, null, null, p2EditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.p3Edit, null, null, null, p3EditandroidTextAttrChanged);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag bit is still set, meaning a constructor or setViewModel change has
        // not yet been applied by executeBindings.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable LogViewModel ViewModel) {
        // The field is written before the lock is taken. The dirty bit set inside the lock is what
        // makes the next pass read it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the model as changed. requestRebind() then schedules the pass that refills the
            // edits.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that it changed before the rebind is requested.
        notifyChange();
        requestRebind();
    }

    // dirty flags: 0x1 viewModel changed, 0x2 text watchers not yet installed
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
