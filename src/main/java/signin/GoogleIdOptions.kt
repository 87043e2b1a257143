package signin

import android.content.Context
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import ru.obtavia.R

/**
 * The Google id-token request of the sign-in: [authorizedOnly] keeps to the accounts that signed in
 * to the app before; the server client id comes from the settings (default_web_client_id).
 */
fun googleIdOption(authorizedOnly: Boolean, context: Context): GetGoogleIdOption =
    GetGoogleIdOption.Builder()
        .setFilterByAuthorizedAccounts(authorizedOnly)
        .setServerClientId(context.getString(R.string.default_web_client_id))
        .build()
