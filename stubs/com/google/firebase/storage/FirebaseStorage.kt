// Stand-in for Firebase Storage: uploaded files' bytes in memory, handed back as file:// download URLs.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseStandIn
import java.io.File

/** The stored objects: path -> bytes. */
internal object StorageServer {
    val objects = HashMap<String, ByteArray>()

    fun reset() = objects.clear()
}

class FirebaseStorage private constructor() {
    val reference = StorageReference("")

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance() = instance
    }
}

class StorageReference internal constructor(private val path: String) {
    fun child(pathString: String) = StorageReference(if (path.isEmpty()) pathString else "$path/$pathString")

    /** Stores the bytes of the file the Uri names; fails when it cannot be read. */
    fun putFile(uri: Uri): UploadTask {
        val task: Task<UploadTask.TaskSnapshot> = try {
            StorageServer.objects[path] = File(uri.path!!).readBytes()
            FirebaseStandIn.answer(UploadTask.TaskSnapshot())
        } catch (e: Exception) {
            FirebaseStandIn.fail(e)
        }
        return object : UploadTask(task) {}
    }

    /** A file:// Uri of a copy of the stored bytes; fails when nothing is stored here. */
    val downloadUrl: Task<Uri>
        get() {
            val bytes = StorageServer.objects[path] ?: return FirebaseStandIn.fail(Exception("Object does not exist at location: $path"))
            val file = File(File(System.getProperty("java.io.tmpdir"), "storage-stand-in"), path)
            file.parentFile!!.mkdirs()
            file.writeBytes(bytes)
            return FirebaseStandIn.answer(Uri.fromFile(file))
        }
}
