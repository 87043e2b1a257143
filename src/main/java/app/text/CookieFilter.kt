package app.text

/** The step from one cookie found in a Set-Cookie header to the next (a sequence's next function). */
object CookieFilter : (MatchResult) -> MatchResult? {
    override fun invoke(match: MatchResult): MatchResult? = match.next()
}
