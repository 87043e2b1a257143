package app.items

/** An item that hands its events to its [child] handler, if one is attached (DispatchLambda 8). */
class ItemExpando(var child: ItemHandler? = null)
