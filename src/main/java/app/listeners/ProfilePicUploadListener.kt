/*
 * Runs when a profile picture upload yields its download URL. It stores that URL for the current
 * user through the repository, updates the in-memory user and shows the picture in the lobby image
 * view. The context object supplies the activity that owns all of these.
 */
package app.listeners

import android.net.Uri
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.tasks.OnSuccessListener
import com.dortara.myludo.R
import com.dortara.myludo.toastSuccess

class ProfilePicUploadListener(private val uploadContext: ProfilePicUploadContext) : OnSuccessListener<Uri> {
    override fun onSuccess(downloadUrl: Uri) {
        // Saves the URL string under the signed-in user's id from authRepository, then copies it
        // into the local user below.
        uploadContext.activity.userDataRepository.userProfilePicUpdate(downloadUrl.toString(), uploadContext.activity.authRepository.userID)
        uploadContext.activity.toastSuccess("Upload Successful!")
        uploadContext.activity.user.profilePic = downloadUrl.toString()
        if (uploadContext.activity.user.profilePic != "") {
            Log.d(uploadContext.activity.log, "ProPic - " + uploadContext.activity.user.profilePic)
            val options = RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .override(512, 512)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            // Glide loads the picture into profilePicLobbyIV with the same 512 by 512 RGB_565
            // options used for room player pictures.
            Glide.with(uploadContext.activity.applicationContext).load(uploadContext.activity.user.profilePic)
                .apply(options).into(uploadContext.activity.findViewById<ImageView>(R.id.profilePicLobbyIV))
        }
    }
}
