package app.binding

/**
 * A bank's name by its identifier (MapDataProcessor kind 7), from the names keyed by identifier;
 * null while either is missing.
 */
class BankNameLookup : suspend (Map<String, String>?, String?) -> String? {
    override suspend fun invoke(bankNames: Map<String, String>?, bankIdentifier: String?): String? =
        if (bankIdentifier == null || bankNames == null) null else bankNames[bankIdentifier]
}
