/*
 * Pairs a number string with the isChina flag; the class has no body.
 */
package com.quabenix.common.model

class PhoneModel(val num: String, val isChina: Boolean) {
}
