/*
 * Serves as a two-argument suspend transform whose body is chosen by caseIndex, so one class can
 * act as many different combining functions. Each branch casts v and v1 to the types it expects
 * and builds a result from them, and a mismatched pair fails with ClassCastException. Case 4
 * changes its Location argument in place. The other branches do not write to their inputs, and
 * where they add to a list or map they first copy it.
 */
package app.binding

import android.hardware.GeomagneticField
import android.location.Location
import app.geo.toMapLatLng
import app.map.overlay.MapMarker
import app.map.overlay.MarkerIcon
import app.map.overlay.MarkerPriority
import app.model.DriveTypeUi
import app.models.Azimuth
import app.models.GnssState
import app.models.MapLatLng
import app.models.SatelliteInfo
import app.models.SchemeBase
import app.models.SignalLevel
import app.models.TrackWithPoints
import app.pointedit.PointFormState
import app.pointedit.PointUiState
import app.prefs.PrefKey
import app.prefs.PrefsWriter
import app.prefsmigration.PrefsSnapshot
import app.scheme.HeaderScheme
import app.spay.EmptyContent
import app.spay.EmptyLoadingState
import app.spay.ErrorContent
import app.spay.ListOfCardsLoading
import app.spay.LoadingState
import app.spay.PaymentUtils
import app.spay.RequestFactory
import app.spay.ResourceMessage
import app.spay.ScreenState
import app.spay.SessionIdResult
import app.spay.UiText
import app.tasks2.normalizeBearing
import app.ui.helpers.ViewUtils
import ru.obtavia.R
import ru.obtavia.domain.models.DriveType
import ru.obtavia.domain.models.Point
import ru.fp.sdk.corext.Selector
import ru.fp.sdk.corext.SetWrapper
import spay.sdk.domain.model.PayStrategy

public class MapDataProcessor(
    private val caseIndex: Int
) : suspend (Any?, Any?) -> Any? {
    final override suspend fun invoke(v: Any?, v1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                var fromLat = v as Location
                var point = v1 as Point
                var result = FloatArray(1)
                // distanceBetween puts the distance in meters into result[0], and a one-slot array
                // asks for nothing more.
                Location.distanceBetween(
                    fromLat.latitude,
                    fromLat.longitude,
                    point.latitude,
                    point.longitude,
                    result
                )
                return result[0]
            }
            1 -> {
                var snapshot = v as PrefsSnapshot
                var writer = v1 as PrefsWriter
                // Keys already in the writer are compared by their name strings, and the snapshot
                // never overwrites them.
                var names = writer.values.keys.map { key -> key.name }
                // A null keys set means no filter, so every stored preference passes. Set values
                // are copied with toSet.
                var map = snapshot.preferences.all.filter { entry ->
                    snapshot.keys?.contains(entry.key) ?: true
                }.mapValues { entry ->
                    if (entry.value is Set<*>) {
                        (entry.value as Set<*>).toSet()
                    } else {
                        entry.value
                    }
                }
                var first = map.filter { entry -> entry.key !in names }
                // Building into a copy of writer.values leaves the incoming writer unchanged, and
                // that copy is wrapped again with true on return.
                var mutable = PrefsWriter(LinkedHashMap(writer.values), false)
                var iterator = first.iterator()
                while (iterator.hasNext()) {
                    var item = iterator.next()
                    var value = item.value
                    var str = item.key
                    // Each supported type goes through its own set overload. Any other value,
                    // including null, reaches continue and is dropped.
                    if (value is Boolean) {
                        mutable.set(PrefKey(str), value)
                    } else if (value is Int) {
                        mutable.set(PrefKey(str), value)
                    } else if (value is Long) {
                        mutable.set(PrefKey(str), value)
                    } else if (value is Float) {
                        mutable.set(PrefKey(str), value)
                    } else if (value is String) {
                        mutable.set(PrefKey(str), value)
                    } else {
                        if (!(value is Set<*>)) {
                            continue
                        }
                        mutable.set(PrefKey(str), value)
                    }
                }
                return PrefsWriter(
                    LinkedHashMap(mutable.values),
                    true
                )
            }
            2 -> {
                var pointUiState = v as PointUiState
                var formState = v1 as PointFormState
                var latLng = formState.toMapLatLng()
                var markerIcon = MarkerIcon(
                    pointUiState.iconState.value,
                    pointUiState.tintState.value
                )
                // The marker always gets id "0" and PRIORITY_7, so only its position, icon and
                // tint vary between calls.
                return MapMarker(
                    "0",
                    latLng = latLng,
                    icon = markerIcon,
                    priority = MarkerPriority.PRIORITY_7
                )
            }
            3 -> {
                var satInfo = v as SatelliteInfo
                var location = v1 as Location
                var accuracy = location.accuracy
                var absAccuracy = Math.abs(accuracy)
                var signalLevel = SignalLevel.NO_SIGNAL
                // This test is false for NaN and both infinities, which leaves NO_SIGNAL.
                if (absAccuracy <= Float.MAX_VALUE) {
                    if (accuracy > 0.0f) {
                        // For example, accuracy 3.2 is GOOD, 12.0 and 30.0 are POOR, and 30.1 or
                        // any value at or below 0 gives NO_SIGNAL.
                        signalLevel = if (accuracy < 5.0f) SignalLevel.GOOD else if (accuracy <= 30.0f) SignalLevel.POOR else SignalLevel.NO_SIGNAL
                    }
                }
                return GnssState(satInfo, accuracy, signalLevel)
            }
            4 -> {
                var bearing = v as Azimuth
                var location2 = v1 as Location
                var heading = bearing.value
                // 1.388889 m/s = 5 km/h
                if (location2.speed < 1.388889f && heading != null) {
                    if (!bearing.includesDeclination) {
                        // An azimuth without declination is corrected by adding the declination
                        // for this position and the current time, then passed through
                        // normalizeBearing.
                        val gmf = GeomagneticField(
                            location2.latitude.toFloat(),
                            location2.longitude.toFloat(),
                            location2.altitude.toFloat(),
                            System.currentTimeMillis()
                        )
                        location2.bearing = normalizeBearing(heading + gmf.declination)
                    } else {
                        location2.bearing = heading
                    }
                }
                // The same Location object comes back after the change, so anything else holding
                // it sees the new bearing.
                return location2
            }
            5 -> {
                var pointId = v as String?
                var vmState = v1 as ScreenState
                // pointId goes through nullIfMinusOne only for error, empty or session-id content,
                // or while the loading status is empty or card-list. Every other state yields
                // null.
                if (!(vmState.content is LoadingState)) {
                    if (vmState.content is ErrorContent) {
                        return PaymentUtils.nullIfMinusOne(pointId)
                    }
                    if (vmState.content is EmptyContent) {
                        return PaymentUtils.nullIfMinusOne(pointId)
                    }
                    if (vmState.content is SessionIdResult) {
                        return PaymentUtils.nullIfMinusOne(pointId)
                    }
                    return null
                }
                var loading = (vmState.content as LoadingState).loadingStatus
                if (loading is EmptyLoadingState || loading is ListOfCardsLoading) {
                    return PaymentUtils.nullIfMinusOne(pointId)
                }
                return null
            }
            6 -> {
                // The result is true only for a string of exactly 5 characters while the pay
                // button marker is null or equals the empty-string resource, so a 4- or
                // 6-character input gives false.
                var cardNumber = v as String?
                var payButtonMarker = v1 as UiText?
                return if (cardNumber != null && cardNumber.length == 5 &&
                    (payButtonMarker == null || payButtonMarker == ResourceMessage(
                        R.string.spay_empty_string,
                        emptyList()
                    ))
                ) true else false
            }
            7 -> {
                // The result is null when either argument is null or the identifier has no entry
                // in the map.
                var bankNames = v as Map<String, String>?
                var bankIdentifier = v1 as String?
                return if (bankIdentifier == null || bankNames == null) null else bankNames.get(bankIdentifier)
            }
            8 -> {
                var payButtonText = v as UiText?
                var payStrategy = v1 as PayStrategy
                // Paying from a payment account always blanks the button text and overrides any
                // given text. Other strategies keep the given text and fall back to the pay label
                // only when it is null.
                if (payStrategy is PayStrategy.PayWithPaymentAccount) {
                    payButtonText = ResourceMessage(R.string.spay_empty_string, emptyList())
                } else if (payButtonText == null) {
                    payButtonText = ResourceMessage(R.string.spay_pay_text, emptyList())
                }
                return payButtonText
            }
            9 -> {
                var requestFactory = v as RequestFactory
                var requestFactory2 = v1 as RequestFactory?
                var fromFactory = requestFactory2?.createRequest()
                // The optional second factory wins when it yields a request. The first factory is
                // asked only when the second is absent or returns null.
                if (fromFactory != null) {
                    return fromFactory
                }
                return requestFactory.createRequest()
            }
            10 -> {
                var items = v as Set<Any>
                var comparator = v1 as Selector
                return SetWrapper(items, comparator)
            }
            11 -> {
                var driveTypes = v as List<DriveType>
                var selectedType = v1 as DriveType
                // Every entry equal to selectedType is flagged, so duplicates of it in the list
                // are all marked selected.
                return driveTypes.map { type ->
                    DriveTypeUi(
                        type,
                        type == selectedType
                    )
                }
            }
            12 -> {
                var lastTracksWithPoints = v as TrackWithPoints?
                var newLoc = v1 as Location
                // With no track there is nothing to extend, so the new location is dropped.
                if (lastTracksWithPoints == null) {
                    return null
                }
                var existingTrack = lastTracksWithPoints.track
                // The point list is copied so the incoming TrackWithPoints keeps its own list, and
                // the new record is appended to the copy.
                var points = ArrayList(lastTracksWithPoints.points)
                var lastLatLng: MapLatLng? = null
                if (!points.isEmpty()) {
                    val lastPt = points.last()
                    lastLatLng = MapLatLng(lastPt.latitude, lastPt.longitude)
                }
                // The previous point's position, or null for an empty track, goes to
                // createLocationRecord along with the track id.
                points.add(ViewUtils.createLocationRecord(newLoc, existingTrack.id, lastLatLng))
                return TrackWithPoints(existingTrack, points)
            }
            else -> {
                var activeCards = v as ArrayList<SchemeBase>
                var installedCards = v1 as List<SchemeBase>
                var merged = ArrayList<SchemeBase>()
                merged.addAll(activeCards)
                merged.addAll(installedCards)
                // The installed header is added only when there are installed cards and
                // activeCards holds none. The check does not look in installedCards.
                if (!installedCards.isEmpty()) {
                    var hasHeader = false
                    for (card in activeCards) {
                        if (card.getId() == "header_installed") {
                            hasHeader = true
                            break
                        }
                    }
                    if (!hasHeader) {
                        // It lands after the installed cards, so active [A] and installed [B] give
                        // [A, B, header_installed, header_shadow].
                        merged.add(HeaderScheme("header_installed", Int.MIN_VALUE))
                    }
                }
                // header_shadow is appended on every call, even when both lists are empty.
                merged.add(HeaderScheme("header_shadow", Int.MAX_VALUE))
                return merged
            }
        }
    }
}
