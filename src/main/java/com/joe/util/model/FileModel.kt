package com.joe.util.model

import java.io.File

interface FileModel {

    /**
     * 压缩图片, returns the file written
     */
    fun formatImage(path: String): File
}
