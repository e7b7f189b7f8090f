package com.teltedor.model.params

/**
 * The body of a login, a registration or a password reset. No caller fills any field.
 */
class LoginParams
