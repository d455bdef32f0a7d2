/*
 * Maps error code strings from the accounts backend to enum constants, each carrying the Android
 * string resource id of the message shown to the user. Several codes share one message, so a
 * maintainer can add server codes without adding strings. getApiCodeByString resolves a received
 * code to a constant and never fails, falling back to INTERNAL_ERROR.
 */
package com.fennenex.loginccid.Backend.API

import com.fennenex.loginccid.R

/**
 * resource is an R.string id, not text. INTERNAL_ERROR, BAD_REQUEST, SERVICE_UNAVAILABLE and
 * NOT_FOUND all resolve to error_generic, and UNAUTHORIZED reuses error_invalid_password, so the
 * user cannot tell those cases apart.
 */
enum class ApiCode(val resource: Int){

    DUPLICATED_EMAIL(R.string.error_duplicated_email),
    INVALID_EMAIL(R.string.error_invalid_email),
    INVALID_EMAIL_MATCH(R.string.error_invalid_email_match),
    /**
     * The request classes here report CONNECT_ERROR from their Retrofit onFailure callbacks rather
     * than reading it from a server response.
     */
    CONNECT_ERROR(R.string.error_connection),

    /**
     * SignUpApiRequest writes NO_ERROR.name when the response has no errors and then passes it
     * back through getApiCodeByString, so this name must keep matching its branch.
     */
    NO_ERROR(R.string.no_error),
    INTERNAL_ERROR(R.string.error_generic),
    BAD_REQUEST(R.string.error_generic),
    INVALID_NAME(R.string.error_invalid_name),
    INVALID_PASSWORD(R.string.error_invalid_password),
    UNAUTHORIZED(R.string.error_invalid_password),
    IMAGE_NOT_UPLOADED(R.string.error_image_not_uploaded),
    SERVICE_UNAVAILABLE(R.string.error_generic),
    NOT_FOUND(R.string.error_generic),
    SUSPENDED_USER(R.string.error_suspended_user),
    USER_NOT_FOUND(R.string.error_user_not_found),

    DUPLICATED_REG_ID(R.string.error_duplicated_reg_id),
    INVALID_CATEGORY(R.string.error_invalid_category),
    INVALID_COVER_POSITION(R.string.error_invalid_cover_position),
    TWO_FA_ALREADY_ENABLED(R.string.error_two_fa_already_enabled),
    INVALID_2FA(R.string.error_invalid_2fa),
    DISABLED_2FA(R.string.error_disabled_2fa),

    INVALID_PASSWORD_SIZE(R.string.error_invalid_password_size),
    REQUIRED_USER_FIELDS(R.string.error_required_user_fields),
    REQUIRED_CITY(R.string.error_required_city),
    INVALID_DATE(R.string.error_invalid_date),
    INVALID_SIZE(R.string.error_invalid_size),
    EMPTY_OPERATION(R.string.error_empty_operation),
    INVALID_USER_PASSWORD(R.string.error_invalid_user_password),
    INVALID_PASSWORD_CONFIRMATION(R.string.error_invalid_password_confirmation),
    INVALID_CITY(R.string.error_invalid_city);

    companion object {

        /**
         * Compares text with each constant's name exactly and case-sensitively. For example
         * "DUPLICATED_EMAIL" gives DUPLICATED_EMAIL, while "duplicated_email", an empty string or
         * an unknown code gives INTERNAL_ERROR, where valueOf would throw. Every constant
         * currently has a branch, so a new constant also needs one here or its name also resolves
         * to INTERNAL_ERROR.
         */
        fun getApiCodeByString(text: String): ApiCode {
            return when (text){
                DUPLICATED_EMAIL.name -> DUPLICATED_EMAIL
                INVALID_EMAIL.name -> INVALID_EMAIL
                INVALID_EMAIL_MATCH.name -> INVALID_EMAIL_MATCH
                CONNECT_ERROR.name -> CONNECT_ERROR
                NO_ERROR.name -> NO_ERROR
                INTERNAL_ERROR.name -> INTERNAL_ERROR
                BAD_REQUEST.name -> BAD_REQUEST
                INVALID_NAME.name -> INVALID_NAME
                INVALID_PASSWORD.name -> INVALID_PASSWORD
                UNAUTHORIZED.name -> UNAUTHORIZED
                IMAGE_NOT_UPLOADED.name -> IMAGE_NOT_UPLOADED
                SERVICE_UNAVAILABLE.name -> SERVICE_UNAVAILABLE
                NOT_FOUND.name -> NOT_FOUND
                SUSPENDED_USER.name -> SUSPENDED_USER
                DUPLICATED_REG_ID.name -> DUPLICATED_REG_ID
                INVALID_CATEGORY.name -> INVALID_CATEGORY
                INVALID_COVER_POSITION.name -> INVALID_COVER_POSITION
                TWO_FA_ALREADY_ENABLED.name -> TWO_FA_ALREADY_ENABLED
                INVALID_2FA.name -> INVALID_2FA
                DISABLED_2FA.name -> DISABLED_2FA
                INVALID_PASSWORD_SIZE.name -> INVALID_PASSWORD_SIZE
                REQUIRED_USER_FIELDS.name -> REQUIRED_USER_FIELDS
                REQUIRED_CITY.name -> REQUIRED_CITY
                INVALID_DATE.name -> INVALID_DATE
                INVALID_SIZE.name -> INVALID_SIZE
                EMPTY_OPERATION.name -> EMPTY_OPERATION
                INVALID_USER_PASSWORD.name -> INVALID_USER_PASSWORD
                USER_NOT_FOUND.name -> USER_NOT_FOUND
                INVALID_PASSWORD_CONFIRMATION.name -> INVALID_PASSWORD_CONFIRMATION
                INVALID_CITY.name -> INVALID_CITY
                else -> INTERNAL_ERROR
            }
        }

    }

}
