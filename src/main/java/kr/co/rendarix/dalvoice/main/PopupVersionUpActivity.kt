package kr.co.rendarix.dalvoice.main

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.util.Log
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.api.ActivityHelper
import app.api.ApiClient
import app.binding.PopupVersionUpBinding
import app.model.VersionCheckResponse
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PopupVersionUpActivity : AppCompatActivity() {
    private lateinit var binding: PopupVersionUpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("test", "PopupVersionUpActivity")
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = PopupVersionUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ActivityHelper.onCreate(this)

        binding.btnUpdate.setOnClickListener {
            checkForUpdate()
        }
    }

    /**
     * 신규 버전이 있는지 확인
     * 신규 버전이 있으면 다운로드 및 설치 진행
     */
    private fun checkForUpdate() {
        val call = ApiClient.getApiService().checkLatestVersion("android_google")
        call?.enqueue(object : Callback<VersionCheckResponse> {
            override fun onResponse(
                call: Call<VersionCheckResponse>,
                response: Response<VersionCheckResponse>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let { data ->
                        // 신규 버전이 있을 경우 다운로드 및 설치
                        if (data.result && data.versionCode < data.nowVersionCode) {
                            val dirPath =
                                (this@PopupVersionUpActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                    ?: filesDir).absolutePath + "/${"Dalvoice"}.apk"
                            ApkDownloadThread(data.appUrl, dirPath).start()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<VersionCheckResponse>, t: Throwable) {}
        })
    }

    inner class ApkDownloadThread(private val url: String?, private val localUrl: String) :
        Thread() {
        override fun run() {
            try {
                val connection = URL(url).openConnection()
                val httpURLConnection = connection as HttpURLConnection
                val intTotalSize = httpURLConnection.contentLength
                // 전체 크기를 모를 때(-1)는 고정 크기 버퍼로 나누어 읽는다
                val buffer =
                    ByteArray(if (intTotalSize == -1) 8192 else intTotalSize)
                try {
                    httpURLConnection.inputStream.use { inputStream ->
                        val file = File(localUrl)
                        FileOutputStream(file).use { outputStream ->
                            var readBytes: Int
                            while ((inputStream.read(buffer).also { readBytes = it }) > 0) {
                                outputStream.write(buffer, 0, readBytes)
                            }
                        }
                    }
                } finally {
                    httpURLConnection.disconnect()
                }
            } catch (e: MalformedURLException) {
                Log.e("ERROR1", e.message ?: "")
                return
            } catch (e: IOException) {
                Log.e("ERROR2", e.message ?: "")
                e.printStackTrace()
                return
            }
            /**
             * 다운로드 받은 apk 파일의 위치를 설치함수에 전달해 실제 설치가 진행되도록 한다.
             */
            installApk(localUrl)
        }
    }

    /**
     * apk 파일을 설치하는 함수
     * Android N 위를 위해 전달되는 URL은 File 형태가 아니라 Provider라는 형태의 URL이다.
     * @param fileUrl 설치하고자 하는 apk 파일의 절대 경로
     */
    fun installApk(fileUrl: String) {
        // 다운로드 받은 apk 파일의 절대 주소로 파일 객체를 생성
        val file = File(fileUrl)

        // 안드로이드 시스템에 인식되도록 하기 위해 타이틀에서 지정된 intent를 filter에 매칭시킨다
        val install = Intent(Intent.ACTION_VIEW)
        val currentPolicy = StrictMode.getVmPolicy()
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.penaltyLog().build())

        // 파일 객체를 이용해 URI를 생성
        val uri = FileProvider.getUriForFile(
            applicationContext,
            "kr.co.rendarix.dalvoice.google.new_provider",
            file
        )
        // 생성된 fileProvider URI를 셋팅한다.
        install.setDataAndType(uri, "application/vnd.android.package-archive")
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(install)

        currentPolicy?.let {
            StrictMode.setVmPolicy(it) // Policy 이전값 복구
        }
    }
}
