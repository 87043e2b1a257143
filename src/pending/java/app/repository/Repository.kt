package app.repository

/**
 * The comments server repository: app.network.ApiRepository implements it, and CommentViewModel
 * holds it under this type (its calls go through ApiRepository).
 */
interface Repository
