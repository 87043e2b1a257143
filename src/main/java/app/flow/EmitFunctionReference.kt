package app.flow

import kotlinx.coroutines.flow.FlowCollector

// Function reference for FlowCollector::emit
val EmitFunctionReference = FlowCollector<Any?>::emit
