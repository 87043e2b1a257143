package tasks

import android.content.Context

/**
 * One holder per process, reached from any context; [session] is whatever session has been
 * registered in it (App.onCreate reads it as an sbp.SbpSession), null while none is.
 */
class TasksKey private constructor(val context: Context) {
    @Volatile
    var session: Any? = null

    companion object {
        @Volatile
        private var instance: TasksKey? = null

        @JvmStatic
        fun getInstance(context: Context): TasksKey =
            instance ?: synchronized(this) {
                instance ?: TasksKey(context.applicationContext).also { instance = it }
            }
    }
}
