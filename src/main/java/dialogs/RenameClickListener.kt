package dialogs

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.view.View
import android.widget.EditText
import app.query.AppPrefs
import com.velbevel.devplayer.models.CategoryModel
import listeners.OnRenameConfirmListener

/**
 * The rename button of the playlist rename dialog: stores the typed name for the category of the
 * current user, tells [confirmListener] and closes the dialog. An empty name changes nothing and
 * leaves the dialog open.
 */
class RenameClickListener(
    private val edtCategoryName: EditText?,
    private val context: Context,
    private val category: CategoryModel,
    private val helper: DialogHelper,
    private val confirmListener: OnRenameConfirmListener,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val newName = edtCategoryName?.text?.toString()?.trim().orEmpty()
        if (newName.isEmpty()) {
            edtCategoryName?.requestFocus()
            return
        }
        try {
            val values = ContentValues()
            values.put("category_name", newName)
            // Only the current user's row for this category changes; "-1" stands in when no userId
            // is stored. No matching row changes nothing.
            helper.streamDatabase.writableDatabase.update(
                "table_playlist_categories",
                values,
                "category_id=? AND userid=?",
                arrayOf(category.categoryId.toString(), AppPrefs.prefs?.getString("userId", "-1") ?: "-1")
            )
        } catch (e: Exception) {
            // A failed update is only printed; the listener is still told and the dialog still
            // closes.
            e.printStackTrace()
        }
        confirmListener.onRenameConfirmed()
        dialog.dismiss()
    }
}
