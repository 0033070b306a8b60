/*
 * Validates a parental control PIN typed into a dialog, in one of two modes fixed at construction.
 * In new-password mode both fields must be filled and equal. It then saves a CategoryModel
 * carrying the password to the database, reports success and closes the dialog. In check mode the
 * single entry is compared with savedPassword. Each failure puts an error on the offending field,
 * shakes it and moves focus to it, leaving the dialog open for another try; only a success calls
 * the callback or dismisses.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.hulkxtream.R;

import app.callbacks.ActionCallback;

import app.query.ParentalControlDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class PinValidationListener implements View.OnClickListener {

    public final EditText editText;

    /**
     * True when setting a new PIN with a repeat field; false when checking the entry against
     * savedPassword.
     */
    public final boolean isNewPassword;

    /**
     * Read only when isNewPassword is true; check mode never touches it.
     */
    public final EditText etPasswordNewRepeat;

    public final Context context;

    public final ParentalControlDatabase parentalControlDataBase;

    public final ActionCallback callBack;

    public final Dialog dialog;

    /**
     * Used only in check mode; an empty entry is rejected before the comparison takes place.
     */
    public final String savedPassword;

    public PinValidationListener(EditText editText, boolean isNewPassword, EditText etPasswordNewRepeat, Context context, ParentalControlDatabase parentalControlDataBase, ActionCallback callBack, Dialog dialog, String savedPassword) {
        this.editText = editText;
        this.isNewPassword = isNewPassword;
        this.etPasswordNewRepeat = etPasswordNewRepeat;
        this.context = context;
        this.parentalControlDataBase = parentalControlDataBase;
        this.callBack = callBack;
        this.dialog = dialog;
        this.savedPassword = savedPassword;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ParentalControlDatabase parentalControlDataBase = this.parentalControlDataBase;
        // These checks throw NullPointerException before any input is read if a required
        // dependency is null.
        Intrinsics.checkNotNullParameter(parentalControlDataBase, "$parentalControlDataBase");
        ActionCallback callBack = this.callBack;
        Intrinsics.checkNotNullParameter(callBack, "$callBack");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        EditText editText = this.editText;
        String password = editText.getText().toString();
        boolean isNewPassword = this.isNewPassword;
        Context context = this.context;
        if (isNewPassword) {
            EditText etPasswordNewRepeat = this.etPasswordNewRepeat;
            String repeatPassword = etPasswordNewRepeat.getText().toString();
            // Checks run in order: empty first field, then empty repeat field, then mismatch; only
            // the first failure is reported per click.
            if (TextUtils.isEmpty(password)) {
                editText.setError(context.getString(R.string.required));
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.shake);
                Intrinsics.checkNotNullExpressionValue(anim, "loadAnimation(activity, R.anim.shake)");
                editText.startAnimation(anim);
                editText.requestFocus();
                // requestFocusFromTouch also focuses the field when the device is in touch mode.
                editText.requestFocusFromTouch();
            } else if (TextUtils.isEmpty(repeatPassword)) {
                etPasswordNewRepeat.setError(context.getString(R.string.required));
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.shake);
                Intrinsics.checkNotNullExpressionValue(anim, "loadAnimation(activity, R.anim.shake)");
                etPasswordNewRepeat.startAnimation(anim);
                etPasswordNewRepeat.requestFocus();
                etPasswordNewRepeat.requestFocusFromTouch();
            } else if (!Intrinsics.areEqual(password, repeatPassword)) {
                etPasswordNewRepeat.setError(context.getString(R.string.mismatch));
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.shake);
                Intrinsics.checkNotNullExpressionValue(anim, "loadAnimation(activity, R.anim.shake)");
                etPasswordNewRepeat.startAnimation(anim);
                etPasswordNewRepeat.requestFocus();
                etPasswordNewRepeat.requestFocusFromTouch();
            } else {
                // Only the password is set on the new model before it is saved.
                CategoryModel categoryModel = new CategoryModel();
                categoryModel.password = password;
                parentalControlDataBase.save(categoryModel, true);
                // Success is reported before the dialog is dismissed.
                callBack.onSuccess();
                dialog.dismiss();
            }
        } else if (TextUtils.isEmpty(password)) {
            editText.setError(context.getString(R.string.required));
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.shake);
            Intrinsics.checkNotNullExpressionValue(anim, "loadAnimation(activity, R.anim.shake)");
            editText.startAnimation(anim);
            editText.requestFocus();
            editText.requestFocusFromTouch();
        } else if (!Intrinsics.areEqual(password, savedPassword)) {
            editText.setError(context.getString(R.string.invalid_password));
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.shake);
            Intrinsics.checkNotNullExpressionValue(anim, "loadAnimation(activity, R.anim.shake)");
            editText.startAnimation(anim);
            editText.requestFocus();
            editText.requestFocusFromTouch();
        } else {
            callBack.onSuccess();
            dialog.dismiss();
        }
    }
}
