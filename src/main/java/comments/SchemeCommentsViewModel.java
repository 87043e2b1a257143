/*
 * Holds the state of a scheme's comments screen. The scheme comes from ItemRepository and is kept
 * while subscribed. The comment list combines the stored access token with a loading flag through
 * SchemeCommentsLoader, then combines that result with a sort order through CommentsSortStep. When
 * the average and count arguments both parse, a Rating built from them starts SchemeRatingRefresh
 * in the view model scope. countByRating counts comments for one star value.
 */
package comments;

import androidx.lifecycle.ViewModelKt;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function3;
import app.network.ApiRepository;
import app.models.CommentMy;
import app.models.CommentScheme;
import app.models.CommentStatus;
import app.models.Rating;
import app.models.Success;
import app.network.AuthRepository;
import app.network.ItemRepository;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import app.storage.SecureTokenStorage;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.ui6.ToggleViewModel;


import java.util.ArrayList;
import java.util.List;

public final class SchemeCommentsViewModel
        extends ToggleViewModel {
    public final String schemeId;
    public final ApiRepository comments;
    public final StateFlow state;
    public final StateFlow<CommentMy> selectedCommentState;
    public final StateFlow summary;
    public final String count;
    public final AuthRepository repository;
    public final ItemRepository dataSource;
    public final MutableStateFlow loadingState;
    public final MutableStateFlow<CommentMy> selectedComment;
    public final MutableStateFlow sortOrder;

    public SchemeCommentsViewModel(String schemeId, String average,
                                   String count, ApiRepository repository,
                                   AuthRepository repository6,
                                   ItemRepository dataSource) {
        // getClass throws NullPointerException for a null schemeId before any flow is built.
        schemeId.getClass();
        this.schemeId = schemeId;
        this.count = count;
        this.comments = repository;
        this.repository = repository6;
        this.dataSource = dataSource;
        // The sort order starts at NEW_FIRST. Writing a new value makes the second combine emit
        // again with the latest comment result.
        this.sortOrder = StateFlowKt.MutableStateFlow(CommentFilter.NEW_FIRST);
        // Starts TRUE. Because this flag is an input of the first combine, each change of its
        // value makes combine call SchemeCommentsLoader's transform again with the latest token.
        this.loadingState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        // WhileSubscribed(5000) keeps the upstream running for five seconds after the last
        // collector leaves, so a brief gap such as a configuration change does not restart it. The
        // last value is never expired, and the initial value is null.
        StateFlow state = FlowKt.stateIn(
                ((ItemRepository) dataSource)
                .remoteSchemesFor(schemeId),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                null
        );
        this.state = state;
        this.selectedComment = StateFlowKt.MutableStateFlow(null);
        this.selectedCommentState = FlowKt.asStateFlow(this.selectedComment);
        Flow filtered = FlowKt.combine(
                repository6.getDataSource().read(SecureTokenStorage.ACCESS_TOKEN_KEY),
                this.loadingState,
                (Function3) new SchemeCommentsLoader(this));
        Flow sorted = FlowKt.combine(
                filtered,
                this.sortOrder,
                (Function3) new CommentsSortStep());
        // Starts as a Success with an empty list, so collectors see an empty result before the
        // first load completes.
        StateFlow state2 = FlowKt.stateIn(
                sorted,
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                new Success(EmptyList.INSTANCE)
        );
        this.summary = state2;
        Float averageValue;
        // toFloatOrNull guards parseFloat. For example, "4.5" gives 4.5f, while "abc" or a null
        // average leaves averageValue null.
        if (average != null) {
            try {
                if (StringsKt.toFloatOrNull(average) != null) {
                    averageValue =
                            Float.parseFloat(average);
                } else {
                    averageValue = null;
                }
            } catch (NumberFormatException unused) {
                averageValue = null;
            }
        } else {
            averageValue = null;
        }
        String countText = this.count;
        // Despite its name, type holds the parsed count. A value such as "12.0" fails toIntOrNull
        // and gives null.
        Integer type = countText != null ? StringsKt.toIntOrNull(countText) : null;
        Rating rating = null;
        if (averageValue != null && type != null) {
            // A rating exists only when both parse. For example, average "4.5" and count "12" give
            // Rating(12, 4.5f), with the count passed first.
            rating = new Rating(type.intValue(), averageValue.floatValue());
        }
        // Start a coroutine with the rating parsed from the arguments.
        if (rating != null) {
            // The coroutine runs in the view model scope, so it is cancelled when the view model
            // is cleared. With no rating, nothing is launched.
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(this),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new SchemeRatingRefresh(this, rating)
            );
        }
    }

    /**
     * Counts list entries whose rating equals the given value, then adds one for the user's own
     * comment when it has that rating and is APPROVED. For example, ratings [5, 4, 5] with an
     * approved own comment rated 5 give 3 for rating 5; the same comment while not approved gives
     * 2.
     */
    public static int countByRating(List<CommentScheme> comments,
                                    CommentMy userComment,
                                    int rating) {
        List filteredComments = new ArrayList();
        for (Object comment : comments) {
            if (((CommentScheme) comment).rating == rating) {
                filteredComments.add(comment);
            }
        }
        int count = filteredComments.size();
        if (userComment != null
                && ((CommentMy) userComment).rating ==
                rating
                && ((CommentMy) userComment).status ==
                CommentStatus.APPROVED) {
            count += 1;
        }
        return count;
    }

    /** The scheme whose comments are shown (the server's row for schemeId); null until it is read. */
    @SuppressWarnings("unchecked")
    public final StateFlow<app.models.Scheme> getScheme() {
        return (StateFlow<app.models.Scheme>) this.state;
    }

    /** The comments in the chosen order, as a load result (an empty success before the first load). */
    @SuppressWarnings("unchecked")
    public final StateFlow<app.models.ApiResult<List<CommentScheme>>> getCommentsState() {
        return (StateFlow<app.models.ApiResult<List<CommentScheme>>>) this.summary;
    }

    /** Where the comments are read and deleted (the server API repository). */
    public final Object getCommentsSource() {
        return this.comments;
    }
}
