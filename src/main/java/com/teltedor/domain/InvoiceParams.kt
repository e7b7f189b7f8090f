package com.teltedor.domain

import com.google.gson.annotations.SerializedName

//人工补开发票参数
data class InvoiceParams(
    @SerializedName("id") var id:Int? = null,
    @SerializedName("address")
    var address:String? = null,//邮递地址
    @SerializedName("allMoney")
    var allMoney: Int? = null,//总金额
    @SerializedName("allOrderCount")
    var allOrderCount: Int? = null,//订单数量
    @SerializedName("bankName")
    var bankName:String? = null,//开户行
    @SerializedName("bankUser")
    var bankUser:String? = null,//开户行号码
    @SerializedName("checkTime")
    var checkTime:Long? = null,//审核时间
    @SerializedName("companyNum")
    var companyNum:String? = null,//公司税号
    @SerializedName("creatTime")
    var creatTime:Long? = null,//创建时间
    @SerializedName("emailNumber")
    var emailNumber:String? = null,//报销邮箱
    @SerializedName("errInfo")
    var errInfo:String? = null,//错误记录
    @SerializedName("isEmail")
    var isEmail:Int? = null,//是否邮寄
    @SerializedName("officePlace")
    var officePlace:String? = null,//办公地址
    @SerializedName("paperTitle")
    var paperTitle:String? = null,//单位名称
    @SerializedName("paperType")
    var paperType:Int? = null,//发票类型
    @SerializedName("regAddress")
    var regAddress:String? = null,//注册地址
    @SerializedName("regPhone")
    var regPhone:String? = null,//注册电话
    @SerializedName("remark")
    var remark:String? = null,//备注
    @SerializedName("status")
    var status:Int? = null,//用户发票状态
    @SerializedName("userId")
    var userId:Int? = null,
    @SerializedName("userName")
    var userName:String? = null,//用户名称
    @SerializedName("userPhone")
    var userPhone:String? = null,//user手机号
    var orderIds:String? = null//订单号
)
