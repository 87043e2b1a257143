/*
 * Base fragment that listens for the new-comment result and routes new-comment requests through an
 * authorization check. onResume and deliverResult each clear the result under
 * "new_comment_request_key" and register a NewCommentResultListener for it. onCommentResult
 * decodes the result bundle and shows a failure message, a deletion notice or a success dialog.
 * confirmOrDeliver either hands the request straight to onResultReady or first shows the auth
 * prompt and waits for "user_authenticated_request_key".
 */
package comments;

import androidx.fragment.app.FragmentKt;

import android.os.Build;
import android.os.Bundle;

import app.actions.NewCommentResultListener;

import app.models.CommentMy;
import app.models.CommentStatus;

import app.comments.CommentsEditResponseUI;

import app.callbacks.AuthResultListener;

import app.ui6.BindingFragment;
import androidx.viewbinding.ViewBinding;

import app.ui.helpers.ViewUtils;

import app.log.LoggerRegistry;

import ui.dialogs.InfoDialog;

import kotlin.jvm.functions.Function3;

import kotlinx.serialization.json.Json;

import java.io.Serializable;
import java.util.Objects;

import ru.obtavia.R;

public abstract class CommentResultFragment<B extends ViewBinding> extends BindingFragment<B> {
    /**
     * commentJson is null when there was no comment or when encoding it failed.
     */
    public abstract void onResultReady(String regionJson, String spotJson, String reviewJson, String commentJson);

    public abstract void showAuthPrompt();

    public abstract void removeComment(CommentsEditResponseUI response);

    /**
     * requestKey is not read. A missing or wrongly typed response shows the failure message. A
     * response with no own comment counts as a deletion. An approved comment gets the rating
     * success text, and any other status gets the comment success text.
     */
    public static void onCommentResult(CommentResultFragment fragment, String requestKey, Bundle bundle) {
        Serializable serializable;
        if (Build.VERSION.SDK_INT >= 33) {
            // Before API 33 the untyped getter is used and an instanceof check turns a value of
            // another type into null, so it reaches the failure branch.
            serializable = bundle.getSerializable("new_comment_request_result", CommentsEditResponseUI.class);
        } else {
            Serializable legacy = bundle.getSerializable("new_comment_request_result");
            serializable = legacy instanceof CommentsEditResponseUI ? (CommentsEditResponseUI) legacy : null;
        }
        CommentsEditResponseUI response = (CommentsEditResponseUI) serializable;
        if (response == null) {
            String message = fragment.getString(R.string.new_comment_fail_start);
            ViewUtils.showMessage(fragment, message);
        } else {
            CommentMy comment = response.getMy();
            if (comment == null) {
                fragment.removeComment(response);
                String message = fragment.getString(R.string.my_comments_delete_success);
                ViewUtils.showMessage(fragment, message);
            } else {
                CommentStatus status = comment.status;
                CommentStatus approved = CommentStatus.APPROVED;
                if (status == approved) {
                    fragment.removeComment(response);
                    new InfoDialog(Objects.requireNonNull(fragment.requireContext()), R.string.new_comment_success_title,
                            R.string.new_comment_success_text_rating).show();
                } else if (status != approved) {
                    fragment.removeComment(response);
                    new InfoDialog(Objects.requireNonNull(fragment.requireContext()), R.string.new_comment_success_title,
                            R.string.new_comment_success_text_comment).show();
                }
            }
        }
        // Clears any result still stored under the key once it has been handled.
        FragmentKt.clearFragmentResult(fragment, "new_comment_request_key");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clearing before registering drops a result stored while the fragment was not resumed, so
        // the listener is not handed a stale result as soon as it is registered.
        FragmentKt.clearFragmentResult(this, "new_comment_request_key");
        FragmentKt.setFragmentResultListener(this, "new_comment_request_key", new NewCommentResultListener(this));
    }

    public final void deliverResult(String regionJson, String spotJson, String reviewJson, CommentMy commentMy) {
        String commentJson = null;
        if (commentMy != null) {
            try {
                Json json = Json.Default;
                // If encoding throws, the error is logged and commentJson stays null, so
                // onResultReady still runs.
                commentJson = json.encodeToString(CommentMy.Companion.serializer(), commentMy);
            } catch (Exception e) {
                LoggerRegistry.rootLogger.logException(e);
            }
        }
        onResultReady(regionJson, spotJson, reviewJson, commentJson);
        FragmentKt.clearFragmentResult(this, "new_comment_request_key");
        FragmentKt.setFragmentResultListener(this, "new_comment_request_key", new NewCommentResultListener(this));
    }

    public final void confirmOrDeliver(boolean authorized, String regionJson, String spotJson, String placeJson, CommentMy draftRecord) {
        if (authorized) {
            deliverResult(regionJson, spotJson, placeJson, draftRecord);
            return;
        }
        // The lambda captures all four arguments so the delivery can run later, once the auth
        // result arrives.
        kotlin.jvm.functions.Function0<kotlin.Unit> deferredAction = () -> { deliverResult(regionJson, spotJson, placeJson, draftRecord); return kotlin.Unit.INSTANCE; };
        showAuthPrompt();
        // Without authorization nothing is delivered now; AuthResultListener receives the deferred
        // delivery for the authenticated key.
        FragmentKt.setFragmentResultListener(this, "user_authenticated_request_key", new AuthResultListener(this, deferredAction));
    }

    public CommentResultFragment(Function3 inflate) {
        super(inflate);
    }
}
