/*
 * Top-level Android helpers: text styling, screen size, delayed runs, asset copying, preferences,
 * dialing and SMS, date and money formatting, intent building, event bus posting and observing,
 * fragment transactions, animated activity launches and toasts. Many helpers come as Context,
 * Fragment or Activity variants that do the same work through the fragment's context or host
 * activity. The only shared state is the isInitToast flag: every toast helper calls initToast
 * first, so the Toasty settings are applied once, before the first toast shows. Each @JvmName
 * wrapper avoids a JVM signature clash with the extension of the same shape.
 */
package com.quabenix.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.EditText

import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.edit
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus

import es.dmoral.toasty.Toasty

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sendSMS as ankoSendSMS

/**
 * Starts false. initToast reads and sets it, and once set it stays true for the rest of the
 * process.
 */
private var isInitToast = false

/**
 * The span covers index 0 up to the length, so the whole string is bold; an empty string gets a
 * span that covers nothing.
 */
fun String.bold(): CharSequence {
    return SpannableString.valueOf(this).apply {
        this.setSpan(StyleSpan(Typeface.BOLD), 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}


/**
 * Text that is blank or whitespace-only is left as it is, so no setText call, and no text-watcher
 * event, happens for such a field.
 */
fun EditText.clearText() {
    if (this.text.isNotBlank())
        this.setText("")
}

/**
 * 获取屏幕宽度
 */
val Context.screenWidth: Int get() = resources.displayMetrics.widthPixels

/**
 * 获取屏幕宽度
 */
val Fragment.screenWidth: Int get() = resources.displayMetrics.widthPixels

/**
 * 获取屏幕高度
 */
val Context.screenHeight: Int get() = resources.displayMetrics.heightPixels


/**
 * 获取屏幕高度
 */
val Fragment.screenHeight: Int get() = resources.displayMetrics.heightPixels

/**
 * 延迟执行
 *
 * @param delayMillis 延迟时长
 * @param action 主体
 */
fun delay(delayMillis: Long, action: () -> Unit) {
    // A Handler made without a Looper binds to the calling thread's Looper, so action runs later
    // on that same thread; a thread with no Looper throws here.
    Handler().postDelayed({ action() }, delayMillis)
}

/**
 * 将assets目录下指定的文件拷贝到指定的SD卡目录
 *
 * @param fileName 文件名
 * @param dstDir 文件保存的目录
 */
fun AssetManager.copyToSDCard(fileName: String, dstDir: File) {
    // The asset is saved as dstDir/fileName, and any existing file is overwritten. Failures are
    // only printed, never thrown to the caller.
    var input: InputStream? = null
    var output: FileOutputStream? = null
    try {
        if (!dstDir.exists())
            dstDir.mkdirs()
        input = this.open(fileName)
        output = FileOutputStream(File(dstDir, fileName))
        val buffer = ByteArray(1024)
        // read returns -1 at the end and may fill only part of the buffer, so only len bytes are
        // written each time; a 2500-byte asset goes out as 1024, 1024 and 452.
        var len = input.read(buffer)
        while (len != -1) {
            output.write(buffer, 0, len)
            len = input.read(buffer)
        }
        output.flush()
        input.close()
        output.close()
    } catch (e: Exception) {
        println("<top>.copyToSDCard: ${e.message}")
        // A partial copy is dropped, so the callers' existence check copies it again next time.
        output?.close()
        File(dstDir, fileName).delete()
    } finally {
        input?.close()
        output?.close()
    }
}

/**
 * Without a new name, this static function and the extension would compile to the same
 * copyToSDCard(AssetManager, String, File) signature.
 */
@JvmName("copyAssetToSDCard")
fun copyToSDCard(assets: AssetManager, fileName: String, dstDir: File) = assets.copyToSDCard(fileName, dstDir)

/**
 * 获取SharedPreferences
 */
val Context.sharedPreferences: SharedPreferences get() = applicationContext.getSharedPreferences("common_config", Context.MODE_PRIVATE)

/**
 * 获取SharedPreferences
 */
val Fragment.sharedPreferences: SharedPreferences get() = context!!.sharedPreferences

/**
 * 批量插入SharedPreferences的值
 *
 * @throws IllegalAccessException 类型不被支持时抛出异常
 */
fun SharedPreferences.put(vararg params: Pair<String, Any>) {
    // core-ktx edit applies the editor only after the block returns, so an unsupported value type
    // throws before apply and none of the pairs are stored.
    edit {
        for ((key, value) in params) {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                else -> throw IllegalAccessException("only support String,Int,Float,Long,Boolean")
            }
        }
    }
}

/**
 * 获取指定key的值，如果指定key不存在，则会返回默认值
 *
 * @param defValue 默认值，类型只支持Boolean/Int/Float/String，会根据类型对应调用到SharedPreferences对应的get方法
 */
@Suppress("UNCHECKED_CAST")
fun <T> SharedPreferences.get(key: String, defValue: T): T {
    // The getter is picked by the runtime type of defValue; a null default matches no branch and
    // throws.
    val value = when (defValue) {
        is Boolean -> getBoolean(key, defValue)
        is Int -> getInt(key, defValue)
        is Float -> getFloat(key, defValue)
        is String -> getString(key, defValue)
        else -> throw IllegalArgumentException("无法获取指定类型信息")
    }
    // The unchecked cast holds because each branch returns the same type as defValue.
    return value as T
}

/**
 * 判断字符串是否不为空也不为null
 */
fun String?.isNotNullAndEmpty(): Boolean = !isNullOrEmpty()

/**
 * 网络是否连接
 * @return 联网时返回true，否则false
 */
fun Context.isNetworkConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connectivityManager.activeNetworkInfo
    // activeNetworkInfo is null when there is no default network, which gives false here.
    return networkInfo != null && networkInfo.isAvailable
}

/**
 * 拨号
 *
 * @param phone 电话号码
 */
fun Activity.makeDial(phone: String) {
    // Numbers of five characters or fewer are dialed as given, and longer ones get a leading '+':
    // "12345" becomes tel:12345, "123456" becomes tel:+123456. ACTION_DIAL only opens the dialer
    // and places no call.
    val uri = Uri.parse(if (phone.length <= 5) "tel:$phone" else "tel:+$phone")
    startActivity(Intent(Intent.ACTION_DIAL, uri))
}

/**
 * 拨号
 *
 * @param phone 电话号码
 */
fun Fragment.makeDial(phone: String) {
    val uri = Uri.parse(if (phone.length <= 5) "tel:$phone" else "tel:+$phone")
    startActivity(Intent(Intent.ACTION_DIAL, uri))
}

/**
 * 拨号
 *
 * @param phone 电话号码
 */
fun Context.makeDial(phone: String) {
    val uri = Uri.parse(if (phone.length <= 5) "tel:$phone" else "tel:+$phone")
    startActivity(Intent(Intent.ACTION_DIAL, uri))
}

/**
 * 发送短信
 *
 * @param phone 手机号码,自动加+
 * @param text 短信内容
 */
fun Context.sendSMS(phone: String, text: String = "") {
    // Unlike makeDial, this adds '+' for every length. The work goes to Anko's sendSMS, imported
    // under another name, and its Boolean result is dropped.
    ankoSendSMS("+$phone", text)
}

/**
 * 将时间转换为指定的格式
 *
 * @param resource 用于读取国际化信息
 * @return 返回格式化后的字符串
 */
fun Date.formatPopular(resource: Resources): String {
    // A date in another calendar year uses the fixed pattern: ISO date, short weekday in
    // full-width parentheses, 24-hour time. In the same year, offsets of -2 to 2 days pick a
    // localized resource pattern that takes the Date as its only argument.
    val increment = Calendar.getInstance().apply { timeInMillis = this@formatPopular.time }
    val today = Calendar.getInstance()
    return when {
        today.get(Calendar.YEAR) != increment.get(Calendar.YEAR) -> String.format("%tF（%<ta）%<tR", this@formatPopular)
        else -> {
            // This is the difference in day of year, which only makes sense because the outer
            // branch has matched the years. Day 100 against today's 101 gives -1, so "yesterday";
            // a gap of 3 days falls to the fixed pattern.
            val value = increment.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)
            when (value) {
                -2 -> String.format(resource.getString(R.string.time_before_yesterday), this@formatPopular)
                -1 -> String.format(resource.getString(R.string.time_yesterday), this@formatPopular)
                0 -> String.format(resource.getString(R.string.time_today), this@formatPopular)
                1 -> String.format(resource.getString(R.string.time_tomorrow), this@formatPopular)
                2 -> String.format(resource.getString(R.string.time_after_tomorrow), this@formatPopular)
                else -> String.format("%tF（%<ta）%<tR", this@formatPopular)
            }
        }
    }
}

/**
 * Renamed so it does not clash with the extension, which compiles to the same static
 * formatPopular(Date, Resources).
 */
@JvmName("formatPopularOf")
fun formatPopular(date: Date, resource: Resources): String = date.formatPopular(resource)

/**
 * 将时间戳（毫秒）转为字符串的格式
 * @param data 时间毫秒数
 * @return 返回格式化后的字符串
 */
fun stampToDate(data: Long): String {
    // A new formatter is made on each call and uses the device's default locale and time zone.
    return SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(data))
}

/**
 * 用于格式化金额，数值除以100
 */
fun Int.formatMoneyString(): String {
    // Cents to two decimals: 12345 gives "123.45" and -5 gives "-0.05". The default locale decides
    // the decimal separator.
    return String.format("%.2f", this / 100.0F)
}

/**
 * 创建自定义Intent
 */
fun intentOf(vararg pairs: Pair<String?, Any?>): Intent {
    // Each value is put with the putExtra overload for its runtime type. Bundle is checked before
    // Parcelable, which Bundle also implements. A later pair with the same key replaces an earlier
    // one, and a null value reaches the else branch and fails on value!!.
    val intent = Intent()
    for ((key, value) in pairs) {
        when (value) {
            is Boolean -> intent.putExtra(key, value)
            is Byte -> intent.putExtra(key, value)
            is Char -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Short -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is BooleanArray -> intent.putExtra(key, value)
            is ByteArray -> intent.putExtra(key, value)
            is CharArray -> intent.putExtra(key, value)
            is DoubleArray -> intent.putExtra(key, value)
            is FloatArray -> intent.putExtra(key, value)
            is IntArray -> intent.putExtra(key, value)
            is LongArray -> intent.putExtra(key, value)
            is ShortArray -> intent.putExtra(key, value)
            is ArrayList<*> -> {
                // A list keeps no element type, so its first element's class stands for it; an
                // empty list goes as a string list, which reads back as an empty list of any kind.
                val componentType = value.firstOrNull()?.javaClass ?: String::class.java
                // Parcelable is tested first, then String before CharSequence, so a String list
                // goes through putStringArrayListExtra. Int::class.javaObjectType is
                // java.lang.Integer, so boxed Int lists match.
                @Suppress("UNCHECKED_CAST")
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) ->
                        intent.putParcelableArrayListExtra(key, value as ArrayList<Parcelable>)
                    String::class.java.isAssignableFrom(componentType) ->
                        intent.putStringArrayListExtra(key, value as ArrayList<String>)
                    CharSequence::class.java.isAssignableFrom(componentType) ->
                        intent.putCharSequenceArrayListExtra(key, value as ArrayList<CharSequence>)
                    Int::class.javaObjectType.isAssignableFrom(componentType) ->
                        intent.putIntegerArrayListExtra(key, value as ArrayList<Int>)
                    else -> throw IllegalArgumentException("Illegal value array type ${componentType.canonicalName} for key \"$key\"")
                }
            }
            else -> throw IllegalArgumentException("Illegal value type ${value!!::class.java.canonicalName} for key \"$key\"")
        }
    }
    return intent
}

/**
 * 发送LiveData事件
 *
 * @param eventName 事件名称
 * @param data 发送的内容，可为空
 */
fun <T> sendEvent(eventName: String, data: T) {
    // The type parameter only fixes the compile-time type; delivery goes by eventName, to every
    // observer of that key.
    LiveEventBus.get<T>(eventName).post(data)
}

/**
 * 发送LiveData事件，接收者为事件名称
 */
@JvmName("sendEventTo")
fun <T> String.sendEvent(data: T) = sendEvent(this, data)

/**
 * 接收LiveData事件
 *
 * @param eventName 事件名称
 */
inline fun <reified T> LifecycleOwner.receiveEvent(eventName: String, crossinline action: (T) -> Unit) {
    // The reified T gives the class for the channel. The observer is tied to this owner's
    // lifecycle, and action is crossinline because it runs inside the Observer object.
    LiveEventBus.get(eventName, T::class.java).observe(this, Observer { data -> action(data) })
}

/**
 * 根据指定格式化格式化
 */
fun String.combinedTo(format: String): String = String.format(format, this)

/**
 * 获取时间戳转为小时分钟秒
 */
fun Long.toTime(): String {
    // Example: 3725000 ms gives second 3725, minute 62, hour 1, and so "1时2分5秒". Zero hours or
    // minutes are left out, seconds are always shown (0 gives "0秒"), and hours are not wrapped at
    // 24.
    val second = this / 1000
    val minitue = second / 60
    val hour = minitue / 60

    val modMinute = minitue % 60
    val modSecond = second % 60
    val stringBuilder = StringBuilder()
    if (hour > 0) stringBuilder.append("${hour}时")
    if (modMinute > 0) stringBuilder.append("${modMinute}分")
    stringBuilder.append("${modSecond}秒")
    return stringBuilder.toString()
}

/**
 * Each read begins a new transaction, so keep the returned one and commit it; reading twice gives
 * two separate transactions.
 */
val FragmentActivity.fragmentTransaction: FragmentTransaction
    get() = supportFragmentManager.beginTransaction()

/**
 * Renamed because the property getter already compiles to
 * getFragmentTransaction(FragmentActivity).
 */
@JvmName("beginFragmentTransaction")
fun FragmentActivity.getFragmentTransaction(): FragmentTransaction = fragmentTransaction

/**
 * Uses childFragmentManager, so the transaction works on fragments nested in this one.
 */
val Fragment.fragmentTransaction: FragmentTransaction
    get() = childFragmentManager.beginTransaction()

/**
 * 切换Fragment
 */
inline fun <reified T : Fragment> FragmentTransaction.replace(@IdRes id: Int, vararg pairs: Pair<String, Any?>) {
    // The manager builds T with the pairs as its arguments; bundleOf throws for a value type it
    // can't hold. commitAllowingStateLoss doesn't throw after state is saved, but such a change
    // can be lost on restore.
    replace(id, T::class.java, bundleOf(*pairs)).commitAllowingStateLoss()
}

/**
 * 指定时间戳之后的时间（指定的间隔）
 *
 * @param minutes 指定从该时间多少分钟以后
 * @param interval 间隔的时钟，为了格式化，比如30，则会格式化到30分或者整点
 *
 */
fun Calendar.dateAfterTimeWithInterval(minutes: Int, interval: Int): Calendar {
    // The receiver is changed and also returned. Example with interval 30: 10:07 plus 30 gives
    // 10:37, rounded up to 60, so 11:00; 10:00 plus 30 stays at 10:30. Seconds and milliseconds
    // are untouched.
    add(Calendar.MINUTE, minutes)
    var minute = get(Calendar.MINUTE)
    // interval must be positive, or step throws. The range includes 60 when interval divides it,
    // so past the last slot the time rolls into the next hour. If no step reaches the minute, the
    // minute is kept as it is.
    for (minuteIndex in 0..60 step interval) {
        if (minuteIndex >= minute) {
            minute = minuteIndex
            break
        }
    }

    when (minute) {
        60 -> {
            // Adding to HOUR_OF_DAY carries into the next day when needed, then the minutes are
            // reset to 0.
            add(Calendar.HOUR_OF_DAY, 1)
            set(Calendar.MINUTE, 0)
        }

        else -> set(Calendar.MINUTE, minute)
    }
    return this
}

/**
 * 启动Activity，并带上动画
 */
inline fun <reified T : Activity> Activity.startActivityWithTransition(vararg params: Pair<String, Any?>) {
    // The scene transition has no shared elements, and Anko's intentFor builds an explicit intent
    // for T with params as extras.
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
    ActivityCompat.startActivity(this, intentFor<T>(*params), options)
}

inline fun <reified T : Activity> Fragment.startActivityWithTransition(vararg params: Pair<String, Any?>) {
    // Both the transition and the intent come from the host activity; requireActivity throws if
    // the fragment is not attached.
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()).toBundle()
    ActivityCompat.startActivity(
        requireContext(),
        requireActivity().intentFor<T>(*params),
        options
    )
}

inline fun <reified T : Activity> Activity.startActivityForResultWithTransition(
    requestCode: Int, vararg params: Pair<String, Any?>
) {
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
    ActivityCompat.startActivityForResult(
        this,
        intentFor<T>(*params),
        requestCode,
        options
    )
}

inline fun <reified T : Activity> Fragment.startActivityForResultWithTransition(
    requestCode: Int, vararg params: Pair<String, Any?>
) {
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()).toBundle()
    // The launch goes through the host activity, so the result arrives in the activity's
    // onActivityResult with this requestCode, not in the fragment's.
    ActivityCompat.startActivityForResult(
        requireActivity(),
        requireActivity().intentFor<T>(*params),
        requestCode,
        options
    )
}

/**
 * The final false shows the toast without its icon. Every toast helper below calls initToast
 * before it shows.
 */
fun Context.toastError(message: String, duration: Int = Toasty.LENGTH_SHORT) {
    initToast()
    Toasty.error(this, message, duration, false).show()
}

fun Fragment.toastError(message: String, duration: Int = Toasty.LENGTH_SHORT) {
    initToast()
    Toasty.error(requireContext(), message, duration, false).show()
}

fun Context.toastSuccess(message: String, duration: Int = Toasty.LENGTH_SHORT) {
    initToast()
    Toasty.success(this, message, duration, false).show()
}

fun Fragment.toastSuccess(message: String, duration: Int = Toasty.LENGTH_SHORT) {
    initToast()
    Toasty.success(requireContext(), message, duration, false).show()
}

fun Context.toastInfo(message: String, duration: Int = Toasty.LENGTH_SHORT) {
    initToast()
    Toasty.info(this, message, duration, false).show()
}

fun Fragment.toastInfo(message: String, duration: Int = Toasty.LENGTH_SHORT) {
    initToast()
    Toasty.info(requireContext(), message, duration, false).show()
}

fun Context.toastWarning(message: String, duration: Int = Toasty.LENGTH_SHORT) {
    initToast()
    Toasty.warning(this, message, duration, false).show()
}

fun Fragment.toastWarning(message: String, duration: Int = Toasty.LENGTH_SHORT) {
    initToast()
    Toasty.warning(requireContext(), message, duration, false).show()
}

fun Context.toast(message: String, duration: Int = Toasty.LENGTH_SHORT) {
    initToast()
    Toasty.normal(this, message, duration).show()
}

fun Fragment.toast(message: String, duration: Int = Toasty.LENGTH_SHORT) {
    initToast()
    Toasty.normal(requireContext(), message, duration).show()
}

private fun initToast() {
    if (!isInitToast) {
        // With tintIcon(false) icons keep their own colours, and with allowQueue(false) a new
        // toast doesn't wait behind the one on screen.
        Toasty.Config.getInstance().tintIcon(false).allowQueue(false).apply()
        isInitToast = true
    }
}

fun Activity.finishWithResult(vararg pairs: Pair<String?, Any?>) {
    // The result is always RESULT_OK, with extras built by intentOf, so its type rules and
    // exceptions apply here.
    setResult(Activity.RESULT_OK, intentOf(*pairs))
    finish()
}

/**
 * 给Drawable着色
 *
 * @param color 指定颜色值
 */
fun Drawable.tint(color: Int) {
    // The tint is set on this drawable in place; drawables loaded from one resource share state,
    // so the change can show on them too.
    DrawableCompat.setTint(this, color)
}
