package com.teltedor.model

/**
 * The detail of a hitch order. The app reads none of its fields.
 */
class OrderInfoWrap
