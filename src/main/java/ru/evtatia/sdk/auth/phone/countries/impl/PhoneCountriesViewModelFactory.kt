/*
 * Supplies the phone-countries store to the ViewModel provider: create passes the feature name, a
 * store factory and a business-logic factory to createAuthStore and casts whatever it returns to
 * the requested type. The store starts in the Content state, which holds the country list given to
 * this factory.
 */
package ru.evtatia.sdk.auth.phone.countries.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2
import ru.evtatia.sdk.march.k_2
import ru.evtatia.sdk.march.addSource as input
import ru.evtatia.sdk.march.createAuthStore

internal class PhoneCountriesViewModelFactory(private val data: List<CountryCallingCode>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (createAuthStore(
            FEATURE_NAME,
            { dependencies -> createStore(this, dependencies) },
            ::createBusinessLogic
        )) as T
    }

    companion object {
        const val FEATURE_NAME = "PhoneCountries"

        private fun createBusinessLogic(dependencies: k_2): PhoneCountriesBusinessLogic {
            return PhoneCountriesBusinessLogic(
                dependencies.b, dependencies.c
            )
        }

        private fun createStore(
            factory: PhoneCountriesViewModelFactory,
            dependencies: k_2
        ): i_2 {
            val content = PhoneCountries.State.Content(factory.data)
            val builder = h_2(content)
            // Inside the builder's input block, builder.a is handed to dependencies.a; builder.b
            // and builder.a then form the returned store.
            builder.input {
                dependencies.a(builder.a)
            }

            return i_2(builder.b, builder.a)
        }
    }
}
