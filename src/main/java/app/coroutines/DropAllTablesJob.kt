/*
 * Suspends while the import view model's repository drops its tables.
 */
package app.coroutines

import com.velbevel.devplayer.viewmodels.ImportViewModel

suspend fun dropAllTablesJob(viewModel: ImportViewModel){
    viewModel.repository.dropAllTables()
}
