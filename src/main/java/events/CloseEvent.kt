package events

import app.map.overlay2.AppEvent

/** Closes the region sheet once its region is saved or deleted (ViewModelLoadCoroutine). */
data object CloseEvent : AppEvent()
