/*
 * Builds one value on each call, chosen by the ordinal fixed at construction: enum and serializer
 * descriptors, reflected SQLite methods, java.time formatters, format structures assembled through
 * builder helpers, or, for three branches, null after touching a holder's field. Nothing is cached
 * in this class, so most branches return a new object per call. Ordinals 2 and 3 use reflection
 * and give null instead of throwing when a method is absent. Ordinal 23 reads LazyConfig.format
 * and LazyFormat.format, so those lazy values are built first. Any ordinal outside 0 to 28 goes to
 * the else branch.
 */
package app.backup

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.lifecycle.ExecutorSource
import api.dto.CommentSchemeDtoSerializer
import app.compose.ActionHandler
import app.compose.CancellationHelper
import app.core2.ConfigHolder
import app.core2.MultiActionLambda
import app.datetime.CommandConfig
import app.crypto.model.CommandHelpers
import app.crypto.model.ConfigBuilder
import app.datetime.DateFields
import app.datetime.DayFields
import app.crypto.model.FormatBuilder
import app.crypto.model.FormatConfig
import app.crypto.model.LazyConfig
import app.crypto.model.LazyFormat
import app.datetime.OffsetFields
import app.crypto.model.RequestHelpers
import app.datetime.RuleValidator
import app.crypto.model.RulesBuilder
import app.crypto.model.RulesConfig
import app.crypto.model.SchemaBuilderV2
import app.crypto.model.SchemaWrapper
import app.datetime.TimeFields
import app.dispatch2.FunctionHolder
import app.drive.YandexResourceItemSerializer
import app.factory.FactoryBuilder
import app.format.BuilderExtensions
import app.locals.LocalsHolder
import app.models.CommentStatus
import app.models.WaterwayNodeSerializer
import app.registry.RegisteredType
import app.serial.ClassDescriptor
import app.serial.SerializerFactory
import app.sqlite.SqliteMethods
import app.state.StateLocals
import app.state.StateMap
import app.subscription.SubscriptionPlanSerializer
import app.values.LongValue
import java.time.format.DateTimeFormatterBuilder
import java.time.format.SignStyle
import java.time.temporal.ChronoField
import kotlin.jvm.internal.FormatStructure

// Creates one of several unrelated values, chosen by ordinal
class ConfigFactory(
    val ordinal: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (ordinal) {
        // The descriptor pairs the enum's serial name with all of its constants in declaration
        // order.
        0 -> ClassDescriptor(
            "ru.obtavia.domain.models.backup.BackupOperationType",
            BackupOperationType.values(),
        )
        1 -> CancellationHelper()
        // runCatching with getOrNull turns NoSuchMethodException or an access failure into null;
        // setting isAccessible lets a non-public method be invoked later.
        2 -> runCatching {
            SQLiteDatabase::class.java
                .getDeclaredMethod("getThreadSession")
                .apply { isAccessible = true }
        }.getOrNull()
        // A null thread session method returns null at once; otherwise its return type is searched
        // for a beginTransaction taking (int, listener, int, cancellation signal), and a missing
        // overload also becomes null.
        3 -> runCatching {
            (SqliteMethods.threadSessionMethod.value ?: return@runCatching null)
                .returnType
                ?.getDeclaredMethod(
                    "beginTransaction",
                    Int::class.javaPrimitiveType,
                    SQLiteTransactionListener::class.java,
                    Int::class.javaPrimitiveType,
                    CancellationSignal::class.java,
                )
        }.getOrNull()
        4 -> SerializerFactory(WaterwayNodeSerializer, 0)
        5 -> FunctionHolder(0, 0)
        6 -> ExecutorSource()
        // Registers ActionHandler(7) as the initializer for RegisteredType and returns whatever
        // the builder builds.
        7 -> {
            val builder = FactoryBuilder(1)
            builder.addInitializer(RegisteredType::class, ActionHandler(7))
            builder.build()
        }
        8 -> CommentStatus.serializer()
        9 -> SerializerFactory(CommentSchemeDtoSerializer, 0)
        10 -> SerializerFactory(SubscriptionPlanSerializer, 0)
        11 -> {
            // The field is read only so that its holder gets initialized
            ConfigHolder.compositionLocal
            // Ordinals 11, 20 and the else branch all yield null; only their side effect matters.
            null
        }
        // Ordinals 12 and 13 each return a separate LongValue starting at 0, so the two never
        // share state.
        12 -> LongValue(0L)
        13 -> LongValue(0L)
        // Case-insensitive ISO offset ID, for example "+05:30", or "Z" for a zero offset.
        14 -> DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendOffsetId()
            .toFormatter()
        // Hours are required and minutes and seconds optional: +05:30 formats as "+0530", a zero
        // offset as "Z".
        15 -> DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendOffset("+HHmmss", "Z")
            .toFormatter()
        // Hours and minutes are both required: +05:30 formats as "+0530", and a zero offset as
        // "+0000" rather than "Z".
        16 -> DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendOffset("+HHMM", "+0000")
            .toFormatter()
        // EXCEEDS_PAD writes a sign only past four digits: year 2024, month 3 gives "2024-03", and
        // year 12345 gives "+12345-03".
        17 -> DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD)
            .appendLiteral('-')
            .appendValue(ChronoField.MONTH_OF_YEAR, 2)
            .toFormatter()
        18 -> SerializerFactory(YandexResourceItemSerializer, 0)
        // A fresh, empty, insertion-ordered map on every call.
        19 -> StateMap(LinkedHashMap())
        20 -> {
            // The field is read only so that its holder gets initialized
            StateLocals.compositionLocal
            null
        }
        // Appends year, month number and day of month with a '-' literal between each pair.
        21 -> {
            val builder = RequestHelpers(FormatStructure(1, false))
            DateFields.year(builder)
            BuilderExtensions.appendLiteral(builder, '-')
            DateFields.monthNumber(builder)
            BuilderExtensions.appendLiteral(builder, '-')
            DayFields.dayOfMonth(builder)
            RuleValidator(builder.build())
        }
        // The same three fields as ordinal 21, with no literal between them.
        22 -> {
            val builder = RequestHelpers(FormatStructure(1, false))
            DateFields.year(builder)
            DateFields.monthNumber(builder)
            DayFields.dayOfMonth(builder)
            RuleValidator(builder.build())
        }
        // The LazyConfig value adds its rules only when it is a RuleValidator; any other value
        // adds nothing, and the alternatives and LazyFormat's structure are appended either way.
        23 -> {
            val builder = RulesBuilder(FormatStructure(1, false))
            val config = LazyConfig.format.value
            if (config is RuleValidator) {
                builder.addRules(config.structure)
            }
            BuilderExtensions.appendAlternatives(builder, arrayOf(MultiActionLambda(7)), MultiActionLambda(8))
            builder.addFormat(LazyFormat.format.value.structure)
            RulesConfig(builder.build())
        }
        // Ordinals 25 and 26 differ only in the MultiActionLambda ordinals passed.
        24 -> {
            val builder = FormatBuilder(FormatStructure(1, false))
            TimeFields.hour(builder)
            BuilderExtensions.appendLiteral(builder, ':')
            TimeFields.minute(builder)
            BuilderExtensions.appendAlternatives(builder, arrayOf(MultiActionLambda(9)), MultiActionLambda(10))
            FormatConfig(builder.build())
        }
        25 -> {
            val builder: ConfigBuilder = CommandHelpers(FormatStructure(1, false))
            BuilderExtensions.appendAlternatives(builder, arrayOf(MultiActionLambda(14)), MultiActionLambda(15))
            CommandConfig(builder.build())
        }
        26 -> {
            val builder: ConfigBuilder = CommandHelpers(FormatStructure(1, false))
            BuilderExtensions.appendAlternatives(builder, arrayOf(MultiActionLambda(16)), MultiActionLambda(17))
            CommandConfig(builder.build())
        }
        // Offset hours followed by minutes of the hour, with no separator.
        27 -> {
            val builder = CommandHelpers(FormatStructure(1, false))
            OffsetFields.offsetHours(builder)
            OffsetFields.offsetMinutesOfHour(builder)
            CommandConfig(builder.build())
        }
        // Year, '-' and month number, built by the schema builder and wrapped with 1.
        28 -> {
            val builder = SchemaBuilderV2(FormatStructure(1, false))
            DateFields.year(builder)
            BuilderExtensions.appendLiteral(builder, '-')
            DateFields.monthNumber(builder)
            SchemaWrapper(builder.build(), 1)
        }
        else -> {
            // The field is read only so that its holder gets initialized
            LocalsHolder.compositionLocal
            null
        }
    }
}
