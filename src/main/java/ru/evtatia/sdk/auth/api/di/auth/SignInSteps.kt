/*
 * Serves the sign-in steps after the phone step by posting the user's answer for a process to the
 * sign-in service and turning the reply into the action each screen's store expects. Every service
 * call goes through step, which posts a JSON body to a path under auth/v1/login/ followed by the
 * process id. It parses the reply with LoginRepository's step reader; a success becomes the
 * screen's next-step action, and a failure is mapped through failureOf. Expiry checks compare a
 * process's expireAt with the server's current time. The two registration entry points never call
 * the service and answer with a technical failure.
 */
package ru.evtatia.sdk.auth.api.di.auth

import org.json.JSONObject
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsInteractor
import ru.evtatia.sdk.auth.api.AuthApiClient
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.login.LoginRepository
import ru.evtatia.sdk.auth.api.login.model.LoginProcess
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.email.confirm.impl.BaseEmailConfirmInteractor
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.auth.email.enter.impl.BaseEmailEnterInteractorImpl
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound
import ru.evtatia.sdk.auth.oauth.notFound.impl.OauthNotFoundInteractor
import ru.evtatia.sdk.auth.password.create.impl.PasswordCreateInteractor
import ru.evtatia.sdk.auth.password.enter.impl.PasswordEnterInteractor
import ru.evtatia.sdk.auth.select.SelectAccount
import ru.evtatia.sdk.auth.select.impl.SelectAccountInteractor

/**
 * The sign-in's other steps (terms, e-mail, e-mail code, password, account choice, outside-account sign-in) on the
 * sign-in service of the setting account_base_url: each sends the user's answer for the process and reads the
 * process's next step from the answer ({"step": ...}, read as LoginRepository reads the phone sign-in's steps), or
 * the failure it tells.
 * The process's expiry is checked against the server's time.
 */
internal class SignInSteps(private val client: AuthApiClient, private val serverTime: ServerTimeRepository) :
    AcceptTermsInteractor, BaseEmailConfirmInteractor, OauthNotFoundInteractor, SelectAccountInteractor,
    PasswordEnterInteractor, PasswordCreateInteractor {

    /**
     * Posts body, which is an empty object unless given, and parses the reply only when the post
     * succeeded. mapCatching turns an exception thrown by the parser into a failed Result, so
     * callers only need to fold. A new LoginRepository is made on each call, just for its step
     * reader.
     */
    private suspend fun step(path: String, body: JSONObject = JSONObject()): Result<LoginProcess> =
        client.post(path, body).mapCatching(LoginRepository(client)::step)

    /**
     * A missing expireAt never expires. Otherwise the process has expired when expireAt is
     * strictly before the server time: expireAt 12:00 against server time 12:01 gives true, and
     * equal times give false.
     */
    private suspend fun expired(expireAt: OffsetDateTime?) = expireAt != null && expireAt.isBefore(serverTime.getCurrentDateTime())

    /**
     * Posts an empty body; the parsed next step becomes AcceptSuccess, which the accept-terms
     * store turns into ShowEnrollment.
     */
    override suspend fun acceptTerms(processId: String): AcceptTerms.Action =
        step("auth/v1/login/$processId/terms").fold({ AcceptTerms.Action.AcceptSuccess(it) }, { AcceptTerms.Action.AcceptFailure(failureOf(it)) })

    /**
     * Answers from the clock alone: an expired process gives Expired, and a live one goes on to
     * SendCode with its type and id.
     */
    override suspend fun checkExpiration(action: EmailConfirm.Action.CheckExpiration): EmailConfirm.Action =
        if (expired(action.expireAt)) EmailConfirm.Action.Expired else EmailConfirm.Action.SendCode(action.processType, action.processId)

    /**
     * The code is posted as the body's "code" field, and the parsed next step becomes NextStep.
     */
    override suspend fun confirmCode(processType: ProcessType, processId: String, code: String): EmailConfirm.Action =
        step("auth/v1/login/$processId/email/confirm", JSONObject().put("code", code))
            .fold({ EmailConfirm.Action.NextStep(it) }, { EmailConfirm.Action.ConfirmFailed(failureOf(it)) })

    /**
     * Only success matters for a resend, so the parsed step is dropped and CodeSent is answered.
     */
    override suspend fun resendCode(processType: ProcessType, processId: String): EmailConfirm.Action =
        step("auth/v1/login/$processId/email/resend").fold({ EmailConfirm.Action.CodeSent }, { EmailConfirm.Action.Failed(failureOf(it)) })

    override suspend fun forgot(processType: ProcessType, processId: String): EmailConfirm.Action =
        step("auth/v1/login/$processId/email/forgot").fold({ EmailConfirm.Action.NextStep(it) }, { EmailConfirm.Action.Failed(failureOf(it)) })

    override suspend fun initAuthorization(processId: String): OauthNotFound.Action =
        step("auth/v1/login/$processId/oauth/login").fold({ OauthNotFound.Action.LoginStarted(it) }, { OauthNotFound.Action.StartFailed(failureOf(it)) })

    /**
     * Answers StartFailed with a technical failure and makes no service call.
     */
    override suspend fun initRegistration(processId: String, processType: Config.ProcessType): OauthNotFound.Action =
        OauthNotFound.Action.StartFailed(TechnicalFailure("registration is not offered"))

    /**
     * Expiry is checked first, so an expired process shows the expiry dialog without posting.
     * Otherwise the chosen account's uid is posted, and the reply becomes either the login step or
     * a failure, each wrapped in ShowStep.
     */
    override suspend fun selectAccount(account: Account, processType: ProcessType, processId: String, expireAt: OffsetDateTime?): SelectAccount.Action =
        if (expired(expireAt)) SelectAccount.Action.ShowStep(SelectAccount.Effect.ShowExpireDialog)
        else step("auth/v1/login/$processId/account", JSONObject().put("uid", account.uid)).fold(
            { SelectAccount.Action.ShowStep(SelectAccount.Effect.ShowLoginStep(it)) },
            { SelectAccount.Action.ShowStep(SelectAccount.Effect.ShowFailure(failureOf(it))) },
        )

    override suspend fun createNewAccount(processId: String, processType: ProcessType, prefilledEmail: String?): SelectAccount.Action =
        SelectAccount.Action.ShowStep(SelectAccount.Effect.ShowFailure(TechnicalFailure("registration is not offered")))

    /**
     * Uses the same rule as checkExpiration and selectAccount, through expired.
     */
    override suspend fun isExpired(expireAt: OffsetDateTime?): Boolean = expired(expireAt)

    override suspend fun sendPassword(processId: String, password: String): Result<Process> =
        step("auth/v1/login/$processId/password", JSONObject().put("password", password))

    /**
     * The offers consent is posted as a boolean "offers" field next to the new password.
     */
    override suspend fun createPassword(processId: String, password: String, isOffersChecked: Boolean): Result<Process> =
        step("auth/v1/login/$processId/password/new", JSONObject().put("password", password).put("offers", isOffersChecked))

    /** The e-mail entry's calls: the e-mail is sent for the process; its own error stays with the e-mail. */
    inner class EmailEnterSteps : BaseEmailEnterInteractorImpl(serverTime) {
        // A FeatureFailure's own error goes into the first argument, and any other failure puts
        // null there. Every failure, mapped by failureOf, also goes into the second argument.
        override suspend fun sendEmail(processType: ProcessType, processId: String, email: String): EmailEnter.Action =
            step("auth/v1/login/$processId/email", JSONObject().put("email", email)).fold(
                { EmailEnter.Action.SendSuccess(it) },
                { EmailEnter.Action.SendFailure((it as? FeatureFailure)?.error, failureOf(it)) },
            )
    }
}

/** A failure as the screens map it: the service's own failures as they are, anything else a technical one. */
private fun failureOf(error: Throwable) = error as? ru.evtatia.sdk.auth.api.model.Failure ?: TechnicalFailure(error.message)
