/*
 * Gathers unrelated static helpers in one companion: Kotlin reflection lookups that map JVM
 * members to Kotlin callables, composable UI pieces, slot-table group walkers, coroutine and
 * pointer utilities, and small value converters. The reflection helpers form a chain:
 * kotlinFunctionForMethod picks a package, companion or class callable list and hands it to
 * findFunction, which compares each candidate's backing member through javaMethodOf. Each
 * composable opens a restart group, folds per-parameter change bits into a dirty mask, then either
 * skips or emits, and finally registers a restart block built from its original arguments. The
 * abstract instance part is an insertion adapter: subclasses supply the SQL through createQuery
 * and the column binding through bind, and the insert methods drive both over one prepared
 * statement. The only mutable shared state is the session repository, which refreshSharedSession
 * resolves lazily on its first successful call.
 */
package app.compose.util

import accountmodel.AccountModelHelpers
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.datastore.preferences.protobuf.ByteString
import authcompose.AdaptiveDialogRestart
import authcompose.CloseButtonRestart
import boxes.BoxAlign
import checks.Preconditions
import classfiles.KotlinClassFiles
import clicking.Clickables
import collectionsx.CollectionUtils
import commonui.CommonUi
import compat.ContextColors
import coroutinesx.ContinuationBase
import database.DbConnection
import database.DbStatement
import descriptors.Descriptor
import dialogprops.DialogSettings
import dialogs.Dialogs
import drawing.DrawModifiers
import events.EventTarget
import failures.Failures
import formatting.Messages
import foundationx.CanvasRestart
import foundationx.EmptyAction
import foundationx.SaveLambda
import gestures.PointerHandlerBlock
import graphics.ColorMath
import graphics.ColorValue
import headerkinds.HeaderKind
import iconbuttons.IconButtons
import interaction.InteractionSource
import interactionx.Interactions
import intmaps.IntItems
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.Future
import javatypes.JavaTypes
import jobs.CompletedExceptionally
import jobs.DispatchFailure
import jobs.JobStates
import jobs.TimeoutCancellation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import app.ui5.ComposableLambdas
import layoutx.Arrangements
import layoutx.BoxLayouts
import layoutx.RowLayouts
import layoutx.Spacers
import listsx.CompactList
import material.ColorLocals
import material.ContentColors
import material.Palette
import material.SwitchColorSet
import material.Switches
import navhost.NavigationController
import navhost.ScreenNavigator
import navinit.CreateController
import navsaver.RestoreController
import nodes.NodeSetters
import paymentbuttons.ToggleClick
import paymentdialogs.AdaptiveDialogContent
import paymentdialogs.DialogButtonRestart
import paymentfields.DialogButtons
import paymentlists.ItemSwitchRestart
import paymentlists.ItemSwitchStyledRestart
import paymenttheme.DimensionSet
import ru.evtatia.sdk.guiCompose.theme.ThemeLocals
import paymenttheme.ThemeValues
import paymenttheme.TypographySet
import places.GeoPoint
import places.Place
import placesdto.PlaceDto
import platformx.AppInstance
import platformx.CoroutineStarter
import pointer.PointerChange
import pointer.PointerInputHost
import pointer.PointerInputNode
import pointer.PointerPass
import pointer.PointerScope
import reflectext.ReflectExtensions
import reflectimpl.KotlinPackage
import reflectimpl.PackageData
import reflectimpl.ReflectUtil
import reflectimpl.SoftLazy
import reflectimpl.TypeImpl
import ru.obtavia.R
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import runtime.ComposerHandle
import runtime.ComposerKeys
import runtime.GroupTable
import runtime.GroupWriter
import runtime.MovableContent
import runtime.MovableContentReference
import runtime.NodeApplier
import runtime.NodeUpdater
import runtime.SlotComposer
import runtime.Slots
import saveable.SaveableRemember
import saverx.StateSaver
import scopedjobs.ScopeJob
import session.DefaultSessionsComponent
import session.SessionsComponent
import session.SharedSessionRepository
import sizing.SizeModifiers
import spacing.Paddings
import support.Support
import switchmaps.HeaderKindMappings
import tagging.TestTags
import text.TextLayout
import text.TextStyleSpec
import textdir.TextDirection
import textsearch.CharSearch
import themecolors.ThemeColor
import threeds.CloseIconContent
import tracing.GroupPathBuilder
import tracing.TableGroupPathBuilder
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import ui.UiModifier
import work.WorkIdentity
import work.WorkRecord
import ru.evtatia.sdk.kassa.payments.api.model.packageoptions.Amount as PackageAmount

/**
 * Subclasses must implement bind and createQuery. Nothing in the companion touches instance state,
 * so the static helpers work without an instance.
 */
abstract class ComposeHelpers {

	companion object {
		/**
		 * Set by refreshSharedSession on first use and reused afterwards. It is lateinit, so it is
		 * read only after the isInitialized check there.
		 */
		lateinit var sharedSessionRepository: SharedSessionRepository

		/**
		 * Returns the package wrapper for a member declared in a file facade or multifile class, else null.
		 */
		@JvmStatic
		fun kotlinPackageOf(member: Member): KotlinPackage? {
			// KotlinClassFiles.create gives null for a class without Kotlin metadata. That makes
			// kind null and the mapped value -1, so the result is null.
			val kotlinClass = KotlinClassFiles.create(member.declaringClass)
			val kind = if (kotlinClass != null) kotlinClass.header.kind as HeaderKind? else null
			val mapped = if (kind == null) -1 else HeaderKindMappings.ordinals[kind.ordinal]
			// Only mapped values 1, 2 and 3 are accepted. Every other header kind gives null, so
			// callers fall back to a lookup on the class itself.
			if (mapped != 1 && mapped != 2 && mapped != 3) {
				return null
			}
			return KotlinPackage(member.declaringClass)
		}

		@JvmStatic
		fun kotlinFunctionForConstructor(constructor: Constructor<*>): KFunction<*>? {
			// Scans the Kotlin constructors of the declaring class and keeps the first whose
			// backing Java constructor equals the argument. Returns null when none matches.
			return constructor.declaringClass.kotlin.constructors.firstOrNull { javaConstructorOf(it) == constructor }
		}

		@JvmStatic
		fun kotlinFunctionForMethod(method: Method): KFunction<*>? {
			// A static method is tried against the file package first, then against the companion.
			// Instance methods, and static methods that neither source resolves, fall through to
			// the class's own callables.
			if (Modifier.isStatic(method.modifiers)) {
				val kotlinPackage = kotlinPackageOf(method)
				if (kotlinPackage != null) {
					// The package's member list is produced lazily. Its lookup result is returned
					// as is, so a static method of a file facade is never searched among class
					// members.
					val members = ((kotlinPackage.data as Lazy<*>).value as PackageData).members.invoke()
					return findFunction(members as Collection<*>, method)
				}
				// a static bridge may belong to a function of the companion object
				val companion = ReflectExtensions.companionOf(method.declaringClass.kotlin)
				if (companion != null) {
					val companionClass = companion.java
					val name = method.name
					val parameterTypes = method.parameterTypes
					var companionMethod: Method? = null
					try {
						// A companion class without a method of the same signature is an expected
						// case, so the exception is ignored and the lookup moves on.
						companionMethod = companionClass.getDeclaredMethod(name, *parameterTypes)
					} catch (e: NoSuchMethodException) {
					}
					if (companionMethod != null) {
						val function = findFunction(ReflectExtensions.callablesOf(companion), companionMethod)
						if (function != null) {
							return function
						}
					}
				}
			}
			return findFunction(ReflectExtensions.callablesOf(method.declaringClass.kotlin), method)
		}

		/**
		 * Uses the bidi run direction when the neighbouring offsets sit on the same line, else the paragraph direction.
		 */
		@JvmStatic
		fun textDirectionAt(layoutResult: TextLayout, offset: Int): TextDirection {
			val input = layoutResult.input
			val paragraphs = layoutResult.paragraphs
			if (input.source.text.length != 0) {
				val line = paragraphs.lineForOffset(offset)
				// The bidi run direction applies when the offset shares a line with either
				// neighbour. An offset alone on its line, or any offset in empty text, uses the
				// paragraph direction.
				if (offset != 0 && line == paragraphs.lineForOffset(offset - 1) ||
					offset != input.source.text.length && line == paragraphs.lineForOffset(offset + 1)
				) {
					// Example: for text "ab" laid out on one line, offset 2 is the end. Offset 2
					// is not 0 and shares its line with offset 1, so the run direction at offset 2
					// is returned.
					return layoutResult.bidiRunDirection(offset)
				}
			}
			return layoutResult.paragraphDirection(offset)
		}

		@JvmStatic
		fun lazySoft(initialValue: Descriptor?, initializer: () -> Any?): SoftLazy {
			return SoftLazy(initialValue, initializer)
		}

		@JvmStatic
		fun refreshSharedSession() {
			// Any Exception from the lookup, the casts or the refresh is caught and dropped, so a
			// failure leaves the call with no effect.
			try {
				// The repository is resolved from the application component only on the first
				// call; later calls reuse the cached value.
				if (!::sharedSessionRepository.isInitialized) {
					val repository = (AppInstance.getInstance().get(SessionsComponent::class.java) as DefaultSessionsComponent)
						.repositoryProvider.get() as SharedSessionRepository
					sharedSessionRepository = repository
				}
				val repository = sharedSessionRepository
				// An inactive repository is left alone; refresh runs only while isActive is true.
				if (repository.isActive) {
					sharedSessionRepository.refresh()
					return
				}
			} catch (e: Exception) {
			}
		}

		/**
		 * Closes groups of the writer until [group] lies inside the current parent group.
		 */
		@JvmStatic
		fun closeGroupsUntil(writer: GroupWriter, applier: NodeApplier, group: Int) {
			while (true) {
				val parent = writer.parent
				// Stops once group lies strictly between the current parent and the end of the
				// current group, or when the parent and group are both 0 at the root.
				if (group > parent && group < writer.currentGroupEnd || parent == 0 && group == 0) {
					return
				}
				// Each pass skips the rest of the current group and closes it. When the group
				// being left is a node, the applier moves up first, which keeps its position in
				// step with the writer.
				writer.skipToGroupEnd()
				if (writer.isNode(writer.parent)) {
					applier.up()
				}
				writer.endGroup()
			}
		}

		@JvmStatic
		fun readFully(reader: Reader): String {
			val writer = StringWriter()
			val buffer = CharArray(8192)
			var read = reader.read(buffer)
			while (read >= 0) {
				writer.write(buffer, 0, read)
				read = reader.read(buffer)
			}
			return writer.toString()
		}

		@JvmStatic
		fun rememberNavigationController(navigators: Array<ScreenNavigator>, composer: SlotComposer): NavigationController {
			val context = composer.consume(LocalContext) as Context
			val inputs = arrayOf<Any?>(*navigators)
			val saveState = SaveLambda(11)
			val restore = RestoreController(context, 0)
			val saver = StateSaver(11, saveState, restore)
			val contextChanged = composer.changedInstance(context)
			var init = composer.rememberedValue()
			// The controller factory is rebuilt when the context instance changes or when nothing
			// is remembered yet. A new context therefore never reuses a factory bound to the old
			// one.
			if (contextChanged || init === Slots.EMPTY) {
				init = CreateController(context, 3)
				composer.updateRememberedValue(init)
			}
			@Suppress("UNCHECKED_CAST")
			val controller = SaveableRemember.remember(inputs, saver, init as () -> Any?, composer, 0, 4) as NavigationController
			// Each navigator in the array is registered on the returned controller's host.
			for (navigator in navigators) {
				controller.host.navigators.add(navigator)
			}
			return controller
		}

		/**
		 * Runs [block] without dispatching and completes [scope] with its result.
		 */
		@JvmStatic
		fun startUndispatched(
			scope: ScopeJob,
			rethrowTimeout: Boolean,
			receiver: ScopeJob,
			block: (Any?, Any?) -> Any?,
		): Any? {
			var result: Any?
			try {
				// Blocks that are not ContinuationBase run through CoroutineStarter.invokeWrapped.
				// In both cases the block runs on the current thread, before any dispatch.
				result = if (block !is ContinuationBase) {
					CoroutineStarter.invokeWrapped(block, receiver, scope)
				} else {
					block.invoke(receiver, scope)
				}
			} catch (e: DispatchFailure) {
				val cause = e.reason
				scope.completeExceptionally(CompletedExceptionally(cause, false))
				throw cause
			} catch (e: Throwable) {
				result = CompletedExceptionally(e, false)
			}
			val suspended = COROUTINE_SUSPENDED
			// If the block suspended, COROUTINE_SUSPENDED is returned and the scope completes
			// later.
			if (result !== suspended) {
				val state = scope.makeCompleting(result)
				// When the scope still waits for children, completion is pending and the caller
				// also gets COROUTINE_SUSPENDED.
				if (state !== JobStates.completingWaitingChildren) {
					scope.afterUndispatched()
					if (state is CompletedExceptionally) {
						// When rethrowTimeout is false, a timeout cancellation raised by this same
						// scope is not rethrown as such. If the block itself failed, its own
						// exception is thrown; otherwise its raw result is returned. Every other
						// exceptional state throws its cause.
						if (!rethrowTimeout) {
							val cause = state.cause
							if (cause is TimeoutCancellation && cause.coroutine === scope) {
								if (result is CompletedExceptionally) {
									throw result.cause
								}
								return result
							}
						}
						throw state.cause
					}
					// A normal final state is unboxed before it is returned to the caller.
					result = JobStates.unboxState(state)
					return result
				}
			}
			return suspended
		}

		@JvmStatic
		fun formatStringResource(id: Int, args: Array<Any?>, composer: ComposerHandle): String {
			// Both resource helpers require the handle to be a SlotComposer and read Resources
			// from the LocalResources composition local. Resources.getString throws for an unknown
			// id.
			return ((composer as SlotComposer).consume(LocalResources) as Resources).getString(id, *args)
		}

		@JvmStatic
		fun stringResource(composer: ComposerHandle, id: Int): String {
			return ((composer as SlotComposer).consume(LocalResources) as Resources).getString(id)
		}

		/**
		 * Returns the color as six hex digits without alpha.
		 */
		@JvmStatic
		fun hexColor(themeColor: ThemeColor, context: Context): String {
			val args = arrayOfNulls<Any>(1)
			val color = ContextColors.getColor(context, themeColor.colorRes)
			val locale = Locale.US
			// Masking with 0xffffff drops the alpha byte, and %06X pads to six upper-case hex
			// digits. Example: 0xFF00A0FF gives "00A0FF". Locale.US keeps the digits ASCII.
			args[0] = color and 0xffffff
			return String.format(locale, "%06X", *args)
		}

		@JvmStatic
		fun toPlace(dto: PlaceDto): Place {
			val id = dto.id
			val name = dto.name
			val description = dto.description
			val type = dto.type
			val address = dto.address
			val bounds = dto.bounds
			val center: GeoPoint?
			if (bounds != null) {
				val latitudeSum = bounds.latitudeTo + bounds.latitudeFrom
				val two = 2.0
				val longitude = (bounds.longitudeFrom + bounds.longitudeTo) / two
				center = GeoPoint(latitudeSum / two, longitude)
			} else {
				center = null
			}
			val isOpen = dto.isOpen
			val isVerified = dto.isVerified
			val photoUrl = dto.photoUrl
			val rating = dto.rating
			val phone = dto.phone
			val schedule = dto.schedule
			val city = dto.city.name
			// Copies the DTO fields one to one, takes the city from dto.city.name, and always
			// passes false for the flag after isVerified.
			return Place(id, name, description, type, address, bounds, center, isOpen, isVerified, false, photoUrl, rating, phone, schedule, city, 16896)
		}

		@JvmStatic
		fun groupPath(table: GroupTable, groupIndex: Int, childIndex: Int?): ArrayList<*> {
			// The first entry pairs the starting group with childIndex. Each later entry pairs an
			// ancestor with the anchor of the group visited just before it, so the path runs from
			// the start group up to the root.
			var child: Any? = childIndex
			val builder: GroupPathBuilder = TableGroupPathBuilder(table)
			var group = groupIndex
			var parent = table.parent(group)
			var anchor = table.anchor(group)
			// Walks up through parent indices. The loop ends once table.parent returns a negative
			// value, which becomes the next group.
			while (group >= 0) {
				builder.add(table.slots.groupData(group), child)
				if (parent >= 0) {
					val parentAnchor = table.anchor(parent)
					val grandParent = table.parent(parent)
					val previous = anchor
					anchor = parentAnchor
					group = parent
					parent = grandParent
					child = previous
					continue
				}
				group = parent
				child = anchor
			}
			return builder.entries
		}

		@JvmStatic
		fun drawCanvas(changedFlags: Int, composerHandle: ComposerHandle, onDraw: (Any?) -> Unit, modifier: UiModifier) {
			val composer = composerHandle as SlotComposer
			composer.startRestartGroup(-932836462)
			// The modifier owns bits 1-3 (4 means changed, 2 unchanged) and onDraw owns bits 4-6
			// (32 means changed, 16 unchanged). The caller's changedFlags are ORed in.
			val dirty = (if (composer.changed(modifier)) 4 else 2) or changedFlags or (if (composer.changedInstance(onDraw)) 32 else 16)
			// The second argument is false only when both slots read unchanged and bit 0 is clear.
			// shouldExecute then decides between drawing and skipping.
			if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
				Spacers.spacer(composer, DrawModifiers.drawBehind(modifier, onDraw))
			} else {
				composer.skipToGroupEnd()
			}
			// endRestartGroup returns null when nothing can invalidate this group. Otherwise the
			// restart block calls the draw again with the same arguments.
			val scope = composer.endRestartGroup()
			if (scope != null) {
				scope.updateBlock = CanvasRestart(modifier, changedFlags, 0, onDraw)
			}
		}

		@JvmStatic
		fun packFloats(first: Float, second: Float): Long {
			val high = first.toRawBits().toLong()
			// first fills the high 32 bits and second the low 32. Example: (1f, 2f) gives
			// 0x3F80000040000000. The mask stops a value with the sign bit set, such as -0f with
			// raw bits 0x80000000, from sign-extending into the high half.
			return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
		}

		@JvmStatic
		fun itemSwitch(
			title: String,
			modifier: UiModifier,
			checked: Boolean,
			enabled: Boolean,
			textStyle: TextStyleSpec,
			onChange: () -> Unit,
			composerHandle: ComposerHandle,
			changedFlags: Int,
		) {
			val composer = composerHandle as SlotComposer
			composer.startRestartGroup(-2120082361)
			var dirty: Int
			// Each parameter owns a 3-bit slot from bit 1 on: title 1-3, modifier 4-6, checked
			// 7-9, enabled 10-12, textStyle 13-15, a constant slot 16-18, onChange 19-21. A slot
			// the caller left empty is filled by comparing with the remembered value; the higher
			// bit means changed and the lower bit unchanged.
			if ((changedFlags and 6) == 0) {
				dirty = (if (composer.changed(title)) 4 else 2) or changedFlags
			} else {
				dirty = changedFlags
			}
			if ((changedFlags and 0x30) == 0) {
				dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
			}
			if ((changedFlags and 0x180) == 0) {
				dirty = dirty or (if (composer.changedBoolean(checked)) 256 else 128)
			}
			if ((changedFlags and 0xc00) == 0) {
				dirty = dirty or (if (composer.changedBoolean(enabled)) 2048 else 1024)
			}
			if ((changedFlags and 0x6000) == 0) {
				dirty = dirty or (if (composer.changed(textStyle)) 16384 else 8192)
			}
			if ((0x30000 and changedFlags) == 0) {
				dirty = dirty or (if (composer.changedBoolean(false)) 131072 else 65536)
			}
			if ((0x180000 and changedFlags) == 0) {
				dirty = dirty or (if (composer.changedInstance(onChange)) 1048576 else 524288)
			}
			// 0x92493 selects bit 0 plus the lower bit of all seven slots. A match with 0x92492
			// means every slot reads unchanged, so a skipping composer skips the whole body.
			if ((0x92493 and dirty) == 599186 && composer.skipping()) {
				composer.skipToGroupEnd()
			} else {
				val rootModifier = TestTags.testTag(modifier, "ItemSwitch.root")
				val fill = SizeModifiers.fillWidth
				val filled = rootModifier.then(fill)
				composer.startReplaceGroup(336246826)
				val remembered = composer.rememberedValue()
				val empty = Slots.EMPTY
				// When nothing is remembered yet, Interactions.remember supplies the interaction
				// source.
				val interactionSource = (if (remembered === empty) Interactions.remember(composer) else remembered) as InteractionSource
				composer.endGroup(false)
				composer.startReplaceGroup(336250077)
				val enabledBits = dirty and 0x1c00
				// The click lambda is rebuilt when the onChange slot reads exactly changed
				// (0x100000), when the enabled slot reads exactly changed (2048), or on first
				// composition. Otherwise the remembered ToggleClick is reused.
				val invalid = (if ((dirty and 0x380000) == 1048576) 1 else 0) or (if (enabledBits == 2048) 1 else 0)
				var click = composer.rememberedValue()
				if (invalid != 0 || click === empty) {
					click = ToggleClick(enabled, onChange, 1)
					composer.updateRememberedValue(click)
				}
				@Suppress("UNCHECKED_CAST")
				val onClick = click as () -> Unit
				composer.endGroup(false)
				// The box gets the test tag, full width, the click handler with the remembered
				// interaction source, a start padding of spaceM and the theme's minimum item
				// height.
				val boxModifier = SizeModifiers.minHeight(
					Paddings.padding(
						Clickables.clickable(filled, interactionSource, null, false, onClick, 28),
						ThemeValues.dimens(composer).spaceM, 0.0f, 0.0f, 0.0f, 14
					),
					ThemeValues.dimens(composer).itemMinHeight
				)
				val boxPolicy = BoxLayouts.measurePolicy(Alignments.topStart, false)
				val keyHash = composer.compoundKeyHash.hashCode()
				val locals = composer.currentLocals()
				val materialized = ModifierMaterializer.materialize(composer, boxModifier)
				val factory = NodeSetters.factory
				// Node emission follows a fixed order: startNode, then create on insert or reuse
				// otherwise, then the setters. The key hash setter runs only when inserting or
				// when the remembered hash differs.
				composer.startNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				val setMeasurePolicy = NodeSetters.setMeasurePolicy
				NodeUpdater.set(composer, setMeasurePolicy, boxPolicy)
				val setLocals = NodeSetters.setLocalMap
				NodeUpdater.set(composer, setLocals, locals)
				val setKeyHash = NodeSetters.setKeyHash
				if (composer.inserting || composer.rememberedValue() != keyHash) {
					AccountModelHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
				}
				val setModifier = NodeSetters.setModifier
				NodeUpdater.set(composer, setModifier, materialized)
				val endPadding = ThemeValues.dimens(composer).spaceM
				val base = EmptyModifier.INSTANCE
				// The inner row is padded at its end by spaceM, fills the width and is centered in
				// the box.
				val rowBase = Paddings.padding(base, 0.0f, 0.0f, endPadding, 0.0f, 11).then(fill)
				val center = Alignments.center
				val aligned = BoxAlign.INSTANCE.align(rowBase, center)
				val rowPolicy = RowLayouts.measurePolicy(Arrangements.start, Alignments.centerVertically, composer, 54)
				val rowKeyHash = composer.compoundKeyHash.hashCode()
				val rowLocals = composer.currentLocals()
				val rowMaterialized = ModifierMaterializer.materialize(composer, aligned)
				composer.startNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				NodeUpdater.set(composer, setMeasurePolicy, rowPolicy)
				NodeUpdater.set(composer, setLocals, rowLocals)
				if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
					AccountModelHelpers.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
				}
				NodeUpdater.set(composer, setModifier, rowMaterialized)
				val titleModifier = TestTags.testTag(base, "ItemSwitch.title")
				if (!(1.0f > 0.0)) {
					Preconditions.invalidArgument("invalid weight; must be greater than zero")
				}
				// A weight of 1 with fill lets the title take all the width the switch leaves.
				val weighted = titleModifier.then(LayoutWeightElement(1.0f, true))
				val shifted = dirty shr 6
				// Change bits are moved into the text call's slots. The title's bits 1-3 go to 4-6
				// through shl 3, and textStyle's bits 13-15 go to 7-9 through shr 6.
				CommonUi.text(weighted, title, textStyle, 2, 0, null, composer, ((dirty shl 3) and 0x70) or 0xc00 or (shifted and 0x380), 48)
				val switchModifier = Paddings.padding(
					TestTags.testTag(base, "ItemSwitch.switch"),
					ThemeValues.dimens(composer).spaceM, 0.0f, 0.0f, 0.0f, 14
				)
				var checkedThumb = ThemeValues.colors(composer).accent.main
				var checkedTrack = ThemeValues.colors(composer).accent.muted
				if ((0x3fc and 1) != 0) {
					checkedThumb = ((composer.consume(ColorLocals.localPalette) as Palette).secondaryState.value as ColorValue).packed
				}
				if ((0x3fc and 2) != 0) {
					checkedTrack = checkedThumb
				}
				val paletteLocal = ColorLocals.localPalette
				val uncheckedThumb = (composer.consume(paletteLocal) as Palette).surface()
				val uncheckedTrack = (composer.consume(paletteLocal) as Palette).onSurface()
				val contentColorLocal = ContentColors.localContentColor
				val contentColor1 = (composer.consume(contentColorLocal) as ColorValue).packed
				if ((composer.consume(paletteLocal) as Palette).isLight()) {
					ColorMath.luminance(contentColor1)
				} else {
					ColorMath.luminance(contentColor1)
				}
				// Each disabled color is the matching enabled color at 0.38 alpha composited over
				// the palette surface, which yields an opaque color.
				val disabledCheckedThumb = ColorMath.compositeOver(
					ColorValue.withAlpha(checkedThumb, 0.38f),
					(composer.consume(paletteLocal) as Palette).surface()
				)
				val contentColor2 = (composer.consume(contentColorLocal) as ColorValue).packed
				if ((composer.consume(paletteLocal) as Palette).isLight()) {
					ColorMath.luminance(contentColor2)
				} else {
					ColorMath.luminance(contentColor2)
				}
				val disabledCheckedTrack = ColorMath.compositeOver(
					ColorValue.withAlpha(checkedTrack, 0.38f),
					(composer.consume(paletteLocal) as Palette).surface()
				)
				val contentColor3 = (composer.consume(contentColorLocal) as ColorValue).packed
				if ((composer.consume(paletteLocal) as Palette).isLight()) {
					ColorMath.luminance(contentColor3)
				} else {
					ColorMath.luminance(contentColor3)
				}
				val disabledUncheckedThumb = ColorMath.compositeOver(
					ColorValue.withAlpha(uncheckedThumb, 0.38f),
					(composer.consume(paletteLocal) as Palette).surface()
				)
				val contentColor4 = (composer.consume(contentColorLocal) as ColorValue).packed
				if ((composer.consume(paletteLocal) as Palette).isLight()) {
					ColorMath.luminance(contentColor4)
				} else {
					ColorMath.luminance(contentColor4)
				}
				val disabledUncheckedTrack = ColorMath.compositeOver(
					ColorValue.withAlpha(uncheckedTrack, 0.38f),
					(composer.consume(paletteLocal) as Palette).surface()
				)
				// The track colors get extra alpha on top: 0.54 when checked, 0.38 when unchecked.
				// The flags move checked's slot from bits 7-9 to 1-3 and keep enabled's slot at
				// 10-12.
				Switches.toggle(
					checked, switchModifier, enabled,
					SwitchColorSet(
						checkedThumb, ColorValue.withAlpha(checkedTrack, 0.54f), uncheckedThumb,
						ColorValue.withAlpha(uncheckedTrack, 0.38f), disabledCheckedThumb,
						ColorValue.withAlpha(disabledCheckedTrack, 0.54f), disabledUncheckedThumb,
						ColorValue.withAlpha(disabledUncheckedTrack, 0.38f)
					),
					composer, (shifted and 0xe) or 0x30 or enabledBits
				)
				// Closes the row node, then an empty replace group, then the box node, in reverse
				// order of opening.
				composer.endGroup(true)
				composer.startReplaceGroup(1221155875)
				composer.endGroup(false)
				composer.endGroup(true)
			}
			val scope = composer.endRestartGroup()
			if (scope != null) {
				// The restart block keeps the original arguments and changedFlags, so an
				// invalidated scope reruns this function with the same inputs.
				scope.updateBlock = ItemSwitchRestart(title, modifier, checked, enabled, textStyle, onChange, changedFlags)
			}
		}

		@JvmStatic
		fun itemSwitchWithDefaultStyle(
			title: String,
			modifier: UiModifier,
			checked: Boolean,
			enabled: Boolean,
			textStyle: TextStyleSpec?,
			onChange: () -> Unit,
			composerHandle: ComposerHandle,
			changedFlags: Int,
		) {
			val composer = composerHandle as SlotComposer
			composer.startRestartGroup(-1145970526)
			// In this wrapper, bits 13-15 are forced to 0x6000, and textStyle is compared in bits
			// 16-18, just before onChange in bits 19-21.
			val dirty = (if (composer.changed(title)) 4 else 2) or changedFlags or
				(if (composer.changed(modifier)) 32 else 16) or
				(if (composer.changedBoolean(checked)) 256 else 128) or
				(if (composer.changedBoolean(enabled)) 2048 else 1024) or
				0x6000 or
				(if (composer.changed(textStyle)) 131072 else 65536) or
				(if (composer.changedInstance(onChange)) 1048576 else 524288)
			if ((0x92493 and dirty) == 599186 && composer.skipping()) {
				composer.skipToGroupEnd()
			} else {
				composer.startReplaceGroup(-308298989)
				val style: TextStyleSpec
				// A null style resolves to the theme's body typography, read from the composition.
				if (textStyle == null) {
					composer.startReplaceGroup(-1883904958)
					val typography = composer.consume(ThemeLocals.localTypography) as TypographySet
					composer.endGroup(false)
					style = typography.body
				} else {
					style = textStyle
				}
				composer.endGroup(false)
				// Passes bits 1-12 and onChange's slot through and marks bits 16-18 with 0x30000.
				// The textStyle slot is left empty, so itemSwitch compares the resolved style
				// itself.
				itemSwitch(title, modifier, checked, enabled, style, onChange, composer, (dirty and 0x1ffe) or 0x30000 or (dirty and 0x380000))
			}
			val scope = composer.endRestartGroup()
			if (scope != null) {
				// The restart block stores the nullable textStyle as given, so a restart resolves
				// the default again.
				scope.updateBlock = ItemSwitchStyledRestart(title, modifier, checked, enabled, textStyle, onChange, changedFlags)
			}
		}

		@JvmStatic
		fun packOffset(x: Float, y: Float): Long {
			// Same layout as packFloats: x in the high 32 bits, y in the low 32.
			val high = x.toRawBits().toLong()
			return (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
		}

		@JvmStatic
		fun dialogButton(
			text: String,
			testTag: String,
			primary: Boolean,
			onClick: () -> Unit,
			composerHandle: ComposerHandle,
			changedFlags: Int,
		) {
			val composer = composerHandle as SlotComposer
			composer.startRestartGroup(1035506038)
			// text, primary and onClick are compared in slots 1-3, 7-9 and 10-12. The testTag slot
			// (bits 4-6) comes only from changedFlags.
			val dirty = (if (composer.changed(text)) 4 else 2) or changedFlags or
				(if (composer.changedBoolean(primary)) 256 else 128) or
				(if (composer.changedInstance(onClick)) 2048 else 1024)
			// Skipping requires bit 0 clear and all four slots reading unchanged, including
			// testTag's bit 4 supplied by the caller.
			if ((dirty and 0x493) == 1170 && composer.skipping()) {
				composer.skipToGroupEnd()
			} else {
				val base = EmptyModifier.INSTANCE
				// Separate replace groups hold the primary and secondary buttons, so flipping
				// primary swaps the button rather than reusing the other's slots.
				if (primary) {
					composer.startReplaceGroup(2124625881)
					DialogButtons.primary(
						text, TestTags.testTag(base, testTag), onClick, composer,
						(dirty and 0x1c00) or ((dirty and 0xe) or 0x180)
					)
					composer.endGroup(false)
				} else {
					composer.startReplaceGroup(2124809246)
					DialogButtons.secondary(
						text, TestTags.testTag(base, testTag), true, onClick, composer,
						(dirty and 0xe) or 0x180 or (dirty and 0x1c00), 0
					)
					composer.endGroup(false)
				}
			}
			val scope = composer.endRestartGroup()
			if (scope != null) {
				scope.updateBlock = DialogButtonRestart(text, testTag, primary, onClick, changedFlags)
			}
		}

		/**
		 * Dialog whose width comes from the theme on mid-sized screens and from a screen fraction otherwise.
		 */
		@JvmStatic
		fun adaptiveDialog(
			modifier: UiModifier,
			title: String?,
			message: String,
			confirmText: String,
			dismissText: String?,
			isDestructive: Boolean,
			isLoading: Boolean,
			onConfirm: () -> Unit,
			onDismissClick: () -> Unit,
			onDismissRequest: () -> Unit,
			composerHandle: ComposerHandle,
			changedFlags: Int,
			defaults: Int,
		) {
			val composer = composerHandle as SlotComposer
			composer.startRestartGroup(448183721)
			// The modifier slot (bits 1-3) is always marked with 6 and never compared. defaults
			// carries one bit per defaulted parameter: 2 for title, 0x10 for dismissText, 0x20 for
			// isDestructive, 0x40 for isLoading, 0x100 for onDismissClick.
			var dirty = changedFlags or 6
			val titleDefault = defaults and 2
			var titleValue: String?
			if (titleDefault != 0) {
				// A defaulted title rebuilds dirty from changedFlags with 0x36, fixing both the
				// modifier and title slots.
				dirty = changedFlags or 0x36
				titleValue = title
			} else if ((changedFlags and 0x30) == 0) {
				titleValue = title
				dirty = dirty or (if (composer.changed(title)) 32 else 16)
			} else {
				titleValue = title
			}
			if ((changedFlags and 0x180) == 0) {
				dirty = dirty or (if (composer.changed(message)) 256 else 128)
			}
			if ((changedFlags and 0xc00) == 0) {
				dirty = dirty or (if (composer.changed(confirmText)) 2048 else 1024)
			}
			val dismissTextDefault = defaults and 0x10
			var dismissValue: String?
			if (dismissTextDefault != 0) {
				dirty = dirty or 0x6000
				dismissValue = dismissText
			} else if ((changedFlags and 0x6000) == 0) {
				dismissValue = dismissText
				dirty = dirty or (if (composer.changed(dismissText)) 16384 else 8192)
			} else {
				dismissValue = dismissText
			}
			var destructive = isDestructive
			val destructiveDefault = defaults and 0x20
			if (destructiveDefault != 0) {
				dirty = dirty or 0x30000
			} else if ((0x30000 and changedFlags) == 0) {
				dirty = dirty or (if (composer.changedBoolean(destructive)) 131072 else 65536)
			}
			var loading = isLoading
			val loadingDefault = defaults and 0x40
			if (loadingDefault != 0) {
				dirty = dirty or 0x180000
			} else if ((0x180000 and changedFlags) == 0) {
				dirty = dirty or (if (composer.changedBoolean(loading)) 1048576 else 524288)
			}
			var flags = if ((0xc00000 and changedFlags) == 0) dirty or (if (composer.changedInstance(onConfirm)) 8388608 else 4194304) else dirty
			val dismissClickDefault = defaults and 0x100
			if (dismissClickDefault != 0) {
				flags = flags or 0x6000000
			} else if ((changedFlags and 0x6000000) == 0) {
				flags = flags or (if (composer.changedInstance(onDismissClick)) 67108864 else 33554432)
			}
			if ((changedFlags and 0x30000000) == 0) {
				flags = flags or (if (composer.changedInstance(onDismissRequest)) 536870912 else 268435456)
			}
			val resultModifier: UiModifier
			val resultDismissClick: () -> Unit
			// 0x12492493 checks bit 0 and the lower bit of all ten slots. Only when every slot
			// reads unchanged does a skipping composer skip the dialog.
			if ((flags and 0x12492493) == 306783378 && composer.skipping()) {
				composer.skipToGroupEnd()
				resultModifier = modifier
				resultDismissClick = onDismissClick
			} else {
				// Default values are applied only on an executing pass, after the change check. A
				// skipped pass keeps the values as passed.
				if (titleDefault != 0) {
					titleValue = null
				}
				if (dismissTextDefault != 0) {
					dismissValue = null
				}
				if (destructiveDefault != 0) {
					destructive = false
				}
				if (loadingDefault != 0) {
					loading = false
				}
				val dismissClick: () -> Unit
				// A defaulted dismiss click becomes a remembered EmptyAction, created once and
				// reused on later passes.
				if (dismissClickDefault != 0) {
					composer.startReplaceGroup(1642430408)
					var remembered = composer.rememberedValue()
					if (remembered === Slots.EMPTY) {
						remembered = EmptyAction(8)
						composer.updateRememberedValue(remembered)
					}
					@Suppress("UNCHECKED_CAST")
					dismissClick = remembered as () -> Unit
					composer.endGroup(false)
				} else {
					dismissClick = onDismissClick
				}
				val screenWidthDp = (composer.consume(LocalConfiguration) as Configuration).screenWidthDp
				val width: Float
				// Screens from 360 to 600 dp wide use the theme's fixed dialogWidth. Narrower or
				// wider screens scale instead; for example, 800 dp with a fraction of 0.5 gives
				// 400 dp.
				if (360 <= screenWidthDp && screenWidthDp < 601) {
					composer.startReplaceGroup(1642436056)
					composer.startReplaceGroup(-943981937)
					val dimensions = composer.consume(ThemeLocals.localDimensions) as DimensionSet
					composer.endGroup(false)
					width = dimensions.dialogWidth
					composer.endGroup(false)
				} else {
					composer.startReplaceGroup(1642437220)
					composer.startReplaceGroup(-943981937)
					val dimensions = composer.consume(ThemeLocals.localDimensions) as DimensionSet
					composer.endGroup(false)
					width = screenWidthDp * dimensions.dialogWidthFraction
					composer.endGroup(false)
				}
				Dialogs.show(
					onDismissRequest,
					DialogSettings(5),
					ComposableLambdas.create(
						1916920370,
						AdaptiveDialogContent(
							width, titleValue, message, dismissValue, loading, dismissClick,
							onDismissRequest, confirmText, destructive, onConfirm
						),
						composer
					),
					composer,
					((flags shr 27) and 0xe) or 0x1b0
				)
				// After a full pass, the restart block gets EmptyModifier and the resolved dismiss
				// click. After a skip, it gets the arguments as passed.
				resultModifier = EmptyModifier.INSTANCE
				resultDismissClick = dismissClick
			}
			val scope = composer.endRestartGroup()
			if (scope != null) {
				scope.updateBlock = AdaptiveDialogRestart(
					resultModifier, titleValue, message, confirmText, dismissValue, destructive, loading,
					onConfirm, resultDismissClick, onDismissRequest, changedFlags, defaults
				)
			}
		}

		@JvmStatic
		fun toCheckoutAmount(amount: PackageAmount): Amount {
			// Builds the checkout Amount by passing the package amount's value to the BigDecimal
			// constructor and keeps the currency unchanged.
			return Amount(BigDecimal(amount.value), amount.currency)
		}

		@JvmStatic
		fun closeButton(onClick: () -> Unit, enabled: Boolean, composerHandle: ComposerHandle, changedFlags: Int) {
			val composer = composerHandle as SlotComposer
			composer.startRestartGroup(1936766795)
			var dirty: Int
			// onClick owns bits 1-3 and enabled bits 4-6. Comparing 0x13 against 18 skips only
			// when both read unchanged and bit 0 is clear.
			if ((changedFlags and 6) == 0) {
				dirty = (if (composer.changedInstance(onClick)) 4 else 2) or changedFlags
			} else {
				dirty = changedFlags
			}
			if ((changedFlags and 0x30) == 0) {
				dirty = dirty or (if (composer.changedBoolean(enabled)) 32 else 16)
			}
			if ((dirty and 0x13) == 18 && composer.skipping()) {
				composer.skipToGroupEnd()
			} else {
				val painter = Support.painterResource(R.drawable.ym_ic_close, composer, 0)
				val context = composer.consume(LocalContext) as Context
				val resources = composer.consume(LocalResources) as Resources
				val theme = context.theme
				// The tint is resolved with the context theme, so it follows the current theme's
				// color_default.
				val tint = ColorMath.fromArgb(resources.getColor(R.color.color_default, theme))
				// onClick's slot moves from bits 1-3 to bits 10-12 for iconButton. enabled reaches
				// the icon only through CloseIconContent.
				IconButtons.iconButton(
					null, painter, onClick,
					ComposableLambdas.create(2040460503, CloseIconContent(enabled), composer),
					null, tint, 0L, false, composer, ((dirty shl 9) and 0x1c00) or 0x6000, 421
				)
			}
			val scope = composer.endRestartGroup()
			if (scope != null) {
				scope.updateBlock = CloseButtonRestart(onClick, enabled, changedFlags, 1)
			}
		}

		/**
		 * Suspends until no pointer of the current event is pressed any more.
		 */
		@JvmStatic
		suspend fun awaitAllReleased(scope: PointerScope, pass: PointerPass) {
			// The current event is checked first, so an empty change list or no pressed pointer
			// returns at once without waiting.
			var changes: List<*> = scope.node.currentEvent.changes
			while (true) {
				val size = changes.size
				var index = 0
				while (true) {
					if (index >= size) {
						return
					}
					if ((changes[index] as PointerChange).pressed) {
						break
					}
					index++
				}
				// If any pointer is still pressed, the loop waits for the next event on the given
				// pass and scans its changes from the start.
				changes = scope.awaitEvent(pass).changes
			}
		}

		@JvmStatic
		suspend fun runPointerHandler(input: PointerInputHost, block: (Any?, Any?) -> Any?) {
			// The caller's coroutine context is handed to the handler block, which then runs
			// inside the node's pointer scope.
			val context = coroutineContext
			(input as PointerInputNode).awaitPointerScope(PointerHandlerBlock(context, block, null))
		}

		@JvmStatic
		fun writerGroupPath(writer: GroupWriter, childIndex: Int?, groupIndex: Int, parentIndex: Int?): List<*> {
			var child: Any? = childIndex
			// A closed writer, or one with no groups, gives an empty path.
			if (!writer.closed && writer.groupCount() != 0) {
				val builder: GroupPathBuilder = TableGroupPathBuilder(writer)
				var parent: Int
				// The parent comes from parentIndex if given, else from the writer's current
				// parent. If that is negative, it is computed from the group array.
				if (parentIndex != null) {
					parent = parentIndex
				} else {
					parent = writer.parent
					if (parent < 0) {
						parent = writer.parentOf(writer.groups, groupIndex)
					}
				}
				if (childIndex == null) {
					// Without a child index, the child is the number of slots after the group's
					// data start plus the count of source offsets recorded for that group.
					// Example: slotCount 20, data index 15 and 2 offsets give 7.
					val slotOffset = writer.slotCount - writer.dataIndex(writer.groups, writer.groupAddress(groupIndex))
					val offsets = writer.sourceOffsets
					val entry = if (offsets != null) offsets.get(groupIndex) as IntItems? else null
					val extra = if (entry != null) entry.count else 0
					child = slotOffset + extra
				}
				var group = groupIndex
				while (group >= 0) {
					builder.add(writer.sourceInfo(group), child)
					// After the first step, each ancestor is paired with the anchor of the group
					// below it.
					child = writer.anchor(group)
					if (parent >= 0) {
						val next = writer.parentOf(writer.groups, parent)
						group = parent
						parent = next
						continue
					}
					group = parent
				}
				return builder.entries
			}
			return emptyList<Any?>()
		}

		/**
		 * Flattens chained scopes and drops empty ones.
		 */
		@JvmStatic
		fun chainScopes(debugName: String, scopes: List<*>): scopes.Scope {
			// Example: [A, Empty, Chained(B, C)] gives a new chain of A, B, C named debugName.
			// [Empty] gives EmptyScope, and [A] gives A itself without wrapping.
			val flattened = CompactList<scopes.Scope>()
			val iterator = scopes.iterator()
			val empty = scopes.EmptyScope.INSTANCE
			while (iterator.hasNext()) {
				val scope = iterator.next() as scopes.Scope
				if (scope !== empty) {
					if (scope is scopes.ChainedScope) {
						// A chained scope contributes its members rather than itself, so chains
						// are flattened one level.
						CollectionUtils.appendAll(flattened, scope.scopes)
						continue
					}
					flattened.add(scope)
				}
			}
			val count = flattened.count
			if (count != 0) {
				if (count != 1) {
					return scopes.ChainedScope(debugName, flattened.toTypedArray())
				}
				return flattened.get(0) as scopes.Scope
			}
			return empty
		}

		@JvmStatic
		fun escapeBytes(bytes: ByteString): String {
			// Quotes and backslash get a backslash prefix, and bytes 7 to 13 get their letter
			// escapes. Printable ASCII 32 to 126 is kept, and every other byte becomes a
			// three-digit octal escape.
			val builder = StringBuilder(bytes.size())
			for (i in 0 until bytes.size()) {
				val value = bytes.byteAt(i).toInt()
				if (value != 34) {
					if (value != 39) {
						if (value != 92) {
							when (value) {
								7 -> builder.append("\\a")
								8 -> builder.append("\\b")
								9 -> builder.append("\\t")
								10 -> builder.append("\\n")
								11 -> builder.append("\\v")
								12 -> builder.append("\\f")
								13 -> builder.append("\\r")
								else -> {
									if (value >= 32 && value <= 126) {
										builder.append(value.toChar())
									} else {
										// three-digit octal escape
										builder.append('\\')
										// toInt sign-extends the byte, so the masks keep only its
										// low eight bits. Byte -1 (0xFF) gives digits 3, 7, 7,
										// that is \377, and byte 0 gives \000.
										builder.append((((value ushr 6) and 3) + 48).toChar())
										builder.append((((value ushr 3) and 7) + 48).toChar())
										builder.append(((value and 7) + 48).toChar())
									}
								}
							}
						} else {
							builder.append("\\\\")
						}
					} else {
						builder.append("\\'")
					}
				} else {
					builder.append("\\\"")
				}
			}
			return builder.toString()
		}

		/**
		 * Prefers a function with the same name, then any function backed by [method].
		 */
		@JvmStatic
		fun findFunction(callables: Collection<*>, method: Method): KFunction<*>? {
			@Suppress("UNCHECKED_CAST")
			for (callable in callables as Collection<KCallable<*>>) {
				if (callable is KFunction<*>) {
					// The same-name pass runs first. When two functions share one backing method,
					// the one whose name matches the JVM method wins.
					if (callable.name == method.name && javaMethodOf(callable) == method) {
						return callable
					}
				}
			}
			@Suppress("UNCHECKED_CAST")
			for (callable in callables as Collection<KCallable<*>>) {
				if (callable is KFunction<*>) {
					// The second pass accepts a function whose Kotlin name differs from the JVM
					// method name, as with a renamed JVM name.
					if (callable.name != method.name && javaMethodOf(callable) == method) {
						return callable
					}
				}
			}
			return null
		}

		/**
		 * Prefers a property with the same name, then any property backed by [field].
		 */
		@JvmStatic
		fun findProperty(callables: Collection<*>, field: Field): KProperty<*>? {
			@Suppress("UNCHECKED_CAST")
			for (callable in callables as Collection<KCallable<*>>) {
				if (callable is KProperty<*>) {
					// Both passes compare backing fields through javaFieldOf, so a property
					// without a backing field never matches.
					if (callable.name == field.name && javaFieldOf(callable) == field) {
						return callable
					}
				}
			}
			@Suppress("UNCHECKED_CAST")
			for (callable in callables as Collection<KCallable<*>>) {
				if (callable is KProperty<*>) {
					if (callable.name != field.name && javaFieldOf(callable) == field) {
						return callable
					}
				}
			}
			return null
		}

		/**
		 * Searches the groups in [start, end) for the movable content group holding [content].
		 */
		@JvmStatic
		fun findMovableContentGroup(table: GroupTable, content: MovableContent, start: Int, end: Int): Int? {
			var group = start
			val groups = table.groups
			while (true) {
				var reference: MovableContentReference? = null
				if (group >= end) {
					return null
				}
				// Each group uses five ints in the array. The fourth is added to the group index
				// to give the next sibling, where the scan continues.
				val next = groups[group * 5 + 3] + group
				// A match needs an object key, group key 206 and the movable content object key.
				// Its first slot must also be a MovableContentReference whose content equals the
				// argument.
				if (table.hasObjectKey(group) && table.groupKey(group) == 206 &&
					table.objectKey(groups, group) == ComposerKeys.movableContentKey
				) {
					val slot = table.groupSlot(group, 0)
					if (slot is MovableContentReference) {
						reference = slot
					}
					if (reference != null && reference.content == content) {
						return group
					}
				}
				// Children are searched recursively only when the group contains a mark. The child
				// range runs from group + 1 up to the sibling, and null means nothing in the range
				// matched.
				if (table.containsMark(group)) {
					group++
					val found: Number? = findMovableContentGroup(table, content, group, next)
					if (found != null) {
						return found.toInt()
					}
				}
				group = next
			}
		}

		@JvmStatic
		fun generationalIdOf(record: WorkRecord): WorkIdentity {
			return WorkIdentity(record.id, record.generation)
		}

		@JvmStatic
		fun pathSegmentTail(uri: Uri): String {
			val pathSegments = uri.pathSegments
			// A URI with no segment found gives an empty segment and therefore an empty result.
			var segment = CollectionUtils.elementOrNull(pathSegments) as String?
			if (segment == null) {
				segment = ""
			}
			var index = CharSearch.position(segment, '/', 0, 6)
			// Returns the text after the '/' that CharSearch.position locates; for example, "a/b"
			// gives "b". A segment without '/' gives an empty string.
			if (index >= 0) {
				index++
				return segment.substring(index)
			}
			return ""
		}

		/**
		 * Reads a completed future, retrying on interruption and restoring the interrupt flag afterwards.
		 */
		@JvmStatic
		fun getDoneUninterruptibly(future: Future<*>): Any? {
			// Only a done future is read, so get returns without blocking. An interrupt during get
			// is remembered and the get is retried.
			if (future.isDone) {
				var interrupted = false
				while (true) {
					val result = try {
						future.get()
					} catch (e: InterruptedException) {
						interrupted = true
						continue
					} catch (e: Throwable) {
						// Failures from the future itself are rethrown after the interrupt flag is
						// restored, if an interrupt was seen.
						if (interrupted) {
							Thread.currentThread().interrupt()
						}
						throw e
					}
					if (interrupted) {
						Thread.currentThread().interrupt()
					}
					return result
				}
			}
			// A future that is not done is reported through Failures.illegalState, with the future
			// in the message.
			Failures.illegalState(Messages.lenientFormat("Future was expected to be done: %s", future))
			return null
		}

		@JvmStatic
		fun javaConstructorOf(function: KFunction<*>): Constructor<*>? {
			// Returns null when the function is not a reflection implementation, has no caller, or
			// its caller's member is not a constructor.
			val callable = ReflectUtil.asFunctionImpl(function)
			val caller = callable?.caller()
			val member = caller?.member
			return member as? Constructor<*>
		}

		@JvmStatic
		fun javaFieldOf(property: KProperty<*>): Field? {
			val impl = ReflectUtil.asPropertyImpl(property)
			if (impl != null) {
				// The backing field is read from the property's lazy value and is null for a
				// property without one.
				return (impl.fieldLazy as Lazy<*>).value as Field?
			}
			return null
		}

		@JvmStatic
		fun javaMethodOf(function: KFunction<*>): Method? {
			val callable = ReflectUtil.asFunctionImpl(function)
			val caller = callable?.caller()
			val member = caller?.member
			// Returns the caller's member only when it is a Method; constructors and other members
			// give null.
			return member as? Method
		}

		@JvmStatic
		fun javaTypeOf(type: TypeImpl): Type {
			val provider = type.javaTypeProvider
			var second: Type? = null
			val first: Type?
			if (provider != null) {
				first = provider.invoke() as Type?
			} else {
				first = null
			}
			if (first == null) {
				if (provider != null) {
					second = provider.invoke() as Type?
				}
				if (second != null) {
					return second
				}
				return JavaTypes.compute(type, false)
			}
			return first
		}
	}

	open fun insertAll(connection: DbConnection, entities: Iterable<*>?) {
		if (entities == null) {
			return
		}
		// One prepared statement serves every entity: bind, step, then reset so the next bind
		// starts clean. Null entries are skipped and a null iterable does nothing; use closes the
		// statement even when a step throws.
		connection.prepare(createQuery()).use { statement ->
			for (entity in entities) {
				if (entity != null) {
					bind(statement, entity)
					statement.step()
					statement.reset()
				}
			}
		}
	}

	open fun insert(connection: DbConnection, entity: Any?) {
		if (entity == null) {
			return
		}
		// Single-row variant. No reset is needed because the statement is closed right after the
		// step.
		connection.prepare(createQuery()).use { statement ->
			bind(statement, entity)
			statement.step()
		}
	}

	/**
	 * Inserts each entity and returns its row id, or -1 for null entries.
	 */
	open fun insertAndReturnIds(connection: DbConnection, entities: Collection<*>?): List<Long> {
		if (entities == null) {
			return emptyList()
		}
		// Example: [a, null, b] gives [id of a, -1, id of b], so the ids stay aligned with the
		// input positions.
		return buildList {
			connection.prepare(createQuery()).use { statement ->
				for (entity in entities) {
					if (entity != null) {
						bind(statement, entity)
						statement.step()
						statement.reset()
						// The row id is read from the connection after the step and before the
						// next entity is bound.
						add(Support.lastInsertedRowId(connection))
						continue
					}
					add(-1L)
				}
			}
		}
	}

	/**
	 * These hooks are empty; a subclass overrides only the ones it needs.
	 */
	open fun onText(sequence: CharSequence) {}

	open fun onFinish() {}

	open fun onEvent(target: EventTarget) {}

	/**
	 * Fills the statement's parameters from one non-null entity. Every insert method calls it once
	 * per row.
	 */
	abstract fun bind(statement: DbStatement, entity: Any)

	/**
	 * Supplies the insert SQL, which is prepared once per insert call rather than once per entity.
	 */
	abstract fun createQuery(): String
}
