/*
 * Bundles many unrelated callback and helper roles into one class. Each constructor fixes a kind
 * and stores a target, and each interface method casts target to the single type it needs and
 * delegates to it. A method therefore works only on a holder whose target matches that cast; any
 * other target throws ClassCastException. The roles range from annotation header decoding and list
 * layout bounds to HTTP futures, JSON conversion, a depth-sorted node set and startup report
 * sending.
 */
package app.common

import accessibility.LegacyNodeProvider
import accessibility.NodeInfo
import accessibility.NodeProvider
import analytics.AnalyticsConnectorImpl
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import callbacks.FutureCallback
import checks.Preconditions
import collections.Empties
import com.fasterxml.jackson.databind.ObjectReader
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import compat.ViewController
import constants.ClassLiteralValue
import core.CrashController
import core.EditTextHelper
import errors.AppError
import events.EventReceiver
import header.ArrayCollector
import header.HeaderKind
import header.HeaderVisitor
import items.Item
import java.lang.reflect.Type
import layout.DepthComparator
import layout.LayoutItem
import layout.NodeSet
import listview.BoundsCallback
import listview.ListLayoutManager
import listview.ListLayoutParams
import metadata.AnnotationArgumentVisitor
import metadata.AnnotationArrayArgumentVisitor
import names.ClassId
import names.Name
import net.ApiResponse2
import net.Call
import net.CallAdapter
import net.CallFuture
import net.Callback
import net.Converter
import net.HttpCall
import net.HttpException
import okhttp3.ResponseBody
import proto.TypeProto
import proto.TypeTable
import settings.AppSettings
import sources.ItemSource
import startup.StartupTask
import state.StateHolders
import support.HolderContract
import tables.KeyTable
import transforms.KeyTransform
import viewcompat.ViewControllerApi30

/**
 * Holder whose role is selected by [kind]; [target] carries the wrapped object.
 */
open class MultiTypeHolder : EventReceiver, CallAdapter, Callback, SuccessContinuation<Any?, Any?>,
  KeyTransform, AnnotationArgumentVisitor, Converter, HolderContract, BoundsCallback {

  /**
   * Set once by each constructor; among the shown members only toString branches on it.
   */
  @JvmField
  val kind: Int

  /**
   * Read by nearly every method through a cast. It stays null when the kind 14 constructor is used
   * or null is passed in, unless assigned later.
   */
  @JvmField
  var target: Any? = null

  // Marks every type from the table's first nullable index on as nullable.
  constructor(typeTable: TypeTable) {
    kind = 28
    var types: Iterable<*> = typeTable.typeList
    // firstNullable is honored only when bit 1 of bitField is set; otherwise the list is stored
    // unchanged. With four types and firstNullable 2, indices 2 and 3 are rebuilt as nullable and
    // 0 and 1 are kept.
    if ((typeTable.bitField and 1) == 1) {
      val firstNullable = typeTable.firstNullable
      types = types.mapIndexed { index, item ->
        var type = item as TypeProto
        if (index >= firstNullable) {
          val builder = TypeProto.toBuilder(type)
          builder.bitField = builder.bitField or 2
          builder.nullable = true
          type = builder.buildPartial()
          // buildPartial skips the completeness check, so it is repeated here, and a failing type
          // aborts construction with AppError(15).
          if (!type.isInitialized()) {
            throw AppError(15)
          }
        }
        type
      }
    }
    target = types
  }

  override fun visitAnnotation(name: Name, classId: ClassId): AnnotationArgumentVisitor? {
    return null
  }

  /**
   * A value of the wrong type for a known key, an empty "xs" string and any unrecognised key are
   * all dropped without touching the visitor.
   */
  override fun visit(name: Name, value: Any?) {
    val visitor = target as HeaderVisitor
    val key = name.asString()
    if ("k" == key) {
      if (value is Int) {
        val headerKind = HeaderKind.entryById.get(value) as HeaderKind?
        visitor.headerKind = headerKind ?: HeaderKind.UNKNOWN
        return
      }
    } else if ("mv" == key) {
      if (value is IntArray) {
        visitor.metadataVersion = value
        return
      }
    } else if ("xs" == key) {
      if (value is String) {
        if (!value.isEmpty()) {
          visitor.extraString = value
          return
        }
      }
    } else {
      if ("xi" != key) {
        "pn" == key
        return
      }
      if (value is Int) {
        visitor.extraInt = value
      }
    }
  }

  override fun getParentEnd(): Int {
    val manager = target as ListLayoutManager
    // The parent's usable end is the manager width minus its right padding; for example, width 400
    // with padding 16 gives 384.
    return manager.width - manager.paddingRight()
  }

  override fun getChildAt(index: Int): View? {
    return (target as ListLayoutManager).childAt(index)
  }

  override fun getChildEnd(view: View): Int {
    val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ListLayoutParams
    // Adds the right margin to the decorated right edge, so the child's outer bound includes its
    // margin; getChildStart mirrors this by subtracting the left margin.
    return ListLayoutManager.decoratedRight(view) + layoutParams.rightMargin
  }

  override fun apply(source: Any?, key: Any?): Any? {
    val name = key as String
    val table = target as KeyTable
    val indexed = table.source
    val lookup = indexed.lookup
    val keys = table.keys
    // Shifts the key's position by offset before the lookup and subtracts offset again from the
    // result. With keys [a, b, c], offset 10 and name b, position 11 is looked up, and a stored 12
    // returns c. A name missing from keys gives indexOf -1, so offset - 1 is looked up.
    val number = lookup.get(source, keys.indexOf(name) + indexed.offset) as Int?
    if (number != null) {
      return keys.get(number - indexed.offset) as String
    }
    return null
  }

  /**
   * Returns the future at once; it is completed later, when the enqueued callback receives the
   * outcome.
   */
  override fun adapt(call: Call): Any {
    val httpCall = call as HttpCall
    val future = CallFuture(httpCall)
    httpCall.enqueue(FutureCallback(future))
    return future
  }

  override fun visitEnd() {}

  override fun visitEnum(name: Name, enumClassId: ClassId, enumEntryName: Name) {}

  open fun add(node: LayoutItem) {
    if (!node.isAttached()) {
      Preconditions.illegalState("DepthSortedSet.add called on an unattached node")
    }
    (target as NodeSet).add(node)
  }

  override fun convert(value: Any?): Any? {
    val body = value as ResponseBody
    try {
      return (target as ObjectReader).readValue<Any?>(body.charStream())
    } finally {
      body.close()
    }
  }

  override fun onFailure(call: Call, error: Throwable) {
    (target as CallFuture).completeExceptionally(error)
  }

  open fun addExtraDataToNodeInfo(virtualViewId: Int, info: NodeInfo, extraDataKey: String, arguments: Bundle?) {}

  override fun onResponse(call: Call, response: ApiResponse2) {
    // A non-successful raw response completes the future exceptionally with an HttpException built
    // from the whole response, and its body is not delivered.
    val successful = response.rawResponse.isSuccessful
    val future = target as CallFuture
    if (successful) {
      future.complete(response.body)
      return
    }
    future.completeExceptionally(HttpException(response))
  }

  open fun createNodeInfo(virtualViewId: Int): NodeInfo? {
    return null
  }

  open fun findFocus(focus: Int): NodeInfo? {
    return null
  }

  override fun visitClassLiteral(name: Name, value: ClassLiteralValue) {}

  override fun getChildStart(view: View): Int {
    val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ListLayoutParams
    return ListLayoutManager.decoratedLeft(view) - layoutParams.leftMargin
  }

  override fun onEvent(bundle: Bundle) {
    (target as AnalyticsConnectorImpl).logEvent("clx", "_ae", bundle)
  }

  open fun typeAt(index: Int): TypeProto {
    return (target as List<*>).get(index) as TypeProto
  }

  open fun nameAt(index: Int): String {
    return ((target as ItemSource).state.items.get(index) as Item).descriptor.name
  }

  @Suppress("UNCHECKED_CAST")
  open fun indexOfName(key: Any?): Int {
    val name = key as String
    val items = (target as ItemSource).state.items
    var index = 0
    for (item in items as List<Item>) {
      if (item.descriptor.name == name) {
        return index
      }
      index++
    }
    return -1
  }

  open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
    return false
  }

  open fun remove(node: LayoutItem): Boolean {
    if (!node.isAttached()) {
      Preconditions.illegalState("DepthSortedSet.remove called on an unattached node")
    }
    return (target as NodeSet).remove(node)
  }

  open fun removeViewAt(index: Int) {
    val recyclerView = target as RecyclerView
    val child = recyclerView.getChildAt(index)
    // Detach notification and animation clearing run only for an existing child, while
    // removeViewAt is called for the index in every case.
    if (child != null) {
      recyclerView.dispatchChildDetached(child)
      child.clearAnimation()
    }
    recyclerView.removeViewAt(index)
  }

  override fun responseType(): Type {
    return target as Type
  }

  override fun getParentStart(): Int {
    return (target as ListLayoutManager).paddingLeft()
  }

  override fun then(result: Any?): Task<Any?> {
    val settings = result as AppSettings?
    val startup = target as StartupTask
    // A null settings object only logs a warning. Both paths return an already completed task
    // holding null, so this step never fails the continuation chain.
    if (settings == null) {
      Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
      return Tasks.forResult(null)
    }
    val controller = startup.controller as CrashController
    // Prepares the controller before sending cached reports, then sets unsentReportsHandled so
    // that tasks waiting on it can proceed.
    CrashController.prepare(controller)
    controller.reportUploader.send(null, controller.environment.value)
    controller.unsentReportsHandled.trySetResult(null)
    return Tasks.forResult(null)
  }

  override fun toString(): String {
    return when (kind) {
      // Only kind 8 delegates to the node set's text; every other kind uses the default object
      // text.
      8 -> (target as NodeSet).toString()
      else -> super.toString()
    }
  }

  override fun visitArray(name: Name): AnnotationArrayArgumentVisitor? {
    val key = name.asString()
    // "d1" and "d2" get collectors tagged 0 and 1. Returning null for any other name leaves that
    // array's contents unread.
    if ("d1" == key) {
      return ArrayCollector(this, 0)
    }
    if ("d2" == key) {
      return ArrayCollector(this, 1)
    }
    return null
  }

  constructor(target: Any?, kind: Int) {
    this.kind = kind
    this.target = target
  }

  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      9 -> {
        if (Build.VERSION.SDK_INT >= 26) {
          target = NodeProvider(this)
        } else {
          target = LegacyNodeProvider(this)
        }
      }
      // Kind 14 leaves the target unset.
      14 -> {}
      // The else branch gives every kind other than 9, 14 and 21, including the kind 8 used by
      // toString, a NodeSet ordered by DepthComparator.
      21 -> target = StateHolders.create(Empties.DEFAULT)
      else -> target = NodeSet(DepthComparator.INSTANCE)
    }
  }

  constructor(view: View) {
    kind = 3
    // API 30 and later use ViewControllerApi30 and also assign its view field, while older
    // releases use ViewController; both receive the same integer argument.
    if (Build.VERSION.SDK_INT >= 30) {
      val controller = ViewControllerApi30(view, 28)
      controller.view = view
      target = controller
    } else {
      target = ViewController(view, 28)
    }
  }

  constructor(source: ItemSource) {
    kind = 17
    target = source
  }

  constructor(text: EditText) {
    kind = 13
    target = EditTextHelper(text)
  }
}
