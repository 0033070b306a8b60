package app.repository

import app.common.DispatcherProvider
import app.query.ExternalPlayerDatabase

/** The external players the user added (ExternalPlayerDatabase). */
class ExternalPlayerRepository(
    val externalPlayerDatabase: ExternalPlayerDatabase,
    val dispatchers: DispatcherProvider
)
