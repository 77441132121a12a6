/*
 * Enumerates registration outcomes, including whether a verification was sent.
 */
package com.dortara.myludo.interfaces

enum class RegistrationState {
    INVALID_EMAIL,
    INVALID_PASSWORD,
    INVALID_USERNAME,
    REGISTRATION_ERROR,
    REGISTRATION_SUCCESS,
    VERIFICATION,
    VERIFICATION_NOT_SENT
}
