package com.teltedor.manager

/**
 * 订单轨迹管理
 */
