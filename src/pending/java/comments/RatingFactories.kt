package comments

import android.content.Context

/** The rating summary by its named parts: [average] of [count] ratings, then the count of each star number. */
fun RatingDetails(average: Float, count: Int, rating5: Int, rating4: Int, rating3: Int, rating2: Int, rating1: Int): app.comments.RatingDetails =
    app.comments.RatingDetails(average, count, rating5, rating4, rating3, rating2, rating1)

/** The rating summary sheet for [rating]. */
fun RatingDialog(context: Context, rating: app.comments.RatingDetails): rating.RatingDialog = rating.RatingDialog(context, rating)
