/*
 * Wraps one ContentResolver so it can be passed and read back.
 */
package app.util

import android.content.ContentResolver

class ResolverHolder(val resolver: ContentResolver)
