/*
 * Click handler shared by three dialogs, where the constructor used fixes a mode that decides how
 * target and data are cast and what a click does. Mode 0 reads a minute count from a text field
 * and sends it as milliseconds to a DurationCallback. Mode 1 records terms acceptance in shared
 * preferences if a checkbox is ticked, or otherwise shows a toast. Mode 2 closes the current
 * dialog and opens a second one listing a file's path, size, date, duration and any media
 * metadata. Because target and data are untyped Object fields, each mode relies on its constructor
 * having stored the matching types.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevel.hulkxtream.R;
import com.velbevel.ndplayer.models.FileModel;

import kotlin.jvm.internal.Intrinsics;

import app.query.AppPrefs;
import app.ui.AppToast;
import app.ui.AppUtils;
import app.ui.DismissDialogListener;
import app.util.FileUtilsKt;

import kotlin.text.StringsKt;

import callbacks.DurationCallback;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Only the values 0, 1 or 2 are set, by the constructors below; any other value would fall
     * into the file-info branch.
     */
    public final int mode;
    public final Dialog dialog;
    /**
     * Holds an EditText, CheckBox or Context depending on mode, and data holds the matching
     * DurationCallback, Activity or FileModel.
     */
    public final Object target;
    public final Object data;

    /**
     * Jump-to-time dialog: target is the input field, and data receives the jump.
     */
    public MultiActionClickListener(EditText editText, DurationCallback durationCallback, Dialog dialog) {
        this.mode = 0;
        this.target = editText;
        this.data = durationCallback;
        this.dialog = dialog;
    }

    /**
     * Terms agreement: target is the agreement checkbox and data is the Activity showing it.
     */
    public MultiActionClickListener(CheckBox checkBox, Activity activity, Dialog dialog) {
        this.mode = 1;
        this.target = checkBox;
        this.data = activity;
        this.dialog = dialog;
    }

    /**
     * File info: target is the Context used to build the info dialog, and data is the file
     * described. The parameter order differs from the other two constructors.
     */
    public MultiActionClickListener(Dialog dialog, Context context, FileModel fileModel) {
        this.mode = 2;
        this.dialog = dialog;
        this.target = context;
        this.data = fileModel;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        Object data = this.data;
        Object target = this.target;
        switch (mode) {
            case 0:
                EditText editText = (EditText) target;
                DurationCallback durationCallback = (DurationCallback) data;
                Intrinsics.checkNotNullParameter(editText, "$jumpEditText");
                Intrinsics.checkNotNullParameter(durationCallback, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Trimming happens before the blank test, so input made only of whitespace counts
                // as empty.
                String input = StringsKt.trim(editText.getText()).toString();
                // Blank input sets an error on the field and returns without dismissing, which
                // leaves the dialog open for another try.
                if (StringsKt.isBlank(input)) {
                    editText.setError(AppUtils.INSTANCE.getStringRes(R.string.required));
                    return;
                } else {
                    // Minutes become milliseconds, e.g. input "5" gives 5 * 60000 = 300000,
                    // computed in long arithmetic.
                    durationCallback.onJump(AppUtils.INSTANCE.parseLongSafe(input) * 60000);
                }
                dialog.dismiss();
                return;
            case 1:
                CompoundButton checkBox = (CheckBox) target;
                Context context = (Activity) data;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(context, "$context");
                // Only a ticked box saves the flag and closes the dialog. If AppPrefs.editor is
                // null the flag is skipped, but the dialog still closes.
                if (checkBox.isChecked()) {
                    SharedPreferences.Editor editor = AppPrefs.editor;
                    if (editor != null) {
                        editor.putBoolean("showAgreement", true);
                        editor.apply();
                    }
                    dialog.dismiss();
                    return;
                }
                // An unticked box keeps the dialog open and shows this string as a toast, which is
                // skipped when the string is empty.
                String string = context.getString(R.string.accept_terms_error);
                if (string == null || string.length() == 0) {
                    return;
                }
                AppToast.Companion.makeText(3000, 3, context, string).show();
                return;
            default:
                Context ownerContext = (Context) target;
                FileModel fileModel = (FileModel) data;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(fileModel, "$model");
                // The calling dialog closes first, even when no context is available and nothing
                // else is shown.
                dialog.dismiss();
                if (ownerContext != null) {
                    // Any exception while building or filling the info dialog, such as
                    // setDataSource rejecting an unreadable path, is printed and swallowed. The
                    // click then only closes the first dialog.
                    try {
                        Dialog infoDialog = new Dialog(ownerContext);
                        Window window = infoDialog.getWindow();
                        WindowManager.LayoutParams attributes;
                        if (window != null) {
                            attributes = window.getAttributes();
                        } else {
                            attributes = null;
                        }
                        // The window animation is set only when the dialog has a window; otherwise
                        // the dialog opens without it.
                        if (attributes != null) {
                            attributes.windowAnimations = R.style.DialogAnimationBottomToTop;
                        }
                        // The feature request must come before setContentView, because Android
                        // rejects feature requests once content has been added.
                        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        infoDialog.setContentView(R.layout.file_info_alert);
                        infoDialog.setCanceledOnTouchOutside(false);
                        // Without a window the method returns, and the info dialog is never shown.
                        if (infoDialog.getWindow() != null) {
                            TextView tvFolderName = infoDialog.findViewById(R.id.tv_folder_name);
                            TextView tvPath = infoDialog.findViewById(R.id.tv_path);
                            TextView tvSize = infoDialog.findViewById(R.id.tv_size);
                            TextView tvFolderTime = infoDialog.findViewById(R.id.tv_folder_time);
                            TextView tvResolution = infoDialog.findViewById(R.id.tv_resolution);
                            TextView tvArtist = infoDialog.findViewById(R.id.tv_artist);
                            TextView tvAlbum = infoDialog.findViewById(R.id.tv_album);
                            TextView tvGenre = infoDialog.findViewById(R.id.tvGenre);
                            LinearLayout llResolution = infoDialog.findViewById(R.id.ll_resolution);
                            LinearLayout llArtist = infoDialog.findViewById(R.id.ll_artist);
                            LinearLayout llAlbum = infoDialog.findViewById(R.id.ll_album);
                            LinearLayout layoutGenre = infoDialog.findViewById(R.id.layoutGenre);
                            TextView tvDuration = infoDialog.findViewById(R.id.tvDuration);
                            Button buttonOk = infoDialog.findViewById(R.id.buttonOk);
                            tvPath.setText(fileModel.getPath());
                            tvFolderName.setText(fileModel.getFolderName());
                            tvSize.setText(fileModel.getLength());
                            tvFolderTime.setText(FileUtilsKt.formatDate(fileModel.getPath()));
                            // Metadata is read into strings and the retriever released before any
                            // view is updated. extractMetadata returns null for keys the file
                            // lacks.
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            mediaMetadataRetriever.setDataSource(fileModel.getPath());
                            String height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                            String width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            String artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                            String album = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                            String genre = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
                            mediaMetadataRetriever.release();
                            // Each optional row is shown only when its text is non-empty and
                            // hidden otherwise, so the layout never displays blank labels.
                            if (artist != null && artist.length() != 0) {
                                tvArtist.setText(artist);
                                llArtist.setVisibility(View.VISIBLE);
                            } else {
                                llArtist.setVisibility(View.GONE);
                            }
                            if (album != null && album.length() != 0) {
                                tvAlbum.setText(album);
                                llAlbum.setVisibility(View.VISIBLE);
                            } else {
                                llAlbum.setVisibility(View.GONE);
                            }
                            if (genre != null && genre.length() != 0) {
                                tvGenre.setText(genre);
                                layoutGenre.setVisibility(View.VISIBLE);
                            } else {
                                layoutGenre.setVisibility(View.GONE);
                            }
                            // Resolution needs both dimensions, e.g. width "1920" and height
                            // "1080" shows 1920x1080, while a file with no video track hides the
                            // row.
                            if (width != null && height != null && width.length() != 0 && height.length() != 0) {
                                tvResolution.setText(width + "x" + height);
                                llResolution.setVisibility(View.VISIBLE);
                            } else {
                                llResolution.setVisibility(View.GONE);
                            }
                            tvDuration.setText(FileUtilsKt.formatDuration(fileModel.getDuration()));
                            buttonOk.setOnClickListener(new DismissDialogListener(infoDialog, 6));
                            Window dialogWindow = infoDialog.getWindow();
                            if (dialogWindow != null) {
                                // The transparent window background is applied after the content
                                // is set and before show, leaving only the layout's own drawing
                                // visible.
                                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }
                            infoDialog.show();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }
}
