/*
 * Function object bound to one AuthenticatorRepositoryImpl and a table number; each call converts
 * an error body into a failed Result through that repository.
 */
package ru.evtatia.sdk.two_fa.repository;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.core_api.ApiErrorBodyResponse;

import kotlin.Result;

/**
 * Maps an ApiErrorBodyResponse through toFailure and wraps the result with kotlin.ResultKt.createFailure inside an Result.
 */
public final class ToFailureMapper implements Function1 {
    /**
     * Selects a branch in invoke, but the values 0 through 3 and any other value all produce the
     * same result.
     */
    public final int $table;
    public final AuthenticatorRepositoryImpl this$0;

    public ToFailureMapper(AuthenticatorRepositoryImpl impl, int table) {
        this.$table = table;
        this.this$0 = impl;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be an ApiErrorBodyResponse; any other type fails with
        // ClassCastException at the cast in whichever branch runs.
        int table = this.$table;
        if (table != 0) {
            if (table != 1) {
                if (table != 2) {
                    if (table != 3) {
                        // For example, table 7 falls through all four checks to here, yet it
                        // returns the same wrapped failure as table 0.
                        return new Result<>(kotlin.ResultKt.createFailure(this$0.toFailure((ApiErrorBodyResponse) p1)));
                    } else {
                        return new Result<>(kotlin.ResultKt.createFailure(this$0.toFailure((ApiErrorBodyResponse) p1)));
                    }
                } else {
                    return new Result<>(kotlin.ResultKt.createFailure(this$0.toFailure((ApiErrorBodyResponse) p1)));
                }
            } else {
                return new Result<>(kotlin.ResultKt.createFailure(this$0.toFailure((ApiErrorBodyResponse) p1)));
            }
        } else {
            return new Result<>(kotlin.ResultKt.createFailure(this$0.toFailure((ApiErrorBodyResponse) p1)));
        }
    }
}
