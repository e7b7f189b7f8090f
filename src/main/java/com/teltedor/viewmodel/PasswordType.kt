package com.teltedor.viewmodel

/**
 * The two password screen states: the initial state, or editing the password.
 */
sealed class PasswordType {
    /**
     * 初始状态
     */
    object None : PasswordType()

    /**
     * 修改密码
     */
    object Edit : PasswordType()
}
