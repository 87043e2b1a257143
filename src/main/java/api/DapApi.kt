/*
 * Declares, for Retrofit, every HTTP call the app makes to its backend: waters, scheme lists and
 * search, scheme download and purchase, scheme comments, sign-in and token refresh, account data
 * and linking, news, subscriptions, SMS codes and order checks. Each call is a suspend function,
 * and most return Response<T>, so callers must check the status code and may get a null body.
 * getSchemeLink instead returns the raw ResponseBody. Callers pass the Authorization value
 * themselves on every call, and the interface holds no state. The subscription calls follow their
 * numbered steps: list plans, create a YooKassa payment, check status by id, then cancel.
 * checkSubscription and checkOrder both return InvoiceStatusResponseResult.
 */
package api

import app.auth.request.AccountDeleteRequest
import app.auth.request.AppleAuthRequestByCode
import app.auth.request.GoogleAuthRequestByCode
import app.auth.request.GoogleAuthRequestByToken
import app.auth.request.PhoneAuthRequest
import app.auth.request.PhoneCodeRequest
import api.dto.AccountChangeRequest
import api.dto.AccountForLinkingRequest
import api.dto.AccountInfoDto
import api.dto.CommentMyDto
import api.dto.CommentsDto
import api.dto.CommentsEditResponseDto
import api.dto.FirebaseTokenBody
import api.dto.InvoiceStatusResponseResult
import api.dto.LoginMethodDto
import api.dto.PurchaseTokenResponseBody
import api.dto.PurchaseTokenResponseResult
import api.dto.RefreshTokenResponseBody
import api.dto.RemoteScheme
import api.dto.SubscriptionPlansResponse
import api.dto.SubscriptionPurchaseResponse
import app.models.AuthorizationResponseResult
import app.models.GoogleAuthResponse
import app.models.News
import app.models.NewsDetails
import app.models.Water
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import app.subscription.SubscriptionActionResponse
import app.subscription.SubscriptionPurchaseRequest

interface DapApi {

    ///////////////////////////////////
    /// Водоемы
    ///////////////////////////////////

    /**
     * Получение списка водоемов
     */
    @GET("/api/waters")
    suspend fun getWaters(): Response<List<Water>>

    ///////////////////////////////////
    /// Итоги поиска
    ///////////////////////////////////

    /**
     * Поиск схем по названию
     */
    @GET("api/schemes/search")
    suspend fun searchSchemes(
        @Header("Authorization") token: String?,
        @Query("name") schemeName: String
    ): Response<List<RemoteScheme>>

    /**
     * The token here may be null, as in searchSchemes; Retrofit leaves out a
     * header whose value is null, so search can go without Authorization.
     */
    @GET("/api/waters/{water_id}/schemes")
    suspend fun getWaterSchemes(
        @Header("Authorization") token: String?,
        @Path("water_id") waterId: String,
    ): Response<List<RemoteScheme>>

    ///////////////////////////////////
    /// Схемы
    ///////////////////////////////////

    /**
     * Получение списка схем
     */
    @GET("api/schemes")
    suspend fun getSchemes(@Header("Authorization") token: String?): Response<List<RemoteScheme>>

    /**
     * Получение списка ПОКУПЛЕННЫХ схем
     */
    @GET("api/schemes/purchased")
    suspend fun getPurchasedSchemes(
        @Header("Authorization") token: String
    ): Response<List<RemoteScheme>>


    /**
     * Fetches one scheme by id and returns it as the same RemoteScheme DTO that the list calls
     * use. The token is nullable here too, so the request can go out without an Authorization
     * header.
     */
    @GET("api/schemes/{schemeId}/details")
    suspend fun getSchemeDetails(
        @Header("Authorization") token: String?,
        @Path("schemeId") schemeId: String
    ): Response<RemoteScheme>

    ///////////////////////////////////
    /// Скачивание карты
    ///////////////////////////////////

    @GET("/api/schemes/{scheme_id}/link")
    @Streaming
    suspend fun getSchemeLink(
        @Header("Authorization") token: String,
        @Path("scheme_id") schemeId: String,
    ): ResponseBody

    ///////////////////////////////////
    /// Покупка карты
    ///////////////////////////////////

    @POST("/api/schemes/{scheme_id}/payment-buy")
    suspend fun purchaseScheme(
        @Header("Authorization") accessToken: String,
        @Path("scheme_id") schemeId: String,
        @Body purchaseToken: PurchaseTokenResponseBody
    ): Response<PurchaseTokenResponseResult>

    ///////////////////////////////////
    /// Комментарии к схемам
    ///////////////////////////////////

    /**
     * Получение комментариев к схеме
     */
    @GET("/api/schemes/{scheme_id}/comments")
    suspend fun getSchemeComments(
        @Header("Authorization") token: String?,
        @Path("scheme_id") schemeId: String
    ): Response<CommentsDto>

    /**
     * Удаление комментария
     */
    @DELETE("/api/comments/{comment_id}")
    suspend fun deleteComment(
        @Header("Authorization") token: String,
        @Path("comment_id") commentId: String
    ): Response<CommentsEditResponseDto>

    /**
     * Отправка комментария к схеме
     */
    @Multipart
    @POST("/api/schemes/{scheme_id}/comments")
    suspend fun postComment(
        @Header("Authorization") token: String,
        @Path("scheme_id") schemeId: String,
        @Part("rating") rating: RequestBody,
        @Part("text") text: RequestBody?,
        @Part image: MultipartBody.Part?,
        @Part("removeImage") removeImage: RequestBody?
    ): Response<CommentsEditResponseDto>

    /**
     * Получение конкретного комментария
     */
    @GET("/api/comments/own/{comment_id}")
    suspend fun getOwnComment(
        @Header("Authorization") token: String,
        @Path("comment_id") commentId: String
    ): Response<CommentMyDto>

    ///////////////////////////////////
    /// Авторизация
    ///////////////////////////////////

    /**
     * Авторизация по коду с телефона
     */
    @POST("/api/user/auth/phone")
    suspend fun authByPhone(@Body request: PhoneAuthRequest): Response<AuthorizationResponseResult?>

    /**
     * Авторизация через Apple
     */
    @POST("/api/user/auth/apple")
    suspend fun authByApple(@Body request: AppleAuthRequestByCode): Response<AuthorizationResponseResult>

    /**
     * Авторизация через google
     */
    @POST("/api/user/auth/google")
    suspend fun authByGoogle(@Body request: GoogleAuthRequestByToken): Response<AuthorizationResponseResult>

    /**
     * Авторизация через google для web AUTH
     */
    @POST("/api/user/auth/google/web")
    suspend fun authByGoogleWeb(@Body request: GoogleAuthRequestByCode): Response<GoogleAuthResponse>

    /**
     * Получение токена
     */
    @POST("/api/user/refresh-token")
    suspend fun refreshToken(@Body token: RefreshTokenResponseBody): Response<AuthorizationResponseResult>

    ///////////////////////////////////
    /// Клиент
    ///////////////////////////////////

    /**
     * Логаут
     */
    @POST("/api/user/logout")
    suspend fun logout(@Header("Authorization") token: String?): Response<Unit>

    /**
     * Удаление аккаунта пользователя
     */
    @HTTP(
        method = "DELETE",
        path = "/api/user/remove",
        hasBody = true
    )
    suspend fun removeUser(
        @Header("Authorization") token: String,
        @Body request: AccountDeleteRequest
    ): Response<Unit>

    /**
     * Получение информации об аккаунте
     */
    @GET("/api/account/info")
    suspend fun getAccountInfo(@Header("Authorization") accessToken: String): Response<AccountInfoDto>

    /**
     * Изменение информации об аккаунте
     */
    @PUT("/api/account/info")
    suspend fun updateAccountInfo(
        @Header("Authorization") accessToken: String,
        @Body account: AccountChangeRequest
    ): Response<Unit>

    /**
     * Обновление firebase токена
     */
    @POST("api/user/firebase-token")
    suspend fun updateFirebaseToken(
        @Header("Authorization") token: String,
        @Body firebaseToken: FirebaseTokenBody
    ): Response<Unit>


    /**
     * Получение методов авторизации
     */
    @GET("/api/account/auth-methods")
    suspend fun getAuthMethods(
        @Header("Authorization") accessToken: String
    ): Response<List<LoginMethodDto>>

    /**
     * Привязка аккаунтов
     */
    @POST("/api/account/link")
    suspend fun linkAccount(
        @Header("Authorization") token: String,
        @Body account: AccountForLinkingRequest
    ): Response<Unit>


    ///////////////////////////////////
    /// Центр новостей
    ///////////////////////////////////

    /**
     * Получений списка новостей
     */
    @GET("/api/news")
    suspend fun getNews(
        @Query("offset")
        offset: Int?,
        @Query("limit")
        limit: Int?,
    ): Response<List<News>>

    /**
     * Получений новости
     */
    @GET("/api/news/{newsId}")
    suspend fun getNewsById(
        @Path("newsId")
        newsId: String,
    ): Response<NewsDetails>

    ///////////////////////////////////
    /// Подписка
    ///////////////////////////////////

    // 1. Получение списка тарифов
    @GET("/api/subscription/plans")
    suspend fun getSubscriptionPlans(): Response<SubscriptionPlansResponse>

    // 2. Создание платежа ЮKassa
    @POST("api/subscription/yookassa/create")
    suspend fun createYookassaPayment(
        @Header("Authorization") token: String,
        @Body request: SubscriptionPurchaseRequest
    ): Response<SubscriptionPurchaseResponse>

    // 3. Проверка статуса подписки
    @GET("/api/subscriptions/{id}/check")
    suspend fun checkSubscription(
        @Header("Authorization") accessToken: String,
        @Path("id") id: String
    ): Response<InvoiceStatusResponseResult>

    // 4. Отмена текущей подписки
    @POST("api/subscriptions/cancel")
    suspend fun cancelSubscription(
        @Header("Authorization") token: String
    ): Response<SubscriptionActionResponse>

    ///////////////////////////////////
    /// Отправка SMS
    ///////////////////////////////////

    /**
     * Отправка SMS с кодом
     */
    @POST("/api/user/auth/send-code")
    suspend fun sendAuthCode(@Body request: PhoneCodeRequest): Response<Unit>


    ///////////////////////////////////
    /// Проверка начплаты
    ///////////////////////////////////

    /**
     * Проверка транзакции
     */
    @GET("/api/orders/{id}/check")
    suspend fun checkOrder(
        @Header("Authorization") accessToken: String,
        @Path("id") orderId: String
    ): Response<InvoiceStatusResponseResult>
}
