package ru.obtavia.app

import android.content.ComponentName
import android.content.Intent
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What Android does for the app before its screens run, which Robolectric doesn't: Room's invalidation
 * service binds for the app's databases, and the manifest's Firebase provider starts FirebaseApp.
 */
@OptIn(ExperimentalRoomApi::class)
fun startTheDeviceServices(app: App) {
    val service = Robolectric.buildService(MultiInstanceInvalidationService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, MultiInstanceInvalidationService::class.java), service.onBind(Intent()),
    )
    Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create("ru.obtavia.firebaseinitprovider")
}
