package filters

/** The schemes the server lists, as the local schemes screen reads them (app.network.ItemRepository, through app.repository.SchemeRepository). */
interface SchemesSource
