package com.quavitia.tools.locallan.utilities

import android.util.Log
import java.net.MalformedURLException
import java.net.UnknownHostException
import java.util.Properties
import jcifs.CIFSContext
import jcifs.config.PropertyConfiguration
import jcifs.context.BaseContext
import jcifs.smb.NtlmPasswordAuthenticator
import jcifs.smb.SmbException
import jcifs.smb.SmbFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SmbUtils {
    companion object {
        /**
         * 连接smb
         * 回调结果：0 成功，1 无法连接服务器，2 其他错误，3 用户名或密码为空时认证失败
         */
        suspend fun smbConnect(
            username: String,
            password: String,
            host: String,
            callback: (Int, SmbFile?, CIFSContext) -> Unit
        ) = withContext<Unit>(Dispatchers.IO) {
            // Stays 0 only when the root listing succeeds. Every failure path overwrites it, and
            // the finally block always reports it.
            var result = 0
            var smbFile: SmbFile? = null
            var name = username
            // Only the credentials use "GUEST". The empty-credential check below tests the
            // original username.
            if (username.isEmpty()) {
                name = "GUEST"
            }
            // 初始化配置参数
            val properties = Properties()
            // An unreachable host fails after about 3 s instead of the library default.
            properties.setProperty("jcifs.smb.client.connTimeout", "3000") // 设置连接超时时间，单位为毫秒
            // 创建CIFS配置对象，并加载属性
            val baseContext = BaseContext(PropertyConfiguration(properties))
            val basCreds = baseContext.withAnonymousCredentials().credentials
            val auth = basCreds as NtlmPasswordAuthenticator
            // 使用SMB账号和密码创建CIFS上下文对象
            val baseCtx = baseContext.withCredentials(NtlmPasswordAuthenticator(name, password))
            try {
                Log.d("lan_debug", "smbConnect: $host, $name")
                val rootPath = "smb://$host/"
                try {
                    Log.d("lan_debug", "rootPath is : $rootPath")
                    smbFile = SmbFile(rootPath, baseCtx)
                    // Building the SmbFile does not contact the server; listing the root does. A
                    // null listing hits !! and falls through to the general catch with 2.
                    result = try {
                        val files = smbFile.listFiles()!!
                        for (file in files) {
                        }
                        0
                    } catch (e: SmbException) {
                        Log.d("lan_debug", "SmbException:" + e.message)
                        e.printStackTrace()
                        2
                    }
                } catch (e: MalformedURLException) {
                    Log.d("lan_debug", "MalformedURLException:" + e.message)
                    e.printStackTrace()
                    result = 2
                } catch (e: Exception) {
                    Log.d("lan_debug", "157Exception:" + e.message)
                    e.printStackTrace()
                    result = 2
                }
            } catch (e: UnknownHostException) {
                Log.d("lan_debug", "找不到服务器:" + e.message)
                e.printStackTrace()
                result = 1
            } catch (e: SmbException) {
                Log.d("lan_debug", "166SmbException:" + e.message)
                e.printStackTrace()
                // 3 applies only when a credential was left blank; otherwise a rejected login
                // gives 2.
                if (username.isEmpty() || password.isEmpty()) {
                    result = 3
                } else {
                    result = 2
                }
                // This runs after the credential check, so a message containing "Failed to
                // connect" always wins with 1. It matches on message text only.
                if (e.message?.contains("Failed to connect") == true) {
                    result = 1
                }
            } catch (e: Exception) {
                Log.d("lan_debug", "Exception:" + e.message)
                e.printStackTrace()
                result = 2
            } finally {
                // smbFile is null if the SmbFile constructor threw. baseCtx always carries the
                // given credentials.
                callback.invoke(result, smbFile, baseCtx)
            }
        }
    }
}
