package comments;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.UUID;

import androidx.navigation.fragment.NavHostFragment;
import androidx.activity.result.PickVisualMediaRequest;
import app.ui.helpers.ViewUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.comments.CommentFragment;

/**
 * classId selects the action: 0 returns the title string, 1 creates a temp file and launches the
 * camera with its URI, 2 and 3 clear the photo, 4 navigates up, 5 launches the photo picker, and
 * anything else goes back.
 */
public final class ActionInvoker implements Function0 {
    public final int classId;
    public final CommentFragment fragment;

    public ActionInvoker(CommentFragment commentFragment, int i) {
        this.classId = i;
        this.fragment = commentFragment;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.classId) {
                case 0:
                    return this.fragment.getString(R.string.new_comment_title);
                case 1:
                    {
                        // Prepare a shared temp file and launch with its content URI
                        File tmpFile = File.createTempFile(String.valueOf(UUID.randomUUID()), null, null);
                        tmpFile.deleteOnExit();
                        CommentViewModel viewModel = this.fragment.getViewModel();
                        // The camera writes into the temp file through this URI. photoUri takes the
                        // photo only once one is taken (makePictureLauncher), so a cancel keeps it.
                        Uri photoUri = FileProvider.getUriForFile(this.fragment.requireContext(), this.fragment.requireContext().getPackageName() + ".fileprovider", tmpFile);
                        viewModel.updateCanSend();
                        CommentViewModel fileViewModel = this.fragment.getViewModel();
                        fileViewModel.tempFile = tmpFile;
                        fileViewModel.updateCanSend();
                        this.fragment.getMakePictureLauncher().launch(photoUri);
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        CommentViewModel viewModel = this.fragment.getViewModel();
                        viewModel.photoUri = null;
                        viewModel.updateCanSend();
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        CommentViewModel viewModel = this.fragment.getViewModel();
                        viewModel.photoUri = null;
                        viewModel.updateCanSend();
                        return Unit.INSTANCE;
                    }
                case 4:
                    NavHostFragment.findNavController(this.fragment).navigateUp();
                    return Unit.INSTANCE;
                case 5:
                    this.fragment.photoLauncher.launch(new PickVisualMediaRequest.Builder().build());
                    return Unit.INSTANCE;
                default:
                    ViewUtils.goBack(this.fragment);
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Checked exceptions such as the IOException from createTempFile propagate unchanged,
            // because invoke() cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
