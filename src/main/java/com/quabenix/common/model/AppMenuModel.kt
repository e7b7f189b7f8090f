package com.quabenix.common.model

/**
 * An entry of the app menu of a county: a business the home offers there.
 */
class AppMenuModel(val businessId: String?, val title: String?)
