/*
 * Shows one track on a map, lets the user edit its name, chip group choice and switch, and drives
 * save, export, share and delete through the view model. Buttons call presenter methods or click
 * listeners, and validateTag (success) and validateDialog (error) receive the outcome keyed by a
 * tag string. Those tags chain the steps: "save_track" goes back, "save_track_before_export" opens
 * a document picker whose uri is exported, and "share_track" builds a share intent for the
 * returned file path.
 */
package ru.obtavia.app.ui.fragments.tracks

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui6.takeOperationResults
import androidx.navigation.fragment.navArgs
import app.ui6.MapFragment as MapFragment2
import databinding.FragmentTrackBinding as TrackBinding
import app.models.AppException
import app.ui.helpers.*
import app.ui.helpers.ViewUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.obtavia.R
import app.tracks.FragmentTrackBindingInflater as TrackBindingInflater
import app.tracks.TrackFragmentArgs
import app.tracks.TracksViewModel
import app.tracks.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class TrackFragment : MapFragment2<TrackBinding>(TrackBindingInflater.INFLATER) {

    private val args by navArgs<TrackFragmentArgs>()

    /** The navigation arguments, for Java callers (TrackFragmentInvoker). */
    val trackArgs: TrackFragmentArgs get() = args

    /**
     * The whole argument bundle, not just an id, is handed to the view model.
     */
    override val viewModel: TracksViewModel by viewModel { parametersOf(args) }

    private val presenter get() = viewModel

    override val screenName: String
        get() = "Трек"

    /**
     * Formats with Russian month names and the literal "г." after the year.
     */
    val dateFormat = SimpleDateFormat("dd MMMM yyyy г. HH:mm", Locale.forLanguageTag("ru-RU"))

    /**
     * The map is fitted to the track only on the first non-null emission (TrackInfoRenderer 0), so
     * later emissions leave the camera where the user moved it.
     */
    var initialFlag = true

    override fun setupViews() {
        binding.run {
            ViewUtils.showView(backButton)
            backButton.setOnClickListener { ViewUtils.goBack(this@TrackFragment) }
            shareButton.setOnClickListener(TrackFragmentClickListener(this@TrackFragment, 4))
            // Edit saves first; the file picker opens only when validateTag later receives
            // "save_track_before_export".
            editButton.setOnClickListener { saveTrack("save_track_before_export") }
            deleteButton.setOnClickListener(TrackFragmentClickListener(this@TrackFragment, 3))
            saveButton.setOnClickListener { saveTrack("save_track") }
        }
    }

    /**
     * Registered as a field so that registration happens before the fragment is created, as
     * registerForActivityResult requires; a null uri means the picker was dismissed, and nothing
     * is exported.
     */
    private val documentLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("*/*")) { uri ->
        if (uri != null) presenter.exportToFile(uri)
    }

    /**
     * onTrackShared runs whenever the chooser returns, whatever its result code.
     */
    private val shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { presenter.onTrackShared() }


    override fun bindData() {
        takeOperationResults()
        // The track on the map while the view is resumed, its figures while it is started
        // (TrackFragmentCollector 1 and 3).
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                presenter.track.collect(TrackInfoRenderer(this@TrackFragment, 0))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                presenter.track.collect(TrackInfoRenderer(this@TrackFragment, 1))
            }
        }
    }

    override fun validateDialog(error: AppException, tag: String) {
        when (tag) {
            "share_track" -> {
                ViewUtils.showToast(this@TrackFragment, getString(R.string.track_export_failed))
            }
            "delete_track" -> {
                ViewUtils.showToast(this@TrackFragment, getString(R.string.dialog_delete_track_error))
            }
            "export_file" -> ViewUtils.showToast(this@TrackFragment, getString(R.string.track_export_failed))
            else -> {}
        }
    }

    override fun validateTag(value: Any, tag: String) {
        when (tag) {
            "export_file" -> {
                ViewUtils.showToast(this@TrackFragment, getString(R.string.track_export_succeed))
            }
            "save_track_before_export" -> {
                documentLauncher.launch(presenter.track.value?.gpxFileName(true))
            }
            "share_track" -> {
                // A value that is null or not a String ends the share without any message.
                val path = value as? String
                if (path != null) {
                    val shareUri = FileProvider.getUriForFile(
                        requireContext(),
                        getString(R.string.file_provider_authority, "ru.obtavia"),
                        File(path)
                    )
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        // The MIME type is looked up from the content uri, which FileProvider
                        // derives from the file's extension.
                        type = requireContext().contentResolver.getType(shareUri)
                        putExtra(Intent.EXTRA_STREAM, shareUri)
                        // Without this grant the receiving app could not open the content uri.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    shareLauncher.launch(Intent.createChooser(shareIntent, null))
                }
            }
            "save_track" -> ViewUtils.goBack(this@TrackFragment)
        }
    }

    /**
     * The string passed in ("save_track" or "save_track_before_export" from setupViews) goes on as
     * presenter.saveTrack's third argument; these are the same strings that validateTag switches
     * on.
     */
    fun saveTrack(trackColor: String) {
        val trackName = binding.nameField.text.toString()
        val mapId = getString(R.string.track_dap_drift)
        val colorName = trackColor

        // The sorting argument is the name of the chip group's checked color.
        val sorting = binding.chipGroup.checkedColor.name
        val addStars = binding.switchView.isChecked
        presenter.saveTrack(trackName, sorting, colorName, addStars, mapId)
    }
}
