package com.teltedor.model

/**
 * A head image offered by the tenant. The app reads none of its fields.
 */
class HeadImgInfo
