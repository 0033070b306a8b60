/*
 * Reacts to a language radio choice by toasting the chosen language, saving its code under the
 * "language" preference, flagging the activity and applying the language at once.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import app.query.AppPrefs;
import app.ui.AppToast;
import app.ui.LanguageUtilsKt;
import com.velbevel.devplayer.activities.AppLanguageActivity;
import com.velbevel.hulkxtream.R;

public final class AppLanguageRadioListener
		implements RadioGroup.OnCheckedChangeListener {

    public final AppLanguageActivity activity;
    public final String[] languageCodes;

    public AppLanguageRadioListener(AppLanguageActivity activity,
                                     String[] languageCodes) {
        this.activity = activity;
        this.languageCodes = languageCodes;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checkedId argument is ignored; the checked button's id is read from the binding and
        // used directly as an index into languageCodes, so the buttons must carry ids 0 to
        // length-1.
        int selectedId = activity.getBinding().radioGroup.getCheckedRadioButtonId();
        String code = languageCodes[selectedId];

        String message = LanguageUtilsKt.getLanguageName(code)
                + " "
                + activity.getString(R.string.language_selected);

        if (message != null && message.length() != 0) {
            AppToast.ToastFactory.create(
                    3000,
                    1,
                    activity,
                    message
            ).show();
        }

        SharedPreferences.Editor editor = AppPrefs.editor;
        // With no editor the choice is not stored, yet the flag is still set and the language
        // still applied.
        if (editor != null) {
            editor.putString("language", code);
            editor.apply();
        }
        activity.languageChanged = true;

        LanguageUtilsKt.applyLanguage(activity);
    }
}
