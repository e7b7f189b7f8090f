/*
 * Each function builds a new descriptor from one drawable resource through AMap's
 * BitmapDescriptorFactory, and none of them caches the result.
 */
package com.quabenix.map

import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory

// Marker icons and route textures NaviManager draws with.

fun starDescriptor(): BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_start_point)

fun endDescriptor(): BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_end_point)

/**
 * Loads the same texture_trans drawable as textureTrans, so the two give the same image.
 */
fun emptyDescriptor(): BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.texture_trans)

fun textureTrans(): BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.texture_trans)

/**
 * Its drawable is custtexture_gray, unlike the texture_ names of the other textures.
 */
fun textureGray(): BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.custtexture_gray)

fun textureBlue(): BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.texture_blue)

fun textureGreen(): BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.texture_green)

fun textureYellow(): BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.texture_yellow)

fun textureRed(): BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.texture_red)

fun textureCrimson(): BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.texture_crimson)

fun textureArrow(): BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.texture_arrow)
