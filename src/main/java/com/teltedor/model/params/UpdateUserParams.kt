package com.teltedor.model.params

/**
 * The body of a user update. No caller fills any field.
 */
class UpdateUserParams
