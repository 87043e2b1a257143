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
 * A database the app's start opens on its IO thread before this runs binds the manifest's real service
 * (robolectric.bindRealServices in the pom), since a bind before this default is set would get no name.
 */
@OptIn(ExperimentalRoomApi::class)
fun startTheDeviceServices(app: App) {
    val service = Robolectric.buildService(MultiInstanceInvalidationService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, MultiInstanceInvalidationService::class.java), service.onBind(Intent()),
    )
    Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create("ru.obtavia.firebaseinitprovider")
}
