package com.teltedor.model

import com.quabenix.common.model.AppMenuModel

/**
 * The app menu entries come from the same endpoint as AppMenuModel.
 */
typealias AppMenuInfo = AppMenuModel
