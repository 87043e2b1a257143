/*
 * Edits one map point, new or stored, in a form whose data lives in a RecordPointViewModel that
 * Koin creates from the navigation's point id, latitude and longitude. setupViews connects inputs,
 * buttons and switches to listener classes built with this fragment and a kind number. bindData
 * starts startBindingData, which subscribes each view-model flow to its views on the view
 * lifecycle scope, so every subscription ends with the view. Coordinates move both ways: typed
 * text goes to typeCoordinate, view-model values are written back by applyNumberField under
 * writingCoordinate, and the converter's result returns as a fragment result. The expanded flag,
 * flipped only by toggleExpanded, also steers the edit-mode buttons and the no-folder row.
 */
package ru.obtavia.app.ui.fragments.point

import actions.StaticCallback
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.logging.AppUtils
import app.ui6.BindingFragment as BaseFragment
import com.google.android.material.textfield.TextInputLayout
import databinding.FragmentPointBinding
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.models.MapLatLng
import app.models.CoordinateSourceType
import app.point.state.PointFormState
import app.point.ui.PointFragmentArgs
import app.point.ui.PointFragmentCallback
import app.point.ui.PointFragmentClickListener
import app.point.ui.PointFragmentFieldClickListener
import app.point.ui.PointFragmentRadioListener
import app.point.ui.PointFragmentResultListener
import ru.obtavia.app.ui.view.onSave
import ru.obtavia.app.ui.view.onRequestCamera
import ru.obtavia.app.ui.view.onRequestGallery
import ru.obtavia.app.ui.view.onOpenPhotos
import ru.obtavia.app.ui.view.onDelete
import ru.obtavia.app.ui.view.submitList
import app.point.ui.PointFragmentTextWatcher
import app.point.ui.RecordPointViewModel
import app.point.ui.PointFragmentSupplier
import app.point.ui.PointFolderAdapter
import app.map.overlay2.IconType
import android.widget.ImageView
import android.widget.TextView
import ru.obtavia.R
import ru.obtavia.app.ui.view.Photo
import ru.obtavia.app.ui.view.PhotoPickerWidget
import utils.applyButtonStyle
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.helpers.ViewUtils
import extensions.showToast

class PointFragment: BaseFragment<FragmentPointBinding>(FragmentPointBinding::inflate) {
    /**
     * Set in setupViews to the bound photo picker widget; the loading observer hides the widget
     * through this reference.
     */
    var photoPicker: PhotoPickerWidget? = null

    /**
     * Tracks whether the coordinate details, meaning the map and the address row, are open. Only
     * toggleExpanded flips it, and the edit-mode and folder observers also read it.
     */
    private var expanded: Boolean = false

    /** True while the form itself writes the latitude or longitude field (applyNumberField): that is no typing. */
    private var writingCoordinate = false

    private val args: PointFragmentArgs by navArgs()
    /**
     * Koin passes the point id, latitude and longitude from the navigation arguments to the view
     * model, in that order.
     */
    override val viewModel: RecordPointViewModel by viewModel { parametersOf(args.argPointId, args.argLatitude, args.argLongitude) }

    override val screenName = "\u0422\u043e\u0447\u043a\u0430"

    /**
     * Lazy and kept for the fragment's lifetime: it is attached to the map on the first cluster
     * emission and detached in onDestroyView.
     */
    private val mapAdapter by lazy { PointFragmentSupplier.createMapAdapter() }

    /** The folders' list; a tapped row becomes the point's folder (PointFragmentCallback kind 0). */
    private val folderAdapter by lazy { PointFragmentSupplier(this, 1).invoke() as PointFolderAdapter }

    /**
     * Both launchers are registered as property initializers, during construction, because
     * registerForActivityResult must be called before the fragment is created.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), PointFragmentResultListener(this, 0))

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture(), PointFragmentResultListener(this, 1))

    override fun bindData() {
        // startBindingData only starts collectors and returns; launching it here ties it to the
        // view's lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            startBindingData()
        }
    }


    override fun setupViews() {
        binding.run {

            val closeButton = pointCloseButton
            closeButton.applyButtonStyle()

            pointNameInput.addTextChangedListener(PointFragmentTextWatcher(this@PointFragment, 0))

            pointDescriptionInput.addTextChangedListener(PointFragmentTextWatcher(this@PointFragment, 1))

            // The typed latitude and longitude: the custom source at them.
            pointLatitudeEditText.doAfterTextChanged { if (!writingCoordinate) viewModel.typeCoordinate(it.toString(), pointLongitudeEditText.text.toString(), true) }
            // The boolean tells typeCoordinate which field changed: true when latitude changed
            // (the other text is longitude), false when longitude changed.
            pointLongitudeEditText.doAfterTextChanged { if (!writingCoordinate) viewModel.typeCoordinate(it.toString(), pointLatitudeEditText.text.toString(), false) }

            pointAimButton.setOnClickListener(PointFragmentClickListener(this@PointFragment, 2))
            // The typed-in source's converter button (shown with that source) opens the same converter.
            btnCoordinatesConverter.setOnClickListener(PointFragmentClickListener(this@PointFragment, 2))
            closeButton.setOnClickListener(PointFragmentClickListener(this@PointFragment, 3))
            pointDeleteButton.setOnClickListener(PointFragmentClickListener(this@PointFragment, 4))
            // These three listeners get the binding as well as the fragment, each with its own
            // number.
            pointImportEditDropdown.setOnClickListener(PointFragmentFieldClickListener(this@PointFragment, this, 0))
            pointImportEditDirectly.setOnClickListener(PointFragmentFieldClickListener(this@PointFragment, this, 1))
            pointImportEditMap.setOnClickListener(PointFragmentFieldClickListener(this@PointFragment, this, 2))
            pointImportEditCancel.setOnClickListener(PointFragmentClickListener(this@PointFragment, 5))
            pointImportEditConfirm.setOnClickListener(PointFragmentClickListener(this@PointFragment, 6))

            pointRemoveFromClusterSwitch.setOnCheckedChangeListener(PointFragmentCallback(this@PointFragment, 1))

            pointCoordinateTypeRadio.setOnCheckedChangeListener(PointFragmentRadioListener(this@PointFragment, this))

            pointEnteredCoordinatePanel.setOnClickListener(PointFragmentClickListener(this@PointFragment, 0))
            (enteredCoordinatePairInfoItem.root as ConstraintLayout).setOnClickListener(PointFragmentClickListener(this@PointFragment, 1))

            photoPicker = pointPhotoPickerWidget
            photoPicker?.apply {
                onSave = PointFragmentCallback(this@PointFragment, 2)
                onRequestCamera = PointFragmentSupplier(this@PointFragment, 4)
                onRequestGallery = PointFragmentSupplier(this@PointFragment, 3)
                onOpenPhotos = PointFragmentSupplier(this@PointFragment, 5)
                onDelete = StaticCallback(27)
            }

            pointPrivacySwitch.setOnCheckedChangeListener(PointFragmentCallback(this@PointFragment, 3))
        }

        // The coordinate converter sends its result under this request key;
        // applyConvertedCoordinates reads it.
        setFragmentResultListener("coordinates_converted_request") { _, bundle ->
            applyConvertedCoordinates(bundle)
        }
    }

    suspend fun startBindingData() {
        with(binding) {
            with(pointActionButtons) {
                viewModel.isInEditMode.onEach {
                    // post moves the work to a later main-thread message, so the checks read the
                    // button visibilities as they are then, not at emission time.
                    root.post {
                        val hideOtherButtons = expanded == true
                        if (it) {
                            // && binds tighter than ||, so the buttons are held back when
                            // expanded, when an imported point shows exactly one import edit
                            // button, or when a non-imported point shows exactly one of aim and
                            // delete. For example, a non-imported point with aim visible and
                            // delete gone has the xor true, so nothing is hidden.
                            val shouldHideButtons = hideOtherButtons
                                    || (viewModel.isImported && (pointImportEditMap.isVisible xor pointImportEditDirectly.isVisible)
                                    || ((!viewModel.isImported) && (pointAimButton.isVisible xor pointDeleteButton.isVisible)))

                            (pointAimButton.isVisible && !shouldHideButtons).ifTrue { pointAimButton.isGone = true }
                            (pointDeleteButton.isVisible && !shouldHideButtons).ifTrue { pointDeleteButton.isGone = true }

                            (root.refIds.isNotEmpty() && !shouldHideButtons).ifTrue {
                                root.removeVirtualReferences(pointAimButton.id, pointDeleteButton.id)
                                pointActionButtons.root.requestLayout()
                            }

                        } else {
                            ((hideOtherButtons) || !(viewModel.isImported && (pointImportEditMap.isVisible xor pointImportEditDirectly.isVisible)
                                    || ((!viewModel.isImported) && (pointAimButton.isVisible xor pointDeleteButton.isVisible)))).ifTrue {
                                root.addVirtualReferences(pointAimButton.id, pointDeleteButton.id)
                                pointActionButtons.root.requestLayout()
                            }
                        }
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
            }

            viewModel.isLoading.onEach { isLoading ->
                // Скрываем основной контент, показываем Shimmer
                pointScrollView.isGone = isLoading
                photoPicker?.isGone = isLoading
                pointShimmerGroup.isVisible = isLoading
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.title.onEach { pointFragmentToolbar.title = it }.launchIn(viewLifecycleOwner.lifecycleScope)
            // The form's creation date, name, description, icon and colour, as loaded from a stored point (PointFragmentObserver's kind 2, pending).
            viewModel.draftFlow.onEach { tvPointCreationDate.text = ViewUtils.formatLongDate(it.creationDate); ViewUtils.setTextIfChanged(pointNameInput, it.name); ViewUtils.setTextIfChanged(pointDescriptionInput, it.description)
                cgIconPicker.checkedIcon = it.icon; cgIconColorPicker.checkedColor = it.color }.launchIn(viewLifecycleOwner.lifecycleScope)

            // The coordinate sources (PointFragmentObserver's kind 1, pending): a source can be picked once its
            // coordinate is known; the chosen one is checked and only its coordinate row shows.
            viewModel.locationFlow.onEach { state ->
                val rows = mapOf(CoordinateSourceType.CURRENT_LOCATION to Triple(myLocationCoordinatesRadioButton, myLocationCoordinatesLayout, tvMyLocationCoordinates),
                    CoordinateSourceType.CENTER_SCREEN to Triple(mapCenterCoordinatesRadioButton, mapCenterCoordinatesLayout, tvMapCenterCoordinates),
                    CoordinateSourceType.CUSTOM to Triple(customCoordinatesRadioButton, customCoordinatesLayout, tvCustomCoordinates))
                rows.forEach { (source, views) ->
                    val chosen = state.source == source
                    // Each row asks a copy of the state with its own source for selected, so an
                    // unchosen source still shows its own coordinate. A null coordinate disables
                    // that radio button and shows DEFAULT_LAT_LNG instead.
                    val latLng = state.copy(coordinateSource = source).selected
                    views.first.isEnabled = latLng != null
                    views.first.isChecked = chosen
                    views.second.isVisible = chosen
                    views.third.text = ViewUtils.formatLatLng(latLng ?: PointFormState.DEFAULT_LAT_LNG, 3)
                }
                btnCoordinatesConverter.isVisible = state.source == CoordinateSourceType.CUSTOM
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // The folder block (PointFragmentObserver's kind 4, pending): the folders' list once there are any, the
            // selected folder's icon and name; the no-folder row hides without a folder and shows with one while expanded.
            viewModel.folderState.onEach { (key, folders) ->
                val selected = folders.firstOrNull { it.folder.id == key }
                // The adapter is attached on the first non-empty list and never detached here; a
                // later empty list does not resubmit, so the previous rows stay.
                if (folders.isNotEmpty()) {
                    selectFolder.isVisible = true
                    foldersRecyclerView.adapter = folderAdapter
                    folderAdapter.submitList(folders)
                }
                val iconRes = if (selected == null) R.drawable.ic_create_folder else IconType.fromString(selected.folder.icon).iconRes
                (selectedFolder.firstView as ImageView).setImageResource(iconRes)
                (selectedFolder.secondView as TextView).text = selected?.folder?.name ?: getString(R.string.no_folder)
                // With a folder and the details collapsed, the no-folder row keeps whatever
                // visibility it had.
                if (selected == null) noFolder.root.isGone = true else if (expanded) noFolder.root.isVisible = true
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.isFullFormVisible.onEach { pointInputSecondaryInfoGroup.isVisible = it }.launchIn(viewLifecycleOwner.lifecycleScope)

            // Группы кнопок
            viewModel.isDeleteButtonVisible
                .onEach { pointDeleteButton.isVisible = it }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.isImportActionsVisible
                .onEach { pointActionButtons.root.isInvisible = !it }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.isMainActionsVisible
                .onEach { pointMainActionsGroup.isGone = !it }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Ошибки
            viewModel.pointNameError
                .onEach { error ->
                    pointFragmentNameEditInputLayout
                        .doAfterMeasurement {
                            pointNameError = error
                        }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // fullFormConfig feeds two chains: one enables the coordinate inputs by validity, the
            // other puts the error message on one layout.
            val validated = viewModel.fullFormConfig

            validated
                .map { it is ValidationResult.Valid }
                .distinctUntilChanged()
                .onEach { valid ->
                    val layout = pointFragmentLatitudeEditInputLayout

                    // Only the longitude layout and the panel are disabled; the latitude layout
                    // instead gets the ERROR coordinate type.
                    pointFragmentLongitudeEditInputLayout.isEnabled = valid
                    pointCoordinatePanel.isEnabled = valid

                    layout.doAfterMeasurement {
                        pointCoordinateType = if (valid) PointCoordinateType.VALID
                        else PointCoordinateType.ERROR
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            validated
                .map { it as? ValidationResult.Invalid }
                .distinctUntilChanged { old, new ->
                    old?.field == new?.field && old?.value == new?.value
                }
                .onEach { inv ->
                    val inputLayout = if (inv?.field == "latitude") pointFragmentLatitudeEditInputLayout else pointFragmentLongitudeEditInputLayout
                    val otherLayout = if (inputLayout === pointFragmentLatitudeEditInputLayout) pointFragmentLongitudeEditInputLayout else pointFragmentLatitudeEditInputLayout
                    otherLayout.doAfterMeasurement { otherLayout.error = null }
                    inputLayout.doAfterMeasurement {
                        inputLayout.error = inv?.message
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)


            // Города
            viewModel.cityText.onEach { city -> pointCityEditText.setText(city) }.launchIn(viewLifecycleOwner.lifecycleScope)
            viewModel.cityError.onEach { error ->
                pointFragmentCityEditInputLayout
                    .doAfterMeasurement {
                        pointCityError = error
                    }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // Числовые значения
            fun applyNumberField(
                flow: StateFlow<Double?>,
                editText: EditText,
                inputLayout: TextInputLayout,
                isValidNumber: (Double) -> Boolean
            ) {
                // A null value leaves the field as typed. Otherwise the text is rewritten only
                // when its formatNumber(4) form differs from the value's, so an emission matching
                // what is shown does not reset the field.
                flow.onEach { value ->
                    if (value != null) {
                        val text = editText.text.toString()
                        if (text.formatNumber(4) != value.formatNumber(4)) {
                            // The flag is true only during the synchronous setText, which covers
                            // the text-change callbacks that setText fires.
                            writingCoordinate = true
                            editText.setText(value.formatNumber(4))
                            writingCoordinate = false
                            // The error check runs only after a write, using the validity test
                            // passed into this call.
                            AppUtils.triggerEditError(
                                value,
                                editText,
                                inputLayout,
                                isValidNumber
                            )
                        }
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
            }

            // Широта/Долгота
            applyNumberField(viewModel.latitude, pointFragmentLatitudeEditText, pointFragmentLatitudeEditInputLayout) { it.isLatitude() }
            applyNumberField(viewModel.longitude, pointFragmentLongitudeEditText, pointFragmentLongitudeEditInputLayout) { it.isLongitude() }

            // Читаемое имя
            viewModel.readableAddress
                .onEach { it?.let { pointEnteredCoordinateTextView.text = it } }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            // The chosen coordinate in the three formats the copy buttons copy (PointFragmentFieldClickListener kinds 0-2).
            viewModel.locationFlow.onEach { it.selected?.let { latLng -> decimalDegreesText.text = ViewUtils.formatLatLng(latLng, 1)
                degreesMinutesText.text = ViewUtils.formatLatLng(latLng, 2); degreesMinutesSecondsText.text = ViewUtils.formatLatLng(latLng, 3) } }.launchIn(viewLifecycleOwner.lifecycleScope)


            // Photos
            viewModel.photos.map { images ->
                images.map { photo ->
                    val uiData = BitmapRefinery.WorkingBitmap(
                        image = photo.image,
                        contentUri = photo.contentUri
                    )

                    // Each view-model photo becomes a widget Photo carrying a WorkingBitmap from
                    // its image and content URI. distinctUntilChanged then skips a mapped list
                    // equal to the last one.
                    Photo(
                        id = photo.id,
                        description = photo.description,
                        favorite = photo.favorite,
                        index = photo.index,
                        time = photo.time,
                        data = uiData,
                        contentUri = photo.contentUri
                    )
                }
            }
                .distinctUntilChanged()
                .onEach { pointPhotoPickerWidget.submitList(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // The holder is injected once per view: a null holder or a non-empty placeholder
            // skips, so later holder values do not replace it.
            viewModel.holder.onEach { holderData ->
                if (holderData != null && pointHolderPlaceholder.childCount == 0) {
                    val holderView: View = injectHolder(
                        parent = pointHolderPlaceholder,
                        binding = holder,
                        data = holderData,
                        transferManager = viewModel
                    )

                    // Не показываем шиммер
                    (holderView as? VeiledGroup)?.show(veilIfNull = false)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.actionMapClusters
                .onEach { clusters ->
                    if (pointMap.adapter == null) {
                        // Инициализируем адаптер
                        with(pointMap) { val mapAdapter = mapAdapter
                            // The adapter is attached on the first emission and also registered
                            // for camera moves; onDestroyView clears it, so the next view attaches
                            // it again.
                            adapter = mapAdapter
                            addCameraMoveListener(mapAdapter)
                        }
                    }
                    // Every emission, the first included, submits the full cluster collection.
                    mapAdapter.submitCollection(clusters)
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    fun copyCoordinates(coords: String) {
        // The text is copied with the coordinates label, and a toast confirms the copy.
        ViewUtils.copyToClipboard(requireContext(), coords,
            getString(R.string.coordinates_clipdata_label)
        )
        showToast(getString(R.string.map_coordinates_copied))
    }

    override fun onDestroyView() {
        binding.pointMap.adapter = null
        super.onDestroyView()
    }

    fun toggleExpanded() { with(binding) {
            val secondaryCoordinateInfo = binding.enteredCoordinatePairInfoItem.root as ConstraintLayout
            val coordinateInputGroup = binding.pointMap
            val enteredCoordinatePanel = binding.pointEnteredCoordinatePanel
            val collapseToggle = binding.pointCoordinatesDetailsToggle
            // Opening shows the map, switches the toggle icon and panel background, and shows the
            // address row only if readableAddress already has a value. Closing hides both.
            if (!expanded) { collapseToggle.setImageResource(R.drawable.ic_close)
                enteredCoordinatePanel.setBackgroundResource(R.drawable.input_background)
                coordinateInputGroup.isVisible = true
                if (viewModel.readableAddress.value != null) { secondaryCoordinateInfo.isVisible = true }
            } else {
                collapseToggle.setImageResource(R.drawable.ic_open)
                enteredCoordinatePanel.setBackgroundResource(R.drawable.input_background_filled)
                coordinateInputGroup.isVisible = false
                secondaryCoordinateInfo.isVisible = false
            }

            // The flag flips after the views change, so the branch above reads the old state.
            expanded = !expanded
        }
    }

    private fun applyConvertedCoordinates(bundle: Bundle) {
        // From API 33 the typed getSerializable is used. Older versions use the deprecated untyped
        // call with a safe cast, so a value of the wrong type becomes null.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("converted_coordinates_key",
                MapLatLng::class.java)
        } else {
            @Suppress("DEPRECATION")
            (bundle.getSerializable("converted_coordinates_key")) as? MapLatLng
        }

        // A missing or wrongly typed result leaves the form unchanged; otherwise only the
        // coordinates in formState are replaced.
        if (result != null) {
            viewModel.formState.update { it.copy(coordinates = result) }
        }
    }


    // For the Java glue (PointFragmentSupplier): the navigation arguments and the two photo
    // launchers, which stay private properties.
    fun navigationArgs(): PointFragmentArgs = args
    fun pickMediaLauncher() = cameraLauncher
    fun takePictureLauncher() = galleryLauncher
}
