package com.teltedor.domain

//加入到拼车单
data class JoinHitchOrderParams (
    //加入拼车的  orderId
    val orderId :Int,
    //加入拼车的订单乘车人数
    val joinSeatNum:Int,
    //加入拼车的  起点
    val startLocation:String,
    //加入拼车的  终点
    val endLocation:String,
    //加入拼车的 起点方向
    val startOrientation:Int,
    //加入拼车的 终点方向
    val endOrientation:Int,
    //加入拼车的 起点经纬度
    val startPoint :String,
    //加入拼车的 终点经纬度
    val endPoint:String,
    //加入拼车的 出发时间 时间戳
    val startTime :Long,
    //当前订单用户类型
    val joinUserType:Int = 1,
    //当前订单类型
    val orderType:Int =6
)
