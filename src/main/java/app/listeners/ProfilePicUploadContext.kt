package app.listeners

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.dortara.myludo.view.LobbyActivity

// Once the picture is uploaded, asks for its download URL and hands it to ProfilePicUploadListener
class ProfilePicUploadContext(val activity: LobbyActivity, private val imageReference: StorageReference) : OnSuccessListener<UploadTask.TaskSnapshot> {
    override fun onSuccess(taskSnapshot: UploadTask.TaskSnapshot) {
        imageReference.downloadUrl.addOnSuccessListener(ProfilePicUploadListener(this))
    }
}
