package com.teltedor.model

/**
 * The result of a login or a registration. The app reads none of its fields.
 */
class LoginInfo
