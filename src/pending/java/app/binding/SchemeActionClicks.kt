package app.binding

import app.models.Scheme
import ru.obtavia.app.map.dialogs.SchemeActionFragment

private typealias SchemeActionClick = SchemeActionClickListener

/**
 * SchemeActionClickListener with named arguments, as the scheme sheet's collectors call it:
 * requestCode is the listener's kind (0 download, 1 delete, 2 cancel, 3 preview, 4 comments).
 */
fun SchemeActionClickListener(fragment: SchemeActionFragment, scheme: Scheme, requestCode: Int): SchemeActionClickListener =
    SchemeActionClick(fragment, scheme, requestCode)
