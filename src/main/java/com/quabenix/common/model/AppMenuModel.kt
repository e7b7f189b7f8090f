package com.quabenix.common.model

/**
 * An entry of the app menu of a county. The app reads none of its fields.
 */
class AppMenuModel
