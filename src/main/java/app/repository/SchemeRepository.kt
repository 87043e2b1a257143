package app.repository

/** The server's schemes, as the schemes screens see them (implemented by app.network.ItemRepository). */
interface SchemeRepository : filters.SchemesSource
