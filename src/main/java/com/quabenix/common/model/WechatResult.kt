package com.quabenix.common.model

/**
 * The WeChat Pay order the server prepares. The app reads none of its fields.
 */
class WechatResult
