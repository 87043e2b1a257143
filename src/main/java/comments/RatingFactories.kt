package comments

import android.content.Context
import android.widget.ArrayAdapter
import app.ui.adapters.TitleResourceAdapter
import rating.RatingDialog as RatingSheet

/** The rating summary by its named parts: [average] of [count] ratings, then the count of each star number. */
fun RatingDetails(average: Float, count: Int, rating5: Int, rating4: Int, rating3: Int, rating2: Int, rating1: Int): app.comments.RatingDetails =
    app.comments.RatingDetails(average, count, rating5, rating4, rating3, rating2, rating1)

/** The rating summary sheet for [rating]. */
fun RatingDialog(context: Context, rating: app.comments.RatingDetails): RatingSheet = RatingSheet(context, rating)

/**
 * A spinner adapter of [options] in [layoutResId] rows; [options3PointsOffset] is the label kind
 * TitleResourceAdapter reads (1: the comment sort orders).
 */
fun OptionsSpinnerAdapter(context: Context, layoutResId: Int, options: List<*>, options3PointsOffset: Int): ArrayAdapter<*> =
    TitleResourceAdapter(context, layoutResId, options, options3PointsOffset)

/** The comments list's adapter, its rows compared as comments (TrackDiffCallback kind 9). */
fun CommentAdapter(): CommentAdapter = CommentAdapter(app.tracks.TrackDiffCallback(9))
