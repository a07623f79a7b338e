package com.lc.solontechnologiesapp.base

import com.lc.solontechnologiesapp.api.general.UploadListPicPost
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.UploadListImgResult
import com.zcx.helper.http.AsyCallBack
import java.io.File

/**
 * Screens that upload pictures: uploadPicListPost sends the local files one after another to
 * common/upload (UploadListPicPost) and reports once for the whole list.
 */
open class UpLoadToOssActivity : LinkClickableActivity() {
    private var uploadPosition = 0
    private var uploadParams: Any = Any()
    private var uploadPaths: List<String> = ArrayList()
    private var uploadIndex = 0
    private val uploadedUrls = ArrayList<String>()

    private val upLoadPost = UploadListPicPost(object : AsyCallBack<UploadListImgResult>() {
        override fun onSuccess(toast: String?, type: Int, result: UploadListImgResult?) {
            val url = result?.data?.url
            if (result?.code == HttpCodes.SUCCESS && url != null) {
                uploadedUrls.add(url)
                uploadIndex++
                uploadNext()
            } else {
                uploadFailed()
            }
        }

        override fun onFail(toast: String?, type: Int) {
            uploadFailed()
        }
    })

    /**
     * Uploads paths (local files) in order. onSuccess then gets the stored paths joined by
     * commas as path and the local paths the same way as real_path; the first failure stops the
     * list and calls onFail instead.
     */
    fun uploadPicListPost(position: Int, paths: List<String>, params: Any) {
        uploadPosition = position
        uploadParams = params
        uploadPaths = ArrayList(paths)
        uploadIndex = 0
        uploadedUrls.clear()
        uploadNext()
    }

    private fun uploadNext() {
        if (uploadIndex >= uploadPaths.size) {
            onSuccess(uploadPosition, uploadParams, uploadedUrls.joinToString(","), uploadPaths.joinToString(","))
            return
        }
        upLoadPost.file = File(uploadPaths[uploadIndex])
        upLoadPost.execute(false)
    }

    private fun uploadFailed() {
        onFail(uploadPosition, uploadParams, uploadedUrls.joinToString(","), uploadPaths.joinToString(","))
    }

    /**
     * @param path stored server paths, comma-separated
     * @param real_path local paths, comma-separated
     */
    open fun onSuccess(position: Int, params: Any, path: String, real_path: String) {
    }

    open fun onFail(position: Int, params: Any, path: String, real_path: String) {
    }
}
