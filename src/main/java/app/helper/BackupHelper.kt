package app.helper

import android.content.ContentValues
import org.json.JSONObject

/** Turns backed-up JSON rows back into database rows for the backup repository. */
class BackupHelper {

    /** The row's values for the given table [columns]; keys the table does not have are skipped. */
    fun toContentValues(row: JSONObject, columns: Array<String>): ContentValues {
        val values = ContentValues()
        for (column in columns) {
            if (!row.has(column) || row.isNull(column)) continue
            // Every value is stored as its string form, so numbers and booleans come back as text.
            values.put(column, row.get(column).toString())
        }
        return values
    }
}
