package app.transfer

/** The export of points that TransferViewModel starts: OperationLogLoader writes them to the file. */
internal suspend fun loadPointsAndExport(vm: TransferViewModel) = OperationLogLoader().load(vm)
