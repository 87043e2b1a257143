/*
 * Maps an integer selector to one of a fixed set of no-argument results, mostly
 * kotlinx.serialization serializers for app model types, plus a few plain values and two thrown
 * errors. Each private top-level lambda builds its result only when called. DefaultLambda.invoke
 * picks which lambda or inline expression to run from its type field, and none of them keeps state
 * between calls. The file-level suppressions and opt-in let the code reference
 * kotlinx.serialization internals such as ObjectSerializer and createAnnotatedEnumSerializer, and
 * make the unchecked array casts compile without warnings. Callers get Any? back and must cast it
 * to whatever the chosen case produces.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package app.callbacks

import app.backup.BackupOperationType
import kotlin.jvm.functions.Function0
import app.models.AppException
import app.models.BackupDriveIsFull
import app.models.BackupDriveIsFull.INSTANCE as BackupDriveIsFull
import app.models.BackupNotFound
import app.models.BackupNotFound.INSTANCE as BackupNotFound
import app.models.BackupVersionSynchronizeError
import app.models.BackupVersionSynchronizeError.INSTANCE as BackupVersionSynchronizeError
import app.models.BadRequestException
import app.models.BadRequestExceptionSerializer
import app.models.BadRequestExceptionSerializer.INSTANCE as BadRequestExceptionSerializer
import app.models.CameraRotationState
import app.models.Cancel
import app.models.Cancel.INSTANCE as Cancel
import app.models.CommentStatus
import app.models.Compass
import app.models.CompassSerializer
import app.models.CompassSerializer.INSTANCE as CompassSerializer
import app.models.ConflictException
import app.models.ConflictExceptionSerializer
import app.models.ConflictExceptionSerializer.INSTANCE as ConflictExceptionSerializer
import app.models.CredentialProviderException
import app.models.CredentialProviderException.INSTANCE as CredentialProviderException
import app.models.DataIsNull
import app.models.DownloadSchemeException
import app.models.DownloadSchemeExceptionSerializer
import app.models.DownloadSchemeExceptionSerializer.INSTANCE as DownloadSchemeExceptionSerializer
import app.models.DriveNotConnected
import app.models.DriveNotConnected.INSTANCE as DriveNotConnected
import app.models.DuplicateException
import app.models.DuplicateSerializer
import app.models.DuplicateSerializer.INSTANCE as DuplicateSerializer
import app.models.FixedNorth
import app.models.FixedNorth.INSTANCE as FixedNorth
import app.models.ForbiddenException
import app.models.ForbiddenExceptionSerializer
import app.models.ForbiddenExceptionSerializer.INSTANCE as ForbiddenExceptionSerializer
import app.models.IncorrectFileType
import app.models.IncorrectFileType.INSTANCE as IncorrectFileType
import app.models.IncorrectFormatFile
import app.models.IncorrectFormatFileSerializer
import app.models.IncorrectFormatFileSerializer.INSTANCE as IncorrectFormatFileSerializer
import app.models.IncorrectFormatItem
import app.models.IncorrectFormatItem.INSTANCE as IncorrectFormatItem
import app.models.LoadUserSchemeException
import app.models.LoadUserSchemeExceptionSerializer
import app.models.LoadUserSchemeExceptionSerializer.INSTANCE as LoadUserSchemeExceptionSerializer
import app.models.NeedAuthException
import app.models.NeedAuthExceptionSerializer
import app.models.NeedAuthExceptionSerializer.instance as NeedAuthExceptionSerializer
import app.models.NoCredentialException
import app.models.NoCredentialException.INSTANCE as NoCredentialException
import app.models.NotFoundException
import app.models.NotFoundExceptionSerializer
import app.models.NotFoundExceptionSerializer.instance as NotFoundExceptionSerializer
import app.models.CompassBearingState as SetByGestureAfterCompass
import app.models.SetByGestureAfterCompassSerializer
import app.models.SetByGestureAfterCompassSerializer.INSTANCE as SetByGestureAfterCompassSerializer
import app.models.FixedNorthBearingState as SetByGestureAfterFixedNorth
import app.models.SetByGestureAfterFixedNorthSerializer
import app.models.SetByGestureAfterFixedNorthSerializer.instance as SetByGestureAfterFixedNorthSerializer
import app.models.SubscribeNotActive
import app.models.SubscribeNotActive.INSTANCE as SubscribeNotActive
import app.models.UnknownException
import app.models.UnknownExceptionSerializer
import app.models.UnknownExceptionSerializer.INSTANCE as UnknownExceptionSerializer
import app.models.Warning
import app.models.WarningSerializer
import app.models.WarningSerializer.INSTANCE as WarningSerializer
import app.models.WriteFileError
import app.models.WriteFileErrorSerializer
import app.models.WriteFileErrorSerializer.INSTANCE as WriteFileErrorSerializer
import app.models.WriteItemError
import app.models.WriteItemErrorSerializer
import app.models.WriteItemErrorSerializer.INSTANCE as WriteItemErrorSerializer
import kotlinx.serialization.internal.ObjectSerializer as ClassDescriptor
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import kotlinx.serialization.internal.ArrayListSerializer as ListDescriptor
import kotlinx.serialization.internal.StringSerializer as PrimitiveDescriptor
import kotlinx.serialization.SealedClassSerializer as SealedDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.KSerializer
import okhttp3.OkHttpClient
import ru.obtavia.domain.models.AuthType

/**
 * Returns whatever serializer the BackupOperationType companion provides; only case 28 reaches it.
 */
private val BackupOperationTypeLambda = { BackupOperationType.serializer() }

/**
 * Builds a polymorphic serializer for CameraRotationState by pairing the class array with the
 * serializer array by index, so both need the same four entries in the same order. The library
 * rejects arrays of unequal length and subclasses that share a serial name. When encoding, the
 * matching entry's serial name becomes the class discriminator, and a value whose class is not
 * listed fails with a SerializationException.
 */
private val CameraRotationStateDescriptor = {
    SealedDescriptor(
        "ru.obtavia.domain.models.CameraRotationState", CameraRotationState::class, arrayOf(
            Compass::class,
            FixedNorth::class,
            SetByGestureAfterCompass::class,
            SetByGestureAfterFixedNorth::class,
        ), arrayOf(
            CompassSerializer,
            ClassDescriptor("ru.obtavia.domain.models.CameraRotationState.FixedNorth", FixedNorth, arrayOf()),
            SetByGestureAfterCompassSerializer,
            SetByGestureAfterFixedNorthSerializer,
        ) as Array<KSerializer<out CameraRotationState>>, arrayOf()
    )
}

/**
 * Standalone object serializer for FixedNorth, using the same serial name as its entry inside the
 * sealed serializer above. It encodes the object as a structure with no elements and returns the
 * FixedNorth instance on decode.
 */
private val CameraRotationStateFixedNorthDescriptor = {
    ClassDescriptor("ru.obtavia.domain.models.CameraRotationState.FixedNorth", FixedNorth, arrayOf())
}

/**
 * Assigns wire names by position in values(): the first constant is written as "approved", the
 * second as "pending", the third as "rejected". Reordering the enum constants without reordering
 * this array silently swaps their wire names. arrayOfNulls(3) gives one empty annotation slot per
 * constant.
 */
private val CommentStatusDescriptor = {
    val names = arrayOf("approved", "pending", "rejected")
    createAnnotatedEnumSerializer("ru.obtavia.domain.models.CommentStatus", CommentStatus.values(), names, arrayOfNulls(3), null)
}

/**
 * Unlike CommentStatusDescriptor, takes its serial names from the enum's own generated serializer
 * rather than from a hand-written array.
 */
private val CommentStatusLambda = { ru.obtavia.domain.models.CommentStatus.serializer() }

/**
 * Polymorphic serializer for the 24 AppException subclasses, listed alphabetically with each class
 * at the same index as its serializer. Singleton subclasses get inline ObjectSerializer instances;
 * the rest use their own serializers. A new subclass must be inserted into both arrays at the same
 * position. A length mismatch is rejected when the serializer is built, while an order mismatch
 * pairs a class with the wrong serializer. For example, encoding Cancel writes the serial name
 * ending in AppException.Cancel as its discriminator.
 */
private val AppExceptionJSDescriptor = {
    SealedDescriptor(
        "ru.obtavia.domain.models.AppException", AppException::class, arrayOf(
            BackupDriveIsFull::class,
            BackupNotFound::class,
            BackupVersionSynchronizeError::class,
            BadRequestException::class,
            Cancel::class,
            ConflictException::class,
            CredentialProviderException::class,
            DataIsNull::class,
            DownloadSchemeException::class,
            DriveNotConnected::class,
            DuplicateException::class,
            ForbiddenException::class,
            IncorrectFileType::class,
            IncorrectFormatFile::class,
            IncorrectFormatItem::class,
            LoadUserSchemeException::class,
            NeedAuthException::class,
            NoCredentialException::class,
            NotFoundException::class,
            SubscribeNotActive::class,
            UnknownException::class,
            Warning::class,
            WriteFileError::class,
            WriteItemError::class,
        ), arrayOf(
            ClassDescriptor("ru.obtavia.domain.models.AppException.BackupDriveIsFull", BackupDriveIsFull, arrayOf()),
            ClassDescriptor("ru.obtavia.domain.models.AppException.BackupNotFound", BackupNotFound, arrayOf()),
            ClassDescriptor(
                "ru.obtavia.domain.models.AppException.BackupVersionSynchronizeError",
                BackupVersionSynchronizeError,
                arrayOf()
            ),
            BadRequestExceptionSerializer,
            ClassDescriptor("ru.obtavia.domain.models.AppException.Cancel", Cancel, arrayOf()),
            ConflictExceptionSerializer,
            ClassDescriptor(
                "ru.obtavia.domain.models.AppException.CredentialProviderException",
                CredentialProviderException,
                arrayOf()
            ),
            ClassDescriptor("ru.obtavia.domain.models.AppException.DataIsNull", DataIsNull, arrayOf()),
            DownloadSchemeExceptionSerializer,
            ClassDescriptor("ru.obtavia.domain.models.AppException.DriveNotConnected", DriveNotConnected, arrayOf()),
            DuplicateSerializer,
            ForbiddenExceptionSerializer,
            ClassDescriptor("ru.obtavia.domain.models.AppException.IncorrectFileType", IncorrectFileType, arrayOf()),
            IncorrectFormatFileSerializer,
            ClassDescriptor("ru.obtavia.domain.models.AppException.IncorrectFormatItem", IncorrectFormatItem, arrayOf()),
            LoadUserSchemeExceptionSerializer,
            NeedAuthExceptionSerializer,
            ClassDescriptor(
                "ru.obtavia.domain.models.AppException.NoCredentialException",
                NoCredentialException,
                arrayOf()
            ),
            NotFoundExceptionSerializer,
            ClassDescriptor("ru.obtavia.domain.models.AppException.SubscribeNotActive", SubscribeNotActive, arrayOf()),
            UnknownExceptionSerializer,
            WarningSerializer,
            WriteFileErrorSerializer,
            WriteItemErrorSerializer,
        ) as Array<KSerializer<out AppException>>, arrayOf()
    )
}

/**
 * This and the following object serializers repeat, one per singleton subclass, the entries
 * embedded in AppExceptionJSDescriptor. Each serial name matches its copy there, so a singleton
 * has one name whichever serializer handles it. Changing a name in one place without the other
 * leaves two descriptors for the same object.
 */
private val AppExceptionBackupDriveIsFullDescriptor = {
    ClassDescriptor("ru.obtavia.domain.models.AppException.BackupDriveIsFull", BackupDriveIsFull, arrayOf())
}

private val AppExceptionBackupNotFoundDescriptor = {
    ClassDescriptor("ru.obtavia.domain.models.AppException.BackupNotFound", BackupNotFound, arrayOf())
}

private val AppExceptionBackupVersionSynchronizeErrorDescriptor = {
    ClassDescriptor(
        "ru.obtavia.domain.models.AppException.BackupVersionSynchronizeError",
        BackupVersionSynchronizeError,
        arrayOf()
    )
}

private val AppExceptionCancelDescriptor = {
    ClassDescriptor("ru.obtavia.domain.models.AppException.Cancel", Cancel, arrayOf())
}

private val AppExceptionCredentialProviderExceptionJSDescriptor = {
    ClassDescriptor(
        "ru.obtavia.domain.models.AppException.CredentialProviderException",
        CredentialProviderException,
        arrayOf()
    )
}

private val AppExceptionDataIsNullDescriptor = {
    ClassDescriptor("ru.obtavia.domain.models.AppException.DataIsNull", DataIsNull, arrayOf())
}

private val AppExceptionDriveNotConnectedDescriptor = {
    ClassDescriptor("ru.obtavia.domain.models.AppException.DriveNotConnected", DriveNotConnected, arrayOf())
}

private val AppExceptionIncorrectFileTypeDescriptor = {
    ClassDescriptor("ru.obtavia.domain.models.AppException.IncorrectFileType", IncorrectFileType, arrayOf())
}

private val AppExceptionIncorrectFormatItemDescriptor = {
    ClassDescriptor("ru.obtavia.domain.models.AppException.IncorrectFormatItem", IncorrectFormatItem, arrayOf())
}

private val AppExceptionNoCredentialExceptionDescriptor = {
    ClassDescriptor(
        "ru.obtavia.domain.models.AppException.NoCredentialException",
        NoCredentialException,
        arrayOf()
    )
}

private val AppExceptionSubscribeNotActiveDescriptor = {
    ClassDescriptor("ru.obtavia.domain.models.AppException.SubscribeNotActive", SubscribeNotActive, arrayOf())
}

/**
 * Reached for every type value that invoke does not match explicitly, not for a single number.
 */
private val AppExceptionLambda = { AppException.Companion.serializer() }

/**
 * Serializes AuthType by constant name in values() order; decoding a name that matches no constant
 * throws a SerializationException.
 */
private val AuthTypeDescriptor = {
    EnumSerializer("ru.obtavia.domain.models.AuthType", AuthType.values())
}

class DefaultLambda(@JvmField val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Any value outside 0 to 28, negatives included, falls to else. Type 29 and type -1
        // therefore both return the AppException companion serializer.
        return when (type) {
            0 -> {
                // Only read so that the owning class is initialized first
                androidx.compose.foundation.DefaultDebugIndication
                // Case 0 yields ForegroundDefaults; the value of DefaultDebugIndication is
                // discarded.
                ForegroundDefaults
            }
            // Cases 1 and 2 construct a new object on every call.
            1 -> DefaultHolder()
            2 -> DefaultSupplier(0)
            // Case 3 never returns a value: invoking it throws IllegalStateException with this
            // message.
            3 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            // Each call builds a separate OkHttpClient with its own connection pool and
            // dispatcher, so two invocations share no connections.
            4 -> OkHttpClient()
            5 -> {
                // Cases 5, 8, 9 and 27 return constants, true or Unit, and build nothing.
                true
            }
            // error throws IllegalStateException with the given text, so case 6 fails the same way
            // as case 3 with a different message.
            6 -> error("Unexpected call to default provider")
            // A serializer for an ArrayList of String, built from the string serializer; each call
            // creates a new instance.
            7 -> ListDescriptor(PrimitiveDescriptor)
            8 -> Unit
            9 -> {
                Unit
            }
            // Cases 10 to 28 each delegate to exactly one of the lambdas above, so changing a
            // lambda changes only the case that names it.
            10 -> AuthTypeDescriptor()
            // Case 11 builds the sealed AppException serializer by hand, while the else branch
            // asks the AppException companion for its serializer.
            11 -> AppExceptionJSDescriptor()
            12 -> AppExceptionBackupDriveIsFullDescriptor()
            13 -> AppExceptionBackupNotFoundDescriptor()
            14 -> AppExceptionBackupVersionSynchronizeErrorDescriptor()
            15 -> AppExceptionCancelDescriptor()
            16 -> AppExceptionCredentialProviderExceptionJSDescriptor()
            17 -> AppExceptionDataIsNullDescriptor()
            18 -> AppExceptionDriveNotConnectedDescriptor()
            19 -> AppExceptionIncorrectFileTypeDescriptor()
            20 -> AppExceptionIncorrectFormatItemDescriptor()
            21 -> AppExceptionNoCredentialExceptionDescriptor()
            22 -> AppExceptionSubscribeNotActiveDescriptor()
            // Cases 23 and 24 both carry FixedNorth under the same serial name, once inside the
            // sealed serializer and once on its own.
            23 -> CameraRotationStateDescriptor()
            24 -> CameraRotationStateFixedNorthDescriptor()
            // Case 25 uses the generated CommentStatus serializer; case 26 uses the one with the
            // explicit name array.
            25 -> CommentStatusLambda()
            26 -> CommentStatusDescriptor()
            27 -> {
                Unit
            }
            // The last explicit case; adding a case 29 would take that number away from the else
            // branch.
            28 -> BackupOperationTypeLambda()
            else -> AppExceptionLambda()
        }
    }
}
