/*
 * Declares the data-binding base for a user edit form. It keeps typed references to the form's
 * buttons, edits and input layouts, plus the LogViewModel they are bound to. A subclass supplies
 * the views through the constructor and implements setViewModel to attach a model whose userModel
 * fields feed and receive the edits' text.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbevel.devplayer.viewmodels.LogViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.velbevel.hulkxtream.R;

public abstract class MultiUserEditBinding  extends ViewDataBinding {
  @NonNull
  public final Button buttonActivationCode;

  @NonNull
  public final Button buttonRefreshDNS;

  @NonNull
  public final Button buttonVpn;

  @NonNull
  public final TextView dnsText;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText p1Edit;

  @NonNull
  public final EditText p2Edit;

  @NonNull
  public final EditText p3Edit;

  @Nullable
  public final ButtonBarBinding includeButton;

  @Nullable
  public final IncludeWarningBinding includeContentWarning;

  @NonNull
  public final TextInputLayout inputLayoutName;

  @NonNull
  public final TextInputLayout inputLayoutP1;

  @NonNull
  public final TextInputLayout inputLayoutP3;

  @NonNull
  public final ImageView ivEyes;

  @NonNull
  public final View layoutP2;

  @NonNull
  public final LinearLayout llDnsOption;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Subclasses read this whenever they copy text to or from the edits. Writing it through the
   * subclass's setViewModel also schedules a rebind; a direct assignment to the field does not.
   */
  public LogViewModel mViewModel;

  /** The login-mode toggle text (activation code or username and password). */
  public final TextView tvLoginMode;

  /**
   * Arguments are assigned in the order they arrive. Several share a type, such as the four
   * EditTexts, so a swap compiles but binds the wrong view.
   */
  public MultiUserEditBinding(View _root,
      Button buttonActivationCode, Button buttonRefreshDNS, Button buttonVpn, TextView dnsText,
      EditText nameEdit, EditText p1Edit, EditText p2Edit, EditText p3Edit,
      ButtonBarBinding includeButton, IncludeWarningBinding includeContentWarning,
      TextInputLayout inputLayoutName, TextInputLayout inputLayoutP1, TextInputLayout inputLayoutP3,
      ImageView ivAppLogo, ImageView ivEyes, View layoutP2, LinearLayout llDnsOption,
      LinearLayout llRoot) {
    super(_root);
    this.buttonActivationCode = buttonActivationCode;
    this.buttonRefreshDNS = buttonRefreshDNS;
    this.buttonVpn = buttonVpn;
    this.dnsText = dnsText;
    this.nameEdit = nameEdit;
    this.p1Edit = p1Edit;
    this.p2Edit = p2Edit;
    this.p3Edit = p3Edit;
    this.includeButton = includeButton;
    this.includeContentWarning = includeContentWarning;
    this.inputLayoutName = inputLayoutName;
    this.inputLayoutP1 = inputLayoutP1;
    this.inputLayoutP3 = inputLayoutP3;
    this.ivEyes = ivEyes;
    this.layoutP2 = layoutP2;
    this.llDnsOption = llDnsOption;
    this.llRoot = llRoot;
    // Found with findViewById on the root after the other fields are set, so it is null if the
    // layout has no view with that id.
    this.tvLoginMode = _root.findViewById(R.id.tvLoginMode);
  }
 /**
  * MultiUserEditBindingImpl implements this by storing the model, raising dirty flag 0x1 and
  * requesting a rebind.
  */
 public abstract void setViewModel(@Nullable LogViewModel viewModel);
}
