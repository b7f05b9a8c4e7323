package net.http.request

import app.rx.life.LifecycleBinder
import app.vip.common.interceptor.RequestHeaderInterceptor
import app.vip.common.interceptor.ResponseInterceptor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.lang.reflect.Type

/** The client of the app's server. */
object ApiClient {
    /** The server; by default the system property "hua.server", else this machine. */
    @JvmStatic
    var baseUrl: String = System.getProperty("hua.server") ?: "http://127.0.0.1:8080/"

    internal val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(RequestHeaderInterceptor())
        .addInterceptor(ResponseInterceptor())
        .build()

    internal val gson = Gson()

    fun get(path: String) = HttpRequest("GET", path)

    fun post(path: String) = HttpRequest("POST", path)

    /** The server URL of path; "api/x" and "/api/x" give the same URL. */
    @JvmStatic
    fun url(path: String): HttpUrl = (baseUrl.trimEnd('/') + "/" + path.trimStart('/')).toHttpUrl()
}

/** GET sends the params as the query, POST as a form body. */
class HttpRequest(private val method: String, private val path: String) {
    private val params = ArrayList<Pair<String, String>>()

    /** A null value is left out. */
    fun param(name: String, value: Any?): HttpRequest {
        if (value != null) params.add(name to value.toString())
        return this
    }

    fun <T : Any> parseType(type: TypeToken<T>): ParsedRequest<T> = ParsedRequest(this, type.type)

    fun <T : Any> parseClass(cls: Class<T>): ParsedRequest<T> = ParsedRequest(this, cls)

    internal fun build(): Request {
        val url = ApiClient.url(path)
        if (method == "GET") {
            val builder = url.newBuilder()
            params.forEach { builder.addQueryParameter(it.first, it.second) }
            return Request.Builder().url(builder.build()).build()
        }
        val form = FormBody.Builder()
        params.forEach { form.add(it.first, it.second) }
        return Request.Builder().url(url).post(form.build()).build()
    }
}

/** The call with its reply type; subscribe runs it on Schedulers.io() and delivers on the main thread. */
class ParsedRequest<T : Any>(private val request: HttpRequest, private val type: Type) {
    private var binder: LifecycleBinder? = null

    fun bindLifecycle(binder: LifecycleBinder): ParsedRequest<T> {
        this.binder = binder
        return this
    }

    fun subscribe(onNext: Consumer<T>, onError: Consumer<Throwable>): Disposable {
        val disposable = Single.create<T> { emitter ->
            val call = ApiClient.client.newCall(request.build())
            emitter.setCancellable { call.cancel() }
            try {
                call.execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                    emitter.onSuccess(ApiClient.gson.fromJson<T>(response.body!!.charStream(), type))
                }
            } catch (e: Exception) {
                // After a cancel nobody listens any more.
                emitter.tryOnError(e)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onNext, onError)
        binder?.bind(disposable)
        return disposable
    }
}
