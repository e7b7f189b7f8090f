/*
 * Builds one shared Retrofit API whose OkHttp client stamps default headers on every request and,
 * when a response body carries code 401, refreshes the access token and retries that request once.
 * The lazy api property pulls both builder hooks from the singleton instance, so the client and
 * Retrofit setup live in the overrides below. For each response, isTokenExpired reads a copy of
 * the body; on expiry, newToken makes a blocking refresh call and updates Caches, and
 * reConnectSocket pushes the new token over the socket before the retry. Because newToken is
 * synchronized, concurrent expiries refresh one after another.
 */
package com.teltedor

import android.util.Log
import com.teltedor.manager.PushManager
import com.teltedor.util.Caches
import com.quabenix.common.Configuration
import com.quabenix.common.event.EventBus
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.common.sendEvent
import com.quabenix.http.BaseNetworkApi
import com.quabenix.http.adapter.LiveDataCallAdapterFactory
import com.quabenix.http.interceptor.HeaderInterceptor
import com.quabenix.socket.netty.SocketClient
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets

class NetworkService : BaseNetworkApi() {
    companion object {
        val instance: NetworkService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkService() }

        /**
         * Building api touches instance, so the singleton is created first, and both hooks must
         * run before build().
         */
        val api: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Retrofit.Builder().baseUrl(ApiService.BASE_URL)
                    .client(OkHttpClient.Builder().apply {
                        instance.setHttpClientBuilder(this)
                    }.build())
                    .apply {
                        instance.setRetrofitBuilder(this)
                    }
                    .build().create(ApiService::class.java)
        }
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder) {
        // Retrofit asks call adapter and converter factories in the order they were added.
        builder.addCallAdapterFactory(LiveDataCallAdapterFactory())
        builder.addConverterFactory(GsonConverterFactory.create())
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder) {
        builder.apply {
            // All three phases share a ten-second limit, and addInterceptor registers an
            // application interceptor, which runs once per call.
            retryOnConnectionFailure(true)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            connectTimeout(10, TimeUnit.SECONDS)
            addInterceptor(createHeaderInterceptor())
        }
    }

    private fun createHeaderInterceptor(): HeaderInterceptor {
        // The second lambda gets the response as its receiver and the chain as its argument.
        // Whatever it returns replaces that response.
        return HeaderInterceptor({ generateHeaders() }, { chain ->
            val oldResponse = this
            if (isTokenExpired(oldResponse)) {
                //获取新的token
                val newToken = newToken()
                // An empty token means the refresh failed or was refused, so the original response
                // is returned as it is.
                if (newToken.isNotEmpty()) {
                    //关闭旧的Response
                    oldResponse.body?.close()

                    //通知socket使用新的token
                    reConnectSocket(newToken)

                    //有新的token进行重试,失败不管
                    val newRequestBuilder: Request.Builder = chain.request().newBuilder().apply {
                        addHeader("accessToken", newToken)
                        addHeader("localLang", getLanguage())
                        addHeader("tenantId", "2")
                    }
                    // If the retry throws, its failure goes to the caller: the 401's body is closed.
                    try {
                        // There is only one retry, and its response is not checked for expiry
                        // again.
                        return@HeaderInterceptor chain.proceed(newRequestBuilder.build())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw e
                    }
                }
            }
            return@HeaderInterceptor oldResponse
        })
    }

    /**
     * 生成默认的请求头
     */
    private fun generateHeaders(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            // A null token leaves the header out, but language and tenant are always sent.
            val token = Caches.accessToken

            if (token != null) {
                put("accessToken", token)
            }

            put("localLang", getLanguage())
            put("tenantId", "2")
        }
    }

    /**
     * 通过socket发送新的token
     */
    private fun reConnectSocket(newToken: String) {
        val params = JSONObject()
        params.put("accessType", 0)
        params.put("accessToken", newToken)
        SocketClient.instance.sendText(params.toString())
    }

    private fun getLanguage(): String {
        val locale = Configuration.currLocale
        // Only the country is checked, not the language. For example, en_CN gives "zh-CN", zh_HK
        // gives "zh-TW", and a locale with country "US" or no country gives "en".
        return when (locale.country) {
            //中文, 中国大陆
            "CN" -> "zh-CN"
            //中文, 中国台湾
            "TW",
            //中文, 中国香港特别行政区
            "HK",
            //中文, 中国澳门特别行政区
            "MO" -> "zh-TW"
            else -> "en" //默认英语
        }
    }

    /**
     * 判断是否是Token过期
     */
    private fun isTokenExpired(response: Response): Boolean {
        var tokenExpired = false
        var responseString = ""
        response.body!!.apply {
            val source = this.source()
            // Buffers the whole body, and reading a clone of the buffer leaves the body still
            // readable for the caller.
            source.request(Long.MAX_VALUE)
            responseString = source.buffer.clone().readString(Charsets.UTF_8)
        }

        try {
            // A body that is not JSON throws JSONException, which is caught, so the result is
            // false.
            val json = JSONObject(responseString)
            if (json.has("code")) {
                // A numeric 401 parses to Integer and matches. So {"code":401} returns true, while
                // {"code":"401"} stays false.
                if (json.get("code") == 401) {
                    Log.d(javaClass.simpleName, "NetworkService.Token is Expired => ${response.request.url}")
                    tokenExpired = true
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return tokenExpired
    }

    /**
     * Locks on the singleton, so waiting threads still each make their own refresh call once they
     * get in.
     */
    @Synchronized
    private fun newToken(): String {
        var newToken = ""

        //获取refreshToken进行耗时的网络请求
        val mmkv = MMKV.mmkvWithID("app")
        // A missing refresh token is sent as an empty string.
        val refreshToken = mmkv.decodeString("refresh_token") ?: ""

        // execute() blocks the interceptor's thread. body() is null on a non-2xx HTTP status, so
        // neither branch runs and the result is empty.
        val response = api.refreshToken(refreshToken)
                .execute()
                .body()

        if (response?.code == 0) {
            val accessToken = response.data.accessToken
            val newRefreshToken = response.data.refreshToken
            // Both tokens must be non-empty, or else Caches stays unchanged and the result is
            // empty.
            if (accessToken.isNotNullAndEmpty() && newRefreshToken.isNotNullAndEmpty()) {
                newToken = accessToken!!
                //更新本地Token
                Caches.accessToken = accessToken
                Caches.refreshToken = newRefreshToken
            }
        } else if (response?.code == 403) {
            // On code 403 the session is cleared and a TokenEvent is posted, and the empty token
            // makes the interceptor return the original response.
            PushManager.deleteAlias()
            Caches.accessToken = null
            Caches.refreshToken = null
            Caches.userInfo = null
            "EventBus".sendEvent(EventBus.TokenEvent(true))

            AnkoLogger<NetworkService>().info("权限不足")
        }

        // Logs only whether a token was obtained, never its value.
        Log.d(javaClass.simpleName, "newToken => ${if (newToken.isNotEmpty()) "obtained" else "empty"}")

        return newToken
    }
}
