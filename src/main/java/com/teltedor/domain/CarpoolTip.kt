/*
 * Holds the text of one carpool notice shown to the user.
 */
package com.teltedor.domain

data class CarpoolTip(val noticeContent: String) {
}
