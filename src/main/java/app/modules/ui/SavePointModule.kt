package app.modules.ui

import org.koin.dsl.module
import repository.FileRepository
import tokens.TokenRepository

/**
 * What the push service takes that no other module defines: the token sender (app/di/modules/
 * SwitchFactory 4: the scope, the account, the API and the settings, each resolved as its
 * parameter's type) and the store of downloaded scheme files it removes a refunded scheme's file from.
 */
object SavePointModule {
    val module = module {
        single { TokenRepository(get(), get(), get(), get()) }
        single { FileRepository() }
    }
}
